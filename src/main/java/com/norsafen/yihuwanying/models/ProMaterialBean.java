/*
 * Mutable holder with no logic. type is a String code, so compare it with equals. position reads 0
 * and the strings read null until they are set.
 */
package com.norsafen.yihuwanying.models;

/**
 * 职业/举报素材：本地图片路径、上传后的链接、类型（"1" 图片，"2" 视频）、位置
 */
public class ProMaterialBean {
    private String picPath;
    private String linkurl;
    private String type;
    private int position;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getLinkurl() {
        return linkurl;
    }

    public void setLinkurl(String linkurl) {
        this.linkurl = linkurl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
