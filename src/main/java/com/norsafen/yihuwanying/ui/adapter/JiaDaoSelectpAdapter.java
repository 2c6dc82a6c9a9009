/*
 * Binds one selectable user row for each ComingUserListData entry: the avatar, a shortened
 * nickname, the age styled by gender, and a selection image chosen from the item's select flag.
 * Taps on the row area and on the avatar go to the base adapter's child-click listener. So whoever
 * handles those clicks owns the select field and must refresh the row to change the image.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.ComingUserListData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;

import java.util.List;

public class JiaDaoSelectpAdapter extends BaseQuickAdapter<ComingUserListData.UserListBean.DataBean, BaseViewHolder> {

    public JiaDaoSelectpAdapter(@Nullable List<ComingUserListData.UserListBean.DataBean> data) {
        super(R.layout.item_jiadao_select_p, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComingUserListData.UserListBean.DataBean item) {
        CircleImageView avatarView = helper.getView(R.id.img_avatar);
        GlideApp.with(mContext).load(item.getAvatar())
                .placeholder(R.mipmap.defalut_avatar)
                .into(avatarView);
        String nameStr = item.getNickname();
        // A name longer than eight characters keeps its first eight plus "...", so a 10-character
        // name shows as 8 characters and an ellipsis; null or empty names pass through unchanged.
        if (!TextUtils.isEmpty(nameStr) && nameStr.length() > 8) {
            nameStr = nameStr.substring(0, 8) + "...";
        }
        helper.setText(R.id.tv_nick, nameStr);

        TextView ageView = helper.getView(R.id.tv_age);
        // Appending an empty string turns the age into a String before it reaches setText.
        ageView.setText(item.getAge() + "");

        StringUtils.setGenderView(ageView, item.getGender());

        helper.addOnClickListener(R.id.rl_select);
        helper.addOnClickListener(R.id.img_avatar);
        // Only a select value of exactly 1 shows the chosen image; every other value shows the
        // unchosen one.
        if (item.getSelect() == 1) {
            helper.setBackgroundRes(R.id.img_select, R.mipmap.fadan_xuanren_xuanzhong);
        } else {
            helper.setBackgroundRes(R.id.img_select, R.mipmap.fadan_xuanren_weixuanzhong);
        }
    }
}
