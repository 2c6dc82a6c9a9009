/*
 * Binds UserReportAct's views and click handlers to the layout, and releases them again on unbind.
 * The constructor looks up each required view by id and stores it in the activity's field, and it
 * attaches debouncing click listeners that route both clicks to onclickView. unbind clears those
 * fields and listeners, and it can run only once.
 */
package com.norsafen.yihuwanying.ui.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsafen.yihuwanying.R;

public class UserReportAct_ViewBinding implements Unbinder {
    private UserReportAct target;

    private View ivBackView;
    private View nextBtnView;

    @UiThread
    public UserReportAct_ViewBinding(UserReportAct target) {
        // Uses the window's decor view as the root in which views are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserReportAct_ViewBinding(final UserReportAct target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing from the layout, naming the field in the
        // message.
        target.material_list = Utils.findRequiredViewAsType(source, R.id.material_list, "field 'material_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'onclickView'");
        target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", TextView.class);
        nextBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onclickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
        target.et_info = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'et_info'", EditText.class);
        target.remark_len = Utils.findRequiredViewAsType(source, R.id.remark_len, "field 'remark_len'", TextView.class);
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclickView'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserReportAct target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.material_list = null;
        target.next_btn = null;
        target.et_info = null;
        target.remark_len = null;
        target.tv_count = null;

        // Removing the listeners stops the views from holding on to the activity through the
        // anonymous classes.
        nextBtnView.setOnClickListener(null);
        nextBtnView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
