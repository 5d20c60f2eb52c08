/*
 * Base for the video upload helpers. It holds pending beans in insertion order and the listener,
 * forwards upload results to that listener, and builds the per-video keys used to read stored OSS
 * paths and success flags from BaseVideoStatusManager. Upload, cancel, initialization and retry
 * are empty here, and subclasses override them.
 */
package com.galravo.module_list.module_orderShow.upload.helper;

import android.content.Context;

import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.listener.BaseVideoUploadListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class BaseUploadHelper extends BaseHelper {
    /**
     * 待上传的视频信息
     */
    protected final Map<Long, VideoUploadInformationBean> beanMap = new LinkedHashMap<>();

    /**
     * May be null. Each forwarding method checks it, so results are dropped silently until a
     * listener is set.
     */
    protected BaseVideoUploadListener listener2;

    protected BaseUploadHelper(Context context) {
        super(context);
    }


    public void onOrderFailure(VideoUploadInformationBean videoBean) {
        if (listener2 != null) {
            listener2.onUploadFailure(videoBean);
        }
    }

    public void onOrderProgress(VideoUploadInformationBean videoBean) {
        if (listener2 != null) {
            listener2.onUploadProgress(videoBean);
        }
    }

    public void onOrderSuccess(VideoUploadInformationBean videoBean) {
        if (listener2 != null) {
            listener2.onUploadSuccess(videoBean);
        }
    }

    public void cancelUpload() {

    }

    protected String getLastVideoKey(VideoUploadInformationBean videoBean) {
        // Throws if lastVideo is null. For example, record 12 whose last video has index 5 gives
        // "12_5".
        return videoBean.getOrderRecordId() + "_" + videoBean.getLastVideo().getVideoIndex();
    }

    /**
     * For example, record 12 and video index 3 give "12_3". The same key is used for the stored
     * path, the success flag and the progress.
     */
    protected String getKey(VideoUploadInformationBean videoBean) {
        return videoBean.getOrderRecordId() + "_" + videoBean.getVideoIndex();
    }

    /**
     * Returns the path last stored under this key, or whatever the status manager returns when
     * nothing is stored.
     */
    protected String getOssPath(String key) {
        return BaseVideoStatusManager.config(context).getOrderOssPath(key);
    }

    protected boolean isUploadSuccess(String key) {
        return BaseVideoStatusManager.config(context).isOrderVideoUploadSuccess(key);
    }

    public void initService() {

    }

    public void reUpload(VideoUploadInformationBean videoBean) {

    }

    public void uploadVideos(Map<Long, VideoUploadInformationBean> beanMap) {

    }
}
