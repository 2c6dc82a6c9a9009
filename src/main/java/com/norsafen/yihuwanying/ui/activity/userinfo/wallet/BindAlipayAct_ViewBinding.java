/*
 * Connects BindAlipayAct's two EditText fields and next button to views found by id, and sends
 * clicks on the next and back buttons to the activity's single onClick, which tells them apart by
 * view id. unbind reverses this by clearing the fields and listeners.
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

public class BindAlipayAct_ViewBinding implements Unbinder {
  private BindAlipayAct target;

  private View nextBtnView;

  private View ivBackView;

  @UiThread
  public BindAlipayAct_ViewBinding(BindAlipayAct target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindAlipayAct_ViewBinding(final BindAlipayAct target, View source) {
    this.target = target;

    View view;
    target.edt_account = Utils.findRequiredViewAsType(source, R.id.edt_account, "field 'edt_account'", EditText.class);
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    // The required lookups throw when an id is missing from the view tree, so a layout without one
    // of these views fails here rather than later.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    // DebouncingOnClickListener ignores a click that arrives before handling of the previous click
    // has been re-enabled on the main thread, which damps double taps on the bind button.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    BindAlipayAct target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_account = null;
    target.edt_name = null;
    target.next_btn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
