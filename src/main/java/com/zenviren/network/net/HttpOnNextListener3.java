/*
 * Unlike HttpOnNextListener2, every callback here must be implemented, and onFail gets the raw
 * envelope.
 */
package com.zenviren.network.net;

/**
 * All callbacks of a request, completion included.
 */
public interface HttpOnNextListener3<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onFail(BaseResponse response);

    void onCompleted();
}
