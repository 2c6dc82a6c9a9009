/*
 * Binds sign-up rows from which an order owner picks applicants. Each row shows the avatar, a
 * shortened nickname, the age styled by the user's gender, a selection image, and a play button
 * that appears only when the applicant has a video link. Taps on the selection image, avatar and
 * play button go to the base adapter's child-click listener. The item's select field drives the
 * image, so the click handler has to change it and rebind.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.SignUpListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.widgets.CircleImageView;

import java.util.List;

public class OrderAcceptAdapter extends BaseQuickAdapter<SignUpListData.ListBean, BaseViewHolder> {


    public OrderAcceptAdapter(@Nullable List<SignUpListData.ListBean> data) {
        super(R.layout.item_wainting_accept_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignUpListData.ListBean item) {
        CircleImageView avatarImg = helper.getView(R.id.img_avatar);
        GlideApp.with(mContext).load(item.getAvatar())
                .placeholder(R.mipmap.defalut_avatar)
                .into(avatarImg);

        String nameStr = item.getNickname();
        // Same eight-character cap as the other lists: "abcdefghij" becomes "abcdefgh...".
        if (!TextUtils.isEmpty(nameStr) && nameStr.length() > 8) {
            nameStr = nameStr.substring(0, 8) + "...";
        }
        helper.setText(R.id.tv_nick, nameStr);

        TextView tvAge = helper.getView(R.id.tv_age);
        int gender = item.getUser_gender();
        tvAge.setText(item.getAge());
        StringUtils.setGenderView(tvAge, gender);

        if (item.getSelect() == 1) {
            helper.setImageResource(R.id.img_select, R.mipmap.fadan_xuanren_xuanzhong);
        } else {
            helper.setImageResource(R.id.img_select, R.mipmap.fadan_xuanren_weixuanzhong);
        }

        helper.addOnClickListener(R.id.img_select);
        helper.addOnClickListener(R.id.img_avatar);
        helper.addOnClickListener(R.id.img_play);


        SignUpListData.ListBean.VideoInfoBean videoData = item.getVideo();
        // A missing video object or an empty link sets the play button to GONE, so rows without a
        // clip leave no space for it.
        if (videoData != null && !TextUtils.isEmpty(videoData.getLink())) {
            helper.setGone(R.id.img_play, true);
        } else {
            helper.setGone(R.id.img_play, false);
        }
    }
}
