/*
 * Connects OrderEditRequiredAct to its layout with ButterKnife. The constructor looks up each view
 * by id under the given root, stores typed views into the activity's fields, and wires click
 * listeners that all forward to onClickView. The clickable views are also kept here so that unbind
 * can detach their listeners and release the activity's view fields; unbind may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.widgets.MeasureListView;

public class OrderEditRequiredAct_ViewBinding implements Unbinder {
  private OrderEditRequiredAct target;

  /**
   * Held only so unbind can remove the click listener; iv_back, jia_btn and jian_btn have no
   * activity field and are reachable only through these references.
   */
  private View tvJobBtnView;

  private View nvTvView;

  private View nanTvView;

  private View otherTvView;

  private View nextBtnView;

  private View ivBackView;

  private View jiaBtnView;

  private View jianBtnView;

  @UiThread
  public OrderEditRequiredAct_ViewBinding(OrderEditRequiredAct target) {
    // Uses the window's decor view as the search root, so all ids must be in the activity's
    // current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderEditRequiredAct_ViewBinding(final OrderEditRequiredAct target, View source) {
    this.target = target;

    View view;
    // The lookup raises an error quoting the description string when an id is missing, so every
    // bound id must exist in the layout.
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", MeasureListView.class);
    view = Utils.findRequiredView(source, R.id.tv_job_btn, "field 'tv_job_btn' and method 'onClickView'");
    target.tv_job_btn = Utils.castView(view, R.id.tv_job_btn, "field 'tv_job_btn'", TextView.class);
    tvJobBtnView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still pending, which keeps a double tap from running onClickView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nv_tv, "field 'nv_tv' and method 'onClickView'");
    target.nv_tv = Utils.castView(view, R.id.nv_tv, "field 'nv_tv'", TextView.class);
    nvTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nan_tv, "field 'nan_tv' and method 'onClickView'");
    target.nan_tv = Utils.castView(view, R.id.nan_tv, "field 'nan_tv'", TextView.class);
    nanTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.other_tv, "field 'other_tv' and method 'onClickView'");
    target.other_tv = Utils.castView(view, R.id.other_tv, "field 'other_tv'", TextView.class);
    otherTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.count_tv = Utils.findRequiredViewAsType(source, R.id.count_tv, "field 'count_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three views are looked up only for their click handlers; the activity holds no field
    // for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jia_btn, "method 'onClickView'");
    jiaBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jian_btn, "method 'onClickView'");
    jianBtnView = view;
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
    OrderEditRequiredAct target = this.target;
    // A second unbind throws because target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity fields and listeners lets the views and the activity be released; any
    // later access to these fields in the activity hits null.
    target.list_view = null;
    target.tv_job_btn = null;
    target.nv_tv = null;
    target.nan_tv = null;
    target.other_tv = null;
    target.count_tv = null;
    target.next_btn = null;

    tvJobBtnView.setOnClickListener(null);
    tvJobBtnView = null;
    nvTvView.setOnClickListener(null);
    nvTvView = null;
    nanTvView.setOnClickListener(null);
    nanTvView = null;
    otherTvView.setOnClickListener(null);
    otherTvView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    jiaBtnView.setOnClickListener(null);
    jiaBtnView = null;
    jianBtnView.setOnClickListener(null);
    jianBtnView = null;
  }
}
