/*
 * Fills each recommended-user card with the user's age, a nickname cut to five characters, an
 * avatar loaded over a placeholder, and a gender-specific badge background and icon.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.MallRecUserData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

public class OrderTypeAdapter extends BaseQuickAdapter<MallRecUserData.ListBean, BaseViewHolder> {

    public OrderTypeAdapter(@Nullable List<MallRecUserData.ListBean> data) {
        super(R.layout.item_order_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MallRecUserData.ListBean item) {
        helper.setText(R.id.tv_age, item.getAge() + "");
        String nickname = item.getNickname();
        // A nickname longer than five characters keeps its first five plus "...", so an
        // eight-character name shows as five characters and "...". Names that are empty, null, or
        // five characters or fewer show unchanged.
        if (!TextUtils.isEmpty(nickname) && nickname.length() > 5) {
            nickname = nickname.substring(0, 5) + "...";
        }
        helper.setText(R.id.tv_name, nickname);
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.defalut_dodo_bg).into((ImageView) helper.getView(R.id.img_bg));
        // Only gender 1 gets the first badge style; any other value, 0 included, gets the second.
        if (item.getGender() == 1) {
            helper.setBackgroundRes(R.id.rll_age, R.drawable.shape_sex_81adfd_x20_bg);
            helper.setBackgroundRes(R.id.iv_sex, R.mipmap.nan_xiao);
        } else {
            helper.setBackgroundRes(R.id.rll_age, R.drawable.shape_sex_x20_bg);
            helper.setBackgroundRes(R.id.iv_sex, R.mipmap.nv_xiao);
        }
    }
}
