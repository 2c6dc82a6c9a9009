/*
 * Connects OrderMyListAct to its layout. It stores the refresh layout and the recycler view in the
 * activity's fields, and sends clicks on the back and next buttons to the activity's onClick,
 * which switches on the view id. unbind clears the fields and the listeners, and it throws if
 * called a second time.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderMyListAct_ViewBinding implements Unbinder {
  private OrderMyListAct target;

  /**
   * Held only so unbind can detach the listeners. Neither button has a field in the activity.
   */
  private View ivBackView;

  private View nextBtnView;

  @UiThread
  public OrderMyListAct_ViewBinding(OrderMyListAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMyListAct_ViewBinding(final OrderMyListAct target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or the view has a different type, so the layout must
    // contain both views.
    target.smartrefresh = Utils.findRequiredViewAsType(source, R.id.smartrefresh, "field 'smartrefresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView = view;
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
    OrderMyListAct target = this.target;
    // Nulling target right after this check makes any later unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartrefresh = null;
    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
