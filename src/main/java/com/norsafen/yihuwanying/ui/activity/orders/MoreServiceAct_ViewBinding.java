/*
 * Connects a MoreServiceAct to its views: the constructor finds the RecyclerView and the back
 * button under the given root view and sends back-button clicks to the activity's onClick, and
 * unbind undoes both.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class MoreServiceAct_ViewBinding implements Unbinder {
  private MoreServiceAct target;

  private View ivBackView;

  @UiThread
  public MoreServiceAct_ViewBinding(MoreServiceAct target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreServiceAct_ViewBinding(final MoreServiceAct target, View source) {
    this.target = target;

    View view;
    target.fw_recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'fw_recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreServiceAct target = this.target;
    // Because target is cleared on the first call, a second unbind throws here instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fw_recyclerView = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
