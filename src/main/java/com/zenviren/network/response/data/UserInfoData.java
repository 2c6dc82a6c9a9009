/*
 * Maps the user-info response: tokens, profile fields and a nested easemob object holding a
 * username and password. All of it is bound by Jackson through setters named after the JSON keys.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserInfoData {

    /**
     * access_token and remember_token are held as the strings received. Nothing here checks,
     * refreshes or expires them, so any later use depends entirely on the server's values.
     */
    private String access_token;
    private String remember_token;
    /**
     * dongdong is bound from the key of the same name and stays null when that key is absent.
     */
    private String dongdong;
    private String avatar;
    private String nickname;
    private String phone;
    private int gender;
    private int user_id;
    /**
     * Null when the easemob key is absent, so reading the username or password needs a null check
     * on getEasemob() first.
     */
    private EasemobBean easemob;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getRemember_token() {
        return remember_token;
    }

    public void setRemember_token(String remember_token) {
        this.remember_token = remember_token;
    }

    public String getDongdong() {
        return dongdong;
    }

    public void setDongdong(String dongdong) {
        this.dongdong = dongdong;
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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public EasemobBean getEasemob() {
        return easemob;
    }

    public void setEasemob(EasemobBean easemob) {
        this.easemob = easemob;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EasemobBean {
        private String username;
        /**
         * Bound from the nested password key and returned unchanged by getPassword().
         */
        private String password;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
