/*
 * Wraps a Baidu LocationClient for one-shot, high-accuracy fixes that include address details.
 * config builds the helper around a Context, and addListener wraps the caller's ILocationListener
 * in an IStLocationListener. init creates the client, registers that wrapper and applies the
 * options, then start and stop drive the client and track isLocating. Calls must run in the order
 * config, addListener, init, start, because init registers whichever wrapper is held at that
 * moment, and start and stop do nothing until init has created the client.
 */
package com.galravo.sdk.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.galravo.sdk.listener.ILocationListener;
import com.galravo.sdk.listener.IStLocationListener;

public class StLocationHelper {
    private LocationClient mLocationClient;
    private IStLocationListener mStBaiduLocationListener;
    private Context mContext;
    /**
     * Set by start and cleared by stop, so it reflects only those calls, not whether a fix has
     * arrived.
     */
    private boolean isLocating;

    private StLocationHelper(Context context) {
        mContext = context;
    }

    @SuppressLint("HardwareIds")
    public StLocationHelper init() {
        // 定位初始化
        mLocationClient = new LocationClient(mContext.getApplicationContext());

        // 注册监听
        mLocationClient.registerLocationListener(mStBaiduLocationListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 可选，设置定位模式，默认高精度
        // LocationMode.Hight_Accuracy：高精度；
        // LocationMode. Battery_Saving：低功耗；
        // LocationMode. Device_Sensors：仅使用设备；

        option.setCoorType("bd09ll");
        // 可选，设置返回经纬度坐标类型，默认gcj02
        // gcj02：国测局坐标；
        // bd09ll：百度经纬度坐标；
        // bd09：百度墨卡托坐标；
        // 海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标

        option.setScanSpan(0);
        // 可选，设置发起定位请求的间隔，int类型，单位ms
        // 如果设置为0，则代表单次定位，即仅定位一次，默认为0
        // 如果设置非0，需设置1000ms以上才有效

        option.setOpenGps(true);
        // 可选，设置是否使用gps，默认false
        // 使用高精度和仅用设备两种定位模式的，参数必须设置为true

        option.setLocationNotify(false);
        // 可选，设置是否当GPS有效时按照1S/1次频率输出GPS结果，默认false

        option.setIgnoreKillProcess(true);
        // 可选，定位SDK内部是一个service，并放到了独立进程。
        // 设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);
        // 可选，设置是否收集Crash信息，默认收集，即参数为false

        option.setWifiCacheTimeOut(5 * 60 * 1000);
        // 可选
        // 如果设置了该接口，首次启动定位时，会先判断当前WiFi是否超出有效期，若超出有效期，会先重新扫描WiFi，然后定位

        option.setEnableSimulateGps(false);
        // 可选，设置是否需要过滤gps仿真结果，默认需要，即参数为false

        option.setIsNeedAddress(true);
        // 可选，是否需要地址信息，默认为不需要，即参数为false
        // 如果开发者需要获得当前点的地址信息，此处必须为true
        option.setIsNeedLocationDescribe(true);
        //可选，是否需要位置描述信息，默认为不需要，即参数为false
        //如果开发者需要获得当前点的位置信息，此处必须为true

        mLocationClient.setLocOption(option);
        return this;
    }

    /**
     * Does nothing before init has built the client; with a scan span of 0 the started client
     * reports a single fix.
     */
    public void start() {
        if (mLocationClient != null) {
            mLocationClient.start();
            isLocating = true;
        }
    }

    public void stop() {
        if (mLocationClient != null) {
            mLocationClient.stop();
            isLocating = false;
        }
    }

    public static StLocationHelper config(Context context) {
        return new StLocationHelper(context);
    }

    /**
     * Each call replaces the stored wrapper, so only the last listener counts, and only if init
     * runs after it; the anonymous override simply defers to IStLocationListener.
     */
    public StLocationHelper addListener(final ILocationListener iLocationListener) {
        mStBaiduLocationListener = new IStLocationListener(iLocationListener) {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                super.onReceiveLocation(bdLocation);
            }
        };
        return this;
    }

    public boolean isLocating() {
        return isLocating;
    }
}
