/*
 * Shows a list of hot cities and highlights the one whose select flag is 1. The selected city gets
 * its own background, text colour and a location icon, and every other city gets the other
 * background and colour with no icon.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.CityData;
import com.norsafen.yihuwanying.R;

import java.util.List;

/**
 * @describe:热门城市列表
 */
public class HotCityAdapter extends BaseQuickAdapter<CityData.ListBean, BaseViewHolder> {

    public HotCityAdapter(@Nullable List<CityData.ListBean> data) {
        super(R.layout.item_hot_city, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityData.ListBean item) {
        // The city name is set on every bind, whatever the selection state.
        helper.setText(R.id.tv_city_name,
                item.getCity());
        int select = item.getSelect();
        // Only a value of exactly 1 marks the city as selected; 0, 2 or any other value falls to
        // the unselected branch.
        if (select == 1) {  //选中状态
            helper.setBackgroundRes(R.id.root, R.drawable.shape_hot_city_normal);
            // This colour string has eight hex digits, so its first two give the alpha.
            helper.setTextColor(R.id.tv_city_name, Color.parseColor("#ffb17237"));
            TextView tvCity = helper.getView(R.id.tv_city_name);
            // The icon is placed to the left of the name at its intrinsic size.
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.location_icon);
            tvCity.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else { //未选中状态
            // Every unselected bind resets the background and colour, so a recycled selected row
            // loses its highlight.
            helper.setBackgroundRes(R.id.root, R.drawable.shape_hot_city_press);
            helper.setTextColor(R.id.tv_city_name, Color.parseColor("#40404E"));
            // A recycled row may still carry the selected city's icon.
            ((TextView) helper.getView(R.id.tv_city_name)).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
}
