/* Stand-in for the Alipay SDK's PayTask (billing service, not available here): payV2 answers with the Alipay result
   keys resultStatus/result/memo. Without the real service no payment can happen, so it answers "6001" (cancelled);
   only a test may make it answer paid ("9000") through setPaidForTest. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** For tests only: whether payV2 reports the order as paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * isShowPayLoading is ignored and nothing is shown, whereas the Alipay SDK's payV2 blocks
     * while it opens the Alipay app or pay page.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
            // as Alipay's server does for a paid order: notify the merchant at the order's notify_url
            for (String pair : orderInfo == null ? new String[0] : orderInfo.split("&")) {
                if (!pair.startsWith("notify_url=")) continue;
                try {
                    new java.net.URL(java.net.URLDecoder.decode(pair.substring(11), "UTF-8")).openStream().close();
                } catch (java.io.IOException e) {
                    // the merchant is not told; the payment stays unconfirmed on its side
                }
            }
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
