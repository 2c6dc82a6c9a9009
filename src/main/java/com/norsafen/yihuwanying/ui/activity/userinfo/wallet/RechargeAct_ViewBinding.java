/*
 * Connects RechargeAct's layout views to its fields and sends clicks on btn_pay and iv_back to
 * RechargeAct.onClick through debouncing listeners. The rows rl_wechat and rl_alipay and the grid
 * my_grid are only looked up here. Their listeners are set by RechargeAct.initView, which
 * therefore has to run after binding. unbind clears the fields and the two stored listeners, and
 * it throws if called twice.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.widgets.MyGridView;

public class RechargeAct_ViewBinding implements Unbinder {
  private RechargeAct target;

  private View btnPayView;

  private View ivBackView;

  @UiThread
  public RechargeAct_ViewBinding(RechargeAct target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeAct_ViewBinding(final RechargeAct target, View source) {
    this.target = target;

    View view;
    target.my_grid = Utils.findRequiredViewAsType(source, R.id.my_grid, "field 'my_grid'", MyGridView.class);
    // btn_pay is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onClick'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    btnPayView = view;
    // Suppresses repeated taps in quick succession, so a double tap on pay does not start two
    // recharge requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // If the layout lacks the id, a required lookup fails with an exception that names the field.
    target.rl_wechat = Utils.findRequiredViewAsType(source, R.id.rl_wechat, "field 'rl_wechat'", RelativeLayout.class);
    target.ra_wechat = Utils.findRequiredViewAsType(source, R.id.ra_wechat, "field 'ra_wechat'", ImageView.class);
    target.rl_alipay = Utils.findRequiredViewAsType(source, R.id.rl_alipay, "field 'rl_alipay'", RelativeLayout.class);
    target.ra_alipay = Utils.findRequiredViewAsType(source, R.id.ra_alipay, "field 'ra_alipay'", ImageView.class);
    target.tv_user_balance = Utils.findRequiredViewAsType(source, R.id.tv_user_balance, "field 'tv_user_balance'", TextView.class);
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
    RechargeAct target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them must run
    // before unbind.
    target.my_grid = null;
    target.btn_pay = null;
    target.rl_wechat = null;
    target.ra_wechat = null;
    target.rl_alipay = null;
    target.ra_alipay = null;
    target.tv_user_balance = null;

    // Only the two listeners set here are removed; this binding holds no reference to the
    // listeners that initView attaches.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
