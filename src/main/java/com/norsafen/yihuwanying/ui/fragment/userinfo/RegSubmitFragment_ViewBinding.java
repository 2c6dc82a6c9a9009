/*
 * Binds a RegSubmitFragment to its view. The constructor assigns edt_nickname, tv_male, tv_female,
 * tv_birthday and next_btn to the fragment's fields, and makes five views, including iv_back,
 * which has no field, forward taps to onClickView. unbind nulls the fields, detaches the
 * listeners, and throws if called twice.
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

/**
 * Binds RegSubmitFragment's views and sends clicks on iv_back, tv_male, tv_female, tv_birthday and
 * next_btn to onClickView.
 */
public class RegSubmitFragment_ViewBinding implements Unbinder {
    private RegSubmitFragment target;
    /**
     * Clickable views are kept so unbind can remove their listeners.
     */
    private View ivBackView;
    private View tvMaleView;
    private View tvFemaleView;
    private View tvBirthdayView;
    private View nextBtnView;

    /**
     * The caller passes the fragment's root view; every id must be present there or binding
     * throws.
     */
    @UiThread
    public RegSubmitFragment_ViewBinding(final RegSubmitFragment target, View source) {
        this.target = target;

        View view;
        // A single listener instance serves all five views; onClickView tells them apart by view
        // id.
        DebouncingOnClickListener click = new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onClickView(p0);
          }
        };
        // A text field only, with no click handling.
        target.edt_nickname = Utils.findRequiredViewAsType(source, R.id.edt_nickname, "field 'edt_nickname'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onClickView'");
        target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
        tvMaleView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onClickView'");
        target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
        tvFemaleView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tv_birthday' and method 'onClickView'");
        target.tv_birthday = Utils.castView(view, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        tvBirthdayView = view;
        view.setOnClickListener(click);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
        target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
        nextBtnView = view;
        view.setOnClickListener(click);
        // iv_back is bound last and only for its click; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        ivBackView = view;
        view.setOnClickListener(click);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegSubmitFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws before it touches the now-null views.
        this.target = null;

        target.edt_nickname = null;
        target.tv_male = null;
        target.tv_female = null;
        target.tv_birthday = null;
        target.next_btn = null;

        // Each stored view loses the shared listener, which holds the fragment, so the fragment
        // can no longer be reached through them after unbind.
        tvMaleView.setOnClickListener(null);
        tvMaleView = null;
        tvFemaleView.setOnClickListener(null);
        tvFemaleView = null;
        tvBirthdayView.setOnClickListener(null);
        tvBirthdayView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
