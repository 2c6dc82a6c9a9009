/*
 * Wallet tests, each starting from an entry on the 我的 tab: balance and bill list, recharge,
 * binding an Alipay account and withdrawing, and buying a VIP or black-card membership. Money is
 * put in place with StandIn.server().bill on the current user, whom me() finds by the stored uid.
 * PayTask.setPaidForTest decides whether a payment succeeds and is reset after each test. open,
 * next and tap chain the screens, and each screen a tap starts is taken from StandIn.next.
 */
package com.norsafen.yihuwanying.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.BindAlipayAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.DepositCashAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.MyBillListAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.MywalletAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.RechargeAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuySuperVipAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuyVipAct;
import com.norsafen.yihuwanying.ui.fragment.MyCenterFragment;
import com.zenviren.network.share.Share;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    static {
        StandIn.server();
    }

    /** Runs the static initializer before the first test's App starts (it reads the server address). */
    @BeforeClass
    public static void serve() {
        StandIn.server();
    }

    @After
    public void unpaid() {
        // Resets the payment result so every test starts with payments cancelled.
        PayTask.setPaidForTest(false);
    }

    @Test
    public void walletShowsBalanceOpensBillsAndDialsService() {
        MainActivity main = StandIn.startLoggedIn("13911000001", "pass01");
        // A credit of 250 on the server is shown as 250.00 once the wallet loads it.
        StandIn.server().bill(me(), 250, "测试入账");
        MywalletAct wallet = open(main, R.id.wallet_btn, MywalletAct.class);
        TextView balance = wallet.findViewById(R.id.tv_user_banlance);
        StandIn.waitFor(() -> "250.00".equals(balance.getText().toString()));
        // The loaded balance is also stored through Share.
        assertEquals("250.00", Share.get().getUserRemain());
        next(wallet, R.id.next_btn, MyBillListAct.class);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(wallet.findViewById(R.id.btn_call));
        Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // With CALL_PHONE granted, the service button dials directly through an ACTION_CALL Intent
        // with a tel: number.
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void billsListSignedRowsOrSayNoneWhenEmpty() {
        MainActivity main = StandIn.startLoggedIn("13911000002", "pass02");
        MywalletAct wallet = open(main, R.id.wallet_btn, MywalletAct.class);
        MyBillListAct empty = next(wallet, R.id.next_btn, MyBillListAct.class);
        // A user with no bills sees the empty text 没有明细.
        StandIn.waitFor(() -> empty.findViewById(R.id.tv_base_empty) != null);
        assertEquals("没有明细", ((TextView) empty.findViewById(R.id.tv_base_empty)).getText().toString());

        StandIn.server().bill(me(), 300, "测试入账");
        StandIn.server().bill(me(), -120, "测试支出");
        MyBillListAct bills = next(wallet, R.id.next_btn, MyBillListAct.class);
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) means UNSPECIFIED in both directions; the fixed 480x800 layout that
        // follows then attaches both rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("-120.00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_money)).getText().toString());
        // The newest bill comes first, and each amount is signed with two decimals: -120.00 above
        // +300.00.
        assertEquals("+300.00", ((TextView) list.getChildAt(1).findViewById(R.id.tv_order_money)).getText().toString());
    }

    @Test
    public void rechargeNeedsAnInstalledPaidServiceThenCreditsTheBalance() {
        MainActivity main = StandIn.startLoggedIn("13911000003", "pass03");
        MywalletAct wallet = open(main, R.id.wallet_btn, MywalletAct.class);
        RechargeAct recharge = next(wallet, R.id.recharge_btn, RechargeAct.class);
        TextView pay = recharge.findViewById(R.id.btn_pay);
        // The pay button shows the default amount of ￥100.
        StandIn.waitFor(() -> pay.getText().toString().equals("确认支付￥100"));
        tap(pay);
        // The default method needs WeChat, and with WeChat not installed the tap only shows a
        // toast.
        StandIn.waitFor(() -> "请安装微信".equals(ShadowToast.getTextOfLatestToast()));

        // Alipay is installed and chosen; with no payment set as paid, the attempt is cancelled
        // and the balance stays 0.
        installAlipay();
        tap(recharge.findViewById(R.id.rl_alipay));
        tap(pay);
        StandIn.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, me().balance, 0);

        PayTask.setPaidForTest(true);
        tap(pay);
        TextView balance = recharge.findViewById(R.id.tv_user_balance);
        // After a successful payment the balance line shows 100.00, and exactly one bill is
        // recorded.
        StandIn.waitFor(() -> balance.getText().toString().equals("账户余额￥100.00"));
        assertEquals("充值成功", dialogMessage());
        assertEquals(1, me().bills.size());
    }

    @Test
    public void bindAlipayThenWithdrawWithinLimitsTakesTheBalance() {
        MainActivity main = StandIn.startLoggedIn("13911000004", "pass04");
        StandIn.server().bill(me(), 500, "测试入账");
        MywalletAct wallet = open(main, R.id.wallet_btn, MywalletAct.class);
        StandIn.waitFor(() -> "500.00".equals(Share.get().getUserRemain()));
        // With no account bound yet, 提现 opens the binding screen first.
        BindAlipayAct bind = next(wallet, R.id.deposit_btn, BindAlipayAct.class);
        View bindNext = bind.findViewById(R.id.next_btn);
        tap(bindNext);
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.edt_account)).setText("13911000004");
        tap(bindNext);
        assertEquals("请输入您真实姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.edt_name)).setText("阿卜杜拉买买提江"); // 8 characters: the field's own limit
        DepositCashAct deposit = next(bind, R.id.next_btn, DepositCashAct.class);
        // The withdrawal fee is stated as 10%.
        assertEquals("提现将收取10%的手续费", ((TextView) deposit.findViewById(R.id.tv_ration)).getText().toString());

        EditText amount = deposit.findViewById(R.id.edt_remain);
        View sure = deposit.findViewById(R.id.tv_sure);
        tap(sure);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("99");
        tap(sure);
        // The amount must be at least 100.
        assertEquals("提现金额不能少于100元", ShadowToast.getTextOfLatestToast());
        amount.setText("12345678901");
        tap(sure);
        // Too many digits are rejected with the same upper-limit message as 10001.
        assertEquals("提现金额不能大于10000元", ShadowToast.getTextOfLatestToast());
        amount.setText("150.5");
        tap(sure);
        // A decimal amount such as 150.5 gets the same message as an empty field.
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount.setText("10001");
        tap(sure);
        assertEquals("提现金额不能大于10000元", ShadowToast.getTextOfLatestToast());
        amount.setText("200");
        tap(sure);
        // Withdrawing 200 takes a 10% fee of 20.00 and pays out 180.00; after confirming, the
        // balance goes from 500 to 300.
        assertEquals("扣除手续费20.00，实际到账180.00元", dialogMessage());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rtv_right_ok));
        StandIn.waitFor(() -> me().balance == 300);
        StandIn.waitFor(() -> "预计3个工作日内到账".equals(dialogMessage()));
        assertEquals("提现申请已提交", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        // bound now: 提现 goes straight to the withdrawal screen
        next(wallet, R.id.deposit_btn, DepositCashAct.class);
    }

    @Test
    public void paidEliteVipPurchaseMakesTheUserVip() {
        MainActivity main = StandIn.startLoggedIn("13911000005", "pass05");
        installAlipay();
        UserBuyVipAct buy = open(main, R.id.vip_btn, UserBuyVipAct.class);
        TextView month = buy.findViewById(R.id.tv_month);
        // A non-member sees a monthly price of ￥30 and a 购买 button.
        StandIn.waitFor(() -> month.getText().toString().equals("￥30"));
        assertEquals("购买", ((TextView) buy.findViewById(R.id.btn_vip_pay)).getText().toString());

        payByAlipay(buy);
        StandIn.waitFor(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        // A cancelled payment leaves vip at 0.
        assertEquals(0, me().vip);

        PayTask.setPaidForTest(true);
        payByAlipay(buy);
        StandIn.waitFor(() -> "你已成为精英会员".equals(dialogMessage()));
        assertEquals(1, me().vip);
        // A paid purchase sets both vip and vipStatus to 1, and the screen then offers 续费.
        assertEquals(1, me().vipStatus);
        UserBuyVipAct renew = open(main, R.id.vip_btn, UserBuyVipAct.class);
        assertEquals("续费", ((TextView) renew.findViewById(R.id.btn_vip_pay)).getText().toString());
    }

    @Test
    public void blackCardNeedsTenThousandThenIsGranted() {
        MainActivity main = StandIn.startLoggedIn("13911000006", "pass06");
        ApiServer.User me = me();
        me.vip = 1; // set-up: an elite member, who sees the black card entry
        me.vipStatus = 1;
        // 9999 is one short of the 10000 the black card needs, so applying only shows a toast and
        // the recharge button opens RechargeAct.
        StandIn.server().bill(me, 9999, "测试入账");
        UserBuyVipAct buy = open(main, R.id.vip_btn, UserBuyVipAct.class);
        UserBuySuperVipAct apply = next(buy, R.id.btn_super_vip_pay, UserBuySuperVipAct.class);
        TextView remain = apply.findViewById(R.id.tv_remain);
        StandIn.waitFor(() -> remain.getText().toString().equals("9999.00"));
        tap(apply.findViewById(R.id.btn_pay));
        assertEquals("余额达到￥10000即可申请,请先充值~~", ShadowToast.getTextOfLatestToast());
        next(apply, R.id.btn_recharge, RechargeAct.class);

        // One more credit brings the balance to 10000.00, and the apply screen is opened again
        // from the buy screen so it reloads the balance.
        StandIn.server().bill(me, 1, "测试入账");
        UserBuySuperVipAct again = next(buy, R.id.btn_super_vip_pay, UserBuySuperVipAct.class);
        StandIn.waitFor(() -> ((TextView) again.findViewById(R.id.tv_remain)).getText().toString().equals("10000.00"));
        tap(again.findViewById(R.id.btn_pay));
        StandIn.waitFor(() -> "你已成为黑卡会员，享有最高权限".equals(dialogMessage()));
        // The black card sets vip to 2.
        assertEquals(2, me.vip);
    }

    // ---- helpers ----

    private static ApiServer.User me() {
        // The uid is stored as a string and parsed here, so a user must be logged in.
        return StandIn.server().user(Integer.parseInt(Share.get().getUserUid()));
    }

    /** 我的 tab, then one of its entries; the screen it opens, set up. */
    private static <T extends Activity> T open(MainActivity main, int entry, Class<T> screen) {
        BottomNavigationBar bar = main.findViewById(R.id.bottom_navigation_bar);
        bar.selectTab(3);
        StandIn.waitFor(() -> true);
        View center = main.findFragment(MyCenterFragment.class).getView();
        tap(center.findViewById(entry));
        // StandIn.next returns the started screen of the given class, set up.
        return StandIn.next(screen);
    }

    private static <T extends Activity> T next(Activity from, int view, Class<T> screen) {
        tap(from.findViewById(view));
        return StandIn.next(screen);
    }


    /** A tap; then the main looper runs, which also lets ButterKnife take the next tap. */
    private static void tap(View view) {
        view.performClick();
        StandIn.waitFor(() -> true);
    }

    private static void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        // Registers a package with this name in the shadow package manager, so the app's installed
        // check for Alipay succeeds.
        alipay.packageName = "com.eg.android.AlipayGphone";
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    private static void payByAlipay(UserBuyVipAct buy) {
        tap(buy.findViewById(R.id.btn_vip_pay));
        // Tapping pay opens a sheet dialog; its Alipay row is chosen before its own pay button is
        // tapped.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        tap(sheet.findViewById(R.id.rl_alipay));
        tap(sheet.findViewById(R.id.btn_pay));
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog or it has no tv_msg, so waits written as
        // literal.equals(dialogMessage()) never throw.
        TextView msg = dialog == null ? null : dialog.findViewById(R.id.tv_msg);
        return msg == null ? null : msg.getText().toString();
    }
}
