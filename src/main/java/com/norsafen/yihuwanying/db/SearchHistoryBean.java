/*
 * Plain holder matching one search_history row as DBManager writes and reads it: content is the
 * de-duplication key, start_time the sort key, and uuid is stored unchanged.
 */
package com.norsafen.yihuwanying.db;

/**
 * 最近选择的城市记录
 */
public class SearchHistoryBean {
    private String content;
    private long start_time;
    private String uuid;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
