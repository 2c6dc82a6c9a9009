/*
 * Screen queries for an Activity: the full metrics of its default display, and the navigation bar
 * height read from the system's dimension resource.
 */
package com.zenviren.network.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DeviceUtils {

    public static DisplayMetrics getScreenPix(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    /**
     * Height in px of the system navigation bar, 0 when the system defines none.
     */
    public static int getNavigationBarHeight(Activity activity) {
        Resources res = activity.getResources();
        // getIdentifier returns 0 when the framework defines no such dimension, so the lookup is
        // guarded before the size is read.
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
