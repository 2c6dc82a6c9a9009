/*
 * ListView adapter that shows one row per SearchAddressInfo, with the title and address name, and
 * a check mark only on entries whose isChoose flag is set. The list is used by reference, and
 * setData swaps in a new list and refreshes the view.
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

public class AddressAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SearchAddressInfo> mData;

    public AddressAdapter(Context context, ArrayList<SearchAddressInfo> list) {
        this.context = context;
        mData = list;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the current list, so the list must be non-null once
        // the adapter is attached.
        return mData.size();
    }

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
        // A fresh row is inflated on every call and convertView is never reused, so no state
        // carries over from a recycled row.
        View inflate = View.inflate(context, R.layout.address_adapter, null);
        TextView address = inflate.findViewById(R.id.address);
        TextView des = inflate.findViewById(R.id.des);
        ImageView check = inflate.findViewById(R.id.check);
        SearchAddressInfo mBean = mData.get(position);
        // A null entry leaves the row with its layout defaults, without a title or description.
        if (mBean != null) {
            if (mBean.isChoose) {
                check.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the check mark's space, so text lines up the
                // same in chosen and unchosen rows.
                check.setVisibility(View.INVISIBLE);
            }
            address.setText(mBean.title);
            des.setText(mBean.addressName);
        }
        return inflate;
    }

    public void setData(ArrayList<SearchAddressInfo> data){
        // The given list is kept as is, not copied; notifyDataSetChanged makes the ListView call
        // getCount and getView again.
        mData = data;
        notifyDataSetChanged();
    }


}
