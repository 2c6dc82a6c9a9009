/*
 * Builds its view in code when first created: a centred, rounded, translucent panel with a spinner
 * above the message, inside a full-window layout. Back press and outside touches are both
 * disabled, so only close or dismiss removes it.
 */
package com.norsafen.yihuwanying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈 + 提示文字，不可取消
 */
public class LoadingDialog extends Dialog {
    private final String mMsg;

    public LoadingDialog(Context context, String msg) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        // Read once in onCreate, so the text cannot change after the dialog is built.
        mMsg = msg;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = dp(20);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#cc000000"));
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        root.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setTextColor(Color.WHITE);
        text.setText(mMsg);
        text.setPadding(0, dp(10), 0, 0);
        root.addView(text);

        LinearLayout container = new LinearLayout(getContext());
        container.setGravity(Gravity.CENTER);
        container.addView(root);
        setContentView(container);
    }

    /**
     * 关闭对话框
     */
    public void close() {
        // Dismisses only while showing, so calling close twice, or before show, does nothing.
        if (isShowing()) {
            dismiss();
        }
    }

    private int dp(float value) {
        // Converts dp to pixels using the screen density and truncates the result: dp(20) at
        // density 2.0 gives 40 px, and dp(1.5f) at density 1.5 gives 2 (2.25 truncated).
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
