/*
 * Connects UserVideoAuthAct to its layout. It finds the next button, the background and poster
 * images, the play icon and the two status text views, and assigns them to the activity's fields.
 * Clicks on the next button, the back icon and the poster row are sent to onclickView. The three
 * clickable views are kept so unbind can remove their listeners, and unbind may run once, after
 * construction.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviren.widget.RoundImageView;
import com.norsafen.yihuwanying.R;

public class UserVideoAuthAct_ViewBinding implements Unbinder {
  private UserVideoAuthAct target;

  private View nextBtnView;

  private View ivBackView;

  private View rlPosterView;

  @UiThread
  public UserVideoAuthAct_ViewBinding(UserVideoAuthAct target) {
    // Uses the decor view, so the activity's layout has to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVideoAuthAct_ViewBinding(final UserVideoAuthAct target, View source) {
    this.target = target;

    View view;
    // next_btn is both a field and a click source, so it is found once and then cast to TextView.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    // Every listener forwards to onclickView, which switches on the view id; the debouncing base
    // ignores a click that follows another in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.img_bg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'img_bg'", ImageView.class);
    target.video_play = Utils.findRequiredViewAsType(source, R.id.video_play, "field 'video_play'", ImageView.class);
    target.img_poster = Utils.findRequiredViewAsType(source, R.id.img_poster, "field 'img_poster'", RoundImageView.class);
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    target.tv_auth_again = Utils.findRequiredViewAsType(source, R.id.tv_auth_again, "field 'tv_auth_again'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_poster, "method 'onclickView'");
    rlPosterView = view;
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
    UserVideoAuthAct target = this.target;
    // A second call throws instead of going on to call setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_btn = null;
    target.img_bg = null;
    target.video_play = null;
    target.img_poster = null;
    target.tv_auth_status = null;
    target.tv_auth_again = null;

    // Detaching the listeners stops these views from holding references back to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlPosterView.setOnClickListener(null);
    rlPosterView = null;
  }
}
