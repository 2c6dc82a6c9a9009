/*
 * Fills each item_evalute_all row from a CommentListData.ListBean. It shows age with gender
 * styling, a nickname cut to eight characters, the comment text, the date, a star score and a
 * round avatar.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.CommentListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.widgets.CircleImageView;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class AllEvaluteAdapter extends BaseQuickAdapter<CommentListData.ListBean, BaseViewHolder> {

    public AllEvaluteAdapter(@Nullable List<CommentListData.ListBean> data) {
        super(R.layout.item_evalute_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListData.ListBean item) {
        TextView tvAge = helper.getView(R.id.tv_age);
        // Concatenating with "" turns the age into text. A plain int passed to setText would be
        // treated as a string resource id.
        tvAge.setText(item.getAge() + "");
        StringUtils.setGenderView(tvAge,item.getGender());
        String nickname = item.getNickname();
        // Names longer than 8 characters are cut to their first 8 plus "...". A 10-character name
        // shows 8 characters and the ellipsis, while an 8-character name is left whole.
        if (!TextUtils.isEmpty(nickname) && nickname.length() > 8) {//超过8个字
            nickname = nickname.substring(0, 8) + "...";
        }
        helper.setText(R.id.tv_nick, nickname);
        helper.setText(R.id.tv_content, item.getComment());
        helper.setText(R.id.tv_date, item.getCreate_time());
        ScaleRatingBar ratingBar = helper.getView(R.id.rb_evaluate);
        ratingBar.setRating(item.getScore());
        // The placeholder image shows until the avatar loads, and it stays if the load fails.
        GlideApp.with(mContext).load(item.getAvatar()).
                placeholder(R.mipmap.defalut_dodo_bg).
                into((CircleImageView) helper.getView(R.id.avatar));
    }
}
