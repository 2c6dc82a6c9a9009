/*
 * Checks four things on the main screen: the 我的 tab, tab refresh and back handling, resuming a
 * pending order at start, and the update offer. Test data is set through MainRoutes and StandIn
 * before the app starts. The helpers come from MainTabsTest: startAt logs in at a located city,
 * next reads started intents, and click taps and then idles the main looper. Started screens are
 * checked through Robolectric's queues of started intents, not by running them.
 */
package com.norsafen.yihuwanying.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.im.ui.MessageListAct;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderAcceptingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderMyListAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPayAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderRobListAct;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.MywalletAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuySuperVipAct;
import com.norsafen.yihuwanying.ui.fragment.IndexFragment;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.norsafen.yihuwanying.widgets.dialog.UpdateAppDialog;
import com.zenviren.network.net.Api;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;

import server.MainRoutes;

import static com.norsafen.yihuwanying.main.MainTabsTest.click;
import static com.norsafen.yihuwanying.main.MainTabsTest.grid;
import static com.norsafen.yihuwanying.main.MainTabsTest.next;
import static com.norsafen.yihuwanying.main.MainTabsTest.providers;
import static com.norsafen.yihuwanying.main.MainTabsTest.startAt;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainPageTest {
    static {
        StandIn.server();
    }

    @org.junit.Before
    public void standIn() {
        // Sets the app's request domain to StandIn.server()'s URL before every test, not only once
        // in the static block.
        com.zenviren.network.net.UrlConstants.DOMAIN = StandIn.server().url();
    }

    /**
     * Position 0 is the first tab, and 3 is the 我的 tab used below. The always-true waitFor names
     * no condition.
     */
    static void tab(MainActivity main, int position) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(position);
        StandIn.waitFor(() -> true);
    }

    @Test
    public void myPageShowsTheProfileAndUnreadAndOpensEachEntry() {
        String phone = "13906000031";
        StandIn.register(phone, "pw");
        // A twelve-character nickname, used to check that the header cuts it to ten characters
        // plus "...".
        MainRoutes.user(phone).nickname = "一二三四五六七八九十甲乙";
        MainRoutes.user(phone).birthday = "2000-01-01";
        MainRoutes.user(phone).gender = 1;
        // vip 2 with vipStatus 1 makes the VIP badge visible, and the VIP screen's intent carries
        // status 1.
        MainRoutes.user(phone).vip = 2;
        MainRoutes.user(phone).vipStatus = 1;
        MainActivity main = startAt(phone, "北京市");
        MainRoutes.notice(phone, "系统消息一");
        MainRoutes.notice(phone, "系统消息二");
        tab(main, 3);
        View root = main.findFragment(MyCenterFragment.class).getView();
        TextView count = root.findViewById(R.id.tv_message_count);
        // Both notices were added after start, so the count shows 2 once the tab's load has read
        // them.
        StandIn.waitFor(() -> "2".equals(count.getText().toString()) && count.getVisibility() == View.VISIBLE);
        assertEquals("一二三四五六七八九十...", ((TextView) root.findViewById(R.id.tv_nick)).getText().toString());
        // The age is computed from the current year and the birth year set above, and compared as
        // text.
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 2000), ((TextView) root.findViewById(R.id.tv_age)).getText().toString());
        assertEquals(View.VISIBLE, root.findViewById(R.id.img_vip).getVisibility());
        int[] ids = {R.id.user_info, R.id.order_rob_btn, R.id.my_message, R.id.my_orderlist, R.id.rl_setting, R.id.wallet_btn};
        Class<?>[] screens = {MyUserInfoActivity.class, OrderRobListAct.class, MessageListAct.class, OrderMyListAct.class,
                SettingActivity.class, MywalletAct.class};
        // Each entry must start exactly its listed screen. next() reads the application's queue
        // first and then the activity's, so a start made through either one is found.
        for (int i = 0; i < ids.length; i++) {
            click(root.findViewById(ids[i]));
            assertEquals(screens[i].getName(), next(main).getComponent().getClassName());
        }
        click(root.findViewById(R.id.vip_btn));
        // Unlike the entries above, the VIP screen's start is waited for before it is read.
        StandIn.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent vip = next(main);
        assertEquals(UserBuySuperVipAct.class.getName(), vip.getComponent().getClassName());
        assertEquals(1, vip.getIntExtra("status", -1));
    }

    @Test
    public void tabsRefreshWhenShownAndBackTwiceLeaves() {
        // Created before start so the first load includes it. The providers of both categories
        // join only after start.
        int chess = MainRoutes.addMall("下棋", "");
        String phone = "13906000032";
        StandIn.register(phone, "pw");
        MainActivity main = startAt(phone, "南京市");
        IndexFragment index = main.findFragment(IndexFragment.class);
        providers(chess, "南京市", "13906000033");
        providers(MainRoutes.addMall("钓鱼", ""), "南京市", "13906000034");
        // Leaving Discover and coming back makes it reload. After that, the grid data lists only
        // 钓鱼, while the other category is shown outside the grid data.
        tab(main, 1);
        tab(main, 0);
        StandIn.waitFor(() -> grid(index).equals(Collections.singletonList("钓鱼")));
        // The first back only shows a toast and keeps the activity; the second back finishes it.
        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertTrue(!main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aWaitingOrderIsResumedAtStart() {
        String owner = "13906000035", helper = "13906000036";
        StandIn.register(helper, "pw");
        StandIn.register(owner, "pw");
        MainRoutes.user(owner).vip = 1;
        MainRoutes.user(owner).vipStatus = 1;
        startAt(owner, "深圳市");
        // The start time in epoch seconds, two hours ahead.
        String start = String.valueOf(System.currentTimeMillis() / 1000 + 7200);
        Map<String, Integer> order = StandIn.<Map<String, Integer>>call(l -> Api.get().addOrderContent(App.getContext(), "", "陪我吃饭",
                "深圳市", "某路1号", "", start, "2", "300", "0", "1", l));
        int orderId = order.get("order_id");
        // still waiting for people: the order's waiting screen opens
        StandIn.startLoggedIn(owner, "pw");
        StandIn.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent peeked above, so the later pay check sees only
        // the next start.
        Intent accepting = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderAcceptingAct.class.getName(), accepting.getComponent().getClassName());
        assertEquals(orderId, accepting.getIntExtra("orderId", 0));
        // a helper signs up and the owner chooses them: the pay screen opens with the pay window left
        String ownerToken = Share.get().getAccessToken();
        // The grab must come from the helper. The helper's token therefore replaces the owner's in
        // Share for that call, and the owner's token is restored before choosing.
        UserInfoData helperSession = StandIn.<UserInfoData>call(l -> Api.get().login(App.getContext(), helper, "pw", l));
        Share.get().saveAccessToken(helperSession.getAccess_token());
        StandIn.<Integer>call(l -> Api.get().orderGrab(App.getContext(), String.valueOf(orderId), l));
        Share.get().saveAccessToken(ownerToken);
        String helperId = String.valueOf(MainRoutes.user(helper).id);
        StandIn.<Map<String, String>>call(l -> Api.get().chooseUserCom(App.getContext(), String.valueOf(orderId), helperId, l));
        StandIn.startLoggedIn(owner, "pw");
        StandIn.waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent pay = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderPayAct.class.getName(), pay.getComponent().getClassName());
        assertEquals(helperId, pay.getStringExtra("users"));
        assertEquals("300", pay.getStringExtra("total"));
        int orderTime = pay.getIntExtra("orderTime", -1);
        // orderTime is the number of seconds left to pay. Accepting 3590 < orderTime ≤ 3600 leaves
        // ten seconds for the time spent between choosing and restarting.
        assertTrue("orderTime " + orderTime, orderTime > 3590 && orderTime <= 3600);
    }

    @Test
    public void aNewerVersionIsOfferedAndDownloaded() throws Exception {
        byte[] apk = "a new apk".getBytes("UTF-8");
        // With the flag passed as true, the offer below hides its cancel option. The apk bytes are
        // what the download must save.
        MainRoutes.release("9.9.9", "修复了一些问题", true, apk);
        try {
            String phone = "13906000037";
            StandIn.register(phone, "pw");
            startAt(phone, "广州市");
            StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateAppDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.tv_content)).getText().toString());
            assertEquals(View.GONE, update.findViewById(R.id.tv_cancel).getVisibility());
            click(update.findViewById(R.id.tv_sure));
            StandIn.waitFor(() -> {
                Intent install = Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
                return install != null && Intent.ACTION_VIEW.equals(install.getAction());
            });
            // The download goes to the external cache when there is one, and otherwise to the
            // internal cache, in a file named after the version.
            File dir = App.getContext().getExternalCacheDir() != null ? App.getContext().getExternalCacheDir() : App.getContext().getCacheDir();
            assertArrayEquals(apk, Files.readAllBytes(new File(dir, "app-9.9.9.apk").toPath()));
        } finally {
            // Withdrawn in finally, so the release is removed even when an assertion fails.
            MainRoutes.withdrawReleases();
        }
    }
}
