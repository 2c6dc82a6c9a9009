/*
 * Connects ChatActivity to its layout: it finds the required title and back views under a root
 * view, assigns the title TextView to the activity's field, and routes clicks on both views
 * through debounced listeners to the activity's onClick. The one-argument constructor uses the
 * window's decor view as that root. unbind clears the field and both listeners and works only
 * once; a second call throws IllegalStateException.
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

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  /**
   * Kept so unbind can remove the listener.
   */
  private View tvTitleView;

  private View ivBackView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tv_title' and method 'onClick'");
    target.tv_title = Utils.castView(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;

    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
