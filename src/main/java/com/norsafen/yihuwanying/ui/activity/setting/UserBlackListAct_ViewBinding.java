/*
 * Binds UserBlackListAct's refresh layout and recycler view by id, and sends back-button clicks,
 * debounced, to its onClick. unbind clears the fields and the listener, and it may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserBlackListAct_ViewBinding implements Unbinder {
  private UserBlackListAct target;

  /**
   * This is kept only so unbind can detach the back button's listener.
   */
  private View ivBackView;

  @UiThread
  public UserBlackListAct_ViewBinding(UserBlackListAct target) {
    // The window's decor view is the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBlackListAct_ViewBinding(final UserBlackListAct target, View source) {
    this.target = target;

    View view;
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    UserBlackListAct target = this.target;
    // A second call fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefresh = null;
    target.recyclerView = null;

    // Removing the listener drops its reference to target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
