/*
 * Maps the user-profile response: plain profile fields plus a video object whose type comes from
 * UserDetailData. Both responses therefore bind video with the same poster and link properties.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfileData {

    private String avatar;
    private String nickname;
    private int age;
    private int gender;
    private int vip;
    /**
     * birthday is a String, so the server's date text is kept unparsed. age is a separate int, and
     * nothing here derives one from the other.
     */
    private String birthday;
    private String address;
    private String signature;
    /**
     * Null when the video key is missing; any change to UserDetailData.VideoBean changes this
     * binding too.
     */
    private UserDetailData.VideoBean video;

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

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public UserDetailData.VideoBean getVideo() {
        return video;
    }

    public void setVideo(UserDetailData.VideoBean video) {
        this.video = video;
    }
}
