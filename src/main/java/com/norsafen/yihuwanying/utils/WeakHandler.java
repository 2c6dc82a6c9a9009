/*
 * Wraps a main-thread Handler whose queued messages reach the callback only through a weak
 * reference, while the wrapper itself holds the strong one. The callback stays reachable for as
 * long as the owner keeps this object. Once both are unreachable, pending messages no longer keep
 * the callback alive.
 */
package com.norsafen.yihuwanying.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 消息队列里的 Handler 只弱引用回调（回调由本对象强引用，随持有它的页面一起释放），避免 Activity 泄漏
 */
public class WeakHandler {
    /**
     * The only strong reference held here; it ties the callback's lifetime to this wrapper.
     */
    private final Handler.Callback mCallback;
    private final Handler mHandler;

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mHandler = new InnerHandler(new WeakReference<>(callback));
    }

    public boolean sendEmptyMessage(int what) {
        return mHandler.sendEmptyMessage(what);
    }

    /**
     * Passing null removes every pending callback and message of the inner handler.
     */
    public void removeCallbacksAndMessages(Object token) {
        mHandler.removeCallbacksAndMessages(token);
    }

    /**
     * A static nested class, so it carries no implicit reference to an outer instance.
     */
    private static class InnerHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallback;

        InnerHandler(WeakReference<Handler.Callback> callback) {
            super(Looper.getMainLooper());
            mCallback = callback;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallback.get();
            // After the callback has been collected, incoming messages are dropped.
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
