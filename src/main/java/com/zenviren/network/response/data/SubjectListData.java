/*
 * Maps a response whose subject_list array holds priced subjects with an id and a select value.
 * The getter name getSubject_list is what fixes the JSON key subject_list.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectListData {

    private List<SubjectListBean> subject_list;

    public List<SubjectListBean> getSubject_list() {
        return subject_list;
    }

    public void setSubject_list(List<SubjectListBean> subject_list) {
        this.subject_list = subject_list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class SubjectListBean {
        /**
         * price stays as the text received, so numeric handling is left to the caller; select
         * reads 0 when its key is absent.
         */
        private String price;
        private int id;
        private int select;

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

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
    }
}
