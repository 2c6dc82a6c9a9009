/*
 * Jackson data class for one message: an int msg_type plus msg_time, title and msg_content kept as
 * raw strings.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageData {

    /**
     * The values of msg_type aren't defined here; a missing key reads as 0.
     */
    private int msg_type;
    /**
     * msg_time stays the server's string; nothing here parses it into a date.
     */
    private String msg_time;
    private String title;
    private String msg_content;

    public int getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
    }

    public String getMsg_time() {
        return msg_time;
    }

    public void setMsg_time(String msg_time) {
        this.msg_time = msg_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg_content() {
        return msg_content;
    }

    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
}
