package com.norsafen.yihuwanying.models;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 相册的一项：type "1" 图片，"2" 视频，"3" 添加按钮；select 0 不显示，1 选中，2 可选
 */
public class UserPictureBean implements MultiItemEntity {
    public static final int PICTURE = 0;
    public static final int VIDEO = 1;
    public static final int ADD = 2;

    private String type;
    private String content;
    private int id;
    private String poster;
    private int status;
    private int select;

    @Override
    public int getItemType() {
        if ("2".equals(type)) {
            return VIDEO;
        } else if ("3".equals(type)) {
            return ADD;
        }
        return PICTURE;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
