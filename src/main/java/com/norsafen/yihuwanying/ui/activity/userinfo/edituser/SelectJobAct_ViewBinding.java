/*
 * Wires a SelectJobAct to its layout: it assigns the list view and next button fields and forwards
 * clicks on the next button and the back icon to ViewOnclick through debouncing listeners.
 * ViewOnclick tells the two apart by view id. unbind clears those fields and listeners and drops
 * the activity; calling it again throws IllegalStateException.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class SelectJobAct_ViewBinding implements Unbinder {
  private SelectJobAct target;

  private View nextBtnView;

  private View ivBackView;

  @UiThread
  public SelectJobAct_ViewBinding(SelectJobAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectJobAct_ViewBinding(final SelectJobAct target, View source) {
    this.target = target;

    View view;
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", ListView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'ViewOnclick'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnclick(p0);
      }
    });
    // The back icon has no field, so its view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ViewOnclick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectJobAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list_view = null;
    target.next_btn = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
