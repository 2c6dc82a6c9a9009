/*
 * Holds the view between attachView and detachView. detachView cancels the pending request first
 * and then clears mView, so any result that arrives later finds mView null and must check for it.
 */
package com.norsafen.yihuwanying.base.basepresent;

import android.content.Context;

import rx.Subscription;

/**
 * Presenter 基类：持有 Context（传给 Api）、View，以及当前请求的 subscription（解绑时取消）
 */
public abstract class BasePresenter<V> {
    protected Context mContext;
    protected V mView;
    protected Subscription subscription;

    /**
     * @param flag 子类传入的标志（现有 presenter 都不读取它）
     */
    public BasePresenter(Context mContext, boolean flag) {
        this.mContext = mContext;
    }

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        mView = null;
    }
}
