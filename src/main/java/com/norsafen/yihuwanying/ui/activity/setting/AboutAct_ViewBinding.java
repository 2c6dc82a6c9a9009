/*
 * Connects AboutAct's back button to its onClickView handler. The constructor finds iv_back in the
 * given root view, which is the window's decor view by default, and installs a debouncing click
 * listener. unbind drops the target and detaches that listener so the binding can be released.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class AboutAct_ViewBinding implements Unbinder {
    private AboutAct target;

    private View ivBackView;

    @UiThread
    public AboutAct_ViewBinding(AboutAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutAct_ViewBinding(final AboutAct target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickView'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind call throws here, because target was already set to null by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
