/*
 * Finds the remark input, its length label and the next button in a PlaceRemarkAct's view tree and
 * stores them in the activity's fields. It then sends clicks on the next button and on the back
 * icon to onclickView through debouncing listeners. unbind undoes both steps and forgets the
 * activity, so it works once per binding; a second call throws IllegalStateException.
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

public class PlaceRemarkAct_ViewBinding implements Unbinder {
  private PlaceRemarkAct target;

  private View nextBtnView;

  private View ivBackView;

  @UiThread
  public PlaceRemarkAct_ViewBinding(PlaceRemarkAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaceRemarkAct_ViewBinding(final PlaceRemarkAct target, View source) {
    this.target = target;

    View view;
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.remark_len = Utils.findRequiredViewAsType(source, R.id.remark_len, "field 'remark_len'", TextView.class);
    // The same view serves as both a field and a click source, so it is looked up once and kept in
    // nextBtnView, which unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaceRemarkAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_info = null;
    target.remark_len = null;
    target.next_btn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
