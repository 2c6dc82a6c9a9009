/*
 * Helpers that drive the app end to end under Robolectric against an ApiServer running in the same
 * JVM. server starts that server once and points the app's domain at it. call, register and
 * startLoggedIn go through the app's own Api calls, while started, next and edit take intents from
 * the shadow application's queue and build the screens they name. Every wait goes through waitFor,
 * which polls while idling the main looper, because requests answer on Rx threads and post back to
 * it.
 */
package com.norsafen.yihuwanying;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.os.Looper;

import com.luck.picture.lib.PictureSelectorActivity;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.net.UrlConstants;
import com.zenviren.network.response.data.CaptchaData;
import com.zenviren.network.response.data.UserInfoData;

import com.norsafen.yihuwanying.ui.MainActivity;
import com.norsafen.yihuwanying.ui.SplashActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.utils.QiniuUploads;
import com.norsafen.yihuwanying.widgets.dialog.PickPictureDialog;
import com.norsafen.yihuwanying.widgets.dialog.UpdataDialog;
import com.zenviren.network.share.Share;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import rx.plugins.RxJavaHooks;
import server.ApiServer;

/**
 * The stand-in API server for the tests: one per test JVM, on a free loopback port; the app is
 * pointed at it through App's domain setting, which must be set before the app starts, so each
 * test class calls {@link #server()} in a static initializer.
 */
public final class StandIn {
    /**
     * Created once per JVM under the class lock of server() and never stopped here.
     */
    private static ApiServer server;

