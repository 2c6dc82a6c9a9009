/*
 * Fills each blacklist row with the user's avatar and nickname. Taps on the avatar and on the
 * cancel control are reported to the owning screen as child clicks.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.BlackListData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

public class BlackListAdapter extends BaseQuickAdapter<BlackListData.ListBean, BaseViewHolder> {


    public BlackListAdapter(@Nullable List<BlackListData.ListBean> data) {
        super(R.layout.item_user_black, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListData.ListBean item) {
        GlideApp.with(mContext).load(item.getAvatar())
                .placeholder(R.mipmap.defalut_avatar)
                .into((CircleImageView) helper.getView(R.id.img_avatar));
        helper.setText(R.id.tv_name, item.getNick_name());
        // These child clicks go to the adapter's OnItemChildClickListener, which has to tell them
        // apart by view id.
        helper.addOnClickListener(R.id.img_avatar);
        helper.addOnClickListener(R.id.tv_cancel);
    }
}
