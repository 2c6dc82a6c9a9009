/*
 * Drives the buyer's side of ordering under Robolectric. A published order collects sign-ups
 * through Api calls made as other users, and the waiting screen picks people and hands a total and
 * a user list to the pay screen. One-to-one orders start from a seller's profile dialog instead.
 * Each test logs in its own phone number, so tests share the server without sharing users, and
 * balances are read back through MainRoutes after paying. The helpers at the end chain in order:
 * profile opens the dialog, payIntent starts the pay screen, payScreen waits for it to load, and
 * paid taps pay and follows the success dialog.
 */
package com.norsafen.yihuwanying.orders;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.HostGeocoder;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderAcceptingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderMyListAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPayAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.zenviren.network.net.Api;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicInteger;

import rx.plugins.RxJavaHooks;
import server.ApiServer;
import server.MainRoutes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Choosing signed-up people, ordering a service one-to-one, paying. */
@RunWith(RobolectricTestRunner.class)
public class ChooseAndPayTest {
    static {
        // Runs once when the class loads, so StandIn.server() is called before any test of the
        // class.
        StandIn.server();
    }

    /**
     * Closes what the test opened and puts PayTask back to unpaid, so the paid flag set in the
     * Alipay test cannot make a later test's payment succeed.
     */
    @After
    public void unpaid() {
        Orders.closeAll();
        PayTask.setPaidForTest(false);
    }

    @Test
    public void signedUpPeopleAreChosenAndPaidFromTheBalance() {
        HostGeocoder.deviceAt("厦门市");
        MainActivity main = StandIn.startLoggedIn("13907000003", Orders.PW);
        Orders.vip("13907000003");
        PublishOrderTest.fillForm(main);
        PublishOrderTest.send(main);
        Intent waiting = StandIn.started(OrderAcceptingAct.class);
        // If the extra were missing, getIntExtra would return 0 and the grabs below would target
        // order "0".
        String orderId = String.valueOf(waiting.getIntExtra("orderId", 0));
        UserInfoData a = Orders.user("13907000004"), b = Orders.user("13907000005");
        // Two other users sign up for the order as a and b, so the waiting screen has two people
        // to choose from.
        Orders.<Integer>as(a, l -> Api.get().orderGrab(App.getContext(), orderId, l));
        Orders.<Integer>as(b, l -> Api.get().orderGrab(App.getContext(), orderId, l));

        OrderAcceptingAct accept = Orders.open(OrderAcceptingAct.class, waiting);
        RecyclerView list = accept.findViewById(R.id.recyclerView);
        // The returned row is unused; the call only fetches row 1, the second sign-up, before pay
        // is tapped.
        Orders.row(list, 1);
        accept.findViewById(R.id.tv_pay).performClick();
        // With no one selected, tapping pay shows this toast, leading space included.
        assertEquals(" 请选人", ShadowToast.getTextOfLatestToast());
        // Row 0 is selected before row 1, and the users extra below lists a's id then b's, joined
        // by a comma.
        Orders.row(list, 0).findViewById(R.id.img_select).performClick();
        Orders.row(list, 1).findViewById(R.id.img_select).performClick();
        accept.findViewById(R.id.tv_pay).performClick();
        Intent pay = StandIn.started(OrderPayAct.class);
        // The total arrives as the text of a double, so 600 shows as "600.0".
        assertEquals("600.0", pay.getStringExtra("total"));
        assertEquals(a.getUser_id() + "," + b.getUser_id(), pay.getStringExtra("users"));

        // With 1000 on the balance and 600 due, 1000 − 600 leaves the 400 asserted below.
        Orders.balance("13907000003", 1000);
        paid(payScreen(pay));
        assertEquals(400, MainRoutes.user("13907000003").balance, 0.001);
    }

    @Test
    public void cancellingWhileWaitingCancelsTheOrder() {
        StandIn.startLoggedIn("13907000006", Orders.PW);
        Orders.vip("13907000006");
        // The order is published straight through Orders, so the waiting screen is opened from the
        // intent that waiting builds rather than from the form.
        int id = Orders.publish(Orders.session("13907000006"), "唱歌", "厦门市", "300");
        OrderAcceptingAct accept = Orders.open(OrderAcceptingAct.class, waiting(id));
        accept.findViewById(R.id.tv_cancel).performClick();
        // Confirming in the dialog cancels the order; waiting on isFinishing keeps the server
        // check below from running before the screen is done.
        Orders.dialog().findViewById(R.id.rtv_cancel).performClick();
        StandIn.waitFor(accept::isFinishing);
        com.zenviren.network.response.data.WaitingOrderData left = StandIn.call(l -> Api.get().hasWaitingOrder(App.getContext(), l));
        // A null order means the server no longer holds a waiting order for this user.
        assertEquals(null, left.getOrder());
    }

