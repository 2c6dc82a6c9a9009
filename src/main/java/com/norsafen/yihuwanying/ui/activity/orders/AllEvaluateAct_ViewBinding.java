/*
 * Binds AllEvaluateAct's refresh layout and list fields and routes taps on the back icon to
 * onclickView, in the Butter Knife pattern. The back icon is not a field, so only its view is kept
 * here, letting unbind detach the listener. unbind clears the two fields and may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllEvaluateAct_ViewBinding implements Unbinder {
  private AllEvaluateAct target;

  private View ivBackView;

  @UiThread
  public AllEvaluateAct_ViewBinding(AllEvaluateAct target) {
    // Looks up views from the window's decor view, which covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllEvaluateAct_ViewBinding(final AllEvaluateAct target, View source) {
    this.target = target;

    View view;
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // This lookup throws if the back view is missing, as every view bound here is required.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AllEvaluateAct target = this.target;
    // A second unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefresh = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
