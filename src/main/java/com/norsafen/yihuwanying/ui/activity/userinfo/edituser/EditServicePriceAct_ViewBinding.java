/*
 * Binds EditServicePriceAct's price field and next button into its fields and sends clicks on
 * next_btn and iv_back to viewOnclick; unbind clears those fields and removes the listeners.
 * next_btn is both a bound field and a click source, so one lookup serves both: the view found by
 * id is cast to TextView for the field and also kept for the listener.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class EditServicePriceAct_ViewBinding implements Unbinder {
  private EditServicePriceAct target;

  private View ivBackView;

  private View nextBtnView;

  @UiThread
  public EditServicePriceAct_ViewBinding(EditServicePriceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServicePriceAct_ViewBinding(final EditServicePriceAct target, View source) {
    this.target = target;

    View view;
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'viewOnclick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'viewOnclick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditServicePriceAct target = this.target;
    // A null target means unbind already ran, so a second call throws instead of touching views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_info = null;
    target.next_btn = null;

    // The listeners are removed before the references are dropped, so the buttons no longer hold
    // anonymous listeners that capture the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
