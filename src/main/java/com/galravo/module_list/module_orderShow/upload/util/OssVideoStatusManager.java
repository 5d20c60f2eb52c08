/*
 * Stores per-order video upload state in shared preferences through SharedPreferenceUtil: an
 * integer progress, a URL string and a group string. Every key starts with orderId, an underscore
 * and orderState, so each order and state pair has its own three values. Each setter and its
 * getter build the key separately, so their suffixes must match.
 */
package com.galravo.module_list.module_orderShow.upload.util;

import android.content.Context;

import com.galravo.base.util.SharedPreferenceUtil;

public class OssVideoStatusManager {


    private Context mContext;

    private OssVideoStatusManager(Context context) {
        this.mContext = context;
    }

    /**
     * 重置订单下上传视频上传进度、地址和分组
     *
     * @param orderId
     * @param orderState
     */
    public void resetOrderVideoUploadStatus(long orderId, long orderState) {
        // Writes 0, an empty URL and an empty group. These equal the defaults the getters return
        // for a missing key, so a reset pair reads the same as one that was never stored.
        setOrderVideoUploadedProgress(String.valueOf(orderId), orderState, 0);
        setOrderVideoUploadedUrl(String.valueOf(orderId), orderState, "");
        setOrderVideoUploadedGroup(String.valueOf(orderId), orderState, "");
    }


    public void setOrderVideoUploadedGroup(String orderId, long orderState, String group) {
        String videoUniqueIdentifier = orderId + "_" + String.valueOf(orderState);
        String key = videoUniqueIdentifier + "_group";
        String groupCache = group;
        SharedPreferenceUtil.getInstance(mContext).setString(key, groupCache);
    }

    public void setOrderVideoUploadedProgress(String orderId, long orderState, int uploadProgress) {
        String videoUniqueIdentifier = orderId + "_" + String.valueOf(orderState);
        // Unlike the group and URL suffixes, this suffix has no leading underscore. For example,
        // order 42 in state 3 gives the key 42_3cut_uploaded_progress. The getter repeats the same
        // string, so both must change together.
        String key = videoUniqueIdentifier + "cut_uploaded_progress";
        int progressCache = uploadProgress;
        SharedPreferenceUtil.getInstance(mContext).setInt(key, progressCache);

    }

    public void setOrderVideoUploadedUrl(String orderId, long orderState, String url) {
        String videoUniqueIdentifier = orderId + "_" + String.valueOf(orderState);
        String key = videoUniqueIdentifier + "_videoUrl";
        String videoUrl = url;

        SharedPreferenceUtil.getInstance(mContext).setString(key, videoUrl);
    }

    public String getOrderVideoUploadedGroup(String orderId, long orderState) {
        String videoUniqueIdentifier = orderId + "_" + String.valueOf(orderState);
        String key = videoUniqueIdentifier + "_group";
        // A missing key yields an empty string, not null.
        String groupCache = SharedPreferenceUtil.getInstance(mContext).getString(key, "");

        return groupCache;

    }

    public int getOrderVideoUploadedProgress(String orderId, long orderState) {
        String videoUniqueIdentifier = orderId + "_" + String.valueOf(orderState);

        String key = videoUniqueIdentifier + "cut_uploaded_progress";
        int progressCache = 0;
        progressCache = SharedPreferenceUtil.getInstance(mContext).getInt(key, 0);

        return progressCache;

    }

    public String getOrderVideoUploadedUrl(String orderId, long orderState) {
        String videoUniqueIdentifier = orderId + "_" + String.valueOf(orderState);
        String key = videoUniqueIdentifier + "_videoUrl";
        String videoUrlCache = SharedPreferenceUtil.getInstance(mContext).getString(key, "");

        return videoUrlCache;

    }



    /**
     * No instance is cached. Each call builds a new manager around the given Context, which every
     * read and write passes to SharedPreferenceUtil.getInstance.
     */
    public static OssVideoStatusManager config(Context context) {

        return new OssVideoStatusManager(context);

    }


}
