/*
 * Maps a response whose list array holds user entries with user_id, avatar, nickname, age, time
 * and gender, all bound through setters.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VistorInfoData {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        private int user_id;
        private String avatar;
        private String nickname;
        /**
         * age and gender are ints, so both read 0 when absent. Under Jackson's default
         * float-to-int acceptance, a JSON number with a fraction such as 30.5 is truncated to 30.
         */
        private int age;
        /**
         * time is a String, unlike the long time in WaitingOrderData, so it is kept exactly as the
         * server formats it and never parsed here.
         */
        private String time;
        private int gender;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
