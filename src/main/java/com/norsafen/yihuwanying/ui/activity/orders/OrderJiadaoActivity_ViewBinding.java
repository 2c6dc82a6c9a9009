/*
 * Connects OrderJiadaoActivity to its layout. The constructor looks up each required view by id
 * and stores nine of them in the activity's fields. Clicks from six views are routed to the
 * activity's single ViewOnClick method, which must tell them apart by view id. The clickable views
 * are also kept here so unbind can detach their listeners later. The constructor must run after
 * the activity's content view is set, and unbind may run only once.
 */
package com.norsafen.yihuwanying.ui.activity.orders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class OrderJiadaoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private OrderJiadaoActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners. The back, gender,
   * age and pro rows get listeners but no activity field.
   */
  private View tvChangeRedView;

  private View tvNextView;

  private View ivBackView;

  private View rlGenderView;

  private View rlAgeView;

  private View rlProView;

  @UiThread
  public OrderJiadaoActivity_ViewBinding(OrderJiadaoActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderJiadaoActivity_ViewBinding(final OrderJiadaoActivity target, View source) {
    this.target = target;

    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_pro = Utils.findRequiredViewAsType(source, R.id.tv_pro, "field 'tv_pro'", TextView.class);
    target.tv_current_red = Utils.findRequiredViewAsType(source, R.id.tv_current_red, "field 'tv_current_red'", TextView.class);
    // One lookup serves both the field and the click listener. A missing id throws with this
    // description, which names both.
    View view = Utils.findRequiredView(source, R.id.tv_change_red, "field 'tv_change_red' and method 'ViewOnClick'");
    target.tv_change_red = Utils.castView(view, R.id.tv_change_red, "field 'tv_change_red'", TextView.class);
    tvChangeRedView = view;
    // Each listener is an anonymous class that captures target, so the view keeps the activity
    // reachable until unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    target.tv_man_count = Utils.findRequiredViewAsType(source, R.id.tv_man_count, "field 'tv_man_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'ViewOnClick'");
    target.tv_next = Utils.castView(view, R.id.tv_next, "field 'tv_next'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    target.tv_max_man = Utils.findRequiredViewAsType(source, R.id.tv_max_man, "field 'tv_max_man'", TextView.class);
    // Bound as EditText, unlike the other text fields, so the activity can read what the user
    // types. A view of any other type fails the cast with an exception.
    target.tv_red_package = Utils.findRequiredViewAsType(source, R.id.tv_red_package, "field 'tv_red_package'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'ViewOnClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "method 'ViewOnClick'");
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_age, "method 'ViewOnClick'");
    rlAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ViewOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pro, "method 'ViewOnClick'");
    rlProView = view;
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
    OrderJiadaoActivity target = this.target;
    // Reading target into a local and then nulling the field makes a second unbind throw here,
    // before it reaches the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_gender = null;
    target.tv_age = null;
    target.tv_pro = null;
    target.tv_current_red = null;
    target.tv_change_red = null;
    target.tv_man_count = null;
    target.tv_next = null;
    target.tv_max_man = null;
    target.tv_red_package = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    tvChangeRedView.setOnClickListener(null);
    tvChangeRedView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlAgeView.setOnClickListener(null);
    rlAgeView = null;
    rlProView.setOnClickListener(null);
    rlProView = null;
  }
}
