/*
 * Uploads each order video with its own CustomVideoUploadHelper on the shared thread pool, and all
 * of them report to the one listener given to addListener. The helpers are kept in a list so that
 * setTaskInterrupted reaches every upload started so far. addListener must come before
 * uploadVideos, which calls the listener's onStart before starting the per-video uploads.
 */
package com.galravo.module_list.module_orderShow.upload.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.listener.BaseVideoUploadListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SituVideoUploadHelper extends BaseUploadHelper {
    /**
     * Every per-video helper made by uploadVideo, kept for interruption; entries are never
     * removed.
     */
    private List<CustomVideoUploadHelper> mCustomVideoUploadHelperList = new ArrayList<>();
    /**
     * The same listener is passed to the base class and to each per-video helper.
     */
    public BaseVideoUploadListener mOrderVideoFileUploadListener;

    private SituVideoUploadHelper(Context context) {
        super(context);
    }

    private void uploadVideo(VideoUploadInformationBean videoUploadInformationBean) {
        // Null beans from the map are skipped without any event.
        if (videoUploadInformationBean != null) {
            CustomVideoUploadHelper customVideoUploadHelper = CustomVideoUploadHelper.config(context)
                    .addListener(mOrderVideoFileUploadListener);
            mCustomVideoUploadHelperList.add(customVideoUploadHelper);
            // The upload runs on a pool thread, so this method returns at once.
            StThreadPoolUtil.getInstance().execute(() ->
                    customVideoUploadHelper.uploadVideo(videoUploadInformationBean)
            );
        }
    }

    public SituVideoUploadHelper addListener(BaseVideoUploadListener orderVideoFileUploadListener) {
        super.setListener(orderVideoFileUploadListener);
        this.mOrderVideoFileUploadListener = orderVideoFileUploadListener;
        return this;
    }

    @Override
    public void cancelUpload() {
        // onCancelSuccess is reported right after the flags are set, without waiting for running
        // uploads to stop.
        setTaskInterrupted(true);
        if (mOrderVideoFileUploadListener != null) {
            mOrderVideoFileUploadListener.onCancelSuccess();
        }
    }

    @Override
    public BaseHelper setTaskInterrupted(boolean taskInterrupted) {
        super.setTaskInterrupted(taskInterrupted);
        // Passes the flag on to each per-video helper created so far.
        for (CustomVideoUploadHelper customVideoUploadHelper : mCustomVideoUploadHelperList) {
            customVideoUploadHelper.setTaskInterrupted(taskInterrupted);
        }
        return this;
    }

    @Override
    public void uploadVideos(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        mOrderVideoFileUploadListener.onStart();
        for (long orderRecordId : videoUploadInformationBeanMap.keySet()) {
            VideoUploadInformationBean videoUploadInformationBean = videoUploadInformationBeanMap
                    .get(orderRecordId);
            uploadVideo(videoUploadInformationBean);
        }
    }

    public static SituVideoUploadHelper config(Context context) {
        return new SituVideoUploadHelper(context);
    }


    @Override
    public void reUpload(VideoUploadInformationBean videoUploadInformationBean) {
        // Starts a new per-video helper, which is added to the list like the first attempt.
        uploadVideo(videoUploadInformationBean);
    }
}
