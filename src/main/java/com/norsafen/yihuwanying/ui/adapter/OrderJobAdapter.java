/*
 * Lists job groups, each row showing the group name above a TagFlowLayout of that group's items. A
 * fresh tag adapter is built on every getView call. Any selection change is forwarded to the
 * OnselectFlow callback with the group's id as a String and the set of selected tag positions.
 * Chosen tags are restored from the bean's select flag and selectPos set, so the caller must keep
 * those fields in step with the callback for choices to survive scrolling. setList has to supply a
 * list before the view asks for the count, since getCount reads its size directly.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenviren.network.response.data.ProListData;
import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.callback.OnselectFlow;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderJobAdapter extends BaseAdapter {
    private Context mContext;
    private List<ProListData.ListBean> list;
    /**
     * Optional listener; while it is null, tag selections are not reported anywhere.
     */
    private OnselectFlow selectFlow;

    public OrderJobAdapter(Context context) {
        mContext = context;
    }

    public void setSelectFlow(OnselectFlow selectFlow) {
        this.selectFlow = selectFlow;
    }

    public void setList(List<ProListData.ListBean> list) {
        this.list = list;
    }

    public int getCount() {
        return list.size();
    }

    public ProListData.ListBean getItem(int position) {
        return list.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when there is no convertView to reuse, and its two child
        // views are cached in the row's tag so later binds skip findViewById.
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_order_job, null);
            holder = new ViewHolder();
            holder.tagGroup = convertView.findViewById(R.id.tag_group);
            holder.tagName = convertView.findViewById(R.id.tag_group_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ProListData.ListBean bean = list.get(position);
        if (bean == null) {
            return convertView;
        }

        List<ProListData.ListBean.ItemsBean> items = bean.getItems();
        String name = bean.getName();
        // Captured as a final String so the listener created below reports the group this row
        // showed when it was bound.
        final String id = "" + bean.getId();
        holder.tagName.setText(name);

        if (items == null || items.isEmpty()) {
            // A recycled row drops the tags of the group it showed before.
            holder.tagGroup.setAdapter(new TagFlowJobLayoutAdapter(mContext, new ArrayList<ProListData.ListBean.ItemsBean>()));
            return convertView;
        }

        final TagFlowJobLayoutAdapter mAdapter = new TagFlowJobLayoutAdapter(mContext, items);
        holder.tagGroup.setAdapter(mAdapter);
        holder.tagGroup.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                if (selectFlow != null) {
                    selectFlow.onSelected(id, selectPosSet);
                }
            }
        });

        int select = bean.getSelect();
        // Any positive select value restores the saved positions; zero or below clears them with
        // an empty set, so a reused row does not show another group's choices.
        if (select > 0) {
            Set<Integer> selectedPos = bean.getSelectPos();
            if (selectedPos != null) {
                mAdapter.setSelectedList(selectedPos);
            }
        } else {
            mAdapter.setSelectedList(new HashSet<Integer>());
        }

        return convertView;
    }

    static class ViewHolder {
        TagFlowLayout tagGroup;
        TextView tagName;
    }
}
