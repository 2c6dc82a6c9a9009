/*
 * Shows one wallet history line per entry: its description, its creation time and its amount with
 * a sign in front.
 */
package com.norsafen.yihuwanying.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.WalletDetailData;
import com.norsafen.yihuwanying.R;

import java.util.List;

public class MyBillAdapter extends BaseQuickAdapter<WalletDetailData.DataBean, BaseViewHolder> {

    public MyBillAdapter(@Nullable List<WalletDetailData.DataBean> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WalletDetailData.DataBean item) {
        helper.setText(R.id.tv_content, item.getDesc());

        helper.setText(R.id.tv_orderTime, item.getCreated_at());
        // Status 1 is shown with "+" and every other status with "-", so a count of 50 appears as
        // "+50" or "-50"; the count itself is printed as stored.
        if (item.getStatus() == 1) {
            helper.setText(R.id.tv_order_money, "+" + item.getCount());
        } else {
            helper.setText(R.id.tv_order_money, "-" + item.getCount());
        }
    }
}
