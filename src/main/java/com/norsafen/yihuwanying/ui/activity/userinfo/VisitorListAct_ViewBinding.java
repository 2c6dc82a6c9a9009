/*
 * Connects VisitorListAct to its layout. It finds the refresh layout and the list under the given
 * root, stores them in the activity's fields, and routes back-button clicks to onClick through a
 * debouncing listener. unbind clears those fields and the listener; it may be called only once,
 * and a second call throws IllegalStateException.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorListAct_ViewBinding implements Unbinder {
  private VisitorListAct target;

  /**
   * Kept only so that unbind can detach the back button's click listener.
   */
  private View backView;

  @UiThread
  public VisitorListAct_ViewBinding(VisitorListAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitorListAct_ViewBinding(final VisitorListAct target, View source) {
    this.target = target;

    View view;
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorListAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefresh = null;
    target.recyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
