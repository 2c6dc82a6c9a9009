/*
 * Subclasses need to supply only onNext; onError and onFail are optional empty hooks.
 */
package com.zenviren.network.net;

/**
 * Callbacks of a request: success gets the unwrapped data; errors and rejected answers are already
 * toasted by ProgressSubscriber, so their defaults do nothing more.
 */
public abstract class HttpOnNextListener2<T> {
    public abstract void onNext(T t);

    public void onError(Throwable e) {
    }

    /**
     * Gets the raw envelope, so its data is untyped.
     */
    public void onFail(BaseResponse response) {
    }
}
