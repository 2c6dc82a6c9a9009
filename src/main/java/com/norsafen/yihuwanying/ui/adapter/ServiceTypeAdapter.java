/*
 * Binds each service type to a row that shows its photo in a circular image view over a default
 * placeholder, with the type's name beneath.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.ServiceListData;
import com.zenviren.widget.CircleImageView;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.utils.GlideApp;

import java.util.List;

public class ServiceTypeAdapter extends BaseQuickAdapter<ServiceListData.ListBean, BaseViewHolder> {
    public ServiceTypeAdapter(@Nullable List<ServiceListData.ListBean> data) {
        super(R.layout.item_service_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceListData.ListBean item) {
        // The cast needs img_service in item_service_type to be a CircleImageView.
        GlideApp.with(mContext).load(item.getPhoto()).placeholder(R.mipmap.defalut_dodo_bg).into((CircleImageView) helper.getView(R.id.img_service));
        helper.setText(R.id.tv_name, item.getName());
    }
}
