/*
 * Holds one order-list response as Jackson reads it. The top-level data array becomes a list of
 * order entries, and each entry has its own fields plus a nested comment object and a nested user
 * object. Jackson fills every level by calling the public setters, and the name after "set" gives
 * the JSON key, so the snake_case accessor names must match the server's keys exactly. Keys the
 * server leaves out keep ints at 0 and strings or objects at null.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * ignoreUnknown makes Jackson skip keys that have no matching setter instead of throwing, so extra
 * server fields never fail the parse. It covers this class only, which is why each nested bean
 * carries its own copy.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderListData {

    /**
     * Stays null when the response has no data key, so callers must check before iterating; an
     * empty JSON array gives an empty list instead.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so Jackson can create it through its no-argument constructor without needing an
     * enclosing OrderListData instance.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private int id;
        private int seller_id;
        private int user_id;
        /**
         * price is a String, so a JSON number is kept as its text (for example 9.9 becomes "9.9")
         * and no arithmetic happens here.
         */
        private String price;
        private int type;
        private int status;
        /**
         * is_comment and comment are filled independently from their own keys, and no code here
         * keeps the two consistent with each other.
         */
        private int is_comment;
        private String content;
        private String duration;
        private CommentBean comment;
        private UserBean user;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Jackson turns getSeller_id and setSeller_id into the property name seller_id by
         * lowercasing the leading capital, so renaming these accessors to camelCase would stop the
         * seller_id key from binding.
         */
        public int getSeller_id() {
            return seller_id;
        }

        public void setSeller_id(int seller_id) {
            this.seller_id = seller_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(int is_comment) {
            this.is_comment = is_comment;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * score is a float, so a JSON value like 4.5 keeps its fraction and a missing score reads
         * as 0.0.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class CommentBean {
            private String comment;
            private float score;

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public float getScore() {
                return score;
            }

            public void setScore(float score) {
                this.score = score;
            }
        }

        /**
         * This user id is bound separately from the entry's own user_id field, and both are copied
         * exactly as sent.
         */
        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class UserBean {
            private int id;
            private String phone;
            private String easemob_account;
            private String nickname;
            private String avatar;
            private int age;
            private int gender;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getEasemob_account() {
                return easemob_account;
            }

            public void setEasemob_account(String easemob_account) {
                this.easemob_account = easemob_account;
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
