/*
 * Maps a sign-up list response: a top-level status and push_num alongside a list of entrants. Each
 * entrant has profile fields and a nested video object that holds only a link. Jackson fills every
 * level through setters named after the JSON keys and skips keys it does not know.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SignUpListData {

    /**
     * status and push_num are plain ints copied as sent; nothing here checks their range, and both
     * read 0 when missing.
     */
    private int status;
    private List<ListBean> list;
    private int push_num;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getPush_num() {
        return push_num;
    }

    public void setPush_num(int push_num) {
        this.push_num = push_num;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        private int user_id;
        /**
         * select is bound from the select key when present and reads 0 otherwise.
         */
        private int select;
        private VideoInfoBean video;
        private String avatar;
        private String nickname;
        private int user_gender;
        /**
         * age is a String here, unlike the int age in other responses, so a JSON number like 25 is
         * stored as "25" and any non-numeric text is kept unchanged.
         */
        private String age;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public VideoInfoBean getVideo() {
            return video;
        }

        public void setVideo(VideoInfoBean video) {
            this.video = video;
        }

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

        public int getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        /**
         * Null when the entry's video key is missing or null, so reaching link needs a null check
         * on getVideo() first.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class VideoInfoBean {
            private String link;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }
    }
}
