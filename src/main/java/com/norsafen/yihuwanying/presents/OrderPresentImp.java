/*
 * Sends a new order with ten string fields to the Api and separately asks for the VIP status,
 * reporting each result to OrderView. After the base handling, both requests report a failed
 * answer or an error as showFail with code 100 and an empty message.
 */
package com.norsafen.yihuwanying.presents;

import android.content.Context;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.VipStatusData;
import com.norsafen.yihuwanying.base.basepresent.BasePresenter;
import com.norsafen.yihuwanying.mvpviews.OrderView;

import java.util.Map;

public class OrderPresentImp extends BasePresenter<OrderView> {


    public OrderPresentImp(Context mContext) {
        // The constructor passes true where the other presenters pass false.
        super(mContext,true);
    }

    public void sendOrderContent(String mall_id,String content,String city,String address,String remark,String started_at,String duration
            ,String price,String user_gender,String total){
        // The arguments go to addOrderContent in the order they are received, and the answer's map
        // is passed whole to the view.
        subscription= Api.get().addOrderContent(mContext,mall_id,content,city,address,remark,started_at,duration,price,user_gender,total , new HttpOnNextListener2<Map<String,Integer>>() {
            @Override
            public void onNext(Map<String,Integer> orderId) {
                mView.sendOrderContent(orderId);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mView.showFail(100,"");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showFail(100,"");
            }
        });
    }

    public void getVipStatus() {
        // Shares the subscription field with sendOrderContent, so whichever request starts last is
        // the one held there.
        subscription= Api.get().getVipStatus(mContext, true, new HttpOnNextListener2<VipStatusData>() {
            @Override
            public void onNext(VipStatusData vipStatusData) {
                mView.vipStatus(vipStatusData);
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mView.showFail(100,"");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showFail(100,"");
            }
        });
    }
}
