/*
 * Keeps per-order video upload state in shared preferences under four keys per order. The bare
 * order id holds the OSS path, and the id plus _uploadId, _progress or _status holds the other
 * values. An instance holds only a context, so instances created by separate config calls read and
 * write the same stored values. The reset methods clear status and progress, and they clear the
 * upload id only when the global config's upload tool type is 2.
 */
package com.galravo.module_aliyun;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_launcher.app.MainApplication;

/**
 * 上传视频工具管理者
 */
public class BaseVideoStatusManager {

    private final Context mContext;

    private BaseVideoStatusManager(Context context) {
        mContext = context;
    }

    /**
     * 重置上传视频的所有状态
     */
    public void resetOrderVideoUploadStatus(String orderId) {
        // Example: for order A1 this stores A1_status=false, an empty A1 path and A1_progress=0,
        // and clears A1_uploadId only under tool type 2.
        setOrderVideoUploadStatus(orderId, false);
        setOrderOssPath(orderId, "");
        setOrderVideoUploadedProgress(orderId, 0);

        if (MainApplication.getGlobalConfig().getVideUploadToolType() == 2) {
            setOrderVideoUploadId(orderId, "");
        }
    }

    /**
     * 除了重置临时的ossPath之外，全部重置
     */
    public void resetOrderVideoUploadStatusWithOutOssPath(String orderId) {
        // The bare order-id key is left untouched, so getOrderOssPath still returns the earlier
        // path after this reset.
        setOrderVideoUploadStatus(orderId, false);
        setOrderVideoUploadedProgress(orderId, 0);

        if (MainApplication.getGlobalConfig().getVideUploadToolType() == 2) {
            setOrderVideoUploadId(orderId, "");
        }
    }

    public static BaseVideoStatusManager config(Context context) {
        // Creates a new instance on every call; nothing is cached, and all state lives in shared
        // preferences.
        return new BaseVideoStatusManager(context);
    }

    public String getOrderOssPath(String orderId) {
        // The path is stored under the bare order id, with an empty string returned when nothing
        // is stored.
        return SharedPreferenceUtil.getInstance(mContext).getString(orderId, "");
    }

    /**
     * 获取阿里云上传的uploadId
     */
    public String getOrderVideoUploadId(String orderId) {
        return SharedPreferenceUtil.getInstance(mContext).getString(orderId + "_uploadId", "");
    }

    /**
     * 获取已上传的视频进度
     */
    public int getOrderVideoUploadedProgress(String orderId) {
        // Returns 0 when no progress has been recorded for the order.
        return SharedPreferenceUtil.getInstance(mContext).getInt(orderId + "_progress", 0);
    }

    public boolean isOrderVideoUploadSuccess(String orderId) {
        // Stays false until setOrderVideoUploadStatus(orderId, true) has been stored.
        return SharedPreferenceUtil.getInstance(mContext).getBoolean(orderId + "_status", false);
    }

    public void setOrderOssPath(String orderId, String path) {
        SharedPreferenceUtil.getInstance(mContext).setString(orderId, path);
    }

    /**
     * 记录阿里云上传的uploadId
     */
    public void setOrderVideoUploadId(String orderId, String uploadId) {
        SharedPreferenceUtil.getInstance(mContext).setString(orderId + "_uploadId", uploadId);
    }

    public void setOrderVideoUploadStatus(String orderId, boolean status) {
        SharedPreferenceUtil.getInstance(mContext).setBoolean(orderId + "_status", status);
    }

    /**
     * 记录已上传的视频进度
     */
    public void setOrderVideoUploadedProgress(String orderId, int progress) {
        SharedPreferenceUtil.getInstance(mContext).setInt(orderId + "_progress", progress);
    }
}
