package com.norsafen.yihuwanying.mvpviews;

import com.zenviren.network.response.data.ComingCityData;
import com.norsafen.yihuwanying.mvpviews.baseviews.BaseView;

public interface ComingView extends BaseView {

    /**
     * Receives the getComingCityNum result from ComingPresentImp for one city.
     */
    void showComingNum(ComingCityData data);
}
