/*
 * Shows recharge amounts as rounded tiles, each with its price prefixed by a yuan sign and
 * highlighted when the item's select flag is 1. refresh writes the selection into the beans and
 * redraws; getView only reads that flag. The list starts null, and getCount and refresh both read
 * it, so setList comes first.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenviren.network.response.data.SubjectListData;
import com.lyc.library.widget.RoundLinearLayout;
import com.norsafen.yihuwanying.R;
import com.orhanobut.logger.Logger;

import java.util.List;

/**
 * 充值模块
 */

public class RechargeAdapter extends BaseAdapter {
    private Context mContext;
    private List<SubjectListData.SubjectListBean> list;

    public RechargeAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the given list itself without notifying; refresh or a later redraw shows it.
     */
    public void setList(List<SubjectListData.SubjectListBean> list) {
        this.list = list;
    }

    /**
     * Sets select to 1 on the item at index select and to 0 on every other item, then redraws. On
     * four items, refresh(2) gives 0, 0, 1, 0. A negative or out-of-range index leaves every item
     * at 0.
     */
    public void refresh(int select) {
        for (int i = 0; i < list.size(); i++) {
            if (i == select) {
                list.get(i).setSelect(1);
            } else {
                list.get(i).setSelect(0);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public SubjectListData.SubjectListBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row, whose price text and background are cached in a
        // ViewHolder on the tag.
        if (null == convertView) {
            viewHolder= new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_rec_money, null);
            viewHolder.mTextView = convertView.findViewById(R.id.tv_money);
            viewHolder.mRoundLinearLayout = convertView.findViewById(R.id.rll_item);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        SubjectListData.SubjectListBean subjectListBean = list.get(position);
        if (null != subjectListBean) {
            viewHolder.mTextView.setText("￥" + subjectListBean.getPrice());
            Logger.e("==select==" + subjectListBean.getSelect());
            // A flag of 1 gives a brown background with white text; any other value gives a pale
            // background with brown text. Both branches set both colors, so a recycled row keeps
            // none of its earlier look.
            if (subjectListBean.getSelect() == 1) {
                viewHolder.mRoundLinearLayout.setRvbackgroundColor(Color.parseColor("#B17237"));
                viewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
            } else {
                viewHolder.mRoundLinearLayout.setRvbackgroundColor(Color.parseColor("#FFF7EE"));
                viewHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.color_B17237));
            }

        }
        return convertView;
    }

    static class ViewHolder{
        TextView mTextView;
        RoundLinearLayout mRoundLinearLayout;
    }
}
