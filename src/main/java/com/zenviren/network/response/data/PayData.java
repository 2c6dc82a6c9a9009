/*
 * Holds a payment reply read by Jackson: the pay type, an order id and the payment parameters,
 * with Alipay's as one string and WeChat's as a WechatEntity object. Because the class is
 * Serializable, an instance can be written by Java serialization only if its wechat_info value is
 * serializable too.
 */
package com.zenviren.network.response.data;

import com.zenviren.network.response.entity.WechatEntity;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PayData implements Serializable {



    /**
     * pay_type : 支付方式
     * alipay_info : 支付宝支付参数
     * wechat_info : 微信支付参数
     * order_id : 订单号
     */

    private int pay_type;
    private String alipay_info;
    private WechatEntity wechat_info;
    /**
     * Primitive ints, so an absent pay_type or order_id reads as 0.
     */
    private int order_id;
    public int getPay_type() {
        return pay_type;
    }
    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getAlipay_info() {
        return alipay_info;
    }

    public void setAlipay_info(String alipay_info) {
        this.alipay_info = alipay_info;
    }

    public WechatEntity getWechat_info() {
        return wechat_info;
    }

    public void setWechat_info(WechatEntity wechat_info) {
        this.wechat_info = wechat_info;
    }

}
