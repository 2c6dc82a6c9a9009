/*
 * Wraps the version-check response. Every field sits in the nested DataBean, and getData returns
 * null until data is set, so callers must check it before reading update, force or link.
 */
package com.norsafen.yihuwanying.models;

/**
 * 版本检查接口的返回
 */
public class UpdateData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * update and force are int flags where 1 means yes; left unset they read 0.
     */
    public static class DataBean {
        /** 1 有更新 */
        private int update;
        private String version;
        /** apk 地址 */
        private String link;
        private String desc;
        /** 1 强制更新 */
        private int force;

        public int getUpdate() {
            return update;
        }

        public void setUpdate(int update) {
            this.update = update;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getForce() {
            return force;
        }

        public void setForce(int force) {
            this.force = force;
        }
    }
}
