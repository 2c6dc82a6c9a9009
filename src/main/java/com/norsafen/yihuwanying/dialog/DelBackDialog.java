/*
 * Shows a one-action confirmation dialog. The caller sets the text and an optional listener, and
 * tapping the text view reports clickOk to the listener and then closes the dialog.
 */
package com.norsafen.yihuwanying.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;

public class DelBackDialog extends Dialog {
    private ClickListener clickListener;
    /**
     * Bound in onCreate, so it stays null until the dialog is first shown.
     */
    private TextView tv_del;

    public DelBackDialog(@NonNull Context context) {
        super(context, R.style.MyZenvirenAlertDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_del_back);
        tv_del = findViewById(R.id.tv_del);
        tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a tap just closes the dialog.
                if (clickListener != null) {
                    clickListener.clickOk();
                }
                dismiss();
            }
        });

    }

    /**
     * Needs onCreate to have run (the dialog must have been shown), or tv_del is still null and
     * this throws.
     */
    public void setItemContent(String delContent) {
        this.tv_del.setText(delContent);
    }


    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void clickOk();
    }
}
