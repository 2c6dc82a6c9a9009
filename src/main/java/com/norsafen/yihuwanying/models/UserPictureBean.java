/*
 * Adds a selection state and an adapter view type to the server's photo item.
 */
package com.norsafen.yihuwanying.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zenviren.network.response.data.UserPictureData;

/**
 * 相册的一项（服务端的 PhotoBean 加上选择状态）：type "1" 图片，"2" 视频，"3" 添加按钮；select 0 不显示，1 选中，2 可选
 */
public class UserPictureBean extends UserPictureData.PhotoBean implements MultiItemEntity {
    public static final int PICTURE = 0;
    public static final int VIDEO = 1;
    public static final int ADD = 2;

    private int select;

    @Override
    public int getItemType() {
        if ("2".equals(getType())) {
            return VIDEO;
        } else if ("3".equals(getType())) {
            return ADD;
        }
        return PICTURE;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
