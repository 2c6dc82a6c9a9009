/*
 * Binds the remark screen's title, input field and count label into OrderPlaceMarkActivity, and
 * sends clicks on the back icon and the confirm button to its onClickView. unbind clears those
 * three fields, detaches both listeners and may run only once.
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

public class OrderPlaceMarkActivity_ViewBinding implements Unbinder {
  private OrderPlaceMarkActivity target;

  private View ivBackView;

  private View nextBtnView;

  @UiThread
  public OrderPlaceMarkActivity_ViewBinding(OrderPlaceMarkActivity target) {
    // Looks up every view from the activity window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPlaceMarkActivity_ViewBinding(final OrderPlaceMarkActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    target.remark_len = Utils.findRequiredViewAsType(source, R.id.remark_len, "field 'remark_len'", TextView.class);
    // The back icon and the confirm button only get listeners, with no fields, so they are kept
    // here for unbind to detach.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClickView'");
    nextBtnView = view;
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
    OrderPlaceMarkActivity target = this.target;
    // A second unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.et_info = null;
    target.remark_len = null;

    // Removing the listeners lets go of the activity that the anonymous listeners hold.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
