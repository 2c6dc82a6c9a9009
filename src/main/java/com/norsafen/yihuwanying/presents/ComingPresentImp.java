/*
 * Asks the Api for a city's coming count and hands the result to ComingView. Only a successful
 * answer is forwarded, because no failure callback is overridden.
 */
package com.norsafen.yihuwanying.presents;

import android.content.Context;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.ComingCityData;
import com.norsafen.yihuwanying.base.basepresent.BasePresenter;
import com.norsafen.yihuwanying.mvpviews.ComingView;

public class ComingPresentImp extends BasePresenter<ComingView> {

    public ComingPresentImp(Context mContext) {
        super(mContext,false);
    }

    public void getComingNum(String city){
        // Each call overwrites the inherited subscription field, so only the latest request is
        // held there.
        subscription= Api.get().getComingCityNum(mContext, city, new HttpOnNextListener2<ComingCityData>() {
            @Override
            public void onNext(ComingCityData data) {
                mView.showComingNum(data);
            }
        });
    }
}
