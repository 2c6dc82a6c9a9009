/*
 * Runs a one-shot, high-accuracy location request with address lookup and hands the result to a
 * LonLatListener. getLonLat first tears down any previous client through stop, so one instance
 * tracks at most one request. The location listener posts stop to the main thread and then
 * delivers the location. The client is therefore destroyed after the callback has returned, not
 * from inside it.
 */
package com.norsafen.yihuwanying.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德单次定位，结果交给 LonLatListener
 */
public class MapUtils {
    private AMapLocationClient mLocationClient;

    public void getLonLat(Context context, final LonLatListener listener) {
        stop();
        // The application context is used so the client holds no reference to an Activity.
        mLocationClient = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setNeedAddress(true);
        // Once mode makes the client deliver a single result, after which the posted stop releases
        // it.
        option.setOnceLocation(true);
        option.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(option);
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // 单次定位：拿到结果后释放客户端（不在回调栈里销毁）
                MainLooper.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                });
                // The AMapLocation is passed on as received and may describe a failure, so callers
                // should check its error code; with a null listener the result is discarded.
                if (listener != null) {
                    listener.getLonLat(aMapLocation);
                }
            }
        });
        mLocationClient.startLocation();
    }

    private void stop() {
        // Does nothing when there is no client; otherwise it stops, destroys and clears the client
        // so the next getLonLat builds a fresh one.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    public interface LonLatListener {
        void getLonLat(AMapLocation amapLocation);
    }
}
