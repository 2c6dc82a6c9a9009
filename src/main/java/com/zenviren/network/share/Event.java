/*
 * Payload classes posted on an event bus between screens, each carrying only what its subscribers
 * read. The int type and errCode fields are codes chosen by the sender and interpreted by the
 * receiver, and nothing here checks their range. Most payloads are fixed in the constructor.
 * RfreshUserVideo also has setters, so its link, poster and file name can be filled in after it is
 * created.
 */
package com.zenviren.network.share;

/**
 * EventBus payloads.
 */
public class Event {

    /**
     * A video was uploaded: type 1 from the profession pictures, 2 from the verify video.
     */
    public static class RfreshUserVideo {
        /**
         * Public and set only by the constructor; the values listed above are the documented ones,
         * and any other int is accepted unchanged.
         */
        public int type;
        private String link;
        private String poster;
        private String fileName;

        public RfreshUserVideo(int type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
    }

    /**
     * The user info changed: 1 services/follows, 2 profile, 3 pictures.
     */
    public static class RfreshUserInfo {
        /**
         * As with RfreshUserVideo.type, no range check happens here, so a receiver must handle
         * values outside 1 to 3 itself.
         */
        public int type;

        public RfreshUserInfo(int type) {
            this.type = type;
        }
    }

    /**
     * Result code of a WeChat payment.
     */
    public static class wxPayCallBack {
        /**
         * Passed through exactly as given, so the receiver alone decides which codes mean success.
         */
        public int errCode;

        public wxPayCallBack(int errCode) {
            this.errCode = errCode;
        }
    }

    /**
     * A user was picked on his profile for an order.
     */
    public static class SelectUser {
        public String uuid;

        public SelectUser(String uuid) {
            this.uuid = uuid;
        }
    }

    /**
     * A push message arrived.
     */
    public static class UnReadMessage {
    }

    /**
     * The place chosen for an order.
     */
    public static class RfreshOrderPlace {
        /**
         * Set once in the constructor and exposed only through getters, so an event cannot change
         * after it is created; any of the three may be null.
         */
        private String place;
        private String remark;
        private String city;

        public RfreshOrderPlace(String place, String remark, String city) {
            this.place = place;
            this.remark = remark;
            this.city = city;
        }

        public String getPlace() {
            return place;
        }

        public String getRemark() {
            return remark;
        }

        public String getCity() {
            return city;
        }
    }
}
