/*
 * Keeps at most one progress dialog app-wide in an enum singleton. Showing a new dialog always
 * dismisses the old one first, and dismiss clears the shared reference, so a later call starts
 * clean.
 */
package com.zenviren.network.manage;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The one progress dialog shown while a request runs.
 */
public enum DialogManager {
    INSTANCE;

    private ProgressDialog mDialog;

    public void showProgressDialog(Context context, String message) {
        // Runs before the Activity check, so a call with an unusable context still removes the
        // earlier dialog.
        dismiss();
        // A dialog window needs an Activity token; an app context or a finishing screen shows none.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        mDialog = new ProgressDialog(context);
        if (!TextUtils.isEmpty(message)) {
            mDialog.setMessage(message);
        }
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            try {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // The activity window is already gone.
            }
            // Cleared even when dismissing throws or the dialog was already closed another way, so
            // no finished screen stays referenced.
            mDialog = null;
        }
    }
}