    public static synchronized ApiServer server() {
        if (server == null) {
            try {
                // Port 0 asks the system for any free port.
                server = new ApiServer(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            server.start();
            System.setProperty(App.DOMAIN_SETTING, server.url());
            // the first test's Application may have been made before this ran
            UrlConstants.DOMAIN = server.url();
        }
        return server;
    }

    /** Registers a phone through the app's calls, with the SMS code the stand-in sent. */
    public static UserInfoData register(String phone, String password) {
        // The captcha request must come first: it makes the server issue the SMS code that smsCode
        // returns for the register call.
        StandIn.<CaptchaData>call(l -> Api.get().getCaptcha(App.getContext(), phone, "1", l));
        return StandIn.<UserInfoData>call(l -> Api.get().register(App.getContext(), "nick", password, phone, server().smsCode(phone), "", "", "1", l));
    }

    /** Runs one of the app's calls and waits for what it delivers. */
    public static <T> T call(Consumer<HttpOnNextListener2<T>> request) {
        // Only onNext is overridden. A failed call, or one delivering null, therefore leaves
        // answer empty, and waitFor fails with a timeout after ten seconds.
        AtomicReference<T> answer = new AtomicReference<>();
        request.accept(new HttpOnNextListener2<T>() {
            @Override
            public void onNext(T data) {
                answer.set(data);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /**
     * The app's start for a registered user: registers the phone, stores it and its remember token as a past login, runs
     * SplashActivity (whose auto-login answers from the stand-in) and returns the MainActivity it
     * opens, set up.
     */
    public static MainActivity startLoggedIn(String phone, String password) {
        // The token and phone are stored before SplashActivity is built, because the splash reads
        // them when it starts.
        Share.get().saveRememberToken(register(phone, password).getRemember_token());
        Share.get().saveUserPhone(phone);
        Robolectric.buildActivity(SplashActivity.class).setup();
        return next(MainActivity.class);
    }

    /**
     * Waits for the app to start a screen of this class and returns its intent: the
     * started-activity queue is the app's, so starts of other screens are passed over.
     */
    public static Intent started(Class<?> screen) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        AtomicReference<Intent> found = new AtomicReference<>();
        waitFor(() -> {
            // Each getNextStartedActivity call removes one intent from the queue, so intents for
            // other classes, and those with no component, are consumed. The loop stops at the
            // first match and leaves later intents queued.
            for (Intent i; found.get() == null && (i = app.getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found.set(i);
            }
            return found.get() != null;
        });
        return found.get();
    }

    /** The started screen of this class, set up. */
    public static <T extends Activity> T next(Class<T> screen) {
        // Building from the started intent gives the activity the extras the app set. waitFor(()
        // -> true) only idles the main looper once, so work posted during setup runs.
        T activity = Robolectric.buildActivity(screen, started(screen)).setup().get();
        waitFor(() -> true);
        return activity;
    }

    /** Opens the screen of this class the caller started for a result, lets the work act on it, and hands its result back. */
    public static <T extends Activity> void edit(Activity caller, Class<T> cls, Consumer<T> work) {
        // The same intent is later passed to receiveResult, so the result is tied to the request
        // the caller made.
        Intent intent = started(cls);
        T editor = Robolectric.buildActivity(cls, intent).setup().get();
        waitFor(() -> true);
        work.accept(editor);
        // Only a finished editor reports a result; if work leaves it open, the caller receives
        // nothing.
        if (editor.isFinishing()) {
            Shadows.shadowOf(caller).receiveResult(intent, Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
            waitFor(() -> true);
        }
    }

    /** On the picker the caller opened: ticks the first file and confirms. */
    public static void pickFirst(Activity caller) {
        edit(caller, PictureSelectorActivity.class, picker -> {
            // find returns null when the list or the 确定 button is missing, and the call on it then
            // throws.
            find(picker.getWindow().getDecorView(), ListView.class, null).setItemChecked(0, true);
            find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
            // Waiting for the picker to finish lets edit see isFinishing and deliver the result.
            waitFor(picker::isFinishing);
        });
    }

    /** On a profile page: taps ⋯ until the report/block menu shows (the page makes it on the block-state answer) and returns it. */
    public static Dialog menu(MyUserInfoActivity page) {
        // The click repeats on every poll because the menu appears only after the block-state
        // answer arrives.
        waitFor(() -> {
            page.findViewById(R.id.iv_more).performClick();
            waitFor(() -> true);
            return ShadowDialog.getLatestDialog() instanceof PickPictureDialog && ShadowDialog.getLatestDialog().isShowing();
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Runs the upload step with uploads sent to a port nothing listens on, as on a network error, then the retry
     * with the stand-in again. An exception that ends a thread meanwhile (on a device, the app) fails the test.
     */
    public static void failThenRetry(Runnable step, Runnable retry) {
        // This property must already be set, because the finally block below restores it and
        // setProperty rejects null.
        String host = System.getProperty(QiniuUploads.UPLOAD_SETTING);
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        AtomicReference<Throwable> crash = new AtomicReference<>();
        // The handler is replaced by one that only records the throwable, and the original is
        // restored in the outer finally even when step or retry throws.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crash.set(e));
        // The socket only reserves a free port; try-with-resources closes it at once, so nothing
        // listens there while the step runs.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(QiniuUploads.UPLOAD_SETTING, "127.0.0.1:" + closed.getLocalPort() + "/qiniu/up");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            try {
                step.run();
            } finally {
                // The real address is restored before retry, whether or not step threw.
                System.setProperty(QiniuUploads.UPLOAD_SETTING, host);
            }
            retry.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // Reached only when step and retry both returned normally, and after the original handler
        // is back in place.
        if (crash.get() != null) throw new AssertionError("the failed upload crashed the app", crash.get());
    }

    /** Waits until the latest dialog is an upload's progress dialog, closed again. */
    public static void uploadEnded() {
        // Checking both the type and the closed state keeps the wait going while the dialog still
        // shows.
        StandIn.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdataDialog && !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Counts the app's requests, which run on Rx threads, until each has posted its answer;
     * counting stops with {@code RxJavaHooks.setOnScheduleAction(null)}.
     */
    public static AtomicInteger pendingRequests() {
        AtomicInteger requests = new AtomicInteger();
        // Every scheduled Rx action is wrapped. The count rises when the action is scheduled and
        // falls in finally after it runs, so it is back to 0 once all work has finished, including
        // work that threw. Any previous hook is replaced.
        RxJavaHooks.setOnScheduleAction(action -> {
            requests.incrementAndGet();
            return () -> {
                try {
                    action.call();
                } finally {
                    requests.decrementAndGet();
                }
            };
        });
        return requests;
    }

    /** The first view of this class (and text, when given) under the root. */
    public static <V extends View> V find(View root, Class<V> cls, String text) {
        // The root is tested before its children, depth-first. With text given, the match is cast
        // to TextView, so cls must then be a TextView type.
        if (cls.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), cls, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The condition is checked before every idle, so one that already holds costs only the
        // single idle at the end.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            try {
                // The sleep gives background threads time to post their answers between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
