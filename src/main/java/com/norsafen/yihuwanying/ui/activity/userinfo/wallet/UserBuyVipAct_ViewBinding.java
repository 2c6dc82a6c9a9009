/*
 * Binds the views of the VIP purchase screen into fields of UserBuyVipAct and sends clicks from
 * five views to its onClick. The constructor looks up each view by id under the given root, stores
 * it on the activity, and keeps every clickable view in a private field. unbind later clears those
 * activity fields and detaches the listeners. The binding can be unbound only once; it must be
 * created after the activity's layout is set, or the required lookups fail.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class UserBuyVipAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It is set to null by unbind, and that null is what marks the binding as
   * already cleared.
   */
  private UserBuyVipAct target;

  /**
   * Clickable views are held here, separately from the activity fields, so unbind can remove their
   * listeners even after it has nulled those fields.
   */
  private View rlMonthView;

  private View rlYearView;

  private View btnVipPayView;

  private View btnSuperVipPayView;

  private View ivBackView;

  @UiThread
  public UserBuyVipAct_ViewBinding(UserBuyVipAct target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBuyVipAct_ViewBinding(final UserBuyVipAct target, View source) {
    this.target = target;

    target.ll_vip_list = Utils.findRequiredViewAsType(source, R.id.ll_vip_list, "field 'll_vip_list'", LinearLayout.class);
    View view;
    // The description string is used only in the error ButterKnife reports when the id is absent
    // or has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_month, "field 'rl_month' and method 'onClick'");
    target.rl_month = Utils.castView(view, R.id.rl_month, "field 'rl_month'", RelativeLayout.class);
    rlMonthView = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still being handled, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same target.onClick, so that method has to tell the views
        // apart by id.
        target.onClick(p0);
      }
    });
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_month_count = Utils.findRequiredViewAsType(source, R.id.tv_month_count, "field 'tv_month_count'", TextView.class);
    target.img_select_month = Utils.findRequiredViewAsType(source, R.id.img_select_month, "field 'img_select_month'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_year, "field 'rl_year' and method 'onClick'");
    target.rl_year = Utils.castView(view, R.id.rl_year, "field 'rl_year'", RelativeLayout.class);
    rlYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.tv_count_year = Utils.findRequiredViewAsType(source, R.id.tv_count_year, "field 'tv_count_year'", TextView.class);
    target.img_select_year = Utils.findRequiredViewAsType(source, R.id.img_select_year, "field 'img_select_year'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_vip_pay, "field 'btn_vip_pay' and method 'onClick'");
    target.btn_vip_pay = Utils.castView(view, R.id.btn_vip_pay, "field 'btn_vip_pay'", TextView.class);
    btnVipPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_super_vip_pay, "field 'btn_super_vip_pay' and method 'onClick'");
    target.btn_super_vip_pay = Utils.castView(view, R.id.btn_super_vip_pay, "field 'btn_super_vip_pay'", TextView.class);
    btnSuperVipPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_vip_expire = Utils.findRequiredViewAsType(source, R.id.tv_vip_expire, "field 'tv_vip_expire'", TextView.class);
    // The back icon gets a listener but no activity field, so ivBackView is the binding's only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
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
    UserBuyVipAct target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields means the activity no longer holds references to its views after
    // unbinding.
    target.ll_vip_list = null;
    target.rl_month = null;
    target.tv_month = null;
    target.tv_month_count = null;
    target.img_select_month = null;
    target.rl_year = null;
    target.tv_year = null;
    target.tv_count_year = null;
    target.img_select_year = null;
    target.btn_vip_pay = null;
    target.btn_super_vip_pay = null;
    target.tv_vip_expire = null;

    // Each anonymous listener captures target, so clearing them here stops the views from keeping
    // the activity reachable.
    rlMonthView.setOnClickListener(null);
    rlMonthView = null;
    rlYearView.setOnClickListener(null);
    rlYearView = null;
    btnVipPayView.setOnClickListener(null);
    btnVipPayView = null;
    btnSuperVipPayView.setOnClickListener(null);
    btnSuperVipPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
