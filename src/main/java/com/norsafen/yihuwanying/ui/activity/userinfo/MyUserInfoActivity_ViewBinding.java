/*
 * Binds MyUserInfoActivity's views with Butter Knife. The constructor looks up each view by id
 * into the activity's fields, in a fixed order. Every clickable view gets a debounced listener
 * that forwards to the single method onclickView, which therefore has to tell the views apart by
 * id. Each clickable view is also kept in a private field, so that unbind can later detach its
 * listener after clearing the activity's fields. unbind may run only once per binding.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.widgets.CircleImageView;

public class MyUserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null value is how a repeated unbind is detected.
   */
  private MyUserInfoActivity target;

  /**
   * This and the View fields below hold each view that got a click listener, whether or not the
   * activity also has a field for it, so unbind can reach the view after the activity's fields are
   * cleared.
   */
  private View ivBackView;

  private View avatarImgView;

  private View editUserinfoView;

  private View rlServiceView;

  private View rlProView;

  private View selectPhotoView;

  private View rlSelectUserView;

  private View tvServiceAddView;

  private View tvProAddView;

  private View imgVideoView;

  private View ivMoreView;

  private View btnServiceMoreView;

  private View visitorBtnView;

  private View flowerBtnView;

  private View fansBtnView;

  private View btnMoreView;

  @UiThread
  public MyUserInfoActivity_ViewBinding(MyUserInfoActivity target) {
    // Uses the window's decor view as the root for every lookup, so the ids can sit anywhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyUserInfoActivity_ViewBinding(final MyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the id is missing or the view is not a RecyclerView.
    // Because the lookups run in order, a missing id stops the binding at that point.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rl_titel_layout = Utils.findRequiredViewAsType(source, R.id.rl_titel_layout, "field 'rl_titel_layout'", RelativeLayout.class);
    target.recyclerScrollView = Utils.findRequiredViewAsType(source, R.id.recyclerScrollView, "field 'recyclerScrollView'", NestedScrollView.class);
    // Looks the view up once as a plain View, then casts it for the activity's field, while
    // keeping the uncast reference for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onclickView'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // Butter Knife's debouncing listener ignores a click that follows too quickly on another one,
    // then passes the view to onclickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // Fields with no click handler are looked up and cast in one step and are not kept here.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.avatar_img, "field 'avatar_img' and method 'onclickView'");
    target.avatar_img = Utils.castView(view, R.id.avatar_img, "field 'avatar_img'", CircleImageView.class);
    avatarImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tv_nick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tv_nick'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_signature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tv_signature'", TextView.class);
    target.tv_vistor_num = Utils.findRequiredViewAsType(source, R.id.tv_vistor_num, "field 'tv_vistor_num'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    // Same pattern as iv_back: the field gets the cast TextView, and editUserinfoView keeps the
    // View for unbind.
    view = Utils.findRequiredView(source, R.id.edit_userinfo, "field 'edit_userinfo' and method 'onclickView'");
    target.edit_userinfo = Utils.castView(view, R.id.edit_userinfo, "field 'edit_userinfo'", TextView.class);
    editUserinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.xx_recyclerView = Utils.findRequiredViewAsType(source, R.id.xx_recyclerView, "field 'xx_recyclerView'", RecyclerView.class);
    target.rl_xx_list = Utils.findRequiredViewAsType(source, R.id.rl_xx_list, "field 'rl_xx_list'", RelativeLayout.class);
    target.fw_recyclerView = Utils.findRequiredViewAsType(source, R.id.fw_recyclerView, "field 'fw_recyclerView'", RecyclerView.class);
    target.pro_recyclerView = Utils.findRequiredViewAsType(source, R.id.pro_recyclerView, "field 'pro_recyclerView'", RecyclerView.class);
    // The section rows for service and pro, with their add buttons and their empty views further
    // down, are each bound separately; any show or hide logic between a list and its empty view
    // belongs to the activity.
    view = Utils.findRequiredView(source, R.id.rl_service, "field 'rl_service' and method 'onclickView'");
    target.rl_service = Utils.castView(view, R.id.rl_service, "field 'rl_service'", RelativeLayout.class);
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.rl_service_empty = Utils.findRequiredViewAsType(source, R.id.rl_service_empty, "field 'rl_service_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_pro, "field 'rl_pro' and method 'onclickView'");
    target.rl_pro = Utils.castView(view, R.id.rl_pro, "field 'rl_pro'", RelativeLayout.class);
    rlProView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.rl_pro_empty = Utils.findRequiredViewAsType(source, R.id.rl_pro_empty, "field 'rl_pro_empty'", RelativeLayout.class);
    // select_photo is both a field and a click target, so it gets the cast field and a listener as
    // well.
    view = Utils.findRequiredView(source, R.id.select_photo, "field 'select_photo' and method 'onclickView'");
    target.select_photo = Utils.castView(view, R.id.select_photo, "field 'select_photo'", RelativeLayout.class);
    selectPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.rl_xx_empty = Utils.findRequiredViewAsType(source, R.id.rl_xx_empty, "field 'rl_xx_empty'", RelativeLayout.class);
    target.img_vip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'img_vip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_user, "field 'rl_select_user' and method 'onclickView'");
    target.rl_select_user = Utils.castView(view, R.id.rl_select_user, "field 'rl_select_user'", RelativeLayout.class);
    rlSelectUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    // The add buttons for the two sections also route to onclickView; only their ids tell them
    // apart from the rows.
    view = Utils.findRequiredView(source, R.id.tv_service_add, "field 'tv_service_add' and method 'onclickView'");
    target.tv_service_add = Utils.castView(view, R.id.tv_service_add, "field 'tv_service_add'", TextView.class);
    tvServiceAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pro_add, "field 'tv_pro_add' and method 'onclickView'");
    target.tv_pro_add = Utils.castView(view, R.id.tv_pro_add, "field 'tv_pro_add'", TextView.class);
    tvProAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_video, "field 'img_video' and method 'onclickView'");
    target.img_video = Utils.castView(view, R.id.img_video, "field 'img_video'", ImageView.class);
    imgVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'iv_more' and method 'onclickView'");
    target.iv_more = Utils.castView(view, R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // btn_service_more is cast to RelativeLayout, so the view with this id in the layout must be a
    // RelativeLayout, or binding fails.
    view = Utils.findRequiredView(source, R.id.btn_service_more, "field 'btn_service_more' and method 'onclickView'");
    target.btn_service_more = Utils.castView(view, R.id.btn_service_more, "field 'btn_service_more'", RelativeLayout.class);
    btnServiceMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    // visitor_btn, flower_btn, fans_btn and btn_more have a click handler but no activity field,
    // so they are stored here only and unbind just detaches their listeners.
    view = Utils.findRequiredView(source, R.id.visitor_btn, "method 'onclickView'");
    visitorBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.flower_btn, "method 'onclickView'");
    flowerBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fans_btn, "method 'onclickView'");
    fansBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_more, "method 'onclickView'");
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclickView(p0);
      }
    });
  }

  /**
   * Clears the activity's view fields first and then detaches every listener, so the activity no
   * longer reaches these views and the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyUserInfoActivity target = this.target;
    // A second call throws IllegalStateException instead of failing on already cleared listener
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the binding itself no longer holds the activity.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added to the binding must also
    // be cleared in this list.
    target.recyclerView = null;
    target.rl_titel_layout = null;
    target.recyclerScrollView = null;
    target.iv_back = null;
    target.tv_title = null;
    target.avatar_img = null;
    target.tv_nick = null;
    target.tv_age = null;
    target.tv_signature = null;
    target.tv_vistor_num = null;
    target.tv_follow_num = null;
    target.tv_fans_num = null;
    target.tv_comment_num = null;
    target.edit_userinfo = null;
    target.xx_recyclerView = null;
    target.rl_xx_list = null;
    target.fw_recyclerView = null;
    target.pro_recyclerView = null;
    target.rl_service = null;
    target.rl_service_empty = null;
    target.rl_pro = null;
    target.rl_pro_empty = null;
    target.select_photo = null;
    target.rl_xx_empty = null;
    target.img_vip = null;
    target.rl_select_user = null;
    target.tv_message = null;
    target.tv_service_add = null;
    target.tv_pro_add = null;
    target.tv_address = null;
    target.tv_location = null;
    target.img_video = null;
    target.iv_more = null;
    target.btn_service_more = null;

    // Each anonymous listener captures the final target parameter, so removing it stops the view
    // from holding the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    avatarImgView.setOnClickListener(null);
    avatarImgView = null;
    editUserinfoView.setOnClickListener(null);
    editUserinfoView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    rlProView.setOnClickListener(null);
    rlProView = null;
    selectPhotoView.setOnClickListener(null);
    selectPhotoView = null;
    rlSelectUserView.setOnClickListener(null);
    rlSelectUserView = null;
    tvServiceAddView.setOnClickListener(null);
    tvServiceAddView = null;
    tvProAddView.setOnClickListener(null);
    tvProAddView = null;
    imgVideoView.setOnClickListener(null);
    imgVideoView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    btnServiceMoreView.setOnClickListener(null);
    btnServiceMoreView = null;
    // These four views have no activity field; detaching their listeners is the only cleanup they
    // need.
    visitorBtnView.setOnClickListener(null);
    visitorBtnView = null;
    flowerBtnView.setOnClickListener(null);
    flowerBtnView = null;
    fansBtnView.setOnClickListener(null);
    fansBtnView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
  }
}
