/*
 * Jackson data class combining a title, a self object with count and avatar, and a grab_list of
 * entries with avatar, nickname, created_at and count, each read from the JSON key of the same
 * name.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class GrabRedPacketData {

    /**
     * self is a single object apart from grab_list and stays null when its key is missing.
     */
    private SelfBean self;
    private String title;
    private List<GrabListBean> grab_list;

    public SelfBean getSelf() {
        return self;
    }

    public void setSelf(SelfBean self) {
        this.self = self;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<GrabListBean> getGrab_list() {
        return grab_list;
    }

    public void setGrab_list(List<GrabListBean> grab_list) {
        this.grab_list = grab_list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SelfBean {
        /**
         * count is a string in both SelfBean and GrabListBean, so an amount like 0.50 keeps its
         * text form and needs parsing for arithmetic.
         */
        private String count;
        private String avatar;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * Static and separately annotated, like SelfBean, so Jackson can build each list entry and
     * skip unknown keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GrabListBean {
        private String avatar;
        private String nickname;
        /**
         * created_at is the raw string from the server; no time parsing happens here.
         */
        private String created_at;
        private String count;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
