/*
 * Multi-type grid of a user's pictures, videos and an add tile. The constructor maps each type
 * constant to its own layout, and convert picks the styling by item type. Pictures and videos both
 * load their content into a rounded image with the x6 corner radius. Any other type shows the add
 * icon as the view's background.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.widget.RoundImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.models.UserPictureBean;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

/**
 * 展示用户详情图片视频等列表适配器
 */

public class UserInfoPVAdapter extends BaseMultiItemQuickAdapter<UserPictureBean, BaseViewHolder> {

    public UserInfoPVAdapter(List<UserPictureBean> data) {
        super(data);
        // 0 图片, 1 视频, 2 添加
        addItemType(UserPictureBean.PICTURE, R.layout.item_user_info_picture);
        addItemType(UserPictureBean.VIDEO, R.layout.item_user_info_video);
        addItemType(UserPictureBean.ADD, R.layout.item_user_info_video_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPictureBean item) {
        switch (item.getItemType()) {
            case UserPictureBean.PICTURE:
                RoundImageView pictureView = helper.getView(R.id.avatar_img);
                pictureView.setShape(RoundImageView.SHAPE_ROUND);
                // getDimension converts the dimen to pixels as a float, and the cast truncates it
                // to a whole pixel count.
                pictureView.setRadius((int) mContext.getResources().getDimension(R.dimen.x6));
                GlideApp.with(mContext).load(item.getContent()).placeholder(R.mipmap.defalut_dodo_bg).into(pictureView);
                break;
            case UserPictureBean.VIDEO:
                RoundImageView videoView = helper.getView(R.id.avatar_img);
                videoView.setShape(RoundImageView.SHAPE_ROUND);
                videoView.setRadius((int) mContext.getResources().getDimension(R.dimen.x6));
                GlideApp.with(mContext).load(item.getContent()).placeholder(R.mipmap.defalut_dodo_bg).into(videoView);
                break;
            // Covers ADD and any type not named above; no image is loaded here.
            default:
                ImageView addView = helper.getView(R.id.avatar_img);
                addView.setBackgroundResource(R.mipmap.add_img);
                break;
        }
    }
}
