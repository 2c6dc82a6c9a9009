/*
 * Callback that receives only the successful value of a request.
 */
package com.zenviren.network.net;

/**
 * Success-only callback of a request.
 */
public interface HttpOnNextListener<T> {
    void onNext(T t);
}
