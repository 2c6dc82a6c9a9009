/*
 * Fills item_evalute_all rows from the comment entries embedded in UserDetailData. It shows age
 * with gender styling, nickname, comment, date, star score and avatar. It binds like
 * AllEvaluteAdapter but shows the full nickname without shortening it.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.UserDetailData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.widgets.CircleImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class EvaluteAdapter extends BaseQuickAdapter<UserDetailData.CommentBean.ListBean, BaseViewHolder> {


    public EvaluteAdapter(@Nullable List<UserDetailData.CommentBean.ListBean> data) {
        super(R.layout.item_evalute_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDetailData.CommentBean.ListBean item) {
        TextView tvAge = helper.getView(R.id.tv_age);
        // The "" concatenation makes the age text, so setText does not read it as a resource id.
        tvAge.setText(item.getAge() + "");
        StringUtils.setGenderView(tvAge,item.getGender());
        // The nickname is shown at full length here, so long names depend on the layout to fit.
        helper.setText(R.id.tv_nick, item.getNickname());
        helper.setText(R.id.tv_content, item.getComment());
        helper.setText(R.id.tv_date, item.getCreate_time());
        ScaleRatingBar ratingBar = helper.getView(R.id.rb_evaluate);
        ratingBar.setRating(item.getScore());
        // The placeholder stays in the round avatar view until the image loads, or for good if the
        // load fails.
        GlideApp.with(mContext).load(item.getAvatar()).
                placeholder(R.mipmap.defalut_dodo_bg).
                into((CircleImageView) helper.getView(R.id.avatar));
    }
}
