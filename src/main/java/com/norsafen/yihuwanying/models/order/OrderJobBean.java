/*
 * Plain holder. select starts at -1, so a new category has no chosen tag; once set, it indexes tag
 * from 0 to tag.size() - 1. tag reads null until set.
 */
package com.norsafen.yihuwanying.models.order;

import java.util.List;

/**
 * 职业分类：id、名称、标签，select 为选中标签的下标（-1 未选）
 */
public class OrderJobBean {
    private String id;
    private String name;
    private int select = -1;
    private List<String> tag;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSelect() {
        return select;
    }

    public void setSelect(int select) {
        this.select = select;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
