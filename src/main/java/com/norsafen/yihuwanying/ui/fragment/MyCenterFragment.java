package com.norsafen.yihuwanying.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.response.data.VipStatusData;
import com.zenviren.network.share.Event;
import com.zenviren.network.share.Share;
import com.hyphenate.chat.EMClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsafen.im.ui.MessageListAct;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.base.basemvp.BaseMvpLazyFragment;
import com.norsafen.yihuwanying.mvpviews.MyCenterView;
import com.norsafen.yihuwanying.presents.MyCenterPresentImp;
import com.norsafen.yihuwanying.ui.activity.orders.OrderMyListAct;
import com.norsafen.yihuwanying.ui.activity.orders.OrderRobListAct;
import com.norsafen.yihuwanying.ui.activity.setting.SettingActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.MyUserInfoActivity;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.MywalletAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuySuperVipAct;
import com.norsafen.yihuwanying.ui.activity.userinfo.wallet.UserBuyVipAct;
import com.norsafen.yihuwanying.utils.AppUtils;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.widgets.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Profile page: avatar, nickname, age and gender badge, VIP tag, and unread-message count.
 */
public class MyCenterFragment extends BaseMvpLazyFragment<MyCenterView, MyCenterPresentImp> implements MyCenterView {
    @BindView(R.id.avatar_img)
    CircleImageView avatar_img;
    @BindView(R.id.tv_nick)
    TextView tv_nick;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_message_count)
    TextView tv_message_count;
    @BindView(R.id.img_vip)
    ImageView img_vip;
    private UserProfileData mUserInfoData;

    public static MyCenterFragment newInstance() {
        return new MyCenterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mycenter;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    public void setListener() {

    }

    /**
     * The profile and unread count are reloaded every time the page is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        presenter.getUserInfo();
        presenter.getNewMessage();
    }

    /**
     * This is safe to call before the presenter exists; in that case it does nothing.
     */
    public void refresh() {
        if (null != presenter) {
            presenter.getUserInfo();
            presenter.getNewMessage();
        }
    }

    @Override
    public MyCenterPresentImp initPresenter() {
        return new MyCenterPresentImp(mActivity);
    }

    @OnClick({R.id.user_info, R.id.order_rob_btn, R.id.my_message, R.id.my_orderlist, R.id.rl_setting, R.id.vip_btn, R.id.wallet_btn, R.id.avatar_img})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar_img:
                // The preview opens only after a profile has loaded. It shows a single-item list
                // starting at index 0.
                if (null != mUserInfoData) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(mUserInfoData.getAvatar());

                    List<LocalMedia> selectList = new ArrayList<>();
                    selectList.add(localMedia);
                    PictureSelector.create(mActivity)
                            .themeStyle(R.style.picture_white_style)
                            .openExternalPreview(0, selectList);
                }
                break;
            case R.id.user_info:
                Bundle bundle = new Bundle();
                // The user's own uid opens their own profile page.
                bundle.putString("profile_user_id", Share.get().getUserUid());
                AppUtils.jump2Next(mActivity, MyUserInfoActivity.class, bundle);
                break;
            case R.id.order_rob_btn:
                AppUtils.jump2Next(mActivity, OrderRobListAct.class);
                break;

            case R.id.my_message:
                AppUtils.jump2Next(mActivity, MessageListAct.class);
                break;
            case R.id.my_orderlist://我的订单
                AppUtils.jump2Next(mActivity, OrderMyListAct.class);
                break;
            case R.id.rl_setting:
                AppUtils.jump2Next(mActivity, SettingActivity.class);
                break;
            case R.id.vip_btn:
                // Navigation waits for the VIP status, which showVipStatus then handles.
                presenter.getVipStatus();
                break;
            case R.id.wallet_btn://钱包
                AppUtils.jump2Next(mActivity, MywalletAct.class);
                break;
        }
    }

    @Override
    public void userProfile(UserProfileData data) {

        this.mUserInfoData = data;

        GlideApp.with(mContext).load(data.getAvatar()).placeholder(R.mipmap.defalut_avatar).into(avatar_img);

        String nick = data.getNickname();

        // Nicknames over 10 characters are cut to 10 plus "...", so a 12-character name shows its
        // first 10 characters and then "...". Null or empty names are passed through.
        String nickname = (!TextUtils.isEmpty(nick) && nick.length() > 10) ? nick.substring(0, 10) + "..." : nick;

        tv_nick.setText(nickname);
        tv_age.setText("" + data.getAge());

        // Gender 1 gets the nan_xiao style. Every other value, including 0, gets the nv_xiao
        // style.
        if (data.getGender() == 1) {
            Drawable dr = getResources().getDrawable(R.mipmap.nan_xiao);
            tv_age.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            // The padding value is in pixels, not dp.
            tv_age.setCompoundDrawablePadding(4);
            tv_age.setBackgroundResource(R.drawable.shape_sex_81adfd_x20_bg);
        } else {
            Drawable dr = getResources().getDrawable(R.mipmap.nv_xiao);
            tv_age.setCompoundDrawablesWithIntrinsicBounds(dr, null, null, null);
            tv_age.setCompoundDrawablePadding(4);
            tv_age.setBackgroundResource(R.drawable.shape_sex_x20_bg);
        }
        // Only vip values 1 and 2 have a tag; any other value hides it.
        int vip = data.getVip();
        if (vip == 1) {//精英会员
            img_vip.setVisibility(View.VISIBLE);
            img_vip.setImageResource(R.mipmap.vipbiaoqian_jingying);

        } else if (vip == 2) {//黑卡会员
            img_vip.setVisibility(View.VISIBLE);
            img_vip.setImageResource(R.mipmap.vipbiaoqian_heika);
        } else {
            img_vip.setVisibility(View.GONE);
        }

    }

    @Override
    public void userBalance(String balance) {

    }

    @Override
    public void unReadCount(int count) {
        // The server count and the local chat unread count are added, so 3 + 2 shows 5.
        int unreadCount = count + EMClient.getInstance().chatManager().getUnreadMessageCount();
        if (unreadCount > 0) {
            // The response can arrive after tv_message_count is null. Then neither the label nor
            // the launcher badge is updated.
            if (tv_message_count != null) {
                ShortcutBadger.applyCount(mContext, unreadCount);
                tv_message_count.setVisibility(View.VISIBLE);
                tv_message_count.setText("" + unreadCount);
            }
        } else {
            if (tv_message_count != null) {
                tv_message_count.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void showVipStatus(VipStatusData data) {
        int vip = data.getVip();
        int status = data.getStatus();

        Bundle mBundle = new Bundle();

        // Vip 2 opens the super-VIP page with only the status. Every other value opens the regular
        // page with the expiry, status and vip.
        if (vip == 2) {
            mBundle.putInt("status", status);
            AppUtils.jump2Next(mActivity, UserBuySuperVipAct.class, mBundle);
        } else {
            mBundle.putString("expire", data.getVip_expire());
            mBundle.putInt("status", status);
            mBundle.putInt("vip", data.getVip());
            AppUtils.jump2Next(mActivity, UserBuyVipAct.class, mBundle);
        }

    }


    @Override
    public void showFail(int code, String msg) {
        // Only for code 100 does the count fall back to the local chat unread count alone. Other
        // failures leave the label unchanged.
        if (code == 100) {
            int unreadCount = EMClient.getInstance().chatManager().getUnreadMessageCount();
            if (unreadCount > 0) {
                if (tv_message_count != null) {
                    ShortcutBadger.applyCount(mContext, unreadCount);
                    tv_message_count.setVisibility(View.VISIBLE);
                    tv_message_count.setText("" + unreadCount);
                }
            } else {
                if (tv_message_count != null) {
                    tv_message_count.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * This runs on the main thread. The new count arrives later through unReadCount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUnReadMessage(Event.UnReadMessage unReadMessage) {
        if (presenter != null) {
            presenter.getNewMessage();
        }
    }


}
