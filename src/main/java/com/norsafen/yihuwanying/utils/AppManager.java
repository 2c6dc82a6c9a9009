/*
 * Keeps one process-wide list of open activities and finishes them by class or all at once. Each
 * finish method walks a copy of the list, so removing entries inside the loop is allowed.
 */
package com.norsafen.yihuwanying.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的Activity（由基类在onCreate加入、onDestroy移除）
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager me() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Duplicates are ignored, so one activity appears in the list at most once.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束指定类的所有Activity
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Only an exact class match counts; subclasses of cls are left open.
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 结束除指定类之外的所有Activity
     */
    public void finishAllActivity(Class<?> except) {
        for (Activity activity : new ArrayList<>(activities)) {
            // With except null every activity is finished, since getClass never returns null.
            if (!activity.getClass().equals(except)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
