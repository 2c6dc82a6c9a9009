/*
 * Binds views from a fragment's layout to fields on the fragment and sends clicks on eight views
 * to the fragment's one onClick method, using ButterKnife helpers. The constructor looks up each
 * view by resource id and fails if a required view is missing from the layout. Each clickable view
 * is also kept in a field here, so that unbind can detach its listener and drop the reference.
 * unbind clears the fragment's bound fields, and it can run only once per binding because a second
 * call throws.
 */
package com.norsafen.yihuwanying.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.widgets.CircleImageView;

public class MyCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as already cleared.
   */
  private MyCenterFragment target;

  /**
   * These view fields are kept only so unbind can remove the listeners it set and then release the
   * views.
   */
  private View avatarImgView;

  private View walletBtnView;

  private View vipBtnView;

  private View orderRobBtnView;

  private View myOrderlistView;

  private View myMessageView;

  private View userInfoView;

  private View rlSettingView;

  @UiThread
  public MyCenterFragment_ViewBinding(final MyCenterFragment target, View source) {
    this.target = target;

    View view;
    // avatar_img is both a field and a click target, so one lookup serves both: the same view is
    // cast to CircleImageView for the fragment and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatar_img' and method 'onClick'");
    target.avatar_img = Utils.castView(view, R.id.avatar_img, "field 'avatar_img'", CircleImageView.class);
    avatarImgView = view;
    // Each listener passes the clicked view through, so the fragment's single onClick must tell
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four views are bound as fields only and get no listener, so the binding keeps no
    // reference to them.
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    target.tv_message_count = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tv_message_count'", TextView.class);
    // From here on the views get listeners only and are not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.vip_btn, "method 'onClick'");
    vipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn, "method 'onClick'");
    walletBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.order_rob_btn, "method 'onClick'");
    orderRobBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_orderlist, "method 'onClick'");
    myOrderlistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_message, "method 'onClick'");
    myMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info, "method 'onClick'");
    userInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onClick'");
    rlSettingView = view;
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
    MyCenterFragment target = this.target;
    // Guards against a second unbind, which would otherwise hit the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is read into a local before this field is cleared, so the fragment's fields can
    // still be nulled through it.
    this.target = null;

    target.avatar_img = null;
    target.tv_nick = null;
    target.tv_age = null;
    target.img_vip = null;
    target.tv_message_count = null;

    // Removing each listener also drops the anonymous class that captured the fragment, so the
    // views no longer hold it.
    avatarImgView.setOnClickListener(null);
    avatarImgView = null;
    vipBtnView.setOnClickListener(null);
    vipBtnView = null;
    walletBtnView.setOnClickListener(null);
    walletBtnView = null;
    orderRobBtnView.setOnClickListener(null);
    orderRobBtnView = null;
    myOrderlistView.setOnClickListener(null);
    myOrderlistView = null;
    myMessageView.setOnClickListener(null);
    myMessageView = null;
    userInfoView.setOnClickListener(null);
    userInfoView = null;
    rlSettingView.setOnClickListener(null);
    rlSettingView = null;
  }
}
