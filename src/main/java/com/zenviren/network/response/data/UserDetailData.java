/*
 * Maps a user-detail response made of profile scalars, a nested video, a comment block and lists
 * of services and professions. The comment block holds a total and a list of comments. Jackson
 * builds each nested object from its declared type, calling setters whose names give the JSON
 * keys, and skips unknown keys at every level. VideoBean is also the video type of
 * UserProfileData, so its fields serve both responses.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserDetailData {

    private int user_id;
    private String nickname;
    private String avatar;
    private String easemob_account;
    private VideoBean video;
    /**
     * vip, gender and age are ints copied as sent. Each defaults to 0 when absent, which cannot be
     * told apart from a 0 the server actually sent.
     */
    private int vip;
    private int gender;
    private int age;
    private int is_followed;
    private String signature;
    private String city;
    private String last_location;
    /**
     * fans, follow and visitor are Strings, so counts sent as numbers are kept as text (120
     * becomes "120"), and sorting or summing them needs parsing first.
     */
    private String fans;
    private String follow;
    private String visitor;
    private CommentBean comment;
    private List<ServiceBean> service;
    /**
     * The elements are ProfessionBean, not ProfessShowData, and the two types bind different sets
     * of keys.
     */
    private List<ProfessionBean> profession;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEasemob_account() {
        return easemob_account;
    }

    public void setEasemob_account(String easemob_account) {
        this.easemob_account = easemob_account;
    }

    public VideoBean getVideo() {
        return video;
    }

    public void setVideo(VideoBean video) {
        this.video = video;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getIs_followed() {
        return is_followed;
    }

    public void setIs_followed(int is_followed) {
        this.is_followed = is_followed;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLast_location() {
        return last_location;
    }

    public void setLast_location(String last_location) {
        this.last_location = last_location;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getFollow() {
        return follow;
    }

    public void setFollow(String follow) {
        this.follow = follow;
    }

    public String getVisitor() {
        return visitor;
    }

    public void setVisitor(String visitor) {
        this.visitor = visitor;
    }

    public CommentBean getComment() {
        return comment;
    }

    public void setComment(CommentBean comment) {
        this.comment = comment;
    }

    public List<ServiceBean> getService() {
        return service;
    }

    public void setService(List<ServiceBean> service) {
        this.service = service;
    }

    public List<ProfessionBean> getProfession() {
        return profession;
    }

    public void setProfession(List<ProfessionBean> profession) {
        this.profession = profession;
    }

    /**
     * Shared with UserProfileData's video field, so adding or renaming a property here changes
     * what both responses bind.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class VideoBean {
        private String poster;
        private String link;

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CommentBean {
        /**
         * list and total are bound independently, so total need not equal list.size(); nothing
         * here compares them.
         */
        private List<ListBean> list;
        private int total;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Declares no members of its own, so it binds exactly the properties
         * CommentListData.ListBean declares; it carries its own ignoreUnknown.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ListBean extends CommentListData.ListBean {
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ServiceBean {
        /**
         * id is a String here, while other responses use int ids, so an id sent as a number is
         * kept as its text.
         */
        private String id;
        /**
         * Binds from the keys timespan and unit, not time_span as in ServiceInfoData, because the
         * accessor here is getTimespan.
         */
        private int timespan;
        private int unit;
        private String price;
        private String service;
        private String content;
        private String avatar;
        /**
         * average is a float, so a missing key reads 0.0 and a value like 4.75 keeps its fraction.
         */
        private float average;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTimespan() {
            return timespan;
        }

        public void setTimespan(int timespan) {
            this.timespan = timespan;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public float getAverage() {
            return average;
        }

        public void setAverage(float average) {
            this.average = average;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ProfessionBean {
        /**
         * All four fields are Strings, including id and status, so numeric JSON values are kept as
         * text (status 1 becomes "1") and comparisons must use string equality.
         */
        private String id;
        private String profession;
        private String avatar;
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
