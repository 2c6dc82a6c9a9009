/*
 * Loads the mall list for a location string through the Api and passes it to IndexView. Either a
 * failed answer or an error leads to showFail().
 */
package com.norsafen.yihuwanying.presents;

import android.content.Context;

import com.zenviren.network.net.Api;
import com.zenviren.network.net.BaseResponse;
import com.zenviren.network.net.HttpOnNextListener2;
import com.zenviren.network.response.data.IndexData;
import com.norsafen.yihuwanying.base.basepresent.BasePresenter;
import com.norsafen.yihuwanying.mvpviews.IndexView;

import java.util.List;

public class IndexPresentImp extends BasePresenter<IndexView> {


    public IndexPresentImp(Context mContext) {
        super(mContext,false);
    }

    public void getIndex(String latLon){
        // The result replaces any earlier request in the inherited subscription field.
        subscription= Api.get().getMallList(mContext, latLon, new HttpOnNextListener2<List<IndexData>>() {
            @Override
            public void onNext(List<IndexData> indexData) {
                mView.showIndex(indexData);
            }

            @Override
            public void onFail(BaseResponse response) {
                // The base handling runs before the view is told, on both failure paths.
                super.onFail(response);
                mView.showFail();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mView.showFail();
            }
        });
    }

}
