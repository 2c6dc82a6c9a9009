/*
 * Template for fragments. onCreateView inflates getLayoutId without attaching it and binds
 * ButterKnife to that view. onViewCreated then registers on EventBus and calls initView, initData
 * and setListener. Bindings and EventBus registration follow the view's lifetime and are released
 * in onDestroyView, while the subscription lives until onDestroy.
 */
package com.norsafen.yihuwanying.base.basemvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;
import rx.Subscription;

/**
 * Fragment 基类：onCreateView 中 inflate getLayoutId() 并绑定 ButterKnife，随后 initView / initData / setListener。
 * 提供宿主 Activity（mActivity / mContext）、运行时权限、EventBus 注册和请求的 subscription。
 */
public abstract class BaseLazyFragment extends SupportFragment {
    /**
     * Set in onAttach only when the host context is an Activity, whereas mContext is always set;
     * getPermission therefore needs the fragment to be attached.
     */
    protected Activity mActivity;
    protected Context mContext;
    protected Subscription subscription;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isRegisterEventBus()) {
            BaseActivity.registerEventBus(this);
        }
        initView();
        initData();
        setListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    public abstract void setListener();

    protected boolean isRegisterEventBus() {
        return false;
    }

    /**
     * 申请权限：全部已授予时直接回调 onPermissionSuccess
     */
    public void getPermission(int requestCode, String... permissions) {
        String[] denied = Permissions.denied(mContext, permissions);
        if (denied.length == 0) {
            onPermissionSuccess(requestCode);
        } else {
            // Only the missing permissions are requested, so the results checked in
            // onRequestPermissionsResult cover just those. The activity base leaves these results
            // alone because of their request code.
            requestPermissions(denied, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Permissions.allGranted(grantResults)) {
            onPermissionSuccess(requestCode);
        } else {
            onPermissionFail(requestCode);
        }
    }

    public void onPermissionSuccess(int requestCode) {
    }

    public void onPermissionFail(int requestCode) {
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, not in onDestroy, so a fragment whose view is gone stops
        // getting events until onViewCreated registers it again.
        if (isRegisterEventBus()) {
            BaseActivity.unregisterEventBus(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so that a later onDestroyView does not unbind twice, which ButterKnife
            // rejects with an exception.
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }
}
