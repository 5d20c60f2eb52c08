/*
 * Keeps the most recent device location reported by the Android LocationManager. register checks
 * for either location permission and picks the network provider before GPS. It then seeds the
 * cache from that provider's last known fix and subscribes for updates. The listener overwrites
 * the cache with each non-null fix, and unRegister stops the updates. getLocation returns the
 * cache, which is null until some fix has arrived.
 */
package com.galravo.base.helper;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * 描述： 位置工具类
 */
public class StLocationHelper {

    /**
     * 600000 ms: updates are requested no more often than every 10 minutes.
     */
    private static final long MIN_TIME = 1000 * 60 * 10; // 超过 10min
    /**
     * Distance in metres that the device must move before an update is sent.
     */
    private static final long MIN_DISTANCE = 10; // 超过 10m

    private Context mContext;
    private LocationManager mLocationManager;
    private Location currentLocation;

    public StLocationHelper(Context context) {
        this.mContext = context;
        // Fetched through the application context, so the manager does not depend on the caller's
        // context.
        mLocationManager = (LocationManager) mContext.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    private String getAvailableProvider() {
        // Passing true returns only providers that are currently enabled.
        List<String> providers = mLocationManager.getProviders(true);
        String locationProvider; // 获取网络定位
        if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            locationProvider = LocationManager.NETWORK_PROVIDER;
        } else if (providers.contains(LocationManager.GPS_PROVIDER)) { // 没有网络定位时的GPS定位
            locationProvider = LocationManager.GPS_PROVIDER;
        } else {
            // Neither provider is enabled, so register skips both seeding and subscribing.
            locationProvider = null;
        }
        return locationProvider;
    }

    public void register() {
        boolean hasFineLocationPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED; // 精确定位
        boolean hasCoarseLocationPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED; // 模糊定位
        boolean locationEnable = hasFineLocationPermission || hasCoarseLocationPermission;
        // Either permission is enough; without both, register returns silently and the cache keeps
        // its old value.
        if (!locationEnable) {
            return;
        }

        String locationProvider = getAvailableProvider();
        if (locationProvider != null) {
            Location location = mLocationManager.getLastKnownLocation(locationProvider);
            // A null last-known fix does not erase a location that is already cached.
            currentLocation = location != null ? location : currentLocation;
            // 设置定位监听，因为GPS的定位结果与网络定位结果可能不一致，所以会有定位结果覆盖的情况
            mLocationManager.requestLocationUpdates(locationProvider, MIN_TIME, MIN_DISTANCE, mLocationListener);
        }
    }

    public void unRegister() {
        // Safe to call even if register returned early, because removeUpdates only removes this
        // listener.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mLocationListener);
        }
    }

    public Location getLocation() {
        return currentLocation;
    }

    /**
     * Only the location callback does anything; provider and status changes are ignored.
     */
    private LocationListener mLocationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {
            currentLocation = location != null ? location : currentLocation;
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }
    };
}
