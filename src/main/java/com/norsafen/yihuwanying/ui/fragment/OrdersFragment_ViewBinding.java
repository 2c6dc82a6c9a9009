/*
 * Binds the fragment's list and poster views and routes clicks on the send and play buttons to
 * onClickView, keeping both clicked views so unbind can detach their listeners.
 */
package com.norsafen.yihuwanying.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class OrdersFragment_ViewBinding implements Unbinder {
  private OrdersFragment target;

  private View sendOrderBtnView;

  private View llOfficialPlayView;

  @UiThread
  public OrdersFragment_ViewBinding(final OrdersFragment target, View source) {
    this.target = target;

    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.img_official = Utils.findRequiredViewAsType(source, R.id.img_official, "field 'img_official'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_order_btn, "method 'onClickView'");
    sendOrderBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_official_play, "method 'onClickView'");
    llOfficialPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersFragment target = this.target;
    // A second unbind throws; clearing target first marks the binding as released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
    target.img_official = null;

    sendOrderBtnView.setOnClickListener(null);
    sendOrderBtnView = null;
    llOfficialPlayView.setOnClickListener(null);
    llOfficialPlayView = null;
  }
}