    @Test
    public void anOrderClosedAfterSignUpsShowsNoDialogOnTheNextPoll() {
        StandIn.startLoggedIn("13907000016", Orders.PW);
        Orders.vip("13907000016");
        int id = Orders.publish(Orders.session("13907000016"), "唱歌", "厦门市", "300");
        // One user signs up before the screen opens, so the list has a row 0 from the start.
        Orders.<Integer>as(Orders.user("13907000017"), l -> Api.get().orderGrab(App.getContext(), String.valueOf(id), l));
        OrderAcceptingAct accept = Orders.open(OrderAcceptingAct.class, waiting(id));
        Orders.row(accept.findViewById(R.id.recyclerView), 0);
        // the screen polls every 10 s: counted at the server, and until the app's requests have posted their answers
        AtomicInteger polls = new AtomicInteger(), requests = StandIn.pendingRequests();
        // The current sign_up handler is kept so the wrapper can delegate to it and finally can
        // put it back.
        ApiServer.Handler signUps = StandIn.server().handler("order/sign_up");
        StandIn.server().route("order/sign_up", req -> {
            polls.incrementAndGet();
            return signUps.handle(req);
        });
        try {
            // The order is closed through the API behind the screen's back, and the count restarts
            // at zero so that only polls after the close are counted.
            StandIn.<Integer>call(l -> Api.get().orderIndexCancel(App.getContext(), String.valueOf(id), l));
            polls.set(0);
            // The countdown is compared as text, which orders same-width mm:ss values by time:
            // 29:54 passes, 29:56 does not.
            StandIn.waitFor(() -> Orders.text(accept, R.id.tv_time).compareTo("29:55") <= 0); // half-way to the next poll
            // A poll after the close has reached the server and every app request has been
            // answered, so any dialog that poll would raise is already up.
            StandIn.waitFor(() -> polls.get() > 0 && requests.get() == 0);
        } finally {
            RxJavaHooks.setOnScheduleAction(null);
            StandIn.server().route("order/sign_up", signUps);
        }
        // Either no dialog exists or it is hidden; both count as the closed order raising nothing.
        assertTrue(Orders.dialog() == null || !Orders.dialog().isShowing());
    }

