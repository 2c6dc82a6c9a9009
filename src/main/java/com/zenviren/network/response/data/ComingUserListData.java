/*
 * Jackson data class for a user count answer. max and user_count are plain ints, while the users
 * sit two levels down, inside user_list and then its data list, each entry carrying id, select,
 * avatar, nickname, age and gender.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ComingUserListData {

    /**
     * max and user_count arrive separately; nothing here checks that the count stays within max or
     * matches the list size.
     */
    private int max;
    private int user_count;
    /**
     * An object, not an array, in the JSON; reaching the entries takes getUser_list().getData(),
     * and either step can return null.
     */
    private UserListBean user_list;

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getUser_count() {
        return user_count;
    }

    public void setUser_count(int user_count) {
        this.user_count = user_count;
    }

    public UserListBean getUser_list() {
        return user_list;
    }

    public void setUser_list(UserListBean user_list) {
        this.user_list = user_list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UserListBean {
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Nested two deep and static so Jackson can create it without an enclosing instance; it
         * repeats the ignore annotation because nested classes don't inherit it.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class DataBean {
            private int id;
            private int select;
            private String avatar;
            private String nickname;
            /**
             * age and gender are ints, so absent keys read as 0.
             */
            private int age;
            private int gender;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getSelect() {
                return select;
            }

            public void setSelect(int select) {
                this.select = select;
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

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }
        }
    }
}
