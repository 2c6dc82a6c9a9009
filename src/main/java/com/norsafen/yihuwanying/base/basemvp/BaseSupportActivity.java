package com.norsafen.yihuwanying.base.basemvp;

/**
 * 装载 Fragment 的页面模板：与 BaseActivity 相同（setContentView(getLayoutId())、绑定 ButterKnife，
 * 再 initView / initData / setListener），BaseActivity 已在 Fragmentation 的 SupportActivity 之上。
 */
public abstract class BaseSupportActivity extends BaseActivity {
}
