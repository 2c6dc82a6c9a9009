/*
 * Binds RegPasswordFragment to its layout. It fills edt_password, next_btn, cbDisplayPassword and
 * tv_clear, and routes clicks on next_btn, tv_clear and iv_back to onClickView. The three clicked
 * views are kept privately so unbind can remove their listeners, including iv_back, for which the
 * fragment has no field. The checkbox gets no listener here; the fragment adds its own in
 * setListener.
 */
package com.norsafen.yihuwanying.ui.fragment.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

/**
 * description：(输入密码)
 */

public class RegPasswordFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by the first unbind, which is how a repeat call is
     * detected.
     */
    private RegPasswordFragment target;
    private View nextBtnView;
    private View tvClearView;
    private View ivBackView;

    @UiThread
    public RegPasswordFragment_ViewBinding(final RegPasswordFragment target, View source) {
        this.target = target;

        View view;
        target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onClickView'");
        target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
        nextBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Looked up by type only, because its change events are handled by the fragment rather
        // than through onClickView.
        target.cbDisplayPassword = Utils.findRequiredViewAsType(source, R.id.cbDisplayPassword, "field 'cbDisplayPassword'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClickView'");
        target.tv_clear = Utils.castView(view, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Looked up with findRequiredView even though the fragment stores no field for it, so a
        // layout missing iv_back fails at binding time.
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
        RegPasswordFragment target = this.target;
        // A second unbind throws here instead of failing on the already-nulled listener fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edt_password = null;
        target.next_btn = null;
        target.cbDisplayPassword = null;
        target.tv_clear = null;

        // Only listeners set by this binding are cleared; the checkbox's change listener and the
        // text watcher were added by the fragment and are left in place.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
