/*
 * Binds a SelectServiceTypeAct: it assigns the RecyclerView field and routes clicks on the back
 * icon to onClickView through a debouncing listener. unbind clears the field and the listener and
 * drops the activity; a second call throws IllegalStateException.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class SelectServiceTypeAct_ViewBinding implements Unbinder {
  private SelectServiceTypeAct target;

  private View ivBackView;

  @UiThread
  public SelectServiceTypeAct_ViewBinding(SelectServiceTypeAct target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectServiceTypeAct_ViewBinding(final SelectServiceTypeAct target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    // The back icon has no field; its view is kept only so that unbind can detach its listener.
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
    SelectServiceTypeAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
