/*
 * Binds a list of jobs to rows that each show a job name and a flow layout of that job's tags,
 * with at most one tag selectable. getView reuses the row's ViewHolder when the list passes back a
 * recycled view, builds a new tag adapter on every bind, and preselects the tag index stored on
 * the job. Tag taps go to the callback set by setSelectFlow, along with the job's id and the
 * selected positions. The list stays null until setList is called, and getCount reads it.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.callback.OnselectFlow;
import com.norsafen.yihuwanying.models.order.OrderJobBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 下单选择项目适配器
 */

public class OrderSelectJobAdapter extends BaseAdapter {
    private Context mContext;
    private List<OrderJobBean> list;
    private OnselectFlow selectFlow;

    public OrderSelectJobAdapter(Context context) {
        mContext = context;
    }

    /**
     * The callback may stay null; tag taps are then dropped by the check in the select listener.
     */
    public void setSelectFlow(OnselectFlow selectFlow) {
        this.selectFlow = selectFlow;
    }

    /**
     * Keeps the given list itself and does not notify, so rows change only on the next redraw.
     */
    public void setList(List<OrderJobBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public OrderJobBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: it is inflated and its two views are cached in a
        // ViewHolder on the tag, so later binds skip findViewById.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_select_job, null);
            viewHolder = new ViewHolder();
            viewHolder.tagGroup = convertView.findViewById(R.id.tag_group);
            viewHolder.tagName = convertView.findViewById(R.id.tag_group_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        OrderJobBean orderJobBean = list.get(position);
        if (null != orderJobBean) {
            List<String> tag = orderJobBean.getTag();
            String name = orderJobBean.getName();
            // Final so the listener made below captures this bind's job id rather than a position
            // that a recycled row may later reuse.
            final String id = orderJobBean.getId();
            viewHolder.tagName.setText(name);
            // A job with no tags returns after setting its name and emptying the tag group, which a
            // recycled row may still fill with an earlier job's tags.
            if (null == tag || tag.isEmpty()) {
                viewHolder.tagGroup.setAdapter(new TagFlowLayoutAdapter(mContext, new ArrayList<String>()));
                return convertView;
            }
            // A new adapter on each bind replaces any tags a recycled row still shows.
            final TagFlowLayoutAdapter tagFlowLayoutAdapter = new TagFlowLayoutAdapter(mContext, tag);
            viewHolder.tagGroup.setAdapter(tagFlowLayoutAdapter);
            viewHolder.tagGroup.setMaxSelectCount(1);
            viewHolder.tagGroup.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                    if (null != selectFlow) {
                        selectFlow.onSelected(id, selectPosSet);
                    }
                }
            });

            // select is a tag index, and a negative value means none. With select 2, the set {2}
            // marks the third tag. The empty set in the other branch clears a selection left over
            // from a recycled row.
            int select = orderJobBean.getSelect();
            if (select >= 0) {
                Set<Integer> objects = new HashSet<Integer>();
                objects.add(select);
                tagFlowLayoutAdapter.setSelectedList(objects);
            } else {
                tagFlowLayoutAdapter.setSelectedList(new HashSet<Integer>());
            }
        }
        return convertView;
    }

    /**
     * Caches the row's name text and tag layout between binds.
     */
    static class ViewHolder {
        TextView tagName;
        TagFlowLayout tagGroup;
    }
}
