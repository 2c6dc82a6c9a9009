/*
 * Connects MessageListAct to its layout. The constructor assigns the three TextView fields and
 * routes clicks on iv_back and rl_message_center to onclickView. unbind clears those fields and
 * listeners, and it can run only once per binding.
 */
package com.norsafen.im.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class MessageListAct_ViewBinding implements Unbinder {
  private MessageListAct target;

  private View ivBackView;

  private View rlMessageCenterView;

  @UiThread
  public MessageListAct_ViewBinding(MessageListAct target) {
    // Uses the window's decor view as the root in which the ids are looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListAct_ViewBinding(final MessageListAct target, View source) {
    this.target = target;

    View view;
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    ivBackView = view;
    // The debouncing listener ignores a click that comes too soon after an earlier one before it
    // calls onclickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "method 'onclickView'");
    rlMessageCenterView = view;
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
    MessageListAct target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_message = null;
    target.tv_message_count = null;
    target.tv_time = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlMessageCenterView.setOnClickListener(null);
    rlMessageCenterView = null;
  }
}
