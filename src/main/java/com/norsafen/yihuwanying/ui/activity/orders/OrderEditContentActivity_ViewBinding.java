/*
 * Binds OrderEditContentActivity's tv_title, et_info, remark_len and next_btn to the layout and
 * sends clicks on next_btn and iv_back to onClickView. unbind undoes both and may be called once.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class OrderEditContentActivity_ViewBinding implements Unbinder {
  private OrderEditContentActivity target;

  private View nextBtnView;

  /**
   * iv_back has no field on the activity, so this reference exists only to detach its listener in
   * unbind.
   */
  private View ivBackView;

  @UiThread
  public OrderEditContentActivity_ViewBinding(OrderEditContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditContentActivity_ViewBinding(final OrderEditContentActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.remark_len = Utils.findRequiredViewAsType(source, R.id.remark_len, "field 'remark_len'", TextView.class);
    // next_btn is found once and used both as the field and as the click source; castView throws
    // if it is not a TextView.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    // Debouncing drops a second click before the main thread runs again, so a quick double tap
    // calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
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
    OrderEditContentActivity target = this.target;
    // Throws on a repeated unbind; target is cleared before the fields so this check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_info = null;
    target.remark_len = null;
    target.next_btn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
