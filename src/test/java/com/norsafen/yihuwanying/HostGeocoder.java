/*
 * Robolectric shadow for Geocoder. getFromLocation ignores the coordinates and the limit and
 * returns whatever list the static field holds. deviceAt fills that field, grants the location and
 * storage permissions, and feeds one GPS fix through the shadow LocationManager. Any code that
 * locates and then geocodes therefore sees the given city. The field is static, so its value
 * carries over between tests in the same JVM until deviceAt runs again.
 */
package com.norsafen.yihuwanying;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The host's geocoder for every test (robolectric.properties): answers each position with the
 * address {@link #deviceAt} gave.
 */
@Implements(Geocoder.class)
public class HostGeocoder {
    /**
     * Empty until deviceAt runs, so any lookup made before then finds no address.
     */
    static List<Address> addresses = Collections.emptyList();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int max) {
        return addresses;
    }

    /** Grants location and storage and puts the device at a fix the geocoder names city, district 某区. */
    public static void deviceAt(String city) {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Address address = new Address(Locale.CHINA);
        address.setLocality(city);
        address.setSubLocality("某区");
        // A single-element list, so even a caller asking for many results gets exactly this one
        // address.
        addresses = Collections.singletonList(address);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // GPS is enabled first; simulateLocation then gives the fix to that provider's listeners.
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(24.48);
        fix.setLongitude(118.09);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf(manager).simulateLocation(fix);
    }
}
