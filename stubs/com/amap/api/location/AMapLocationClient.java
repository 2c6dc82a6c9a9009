/* Stand-in for AMap's AMapLocationClient (the served client gives no fix without AMap's own location service and
   servers): a plain device client. It takes the fix from the device's LocationManager (the last known one of an
   enabled provider, else the next update) and the address from the device's Geocoder, and hands an AMapLocation (the
   served class) to the listener on the main thread; errorCode 12 without the location permission. */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        started = true;
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fail(12, "缺少定位权限");
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = manager.getProviders(true);
        if (providers.isEmpty()) {
            fail(13, "定位失败，没有可用的定位源");
            return;
        }
        for (String provider : providers) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(last);
                    }
                });
                if (option.isOnceLocation()) return;
                break;
            }
        }
        for (String provider : providers) {
            manager.requestLocationUpdates(provider, Math.max(1000, option.getInterval()), 0, updates, Looper.getMainLooper());
        }
    }

    public void stopLocation() {
        started = false;
        ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (!started || listener == null) return;
        // The latitude and longitude are the device's own values, not converted to the GCJ-02
        // coordinates that AMap's client returns.
        AMapLocation location = new AMapLocation(fix);
        location.setErrorCode(0);
        // Every provider other than GPS is reported as type 6, including network fixes, which
        // AMap's client types separately.
        location.setLocationType(LocationManager.GPS_PROVIDER.equals(fix.getProvider()) ? 1 : 6);
        if (option.isNeedAddress()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.setCountry(address.getCountryName());
                    location.setProvince(address.getAdminArea());
                    location.setCity(address.getLocality());
                    location.setDistrict(address.getSubLocality());
                    location.setAddress(address.getAddressLine(0));
                }
            } catch (Exception noGeocoder) {
                location.setErrorInfo("逆地理编码失败");
            }
        }
        if (option.isOnceLocation()) stopLocation();
        listener.onLocationChanged(location);
    }

    private void fail(final int code, final String info) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!started || listener == null) return;
                AMapLocation location = new AMapLocation("");
                location.setErrorCode(code);
                location.setErrorInfo(info);
                if (option.isOnceLocation()) stopLocation();
                listener.onLocationChanged(location);
            }
        });
    }
}
