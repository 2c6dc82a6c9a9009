/*
 * Connects OrderEvaluateAct to its layout with ButterKnife. The constructor finds the rating bar,
 * counter, caption and input by id and assigns them to the activity, then forwards clicks on
 * iv_back and btn_submit to onClick through debouncing listeners. unbind clears those fields and
 * listeners and throws if called a second time.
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
import com.willy.ratingbar.ScaleRatingBar;

public class OrderEvaluateAct_ViewBinding implements Unbinder {
  private OrderEvaluateAct target;

  private View btnSubmitView;

  private View ivBackView;

  @UiThread
  public OrderEvaluateAct_ViewBinding(OrderEvaluateAct target) {
    // Searches the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEvaluateAct_ViewBinding(final OrderEvaluateAct target, View source) {
    this.target = target;

    View view;
    target.rb_evaluate = Utils.findRequiredViewAsType(source, R.id.rb_evaluate, "field 'rb_evaluate'", ScaleRatingBar.class);
    target.remark_len = Utils.findRequiredViewAsType(source, R.id.remark_len, "field 'remark_len'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
    // The two buttons have no activity field; these references exist only so unbind can remove
    // their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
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
    OrderEvaluateAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's hold on the views.
    target.rb_evaluate = null;
    target.remark_len = null;
    target.tv_tips = null;
    target.et_info = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
