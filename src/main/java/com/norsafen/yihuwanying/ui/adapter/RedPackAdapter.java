/*
 * Lists who grabbed a red packet. Each row has the grabber's avatar over a default placeholder,
 * their nickname, the created_at text exactly as received, and the amount followed by "元".
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.GrabRedPacketData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.widgets.CircleImageView;

import java.util.List;

/**
 * 红包详情领取列表适配器
 */
public class RedPackAdapter extends BaseQuickAdapter<GrabRedPacketData.GrabListBean, BaseViewHolder> {

    public RedPackAdapter(@Nullable List<GrabRedPacketData.GrabListBean> data) {
        super(R.layout.item_redpack_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GrabRedPacketData.GrabListBean item) {
        // The cast needs avatar_img in item_redpack_detail to be a CircleImageView.
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.defalut_avatar).into((CircleImageView) helper.getView(R.id.avatar_img));
        helper.setText(R.id.tv_nick, item.getNickname());
        helper.setText(R.id.tv_orderTime, item.getCreated_at());
        // The count is appended as returned, with no number formatting.
        helper.setText(R.id.tv_order_money, item.getCount() + "元");
    }
}
