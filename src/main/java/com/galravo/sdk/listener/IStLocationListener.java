/*
 * Turns each Baidu location callback into an StLocationInfo holding the address string, province,
 * city and district, and hands it to the ILocationListener given at construction; diagnostic
 * callbacks are only logged. The class is abstract but declares no abstract method, so
 * StLocationHelper uses it through an empty anonymous subclass.
 */
package com.galravo.sdk.listener;

import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.galravo.sdk.entity.StLocationInfo;

public abstract class IStLocationListener extends BDAbstractLocationListener {

    private ILocationListener mILocationListener;
    public IStLocationListener(ILocationListener iLocationListener) {
        this.mILocationListener = iLocationListener;
    }

    @Override
    public void onLocDiagnosticMessage(int i, int i1, String s) {
        super.onLocDiagnosticMessage(i, i1, s);
        Log.e("location=", i + " " + i1 + " " + s);
    }

    /**
     * Province, city, district and address come back only when the client was set up with
     * setIsNeedAddress(true), as StLocationHelper.init does.
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        //获取纬度信息
        double latitude = bdLocation.getLatitude();
        //获取经度信息
        double longitude = bdLocation.getLongitude();
        /**
         * 此处只获取了省份城市地区和地址
         */

        //获取定位类型、定位错误返回码，具体信息可参照类参考中BDLocation类中的说明
        int errorCode = bdLocation.getLocType();

        //省份
        String province = bdLocation.getProvince();
        //城市
        String city = bdLocation.getCity();
        //城市编码
        String cityCode = bdLocation.getCityCode();
        Log.e("location", "province = " + province + ",city = " + city + ",citycode = " + cityCode);
        //地区
        String district = bdLocation.getDistrict();
        //地址
        String addr = bdLocation.getAddrStr();
        StLocationInfo locationInfo = new StLocationInfo()
                .setDetailLocation(addr).setProvince(province).setCity(city).setDistrict(district);
        mILocationListener.onReceiveLocation(locationInfo);
    }
}
