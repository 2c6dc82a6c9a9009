/*
 * Maps a response whose vip_list array holds entries of id, price and content; the getter
 * getVip_list is what fixes the JSON key vip_list.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipListData {

    private List<VipListBean> vip_list;

    public List<VipListBean> getVip_list() {
        return vip_list;
    }

    public void setVip_list(List<VipListBean> vip_list) {
        this.vip_list = vip_list;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class VipListBean {
        /**
         * price is text, so a JSON number such as 30 is stored as "30", and turning it into an
         * amount is left to callers.
         */
        private String price;
        private int id;
        private String content;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
