/*
 * Extends the fragment template with a presenter whose lifetime matches the fragment rather than
 * its view. The presenter is created and attached in onCreate and detached in onDestroy, before
 * the base class cancels its own subscription. A fresh empty layout is inflated each time the view
 * is created, before the main layout.
 */
package com.norsafen.yihuwanying.base.basemvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basepresent.BasePresenter;

/**
 * MVP 的 Fragment 基类：onCreate 中由 initPresenter() 创建 presenter 并绑定本 View（早于 initView 和首次 onResume），
 * onDestroy 时解绑。另提供列表用的空布局 mEmptyLayout / mEmptyText。
 */
public abstract class BaseMvpLazyFragment<V, P extends BasePresenter<V>> extends BaseLazyFragment {
    protected P presenter;
    /** 空数据布局（无父布局，交给列表的 setEmptyView） */
    protected View mEmptyLayout;
    protected TextView mEmptyText;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = initPresenter();
        if (presenter != null) {
            // The cast is unchecked: a subclass must implement V, or the mismatch only shows up
            // when the presenter uses mView.
            presenter.attachView((V) this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mEmptyLayout = inflater.inflate(R.layout.view_fragment_empty, null);
        mEmptyText = mEmptyLayout.findViewById(R.id.tv_fragment_empty);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public abstract P initPresenter();

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
