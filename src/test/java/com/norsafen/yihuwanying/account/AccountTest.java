/*
 * Robolectric tests of the account flows. Each one drives LoginAct's fragment steps,
 * SplashActivity, SettingActivity and WebShowActivity through real clicks and typed text, while
 * the app's requests go to the ApiServer started by StandIn. Every test uses its own phone
 * numbers, so tests sharing that server in one JVM do not collide. Every click is followed by one
 * main-looper idle. Any step that depends on a server answer waits for a visible effect, such as a
 * toast, a shown fragment or a started intent, before asserting.
 */
package com.norsafen.yihuwanying.account;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.StandIn;
import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.SplashActivity;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.activity.setting.WebShowActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.LoginAct;
import com.norsafen.yihuwanying.ui.fragment.userinfo.LoginCodeFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.LoginMobileFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.LoginPasswordFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.RegCodeFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.RegPasswordFragment;
import com.norsafen.yihuwanying.ui.fragment.userinfo.RegSubmitFragment;
import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.net.UrlConstants;
import com.zenviren.network.response.data.UserInfoData;
import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.share.Share;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import me.yokeyword.fragmentation.SupportFragment;
import rx.plugins.RxJavaErrorHandler;
import rx.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Login, registration, password reset, the terms, the service call and logout, each from the app's own screens against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static {
        // Loading the class starts the server, so the domain setting exists before later
        // Applications are created.
        StandIn.server();
    }

    /** The first test's App is made before the static block above sets the domain: do what App does with it. */
    @Before
    public void standIn() {
        UrlConstants.DOMAIN = StandIn.server().url();
        // PROTOCOL_LINK is derived from DOMAIN, so it is rebuilt after DOMAIN changes; assertTerms
        // checks that it starts with the server's URL.
        UrlConstants.PROTOCOL_LINK = UrlConstants.DOMAIN + "clause.html";
    }

    @Test
    public void rejectedAutoLoginOpensTheLoginScreen() {
        // The account exists with password right01, but the stored remember token is wrong01. The
        // splash's auto-login is therefore refused, and the login screen opens with the error
        // toast.
        StandIn.register("13905000001", "right01");
        Share.get().saveUserPhone("13905000001");
        Share.get().saveRememberToken("wrong01");
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginAct.class.getName(), next().getComponent().getClassName());
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void passwordLoginChecksTheInputAndSavesTheUser() {
        StandIn.register("13905000002", "pass0002");
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        LoginMobileFragment mobile = shown(act, LoginMobileFragment.class);
        // Three entries are tried in turn: empty, then a seven-digit number, then a valid one.
        // Each invalid entry must keep the mobile step with its own toast, and only the valid
        // number moves on.
        click(mobile, R.id.next_btn);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.edt_mobile, "1390500");
        click(mobile, R.id.next_btn);
        assertEquals("请输入有效电话号码", ShadowToast.getTextOfLatestToast());
        type(mobile, R.id.edt_mobile, "13905000002");
        click(mobile, R.id.next_btn);
        // waitShown polls, because the step after the phone entry appears only after an answer
        // arrives.
        LoginPasswordFragment password = waitShown(act, LoginPasswordFragment.class);
        click(password, R.id.next_btn);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(password, R.id.edt_password, "wrong0002");
        click(password, R.id.next_btn);
        // The wrong password is judged by the server, so the toast is awaited instead of asserted
        // right after the click.
        StandIn.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(password, R.id.edt_password, "pass0002");
        click(password, R.id.next_btn);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(act.isFinishing());
        assertEquals("13905000002", Share.get().getUserPhone());
        // the password is not kept: the next start logs in with the remember token
        assertEquals("", Share.get().getUserPassword());
        // A second start with only the saved data must reach MainActivity again and leave a
        // non-empty access token.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(Share.get().getAccessToken().isEmpty());
    }

    @Test
    public void smsLoginSendsACodeAndLogsInWithIt() {
        StandIn.register("13905000003", "pass0003");
        LoginAct act = toPasswordStep("13905000003");
        click(act.findFragment(LoginPasswordFragment.class), R.id.change_btn);
        LoginCodeFragment code = shown(act, LoginCodeFragment.class);
        click(code, R.id.next_btn);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());
        // The code stored before the request is kept so the test can prove that a new code was
        // issued.
        String before = StandIn.server().smsCode("13905000003");
        click(code, R.id.tv_get_code);
        TextView getCode = code.getView().findViewById(R.id.tv_get_code);
        // Polled until the label shows 59 seconds left, which proves the countdown is running; the
        // button must stay disabled meanwhile.
        StandIn.waitFor(() -> "重新发送(59)".equals(getCode.getText().toString()));
        assertFalse(getCode.isEnabled());
        String sent = StandIn.server().smsCode("13905000003");
        assertFalse(sent.equals(before));
        type(code, R.id.tv_verifyCode, sent);
        click(code, R.id.next_btn);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("13905000003", Share.get().getUserPhone());
        assertFalse(Share.get().getAccessToken().isEmpty());
    }

    @Test
    public void aNewNumberRegistersAndCanLogInAfterwards() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        LoginMobileFragment mobile = shown(act, LoginMobileFragment.class);
        type(mobile, R.id.edt_mobile, "13905000004");
        click(mobile, R.id.next_btn);
        RegPasswordFragment password = waitShown(act, RegPasswordFragment.class);
        // Rules are checked in order: 12345 fails the length rule, the next entry contains
        // characters outside the allowed set, and reg00004 passes.
        type(password, R.id.edt_password, "12345");
        click(password, R.id.next_btn);
        assertEquals("密码长度大于6位，小于14位", ShadowToast.getTextOfLatestToast());
        type(password, R.id.edt_password, "密码abc123");
        click(password, R.id.next_btn);
        assertEquals("密码必须是字母,数字,字符", ShadowToast.getTextOfLatestToast());
        type(password, R.id.edt_password, "reg00004");
        // Ticking the checkbox must switch the field to a visible-password input type.
        click(password, R.id.cbDisplayPassword);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                ((TextView) password.getView().findViewById(R.id.edt_password)).getInputType());
        click(password, R.id.next_btn);
        RegCodeFragment code = shown(act, RegCodeFragment.class);
        click(code, R.id.tv_get_code);
        StandIn.waitFor(() -> StandIn.server().smsCode("13905000004") != null);
        String sent = StandIn.server().smsCode("13905000004");
        // Picks a code that surely differs from the one sent: 111111 when the sent code happens to
        // be 000000, otherwise 000000.
        type(code, R.id.tv_verifyCode, sent.equals("000000") ? "111111" : "000000");
        click(code, R.id.next_btn);
        StandIn.waitFor(() -> "验证码无效".equals(ShadowToast.getTextOfLatestToast()));
        type(code, R.id.tv_verifyCode, sent);
        click(code, R.id.next_btn);
        RegSubmitFragment submit = waitShown(act, RegSubmitFragment.class);
        type(submit, R.id.edt_nickname, "小新");
        click(submit, R.id.tv_female);
        click(submit, R.id.tv_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so updateDate(1995, 4, 6) means 6 May and the field
        // must read 1995-05-06.
        date.updateDate(1995, 4, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandIn.waitFor(() -> true);
        assertEquals("1995-05-06", ((TextView) submit.getView().findViewById(R.id.tv_birthday)).getText().toString());
        click(submit, R.id.next_btn);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("小新", Share.get().getUserNickname());
        assertEquals("", Share.get().getUserPassword());
        // The new account must also log in directly through Api with the chosen password.
        assertTrue(login("13905000004", "reg00004"));
    }

    @Test
    public void forgotPasswordFromTheLoginScreenSetsANewOne() {
        StandIn.register("13905000005", "old00005");
        LoginAct act = toPasswordStep("13905000005");
        click(act.findFragment(LoginPasswordFragment.class), R.id.tv_forget);
        // After the reset, the new password must succeed and the old one must fail.
        resetPassword(act, "13905000005", "new00005");
        assertTrue(act.isFinishing());
        assertEquals("", Share.get().getUserPassword());
        assertTrue(login("13905000005", "new00005"));
        assertFalse(login("13905000005", "old00005"));
    }

    @Test
    public void forgotPasswordFromSettingsClosesTheOldScreens() {
        MainActivity main = StandIn.startLoggedIn("13905000006", "old00006");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.rl_forget).performClick();
        // Settings opens LoginAct with from set to forget; building LoginAct from that same intent
        // runs it in forget mode.
        Intent forget = next();
        assertEquals("forget", forget.getStringExtra("from"));
        LoginAct act = Robolectric.buildActivity(LoginAct.class, forget).setup().get();
        resetPassword(act, "13905000006", "new00006");
        // A completed reset must also finish MainActivity and SettingActivity, which were behind
        // it.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertTrue(login("13905000006", "new00006"));
    }

    @Test
    public void backingOutOfForgotPasswordLetsANewNumberRegister() {
        StandIn.register("13905000007", "pass0007");
        LoginAct act = toPasswordStep("13905000007");
        click(act.findFragment(LoginPasswordFragment.class), R.id.tv_forget);
        // Backing out of the forget-mode code step and then the password step returns to the phone
        // step. A new number entered there must take the register path, and LoginAct must hold the
        // newly typed password.
        click(shown(act, RegCodeFragment.class), R.id.iv_back);
        click(shown(act, LoginPasswordFragment.class), R.id.iv_back);
        LoginMobileFragment mobile = shown(act, LoginMobileFragment.class);
        type(mobile, R.id.edt_mobile, "13905000017");
        click(mobile, R.id.next_btn);
        RegPasswordFragment password = waitShown(act, RegPasswordFragment.class);
        type(password, R.id.edt_password, "pass0017");
        click(password, R.id.next_btn);
        shown(act, RegCodeFragment.class);
        assertEquals("pass0017", act.getPassword());
    }

    @Test
    public void aRebuiltLoginScreenKeepsItsStepsAndItsCountdownsEndWithIt() {
        StandIn.register("13905000009", "pass0009");
        // recreate() destroys and rebuilds the activity; the test uses the rebuilt instance, whose
        // fragment steps must still be found and work.
        ActivityController<LoginAct> screen = Robolectric.buildActivity(LoginAct.class).setup().recreate();
        LoginAct act = screen.get();
        LoginMobileFragment mobile = shown(act, LoginMobileFragment.class);
        type(mobile, R.id.edt_mobile, "13905000009");
        click(mobile, R.id.next_btn);
        click(waitShown(act, LoginPasswordFragment.class), R.id.change_btn);
        LoginCodeFragment code = shown(act, LoginCodeFragment.class);
        click(code, R.id.tv_get_code);
        StandIn.waitFor(() -> "重新发送(59)".equals(((TextView) code.getView().findViewById(R.id.tv_get_code)).getText().toString()));
        // The test returns to the password step while the login-code countdown runs, then enters
        // forget mode and starts a second countdown. Two countdowns are therefore running when the
        // screen is destroyed.
        click(code, R.id.tv_chage_password);
        click(shown(act, LoginPasswordFragment.class), R.id.tv_forget);
        RegCodeFragment reset = shown(act, RegCodeFragment.class);
        click(reset, R.id.tv_get_code);
        StandIn.waitFor(() -> "重新发送(59)".equals(((TextView) reset.getView().findViewById(R.id.tv_get_code)).getText().toString()));
        List<Throwable> errors = new ArrayList<>(); // what the countdowns' subscribers throw, e.g. on unbound views
        // Collects errors reported through the Rx plugins; the reset in finally removes the
        // handler even when destroy throws, so later tests are unaffected.
        RxJavaPlugins.getInstance().registerErrorHandler(new RxJavaErrorHandler() {
            @Override
            public void handleError(Throwable e) {
                errors.add(e);
            }
        });
        try {
            screen.pause().stop().destroy();
            // Two seconds of main-looper time after destroy let pending timed work, such as
            // countdown ticks, run while the handler is listening.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        } finally {
            RxJavaPlugins.getInstance().reset();
        }
        assertEquals(new ArrayList<>(), errors);
    }

    @Test
    public void theTermsOpenFromSplashAndLoginAndAreServed() throws Exception {
        // Both entry points must open WebShowActivity on PROTOCOL_LINK; the page is then fetched
        // over HTTP and must answer 200 with the terms text.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.tv_user_right).performClick();
        assertTerms(next());
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        click(shown(act, LoginMobileFragment.class), R.id.tv_right);
        assertTerms(next());
        HttpURLConnection page = (HttpURLConnection) new URL(UrlConstants.PROTOCOL_LINK).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("用户协议"));
        }
    }

    @Test
    public void customerServiceIsDialledAfterThePermission() {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        LoginMobileFragment mobile = shown(act, LoginMobileFragment.class);
        type(mobile, R.id.edt_mobile, "13905000010");
        click(mobile, R.id.next_btn);
        RegPasswordFragment password = waitShown(act, RegPasswordFragment.class);
        type(password, R.id.edt_password, "pass0010");
        click(password, R.id.next_btn);
        // Confirming the customer-service dialog must first request CALL_PHONE. Only after the
        // grant is fed back may the ACTION_CALL intent with the tel: URI start.
        click(shown(act, RegCodeFragment.class), R.id.tv_call_kefu);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView msg = dialog.findViewById(R.id.tv_msg);
        assertEquals("拨打客服电话4000000000\n可获取验证码", msg.getText().toString());
        dialog.findViewById(R.id.rtv_right_ok).performClick();
        StandIn.waitFor(() -> true);
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(act).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, request.requestedPermissions[0]);
        // Granting on the shadow application before the callback means any permission check made
        // afterwards also passes.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        act.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // This intent has no component, which is why next() also accepts ACTION_CALL.
        Intent call = next();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:4000000000", call.getDataString());
    }

    @Test
    public void logOutClearsTheUserAndShowsLogin() {
        MainActivity main = StandIn.startLoggedIn("13905000008", "pass0008");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn).performClick();
        // Logout must start LoginAct, finish both older screens, clear the stored phone and leave
        // EMClient with no current user.
        assertEquals(LoginAct.class.getName(), next().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals("", Share.get().getUserPhone());
        assertEquals(null, EMClient.getInstance().getCurrentUser());
        // a request made without a context still hears the re-login answer
        AtomicReference<BaseResponse> failed = new AtomicReference<>();
        Api.get().userProfile(null, false, new HttpOnNextListener2<UserProfileData>() {
            @Override
            public void onNext(UserProfileData data) {
            }

            @Override
            public void onFail(BaseResponse response) {
                failed.set(response);
            }
        });
        StandIn.waitFor(() -> failed.get() != null);
        // Sent after logout, userProfile must fail with result 18001005.
        assertEquals(18001005, failed.get().getResult());
    }

    // ---- helpers ----

    /** Code step (forget mode) → password step, whose button must read 确定 → MainActivity. */
    private static void resetPassword(LoginAct act, String phone, String newPassword) {
        RegCodeFragment code = shown(act, RegCodeFragment.class);
        click(code, R.id.tv_get_code);
        // The tip ending with the phone shows that the code request returned before the code is
        // read from the server.
        StandIn.waitFor(() -> ((TextView) code.getView().findViewById(R.id.tv_code_tip)).getText().toString().endsWith(phone));
        type(code, R.id.tv_verifyCode, StandIn.server().smsCode(phone));
        click(code, R.id.next_btn);
        RegPasswordFragment password = waitShown(act, RegPasswordFragment.class);
        TextView next = password.getView().findViewById(R.id.next_btn);
        // In forget mode the password step's button reads 确定, which tells it apart from
        // registration.
        assertEquals("确定", next.getText().toString());
        type(password, R.id.edt_password, newPassword);
        click(password, R.id.next_btn);
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("修改密码成功~", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Leaves LoginAct on the password step for a phone that is already registered.
     */
    private static LoginAct toPasswordStep(String phone) {
        LoginAct act = Robolectric.buildActivity(LoginAct.class).setup().get();
        LoginMobileFragment mobile = shown(act, LoginMobileFragment.class);
        type(mobile, R.id.edt_mobile, phone);
        click(mobile, R.id.next_btn);
        waitShown(act, LoginPasswordFragment.class);
        return act;
    }

    /**
     * Logs in through Api, not the screens. onFail counts as false, and the poll waits until
     * either callback has run.
     */
    private static boolean login(String phone, String password) {
        AtomicReference<Boolean> ok = new AtomicReference<>();
        Api.get().login(RuntimeEnvironment.getApplication(), phone, password, new HttpOnNextListener2<UserInfoData>() {
            @Override
            public void onNext(UserInfoData data) {
                ok.set(true);
            }

            @Override
            public void onFail(BaseResponse response) {
                ok.set(false);
            }
        });
        StandIn.waitFor(() -> ok.get() != null);
        return ok.get();
    }

    /**
     * Checks the intent's link and also that the web view actually loaded it.
     */
    private static void assertTerms(Intent intent) {
        assertEquals(WebShowActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(UrlConstants.PROTOCOL_LINK, intent.getStringExtra("link"));
        assertTrue(UrlConstants.PROTOCOL_LINK.startsWith(StandIn.server().url()));
        WebShowActivity web = Robolectric.buildActivity(WebShowActivity.class, intent).setup().get();
        assertEquals(UrlConstants.PROTOCOL_LINK,
                Shadows.shadowOf((android.webkit.WebView) web.findViewById(R.id.wallet_webView)).getLastLoadedUrl());
    }

    /** The next activity the app starts (other intents, e.g. to system screens, are passed over). */
    private static Intent next() {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> next = new AtomicReference<>();
        StandIn.waitFor(() -> {
            // Unlike StandIn.started, this accepts any intent with a component, plus the
            // component-less CALL intent; the intents it skips are removed from the queue.
            for (Intent i = app.getNextStartedActivity(); i != null && next.get() == null; i = app.getNextStartedActivity()) {
                if (i.getComponent() != null || "android.intent.action.CALL".equals(i.getAction())) next.set(i);
            }
            return next.get() != null;
        });
        return next.get();
    }

    private static <T extends SupportFragment> T shown(LoginAct act, Class<T> type) {
        T fragment = act.findFragment(type);
        assertNotNull(fragment);
        // The failure message names the fragment class that is hidden.
        assertFalse(type.getSimpleName() + " is hidden", fragment.isHidden());
        return fragment;
    }

    private static <T extends SupportFragment> T waitShown(LoginAct act, Class<T> type) {
        // findFragment must already return the fragment; only its hidden state is polled.
        StandIn.waitFor(() -> !act.findFragment(type).isHidden());
        return shown(act, type);
    }

    private static void click(Fragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // waitFor(() -> true) idles the main looper once, so work posted by the click runs before
        // the next assertion.
        StandIn.waitFor(() -> true);
    }

    /**
     * Only sets the text and does not idle the looper; the following click does that.
     */
    private static void type(Fragment fragment, int id, String text) {
        ((TextView) fragment.getView().findViewById(id)).setText(text);
    }
}
