/*
 * Binds SplashActivity's views and click handlers in the Butter Knife pattern. The constructor
 * looks up each required view under the source root, assigns it to the activity's fields, and
 * routes taps on tv_user_right and tv_login to onclickView. unbind may run only once; it clears
 * the fields and detaches the listeners.
 */
package com.norsafen.yihuwanying.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View tvUserRightView;
  private View tvLoginView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so lookups cover the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.iv_splash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'iv_splash'", ImageView.class);
    target.ll_login = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_user_right, "field 'tv_user_right' and method 'onclickView'");
    target.tv_user_right = Utils.castView(view, R.id.tv_user_right, "field 'tv_user_right'", TextView.class);
    // Kept so unbind can detach the listener after the activity field is cleared.
    tvUserRightView = view;
    // The debouncing listener ignores repeated taps delivered before the first one is handled, so
    // a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onclickView'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    tvLoginView = view;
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
    SplashActivity target = this.target;
    // A second call throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_splash = null;
    target.ll_login = null;
    target.tv_user_right = null;
    target.tv_login = null;

    tvUserRightView.setOnClickListener(null);
    tvUserRightView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
