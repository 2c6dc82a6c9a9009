/*
 * Shows a red packet prompt with the owner's nickname and avatar, and lets the user grab the
 * packet or close the prompt. Callers set the packet id and username before the grab button is
 * tapped, and set the owner text and avatar once the dialog is shown and its views are bound. A
 * grab sends one request, kept in subscription. If the answer contains the user's own result, it
 * opens RedPackDetailAct and notifies DialoGrabClick, and any answer closes the dialog. Dismissing
 * through dismiss() cancels a pending request, and a dismiss listener, if one is set, also unbinds
 * the views.
 */
package com.norsafen.yihuwanying.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.GrabRedPacketData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.ui.activity.orders.RedPackDetailAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;

import rx.Subscription;

public class RedPacketDialog extends Dialog {


    @BindView(R.id.img_avatar)
    CircleImageView img_avatar;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    private String redpacketId;
    private String username;
    /**
     * Used for the request and for image loading, and cast to Activity when opening the detail
     * screen, so it must be an Activity.
     */
    private Context mGloabContext;
    /**
     * Holds only the latest grab request; a second grab replaces the reference to the first.
     */
    public Subscription subscription;
    public Unbinder unbinder;
    public DialoGrabClick mDialoGrabClick;

    public RedPacketDialog(@NonNull Context context) {
        super(context, R.style.MyZenvirenAlertDialog);
        mGloabContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_redpacket_grab);
        // Binding must follow setContentView, because ButterKnife looks the views up in the
        // dialog's window.
        unbinder = ButterKnife.bind(this);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    /**
     * Setting a dismiss listener also unbinds the views once the dialog is dismissed, so a dialog
     * given one is not shown again. The binding throws if unbound twice, so call this once.
     */
    @Override
    public void setOnDismissListener(@Nullable final DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                unbinder.unbind();
                if (listener != null) {
                    listener.onDismiss(dialog);
                }
            }
        });
    }

    /**
     * Closing the dialog (close button, back or a touch outside) cancels a grab still waiting for
     * its answer.
     */
    @Override
    public void dismiss() {
        unSubscription();
        super.dismiss();
    }

    private void unSubscription() {
        // Skips the call when no grab was sent or the request has already finished.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    /**
     * Read only when the grab is tapped, so it can be set at any point before that.
     */
    public void setRedpacketId(String id) {
        this.redpacketId = id;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Before the dialog is first shown, or after unbinding, tv_nick is null and the call is
     * ignored.
     */
    public void setRedOwner(String nick) {
        if (tv_nick != null) {
            tv_nick.setText(nick);
        }
    }

    /**
     * Follows the same null rule as setRedOwner; the default avatar shows while the image loads.
     */
    public void setRedOwnerAvatar(String url) {
        if (img_avatar != null) {
            GlideApp.with(mGloabContext)
                    .load(url)
                    .placeholder(R.mipmap.defalut_avatar)
                    .into(img_avatar);
        }
    }

    @OnClick({R.id.img_grab, R.id.img_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.img_grab:
                grabGroupRedPacket();
                break;
            case R.id.img_close:
                dismiss();
                break;
        }
    }

    /**
     * 抢群红包
     */
    private void grabGroupRedPacket() {
        // The request is kept in subscription so that dismiss() can cancel it.
        subscription = Api.get().grabRedPacket(mGloabContext, username, redpacketId, new HttpOnNextListener2<GrabRedPacketData>() {
            @Override
            public void onNext(GrabRedPacketData grabRedPacketData) {
                // Without the user's own result, the detail screen is not opened and no success is
                // reported, but the dialog still closes.
                if (grabRedPacketData.getSelf() != null) {
                    //打开红包
                    Bundle mBundle = new Bundle();
                    // The username doubles as the group id for the detail screen.
                    mBundle.putString("groupId", username);
                    mBundle.putString("redPacketId", redpacketId);
                    AppUtils.jump2Next((Activity) mGloabContext, RedPackDetailAct.class, mBundle, false);
                    if (mDialoGrabClick != null) {
                        mDialoGrabClick.grabSuccess();
                    }

                }
                // The answer is in: closing must not cancel the request, whose completion still
                // closes the progress dialog.
                RedPacketDialog.super.dismiss();
            }
        });
    }


    public void setDialoGrabClick(DialoGrabClick mDialoGrabClick) {
        this.mDialoGrabClick = mDialoGrabClick;
    }

    public interface DialoGrabClick {
        void grabSuccess();
    }
}
