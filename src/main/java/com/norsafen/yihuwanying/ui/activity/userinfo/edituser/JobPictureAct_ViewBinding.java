/*
 * Attaches a JobPictureAct to its layout. The constructor finds seven views, assigns them to the
 * activity's fields, and routes taps on next_btn, img_material_del, iv_back and ll_xx_btn to
 * onclickView, each through its own debouncing listener. unbind clears those fields and listeners,
 * and it throws if called a second time.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

/**
 * Binds JobPictureAct's views and sends clicks on iv_back, ll_xx_btn, img_material_del and
 * next_btn to onclickView.
 */
public class JobPictureAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled first in unbind, which is how a repeated unbind is detected.
   */
  private JobPictureAct target;

  /**
   * The four clickable views are kept here because iv_back and ll_xx_btn have no field on the
   * activity, yet their listeners must still be removed in unbind.
   */
  private View nextBtnView;

  private View imgMaterialDelView;

  private View ivBackView;

  private View llXxBtnView;

  @UiThread
  public JobPictureAct_ViewBinding(JobPictureAct target) {
    // Looks views up from the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobPictureAct_ViewBinding(final JobPictureAct target, View source) {
    this.target = target;

    View view;
    // A missing next_btn throws at bind time, and the quoted description names both the field and
    // the method.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // Plain fields are bound with a type check and get no listener.
    target.img_xxz_big = Utils.findRequiredViewAsType(source, R.id.img_xxz_big, "field 'img_xxz_big'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_material_del, "field 'img_material_del' and method 'onclickView'");
    target.img_material_del = Utils.castView(view, R.id.img_material_del, "field 'img_material_del'", ImageView.class);
    imgMaterialDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.ll_img = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'll_img'", LinearLayout.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.material_list = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'material_list'", RecyclerView.class);
    // Bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xx_btn, "method 'onclickView'");
    llXxBtnView = view;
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
    JobPictureAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.next_btn = null;
    target.img_xxz_big = null;
    target.img_material_del = null;
    target.ll_img = null;
    target.tv_history = null;
    target.ll_history = null;
    target.material_list = null;

    // Removing the listeners means the anonymous listeners, which capture the activity, can no
    // longer be reached through the views.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    imgMaterialDelView.setOnClickListener(null);
    imgMaterialDelView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llXxBtnView.setOnClickListener(null);
    llXxBtnView = null;
  }
}
