/*
 * Binds the price field and the confirm button into OrderPriceSettingAct and sends clicks on the
 * confirm button and the back icon to onClickView. unbind nulls both fields, detaches both
 * listeners and throws if it is called again.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class OrderPriceSettingAct_ViewBinding implements Unbinder {
  private OrderPriceSettingAct target;

  private View ivBackView;

  private View nextBtnView;

  @UiThread
  public OrderPriceSettingAct_ViewBinding(OrderPriceSettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPriceSettingAct_ViewBinding(final OrderPriceSettingAct target, View source) {
    this.target = target;

    View view;
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    // next_btn is found once and used both as the activity's field, for its colour changes, and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The back icon gets only a listener, so it is kept here for unbind and is never set on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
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
    OrderPriceSettingAct target = this.target;
    // target set to null marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_info = null;
    target.next_btn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
