/*
 * Follows orders after payment under Robolectric. Api calls made as other users set up buyers,
 * sellers and orders, while the logged-in user acts through my orders, the evaluation screen, the
 * grab list and a user's reviews. Balances are read back through MainRoutes to check money moving
 * between the two sides. myOrders reaches my orders through the 我的 tab that myTab selects, and
 * reviews opens AllEvaluateAct and waits for its header, so assertions only run on loaded lists.
 * Each test uses its own phone numbers, so the tests can share the server.
 */
package com.norsafen.yihuwanying.orders;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.HostGeocoder;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.orders.AllEvaluateAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEvaluateAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderMyListAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderRobListAct;
import com.willy.ratingbar.ScaleRatingBar;
import com.zenviren.network.net.Api;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import server.MainRoutes;

import static org.junit.Assert.assertEquals;

/** My orders and their actions, evaluating, grabbing orders, a user's reviews. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    static {
        // Called at class load, ahead of every test of the class.
        StandIn.server();
    }

    @org.junit.After
    public void close() {
        // Closes what each test opened, so the next one starts without this test's screens.
        Orders.closeAll();
    }

    @Test
    public void sellerAgreesToAPaidOrder() {
        UserInfoData buyer = Orders.user("13908000001");
        // The buyer needs 1000 on the balance to pay for the 300 order bought below.
        Orders.balance("13908000001", 1000);
        MainActivity main = StandIn.startLoggedIn("13908000002", Orders.PW);
        int seller = Orders.service(Orders.session("13908000002"), 300);
        RecyclerView list = myOrders(main);
        // Before any purchase, row 0 is the empty-list placeholder rather than an order.
        assertEquals("暂无订单，试试发单吧", text(Orders.row(list, 0), R.id.tv_base_empty));
        Orders.buy(buyer, seller, 300);
        // My orders is reopened so that it lists the order bought after the first load.
        list = myOrders(main);
        assertEquals("待同意", text(Orders.row(list, 0), R.id.tv_status));
        Orders.row(list, 0).findViewById(R.id.order_agree_btn).performClick();
        // A final copy of list, since list is reassigned above and a lambda can only capture
        // effectively final locals.
        RecyclerView rows = list;
        StandIn.waitFor(() -> "进行中".equals(text(Orders.row(rows, 0), R.id.tv_status)));
    }

    @Test
    public void buyerFinishesOneOrderAndCancelsAnother() {
        UserInfoData seller = Orders.user("13908000003");
        // The seller offers a 300 service; the buyer buys it twice, and only the first order is
        // accepted.
        int sellerId = Orders.service(seller, 300);
        MainActivity main = StandIn.startLoggedIn("13908000004", Orders.PW);
        Orders.balance("13908000004", 1000);
        UserInfoData me = Orders.session("13908000004");
        int first = Orders.buy(me, sellerId, 300);
        Orders.<Integer>as(seller, l -> Api.get().orderOTOAccept(App.getContext(), String.valueOf(first), l));
        Orders.buy(me, sellerId, 300);
        RecyclerView list = myOrders(main);
        // Row 1 is the first, accepted order, which offers finish; row 0 is the second, unaccepted
        // one, which still offers cancel.
        Orders.row(list, 1).findViewById(R.id.order_finish_btn).performClick();
        assertEquals("完成后订单金额将转入对方账户", Orders.dialogText());
        Orders.ok();
        StandIn.waitFor(() -> "已完成".equals(text(Orders.row(list, 1), R.id.tv_status)));
        // Finishing moves that order's 300 to the seller.
        assertEquals(300, MainRoutes.user("13908000003").balance, 0.001);
        Orders.row(list, 0).findViewById(R.id.cancel_btn).performClick();
        Orders.ok();
        StandIn.waitFor(() -> "已取消".equals(text(Orders.row(list, 0), R.id.tv_status)));
        // The buyer paid 300 twice from 1000, leaving 400, and the cancelled order's 300 comes
        // back: 400 + 300 = 700.
        assertEquals(700, MainRoutes.user("13908000004").balance, 0.001);
    }

    @Test
    public void evaluatingAFinishedOrderShowsTheCommentAndTheReview() {
        UserInfoData seller = Orders.user("13908000005");
        int sellerId = Orders.service(seller, 300);
        MainActivity main = StandIn.startLoggedIn("13908000006", Orders.PW);
        Orders.balance("13908000006", 1000);
        String order = String.valueOf(Orders.buy(Orders.session("13908000006"), sellerId, 300));
        Orders.<Integer>as(seller, l -> Api.get().orderOTOAccept(App.getContext(), order, l));
        // The buyer confirms the accepted order, after which my orders offers the comment button
        // on it.
        StandIn.<Integer>call(l -> Api.get().orderConfirm(App.getContext(), order, String.valueOf(sellerId), l));
        RecyclerView list = myOrders(main);
        Orders.row(list, 0).findViewById(R.id.order_comment_btn).performClick();
        OrderEvaluateAct evaluate = Orders.open(OrderEvaluateAct.class, StandIn.started(OrderEvaluateAct.class));
        ScaleRatingBar stars = evaluate.findViewById(R.id.rb_evaluate);
        // The bar is measured and laid out by hand so that it has a width; the touch at 70% of
        // that width then picks a rating the screen labels 非常满意.
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        stars.layout(0, 0, stars.getMeasuredWidth(), stars.getMeasuredHeight());
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, stars.getWidth() * 0.7f, 1, 0));
        assertEquals("非常满意", Orders.text(evaluate, R.id.tv_tips));
        evaluate.findViewById(R.id.btn_submit).performClick();
        // Submitting without text is refused with this toast.
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        ((EditText) evaluate.findViewById(R.id.et_info)).setText("很专业");
        StandIn.waitFor(() -> true); // ButterKnife lets the next click through only after the looper ran
        int toasts = ShadowToast.shownToastCount();
        evaluate.findViewById(R.id.btn_submit).performClick();
        // Waits for a toast newer than the count taken just before the click, which is the 评价成功
        // answer.
        StandIn.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        RecyclerView again = myOrders(main);
        assertEquals("很专业", text(Orders.row(again, 0), R.id.tv_comment));
        // In the reviews list, row 0 is a header with the count and row 1 is the first review.
        RecyclerView reviews = reviews(sellerId);
        assertEquals("1人评分", text(Orders.row(reviews, 0), R.id.tv_comment));
        assertEquals("很专业", text(Orders.row(reviews, 1), R.id.tv_content));
    }

    @Test
    public void aUsersReviewsShowAverageAndCountOrNone() {
        UserInfoData seller = Orders.user("13908000007");
        int sellerId = Orders.service(seller, 300);
        StandIn.startLoggedIn("13908000008", Orders.PW);
        // With no reviews yet, the header's empty view is shown.
        assertEquals(View.VISIBLE, Orders.row(reviews(sellerId), 0).findViewById(R.id.rl_no_order_main).getVisibility());
        Orders.balance("13908000008", 1000);
        UserInfoData me = Orders.session("13908000008");
        // Two orders are bought, accepted, confirmed and rated 5 and 3, so the header should show
        // (5 + 3) / 2 = 4.0 over 2 ratings.
        for (String score : new String[]{"5", "3"}) {
            String order = String.valueOf(Orders.buy(me, sellerId, 300));
            Orders.<Integer>as(seller, l -> Api.get().orderOTOAccept(App.getContext(), order, l));
            StandIn.<Integer>call(l -> Api.get().orderConfirm(App.getContext(), order, String.valueOf(sellerId), l));
            StandIn.<Integer>call(l -> Api.get().sendComment(App.getContext(), "好", score, order, String.valueOf(sellerId), l));
        }
        View header = Orders.row(reviews(sellerId), 0);
        assertEquals("4.0", text(header, R.id.tv_average));
        assertEquals("2人评分", text(header, R.id.tv_comment));
        assertEquals(View.GONE, header.findViewById(R.id.rl_no_order_main).getVisibility());
    }

    @Test
    public void grabbingAnOpenOrderOfTheCityAndCallingService() {
        UserInfoData owner = Orders.user("13908000010"), other = Orders.user("13908000012");
        Orders.vip("13908000010");
        // Both orders are posted in 泉州市 by a vip owner; the second one is taken when the owner
        // chooses the other user, who grabbed it.
        int open = Orders.publish(owner, "打球", "泉州市", "300");
        int taken = Orders.publish(owner, "爬山", "泉州市", "300");
        Orders.<Integer>as(other, l -> Api.get().orderGrab(App.getContext(), String.valueOf(taken), l));
        Orders.<java.util.Map<String, String>>as(owner, l -> Api.get().chooseUserCom(App.getContext(), String.valueOf(taken), String.valueOf(other.getUser_id()), l));
        HostGeocoder.deviceAt("泉州市");
        MainActivity main = StandIn.startLoggedIn("13908000011", Orders.PW);
        // The wait lets the stored city become 泉州市 before the grab list opens.
        StandIn.waitFor(() -> "泉州市".equals(Share.get().getBaiduCity()));
        myTab(main).findViewById(R.id.order_rob_btn).performClick();
        OrderRobListAct rob = Orders.open(OrderRobListAct.class, StandIn.started(OrderRobListAct.class));
        RecyclerView list = rob.findViewById(R.id.recyclerView);
        // Row 0 is the taken 爬山 order and row 1 the open 打球 one.
        assertEquals("打球", text(Orders.row(list, 1), R.id.tv_content));
        Orders.row(list, 1).findViewById(R.id.tv_rob).performClick();
        StandIn.waitFor(() -> "已参抢".equals(text(Orders.row(list, 1), R.id.tv_rob)));
        // A second tap on an order already grabbed only shows this toast.
        Orders.row(list, 1).findViewById(R.id.tv_rob).performClick();
        assertEquals("您已参与抢单，请等待结果", ShadowToast.getTextOfLatestToast());
        Orders.row(list, 0).findViewById(R.id.tv_rob).performClick();
        assertEquals("该订单已被抢", ShadowToast.getTextOfLatestToast());

        rob.findViewById(R.id.next_btn).performClick();
        Orders.ok();
        // The permission result is handed to the activity directly, with request code 1001 and a
        // denial.
        rob.onRequestPermissionsResult(1001, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("你即将拨打客服电话", ((TextView) Orders.dialog().findViewById(R.id.tv_title)).getText().toString()); // no location dialog
        // Once CALL_PHONE is granted, the same two taps go on to start a call.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        rob.findViewById(R.id.next_btn).performClick();
        Orders.ok();
        // Polls the started activities until one with ACTION_CALL appears; earlier started intents
        // are consumed on the way.
        StandIn.waitFor(() -> {
            Intent call = Shadows.shadowOf(rob).getNextStartedActivity();
            return call != null && Intent.ACTION_CALL.equals(call.getAction());
        });
    }

    /**
     * Selects the fourth bottom tab, runs the looper once so it shows, and returns the root view
     * that holds the my_orderlist entry.
     */
    private static View myTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        StandIn.waitFor(() -> true);
        return main.findViewById(R.id.my_orderlist).getRootView();
    }

    /** Opens my orders from the 我的 tab and returns its list once loaded. */
    private static RecyclerView myOrders(MainActivity main) {
        myTab(main).findViewById(R.id.my_orderlist).performClick();
        Activity orders = Orders.open(OrderMyListAct.class, StandIn.started(OrderMyListAct.class));
        return orders.findViewById(R.id.recyclerView);
    }

    /**
     * Opens AllEvaluateAct for the user and returns its list once the header shows a 人评分 count.
     */
    private static RecyclerView reviews(int user) {
        Intent intent = new Intent(App.getContext(), AllEvaluateAct.class);
        intent.putExtra("profile_user_id", String.valueOf(user));
        RecyclerView list = Orders.open(AllEvaluateAct.class, intent).findViewById(R.id.recyclerView);
        StandIn.waitFor(() -> text(Orders.row(list, 0), R.id.tv_comment).endsWith("人评分")); // the header shows the answer
        return list;
    }

    /**
     * Throws ClassCastException if the view with that id is not a TextView, and
     * NullPointerException if the row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
