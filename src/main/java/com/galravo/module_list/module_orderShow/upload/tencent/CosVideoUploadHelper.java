/*
 * Uploads order videos to Tencent COS as resumable transfers. Public uploadVideos merges beans
 * into the shared beanMap, collects their order ids and asks the query helper for region, bucket,
 * temporary credentials and per-order video paths. On success these are stored in fields, and the
 * private uploadVideos builds a fresh service and TransferManager, fills in missing storage paths
 * and starts one task per bean. Task callbacks persist upload id, progress and status through
 * BaseVideoStatusManager, then post messages 8, 9 and 10 to CosUploadHandler, which calls the
 * helper's progress, success and failure handlers. Tasks are stored by order record id so
 * cancelUpload can pause them.
 */
package com.galravo.module_list.module_orderShow.upload.tencent;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StActivityManager;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.statistics.StatisticsHelper;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;
import com.galravo.module_list.module_orderShow.upload.helper.BaseUploadHelper;
import com.galravo.module_list.module_orderShow.upload.listener.BaseVideoUploadListener;
import com.galravo.tencentcloud.helper.QueryCosUploadInfoHelper;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.transfer.COSXMLTask;
import com.tencent.cos.xml.transfer.COSXMLUploadTask;
import com.tencent.cos.xml.transfer.TransferConfig;
import com.tencent.cos.xml.transfer.TransferManager;
import com.tencent.cos.xml.transfer.TransferState;
import com.tencent.cos.xml.transfer.TransferStateListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CosVideoUploadHelper extends BaseUploadHelper {
    private static final String TAG = "CosVideoUploadHelper";
    /**
     * Rebuilt by initService on every successful query. reUpload uses whatever transferManager
     * exists, so a query must have succeeded on this instance before reUpload is called.
     */
    private CosXmlService cosXmlService;
    private TransferManager transferManager;

    private String mBucketName;
    private String mRegionName;
    private String mTmpSecretId;
    private String mTmpSecretKey;
    private String mSessionToken;
    private long mExpiredTime;
    private long mStartTime;
    /**
     * Video paths returned by the query. They are read by position, paired with the beanMap key at
     * the same index.
     */
    private String[] mVideoUrls;

    /**
     * Keyed by order record id as a string. Starting another task for the same id replaces the
     * stored task, so only the latest one is paused on cancel.
     */
    private final Map<String, COSXMLUploadTask> cosXmlUploadTaskMap = new HashMap<>();
    /**
     * Cleared and refilled on each query, so it matches the current beanMap.
     */
    private final List<String> orderIdList = new ArrayList<>();

    private final Context mContext;
    private final BaseVideoStatusManager baseVideoStatusManager;
    private final CosUploadHandler mCosUploadHandler;

    /**
     * Private; instances come from config, which builds a new helper on every call.
     */
    private CosVideoUploadHelper(Context context) {
        super(context);
        mContext = context;
        baseVideoStatusManager = BaseVideoStatusManager.config(context);
        mCosUploadHandler = new CosUploadHandler(context, this);
    }

    /**
     * Registers the listener with the base class and also keeps it for the callbacks made directly
     * here. Returns this so calls can be chained.
     */
    public CosVideoUploadHelper addListener(BaseVideoUploadListener listener2) {
        super.setListener(listener2);
        this.listener2 = listener2;
        return this;
    }

    /**
     * Pauses rather than cancels every stored task, so their upload ids stay valid for resuming.
     * Tasks stay in the map, and cancel success is reported right away without waiting for the
     * pauses to finish.
     */
    @Override
    public void cancelUpload() {
        for (Map.Entry<String, COSXMLUploadTask> entry : cosXmlUploadTaskMap.entrySet()) {
            COSXMLTask task = entry.getValue();
            if (task != null) {
                task.pause();
            }
        }
        if (listener2 != null) {
            listener2.onCancelSuccess();
        }
    }

    @Override
    public void initService() {
        // forceNewInstance is true so the client uses the credentials just returned by the query
        // instead of a client cached earlier for the same region.
        cosXmlService = CosServiceFactory.getCosXmlService(mContext, mRegionName, mTmpSecretId, mTmpSecretKey,
                mSessionToken, mExpiredTime, mStartTime, true);
        TransferConfig transferConfig = new TransferConfig.Builder().build();
        transferManager = new TransferManager(cosXmlService, transferConfig);
    }

    @Override
    public void uploadVideos(Map<Long, VideoUploadInformationBean> beanMap) {
        // putAll keeps beans from earlier calls, so each query and upload pass covers every bean
        // in beanMap, not only the newly added ones.
        this.beanMap.putAll(beanMap);
        queryCosSts();
    }

    private void queryCosSts() {
        if (beanMap != null) {
            orderIdList.clear();
            for (Long key : beanMap.keySet()) {
                VideoUploadInformationBean bean = beanMap.get(key);
                if (bean != null) {
                    orderIdList.add(bean.getOrderId());
                }

            }
            // The upload pass starts only from onSuccess. Login timeout, failure and start are
            // forwarded to listener2 and start nothing.
            QueryCosUploadInfoHelper.config(mContext).addListener(new IQueryCosUploadInfoListener() {
                @Override
                public void onSuccess(String regionName, String bucketName, String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime, String[] videoUrls) {
                    mRegionName = regionName;
                    mBucketName = bucketName;
                    mTmpSecretId = tmpSecretId;
                    mTmpSecretKey = tmpSecretKey;
                    mSessionToken = sessionToken;
                    mExpiredTime = expiredTime;
                    mStartTime = startTime;
                    mVideoUrls = videoUrls;
                    uploadVideos();
                }

                @Override
                public void onLoginTimeout() {
                    if (listener2 != null) {
                        listener2.onLoginTimeout();
                    }
                }

                @Override
                public void onFailure(long code, String msg) {
                    if (listener2 != null) {
                        listener2.onFailure(code, msg);
                    }
                }

                @Override
                public void onStart() {
                    if (listener2 != null) {
                        listener2.onStart();
                    }
                }
            }).queryCosUploadInfo(orderIdList);

        }
    }

    private void uploadVideos() {
        initService();
        // Index i pairs each key with mVideoUrls[i]. This relies on the query returning paths in
        // the same order as orderIdList, which was built by iterating the same keys.
        Object[] keys = beanMap.keySet().toArray();
        for (int i = 0; i < keys.length; i++) {
            Long key = (Long) keys[i];
            VideoUploadInformationBean tempBean = beanMap.get(key);
            if (tempBean != null) {
                // A path is assigned from the query only when none is stored yet. A stored path is
                // kept, so a resumed upload targets the same object key.
                if (TextUtils.isEmpty(getOssPath(getLastVideoKey(tempBean)))) {
                    baseVideoStatusManager.setOrderOssPath(getKey(tempBean), mVideoUrls[i]);
                }
                // The path is read again so a value assigned just above is used as the COS file
                // key.
                uploadToCos(beanMap.get(key), getOssPath(getLastVideoKey(tempBean)));
            }
        }
    }

    private void uploadToCos(final VideoUploadInformationBean bean, String fileKey) {
        if (bean != null) {
            if (listener2 != null) {
                listener2.onUploadStart(bean);
            }
            String orderId = getKey(bean);
            // Orders already marked uploaded skip the transfer: the stored path is set and success
            // is reported at progress 99. The bean is only updated when a listener is registered.
            if (isUploadSuccess(orderId)) {
                if (listener2 != null) {
                    bean.setVideoCosUrl(getOssPath(getKey(bean))).setProgress(99);
                    listener2.onUploadSuccess(bean);
                }
                return;
            }

            // Saved on each progress tick below. With it, the transfer continues the earlier
            // upload instead of starting over.
            String uploadId = baseVideoStatusManager.getOrderVideoUploadId(orderId);

            // 上传文件到cos上，有 uploadId 时续传
            COSXMLUploadTask task = transferManager.upload(mBucketName, fileKey,
                    bean.getSrcFile().getAbsolutePath(), uploadId);

            task.setTransferStateListener(new TransferStateListener() {
                @Override
                public void onStateChanged(final TransferState state) {
                    // 任务状态回调，仅记录日志
                    CLog.e(TAG, "当前视频状态为" + state.toString());
                }
            });
            task.setCosXmlProgressListener(new CosXmlProgressListener() {
                @Override
                public void onProgress(long complete, long target) {
                    // 进度最多记为 99%，上传成功回调后才算完成
                    int downloadPercent = (int) (100 * complete / target);
                    if (downloadPercent >= 100) {
                        downloadPercent = 99;
                        AsyncLogger.Logging("腾讯COS", "视频上传进度 100%");
                    }
                    String completeSize = Utils.readableStorageSize(complete);
                    String totalSize = Utils.readableStorageSize(target);

                    CLog.e(TAG, "orderId=" + bean.getOrderId() + " 文件总大小" + totalSize + " 已完成大小" + completeSize + " 总进度为为" + downloadPercent + "%");
                    // The current upload id and progress are persisted on every tick, so a later
                    // run after a pause or failure can resume from them.
                    String uploadId = task.getUploadId();
                    baseVideoStatusManager.setOrderVideoUploadId(getKey(bean), uploadId);
                    bean.setProgress(downloadPercent).setInterrupted(false);
                    baseVideoStatusManager.setOrderVideoUploadedProgress(getKey(bean), downloadPercent);
                    // Message 8 reaches onOrderProgress through the handler.
                    mCosUploadHandler.obtainMessage(8, bean).sendToTarget();
                }
            });
            task.setCosXmlResultListener(new CosXmlResultListener() {
                @Override
                public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                    // Cast to the upload task's result type to read accessUrl, which is only
                    // logged. The bean's URL comes from the stored path instead.
                    COSXMLUploadTask.COSXMLUploadTaskResult uploadResult = (COSXMLUploadTask.COSXMLUploadTaskResult) result;
                    CLog.e(TAG, "上传成功,路径为", uploadResult.accessUrl);
                    AsyncLogger.Logging("腾讯COS", "视频上传成功 url：" + uploadResult.accessUrl);
                    bean.setVideoCosUrl(getOssPath(getKey(bean))).setInterrupted(false);
                    // Marking the order uploaded makes the next uploadToCos call for it report
                    // success without transferring.
                    baseVideoStatusManager.setOrderVideoUploadStatus(getKey(bean), true);
                    mCosUploadHandler.obtainMessage(9, bean).sendToTarget();

                }

                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                                   CosXmlServiceException serviceException) {
                    CLog.e("上传失败，ClientException=" + (clientException == null ? "" : clientException.getMessage()) + " ServiceException=" + (serviceException == null ? "" : serviceException.getMessage()));
                    if (clientException != null) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("message", clientException.getMessage());
                        StatisticsHelper.config(mContext).report("CosVideoUpload_clientException", params);
                        AsyncLogger.Logging("腾讯COS", "视频上传失败：" + clientException.getMessage());

                    }

                    if (serviceException != null) {
                        AsyncLogger.Logging("腾讯COS", "视频上传失败：" + serviceException.getMessage());
                        // Only a 403 resets the order's stored upload state. Other status codes
                        // keep it, including the upload id used for resuming.
                        if (403 == serviceException.getStatusCode()) {
                            baseVideoStatusManager.resetOrderVideoUploadStatus(getKey(bean));
                        }
                        HashMap<String, Object> params = new HashMap<>(4);
                        params.put("statusCode", serviceException.getStatusCode());
                        params.put("errorCode", serviceException.getErrorCode());
                        params.put("message", serviceException.getMessage());
                        params.put("httpMessage", serviceException.getHttpMessage());
                        // Error code and message are set only for service exceptions. A
                        // client-side failure leaves any earlier values on the bean.
                        bean.setErrorCode(serviceException.getStatusCode()).setErrorMessage(serviceException.getMessage());
                        StatisticsHelper.config(mContext).report("CosVideoUpload_serviceException", params);
                    }
                    // 自动上传日志
                    LogUploadUtil.autoUpload(StActivityManager.getInstance().getTopActivity());
                    // Every failure marks the bean interrupted, records the order as not uploaded
                    // and sends message 10 to onOrderFailure.
                    bean.setInterrupted(true);
                    baseVideoStatusManager.setOrderVideoUploadStatus(getKey(bean), false);
                    mCosUploadHandler.obtainMessage(10, bean).sendToTarget();

                }

            });
            // Keyed by order record id, whereas the status manager keys by getKey(bean).
            cosXmlUploadTaskMap.put(String.valueOf(bean.getOrderRecordId()), task);

        }
    }

    /**
     * Each call returns a new helper with its own task map and handler, so nothing is shared
     * between callers.
     */
    public static CosVideoUploadHelper config(Context context) {
        return new CosVideoUploadHelper(context);
    }

    /**
     * Retries using the path stored under getKey rather than getLastVideoKey. It reuses the
     * current transferManager and credentials without a new query.
     */
    @Override
    public void reUpload(VideoUploadInformationBean bean) {
        uploadToCos(bean, getOssPath(getKey(bean)));
    }

    /**
     * Holds the context weakly but the helper strongly. Messages are dropped once the context has
     * been collected.
     */
    public static class CosUploadHandler extends BaseHelper.BaseHandler {
        private final WeakReference<Context> reference;
        private final CosVideoUploadHelper mCosVideoUploadHelper;

        public CosUploadHandler(Context context, CosVideoUploadHelper cosVideoUploadHelper) {
            super(context, cosVideoUploadHelper);
            reference = new WeakReference<>(context);
            mCosVideoUploadHelper = cosVideoUploadHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            // With the context gone, progress, success and failure messages are ignored and none
            // of the helper's handlers run.
            if (reference.get() != null) {
                switch (msg.what) {
                    case 8:
                        mCosVideoUploadHelper.onOrderProgress((VideoUploadInformationBean) msg.obj);
                        break;
                    case 9:
                        mCosVideoUploadHelper.onOrderSuccess((VideoUploadInformationBean) msg.obj);
                        break;
                    case 10:
                        mCosVideoUploadHelper.onOrderFailure((VideoUploadInformationBean) msg.obj);
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
