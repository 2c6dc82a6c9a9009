/*
 * Runs four independent requests for the personal center screen (profile, balance, new messages
 * and VIP status), each reporting to MyCenterView. All four share the single inherited
 * subscription field, so starting one replaces the reference to any request still running. Only
 * getNewMessage reports failures to the view.
 */
package com.norsafen.yihuwanying.presents;

import android.content.Context;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.MessageNewData;
import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.response.data.VipStatusData;
import com.zenviren.network.share.Share;
import com.norsafen.yihuwanying.base.basepresent.BasePresenter;
import com.norsafen.yihuwanying.mvpviews.MyCenterView;

import java.util.Map;

public class MyCenterPresentImp extends BasePresenter<MyCenterView> {
    public MyCenterPresentImp(Context mContext) {
        super(mContext,false);
    }

    public void getUserInfo(){
        subscription= Api.get().userProfile(mContext, false, new HttpOnNextListener2<UserProfileData>() {
            @Override
            public void onNext(UserProfileData userProfileData) {
                mView.userProfile(userProfileData);
            }
        });
    }

    public void getUserBalance(){
        subscription=Api.get().getUserBalance(mContext, false, new HttpOnNextListener2<Map<String, String>>() {
            @Override
            public void onNext(Map<String, String> map) {
                // If the answer has no balance key, null is passed to the view.
                String balance=map.get("balance");
                mView.userBalance(balance);
            }
        });
    }

    public void getNewMessage() {
        // Sends the time saved from the previous answer that had a sys section; the save happens
        // further below.
        String lastReqTime = Share.get().getLastReqTime();
        subscription = Api.get().getMessageTotal(mContext, lastReqTime, new HttpOnNextListener2<MessageNewData>() {
            @Override
            public void onNext(MessageNewData messageNewData) {
                // A null answer or a missing sys section reports nothing and leaves the saved time
                // unchanged.
                if (messageNewData != null && messageNewData.getSys() != null) {
                    int has_new = messageNewData.getSys().getHas_new();
                    mView.unReadCount(has_new);
                    // Concatenating with an empty string turns the query time into the text that
                    // Share stores for the next call.
                    Share.get().saveLastReqTime("" + messageNewData.getLast_query_time());
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Both failure paths report the same code, 100, and the same message.
                mView.showFail(100, "获取失败");
            }

            @Override
            public void onFail(BaseResponse response) {
                super.onFail(response);
                mView.showFail(100, "获取失败");
            }
        });
    }
    //vip相关
    public void getVipStatus() {
        subscription = Api.get().getVipStatus(mContext, true, new HttpOnNextListener2<VipStatusData>() {
            @Override
            public void onNext(VipStatusData vipStatusData) {
                mView.showVipStatus(vipStatusData);
            }
        });
    }
}
