/*
 * Binds WebShowActivity's title text and WebView fields to the layout, and routes the back button
 * click to viewOnclick through a debouncing listener. unbind nulls those fields and removes the
 * listener, and it throws if called a second time.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class WebShowActivity_ViewBinding implements Unbinder {
    private WebShowActivity target;

    private View ivBackView;

    @UiThread
    public WebShowActivity_ViewBinding(WebShowActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebShowActivity_ViewBinding(final WebShowActivity target, View source) {
        this.target = target;

        View view;
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // Throws if the layout has no view with this id or its type is not WebView.
        target.wallet_webView = Utils.findRequiredViewAsType(source, R.id.wallet_webView, "field 'wallet_webView'", WebView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'viewOnclick'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewOnclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WebShowActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.wallet_webView = null;

        // Clearing the listener releases the view's reference to the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
