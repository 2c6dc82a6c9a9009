/*
 * Tests profile pages, follow lists, blocking, messaging and the message centre, with several
 * phones logged in one after another. login() leaves the last phone as the app's session, so a
 * test logs in the profile's owner first and the viewer last, and profile() then opens the owner's
 * page as that viewer. Helpers poll with StandIn.waitFor, which runs the main looper, and the
 * text() lookups return an empty string for a missing view so polling can start before the screen
 * is built.
 */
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
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import server.MainRoutes;
import java.util.concurrent.atomic.AtomicReference;
import java.util.Map;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.net.Api;
import com.norsafen.yihuwanying.ui.activity.orders.OrderRobListAct;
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
import org.junit.Before;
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
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    static {
        // Calls StandIn.server() once when the class loads, before any test runs.
        StandIn.server();
    }

    /**
     * ButterKnife ignores clicks until a runnable it posted after the last click has run; a click that ended an
     * earlier test leaves it unrun, so each test starts with clicks allowed.
     */
    @Before
    public void allowClicks() throws Exception {
        java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The null receiver works because the field is static; setAccessible lets reflection write
        // it whatever its access.
        enabled.setBoolean(null, true);
    }

    /** Logs the phone in from the app's start and returns its uid. */
    static String login(String phone) {
        startLoggedIn(phone);
        // The uid is read after this login, so it is this phone's, and tests pass it to profile()
        // as the profile_user_id.
        return Share.get().getUserUid();
    }

    /** MainActivity → 我的 → the view with this id tapped on the 我的 tab. */
    static MainActivity myTab(String phone, int id) {
        MainActivity main = startLoggedIn(phone);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        StandIn.waitFor(() -> true);
        click(main.findFragment(MyCenterFragment.class).getView().findViewById(id));
        return main;
    }

    /** StandIn.startLoggedIn after dropping what earlier screens of the test started (it reads the next start). */
    static MainActivity startLoggedIn(String phone) {
        org.robolectric.shadows.ShadowApplication app = Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) {
        }
        // Every phone in these tests shares this one password.
        return StandIn.startLoggedIn(phone, "pass09");
    }

    /** A user's profile opened as the list rows and avatars open it, loaded. */
    static MyUserInfoActivity profile(String id, int from) {
        Intent intent = new Intent().putExtra("profile_user_id", id);
        // from is left out when 0; from 3 turns the action into 选TA, as
        // pickingFromASignUpListPostsTheUser checks.
        if (from > 0) intent.putExtra("from", from);
        return loaded(Robolectric.buildActivity(MyUserInfoActivity.class, intent.setClassName("com.norsafen.yihuwanying",
                MyUserInfoActivity.class.getName())).setup().get());
    }

    static MyUserInfoActivity loaded(MyUserInfoActivity page) {
        // The nick reads nick and the action button has text only once the profile reply has
        // filled the page; the extra idle runs what that reply posted.
        StandIn.waitFor(() -> text(page, R.id.tv_nick).equals("nick") && text(page, R.id.edit_userinfo).length() > 0);
        StandIn.waitFor(() -> true);
        return page;
    }


    static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Empty for a missing view, so waitFor conditions can run before the screen is built
        // without throwing.
        return view == null ? "" : String.valueOf(view.getText());
    }

    static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? "" : String.valueOf(view.getText());
    }

    /** A tap, then the main looper idled (ButterKnife takes the next tap only after that). */
    static void click(View view) {
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    static String text(View view, int id) {
        // Unlike the two lookups above, this throws if the view is missing.
        return String.valueOf(((TextView) view.findViewById(id)).getText());
    }

    /** The laid-out row at this position of a list. */
    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Only waits; it does not force a layout as Orders.row does, so the list must lay itself
        // out.
        StandIn.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void ownProfileFromMyTabHasEditAndAddTile() {
        MainActivity main = myTab("13909000001", R.id.user_info);
        MyUserInfoActivity page = loaded(StandIn.next(MyUserInfoActivity.class));
        assertEquals("编辑", text(page, R.id.edit_userinfo));
        assertEquals(View.GONE, page.findViewById(R.id.iv_more).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.select_photo).getVisibility());
        assertEquals("0", text(page, R.id.tv_fans_num));
    }

    @Test
    public void followAndUnfollowChangeCountsOnBothUsers() {
        // a logs in first and b last, so b is the viewer of a's page.
        String a = login("13909000002");
        String b = login("13909000003");
        MyUserInfoActivity page = profile(a, 0);
        assertEquals("关注", text(page, R.id.edit_userinfo));
        // b's visit itself is counted, so a's visitor count reads 1.
        assertEquals("1", text(page, R.id.tv_vistor_num));
        click(page.findViewById(R.id.edit_userinfo));
        StandIn.waitFor(() -> text(page, R.id.tv_fans_num).equals("1"));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", text(page, R.id.edit_userinfo));
        // Opened while b is still logged in, so this is b's own page, now following 1.
        assertEquals("1", text(profile(b, 0), R.id.tv_follow_num));

        // leaving the unfollow confirmation by 取消 or by back keeps the button usable
        click(page.findViewById(R.id.edit_userinfo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_cancel));
        assertTrue(page.findViewById(R.id.edit_userinfo).isEnabled());
        click(page.findViewById(R.id.edit_userinfo));
        ShadowDialog.getLatestDialog().onBackPressed();
        StandIn.waitFor(() -> page.findViewById(R.id.edit_userinfo).isEnabled());
        click(page.findViewById(R.id.edit_userinfo));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        StandIn.waitFor(() -> text(page, R.id.tv_fans_num).equals("0"));
        assertEquals("关注", text(page, R.id.edit_userinfo));
        // b's own following count drops back to 0 as well.
        assertEquals("0", text(profile(b, 0), R.id.tv_follow_num));
    }

    @Test
    public void fansFollowingAndVisitorListsFromAProfile() {
        String a = login("13909000004");
        // The second login makes this phone the viewer, and its follow makes it a's only fan and
        // visitor.
        login("13909000005");
        MyUserInfoActivity seen = profile(a, 0);
        click(seen.findViewById(R.id.edit_userinfo));
        StandIn.waitFor(() -> text(seen, R.id.tv_fans_num).equals("1"));

        // myTab logs a in again, so the lists below are a's own.
        MainActivity main = myTab("13909000004", R.id.user_info);
        MyUserInfoActivity mine = loaded(StandIn.next(MyUserInfoActivity.class));
        click(mine.findViewById(R.id.flower_btn));
        FlowerListAct following = StandIn.next(FlowerListAct.class);
        // a follows nobody, so the following list shows its empty message.
        StandIn.waitFor(() -> following.findViewById(R.id.tv_base_empty) != null && text(following, R.id.tv_base_empty).equals("Ta没有关注的人"));
        click(mine.findViewById(R.id.visitor_btn));
        VisitorListAct visitors = StandIn.next(VisitorListAct.class);
        StandIn.waitFor(() -> ((RecyclerView) visitors.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        click(mine.findViewById(R.id.fans_btn));
        FansListAct fans = StandIn.next(FansListAct.class);
        StandIn.waitFor(() -> ((RecyclerView) fans.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("nick", text(row(fans, 0), R.id.tv_nick));

        // following back from the row: the fan's own counts change
        click(row(fans, 0).findViewById(R.id.rl_follow));
        StandIn.waitFor(() -> text(row(fans, 0), R.id.tv_follow).equals("已关注"));
        click(row(fans, 0).findViewById(R.id.avatar_img));
        MyUserInfoActivity fan = loaded(StandIn.next(MyUserInfoActivity.class));
        // The fan now has a as its fan and as a visitor, since a has just opened this page.
        assertEquals("1", text(fan, R.id.tv_fans_num));
        assertEquals("1", text(fan, R.id.tv_vistor_num));
        assertEquals("已关注", text(fan, R.id.edit_userinfo));
    }

    @Test
    public void followingTwoRowsBeforeTheRepliesMarksBoth() {
        String b = login("13909000015"), c = login("13909000016"), a = login("13909000017");
        // a, logged in last, follows b and c directly through the Api, so a's following list has
        // two rows.
        for (String id : new String[]{b, c}) StandIn.<Map>call(l -> Api.get().userFollow(App.getContext(), id, l));
        // A fourth phone becomes the viewer of a's following list.
        login("13909000018");
        FlowerListAct following = Robolectric.buildActivity(FlowerListAct.class, new Intent().putExtra("profile_user_id", a)
                .setClassName("com.norsafen.yihuwanying", FlowerListAct.class.getName())).setup().get();
        View first = row(following, 0), second = row(following, 1);
        // Both taps use performClick instead of click(), so no looper run lets the first reply
        // land before the second tap; both rows must still end up marked.
        first.findViewById(R.id.rl_follow).performClick();
        second.findViewById(R.id.rl_follow).performClick();
        StandIn.waitFor(() -> text(row(following, 0), R.id.tv_follow).equals("已关注") && text(row(following, 1), R.id.tv_follow).equals("已关注"));
    }

    @Test
    public void aListThatCannotLoadOffersRetry() {
        login("13909000006");
        // With profile_user_id 999999 the load ends in the error state, which shows the retry
        // button.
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
        // b, the last login, is not VIP, so the button opens a dialog with sure_btn instead of a
        // chat.
        assertEquals("发消息", text(page, R.id.tv_message));
        click(page.findViewById(R.id.rl_select_user));
        Dialog upsell = ShadowDialog.getLatestDialog();
        assertTrue(upsell.isShowing());
        assertNotNull(upsell.findViewById(R.id.sure_btn));

        // Flags set on the server record; b logs in again before the page is reopened.
        StandIn.server().user(Integer.parseInt(b)).vip = 1;
        StandIn.server().user(Integer.parseInt(b)).vipStatus = 1;
        login("13909000008");
        MyUserInfoActivity again = profile(a, 0);
        click(again.findViewById(R.id.rl_select_user));
        Intent chat = Shadows.shadowOf(again).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat's userId is hx followed by the profile's uid.
        assertEquals("hx" + a, chat.getStringExtra("userId"));
    }

    @Test
    public void reportAndBlockFromAProfile() {
        String a = login("13909000009");
        String b = login("13909000010");
        MyUserInfoActivity page = profile(a, 0);
        // In this menu tv_select_picture is the report entry and tv_select_video the block entry,
        // labelled 拉黑.
        Dialog menu = StandIn.menu(page);
        assertEquals("拉黑", text(menu, R.id.tv_select_video));
        click(menu.findViewById(R.id.tv_select_picture));
        Intent report = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(UserReportAct.class.getName(), report.getComponent().getClassName());
        // The report screen gets the profile's uid as report_user_id.
        assertEquals(a, report.getStringExtra("report_user_id"));

        click(StandIn.menu(page).findViewById(R.id.tv_select_video));
        StandIn.waitFor(() -> text(ShadowDialog.getLatestDialog(), R.id.tv_msg).equals("你已经将对方拉黑"));

        // the blocked user is refused the blocker's profile
        login("13909000009");
        // a, now logged in, opens b's page and is refused with a notice.
        MyUserInfoActivity refused = profile(b, 0);
        StandIn.waitFor(() -> text(ShadowDialog.getLatestDialog(), R.id.tv_msg).equals("你已经被对方拉黑，无权查看个人信息"));
        Dialog notice = ShadowDialog.getLatestDialog();
        click(notice.findViewById(R.id.rtv_right_ok));
        // Confirming the notice closes the refused page.
        assertTrue(refused.isFinishing());

        // unblocking lets them in again
        login("13909000010");
        MyUserInfoActivity again = profile(a, 0);
        click(StandIn.menu(again).findViewById(R.id.tv_select_video));
        StandIn.waitFor(() -> text(ShadowDialog.getLatestDialog(), R.id.tv_msg).equals("你已经解除拉黑"));
        login("13909000009");
        StandIn.menu(profile(b, 0)); // the block state has answered
        // getShownDialogs also returns dismissed dialogs, so only those still showing are checked
        // for the refusal text.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing()) assertNotEquals("你已经被对方拉黑，无权查看个人信息", text(shown, R.id.tv_msg));
        }
    }

    /**
     * JUnit makes a new instance per test, so the list starts empty each time; onPicked fills it
     * only while this instance is registered.
     */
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
        // Registered only around the tap, so exactly one SelectUser must be posted during it,
        // delivered on this thread by EventBus's default POSTING mode.
        EventBus.getDefault().register(this);
        try {
            click(page.findViewById(R.id.rl_select_user));
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, picked.size());
        // Picking also finishes the profile page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void messageCentreListsSystemMessages() {
        String a = login("13909000013");
        MainActivity main = myTab("13909000013", R.id.my_message);
        MessageListAct chats = StandIn.next(MessageListAct.class);
        click(chats.findViewById(R.id.rl_message_center));
        MessageCenterAct empty = StandIn.next(MessageCenterAct.class);
        // a has no system messages yet.
        StandIn.waitFor(() -> text(empty, R.id.tv_base_empty).equals("暂时没有消息"));

        login("13909000014");
        MyUserInfoActivity page = profile(a, 0);
        click(page.findViewById(R.id.edit_userinfo));
        // b following a leaves a 新粉丝 message for a.
        StandIn.waitFor(() -> text(page, R.id.tv_fans_num).equals("1"));
        // an order published in a's city leaves a grab-order reminder for a
        MainRoutes.user("13909000013").city = "厦门市";
        // The publisher b is made VIP directly on the server record.
        MainRoutes.user("13909000014").vip = 1;
        MainRoutes.user("13909000014").vipStatus = 1;
        AtomicReference<Object> sent = new AtomicReference<>();
        // Sent straight through the Api with the page as context, as b, the last login.
        Api.get().addOrderContent(page, "", "陪同看展", "厦门市", "美术馆", "", "2030-01-01 10:00", "2", "300", "1", "1",
                new HttpOnNextListener2<Map<String, Integer>>() {
                    @Override
                    public void onNext(Map<String, Integer> data) {
                        sent.set(data);
                    }
                });
        StandIn.waitFor(() -> sent.get() != null);
        // myTab logs a in again, so the message centre opened next is a's.
        main = myTab("13909000013", R.id.my_message);
        chats = StandIn.next(MessageListAct.class);
        click(chats.findViewById(R.id.rl_message_center));
        MessageCenterAct centre = StandIn.next(MessageCenterAct.class);
        // Two messages: the follow and the order reminder.
        StandIn.waitFor(() -> ((RecyclerView) centre.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        assertEquals("新粉丝", text(row(centre, 1), R.id.tv_title));
        // The reminder, created after the follow, is row 0.
        assertEquals("抢单提醒", text(row(centre, 0), R.id.tv_title));
        row(centre, 0).performClick();
        // Tapping the reminder opens the grab-order list.
        StandIn.next(OrderRobListAct.class);
    }
}
