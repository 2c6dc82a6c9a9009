/*
 * Connects FlowerListAct's annotated fields and back-arrow click to views: the constructor looks
 * up smartrefresh, recyclerView and iv_back in the given root and routes iv_back clicks to
 * target.onClick, and unbind clears those references. The one-argument constructor uses the
 * activity's decor view as that root.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FlowerListAct_ViewBinding implements Unbinder {
  private FlowerListAct target;

  private View ivBackView;

  @UiThread
  public FlowerListAct_ViewBinding(FlowerListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowerListAct_ViewBinding(final FlowerListAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws an exception that names the field in its
    // message.
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // DebouncingOnClickListener drops a click arriving right after one it has just handled, so a
    // quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowerListAct target = this.target;
    // A second unbind throws instead of passing silently, so each binding is released just once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefresh = null;
    target.recyclerView = null;

    // Clearing the listener drops the anonymous class's reference to target, so the back-arrow
    // view no longer holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
