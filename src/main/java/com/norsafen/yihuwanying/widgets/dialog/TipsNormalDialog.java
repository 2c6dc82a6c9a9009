/*
 * Centered confirm dialog with a title, a message, a cancel button and an OK button; either button
 * dismisses it and then reports to a DialogClick callback. onCreate inflates the layout and binds
 * the views. Each setter and show preset changes a view only once it is bound, so they take effect
 * only when called after show has run onCreate. The presets are combinations of visibility and
 * color for the title, message, cancel button and line view.
 */
package com.norsafen.yihuwanying.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;

/**
 * 两个按钮的弹窗    左边是取消，右边是确定
 */
public class TipsNormalDialog extends Dialog {
    // 左边的取消按钮
    private TextView rtv_cancel;
    // 最右边的确定按钮
    private TextView rtv_right_ok;
    //弹窗中的内容
    private TextView tv_msg;
    //最上面的title
    private TextView tv_title;
    /**
     * Divider hidden by the presets that drop the cancel button; no method here makes it visible
     * again.
     */
    private View line;
    private DialogClick dialogClick;

    public TipsNormalDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tips_normal);
        rtv_cancel = findViewById(R.id.rtv_cancel);
        rtv_right_ok = findViewById(R.id.rtv_right_ok);
        tv_msg = findViewById(R.id.tv_msg);
        tv_title = findViewById(R.id.tv_title);
        line = findViewById(R.id.line);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width, content height and centered; touching outside does not close it, but back
        // still cancels without calling dialogClick.
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        rtv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons dismiss first and then call back, so with a null dialogClick they
                // just close the dialog.
                dismiss();
                if (dialogClick != null) {
                    dialogClick.cancel();
                }
            }
        });
        rtv_right_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (dialogClick != null) {
                    dialogClick.sure();
                }
            }
        });
    }

    public void setTextCancel(String msg) {
        if (rtv_cancel != null) {
            rtv_cancel.setText(msg);
        }
    }

    public void setTextCancelVisiable(boolean visiable) {
        if (rtv_cancel != null) {
            rtv_cancel.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextOK(String msg) {
        if (rtv_right_ok != null) {
            rtv_right_ok.setText(msg);
        }
    }

    /**
     * Takes a color value, such as one from Color.parseColor, as TextView.setTextColor expects,
     * whatever the parameter name says.
     */
    public void setTextColorOK(int colorRes) {
        if (rtv_right_ok != null) {
            rtv_right_ok.setTextColor(colorRes);
        }
    }

    public void setTextColorCancel(int colorRes) {
        if (rtv_cancel != null) {
            rtv_cancel.setTextColor(colorRes);
        }
    }

    public void setTextTitle(String msg) {
        if (tv_title != null) {
            tv_title.setText(msg);
        }
    }

    public void setTextTitleVisiabl(boolean visiable) {
        if (tv_title != null) {
            tv_title.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    public void setTextMsg(String msg) {
        if (tv_msg != null) {
            tv_msg.setText(msg);
        }
    }

    public void setTextVisiable(boolean visiable) {
        if (tv_msg != null) {
            tv_msg.setVisibility(visiable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 只有一个关闭的
     */
    public void showTipsdialog() {
        // Single-button form: OK stays, while the cancel button and the line are removed.
        setTextTitleVisiabl(true);
        setTextCancelVisiable(false);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 两个按钮的
     */
    public void showTipsNormaldialog() {
        // Shows the title and cancel button again, but leaves the line and message as they were.
        setTextTitleVisiabl(true);
        setTextCancelVisiable(true);
    }

    /**
     * 没有title和取消按钮的布局
     */
    public void showTipsNOTitledialog() {
        setTextTitleVisiabl(false);
        setTextCancelVisiable(false);
        if (line != null) {
            line.setVisibility(View.GONE);
        }
    }

    /**
     * 取消关注 布局
     */
    public void showTipsGuanzhudialog() {
        // Two buttons, with the cancel and OK text colors set to the values parsed here.
        setTextTitleVisiabl(true);
        setTextCancelVisiable(true);
        setTextColorCancel(Color.parseColor("#888888"));
        setTextColorOK(Color.parseColor("#B17237"));
    }

    /**
     * 两个按钮的   不需要content的
     */
    public void showTipsTitleTwoBtndialog() {
        setTextTitleVisiabl(true);
        setTextCancelVisiable(true);
        // Removes the message and forces OK visible, giving a title-only question with two
        // buttons.
        if (tv_msg != null) {
            tv_msg.setVisibility(View.GONE);
        }
        if (rtv_right_ok != null) {
            rtv_right_ok.setVisibility(View.VISIBLE);
        }
    }

    public void setDialogClick(DialogClick dialogClick) {
        this.dialogClick = dialogClick;
    }

    /**
     * sure follows the OK button and cancel follows the cancel button; neither is called when back
     * closes the dialog.
     */
    public interface DialogClick {
        void sure();

        void cancel();
    }
}
