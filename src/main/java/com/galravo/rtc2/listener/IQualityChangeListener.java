/*
 * Callback carrying TRTC's local network quality and a list of remote users' qualities.
 */
package com.galravo.rtc2.listener;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;

/**
 * 网络质量变化
 */
public interface IQualityChangeListener {
    void onQualityChange(TRTCCloudDef.TRTCQuality localQuality, ArrayList<TRTCCloudDef.TRTCQuality> remoteQuality);
}
