/*
 * Shows address search results. Each row has a title, an address line, and a check mark that is
 * visible only for an entry whose isChoose is true. Every getView inflates a new row and ignores
 * convertView. setData swaps in a new list and redraws.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsafen.yihuwanying.R;
import com.norsafen.yihuwanying.models.order.SearchAddressInfo;

import java.util.ArrayList;

//列表适配器
public class SearchAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchAddressInfo> mData;

    public SearchAdapter(Context context, ArrayList<SearchAddressInfo> mData) {
        super();
        this.context = context;
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    /**
     * Returns null for every position, so an AdapterView's getItemAtPosition yields null; row data
     * is reachable only through the list itself.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, so nothing is reused between rows and no leftover
        // state needs resetting.
        View view = View.inflate(context, R.layout.address_adapter, null);
        TextView title_tv = view.findViewById(R.id.address);
        TextView address_tv = view.findViewById(R.id.des);
        ImageView check = view.findViewById(R.id.check);


        SearchAddressInfo mSearchAddressInfo = mData.get(position);
        
        if (mSearchAddressInfo.isChoose) {//判断复选框是否为选中状态
            check.setVisibility(View.VISIBLE);

        } else {
            check.setVisibility(View.GONE);
        }
        title_tv.setText(mSearchAddressInfo.title);
        address_tv.setText(mSearchAddressInfo.addressName);

        return view;
    }

    /**
     * Replaces the list reference and notifies, so rows redraw from the new data.
     */
    public void setData(ArrayList<SearchAddressInfo> data) {   //设置列表的数据
        this.mData = data;
        notifyDataSetChanged();
    }


}
