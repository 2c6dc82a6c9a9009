/*
 * Connects a LoginMobileFragment to its inflated layout. The constructor stores edt_mobile,
 * next_btn and iv_clear in the fragment's fields. It sends clicks on next_btn, iv_clear, iv_back
 * and tv_right to the fragment's onClickView. The four clickable views are kept here so that
 * unbind can remove their listeners, and a second unbind throws.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class LoginMobileFragment_ViewBinding implements Unbinder {
  private LoginMobileFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View nextBtnView;

  private View ivClearView;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public LoginMobileFragment_ViewBinding(final LoginMobileFragment target, View source) {
    this.target = target;

    View view;
    // The mobile field has no click listener. Its text changes are handled by the TextWatcher that
    // the fragment adds in setListener.
    target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
    // A required lookup throws if next_btn is missing or is not a TextView. The same view becomes
    // the field and gets the listener.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClickView'");
    // iv_clear is cast to TextView, so the layout must define it as a TextView or a subclass of
    // one, or the cast check fails.
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", TextView.class);
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_back and tv_right have no fragment fields. They are only looked up to route their clicks.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onClickView'");
    tvRightView = view;
    // Debounced so that a rapid double tap opens the protocol page once.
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
    LoginMobileFragment target = this.target;
    // A null target shows that the bindings are already cleared, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile = null;
    target.next_btn = null;
    target.iv_clear = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment, before the
    // views are dropped.
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
