/*
 * Binds OrderEditDateAct's four wheel pickers, poster image and end-time label to the layout, and
 * routes clicks on cancel_btn, next_btn and ll_official_play to onViewClick. Fields are set in the
 * constructor. unbind nulls them, detaches the three listeners and fails if repeated.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aigestudio.wheelpicker.WheelPicker;
import com.norsafen.yihuwanying.R;

public class OrderEditDateAct_ViewBinding implements Unbinder {
  private OrderEditDateAct target;

  /**
   * None of the three clickable views has a field on the activity, so these references exist only
   * for unbind to detach their listeners.
   */
  private View cancelBtnView;

  private View nextBtnView;

  private View llOfficialPlayView;

  @UiThread
  public OrderEditDateAct_ViewBinding(OrderEditDateAct target) {
    // Searches the whole window content by using the decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditDateAct_ViewBinding(final OrderEditDateAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // fails at bind time.
    target.picker_min = Utils.findRequiredViewAsType(source, R.id.picker_min, "field 'picker_min'", WheelPicker.class);
    target.picker_hour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'picker_hour'", WheelPicker.class);
    target.picker_day = Utils.findRequiredViewAsType(source, R.id.picker_day, "field 'picker_day'", WheelPicker.class);
    target.picker_duration = Utils.findRequiredViewAsType(source, R.id.picker_duration, "field 'picker_duration'", WheelPicker.class);
    target.img_official = Utils.findRequiredViewAsType(source, R.id.img_official, "field 'img_official'", ImageView.class);
    target.tv_show_info = Utils.findRequiredViewAsType(source, R.id.tv_show_info, "field 'tv_show_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "method 'onViewClick'");
    cancelBtnView = view;
    // Debounced: repeated taps before the main thread runs again produce one onViewClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_btn, "method 'onViewClick'");
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_official_play, "method 'onViewClick'");
    llOfficialPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderEditDateAct target = this.target;
    // Nulling target before the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.picker_min = null;
    target.picker_hour = null;
    target.picker_day = null;
    target.picker_duration = null;
    target.img_official = null;
    target.tv_show_info = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners.
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    llOfficialPlayView.setOnClickListener(null);
    llOfficialPlayView = null;
  }
}
