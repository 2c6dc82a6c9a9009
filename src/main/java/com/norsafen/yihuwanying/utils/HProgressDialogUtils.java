/*
 * Keeps at most one horizontal progress dialog in a static field. showHorizontalProgressDialog
 * replaces any existing one, setProgress updates it on a 0–100 scale, and cancel dismisses it and
 * forgets it.
 */
package com.norsafen.yihuwanying.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 水平进度条对话框（下载进度）
 */
public class HProgressDialogUtils {
    private static ProgressDialog sDialog;

    public static void showHorizontalProgressDialog(Context context, String title, boolean cancelable) {
        // Dismissing the previous dialog first keeps only one on screen and drops the reference to
        // the old one.
        cancel();
        sDialog = new ProgressDialog(context);
        sDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        sDialog.setTitle(title);
        // Callers pass whole percentages: setProgress(45) fills 45 of 100.
        sDialog.setMax(100);
        sDialog.setCancelable(cancelable);
        sDialog.setCanceledOnTouchOutside(false);
        sDialog.show();
    }

    public static void setProgress(int progress) {
        // Calls before any show or after cancel are ignored.
        if (sDialog != null) {
            sDialog.setProgress(progress);
        }
    }

    public static void cancel() {
        if (sDialog != null) {
            if (sDialog.isShowing()) {
                sDialog.dismiss();
            }
            sDialog = null;
        }
    }
}
