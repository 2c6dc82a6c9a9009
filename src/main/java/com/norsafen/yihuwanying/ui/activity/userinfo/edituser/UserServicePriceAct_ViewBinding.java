/*
 * Connects UserServicePriceAct to its layout. The constructor finds the price and duration text
 * views and the next button by id and stores them in the activity's fields. It then routes clicks
 * on the next button, the price layout, the service row and the back icon to the activity's
 * onClickView. Each clickable view is kept in a field so that unbind can detach its listener, and
 * unbind may run only once after construction.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.edituser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class UserServicePriceAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; once it is null, the binding counts as
   * released.
   */
  private UserServicePriceAct target;

  private View nextBtnView;

  private View priceLayoutView;

  private View rlServiceView;

  private View ivBackView;

  @UiThread
  public UserServicePriceAct_ViewBinding(UserServicePriceAct target) {
    // Binds against the window's decor view, so the activity's content must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserServicePriceAct_ViewBinding(final UserServicePriceAct target, View source) {
    this.target = target;

    View view;
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_duration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    // All four listeners call the same onClickView, which must tell the sources apart by view id;
    // the debouncing base class drops a click that follows another one in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price_layout, "method 'onClickView'");
    priceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_service, "method 'onClickView'");
    rlServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserServicePriceAct target = this.target;
    // A second unbind throws here instead of going on to call setOnClickListener on view fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_price = null;
    target.tv_duration = null;
    target.next_btn = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // classes that point back to the activity.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    priceLayoutView.setOnClickListener(null);
    priceLayoutView = null;
    rlServiceView.setOnClickListener(null);
    rlServiceView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
