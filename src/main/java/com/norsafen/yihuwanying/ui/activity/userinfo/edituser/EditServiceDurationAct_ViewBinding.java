/*
 * Wires EditServiceDurationAct's views and clicks. The constructor looks up the spinner and text
 * field by id and stores them in the activity's fields, then routes clicks on next_btn and iv_back
 * to viewOnclick; unbind reverses all of this. The one-argument constructor searches from the
 * window's decor view, so the layout must already be set.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lyc.library.widget.nicespinner.NiceSpinner;
import com.norsafen.yihuwanying.R;

public class EditServiceDurationAct_ViewBinding implements Unbinder {
  private EditServiceDurationAct target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View ivBackView;

  private View nextBtnView;

  @UiThread
  public EditServiceDurationAct_ViewBinding(EditServiceDurationAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditServiceDurationAct_ViewBinding(final EditServiceDurationAct target, View source) {
    this.target = target;

    View view;
    target.nice_spinner = Utils.findRequiredViewAsType(source, R.id.nice_spinner, "field 'nice_spinner'", NiceSpinner.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'viewOnclick'");
    nextBtnView = view;
    // A debouncing listener drops repeated clicks that arrive in quick succession, so a double tap
    // does not run viewOnclick twice.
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
    EditServiceDurationAct target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nice_spinner = null;
    target.et_info = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
