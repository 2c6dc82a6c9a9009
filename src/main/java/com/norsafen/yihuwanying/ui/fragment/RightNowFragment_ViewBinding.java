/*
 * Connects a RightNowFragment to its inflated layout. The constructor finds three views by id and
 * stores two text views and one image view into the fragment's fields. It sends clicks on
 * tv_select_city, jiadao_btn and img_wanfa_btn to the fragment's ViewOnClick. It keeps each
 * clickable view so that unbind can later remove its listener and drop the view. Bindings are made
 * once in the constructor and cleared once by unbind, and a second unbind throws.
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

public class RightNowFragment_ViewBinding implements Unbinder {
  private RightNowFragment target;

  /**
   * Kept only so that unbind can remove this view's click listener. The fragment's own field is
   * cleared separately.
   */
  private View tvSelectCityView;

  private View jiadaoBtnView;

  private View imgWanfaBtnView;

  @UiThread
  public RightNowFragment_ViewBinding(final RightNowFragment target, View source) {
    this.target = target;

    View view;
    // The view is required: if the layout lacks this id, the lookup throws and the description
    // string names the field and method in the error message. The same view is then cast and
    // stored in the fragment and also given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_select_city, "field 'tv_select_city' and method 'ViewOnClick'");
    target.tv_select_city = Utils.castView(view, R.id.tv_select_city, "field 'tv_select_city'", TextView.class);
    tvSelectCityView = view;
    // The debouncing listener drops taps that arrive before an earlier tap has been handled, so a
    // quick double tap calls ViewOnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    target.tv_coming_num = Utils.findRequiredViewAsType(source, R.id.tv_coming_num, "field 'tv_coming_num'", TextView.class);
    target.img_jiadao_bg = Utils.findRequiredViewAsType(source, R.id.img_jiadao_bg, "field 'img_jiadao_bg'", ImageView.class);
    // jiadao_btn and img_wanfa_btn have no fragment field, so they are only looked up to attach a
    // listener.
    view = Utils.findRequiredView(source, R.id.jiadao_btn, "method 'ViewOnClick'");
    jiadaoBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wanfa_btn, "method 'ViewOnClick'");
    imgWanfaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RightNowFragment target = this.target;
    // A null target means unbind has already run, so a repeated call fails here instead of
    // dereferencing views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other step, so a call that re-enters unbind during the
    // clean-up also hits the guard above.
    this.target = null;

    target.tv_select_city = null;
    target.tv_coming_num = null;
    target.img_jiadao_bg = null;

    // Removing the listeners releases the anonymous classes, which hold the fragment, before the
    // view references are dropped.
    tvSelectCityView.setOnClickListener(null);
    tvSelectCityView = null;
    jiadaoBtnView.setOnClickListener(null);
    jiadaoBtnView = null;
    imgWanfaBtnView.setOnClickListener(null);
    imgWanfaBtnView = null;
  }
}
