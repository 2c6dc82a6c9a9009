/*
 * Maps a waiting-order response of an is_choice int and a nested order object, all filled by
 * Jackson through setters whose names give the JSON keys.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class WaitingOrderData {

    private int is_choice;
    /**
     * Null when the order key is missing, so is_choice can be present without any order data.
     */
    private OrderBean order;

    public int getIs_choice() {
        return is_choice;
    }

    public void setIs_choice(int is_choice) {
        this.is_choice = is_choice;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class OrderBean {
        private String choose_users;
        /**
         * time is a long, so values beyond int's limit of 2147483647 fit; a missing key gives 0.
         */
        private long time;
        /**
         * price is an int here, unlike the String prices elsewhere, so under Jackson's default
         * settings a JSON value of 12.5 is truncated to 12.
         */
        private int price;
        /**
         * The accessors getOrderId and setOrderId make the JSON key orderId, not order_id.
         */
        private int orderId;
        private String content;
        private String city;

        public String getChoose_users() {
            return choose_users;
        }

        public void setChoose_users(String choose_users) {
            this.choose_users = choose_users;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
