/*
 * Public fields without accessors; isChoose starts false and the strings start null.
 */
package com.norsafen.yihuwanying.models.order;

/**
 * 地点列表的一项：地点名、地址、是否选中
 */
public class SearchAddressInfo {
    public boolean isChoose;
    public String title;
    public String addressName;
}
