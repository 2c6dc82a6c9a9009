/*
 * Centered, 300dp-wide dialog that shows release text with an update button and a cancel button.
 * The update button only calls the UpdateEvent callback and leaves the dialog open, while cancel
 * dismisses it. isForce switches between a mandatory form, with no cancel button and no way to
 * back out, and an optional one.
 */
package com.norsafen.yihuwanying.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.DensityUtils;

/**
 * 版本升级提醒dialog
 */
public class UpdateAppDialog extends Dialog {

    private Context context;
    private TextView tvContent, btn_cancel;
    private TextView btn_sure;
    /**
     * Public and may be null, in which case the update button does nothing.
     */
    public UpdateEvent event;

    public UpdateAppDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.context = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_layout);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is 300dp converted to pixels by DensityUtils.dip2px; height wraps the content.
            window.setLayout(DensityUtils.dip2px(context, 300), ViewGroup.LayoutParams.WRAP_CONTENT);
            setCanceledOnTouchOutside(false);
            setCancelable(true);
            // Views and listeners are bound only when the window exists; otherwise setContent and
            // isForce leave the views alone.
            initView();
        }

    }

    private void initView() {
        tvContent = findViewById(R.id.tv_content);
        btn_cancel = findViewById(R.id.tv_cancel);
        btn_sure = findViewById(R.id.tv_sure);
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    event.OnclickSure();
                }
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * onCreate resets cancelable to true and outside-touch to false, and the button is not bound
     * before it runs. Calling this before the first show is therefore undone for those flags and
     * skips the button, so call it after show.
     */
    public void isForce(boolean isForce) {
        if (isForce) {
            if (btn_cancel != null) {
                btn_cancel.setVisibility(View.GONE);
            }
            setCanceledOnTouchOutside(false);
            setCancelable(false);
        } else {
            if (btn_cancel != null) {
                btn_cancel.setVisibility(View.VISIBLE);
            }
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }
    }

    /**
     * Does nothing until onCreate has bound tvContent.
     */
    public void setContent(String content) {
        if (tvContent != null) {
            tvContent.setText(content);
        }
    }

    public void setEvent(UpdateEvent event) {
        this.event = event;
    }

    public interface UpdateEvent {
        void OnclickSure();
    }
}
