/*
 * Uploads order videos to Alibaba Cloud OSS with resumable uploads. After uploadVideos(map) copies
 * the beans into beanMap, queryOssSts asks for temporary STS credentials and one OSS path per
 * bean. Its success callback pairs the paths with beans, builds the OSS client and starts one
 * upload per bean. Upload callbacks save progress and status in BaseVideoStatusManager under the
 * key "orderRecordId_videoIndex", then post a message to OssUploadHandler. The handler calls
 * onOrderProgress, onOrderSuccess or onOrderFailure, which forward to listener2. addListener must
 * be called before uploadVideos, or every callback is dropped.
 */
package com.galravo.module_list.module_orderShow.upload.helper;

import android.content.Context;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_aliyun.helper.AliCloudOssStsHelper;
import com.galravo.module_aliyun.listener.IAliCloudOssStsListener;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.listener.BaseVideoUploadListener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 阿里OSS 视频上传
 */
public class AliCloudOssVideoUploadHelper extends BaseUploadHelper {
    /**
     * Receives progress, success and failure messages from the upload callbacks and turns them
     * into the onOrder* calls on this helper.
     */
    private final OssUploadHandler mOssUploadHandler;
    /**
     * Null until initService runs. initService reads the credential fields below, so it only works
     * after an STS query has succeeded.
     */
    private OSS mOss;
    private String mAccessKeyId;
    private String mAccessKeySecret;
    private String mSecurityToken;
    private String mBucketName;
    private String mEndpoint;

    private final BaseVideoStatusManager ossVideoStatusManager;
    /**
     * Maps each bean's orderRecordId to the OSS object path from the STS response, filled in
     * beanMap iteration order.
     */
    private final Map<Long, String> aLiCloudOssPathMap;
    /**
     * Keyed by the orderRecordId as a string. A later upload for the same record replaces the
     * stored task, so cancelUpload reaches only the most recent one.
     */
    private final Map<String, OSSAsyncTask<?>> ossAsyncTaskMap = new HashMap<>();

    private AliCloudOssVideoUploadHelper(Context context) {
        super(context);
        mOssUploadHandler = new OssUploadHandler(context, this);
        this.ossVideoStatusManager = BaseVideoStatusManager.config(context);
        this.aLiCloudOssPathMap = new LinkedHashMap<>();
    }

    /**
     * Requests as many OSS paths as there are beans in beanMap. Uploads begin only from the
     * onSuccess branch, and failure, login timeout and start are passed to listener2.
     */
    private void queryOssSts() {
        AliCloudOssStsHelper.config(context)
                .addListener(new IAliCloudOssStsListener() {
                    @Override
                    public void onFailure(long errorCode, String message) {
                        if (listener2 != null) {
                            listener2.onFailure(errorCode, message);
                        }
                    }

                    @Override
                    public void onLoginTimeout() {
                        if (listener2 != null) {
                            listener2.onLoginTimeout();
                        }
                    }

                    @Override
                    public void onStart() {
                        if (listener2 != null) {
                            listener2.onStart();
                        }
                    }

                    @Override
                    public void onSuccess(String accessKeyId, String accessKeySecret, String securityToken, String bucketName, String endpoint, String[] ossPaths) {
                        mAccessKeyId = accessKeyId;
                        mAccessKeySecret = accessKeySecret;
                        mSecurityToken = securityToken;
                        mBucketName = bucketName;
                        mEndpoint = endpoint;
                        // Paths must match beans one to one. For example, three beans with two
                        // paths report failure with code -1, and nothing is uploaded.
                        if (ossPaths == null || ossPaths.length != beanMap.size()) {
                            if (listener2 != null) {
                                listener2.onFailure(-1L, "阿里云返回信息有误，请重新尝试");
                            }
                            return;
                        }
                        // Pairing is by position. beanMap is a LinkedHashMap, so the first
                        // inserted bean gets ossPaths[0], the second gets ossPaths[1], and so on.
                        int ii = 0;
                        for (long orderRecordId : beanMap.keySet()) {
                            aLiCloudOssPathMap.put(beanMap.get(orderRecordId).getOrderRecordId(), ossPaths[ii]);
                            ii++;
                        }
                        uploadVideos();
                    }
                })
                .queryAliCloudOssSts(beanMap.size());
    }

