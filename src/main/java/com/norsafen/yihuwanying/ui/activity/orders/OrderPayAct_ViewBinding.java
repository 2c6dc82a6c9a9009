/*
 * Looks up the payment screen's amount, balance, payment-method and tip views and stores them in
 * fields of an OrderPayAct. Clicks on the pay button, the WeChat and Alipay rows and the back icon
 * are all routed to the activity's single onViewClick, which tells them apart by view id. The four
 * clickable views are also kept here so that unbind can detach their listeners. Each lookup throws
 * when its id is absent from the layout or has an unexpected type, so the layout must already be
 * set when the constructor runs, on the UI thread.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.R;

public class OrderPayAct_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; it is set to null there, and that null is how a second unbind
   * is detected.
   */
  private OrderPayAct target;

  /**
   * Only the views that got click listeners are kept, because unbind has to reach them after the
   * activity's fields are cleared.
   */
  private View btnPayView;

  private View rlWechatView;

  private View rlAlipayView;

  private View ivBackView;

  @UiThread
  public OrderPayAct_ViewBinding(OrderPayAct target) {
    // Searches the whole window from the decor view, so every id must be somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayAct_ViewBinding(final OrderPayAct target, View source) {
    this.target = target;

    View view;
    target.tv_pay_money = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    target.img_wechat = Utils.findRequiredViewAsType(source, R.id.img_wechat, "field 'img_wechat'", ImageView.class);
    target.img_alipay = Utils.findRequiredViewAsType(source, R.id.img_alipay, "field 'img_alipay'", ImageView.class);
    target.receive_switchbutton = Utils.findRequiredViewAsType(source, R.id.receive_switchbutton, "field 'receive_switchbutton'", SwitchButton.class);
    // btn_pay is both a field and a click source, so it is found once as a plain View, then cast
    // for the field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", TextView.class);
    btnPayView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap on pay reaches
    // onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_tips is bound between the clickable views; the order of lookups does not matter, because
    // each is independent.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rl_wechat' and method 'onViewClick'");
    target.rl_wechat = Utils.castView(view, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    rlWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.weixin = Utils.findRequiredViewAsType(source, R.id.weixin, "field 'weixin'", ImageView.class);
    target.tv_weixin = Utils.findRequiredViewAsType(source, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    target.tv_weixin_tip = Utils.findRequiredViewAsType(source, R.id.tv_weixin_tip, "field 'tv_weixin_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay, "field 'rl_alipay' and method 'onViewClick'");
    target.rl_alipay = Utils.castView(view, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    rlAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.alipay = Utils.findRequiredViewAsType(source, R.id.alipay, "field 'alipay'", ImageView.class);
    target.tv_alipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
    target.tv_alipay_tip = Utils.findRequiredViewAsType(source, R.id.tv_alipay_tip, "field 'tv_alipay_tip'", TextView.class);
    // The back icon has no field on the activity and only gets a listener, so unbind has nothing
    // to clear for it on the target.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    ivBackView = view;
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
    OrderPayAct target = this.target;
    // Calling unbind twice is a programming error and fails loudly instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so a call made during the rest of this method
    // already sees the bindings as gone.
    this.target = null;

    // Nulling the fields stops the activity from keeping view references after unbind, and any
    // later use of these fields throws a NullPointerException.
    target.tv_pay_money = null;
    target.tv_remain = null;
    target.img_wechat = null;
    target.img_alipay = null;
    target.receive_switchbutton = null;
    target.btn_pay = null;
    target.tv_tips = null;
    target.rl_wechat = null;
    target.weixin = null;
    target.tv_weixin = null;
    target.tv_weixin_tip = null;
    target.rl_alipay = null;
    target.alipay = null;
    target.tv_alipay = null;
    target.tv_alipay_tip = null;

    // Detaching the listeners removes the anonymous classes that hold the activity, so the views
    // no longer reach it.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlAlipayView.setOnClickListener(null);
    rlAlipayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
