/*
 * Receives MyCenterPresentImp's results, one callback per request; failures arrive through the
 * inherited showFail.
 */
package com.norsafen.yihuwanying.mvpviews;

import com.zenviren.network.response.data.UserProfileData;
import com.zenviren.network.response.data.VipStatusData;
import com.norsafen.yihuwanying.mvpviews.baseviews.BaseView;

public interface MyCenterView extends BaseView {

    void userProfile(UserProfileData userProfileData);

    void userBalance(String balance);

    /**
     * Gets the has_new value from the sys section.
     */
    void unReadCount(int count);

    void showVipStatus(VipStatusData vipStatusData);
}
