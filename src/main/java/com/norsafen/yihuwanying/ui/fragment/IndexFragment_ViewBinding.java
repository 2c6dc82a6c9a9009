package com.norsafen.yihuwanying.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Connects IndexFragment's views and its refresh_btn click handler to the inflated layout.
 */
public class IndexFragment_ViewBinding implements Unbinder {
  private IndexFragment target;

  private View refreshBtnView;

  @UiThread
  public IndexFragment_ViewBinding(final IndexFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_no_order_main = Utils.findRequiredViewAsType(source, R.id.rl_no_order_main, "field 'rl_no_order_main'", RelativeLayout.class);
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AVLoadingIndicatorView.class);
    View view;
    // Required lookups throw if the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "method 'onViewClick'");
    refreshBtnView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndexFragment target = this.target;
    // unbind() may run only once. A second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rl_no_order_main = null;
    target.smartrefresh = null;
    target.loading_view = null;

    // The listener is removed so that refresh_btn no longer keeps the fragment reachable.
    refreshBtnView.setOnClickListener(null);
    refreshBtnView = null;
  }
}
