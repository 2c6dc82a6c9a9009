/*
 * Lazily created singleton Handler bound to the main looper; other helpers post work through it
 * from background threads back to the UI thread.
 */
package com.norsafen.yihuwanying.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程 Handler，用于从子线程切回主线程
 */
public class MainLooper extends Handler {
    private static volatile MainLooper instance;

    private MainLooper() {
        super(Looper.getMainLooper());
    }

    public static MainLooper getInstance() {
        // Double-checked locking: the volatile field makes the fully constructed instance visible
        // to threads that skip the lock.
        if (instance == null) {
            synchronized (MainLooper.class) {
                if (instance == null) {
                    instance = new MainLooper();
                }
            }
        }
        return instance;
    }
}
