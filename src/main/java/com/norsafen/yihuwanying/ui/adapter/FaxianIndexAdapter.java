/*
 * Fills each discovery index tile with an online-count label, the item name and a photo. A
 * placeholder image shows until the photo loads.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.IndexData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

public class FaxianIndexAdapter extends BaseQuickAdapter<IndexData, BaseViewHolder> {

    public FaxianIndexAdapter(@Nullable List<IndexData> data) {
        super(R.layout.item_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexData item) {
        // The count sits between fixed text, so a num of 12 shows as 在线12人.
        helper.setText(R.id.tv_num, "在线" + item.getNum() + "人");
        // Appending "" turns the value into text, so setText never takes it as a resource id.
        helper.setText(R.id.tv_name, item.getItems() + "");
        GlideApp.with(mContext)
                .load(item.getPhoto())
                .placeholder(R.mipmap.defalut_avatar)
                .into((ImageView) helper.getView(R.id.avatar_img));
    }
}
