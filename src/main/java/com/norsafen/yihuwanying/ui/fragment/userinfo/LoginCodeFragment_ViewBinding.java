/*
 * Connects a LoginCodeFragment to its inflated layout. The constructor fills six view fields of
 * the fragment. It also sends clicks on tv_get_code, next_btn, tv_chage_password and iv_back to
 * the fragment's onClickView, which switches on the view id. The clickable views are kept so that
 * unbind can remove their listeners. Unbind clears the fragment's fields and this object's
 * references, and calling it twice throws.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gongw.VerifyCodeView;
import com.norsafen.yihuwanying.R;

public class LoginCodeFragment_ViewBinding implements Unbinder {
  private LoginCodeFragment target;

  /**
   * These four views are kept only so that unbind can remove their click listeners.
   */
  private View tvGetCodeView;

  private View nextBtnView;

  private View tvChagePasswordView;

  private View ivBackView;

  @UiThread
  public LoginCodeFragment_ViewBinding(final LoginCodeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout lacks the id or the view is not the expected type. A
    // missing tv_verifyCode therefore fails here instead of in the fragment's listeners.
    target.tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", VerifyCodeView.class);
    target.tv_code_tip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tv_code_tip'", TextView.class);
    // One lookup serves two purposes: the view is stored as the tv_get_code field and is also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClickView'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    tvGetCodeView = view;
    // Debounced so that a quick double tap calls onClickView once, which means one tap cannot
    // start two code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_chage_password, "field 'tv_chage_password' and method 'onClickView'");
    target.tv_chage_password = Utils.castView(view, R.id.tv_chage_password, "field 'tv_chage_password'", TextView.class);
    tvChagePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // tv_forget is bound for styling only. It gets no listener here, so tapping it does nothing
    // through this binding.
    target.tv_forget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tv_forget'", TextView.class);
    // iv_back has no field in the fragment. It is bound only so that its click reaches
    // onClickView.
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
    LoginCodeFragment target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_verifyCode = null;
    target.tv_code_tip = null;
    target.tv_get_code = null;
    target.next_btn = null;
    target.tv_chage_password = null;
    target.tv_forget = null;

    // Removing the listeners drops the anonymous classes that hold the fragment.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    tvChagePasswordView.setOnClickListener(null);
    tvChagePasswordView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
