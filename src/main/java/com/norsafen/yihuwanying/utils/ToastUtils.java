/*
 * Shows a short toast with the application context from any thread, replacing whichever toast it
 * showed last.
 */
package com.norsafen.yihuwanying.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.norsafen.yihuwanying.App;

/**
 * 全局 Toast（使用 App 的 Context，可在任意线程调用）
 */
public class ToastUtils {
    private static Toast sToast;

    public static void showToast(final String msg) {
        // Empty or null messages, and calls made while there is no application context, are
        // dropped silently.
        if (TextUtils.isEmpty(msg) || App.getContext() == null) {
            return;
        }
        // Off the main thread, the call re-posts itself through MainLooper and returns, so sToast
        // is only ever touched on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MainLooper.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        // Cancelling the previous toast lets rapid calls show the newest message at once instead
        // of queuing behind the old one.
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT);
        sToast.show();
    }
}
