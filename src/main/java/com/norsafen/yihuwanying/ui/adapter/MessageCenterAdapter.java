/*
 * Fills each message-center row with the message's time, title and body straight from a
 * MessageData item, with no formatting and no click handling.
 */
package com.norsafen.yihuwanying.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenviren.network.response.data.MessageData;
import com.norsafen.yihuwanying.R;

import java.util.List;

public class MessageCenterAdapter extends BaseQuickAdapter<MessageData, BaseViewHolder> {

    public MessageCenterAdapter(List<MessageData> data) {
        super(R.layout.item_message_center, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageData item) {
        helper.setText(R.id.tv_time, item.getMsg_time());
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getMsg_content());
    }
}
