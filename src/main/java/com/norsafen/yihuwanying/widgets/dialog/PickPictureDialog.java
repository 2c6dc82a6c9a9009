/*
 * Bottom-sheet chooser that offers picture, video or cancel, and reports the choice to a
 * SelectType callback. onCreate sets up the bottom window and binds the three text views. Each
 * choice first dismisses the dialog and then calls selectPicture or selectVideo if a callback is
 * set. The show and text methods change those views only once onCreate has bound them; called
 * earlier, they do nothing.
 */
package com.norsafen.yihuwanying.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;

public class PickPictureDialog extends Dialog {
    private Context mContext;
    private TextView tv_picture;
    private TextView tv_video;
    private TextView tv_cancel;
    /**
     * May stay null, in which case each choice only dismisses the dialog.
     */
    private SelectType selectType;

    public void setSelectType(SelectType selectType) {
        this.selectType = selectType;
    }

    public PickPictureDialog(@NonNull Context context) {
        super(context, R.style.BottomDialog);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pick_picture);
        // Bottom anchor, full width and content height with the BottomDialog animation; touching
        // outside or pressing back cancels.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        initView();
    }

    private void initView() {
        tv_picture = findViewById(R.id.tv_select_picture);
        tv_video = findViewById(R.id.tv_select_video);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tv_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the callback runs, so the callback acts on an
                // already-closed chooser.
                dismiss();
                if (selectType != null) {
                    selectType.selectPicture();
                }
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                if (selectType != null) {
                    selectType.selectVideo();
                }
            }
        });

    }

    /**
     * Does nothing before onCreate, because tv_video is bound only in initView; the same holds for
     * the other show methods.
     */
    public void showVideo() {
        if (tv_video != null) {
            tv_video.setVisibility(View.VISIBLE);
        }
    }

    public void showPicture() {
        if (tv_picture != null) {
            tv_picture.setVisibility(View.VISIBLE);
        }
    }

    public void showPictureText(String text) {
        if (tv_picture != null) {
            tv_picture.setText(text);
        }
    }

    public void showVideoText(String text) {
        if (tv_video != null) {
            tv_video.setText(text);
        }
    }

    /**
     * Hides the video choice so only picture and cancel remain.
     */
    public void showOnlyPicture() {
        if (tv_picture != null) {
            tv_picture.setVisibility(View.VISIBLE);
        }
        if (tv_video != null) {
            tv_video.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the user's choice; neither method is called on cancel.
     */
    public interface SelectType {
        void selectPicture();

        void selectVideo();
    }
}
