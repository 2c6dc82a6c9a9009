/*
 * Connects DepositCashAct's amount field, account and ratio labels and confirm button to views
 * found by id. It routes clicks on the confirm, back and change-account views to the activity's
 * onClick, which switches on view id, and unbind reverses the wiring.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class DepositCashAct_ViewBinding implements Unbinder {
  private DepositCashAct target;

  private View tvSureView;

  private View ivBackView;

  private View tvChangeView;

  @UiThread
  public DepositCashAct_ViewBinding(DepositCashAct target) {
    // Looks up views in the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositCashAct_ViewBinding(final DepositCashAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is absent, and the typed lookups also check the view's
    // class, so a layout that drops or retypes one of these views fails during binding.
    target.edt_remain = Utils.findRequiredViewAsType(source, R.id.edt_remain, "field 'edt_remain'", EditText.class);
    target.tv_account = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tv_account'", TextView.class);
    target.tv_ration = Utils.findRequiredViewAsType(source, R.id.tv_ration, "field 'tv_ration'", TextView.class);
    // tv_sure is both a field and a click target, so one lookup serves both; iv_back and tv_change
    // are click targets only and get no field.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tv_sure' and method 'onClick'");
    target.tv_sure = Utils.castView(view, R.id.tv_sure, "field 'tv_sure'", TextView.class);
    tvSureView = view;
    // Debouncing drops a tap that arrives before handling of the previous tap has been re-enabled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onClick'");
    tvChangeView = view;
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
    DepositCashAct target = this.target;
    // Calling unbind twice throws. Clearing the listeners below stops the views from reaching the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_remain = null;
    target.tv_account = null;
    target.tv_ration = null;
    target.tv_sure = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
