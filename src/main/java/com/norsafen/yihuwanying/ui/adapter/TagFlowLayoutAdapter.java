/*
 * Tag adapter that shows each string of a list as a text tag. OrderSelectJobAdapter builds one for
 * each job's tags.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class TagFlowLayoutAdapter extends TagAdapter<String> {
    private Context mContext;
    private List<String> mList;

    public TagFlowLayoutAdapter(Context context, List<String> list) {
        super(list);
        mContext = context;
        mList = list;
    }

    @Override
    public View getView(FlowLayout parent, int position, String item) {
        TextView tvTab = (TextView) View.inflate(mContext, R.layout.flowlayout_textview_selected, null);
        // Reads the text from mList by position; that is the same list passed to the superclass,
        // so it matches item.
        tvTab.setText(mList.get(position));
        return tvTab;
    }
}
