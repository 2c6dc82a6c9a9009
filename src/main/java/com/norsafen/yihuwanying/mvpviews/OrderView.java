/*
 * Receives the results of OrderPresentImp's two requests; failures arrive through the inherited
 * showFail.
 */
package com.norsafen.yihuwanying.mvpviews;

import com.zenviren.network.response.data.VipStatusData;
import com.norsafen.yihuwanying.mvpviews.baseviews.BaseView;

import java.util.Map;

public interface OrderView extends BaseView {

    void sendOrderContent(Map<String, Integer> orderId);

    void vipStatus(VipStatusData data);
}
