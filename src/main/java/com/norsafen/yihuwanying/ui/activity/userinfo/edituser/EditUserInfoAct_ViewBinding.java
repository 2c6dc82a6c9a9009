/*
 * Binds EditUserInfoAct's fields and click handler to its layout. The constructor looks up each
 * required view by id and casts it into the activity's field. For seven clickable views it
 * installs a debounced listener that forwards to onclickView and keeps the view in a private
 * field. unbind clears those listeners and then drops every reference. Binding needs the layout to
 * be inflated already, and unbind may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;

public class EditUserInfoAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-unbound marker.
   */
  private EditUserInfoAct target;

  /**
   * Clickable views are kept only so unbind can detach their listeners.
   */
  private View imgAvatarView;

  private View tvAgeView;

  private View nextBtnView;

  private View ivBackView;

  private View videoAuthenView;

  private View userSignView;

  private View llAddressView;

  @UiThread
  public EditUserInfoAct_ViewBinding(EditUserInfoAct target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditUserInfoAct_ViewBinding(final EditUserInfoAct target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the exception thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'img_avatar' and method 'onclickView'");
    target.img_avatar = Utils.castView(view, R.id.img_avatar, "field 'img_avatar'", CircleImageView.class);
    imgAvatarView = view;
    // A debounced listener ignores a second tap that arrives before the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // Views without a click handler are found and cast in one step.
    target.img_xx_poster = Utils.findRequiredViewAsType(source, R.id.img_xx_poster, "field 'img_xx_poster'", CircleImageView.class);
    target.img_xx_play = Utils.findRequiredViewAsType(source, R.id.img_xx_play, "field 'img_xx_play'", ImageView.class);
    target.edt_nick = Utils.findRequiredViewAsType(source, R.id.edt_nick, "field 'edt_nick'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'onclickView'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tv_auth_status = Utils.findRequiredViewAsType(source, R.id.tv_auth_status, "field 'tv_auth_status'", TextView.class);
    // iv_back has no field; the view is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.video_authen, "method 'onclickView'");
    videoAuthenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_sign, "method 'onclickView'");
    userSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onclickView'");
    llAddressView = view;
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
    EditUserInfoAct target = this.target;
    // A second call fails here instead of touching the fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call hits the guard above.
    this.target = null;

    target.img_avatar = null;
    target.img_xx_poster = null;
    target.img_xx_play = null;
    target.edt_nick = null;
    target.tv_age = null;
    target.tv_address = null;
    target.tv_signature = null;
    target.next_btn = null;
    target.tv_auth_status = null;

    // Each listener is removed before the reference is dropped, so the view no longer calls into
    // the activity.
    imgAvatarView.setOnClickListener(null);
    imgAvatarView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    videoAuthenView.setOnClickListener(null);
    videoAuthenView = null;
    userSignView.setOnClickListener(null);
    userSignView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
