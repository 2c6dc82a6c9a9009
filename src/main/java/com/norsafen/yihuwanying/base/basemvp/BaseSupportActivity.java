package com.norsafen.yihuwanying.base.basemvp;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 装载 Fragment 的页面模板：setContentView(getLayoutId())、绑定 ButterKnife，再 initView / initData / setListener
 */
public abstract class BaseSupportActivity extends BaseSuportActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        initView();
        initData();
        setListener();
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void setListener();

    @Override
    protected void onDestroy() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
