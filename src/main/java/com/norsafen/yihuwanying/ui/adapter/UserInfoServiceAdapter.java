/*
 * Lists a user's services, each with its name, content text, average rating and the owner's
 * avatar. isOther chooses which control shows: 1 shows the pay button, 2 shows the edit area, and
 * any other value shows neither. The divider under the last row is hidden when isShowLastLine is
 * 0.
 */
package com.norsafen.yihuwanying.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.UserDetailData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class UserInfoServiceAdapter extends BaseQuickAdapter<UserDetailData.ServiceBean, BaseViewHolder> {//1 第三个人 2.自己

    /**
     * Starts at 0, which hides both the pay button and the edit area until setOther is called.
     */
    private int isOther = 0;
    /**
     * Starts at 1, so the last row's divider shows unless setIsShowLastLine(0) is called.
     */
    private int isShowLastLine = 1;

    /**
     * Holds the constructor's list so convert can tell which row is last.
     */
    private List<UserDetailData.ServiceBean> mdata;


    public UserInfoServiceAdapter(List<UserDetailData.ServiceBean> data) {
        super(R.layout.item_user_service, data);
        mdata = data;

    }


    public void setIsShowLastLine(int isShowLastLine) {
        this.isShowLastLine = isShowLastLine;
    }


    /**
     * @param other 1 第三个人 2.自己
     */
    public void setOther(int other) {
        isOther = other;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailData.ServiceBean item) {
        // Registered on every bind even when the views are hidden; hidden views take no taps.
        helper.addOnClickListener(R.id.tv_pay);
        helper.addOnClickListener(R.id.rl_edit_service);
        if (isOther == 1) {
            helper.setGone(R.id.tv_pay, true);
            helper.setGone(R.id.rl_edit_service, false);
        } else if (isOther == 2) {
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.rl_edit_service, true);
        } else {
            helper.setGone(R.id.tv_pay, false);
            helper.setGone(R.id.rl_edit_service, false);
        }
        helper.setText(R.id.tv_service, item.getService());
        helper.setText(R.id.tv_service_money, item.getContent());
        // With three services, only position 2 is last. There the divider follows isShowLastLine;
        // every other row always shows it, which resets dividers on recycled rows.
        if (helper.getAdapterPosition() == mdata.size() - 1) {
            if (isShowLastLine == 0) {
                helper.setVisible(R.id.line, false);
            }else {
                helper.setVisible(R.id.line, true);
            }
        }else {
            helper.setVisible(R.id.line, true);
        }

        ScaleRatingBar ratingBar = helper.getView(R.id.rb_evaluate);
        // The average is passed straight to the rating bar, which draws it as stars.
        ratingBar.setRating(item.getAverage());
        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.defalut_avatar).into((CircleImageView) helper.getView(R.id.img_avatar));


    }
}
