/*
 * Non-cancelable progress dialog whose bar runs from 0 to max*100 and is fed with fractions
 * through setProgressBar. setMax may be called before or after show, since onCreate and setMax
 * both apply max*100 to the bar. setTextContent and setProgressBar need onCreate to have bound the
 * views.
 */
package com.norsafen.yihuwanying.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.MainLooper;

public class UpdataDialog extends Dialog {
    /**
     * Scale factor for the bar; with max 1 the bar runs from 0 to 100.
     */
    private int max = 1;
    private ProgressBar progressBar;
    private TextView tv_content;

    public UpdataDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        progressBar = findViewById(R.id.progressBar);
        tv_content = findViewById(R.id.tv_content);
        progressBar.setMax(max * 100);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setMax(int max) {
        this.max = max;
        // progressBar exists only after onCreate, which reads max itself when set before show().
        if (progressBar != null) {
            progressBar.setMax(max * 100);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Returning true consumes the back key, so back never closes the dialog; other keys get
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    public void setTextContent(String text) {
        tv_content.setText(text);
    }

    public void setProgressBar(final double percent) {
        // The progress is set inside a Runnable posted through MainLooper, so the bar changes when
        // that Runnable runs, not during this call. Example: max 3 and percent 0.5 give progress
        // 150 of 300.
        MainLooper.getInstance().post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress((int) (percent * 100 * max));
            }
        });
    }
}
