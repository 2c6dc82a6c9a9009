/*
 * Fills each follower row with avatar, shortened nickname, age with gender styling and a follow
 * button styled by the followed flag. The button is hidden on the logged-in user's own row. Taps
 * on the button and the avatar go to the screen as child clicks.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.FollowerData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.norsafen.yihuwanying.widgets.CircleImageView;

import java.util.List;

public class FlowerAdapter extends BaseQuickAdapter<FollowerData.ListBean, BaseViewHolder> {

    public FlowerAdapter(@Nullable List<FollowerData.ListBean> data) {
        super(R.layout.item_flower_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowerData.ListBean item) {

        GlideApp.with(mContext).load(item.getAvatar()).placeholder(R.mipmap.defalut_avatar).into((CircleImageView) helper.getView(R.id.avatar_img));

        // Nicknames over 8 characters keep only the first 8 plus "...". A 12-character name
        // becomes 8 characters and the ellipsis.
        String nick_name = item.getNick_name();
        if (!TextUtils.isEmpty(nick_name) && nick_name.length() > 8) {
            nick_name = nick_name.substring(0, 8) + "...";
        }
        helper.setText(R.id.tv_nick, nick_name);
        helper.setText(R.id.tv_age, item.getAge() + "");
        TextView tvAge = helper.getView(R.id.tv_age);
        StringUtils.setGenderView(tvAge, item.getGender());
        TextView tvFollow = helper.getView(R.id.tv_follow);
        String followStatus = item.getFollowed();


        // An empty or null status skips all follow styling, so the button keeps whatever the
        // layout or an earlier binding of this view gave it.
        if (!TextUtils.isEmpty(followStatus)) {
            // Only "1" means followed; any other non-empty value, for example "0" or "2", shows
            // the follow state.
            if (followStatus.equals("1")) {
                tvFollow.setText("已关注");
                helper.setBackgroundRes(R.id.rl_follow, R.drawable.shape_f6f8fb_bg);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.yiguanzhu);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                // The padding of 4 is in pixels and sets the gap between the icon and the text.
                tvFollow.setCompoundDrawablePadding(4);
                tvFollow.setTextColor(mContext.getResources().getColor(R.color.color_888888));
            } else {
                tvFollow.setText("关注");
                helper.setBackgroundRes(R.id.rl_follow, R.drawable.shape_white_weiguanzhu_x20_bg);
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.gerenzhuye_liebiao_guanzhu);
                tvFollow.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                tvFollow.setCompoundDrawablePadding(4);
                tvFollow.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
            }
        }


        // The id is turned into text to match the stored uid. setGone with false hides the follow
        // area on the user's own row, and true shows it on every other row.
        if (Share.get().getUserUid().equals(item.getUser_id() + "")) {
            helper.setGone(R.id.rl_follow, false);
        } else {
            helper.setGone(R.id.rl_follow, true);
        }
        // The adapter's OnItemChildClickListener receives both taps and must check the view id.
        helper.addOnClickListener(R.id.rl_follow);
        helper.addOnClickListener(R.id.avatar_img);
    }
}
