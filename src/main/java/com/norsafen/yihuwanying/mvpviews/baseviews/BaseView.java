package com.norsafen.yihuwanying.mvpviews.baseviews;

/**
 * MyCenterPresentImp and OrderPresentImp report every failure here with code 100.
 */
public interface BaseView {
    /**
     * 公共的fail接口
     * @param code 错误码
     * @param msg  错误码描述
     */
    void showFail(int code, String msg);
}
