/*
 * Connects RedPacketDialog to its layout. It fills the avatar and nickname fields and routes taps
 * on the grab and close images to onClickView, then undoes all of this in unbind.
 */
package com.norsafen.yihuwanying.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;

public class RedPacketDialog_ViewBinding implements Unbinder {
  private RedPacketDialog target;

  private View imgGrabView;
  private View imgCloseView;

  @UiThread
  public RedPacketDialog_ViewBinding(RedPacketDialog target) {
    // Uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedPacketDialog_ViewBinding(final RedPacketDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or if the view has the wrong type.
    target.img_avatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_grab, "method 'onClickView'");
    imgGrabView = view;
    // The debouncing listener drops a click that follows another too quickly, so a fast double tap
    // does not call onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView){
        target.onClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClickView'");
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView){
        target.onClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RedPacketDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching the already
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_avatar = null;
    target.tv_nick = null;

    imgGrabView.setOnClickListener(null);
    imgGrabView = null;
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
  }
}
