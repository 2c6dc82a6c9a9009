/*
 * Drives the 发单 tab of MainActivity as a user would: fillForm() opens each row's editor screen,
 * types into it and hands its result back to main, then send() taps the send button. Whether
 * sending reaches OrderAcceptingAct or a VIP offer depends on whether vip() was set for the
 * logged-in phone. Every editor is built through Orders.open(), so close() can destroy them after
 * each test.
 */
package com.norsafen.yihuwanying.orders;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.HostGeocoder;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderAcceptingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEditContentActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEditDateAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderEditRequiredAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPlaceMarkActivity;
import com.norsafen.yihuwanying.ui.activity.orders.OrderPriceSettingAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderSelectPlaceActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuyVipAct;
import com.norsafen.yihuwanying.ui.fragment.IndexFragment;
import com.norsafen.yihuwanying.ui.fragment.OrdersFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Publishing an order from the 发单 tab. */
@RunWith(RobolectricTestRunner.class)
public class PublishOrderTest {
    static {
        // Calls StandIn.server() once when the class loads, before any test runs.
        StandIn.server();
    }

    @org.junit.After
    public void close() {
        Orders.closeAll();
    }

    @Test
    public void vipPublishesAndWaitsForSignUps() {
        // The place row's picker must receive this city; fillForm() asserts it.
        HostGeocoder.deviceAt("厦门市");
        MainActivity main = StandIn.startLoggedIn("13907000001", Orders.PW);
        Orders.vip("13907000001");
        fillForm(main);
        send(main);
        Intent intent = StandIn.started(OrderAcceptingAct.class);
        // The extras carry what fillForm() entered: content 唱歌 and the second, accepted price 300.
        assertEquals("唱歌", intent.getStringExtra("content"));
        assertEquals("300", intent.getStringExtra("price"));
    }

    @Test
    public void sendChecksEachFieldAndANonVipIsOfferedVip() {
        HostGeocoder.deviceAt("厦门市");
        MainActivity main = StandIn.startLoggedIn("13907000002", Orders.PW);
        // The app opens on the index tab, so the send button is reached only after showTab().
        assertFalse(main.findFragment(IndexFragment.class).isHidden());
        showTab(main);
        main.findViewById(R.id.send_order_btn).performClick();
        // With nothing filled in, the first check to fail is the content row.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        fillForm(main);
        send(main);
        // A non-VIP user is stopped here by a dialog whose sure_btn leads to buying VIP.
        StandIn.waitFor(() -> Orders.dialog() != null && Orders.dialog().findViewById(R.id.sure_btn) != null);
        Orders.dialog().findViewById(R.id.sure_btn).performClick();
        StandIn.started(UserBuyVipAct.class);
    }

    @Test
    public void editorsTakeAStartPastMidnightAndAStoredLongRemark() {
        // The offset below is 23:40 in ms minus ms since UTC midnight: if UTC is 10:00 (36,000,000
        // ms), it is 85,200,000 − 36,000,000 = 49,200,000 ms, i.e. 13:40, and 10:00 plus 13:40 is
        // 23:40 local.
        TimeZone zone = TimeZone.getDefault();
        // a zone in which it is now 23:40: the default start, 32 minutes on, falls on tomorrow
        TimeZone.setDefault(new SimpleTimeZone((int) ((23 * 60 + 40) * 60000L - System.currentTimeMillis() % 86400000L), "late"));
        try {
            OrderEditDateAct date = Orders.open(OrderEditDateAct.class, new Intent(App.getContext(), OrderEditDateAct.class));
            date.findViewById(R.id.next_btn).performClick();
            // Only the prefix is checked, so 00:12 or 00:13 both pass if a minute turns over
            // between setting the zone and tapping.
            assertTrue(Shadows.shadowOf(date).getResultIntent().getStringExtra("showDate").startsWith("明天  00:1"));
        } finally {
            // Restored in finally so a failing assertion cannot leave the shifted zone to later
            // tests.
            TimeZone.setDefault(zone);
        }
        Intent mark = new Intent(App.getContext(), OrderPlaceMarkActivity.class).putExtra("item", "南京路一号大楼十二层东门");
        // The 12-character stored remark comes back in et_info as its first 10 characters.
        assertEquals("南京路一号大楼十二层", Orders.text(Orders.open(OrderPlaceMarkActivity.class, mark), R.id.et_info));
    }

    static void send(MainActivity main) {
        main.findViewById(R.id.send_order_btn).performClick();
        StandIn.waitFor(() -> true);
    }

    private static OrdersFragment showTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        StandIn.waitFor(() -> true);
        return main.findFragment(OrdersFragment.class);
    }

    /** Fills the five rows through their editor screens, as a person would. */
    static OrdersFragment fillForm(MainActivity main) {
        OrdersFragment form = showTab(main);
        RecyclerView rows = form.getView().findViewById(R.id.list_view);
        edit(main, rows, 0, OrderEditContentActivity.class, a -> ((EditText) a.findViewById(R.id.et_info)).setText("唱歌"));
        // the place: the device's fix (HostGeocoder.deviceAt), then the picker posts the place back
        Orders.row(rows, 1).findViewById(R.id.content_layout).performClick();
        // The row tap only records the start; the picker is then built from the very intent main
        // sent.
        Intent pick = StandIn.started(OrderSelectPlaceActivity.class);
        assertEquals("厦门市", pick.getStringExtra("city"));
        Activity picker = Orders.open(OrderSelectPlaceActivity.class, pick);
        ((EditText) picker.findViewById(R.id.et_place)).setText("人民广场");
        picker.findViewById(R.id.next_btn).performClick();
        StandIn.waitFor(() -> true);
        // No result is handed back for the picker; the row shows the place once the looper has
        // run.
        assertEquals("人民广场", contentOf(rows, 1));
        // The date and requirement rows are confirmed with their defaults.
        edit(main, rows, 2, OrderEditDateAct.class, a -> { });
        edit(main, rows, 3, OrderEditRequiredAct.class, a -> { });
        edit(main, rows, 4, OrderPriceSettingAct.class, a -> ((EditText) a.findViewById(R.id.et_info)).setText("100"));
        // A price under 200 is refused: the editor stays open, so edit() hands no result to main.
        assertEquals("价格不能少于200元", ShadowToast.getTextOfLatestToast());
        edit(main, rows, 4, OrderPriceSettingAct.class, a -> ((EditText) a.findViewById(R.id.et_info)).setText("300"));
        assertEquals("每人300元", contentOf(rows, 4));
        return form;
    }

    private static String contentOf(RecyclerView rows, int position) {
        return ((android.widget.TextView) Orders.row(rows, position).findViewById(R.id.tv_content)).getText().toString();
    }

    private static <T extends Activity> void edit(MainActivity main, RecyclerView rows, int position, Class<T> editor, Consumer<T> input) {
        // The tap only records the start; the editor is then built from the intent main sent.
        Orders.row(rows, position).findViewById(R.id.content_layout).performClick();
        Intent intent = StandIn.started(editor);
        T screen = Orders.open(editor, intent);
        input.accept(screen);
        screen.findViewById(R.id.next_btn).performClick();
        StandIn.waitFor(() -> true);
        // An editor that refused its input is still open and has no result to deliver.
        if (screen.isFinishing()) {
            // The editor was built apart from main, so its result is passed to main by hand, with
            // the intent it was started with, as onActivityResult would receive it.
            Shadows.shadowOf(main).receiveResult(intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
            StandIn.waitFor(() -> true);
        }
    }
}
