/*
 * Connects MywalletAct's layout to the activity. It looks up tv_user_banlance and btn_call, and
 * routes clicks on btn_call, iv_back, recharge_btn, deposit_btn and next_btn to the single
 * MywalletAct.onClick through debouncing listeners. Each clickable view is kept in its own field
 * so that unbind can remove its listener later. Binding has to happen after the layout is set,
 * because every lookup needs its view to exist, and unbind may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.userinfo.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class MywalletAct_ViewBinding implements Unbinder {
  private MywalletAct target;

  private View btnCallView;

  private View ivBackView;

  private View rechargeBtnView;

  private View depositBtnView;

  private View nextBtnView;

  @UiThread
  public MywalletAct_ViewBinding(MywalletAct target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MywalletAct_ViewBinding(final MywalletAct target, View source) {
    this.target = target;

    View view;
    target.tv_user_banlance = Utils.findRequiredViewAsType(source, R.id.tv_user_banlance, "field 'tv_user_banlance'", TextView.class);
    // btn_call is both a field and a click target, so one lookup serves both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_call, "field 'btn_call' and method 'onClick'");
    target.btn_call = Utils.castView(view, R.id.btn_call, "field 'btn_call'", TextView.class);
    btnCallView = view;
    // The debouncing listener suppresses repeated taps in quick succession, so a double tap does
    // not open two screens or send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_btn, "method 'onClick'");
    rechargeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deposit_btn, "method 'onClick'");
    depositBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onClick'");
    nextBtnView = view;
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
    MywalletAct target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any code that touches them must run
    // before unbind.
    target.tv_user_banlance = null;
    target.btn_call = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    btnCallView.setOnClickListener(null);
    btnCallView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rechargeBtnView.setOnClickListener(null);
    rechargeBtnView = null;
    depositBtnView.setOnClickListener(null);
    depositBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
