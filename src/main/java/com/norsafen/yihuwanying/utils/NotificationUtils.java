/*
 * Checks whether the app may post notifications, and opens the system screen where the user can
 * change that.
 */
package com.norsafen.yihuwanying.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 通知权限检查与设置页跳转
 */
public class NotificationUtils {
    private final Context mContext;

    public NotificationUtils(Context context) {
        mContext = context;
    }

    public boolean isNotificationEnabled(Context context) {
        // Reflects the user's app-level notification switch for the given context's package.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void goToNotificationSetting(Context context) {
        Intent intent = new Intent();
        // From Android O (API 26), the app's own notification settings page opens directly with
        // the package extra. Older versions fall back to the app details page, addressed by a
        // package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        // A non-Activity context needs a new task to start an activity.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
