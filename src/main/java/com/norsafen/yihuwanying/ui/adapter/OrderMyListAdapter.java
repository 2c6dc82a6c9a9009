/*
 * Binds an order list that serves both sides of an order: the user who placed it and the one
 * serving it. Comparing the stored user uid with the order's user_id picks the status wording and
 * the set of action buttons. Each bind first hides every action button and the comment block, and
 * then the status switch turns on only those that apply, so buttons from a previous order do not
 * carry over. Button and avatar taps go to the base adapter's child-click listener. The order's
 * user profile fills the nickname, avatar and age views.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.OrderListData;
import com.zenviren.network.share.Share;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class OrderMyListAdapter extends BaseQuickAdapter<OrderListData.DataBean, BaseViewHolder> {

    public OrderMyListAdapter(@Nullable List<OrderListData.DataBean> data) {
        super(R.layout.item_order_my_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListData.DataBean item) {

        // equals is called on this uid, so it has to be non-null here; user_id becomes a String by
        // concatenation so the two compare as text, e.g. uid "25" matches user_id 25.
        String selfUid = Share.get().getUserUid();

        boolean isMine = false;

        if (selfUid.equals(item.getUser_id() + "")) {
            isMine = true;
            helper.setText(R.id.tv_status, StringUtils.getOrderStatus(item.getStatus()));
        } else {
            isMine = false;
            helper.setText(R.id.tv_status, StringUtils.getOrderServiceStatus(item.getStatus()));
        }

        helper.setGone(R.id.cancel_btn, false);
        helper.setGone(R.id.order_refuse_btn, false);
        helper.setGone(R.id.order_agree_btn, false);
        helper.setGone(R.id.btn_message, false);
        helper.setGone(R.id.btn_phone, false);
        helper.setGone(R.id.order_comment_btn, false);
        helper.setGone(R.id.order_finish_btn, false);
        helper.setGone(R.id.cancel_btn, false);
        helper.setGone(R.id.ll_comment, false);

        // Listeners are registered for every button even while hidden; a tap only reaches the
        // listener from a button the switch below made visible.
        helper.addOnClickListener(R.id.cancel_btn);
        helper.addOnClickListener(R.id.order_refuse_btn);
        helper.addOnClickListener(R.id.order_agree_btn);
        helper.addOnClickListener(R.id.btn_phone);
        helper.addOnClickListener(R.id.order_comment_btn);
        helper.addOnClickListener(R.id.order_finish_btn);
        helper.addOnClickListener(R.id.btn_message);
        helper.addOnClickListener(R.id.img_avatar);

        // rl_op holds the action row. Statuses -1 and 3 to 5 hide it. Status 0 gives the placer
        // cancel and message, and the other side refuse, agree and message. Status 1 shows message
        // and phone to both and finish only to the placer. Status 2 shows message, plus the
        // comment button for a placer whose order has no comment yet.
        switch (item.getStatus()) {
            case -1:
                helper.setGone(R.id.rl_op, false);
                break;
            case 0:
                if (isMine) {
                    helper.setGone(R.id.cancel_btn, true);
                    helper.setGone(R.id.btn_message, true);
                    helper.setGone(R.id.rl_op, true);
                } else {
                    helper.setGone(R.id.order_refuse_btn, true);
                    helper.setGone(R.id.order_agree_btn, true);
                    helper.setGone(R.id.btn_message, true);
                    helper.setGone(R.id.rl_op, true);
                }
                break;
            case 1:
                if (isMine) {
                    helper.setGone(R.id.btn_message, true);
                    helper.setGone(R.id.btn_phone, true);
                    helper.setGone(R.id.order_finish_btn, true);
                    helper.setGone(R.id.rl_op, true);
                } else {
                    helper.setGone(R.id.btn_message, true);
                    helper.setGone(R.id.btn_phone, true);
                    helper.setGone(R.id.rl_op, true);
                }
                break;
            case 2:

                int is_comment = item.getIs_comment();
                if (isMine) {
                    helper.setGone(R.id.btn_message, true);
                    helper.setGone(R.id.rl_op, true);
                    if (is_comment == 0) {
                        helper.setGone(R.id.order_comment_btn, true);
                    } else {
                        helper.setGone(R.id.order_comment_btn, false);
                    }
                } else {
                    helper.setGone(R.id.btn_message, true);
                    helper.setGone(R.id.rl_op, true);
                }

                // The comment block appears only when is_comment is nonzero and a non-empty
                // comment text exists; it then shows that text and puts the comment's score on the
                // rating bar.
                if (is_comment == 0) {
                    helper.setGone(R.id.ll_comment, false);
                } else {
                    helper.setGone(R.id.ll_comment, false);
                    if (item.getComment() != null) {
                        String comment = item.getComment().getComment();
                        if (!TextUtils.isEmpty(comment)) {
                            helper.setGone(R.id.ll_comment, true);
                            helper.setText(R.id.tv_comment, comment);
                            ScaleRatingBar scaleRatingBar= helper.getView(R.id.rb_evaluate);
                            scaleRatingBar.setRating(item.getComment().getScore());
                        }
                    }
                }
                break;
            case 3:
            case 4:
            case 5:
                helper.setGone(R.id.rl_op, false);
                break;
        }

        helper.setText(R.id.tv_service, item.getContent());

        helper.setText(R.id.tv_service_duration, item.getDuration());
        // The price is followed by the yuan unit, so 120 shows as "120元".
        helper.setText(R.id.tv_service_money, item.getPrice() + "元");

        // The nickname, avatar and age views are filled only when the order carries a user object.
        if (item.getUser() != null) {
            String name = item.getUser().getNickname();
            if (!TextUtils.isEmpty(name) && name.length() > 8) {
                name = name.substring(0, 8) + "...";
            }
            helper.setText(R.id.tv_nick, name);

            CircleImageView avatarImg = helper.getView(R.id.img_avatar);
            GlideApp.with(mContext).load(item.getUser().getAvatar())
                    .placeholder(R.mipmap.defalut_avatar)
                    .into(avatarImg);

            TextView tvAge = helper.getView(R.id.tv_age);
            tvAge.setText("" + item.getUser().getAge());

            // Gender 1 picks the nan_xiao icon and the 81adfd background shape; any other value
            // picks nv_xiao and the other shape; both put 4 pixels between icon and text.
            if (item.getUser().getGender() == 1) {
                tvAge.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.nan_xiao), null, null, null);
                tvAge.setCompoundDrawablePadding(4);
                tvAge.setBackgroundResource(R.drawable.shape_sex_81adfd_x20_bg);
            } else {
                tvAge.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.nv_xiao), null, null, null);
                tvAge.setCompoundDrawablePadding(4);
                tvAge.setBackgroundResource(R.drawable.shape_sex_x20_bg);
            }
        }
    }
}
