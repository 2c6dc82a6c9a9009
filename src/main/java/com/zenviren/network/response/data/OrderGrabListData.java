/*
 * Jackson data class for a list of order entries. Each entry mixes text fields (nickname, content,
 * address, avatar, price, start_time, time) with int fields (age, order_id, user_id,
 * invite_gender, total, user_gender, is_partake), all mapped from JSON keys of the same names.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderGrabListData {

    /**
     * Null when the list key is absent, so callers check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static and separately annotated so Jackson can build each entry without an outer instance
     * and skip unknown keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        private String nickname;
        private String content;
        private String address;
        private String avatar;
        /**
         * price is a string, so a value like 99.00 keeps its text form and must be parsed before
         * any arithmetic.
         */
        private String price;
        /**
         * start_time and time are raw strings; no date parsing happens here.
         */
        private String start_time;
        private String time;
        private int age;
        private int order_id;
        private int user_id;
        /**
         * invite_gender and user_gender are both ints whose values aren't defined here; missing
         * keys read as 0.
         */
        private int invite_gender;
        /**
         * total is an int read as sent; nothing here relates it to other fields.
         */
        private int total;
        private int user_gender;
        /**
         * is_partake is an int rather than a boolean, so 0 covers both an explicit zero and an
         * absent key.
         */
        private int is_partake;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public int getAge() {
            return age;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public int getOrder_id() {
            return order_id;
        }

        public void setOrder_id(int order_id) {
            this.order_id = order_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public int getInvite_gender() {
            return invite_gender;
        }

        public void setInvite_gender(int invite_gender) {
            this.invite_gender = invite_gender;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getUser_gender() {
            return user_gender;
        }

        public void setUser_gender(int user_gender) {
            this.user_gender = user_gender;
        }

        public int getIs_partake() {
            return is_partake;
        }

        public void setIs_partake(int is_partake) {
            this.is_partake = is_partake;
        }
    }
}
