package com.norsafen.yihuwanying.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.models.UserPictureBean;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

/**
 * Grid of a user's pictures and videos; each bean's getItemType() picks the layout.
 */
public class UserPictureOrVideoAdapter extends BaseMultiItemQuickAdapter<UserPictureBean, BaseViewHolder> {

    public UserPictureOrVideoAdapter(List<UserPictureBean> data) {
        super(data);

        // Type 0 is a picture and type 1 a video. convert() treats any type other than 0 as a
        // video.
        addItemType(UserPictureBean.PICTURE, R.layout.item_user_picture);
        addItemType(UserPictureBean.VIDEO, R.layout.item_user_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPictureBean item) {

        if (item.getItemType() == UserPictureBean.PICTURE) {//图片
            GlideApp.with(mContext).load(item.getContent()).placeholder(R.mipmap.defalut_dodo_bg).into(((ImageView) helper.getView(R.id.avatar_img)));
        } else {//视频
            // Videos show their poster frame, not their content.
            GlideApp.with(mContext).load(item.getPoster()).placeholder(R.mipmap.defalut_dodo_bg).into(((ImageView) helper.getView(R.id.avatar_img)));
        }
        // Select values 1 and 2 both show the overlay, each with its own background; any other
        // value hides it.
        if (item.getSelect() == 1){
            helper.setBackgroundRes(R.id.img_select,R.mipmap.xiangce_xuanzhong);
            helper.setGone(R.id.rl_select,true);
        }else if (item.getSelect() == 2){
            helper.setBackgroundRes(R.id.img_select, R.drawable.shape_cir_third);
            helper.setGone(R.id.rl_select,true);
        }else {
            helper.setGone(R.id.rl_select,false);
        }
        // Both views report to the child-click listener, so the owner must tell them apart by view
        // id.
        helper.addOnClickListener(R.id.rl_select);
        helper.addOnClickListener(R.id.avatar_img);


    }
}