    /**
     * Uploads one bean's source file to ossPath, unless the status manager already records a
     * success under the bean's key. Completion is reported asynchronously through
     * OssUploadHandler.
     */
    private void uploadToOss(final VideoUploadInformationBean videoBean, final String ossPath) {

        if (listener2 != null) {
            listener2.onUploadStart(videoBean);
        }

        // Looks up the persisted success flag for a key such as "12_3". When it is set, the stored
        // path is reused and no network upload starts.
        boolean isUploadSuccess = isUploadSuccess(getKey(videoBean));
        // 若上次上传成功，则直接返回成功后的地址
        if (isUploadSuccess) {
            if (listener2 != null) {
                // Reports 99 rather than 100, matching the cap the progress callback applies.
                videoBean.setVideoOssUrl(getOssPath(getKey(videoBean)))
                        .setProgress(99);
                listener2.onUploadSuccess(videoBean);
            }
            return;
        }


        // The SDK keeps resumable-upload checkpoint files in this directory, so an interrupted
        // transfer can continue from the parts already sent.
        File recordDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/");

        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }

        ResumableUploadRequest resumableUploadRequest = new ResumableUploadRequest(mBucketName, ossPath, videoBean.getSrcFile().getAbsolutePath(), recordDir.getAbsolutePath());
        // Uploaded parts are kept on cancel, so a later request for the same file and path can
        // resume them.
        resumableUploadRequest.setDeleteUploadOnCancelling(Boolean.FALSE);
        resumableUploadRequest.setProgressCallback((request, currentSize, totalSize) -> {
            // For example, 30 MB sent of 40 MB gives 3000/40 = 75. A full transfer gives 100,
            // which is lowered to 99, so only the success message marks completion.
            int progress = (int) (currentSize * 100 / totalSize);
            if (progress >= 100) {
                progress = 99;
            }
            videoBean.setProgress(progress).setInterrupted(false);
            // Persists the progress under the same key that the success and path lookups use.
            ossVideoStatusManager.setOrderVideoUploadedProgress(getKey(videoBean), progress);
            mOssUploadHandler.obtainMessage(OssUploadHandler.REFRESH_ADAPTER_STATUS_UPDATE_PROGRESS, videoBean)
                    .sendToTarget();
        });

