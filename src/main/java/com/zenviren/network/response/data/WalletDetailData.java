/*
 * Jackson binding for a wallet detail response: the top-level data array becomes a list of
 * DataBean entries. The ignoreUnknown annotations on both levels make Jackson skip extra JSON
 * fields instead of failing the parse.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WalletDetailData {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        /**
         * Jackson maps these fields by their getter and setter names, so created_at binds to the
         * JSON key created_at as written. count stays the raw text, and a status missing from the
         * JSON keeps the int default 0.
         */
        private String desc;
        private String created_at;
        private int status;
        private String count;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }
    }
}
