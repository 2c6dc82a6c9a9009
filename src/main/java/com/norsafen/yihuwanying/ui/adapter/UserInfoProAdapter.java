/*
 * Shows a user's professions, each with a rounded avatar and name. When isMyPro is set, each row
 * also shows an edit icon and, for professions under review or rejected, a status label; otherwise
 * both are hidden.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.UserDetailData;
import com.zenviren.widget.RoundImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

public class UserInfoProAdapter extends BaseQuickAdapter<UserDetailData.ProfessionBean, BaseViewHolder> {

    private boolean isMyPro; // 是当前登入用户

    /**
     * Affects only rows bound after the call; rows already on screen keep their look until they
     * rebind.
     */
    public void setMyPro(boolean myPro) {
        isMyPro = myPro;
    }

    public UserInfoProAdapter(List<UserDetailData.ProfessionBean> data) {
        super(R.layout.item_user_pro, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailData.ProfessionBean item) {
        RoundImageView avatar_img = helper.getView(R.id.avatar_img);
        avatar_img.setShape(RoundImageView.SHAPE_ROUND);
        avatar_img.setRadius((int) mContext.getResources().getDimension(R.dimen.x6));
        helper.setText(R.id.tv_pro_name, item.getProfession());
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.defalut_dodo_bg).into((ImageView) helper.getView(R.id.avatar_img));
        // Status "2" shows the rejected label and "0" shows the under-review label. Any other
        // value hides the label, including null, since "2".equals(null) is false.
        if (isMyPro) {
            helper.setGone(R.id.img_edit, true);
            String status = item.getStatus(); // 项目状态
            helper.setGone(R.id.tv_status, true);
            if ("2".equals(status)) {
                helper.setText(R.id.tv_status,"审核不通过");
            } else if ("0".equals(status)) {
                helper.setText(R.id.tv_status,"审核中");
            } else {
                helper.setGone(R.id.tv_status, false);
            }
        } else {
            helper.setGone(R.id.img_edit, false);
            helper.setGone(R.id.tv_status, false);
        }
    }
}
