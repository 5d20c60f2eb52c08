/*
 * Callback through which a location result is delivered as an StLocationInfo.
 */
package com.galravo.sdk.listener;

import com.galravo.sdk.entity.StLocationInfo;

/**
 * 定位结果回调
 */
public interface ILocationListener {
    void onReceiveLocation(StLocationInfo stLocationInfo);
}
