/*
 * Uploads a batch of order videos, then for each finished video zips its picture directory and
 * submits the order with its JSON file, the zip and the uploaded video URL. The global upload tool
 * type (1, 3 or any other value) chooses both the upload helper that startVideoUpload builds and
 * the URL field that getVideoUrl reads. This object registers itself as that helper's listener, so
 * onUploadStart, onUploadProgress, onUploadFailure and onUploadSuccess drive the chain:
 * onUploadSuccess leads to zipAiOrderVideoDir, and that leads to submitAiOrder. Every event
 * re-puts the bean into a map keyed by order record id and passes it to the OrderUploadListener. A
 * counter set in upload counts finished submissions down to onUploadFinished. Call config,
 * addListener and then upload; cancelUpload and reUpload act on the helpers created by that chain.
 */
package com.galravo.module_list.module_orderShow.upload.helper;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.helper.ZippingFileHelper;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_list.module_orderShow.helper.AiOrderSubmitHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderSubmitListener;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.listener.BaseVideoUploadListener;
import com.galravo.module_list.module_orderShow.upload.listener.OrderUploadListener;
import com.galravo.module_list.module_orderShow.upload.tencent.CosVideoUploadHelper;
import com.galravo.module_list.module_orderShow.upload.util.OssVideoStatusManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 订单上传 Helper
 */
