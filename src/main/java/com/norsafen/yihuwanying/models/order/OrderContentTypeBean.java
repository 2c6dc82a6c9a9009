/*
 * Plain mutable holder with no logic. The three strings read null and select reads 0 until set, so
 * a new row starts unselected.
 */
package com.norsafen.yihuwanying.models.order;

/**
 * 发单页的一行：标题、填写的内容、备注，select 为 1 表示选中
 */
public class OrderContentTypeBean {
    private String title;
    private String content;
    private String remark;
    private int select;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }
}
