package com.norsafen.yihuwanying.profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.im.ui.ChatActivity;
import com.norsafen.im.ui.MessageListAct;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.setting.UserReportAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.FansListAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.FlowerListAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.MessageCenterAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.VisitorListAct;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static {
        StandIn.server();
    }

    /** Logs the phone in from the app's start and returns its uid. */
    static String login(String phone) {
        StandIn.startLoggedIn(phone, "pass09");
        return Share.get().getUserUid();
    }

    /** MainActivity → 我的 → the view with this id tapped on the 我的 tab. */
    static MainActivity myTab(String phone, int id) {
        MainActivity main;
        try { main = StandIn.startLoggedIn(phone, "pass09"); } catch (AssertionError e) {
            System.out.println("DEBUG toast=" + ShadowToast.getTextOfLatestToast());
            for (org.robolectric.shadows.ShadowLog.LogItem l : org.robolectric.shadows.ShadowLog.getLogs()) System.out.println("DEBUG " + l.tag + " " + l.msg + " " + l.throwable);
            throw e; }
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        StandIn.waitFor(() -> true);
        main.findFragment(MyCenterFragment.class).getView().findViewById(id).performClick();
        return main;
    }

    /** A user's profile opened as the list rows and avatars open it, loaded. */
    static MyUserInfoActivity profile(String id, int from) {
        Intent intent = new Intent().putExtra("profile_user_id", id);
        if (from > 0) intent.putExtra("from", from);
        return loaded(Robolectric.buildActivity(MyUserInfoActivity.class, intent.setClassName("com.norsafen.yihuwanying",
                MyUserInfoActivity.class.getName())).setup().get());
    }

    static MyUserInfoActivity loaded(MyUserInfoActivity page) {
        StandIn.waitFor(() -> text(page, R.id.tv_nick).equals("nick") && text(page, R.id.edit_userinfo).length() > 0);
        StandIn.waitFor(() -> true);
        return page;
    }

    /** The started screen of this class, set up. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        StandIn.waitFor(() -> true);
        return activity;
    }

    static String text(Activity activity, int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    static String text(View view, int id) {
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** The laid-out row at this position of a list. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownProfileFromMyTabHasEditAndAddTile() {
        MainActivity main = myTab("13909000001", R.id.user_info);
        MyUserInfoActivity page = loaded(next(main, MyUserInfoActivity.class));
        assertEquals("编辑", text(page, R.id.edit_userinfo));
        assertEquals(View.GONE, page.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.select_photo).getVisibility());
        assertEquals("0", text(page, R.id.tv_fans_num));
    }

    @Test
    public void followAndUnfollowChangeCountsOnBothUsers() {
        String a = login("13909000002");
        String b = login("13909000003");
        MyUserInfoActivity page = profile(a, 0);
        assertEquals("关注", text(page, R.id.edit_userinfo));
        assertEquals("1", text(page, R.id.tv_vistor_num));
        page.findViewById(R.id.edit_userinfo).performClick();
        StandIn.waitFor(() -> text(page, R.id.tv_fans_num).equals("1"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(page, R.id.edit_userinfo));
        assertEquals("1", text(profile(b, 0), R.id.tv_follow_num));

        page.findViewById(R.id.edit_userinfo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok).performClick();
        StandIn.waitFor(() -> text(page, R.id.tv_fans_num).equals("0"));
        assertEquals("关注", text(page, R.id.edit_userinfo));
        assertEquals("0", text(profile(b, 0), R.id.tv_follow_num));
    }

    @Test
    public void fansFollowingAndVisitorListsFromAProfile() {
        String a = login("13909000004");
        login("13909000005");
        MyUserInfoActivity seen = profile(a, 0);
        seen.findViewById(R.id.edit_userinfo).performClick();
        StandIn.waitFor(() -> text(seen, R.id.tv_fans_num).equals("1"));

        MainActivity main = myTab("13909000004", R.id.user_info);
        MyUserInfoActivity mine = loaded(next(main, MyUserInfoActivity.class));
        mine.findViewById(R.id.flower_btn).performClick();
        FlowerListAct following = next(mine, FlowerListAct.class);
        StandIn.waitFor(() -> following.findViewById(R.id.tv_base_empty) != null && text(following, R.id.tv_base_empty).equals("Ta没有关注的人"));
        mine.findViewById(R.id.visitor_btn).performClick();
        VisitorListAct visitors = next(mine, VisitorListAct.class);
        StandIn.waitFor(() -> ((RecyclerView) visitors.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        mine.findViewById(R.id.fans_btn).performClick();
        FansListAct fans = next(mine, FansListAct.class);
        StandIn.waitFor(() -> ((RecyclerView) fans.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("nick", text(row(fans, 0), R.id.tv_nick));

        // following back from the row: the fan's own counts change
        row(fans, 0).findViewById(R.id.rl_follow).performClick();
        StandIn.waitFor(() -> text(row(fans, 0), R.id.tv_follow).equals("已关注"));
        row(fans, 0).findViewById(R.id.avatar_img).performClick();
        MyUserInfoActivity fan = loaded(next(fans, MyUserInfoActivity.class));
        assertEquals("1", text(fan, R.id.tv_fans_num));
        assertEquals("1", text(fan, R.id.tv_vistor_num));
        assertEquals("已关注", text(fan, R.id.edit_userinfo));
    }

    @Test
    public void aListThatCannotLoadOffersRetry() {
        login("13909000006");
        FansListAct fans = Robolectric.buildActivity(FansListAct.class, new Intent().putExtra("profile_user_id", "999999")
                .setClassName("com.norsafen.yihuwanying", FansListAct.class.getName())).setup().get();
        StandIn.waitFor(() -> text(fans, R.id.tv_base_empty).equals("网络出现问题"));
        assertEquals(View.VISIBLE, fans.findViewById(R.id.btn_base_refresh).getVisibility());
    }

    @Test
    public void sendMessageNeedsVip() {
        String a = login("13909000007");
        String b = login("13909000008");
        MyUserInfoActivity page = profile(a, 0);
        assertEquals("发消息", text(page, R.id.tv_message));
        page.findViewById(R.id.rl_select_user).performClick();
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(upsell.isShowing());
        assertNotNull(upsell.findViewById(R.id.sure_btn));

        StandIn.server().user(Integer.parseInt(b)).vip = 1;
        StandIn.server().user(Integer.parseInt(b)).vipStatus = 1;
        login("13909000008");
        MyUserInfoActivity again = profile(a, 0);
        again.findViewById(R.id.rl_select_user).performClick();
        Intent chat = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("hx" + a, chat.getStringExtra("userId"));
    }

    @Test
    public void reportAndBlockFromAProfile() {
        String a = login("13909000009");
        String b = login("13909000010");
        MyUserInfoActivity page = profile(a, 0);
        page.findViewById(R.id.iv_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertEquals("拉黑", text(menu.findViewById(android.R.id.content), R.id.tv_select_video));
        menu.findViewById(R.id.tv_select_picture).performClick();
        Intent report = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(UserReportAct.class.getName(), report.getComponent().getClassName());
        assertEquals(a, report.getStringExtra("report_user_id"));

        page.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_video).performClick();
        StandIn.waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_msg).equals("你已经将对方拉黑"));

        // the blocked user is refused the blocker's profile
        login("13909000009");
        MyUserInfoActivity refused = profile(b, 0);
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("你已经被对方拉黑，无权查看个人信息", text(notice.findViewById(android.R.id.content), R.id.tv_msg));
        notice.findViewById(R.id.rtv_right_ok).performClick();
        assertTrue(refused.isFinishing());

        // unblocking lets them in again
        login("13909000010");
        MyUserInfoActivity again = profile(a, 0);
        again.findViewById(R.id.iv_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_video).performClick();
        StandIn.waitFor(() -> text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), R.id.tv_msg).equals("你已经解除拉黑"));
        login("13909000009");
        int dialogs = ShadowDialog.getShownDialogs().size();
        profile(b, 0);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    private final List<Event.SelectUser> picked = new ArrayList<>();

    @Subscribe
    public void onPicked(Event.SelectUser event) {
        picked.add(event);
    }

    @Test
    public void pickingFromASignUpListPostsTheUser() {
        String a = login("13909000011");
        login("13909000012");
        MyUserInfoActivity page = profile(a, 3);
        assertEquals("选TA", text(page, R.id.tv_message));
        EventBus.getDefault().register(this);
        try {
            page.findViewById(R.id.rl_select_user).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, picked.size());
        assertTrue(page.isFinishing());
    }

    @Test
    public void messageCentreListsSystemMessages() {
        String a = login("13909000013");
        MainActivity main = myTab("13909000013", R.id.my_message);
        MessageListAct chats = next(main, MessageListAct.class);
        chats.findViewById(R.id.rl_message_center).performClick();
        MessageCenterAct empty = next(chats, MessageCenterAct.class);
        StandIn.waitFor(() -> text(empty, R.id.tv_base_empty).equals("暂时没有消息"));

        login("13909000014");
        MyUserInfoActivity page = profile(a, 0);
        page.findViewById(R.id.edit_userinfo).performClick();
        StandIn.waitFor(() -> text(page, R.id.tv_fans_num).equals("1"));
        main = myTab("13909000013", R.id.my_message);
        chats = next(main, MessageListAct.class);
        chats.findViewById(R.id.rl_message_center).performClick();
        MessageCenterAct centre = next(chats, MessageCenterAct.class);
        StandIn.waitFor(() -> ((RecyclerView) centre.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("新粉丝", text(row(centre, 0), R.id.tv_title));
    }
}
