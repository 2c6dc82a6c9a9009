/*
 * Binds RegMobileFragment to its layout. It fills edt_mobile, next_btn and iv_clear, sends clicks
 * on the last two to onClickView through debouncing listeners, and keeps those two views so unbind
 * can detach the listeners and null the fragment's fields. unbind may run once only; a second call
 * throws IllegalStateException.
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
 * description：(输入手机号)
 */

public class RegMobileFragment_ViewBinding implements Unbinder {
    private RegMobileFragment target;
    private View nextBtnView;
    private View ivClearView;

    @UiThread
    public RegMobileFragment_ViewBinding(final RegMobileFragment target, View source) {
        this.target = target;

        View view;
        // Each findRequired call throws if the id is absent from source or the view has another
        // type, so a layout that loses one of these views fails here rather than later.
        target.edt_mobile = Utils.findRequiredViewAsType(source, R.id.edt_mobile, "field 'edt_mobile'", EditText.class);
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
        target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", TextView.class);
        ivClearView = view;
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
        RegMobileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Marks the binding as spent before anything else is cleared, so any later call is stopped
        // by the guard above.
        this.target = null;

        target.edt_mobile = null;
        target.next_btn = null;
        target.iv_clear = null;

        // Removing the listeners breaks the path from these views back to the fragment.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        ivClearView.setOnClickListener(null);
        ivClearView = null;
    }
}
