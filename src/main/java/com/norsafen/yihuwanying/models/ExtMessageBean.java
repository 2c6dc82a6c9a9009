/*
 * Holds the group id and message type that Jackson reads from JSON, skipping unknown keys; a
 * missing msg_type stays 0.
 */
package com.norsafen.yihuwanying.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtMessageBean {
    private String group_id;
    private int msg_type;

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }
}