    @Test
    public void theBalanceSwitchWaitsForAnUnknownBalance() {
        // An empty stored balance and token leave the pay screen with no known balance, and the
        // refused request shows the 请重新登录 toast awaited below.
        Share.get().saveUserRemain("");
        Share.get().saveAccessToken(""); // the balance request is refused
        Intent intent = new Intent(App.getContext(), OrderPayAct.class).putExtra("from", "OneToOneDialog").putExtra("total", "300");
        OrderPayAct pay = Orders.open(OrderPayAct.class, intent);
        StandIn.waitFor(() -> "请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        SwitchButton balance = pay.findViewById(R.id.receive_switchbutton);
        // There is no assertion: the test passes as long as turning the switch off and on again
        // does not throw while the balance is unknown.
        balance.setChecked(false);
        balance.setChecked(true); // showed the balance it does not have (and threw)
    }

    @Test
    public void oneToOneFromAProfileCapsTheTotalAndAssignsOnlyForTheBlackCard() {
        // A service priced at 30000 lets a few taps run into the 99999 cap.
        int seller = Orders.service(Orders.user("13907000010"), 30000);
        StandIn.startLoggedIn("13907000011", Orders.PW);
        MyUserInfoActivity profile = profile(seller);
        Dialog order = Orders.dialog();
        // From one unit of 30000, the first two taps reach 60000 and 90000. The third would give
        // 120000, above 99999, so it is refused with the toast and the total stays at 90000.
        for (int i = 0; i < 3; i++) order.findViewById(R.id.tv_add).performClick();
        assertEquals("金额不能大于99999", ShadowToast.getTextOfLatestToast());
        assertEquals("90000元", ((TextView) order.findViewById(R.id.tv_money)).getText().toString());
        ((SwitchButton) order.findViewById(R.id.receive_switchbutton)).setChecked(true);
        assertTrue(Orders.dialog().findViewById(R.id.sure_btn) != null);
        Intent pay = payIntent(profile, order);
        assertEquals("0", pay.getStringExtra("is_assign"));
        assertEquals("90000", pay.getStringExtra("total"));
        assertEquals("6小时", pay.getStringExtra("duration"));
    }

    @Test
    public void balanceOnlyPaysAndOpensMyOrders() {
        int seller = Orders.service(Orders.user("13907000012"), 300);
        StandIn.startLoggedIn("13907000013", Orders.PW);
        // The buyer pays from the balance alone: 1000 − 300 leaves the 700 asserted below.
        Orders.balance("13907000013", 1000);
        MyUserInfoActivity profile = profile(seller);
        paid(payScreen(payIntent(profile, Orders.dialog())));
        assertEquals(700, MainRoutes.user("13907000013").balance, 0.001);
    }

    @Test
    public void wechatAndAlipayLeaveItUnpaidUnlessAlipayPays() {
        int seller = Orders.service(Orders.user("13907000014"), 300);
        StandIn.startLoggedIn("13907000015", Orders.PW);
        MyUserInfoActivity profile = profile(seller);
        OrderPayAct pay = payScreen(payIntent(profile, Orders.dialog()));
        // Neither app is installed at first, so both methods stop at an install toast.
        pay.findViewById(R.id.rl_wechat).performClick();
        tapPay(pay);
        assertEquals("请安装微信", ShadowToast.getTextOfLatestToast());
        pay.findViewById(R.id.rl_alipay).performClick();
        tapPay(pay);
        assertEquals("请安装支付宝", ShadowToast.getTextOfLatestToast());
        // Installing a package under Alipay's name lets the Alipay path reach PayTask. PayTask is
        // still unpaid from @After, so it reports 支付取消.
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        tapPay(pay);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        // One looper pass before the back tap, as tapPay does before its click.
        StandIn.waitFor(() -> true);
        // Going back from the unpaid order asks for confirmation before cancelling the payment.
        pay.findViewById(R.id.iv_back).performClick();
        assertEquals("确定取消支付吗？", Orders.dialogText());
        // With PayTask reporting paid, the same Alipay path now ends in the 支付成功 dialog.
        PayTask.setPaidForTest(true);
        paid(pay);
    }

    /** The waiting screen of a published order in 厦门市 at 300 (as OrdersFragment opens it). */
    private static Intent waiting(int id) {
        // The extras match what Orders.publish is given in these tests: 唱歌 in 厦门市 at 300.
        return new Intent(App.getContext(), OrderAcceptingAct.class).putExtra("orderId", id).putExtra("city", "厦门市")
                .putExtra("price", "300").putExtra("content", "唱歌");
    }

    /** Opens the pay screen and waits for the balance it loads. */
    private static OrderPayAct payScreen(Intent intent) {
        OrderPayAct pay = Orders.open(OrderPayAct.class, intent);
        // Returns once btn_pay reads 确认支付…, the sign used here that the balance has loaded.
        StandIn.waitFor(() -> Orders.text(pay, R.id.btn_pay).startsWith("确认支付"));
        return pay;
    }

    /** Taps pay and follows the 支付成功 dialog to my orders. */
    private static void paid(OrderPayAct pay) {
        tapPay(pay);
        assertEquals("支付成功", Orders.dialogText());
        // Orders.ok confirms the success dialog, and my orders must start from it.
        Orders.ok();
        StandIn.started(OrderMyListAct.class);
    }

    private static void tapPay(OrderPayAct pay) {
        StandIn.waitFor(() -> true); // ButterKnife lets the next click through only after the looper ran
        // Counting toasts before the click lets the loop tell a new toast from an old one.
        int toasts = ShadowToast.shownToastCount();
        pay.findViewById(R.id.btn_pay).performClick();
        // Waits up to 8 s of wall-clock time for a new toast or the success dialog, pumping the
        // looper each round. On timeout it returns without failing and leaves the caller's
        // assertion to report it.
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end && ShadowToast.shownToastCount() == toasts && !Orders.dialogText().equals("支付成功")) {
            StandIn.waitFor(() -> true);
        }
    }

    /** Opens the seller's profile and taps 下单 on its first service, which shows the one-to-one dialog. */
    private static MyUserInfoActivity profile(int seller) {
        Intent intent = new Intent(App.getContext(), MyUserInfoActivity.class);
        // The seller id travels as a string, while from is put as the int 1.
        intent.putExtra("profile_user_id", String.valueOf(seller));
        intent.putExtra("from", 1);
        MyUserInfoActivity profile = Orders.open(MyUserInfoActivity.class, intent);
        // Tapping tv_pay on the first service row opens the one-to-one dialog that Orders.dialog
        // then returns.
        Orders.row(profile.findViewById(R.id.fw_recyclerView), 0).findViewById(R.id.tv_pay).performClick();
        return profile;
    }

    private static Intent payIntent(MyUserInfoActivity profile, Dialog order) {
        // tv_pay in the dialog sends the order on to the pay screen, whose starting intent is
        // returned for payScreen to open.
        order.findViewById(R.id.tv_pay).performClick();
        return StandIn.started(OrderPayAct.class);
    }
}
