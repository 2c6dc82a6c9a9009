/*
 * Jackson-read reply to binding an Alipay account; unknown JSON keys are skipped and absent keys
 * leave fields null.
 */
package com.zenviren.network.response.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BindAlipayData {


    /**
     * alipay_account : 这里是支付宝帐号
     * withdraw_ratio : 10%
     */

    private String alipay_account;
    /**
     * Kept as text exactly as sent, with the percent sign included in the sample, so any
     * arithmetic needs parsing first.
     */
    private String withdraw_ratio;

    public String getAlipay_account() {
        return alipay_account;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public String getWithdraw_ratio() {
        return withdraw_ratio;
    }

    public void setWithdraw_ratio(String withdraw_ratio) {
        this.withdraw_ratio = withdraw_ratio;
    }
}
