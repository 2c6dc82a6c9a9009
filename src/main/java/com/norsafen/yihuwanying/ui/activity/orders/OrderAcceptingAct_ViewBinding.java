/*
 * Binds OrderAcceptingAct's view fields to the views in a layout and routes clicks on tv_pay and
 * tv_cancel to the activity's onViewOnclick. The constructor looks up every view before the
 * activity uses them. unbind later clears the same fields and listeners, and may run only once per
 * binding.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.widgets.CircleImageView;

public class OrderAcceptingAct_ViewBinding implements Unbinder {
  private OrderAcceptingAct target;

  /**
   * Kept only so unbind can detach the listener set on tv_pay. tvCancelView has the same role for
   * tv_cancel, which has no field on the activity.
   */
  private View tvPayView;

  private View tvCancelView;

  @UiThread
  public OrderAcceptingAct_ViewBinding(OrderAcceptingAct target) {
    // Uses the window's decor view as the root, so every id must be found somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderAcceptingAct_ViewBinding(final OrderAcceptingAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is of another type, so a
    // layout change breaks here rather than later at use.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.wainting_layout = Utils.findRequiredViewAsType(source, R.id.wainting_layout, "field 'wainting_layout'", LinearLayout.class);
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewOnclick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // The debouncing listener drops further clicks until the main thread runs again, so a quick
    // double tap triggers one onViewOnclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    target.tv_push_num = Utils.findRequiredViewAsType(source, R.id.tv_push_num, "field 'tv_push_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewOnclick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAcceptingAct target = this.target;
    // Clearing target first makes a second unbind fail fast instead of touching nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.wainting_layout = null;
    target.bottom = null;
    target.tv_people = null;
    target.tv_pay = null;
    target.tv_push_num = null;
    target.tv_time = null;
    target.img_avatar = null;

    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
