/*
 * Holds a message summary read by Jackson: a nested sys block for the system message, plus the
 * last query time and a total of new messages. The annotation skips unknown keys at the top level.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MessageNewData {


    /**
     * sys : {"content":"...","msg_time":"yyyy-MM-dd HH:mm:ss","has_new":1}
     * last_query_time : 1514184609
     * total_has_new : 1
     */

    private SysBean sys;
    /**
     * Primitive ints, so absent keys read as 0; the time is kept as sent, with no conversion.
     */
    private int last_query_time;
    private int total_has_new;

    public SysBean getSys() {
        return sys;
    }

    public void setSys(SysBean sys) {
        this.sys = sys;
    }

    public int getLast_query_time() {
        return last_query_time;
    }

    public void setLast_query_time(int last_query_time) {
        this.last_query_time = last_query_time;
    }

    public int getTotal_has_new() {
        return total_has_new;
    }

    public void setTotal_has_new(int total_has_new) {
        this.total_has_new = total_has_new;
    }

    /**
     * Static nested, so Jackson can create it without an outer instance. The outer class's
     * annotation does not carry over to it, so unknown keys inside sys follow the mapper's own
     * setting.
     */
    public static class SysBean {
        /**
         * content : ...
         * msg_time : yyyy-MM-dd HH:mm:ss
         * has_new : 1
         */

        private String content;
        private String msg_time;
        private int has_new;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getMsg_time() {
            return msg_time;
        }

        public void setMsg_time(String msg_time) {
            this.msg_time = msg_time;
        }

        public int getHas_new() {
            return has_new;
        }

        public void setHas_new(int has_new) {
            this.has_new = has_new;
        }
    }
}
