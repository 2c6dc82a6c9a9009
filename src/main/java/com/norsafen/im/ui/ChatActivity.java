/*
 * Hosts a one-to-one or group chat screen. initView reads the partner or group id and the chat
 * type from the launching intent, then fetches user or group details from the server, and only
 * that response adds the EaseChatFragment built from the gathered values. The activity is also the
 * fragment's helper: it stamps sender, partner and group info onto messages passed to
 * onSetMessageAttributes and handles avatar and bubble clicks. In group chats, tapping a
 * red-packet message checks its status with the server, then either shows a grab dialog, whose
 * success marks the message claimed and sends a notice, or opens the packet's detail page.
 */
package com.norsafen.im.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.GroupDetailData;
import com.zenviren.network.response.data.RedPacketData;
import com.zenviren.network.response.data.UserDetailData;
import com.zenviren.network.share.Share;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseSupportActivity;
import com.norsafen.yihuwanying.dialog.RedPacketDialog;
import com.norsafen.yihuwanying.ui.activity.orders.RedPackDetailAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.widgets.dialog.TipsNormalDialog;
import com.orhanobut.logger.Logger;

public class ChatActivity extends BaseSupportActivity implements EaseChatFragment.EaseChatFragmentHelper {
    @BindView(R.id.tv_title)
    TextView tv_title;
    private String username;
    private String useravatar;
    private String usernikname;
    /**
     * 1 means one-to-one and is the default when the extra is absent; any other value takes the
     * group path in initView, but only 2 enables the group branches in bubble clicks and message
     * attributes.
     */
    private int chatType = 1;
    /**
     * Last tapped red-packet message, kept so the async status response and the grab callback can
     * mark that exact message as claimed.
     */
    private EMMessage message;
    /**
     * Starts from the intent extra and is overwritten by each tapped red-packet message;
     * getRedPacket and the fragment arguments both read it.
     */
    private String redpacketId;
    private String redpacketAvatar;
    private String redpacketOwner;
    private EaseChatFragment easeChatFragment;
    private UserDetailData mUserDetailData;
    private RedPacketDialog mRedPacketDialog;
    /**
     * Group fields are filled by getGroupDetail before the fragment is shown, so they stay null in
     * one-to-one chats.
     */
    private String groupDdid;
    private String groupUuid;
    private String groupName;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    public void initView() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // In a group chat this "userId" extra is the group id used for the detail, red-packet
            // and conversation-delete calls.
            username = getIntent().getExtras().getString("userId");
            useravatar = getIntent().getExtras().getString("userAvatar");
            usernikname = getIntent().getExtras().getString("userName");
            chatType = getIntent().getExtras().getInt("chatType", 1);
            redpacketId = getIntent().getExtras().getString("MESSAGE_RED_PACKAGE_ID");
            Logger.e("username ===" + username);
            Logger.e("usernikname ===" + usernikname);
            Logger.e("useravatar ===" + useravatar);
            Logger.e("chatType ===" + chatType);
            Logger.e("redpacketId ===" + redpacketId);
        }
        // The fragment is added only from these requests' success callbacks, so the chat area
        // stays empty until the server answers.
        if (chatType == 1) {//单聊
            getuserDetail();
        } else {
            getGroupDetail();
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // mUserDetailData is set only in one-to-one chats, so tapping the title in a group
                // does nothing; the profile opens only when the partner's id differs from the
                // logged-in user's uid.
                if (mUserDetailData != null) {
                    String uuid = mUserDetailData.getUser_id() + "";
                    if (!Share.get().getUserUid().equals(uuid)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("profile_user_id", uuid);
                        AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                    }
                }
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        return null;
    }

    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String userId) {
        Logger.e("onAvatarClick ==EXTRA_USER_ID=" + userId);
        if (!TextUtils.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            bundle.putString("profile_user_id", userId);
            AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
        }
    }

    @Override
    public void onAvatarLongClick(String userId) {
        if (!TextUtils.isEmpty(userId)) {
            Bundle bundle = new Bundle();
            bundle.putString("profile_user_id", userId);
            AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
        }
    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Only group chats react to bubble taps; the red-packet flag is checked before the tips
        // flag, and both default to false when the attribute is missing.
        if (chatType == 2) {//群聊
            boolean isRedpacket = message.getBooleanAttribute("MESSAGE_RED_IS_PACKAGE", false);
            boolean isRedPacketTips = message.getBooleanAttribute("MESSAGE_RED_IS_PACKAGE_TIPS", false);
            Logger.e("红包提示语 ==isRedPacketTips=" + isRedPacketTips);
            if (isRedpacket) {//是红包消息
                // Attributes default to empty; an empty id skips the server check, but the avatar
                // and owner fields are still overwritten.
                redpacketId = message.getStringAttribute("MESSAGE_RED_PACKAGE_ID", "");
                redpacketAvatar = message.getStringAttribute("userAvatar", "");
                redpacketOwner = message.getStringAttribute("userName", "");
                Logger.e("红包拥有者==Owner==" + redpacketOwner);
                if (!TextUtils.isEmpty(redpacketId)) {
                    this.message = message;
                    getRedPacket();
                }
            } else if (isRedPacketTips) {
                String uuid = message.getStringAttribute("chatUserId", "");
                Logger.e("红包提示语 ==uuid=" + uuid);
                if (!TextUtils.isEmpty(uuid)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("profile_user_id", uuid);
                    AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                }
            }
        }
        // Returns false in every case, including after a red packet was handled.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {

    }

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        return false;
    }

    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Sender identity comes from the logged-in user's stored profile, while friendsName and
        // friendsAvatar carry the partner values from the intent, which are null if those extras
        // were missing.
        message.setAttribute("userName", Share.get().getUserNickname());
        message.setAttribute("userAvatar", Share.get().getUserAvatar());
        message.setAttribute("chatUserId", Share.get().getUserUid());
        message.setAttribute("userId", Share.get().getEaseMobUserName());
        message.setAttribute("friendsName", usernikname);
        message.setAttribute("friendsAvatar", useravatar);
        if (chatType == 2) {//群聊
            // These values come from getGroupDetail, which runs before the fragment exists; the
            // owner ids stay null when that response had no owner.
            message.setAttribute("EXTRA_GROUP_NAME", groupName);
            message.setAttribute("EXTRA_GROUP_OWNER_UUID", groupUuid);
            message.setAttribute("EXTRA_GROUP_OWNER_DDID", groupDdid);
            Logger.e("加上群拓展消息 ===" + groupName);
            Logger.e("加上群拓展消息 ===" + groupUuid);
            Logger.e("加上群拓展消息 ===" + groupDdid);

            Logger.e("加上群拓展消息 ==EXTRA_USER_NAME=" + message.getStringAttribute("userName", ""));
            Logger.e("加上群拓展消息 ==EXTRA_USER_AVATAR=" + message.getStringAttribute("userAvatar", ""));
            Logger.e("加上群拓展消息 ==EXTRA_USER_DDUID=" + message.getStringAttribute("chatUserId", ""));
            Logger.e("加上群拓展消息 ==EXTRA_USER_ID=" + message.getStringAttribute("userId", ""));
        }
    }

    /**
     * 加载聊天界面
     */
    private void showChatFragment() {
        // Each call adds a new fragment to the container; commitAllowingStateLoss lets the add go
        // through even if the server response arrives after the activity's state was saved.
        easeChatFragment = new EaseChatFragment();
        easeChatFragment.setChatFragmentHelper(this);
        Bundle bundle = new Bundle();
        bundle.putString("userId", username);
        bundle.putString("userAvatar", useravatar);
        bundle.putString("userName", usernikname);
        bundle.putInt("chatType", chatType);
        // The arguments mirror the intent extras plus the server-fetched group name, which is null
        // for one-to-one chats.
        bundle.putString("MESSAGE_RED_PACKAGE_ID", redpacketId);
        bundle.putString("EXTRA_GROUP_NAME", groupName);
        easeChatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.container, easeChatFragment).commitAllowingStateLoss();
    }

    private void getGroupDetail() {
        // The returned subscription replaces the shared field that getRedPacket and getuserDetail
        // also write.
        subscription = Api.get().getGroupDetail(mGloabContext, username, new HttpOnNextListener2<GroupDetailData>() {
            @Override
            public void onNext(GroupDetailData data) {
                // A status of 0 is treated as a dissolved group and shows the notice dialog
                // instead of the chat; any other status opens the chat.
                if (data.getStatus() != 0) {
                    groupName = data.getName();
                    if (!TextUtils.isEmpty(groupName)) {
                        // For example, name "Team" with 12 affiliations shows "Team(12)"; an empty
                        // name leaves the title unchanged.
                        tv_title.setText(groupName + "(" + data.getAffiliations_count() + ")");
                    }
                    if (data.getOwner() != null) {
                        groupUuid = data.getOwner().getId() + "";
                        groupDdid = data.getOwner().getEasemob_account() + "";
                    }
                    showChatFragment();
                } else {
                    TipsNormalDialog tipsDialog = new TipsNormalDialog(mActivity);
                    tipsDialog.show();
                    tipsDialog.setTextTitle("群解散提示");
                    tipsDialog.setTextMsg("该群已经解散~~");
                    tipsDialog.setTextOK("我知道了");
                    tipsDialog.setTextColorOK(getResources().getColor(R.color.color_B17237));
                    tipsDialog.showTipsdialog();
                    tipsDialog.setDialogClick(new TipsNormalDialog.DialogClick() {
                        @Override
                        public void sure() {
                            // Confirming the notice deletes the local conversation for this group
                            // id, then closes the screen.
                            EMClient.getInstance().chatManager().deleteConversation(username, true);
                            finish();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }
            }
        });
    }

    private void getRedPacket() {
        // Asks the server about the packet redpacketId in the group whose id is username.
        subscription = Api.get().getRedPacketStatus(mGloabContext, this.username, redpacketId, new HttpOnNextListener2<RedPacketData>() {
            @Override
            public void onNext(RedPacketData data) {
                // is_grab 0 means not yet grabbed, so the grab dialog is shown and the method
                // returns; any other value falls through to mark the message and open the detail
                // page.
                if (data.getIs_grab() == 0) {//未领取
                    // The dialog and its listener are created once and reused, so the grab
                    // callback reads the message field at the moment of grabbing rather than a
                    // captured value.
                    if (mRedPacketDialog == null) {
                        mRedPacketDialog = new RedPacketDialog(mGloabContext);
                        mRedPacketDialog.setDialoGrabClick(new RedPacketDialog.DialoGrabClick() {
                            @Override
                            public void grabSuccess() {
                                if (ChatActivity.this.message != null) {
                                    // Marks the tapped message with status 1 and saves the change
                                    // through the chat manager.
                                    ChatActivity.this.message.setAttribute("MESSAGE_RED_PACKAGE_STATUS", 1);
                                    EMClient.getInstance().chatManager().updateMessage(ChatActivity.this.message);
                                }
                                // Then sends a text notice to the group carrying the tips flag and
                                // the grabber's nickname; if the fragment is null the notice is
                                // not sent.
                                EMMessage message = EMMessage.createTxtSendMessage("[领取红包]", ChatActivity.this.username);
                                message.setAttribute("MESSAGE_RED_IS_PACKAGE_TIPS", true);
                                message.setAttribute("MESSAGE_RED_PACKAGE_TIPS_CONTENT", Share.get().getUserNickname());
                                if (easeChatFragment != null) {
                                    easeChatFragment.sendMessage(message);
                                }
                            }
                        });
                    }
                    // The dialog is filled and shown only when it is not already visible, so
                    // repeated taps do not reset it; the owner name comes from the server, the
                    // avatar from the tapped message.
                    if (!mRedPacketDialog.isShowing()) {
                        mRedPacketDialog.show();
                        mRedPacketDialog.setUsername(username);
                        mRedPacketDialog.setRedpacketId(redpacketId);
                        mRedPacketDialog.setRedOwner(data.getNickname());
                        mRedPacketDialog.setRedOwnerAvatar(redpacketAvatar);
                    }
                    return;
                }
                // For an already grabbed packet, the tapped message is also set to status 1 before
                // the details open.
                if (message != null) {
                    message.setAttribute("MESSAGE_RED_PACKAGE_STATUS", 1);
                    EMClient.getInstance().chatManager().updateMessage(message);
                }
                //跳转红包详情
                Bundle bundle = new Bundle();
                bundle.putString("groupId", username);
                bundle.putString("redPacketId", redpacketId);
                // mGloabContext is cast to Activity here, so it must be an Activity context for
                // this jump to work.
                AppUtils.jump2Next((Activity) mGloabContext, RedPackDetailAct.class, bundle, false);

            }
        });
    }

    private void getuserDetail() {
        // Looks the partner up by chat account name and keeps the result for the title click; the
        // fragment is shown as soon as the response arrives, and the title changes only when the
        // nickname is non-empty.
        subscription = Api.get().getMallUserDetailByHX(mGloabContext, username, new HttpOnNextListener2<UserDetailData>() {
            @Override
            public void onNext(UserDetailData data) {
                mUserDetailData = data;
                ChatActivity.this.showChatFragment();
                if (!TextUtils.isEmpty(data.getNickname())) {
                    tv_title.setText(data.getNickname());
                }
            }
        });
    }
}
