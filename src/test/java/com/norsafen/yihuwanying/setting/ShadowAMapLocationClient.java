package com.norsafen.yihuwanying.setting;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The device's location for the tests: AMap's client (which gets no fix under Robolectric) locates the phone in {@link #city}. */
@Implements(AMapLocationClient.class)
public class ShadowAMapLocationClient {
    static String city = "厦门市";
    private AMapLocationListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        AMapLocation location = new AMapLocation("gps");
        location.setErrorCode(0);
        location.setLatitude(24.48);
        location.setLongitude(118.08);
        location.setCity(city);
        location.setDistrict("思明区");
        AMapLocationListener to = listener;
        new Handler(Looper.getMainLooper()).post(() -> to.onLocationChanged(location));
    }

    @Implementation
    protected void stopLocation() {
    }

    @Implementation
    protected void onDestroy() {
    }
}
