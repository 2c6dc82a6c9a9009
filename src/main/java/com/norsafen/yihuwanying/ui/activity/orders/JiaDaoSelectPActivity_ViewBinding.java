/*
 * Finds the activity's views under a root view and assigns them to its fields. Clicks on tv_pay
 * and iv_back go to onView through debouncing listeners. unbind clears the fields and detaches
 * both listeners.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiaDaoSelectPActivity_ViewBinding implements Unbinder {
  private JiaDaoSelectPActivity target;

  private View tvPayView;

  private View ivBackView;

  @UiThread
  public JiaDaoSelectPActivity_ViewBinding(JiaDaoSelectPActivity target) {
    // With no root given, the search starts from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiaDaoSelectPActivity_ViewBinding(final JiaDaoSelectPActivity target, View source) {
    this.target = target;

    View view;
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    // tv_pay is looked up once; the view serves both as the field and as tvPayView, so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onView'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
    target.rl_select = Utils.findRequiredViewAsType(source, R.id.rl_select, "field 'rl_select'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JiaDaoSelectPActivity target = this.target;
    // target is set to null just below, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefresh = null;
    target.recyclerView = null;
    target.tv_people = null;
    target.tv_pay = null;
    target.rl_select = null;

    // Removing the listeners drops the views' references to the activity.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
