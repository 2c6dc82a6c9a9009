package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.VistorInfoData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.widgets.CircleImageView;

import java.util.List;

public class VisitorAdapter extends BaseQuickAdapter<VistorInfoData.ListBean, BaseViewHolder> {
    public VisitorAdapter(@Nullable List<VistorInfoData.ListBean> data) {
        super(R.layout.item_visitor_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VistorInfoData.ListBean item) {
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.defalut_avatar).into(((CircleImageView) helper.getView(R.id.avatar_img)));

        String nick = item.getNickname();
        // Nicknames over 8 characters are cut to 8 plus "...", so a 10-character name shows its
        // first 8 characters and then "...". Null or empty names are passed through unchanged.
        String nickname = (!TextUtils.isEmpty(nick) && nick.length() > 8) ? nick.substring(0, 8) + "..." : nick;

        helper.setText(R.id.tv_nick, nickname);
        // The "" prefix turns the value into a String before it is shown.
        helper.setText(R.id.tv_age, "" + item.getAge());
        helper.setText(R.id.tv_time, "" + item.getTime());


        TextView tv_age = helper.getView(R.id.tv_age);
        // The gender style goes on the same view that shows the age.
        StringUtils.setGenderView(tv_age, item.getGender());

        helper.addOnClickListener(R.id.avatar_img);
    }
}
