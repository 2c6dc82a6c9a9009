/*
 * Connects SettingActivity to its layout using Butter Knife. The constructor fills three view
 * fields by id and gives six clickable views a listener that forwards every click to
 * target.viewOnclick. unbind undoes all of it, and it may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norsafen.yihuwanying.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and null means the bindings are cleared;
   * unbind checks this before any other step.
   */
  private SettingActivity target;

  /**
   * Each clickable view is kept in a field only so unbind can remove its listener later.
   */
  private View ivBackView;

  private View tvLoginOutView;

  private View rlCacheView;

  private View rlForgetView;

  private View rlAboutView;

  private View rlBlackListView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view is used as the lookup root, so the activity's content must be set before this
    // runs, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // missing from source or the view has another type.
    target.tv_cache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache'", TextView.class);
    target.receive_switchbutton = Utils.findRequiredViewAsType(source, R.id.receive_switchbutton, "field 'receive_switchbutton'", SwitchButton.class);
    target.tv_tips_name = Utils.findRequiredViewAsType(source, R.id.tv_tips_name, "field 'tv_tips_name'", TextView.class);
    // One local variable is reused for each clickable view. Every handler passes the clicked view
    // on, so viewOnclick has to tell the six apart by view id.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'viewOnclick'");
    ivBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_out, "method 'viewOnclick'");
    tvLoginOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_cache, "method 'viewOnclick'");
    rlCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_forget, "method 'viewOnclick'");
    rlForgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'viewOnclick'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black_list, "method 'viewOnclick'");
    rlBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and fails here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These fields are cleared so the activity no longer holds the views after unbinding.
    target.tv_cache = null;
    target.receive_switchbutton = null;
    target.tv_tips_name = null;

    // The anonymous listeners hold target, so they are detached before the field is dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvLoginOutView.setOnClickListener(null);
    tvLoginOutView = null;
    rlCacheView.setOnClickListener(null);
    rlCacheView = null;
    rlForgetView.setOnClickListener(null);
    rlForgetView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlBlackListView.setOnClickListener(null);
    rlBlackListView = null;
  }
}
