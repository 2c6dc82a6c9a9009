/*
 * Connects UserPictrueOrVideoAct to its layout. The constructor finds each required view by id
 * under a root view, casts it and stores it in the activity's fields. It also routes clicks on the
 * edit, back and delete buttons to onclickView, which tells them apart by view id. unbind clears
 * those fields and detaches the listeners, and it may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class UserPictrueOrVideoAct_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private UserPictrueOrVideoAct target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View nextBtnView;

  private View backView;

  private View payView;

  @UiThread
  public UserPictrueOrVideoAct_ViewBinding(UserPictrueOrVideoAct target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserPictrueOrVideoAct_ViewBinding(final UserPictrueOrVideoAct target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    // The debouncing listener filters rapid repeated clicks before calling onclickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickView(clickedView);
      }
    });
    target.bottom = Utils.findRequiredViewAsType(source, R.id.bottom, "field 'bottom'", LinearLayout.class);
    target.tv_people = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tv_people'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onclickView'");
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onclickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPictrueOrVideoAct target = this.target;
    // A second unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.next_btn = null;
    target.bottom = null;
    target.tv_people = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
