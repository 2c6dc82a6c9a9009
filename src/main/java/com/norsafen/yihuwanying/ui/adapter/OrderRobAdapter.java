/*
 * Binds grab-order listings. Each row shows the poster's nickname, content, price, start time with
 * duration in hours, and address. It adds a request line built from the invited gender and head
 * count, and the poster's avatar and age. The grab button's label, text color and background come
 * from the item's is_partake value. Taps on the button or the avatar go to the base adapter's
 * child-click listener.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.OrderGrabListData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;
import com.norsafen.yihuwanying.utils.StringUtils;

import java.util.List;

public class OrderRobAdapter extends BaseQuickAdapter<OrderGrabListData.ListBean, BaseViewHolder> {


    public OrderRobAdapter(@Nullable List<OrderGrabListData.ListBean> data) {
        super(R.layout.item_order_rob, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGrabListData.ListBean item) {
        helper.setText(R.id.tv_nick, item.getNickname());
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_price, "￥" + item.getPrice());
        // Start time and duration are joined by a comma, and the duration is followed by the hours
        // unit, so a time of 3 ends the line with "3小时".
        helper.setText(R.id.tv_date, item.getStart_time() + "," + item.getTime() + "小时");
        helper.setText(R.id.tv_address, item.getAddress());

        int gender = item.getInvite_gender();
        int count = item.getTotal();
        // The request line is the gender label from StringUtils, the total count with a people
        // unit and a fixed job clause; a total of 2 puts ",2人," between the label and the clause.
        helper.setText(R.id.tv_request, StringUtils.getGender(gender) + "," + count + "人,职业不限");

        CircleImageView avatar = helper.getView(R.id.avatar_img);
        GlideApp.with(mContext).load(item.getAvatar())
                .placeholder(R.mipmap.defalut_avatar)
                .into(avatar);

        TextView ageView = helper.getView(R.id.tv_age);
        int genderStyle = item.getUser_gender();
        ageView.setText(item.getAge() + "");
        StringUtils.setGenderView(ageView, genderStyle);


        //0 未参与 1 已参与 2 已被选中 3 已失效 状态
        helper.addOnClickListener(R.id.tv_rob);
        helper.addOnClickListener(R.id.avatar_img);

        // Only 0 gets the #B17237 text on the x20_bg shape; 1, 2 and 3 share the lighter #E5D1BF
        // text and the x20_cir shape and differ only in their label.
        switch (item.getIs_partake()) {
            case 0:
                helper.setText(R.id.tv_rob, "抢单");
                helper.setTextColor(R.id.tv_rob, Color.parseColor("#B17237"));
                helper.setBackgroundRes(R.id.tv_rob, R.drawable.shape_fff4e8_x20_bg);
                break;
            case 1:
                helper.setText(R.id.tv_rob, "已参抢");
                helper.setTextColor(R.id.tv_rob, Color.parseColor("#E5D1BF"));
                helper.setBackgroundRes(R.id.tv_rob, R.drawable.shape_fff4e8_x20_cir);
                break;
            case 2:
                helper.setText(R.id.tv_rob, "被选中");
                helper.setTextColor(R.id.tv_rob, Color.parseColor("#E5D1BF"));
                helper.setBackgroundRes(R.id.tv_rob, R.drawable.shape_fff4e8_x20_cir);
                break;
            case 3:
                helper.setText(R.id.tv_rob, "已失效");
                helper.setTextColor(R.id.tv_rob, Color.parseColor("#E5D1BF"));
                helper.setBackgroundRes(R.id.tv_rob, R.drawable.shape_fff4e8_x20_cir);
                break;
        }
    }
}
