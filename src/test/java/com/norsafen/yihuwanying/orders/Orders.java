/*
 * Lets order tests act as several users at once: user() registers and logs in a phone, session()
 * adds another login, and as() sends any Api call under a given session by swapping the stored
 * access token. service() must run for a seller before buy() can pay for it, while vip() and
 * balance() edit the server records directly. Screens built by open() stay in a static list until
 * closeAll() tears them down, and row(), dialog() and ok() drive the UI by running the main looper
 * until what they need exists.
 */
package com.norsafen.yihuwanying.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norsafen.yihuwanying.App;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.share.Share;

import com.zenviren.network.response.data.ProfessShowData;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import server.MainRoutes;
import server.ProfileEditRoutes;

/** Shared steps of the order tests: sessions of other users, the app's calls as them, screens and dialogs. */
public final class Orders {
    static final String PW = "pw1234";



    /** Gives a user money in the stand-in's own state. */
    static void balance(String phone, double amount) {
        // Edits the MainRoutes record directly, so the phone must already be registered.
        StandIn.server().bill(MainRoutes.user(phone), amount, "充值");
    }

    /** A certified 陪诊 service of the given session at the price per 2 hours, made through the app's calls; returns the seller's id. */
    static int service(UserInfoData seller, int price) {
        // Both calls run as the seller, in this order: the profession is set on the profile, then
        // the service is created.
        int kind = ProfileEditRoutes.profession("医护", "护士", "陪诊");
        ProfessShowData data = new ProfessShowData();
        data.setProfession(String.valueOf(kind));
        data.setAvatar("photo.jpg");
        data.setHistory("十年护理经验");
        Orders.<Integer>as(seller, l -> Api.get().userProfessionUpdate(App.getContext(), data, l));
        Orders.<Integer>as(seller, l -> Api.get().userServiceCreate(App.getContext(), String.valueOf(kind + 1), "2", "2", String.valueOf(price), l));
        return seller.getUser_id();
    }

    /** A one-to-one order of the seller's first service, paid from the buyer's balance through the app's call; returns its id. */
    static int buy(UserInfoData buyer, int sellerId, int price) {
        // Takes the seller's first listed service, so service() must have run for that seller;
        // with none, get(0) throws.
        String serviceId = (String) ProfileEditRoutes.services(StandIn.server().user(sellerId)).get(0).get("id");
        com.zenviren.network.response.data.PayData paid = as(buyer, l -> Api.get().orderPay(App.getContext(), serviceId, "0",
                "2小时", String.valueOf(price), "陪诊", "alipay", "1", "1", l));
        return paid.getOrder_id();
    }

    /** Registers a phone through the app's calls and logs it in; returns its session. */
    static UserInfoData user(String phone) {
        StandIn.register(phone, PW);
        return session(phone);
    }

    /** A further session of a registered phone (the app's own stays as it is). */
    static UserInfoData session(String phone) {
        return StandIn.call(l -> Api.get().login(App.getContext(), phone, PW, l));
    }

    /** Makes a user an active VIP in the stand-in's own state. */
    static void vip(String phone) {
        MainRoutes.user(phone).vip = 1;
        MainRoutes.user(phone).vipStatus = 1;
    }

    /** Runs one of the app's calls as the given session and returns what it delivered. */
    static <T> T as(UserInfoData who, Consumer<HttpOnNextListener2<T>> request) {
        // Installs the session's token for this one call and restores the saved token in finally,
        // so even a failing call leaves later app calls running as the original user.
        String token = Share.get().getAccessToken();
        Share.get().saveAccessToken(who.getAccess_token());
        try {
            return StandIn.call(request);
        } finally {
            Share.get().saveAccessToken(token);
        }
    }

    /** Publishes an order through the app's call (as OrdersFragment sends it); returns its id. */
    static int publish(UserInfoData owner, String content, String city, String price) {
        // Epoch seconds one hour from now, so the order always starts in the future.
        String start = String.valueOf(System.currentTimeMillis() / 1000 + 3600);
        Map<String, Integer> answer = as(owner, l -> Api.get().addOrderContent(App.getContext(), "-1", content, city,
                "南京路1号", "", start, "2.0", price, "0", "1", l));
        // Unboxing throws a NullPointerException if the reply has no order_id.
        return answer.get("order_id");
    }

    /**
     * Shared by all tests of a run; only closeAll() empties it.
     */
    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        opened.add(screen);
        // An already-true condition just lets queued main-looper work run, so what the screen
        // posted while starting has happened before it is returned.
        StandIn.waitFor(() -> true);
        return screen.get();
    }

    /** Destroys the screens a test opened, so their timers stop before the next test. */
    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> screen : opened) {
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException alreadyGone) {
                // finished and torn down by the test itself
            }
        }
        opened.clear();
    }

    /** Waits (running the main looper and its clock) until the row at position is laid out, and returns its view. */
    static View row(RecyclerView list, int position) {
        StandIn.waitFor(() -> {
            // Advancing the clock 400 ms each round lets delayed posts run, such as rows filled
            // after a reply.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            // The list is not laid out on its own here; measuring it 1080 wide and at most 4000
            // high, then laying it out, makes it bind every row that fits.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Dialog dialog() {
        // The latest dialog created, even if already dismissed; null if none was shown.
        return ShadowDialog.getLatestDialog();
    }

    static String dialogText() {
        // Empty when there is no dialog or no tv_msg in it, so callers can poll before the dialog
        // appears.
        TextView msg = dialog() == null ? null : dialog().findViewById(R.id.tv_msg);
        return msg == null ? "" : msg.getText().toString();
    }

    /** Taps the OK button of the shown TipsNormalDialog. */
    static void ok() {
        // Throws a NullPointerException if the latest dialog lacks this button.
        dialog().findViewById(R.id.rtv_right_ok).performClick();
        StandIn.waitFor(() -> true);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
