/*
 * Connects a RegCodeFragment to its inflated layout. The constructor looks up the required views,
 * stores them in the fragment's fields and routes clicks on four of them to the fragment's
 * onClickView; unbind reverses all of it. The private View fields keep each clicked view so unbind
 * can detach its listener, even for views the fragment holds no field for. Construct once per
 * inflated view and call unbind exactly once; a second call throws.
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

/**
 * description：(验证码)
 */

public class RegCodeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, so it also serves as the already-unbound flag.
     */
    private RegCodeFragment target;
    private View tvGetCodeView;
    private View nextBtnView;
    private View ivBackView;
    private View tvCallKefuView;

    @UiThread
    public RegCodeFragment_ViewBinding(final RegCodeFragment target, View source) {
        this.target = target;

        View view;
        target.tv_verifyCode = Utils.findRequiredViewAsType(source, R.id.tv_verifyCode, "field 'tv_verifyCode'", VerifyCodeView.class);
        target.tv_code_tip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tv_code_tip'", TextView.class);
        // Found as a plain View first so the same reference can be cast into the fragment field
        // and also kept here for listener removal.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClickView'");
        target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
        tvGetCodeView = view;
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a fast double tap on get-code or next runs onClickView once.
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
        // iv_back and tv_call_kefu get only a click listener and have no field in the fragment, so
        // these private references are the only way unbind can clear their listeners.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_kefu, "method 'onClickView'");
        tvCallKefuView = view;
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
        RegCodeFragment target = this.target;
        // Without this guard a second unbind would fail later with a NullPointerException on the
        // already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_verifyCode = null;
        target.tv_code_tip = null;
        target.tv_get_code = null;
        target.next_btn = null;

        // Clearing the listeners drops the anonymous classes' references to the fragment, so views
        // that outlive this binding no longer keep it reachable.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCallKefuView.setOnClickListener(null);
        tvCallKefuView = null;
    }
}
