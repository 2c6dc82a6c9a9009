/*
 * Tag adapter that renders each project item as a selectable text tag showing the item's name. The
 * flow layout calls getView once per item.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenviren.network.response.data.ProListData;
import com.norsafen.yihuwanying.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowJobLayoutAdapter extends TagAdapter<ProListData.ListBean.ItemsBean> {
    private Context mContext;
    private List<ProListData.ListBean.ItemsBean> mList;

    public TagFlowJobLayoutAdapter(Context context, List<ProListData.ListBean.ItemsBean> list) {
        super(list);
        mContext = context;
        mList = list;
    }

    @Override
    public View getView(FlowLayout parent, int position, ProListData.ListBean.ItemsBean item) {
        // Inflates a new tag view on every call. The cast needs the root of
        // flowlayout_textview_selected to be a TextView.
        TextView tvTab = (TextView) View.inflate(mContext, R.layout.flowlayout_textview_selected, null);
        tvTab.setText(item.getName());

        return tvTab;
    }
}
