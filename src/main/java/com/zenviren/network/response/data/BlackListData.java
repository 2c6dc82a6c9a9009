/*
 * Jackson data class for a list answer whose entries carry a user_id, avatar and nick_name, read
 * as-is from the JSON keys.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BlackListData {

    /**
     * Null, not empty, when the list key is absent.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and annotated on its own so Jackson can build each entry and skip its unknown keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        /**
         * An entry without user_id reads as 0.
         */
        private int user_id;
        private String avatar;
        private String nick_name;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }
    }
}
