/*
 * Jackson-read VIP state: a vip flag, an expiry date as text and a status code, with unknown keys
 * skipped.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class VipStatusData {


    /**
     * vip : 1
     * vip_expire : yyyy-M-d
     * status : 1
     */

    private int vip;
    /**
     * Kept as sent; the sample pattern yyyy-M-d has no zero padding, so parsing needs a matching
     * pattern.
     */
    private String vip_expire;
    private int status;

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public String getVip_expire() {
        return vip_expire;
    }

    public void setVip_expire(String vip_expire) {
        this.vip_expire = vip_expire;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
