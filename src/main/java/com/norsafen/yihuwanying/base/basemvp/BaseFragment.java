package com.norsafen.yihuwanying.base.basemvp;

/**
 * 普通 Fragment 基类：与 BaseLazyFragment 相同（inflate getLayoutId() 并绑定 ButterKnife，
 * 随后 initView / initData / setListener；销毁时取消 subscription）。
 */
public abstract class BaseFragment extends BaseLazyFragment {
}
