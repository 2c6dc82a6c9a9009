/*
 * Renders order-form fields as rows that show either a title prompt or the value the user filled
 * in, plus an optional remark. The look depends on two inputs: whether the item is selected
 * (select == 1) and whether its content is empty. Every branch sets all four views, so a recycled
 * row never keeps the previous item's state. Taps on the content layout go to the base adapter's
 * child-click listener.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.models.order.OrderContentTypeBean;

import java.util.List;

public class OrderContentTypeAdapter extends BaseQuickAdapter<OrderContentTypeBean, BaseViewHolder> {
    /**
     * Kept apart from the base adapter's own context field; convert reads its colors through this
     * one, set in the constructor.
     */
    private Context mContext;

    public OrderContentTypeAdapter(Context context, @Nullable List<OrderContentTypeBean> data) {
        super(R.layout.item_order_content, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, OrderContentTypeBean item) {
        helper.addOnClickListener(R.id.content_layout);
        int select = item.getSelect();
        String content = item.getContent();

        helper.setText(R.id.title_content_txt, item.getTitle());
        if (select == 1) {
            // Selected and empty: the title shows in the darker color with its icon, while content
            // and remark are removed.
            if (TextUtils.isEmpty(content)) {
                helper.setTextColor(R.id.title_content_txt, mContext.getResources().getColor(R.color.color_40404E));
                helper.setVisible(R.id.title_content_txt, true);
                helper.setVisible(R.id.title_content_icon, true);
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.tv_remark, false);
            } else {
                // Once content exists, the title and icon give way to the content text; the remark
                // appears only when it is non-empty.
                helper.setTextColor(R.id.title_content_txt, mContext.getResources().getColor(R.color.color_C6C6C6));
                helper.setGone(R.id.title_content_txt, false);
                helper.setVisible(R.id.title_content_icon, false);
                helper.setGone(R.id.tv_content, true);
                helper.setText(R.id.tv_content, content);
                if (!TextUtils.isEmpty(item.getRemark())) {
                    helper.setGone(R.id.tv_remark, true);
                    helper.setText(R.id.tv_remark, item.getRemark());
                } else {
                    helper.setGone(R.id.tv_remark, false);
                }
            }
        } else {
            if (TextUtils.isEmpty(content)) {
                // Unselected and empty: the title stays visible in the light color, and the icon
                // becomes INVISIBLE, keeping its space, while content and remark are GONE.
                helper.setTextColor(R.id.title_content_txt, mContext.getResources().getColor(R.color.color_C6C6C6));
                helper.setVisible(R.id.title_content_txt, true);
                helper.setVisible(R.id.title_content_icon, false);
                helper.setGone(R.id.tv_content, false);
                helper.setGone(R.id.tv_remark, false);
            } else {
                helper.setTextColor(R.id.title_content_txt, mContext.getResources().getColor(R.color.color_C6C6C6));
                helper.setGone(R.id.title_content_txt, false);
                helper.setVisible(R.id.title_content_icon, false);
                helper.setGone(R.id.tv_content, true);
                helper.setText(R.id.tv_content, content);
                if (!TextUtils.isEmpty(item.getRemark())) {
                    helper.setGone(R.id.tv_remark, true);
                    helper.setText(R.id.tv_remark, item.getRemark());
                } else {
                    helper.setGone(R.id.tv_remark, false);
                }
            }
        }
    }
}