        // The task is started here. Its completion callback marks the bean as failed or succeeded
        // in the status manager, then posts the matching handler message.
        OSSAsyncTask<?> task = mOss.asyncResumableUpload(resumableUploadRequest, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientException, ServiceException serviceException) {
                // Client-side errors, such as local or network failures, leave the bean not
                // interrupted and only report the message to statistics.
                if (clientException != null) {
                    CLog.e(clientException.getMessage());
                    videoBean.setInterrupted(false);
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("message", clientException.getMessage());
                    StatisticsHelper.config(context).report("OssVideoUpload_clientException", params);
                }
                // Server-side errors mark the bean interrupted and record the HTTP status code as
                // its error code. A 403 status also resets the stored upload status for this key.
                if (serviceException != null) {
                    AsyncLogger.Logging("阿里云OSS", "视频上传失败：" + serviceException);
                    CLog.e(serviceException.getRawMessage());
                    videoBean.setInterrupted(true);
                    if (403 == serviceException.getStatusCode()) {
                        ossVideoStatusManager.resetOrderVideoUploadStatus(getKey(videoBean));
                    }

                    HashMap<String, Object> params = new HashMap<>(4);
                    params.put("statusCode", serviceException.getStatusCode());
                    params.put("errorCode", serviceException.getErrorCode());
                    params.put("message", serviceException.getMessage());
                    params.put("rawMessage", serviceException.getRawMessage());
                    StatisticsHelper.config(context).report("OssVideoUpload_serviceException", params);
                    videoBean.setErrorCode(serviceException.getStatusCode()).setErrorMessage(serviceException.getMessage());
                }
                // Reached for either kind of exception. The bean is recorded as not uploaded
                // before the failure message is posted.
                ossVideoStatusManager.setOrderVideoUploadStatus(getKey(videoBean), false);
                mOssUploadHandler.obtainMessage(OssUploadHandler.REFRESH_ADAPTER_STATUS_UPLOAD_FAILURE, videoBean)
                        .sendToTarget();
            }

            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {

                // The URL comes from the persisted OSS path for this key, not from the upload
                // result object.
                videoBean.setVideoOssUrl(getOssPath(getKey(videoBean)))
                        .setInterrupted(false);


                ossVideoStatusManager.setOrderVideoUploadStatus(getKey(videoBean), true);
                mOssUploadHandler.obtainMessage(OssUploadHandler.REFRESH_ADAPTER_STATUS_UPLOAD_SUCCESS, videoBean)
                        .sendToTarget();

            }
        });
        // Stores the task so cancelUpload can cancel it later.
        ossAsyncTaskMap.put("" + videoBean.getOrderRecordId(), task);
    }


    /**
     * Sets the listener on the base class and also in listener2, which every callback in this
     * helper reads.
     */
    public AliCloudOssVideoUploadHelper addListener(BaseVideoUploadListener listener) {
        super.setListener(listener);
        this.listener2 = listener;
        return this;
    }

    @Override
    public void cancelUpload() {
        // Requests cancellation of every stored task. Because parts are kept on cancel, a later
        // upload can resume them.
        for (String orderId : ossAsyncTaskMap.keySet()) {
            OSSAsyncTask<?> ossAsyncTask = ossAsyncTaskMap.get(orderId);
            if (ossAsyncTask != null) {
                ossAsyncTask.cancel();
            }
        }

        // onCancelSuccess is called as soon as the cancel requests are issued, without waiting for
        // the tasks to stop.
        if (listener2 != null) {
            listener2.onCancelSuccess();
        }
    }

    @Override
    public void initService() {
        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15 * 1000); // 连接超时15秒
        configuration.setSocketTimeout(15 * 1000); // socket超时15秒
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数5个
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数2次
        mOss = new OSSClient(context, mEndpoint, new OSSStsTokenCredentialProvider(mAccessKeyId, mAccessKeySecret, mSecurityToken), configuration);
        OSSLog.enableLog();
    }

    @Override
    public void uploadVideos(Map<Long, VideoUploadInformationBean> beanMap) {
        this.beanMap.putAll(beanMap);
        queryOssSts();
    }

    /**
     * Runs the batch once the OSS paths are paired. It skips null beans and uploads each remaining
     * bean in insertion order.
     */
    private void uploadVideos() {
        initService();
        for (long orderRecordId : beanMap.keySet()) {
            VideoUploadInformationBean videoBean = beanMap.get(orderRecordId);
            if (videoBean == null) {
                continue;
            }
            long orderRecordId2 = videoBean.getOrderRecordId();

            // Saves the newly issued path when the bean has no progress or no stored path.
            // Otherwise the stored path is kept, so a partly uploaded video resumes to the same
            // object.
            if (videoBean.getProgress() == 0 || TextUtils.isEmpty(ossVideoStatusManager.getOrderOssPath(getKey(videoBean)))) {
                ossVideoStatusManager.setOrderOssPath(getKey(videoBean), aLiCloudOssPathMap.get(orderRecordId2));
            }

            // The target path is read under the last video's key ("orderRecordId_" plus
            // lastVideo's videoIndex), while the line above stores the path under the bean's own
            // key.
            uploadToOss(videoBean, getOssPath(getLastVideoKey(videoBean)));
        }
    }

    /**
     * Returns a new helper on each call, so beanMap, the tasks and the credentials are never
     * shared between calls.
     */
    public static AliCloudOssVideoUploadHelper config(Context context) {
        return new AliCloudOssVideoUploadHelper(context);
    }

    @Override
    public void reUpload(VideoUploadInformationBean videoBean) {
        uploadToOss(videoBean, getOssPath(getKey(videoBean)));
    }

    public static class OssUploadHandler extends BaseHelper.BaseHandler {

        public static final int REFRESH_ADAPTER_STATUS_UPDATE_PROGRESS = 0X08;
        public static final int REFRESH_ADAPTER_STATUS_UPLOAD_SUCCESS = 0X09;
        public static final int REFRESH_ADAPTER_STATUS_UPLOAD_FAILURE = 0X0A;

        private final WeakReference<Context> reference;
        private final AliCloudOssVideoUploadHelper aliCloudOssVideoUploadHelper;

        public OssUploadHandler(Context context, AliCloudOssVideoUploadHelper aliCloudOssVideoUploadHelper) {
            super(context, aliCloudOssVideoUploadHelper);
            reference = new WeakReference<>(context);
            this.aliCloudOssVideoUploadHelper = aliCloudOssVideoUploadHelper;
        }


        @Override
        public void handleMessage(Message msg) {
            // Once the context has been garbage-collected, messages are dropped and no onOrder*
            // call is made.
            if (reference.get() != null) {
                switch (msg.what) {
                    case REFRESH_ADAPTER_STATUS_UPDATE_PROGRESS: {
                        aliCloudOssVideoUploadHelper.onOrderProgress((VideoUploadInformationBean) (msg.obj));
                    }
                    break;
                    case REFRESH_ADAPTER_STATUS_UPLOAD_SUCCESS: {
                        aliCloudOssVideoUploadHelper.onOrderSuccess((VideoUploadInformationBean) (msg.obj));
                    }
                    break;
                    case REFRESH_ADAPTER_STATUS_UPLOAD_FAILURE: {
                        aliCloudOssVideoUploadHelper.onOrderFailure((VideoUploadInformationBean) (msg.obj));
                    }
                    break;
                    default: {

                    }
                    break;
                }
            }
        }
    }


}
