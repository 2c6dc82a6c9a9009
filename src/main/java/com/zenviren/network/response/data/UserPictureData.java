/*
 * Maps a response whose photo array holds media entries, each with a type string, content, id,
 * poster and status, bound through Jackson's setters.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserPictureData {

    /**
     * Null when the photo key is missing, and an empty list when the JSON sends [].
     */
    private List<PhotoBean> photo;

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PhotoBean {
        /**
         * type is free text and status is an int. Nothing here ties poster's presence to type, so
         * poster may be null for any entry.
         */
        private String type;
        private String content;
        private int id;
        private String poster;
        private int status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPoster() {
            return poster;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