public class OrderUploadHelper
        extends BaseHelper
        implements BaseVideoUploadListener {

    /**
     * Receiver of all progress and result events; most callbacks only report when it is non-null.
     */
    private OrderUploadListener orderUploadListener;
    private final Context mContext;
    /**
     * Orders still waiting for a final submit result; set from the map size in upload and lowered
     * once per success or already-existing result.
     */
    private int uploadNumber;
    /**
     * Tool-specific uploader created in startVideoUpload; cancelUpload and reUpload both go
     * through it.
     */
    private BaseUploadHelper baseUploadHelper;
    /**
     * Latest known state of each order, keyed by order record id, so a new event for the same
     * order replaces the earlier bean.
     */
    private final Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap;
    private ZippingFileHelper mZippingFileHelper;
    private AiOrderSubmitHelper mAiOrderSubmitHelper;
    private SituVideoUploadHelper mSituVideoUploadHelper;


    private OrderUploadHelper(Context context) {
        super(context);
        mContext = context;
        videoUploadInformationBeanMap = new HashMap<>();
    }


    /**
     * 检测上传数量
     */
    private synchronized void checkUploadFileNumber() {
        // Decrement and zero check run under the object lock as one step; with three orders,
        // upload sets 3 and the third completed submission brings it to 0 and fires
        // onUploadFinished.
        --uploadNumber;
        if (uploadNumber == 0 && (orderUploadListener != null)) {
            orderUploadListener.onUploadFinished();
        }
    }

    /**
     * The config value is read again on every call and matched the same way as in
     * startVideoUpload, so the URL field always belongs to the tool that did the upload.
     */
    private String getVideoUrl(VideoUploadInformationBean videoUploadInformationBean) {
        // 1-oss 3-situ, otherwise cos
        int video_upload_tool_type = MainApplication.getGlobalConfig().getVideUploadToolType();
        String uploadFilePath = "";
        switch (video_upload_tool_type) {
            case 1:
                uploadFilePath = videoUploadInformationBean.getVideoOssUrl();
                break;
            case 3:
                uploadFilePath = videoUploadInformationBean.getVideoCutUploadUrl();
                break;
            default:
                uploadFilePath = videoUploadInformationBean.getVideoCosUrl();
                break;
        }
        return uploadFilePath;
    }


    /**
     * 开始上传视频文件
     *
     * @param videoUploadInformationBeanMap 视频上传信息实体类 Map 集合
     */
    private void startVideoUpload(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        // 1-oss 3-situ, otherwise cos
        int video_upload_tool_type = MainApplication.getGlobalConfig().getVideUploadToolType();
        // Value 1 selects the Alibaba Cloud OSS helper, 3 the Situ helper, and any other value the
        // COS helper; each gets this object as listener.
        switch (video_upload_tool_type) {
            case 1:
                baseUploadHelper = AliCloudOssVideoUploadHelper.config(mContext).addListener(this);
                break;
            case 3:
                baseUploadHelper = SituVideoUploadHelper.config(mContext).addListener(this);
                break;
            default:
                baseUploadHelper = CosVideoUploadHelper.config(mContext).addListener(this);
                break;
        }

        // Passes the shared map itself, so the uploader iterates over the entries merged in by
        // upload.
        baseUploadHelper.uploadVideos(videoUploadInformationBeanMap);
    }


    /**
     * 提交订单
     *
     * @param videoUploadInformationBean 视频上传信息实体类
     * @param aiOrderJsonFile            Json 文件
     * @param aiOrderZipFile             ZIP 文件
     */
    private void submitAiOrder(final VideoUploadInformationBean videoUploadInformationBean,
                               File aiOrderJsonFile, File aiOrderZipFile, String uploadFilePath) {
        // A cancel that arrives between zipping and submitting stops here and is reported as a
        // successful cancel.
        if (isTaskInterrupted()) {
            if (orderUploadListener != null) {
                orderUploadListener.onCancelSuccess();
            }
            return;
        }

        // A new submit helper is made for every order and the field keeps only the latest one,
        // which is the one cancelUpload interrupts.
        mAiOrderSubmitHelper = AiOrderSubmitHelper.config(mContext).addListener(new IAiOrderSubmitListener() {
            @Override
            public void onStart() {
                if (orderUploadListener != null) {
                    videoUploadInformationBean.setInterrupted(false);
                    videoUploadInformationBeanMap.put(videoUploadInformationBean.getOrderRecordId(), videoUploadInformationBean);
                    orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
                }
            }

            @Override
            public void onFailure(long errorCode, String errorMessage) {
                if (orderUploadListener != null) {
                    orderUploadListener.onSystemError(videoUploadInformationBean);
                }
            }

            @Override
            public void onSuccess() {
                // On success the local order directories for the current user are removed, since
                // the order is now on the server.
                String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
                AiOrderFileManager.getInstance().deleteAiOrderDir(usr, String.valueOf(videoUploadInformationBean.getOrderRecordId()));
                AiOrderFileManager.getInstance().deleteOrderDirInCardDir(usr, String.valueOf(videoUploadInformationBean.getOrderRecordId()));

                // Upload status is stored under the key "orderRecordId_videoIndex", e.g. order 42
                // with video 1 gives "42_1"; the OSS manager takes the two values separately.
                BaseVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(videoUploadInformationBean
                        .getOrderRecordId() + "_" + videoUploadInformationBean.getVideoIndex());
                OssVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(videoUploadInformationBean
                        .getOrderRecordId(), videoUploadInformationBean.getVideoIndex());
                if (orderUploadListener != null) {
                    // Progress is forced to 100 so the row shows as complete before
                    // onUploadCompletion.
                    videoUploadInformationBean.setProgress(100);
                    videoUploadInformationBeanMap.put(videoUploadInformationBean.getOrderRecordId(), videoUploadInformationBean);
                    orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
                    orderUploadListener.onUploadCompletion(videoUploadInformationBean);
                }
                // Runs even without a listener, so the batch count stays correct.
                checkUploadFileNumber();
            }

            @Override
            public void onLoginTimeout() {
                if (orderUploadListener != null) {
                    orderUploadListener.onLoginTimeout();
                }
            }

            @Override
            public void onJsonTxtMissed() {
                orderUploadListener.onJsonTxtMissed(videoUploadInformationBean);
            }

            @Override
            public void onOssPathNotAvailable() {
                orderUploadListener.onOssPathNotAvailable(videoUploadInformationBean);
            }

            @Override
            public void onOrderInformationExisted() {
                // An order the server already has gets the same cleanup, completion events and
                // countdown as a successful submit.
                String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
                AiOrderFileManager.getInstance().deleteAiOrderDir(usr, String.valueOf(videoUploadInformationBean.getOrderRecordId()));
                AiOrderFileManager.getInstance().deleteOrderDirInCardDir(usr, String.valueOf(videoUploadInformationBean.getOrderRecordId()));

                BaseVideoStatusManager.config(mContext).
                        resetOrderVideoUploadStatus(videoUploadInformationBean
                                .getOrderRecordId() + "_" + videoUploadInformationBean.getVideoIndex());
                OssVideoStatusManager.config(mContext).resetOrderVideoUploadStatus(videoUploadInformationBean
                        .getOrderRecordId(), videoUploadInformationBean.getVideoIndex());
                if (orderUploadListener != null) {
                    videoUploadInformationBean.setProgress(100);
                    videoUploadInformationBeanMap.put(videoUploadInformationBean.getOrderRecordId(), videoUploadInformationBean);
                    orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
                    orderUploadListener.onUploadCompletion(videoUploadInformationBean);
                }
                checkUploadFileNumber();

                // Runs after the countdown, so when this is the last order the listener gets
                // onUploadFinished before this call.
                orderUploadListener.onOrderInformationExisted(videoUploadInformationBean);
            }
        });
        mAiOrderSubmitHelper.submitAiOrder(
                aiOrderJsonFile,
                aiOrderZipFile,
                String.valueOf(videoUploadInformationBean.getOrderRecordId()),
                uploadFilePath,
                videoUploadInformationBean.isRemoteVideo(),
                videoUploadInformationBean.getRciId(),
                videoUploadInformationBean.getAStartTime(),
                videoUploadInformationBean.getBStartTime(),
                videoUploadInformationBean.getVideoDuration()
        );
    }


    /**
     * 压缩订单图片目录
     *
     * @param videoUploadInformationBean 视频上传信息实体类
     */
    private void zipAiOrderVideoDir(final VideoUploadInformationBean videoUploadInformationBean) {
        // Checked before zipping so a cancelled batch starts no new zip work.
        if (isTaskInterrupted()) {
            if (orderUploadListener != null) {
                orderUploadListener.onCancelSuccess();
            }
            return;
        }

        // The picture directory and JSON file are looked up by the index of the bean's last video.
        long videoIndex = videoUploadInformationBean.getLastVideo().getVideoIndex();
        String usr = SharedPreferenceUtil.getInstance(mContext).getUsr();
        final File aiOrderPicDir = AiOrderFileManager.getInstance().queryAiOrderPicDir(
                usr,
                String.valueOf(videoUploadInformationBean.getOrderRecordId()),
                videoIndex);
        final File aiOrderJsonFile = AiOrderFileManager.getInstance().queryAiOrderVideoTxtFile(
                usr,
                String.valueOf(videoUploadInformationBean.getOrderRecordId()),
                videoIndex);
        // Without a picture directory no zip is made and the order is submitted with a null zip
        // file.
        if (aiOrderPicDir != null) {
            // The zip sits beside the directory with ".zip" added, e.g. a directory named "7"
            // gives "7.zip" in the same parent.
            final File aiOrderZipFile = new File(
                    aiOrderPicDir.getParent(),
                    aiOrderPicDir.getName() + ".zip");
            // Start time for logging how long zipping took, in milliseconds.
            final long startTime = System.currentTimeMillis();
            mZippingFileHelper = ZippingFileHelper.config(mContext)
                    .addListener(new ZippingFileHelper.IZippingFileListener() {
                        @Override
                        public void onStart() {
                            if (orderUploadListener != null) {
                                videoUploadInformationBean.setInterrupted(false);
                                videoUploadInformationBeanMap.put(videoUploadInformationBean.getOrderRecordId(), videoUploadInformationBean);
                                orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
                            }
                        }

                        @Override
                        public void onProgress(int percent) {

                        }

                        @Override
                        public void onSuccess() {
                            long endTime = System.currentTimeMillis();
                            CLog.e("压缩时间 - ", String.valueOf((endTime - startTime)));
                            // Submission only starts from the zip success callback, after the
                            // archive is written.
                            submitAiOrder(videoUploadInformationBean, aiOrderJsonFile, aiOrderZipFile,
                                    getVideoUrl(videoUploadInformationBean));
                        }

                        @Override
                        public void onFailure(long errorCode, String errorMessage) {
                            if (orderUploadListener != null) {
                                orderUploadListener.onFailure(errorCode, errorMessage);
                            }

                            // Zip failures are written to the async log and a log upload is
                            // triggered from the top activity.
                            AsyncLogger.Logging("订单上传", "失败：" + errorMessage);
                            LogUploadUtil.autoUpload(StActivityManager.getInstance().getTopActivity());
                        }

                        @Override
                        public void onCancel() {
                            if (orderUploadListener != null) {
                                orderUploadListener.onCancelSuccess();
                            }
                        }
                    });
            mZippingFileHelper.zippingFile(aiOrderPicDir, aiOrderZipFile);

        } else {
            submitAiOrder(videoUploadInformationBean, aiOrderJsonFile, null,
                    getVideoUrl(videoUploadInformationBean));
        }
    }

    public void cancelUpload() {
        // Sets this object's own flag first so the zip and submit steps see the interruption, then
        // interrupts each helper that exists so far.
        setTaskInterrupted(true);
        if (mZippingFileHelper != null) {
            mZippingFileHelper.setTaskInterrupted(true);
        }

        if (mAiOrderSubmitHelper != null) {
            mAiOrderSubmitHelper.setTaskInterrupted(true);
        }

        if (baseUploadHelper != null) {
            baseUploadHelper.cancelUpload();
        }
    }

    @Override
    public void onCancelSuccess() {
        if (orderUploadListener != null) {
            orderUploadListener.onCancelSuccess();
        }
    }

    @Override
    public void onFailure(long errorCode, String errorMessage) {
        if (orderUploadListener != null) {
            orderUploadListener.onFailure(errorCode, errorMessage);
        }
    }

    @Override
    public void onLoginTimeout() {
        if (orderUploadListener != null) {
            orderUploadListener.onLoginTimeout();
        }
    }

    @Override
    public void onStart() {
        if (orderUploadListener != null) {
            orderUploadListener.onStart();
        }
    }

    @Override
    public void onUploadFailure(VideoUploadInformationBean videoUploadInformationBean) {
        if (orderUploadListener != null) {
            // 单个订单上传失败不结束整批：弹窗保留，该行显示"继续上传"（→ reUpload），有错误信息时显示提示；
            // 其余订单照常上传。
            videoUploadInformationBean.setInterrupted(true);
            // The notice flag is true only when the bean carries a non-empty error message; this
            // order is not counted toward uploadNumber.
            videoUploadInformationBean.setNeedShowNotice(!TextUtils.isEmpty(videoUploadInformationBean.getErrorMessage()));
            videoUploadInformationBeanMap.put(
                    videoUploadInformationBean.getOrderRecordId(),
                    videoUploadInformationBean);
            orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
        }
    }

    @Override
    public void onUploadProgress(VideoUploadInformationBean videoUploadInformationBean) {
        if (orderUploadListener != null) {
            // Progress events only refresh the stored bean and pass it on.
            videoUploadInformationBeanMap.put(
                    videoUploadInformationBean.getOrderRecordId(),
                    videoUploadInformationBean);
            orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
        }
    }

    @Override
    public void onUploadStart(VideoUploadInformationBean videoUploadInformationBean) {
        if (orderUploadListener != null) {
            // Clears the interrupted flag so a row that failed earlier shows as uploading again
            // after reUpload.
            videoUploadInformationBean.setInterrupted(false);
            videoUploadInformationBeanMap.put(
                    videoUploadInformationBean.getOrderRecordId(),
                    videoUploadInformationBean);
            orderUploadListener.onUploadInfoUpdate(videoUploadInformationBean);
        }
    }

    @Override
    public void onUploadSuccess(VideoUploadInformationBean videoUploadInformationBean) {
        // Upload success continues with zip and submit; the counter only drops after the submit
        // result.
        zipAiOrderVideoDir(videoUploadInformationBean);
    }

    /**
     * 开始上传
     *
     * @param videoUploadInformationBeanMap 视频上传信息实体类 Map 集合
     */
    public void upload(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        // Merges the caller's entries into the stored map, while the counter is taken from the
        // size of the caller's map alone.
        this.videoUploadInformationBeanMap.putAll(videoUploadInformationBeanMap);
        uploadNumber = videoUploadInformationBeanMap.size();
        startVideoUpload(this.videoUploadInformationBeanMap);
    }

    public static OrderUploadHelper config(Context context) {
        // Each call returns a new instance, so no state is shared between batches.
        return new OrderUploadHelper(context);
    }

    public OrderUploadHelper addListener(OrderUploadListener orderUploadListener) {
        // Replaces any earlier listener and returns this for chaining.
        this.orderUploadListener = orderUploadListener;
        return this;
    }

    public void reUpload(VideoUploadInformationBean videoUploadInformationBean) {
        // Uses the uploader created by an earlier upload call for the tool chosen then.
        baseUploadHelper.reUpload(videoUploadInformationBean);
    }
}
