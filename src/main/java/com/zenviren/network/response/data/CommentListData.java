/*
 * Jackson data class for a page of comments: a score summary, a total count and a list of comment
 * entries. The summary keeps average and the five per-key values as strings, exactly as the server
 * sends them, while each entry mixes int ids with a float score and text fields.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentListData {

    /**
     * Null when the score key is missing, so callers check getScore before reading the summary's
     * getters.
     */
    private ScoreBean score;
    /**
     * total is read separately from list, and nothing here ties it to list.size().
     */
    private int total;
    private List<ListBean> list;

    public ScoreBean getScore() {
        return score;
    }

    public void setScore(ScoreBean score) {
        this.score = score;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ScoreBean {
        /**
         * Kept as strings, so numeric use needs parsing by the reader, and a missing key gives
         * null rather than 0.
         */
        private String average;
        /**
         * The fields five through one each map to the JSON key of the same name.
         */
        private String five;
        private String four;
        private String three;
        private String two;
        private String one;

        public String getAverage() {
            return average;
        }

        public void setAverage(String average) {
            this.average = average;
        }

        public String getFive() {
            return five;
        }

        public void setFive(String five) {
            this.five = five;
        }

        public String getFour() {
            return four;
        }

        public void setFour(String four) {
            this.four = four;
        }

        public String getThree() {
            return three;
        }

        public void setThree(String three) {
            this.three = three;
        }

        public String getTwo() {
            return two;
        }

        public void setTwo(String two) {
            this.two = two;
        }

        public String getOne() {
            return one;
        }

        public void setOne(String one) {
            this.one = one;
        }
    }

    /**
     * Static and separately annotated so Jackson can build each entry and skip its unknown keys.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ListBean {
        private int user_id;
        private int age;
        private int gender;
        private String nickname;
        private String comment;
        /**
         * create_time stays the raw string; no date parsing happens here.
         */
        private String create_time;
        /**
         * A float, unlike the string fields of ScoreBean, so a value such as 4.5 arrives as 4.5f
         * and a missing key gives 0.0f.
         */
        private float score;
        private String avatar;

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
