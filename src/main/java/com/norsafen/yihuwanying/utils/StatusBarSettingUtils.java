/*
 * Makes the status bar translucent so content draws behind it. It then sizes a placeholder view to
 * the status bar height, so the layout below starts clear of the bar.
 */
package com.norsafen.yihuwanying.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 沉浸式状态栏：状态栏透明，占位 View 的高度设为状态栏高度
 */
public class StatusBarSettingUtils {

    public static void setStatusBar(Activity activity, View statusBarView) {
        // FLAG_TRANSLUCENT_STATUS exists only from KitKat (API 19). Older versions keep an opaque
        // bar but still have the placeholder sized.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        if (statusBarView != null) {
            ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
            // A view without layout params, for example one not yet added to a parent, is left
            // unsized.
            if (lp != null) {
                lp.height = getStatusBarHeight(activity);
                statusBarView.setLayoutParams(lp);
            }
        }
    }

    public static int getStatusBarHeight(Activity activity) {
        // Looks up the framework dimension by name. If the lookup returns 0, the height is 0 and
        // the placeholder collapses.
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }
}
