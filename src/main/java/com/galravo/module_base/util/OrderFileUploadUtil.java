/*
 * Uploads an order's files to Aliyun OSS. startUpload shows a progress toast and passes both files
 * to uploadToOss, with a folder of "order/" followed by the order id. uploadToOss first checks
 * that every file exists. It then asks AliCloudOssStsHelper for STS credentials and one server
 * path per file, and starts one asynchronous put per file. Two atomic counters, shared by every
 * put callback, track how many puts are still pending and how many failed; the put that finishes
 * last posts the overall result. A credential failure or a login timeout reports false through the
 * same callback.
 */
package com.galravo.module_base.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_aliyun.helper.AliCloudOssStsHelper;
import com.galravo.module_aliyun.listener.IAliCloudOssStsListener;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 订单文件上传: puts an order's picture zip and its json file on Aliyun OSS with STS credentials
 * from the server, so the order can be looked at when its upload went wrong.
 */
public final class OrderFileUploadUtil {
    private static final String TAG = "订单文件上传";

    private OrderFileUploadUtil() {
    }

    /**
     * Toasts the outcome once both files are done.
     */
    public static void startUpload(Activity activity, String orderId, File zipFile, File jsonFile) {
        StToastUtil.showShort("订单文件上传中...");
        // The folder becomes part of each object key, so with order id "9" both files land under
        // ".../order/9/".
        uploadToOss(activity, "order/" + orderId, success ->
                StToastUtil.showShort(success ? "订单文件上传成功" : "订单文件上传失败"), zipFile, jsonFile);
    }

    /**
     * Asks the server for one OSS path per file and puts each file beside its path, under folder:
     * with the path "video/2024/a.mp4" and folder "order/9", "json.txt" goes to
     * "video/2024/order/9/json.txt". The callback runs once on the main thread, true only when
     * every file was stored; a missing file fails at once.
     */
    static void uploadToOss(Context context, String folder, Consumer<Boolean> callback, File... files) {
        // Every file is checked before any network request, so a null entry or a directory stops
        // the whole upload without a credential query.
        for (File file : files) {
            if (file == null || !file.isFile()) {
                AsyncLogger.Logging(TAG, "文件不存在：" + file);
                callback.accept(false);
                return;
            }
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // The listener is added before queryAliCloudOssSts runs; the argument is the number of
        // paths requested, one per file.
        AliCloudOssStsHelper.config(context).addListener(new IAliCloudOssStsListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(long code, String msg) {
                AsyncLogger.Logging(TAG, "获取上传凭证失败：" + msg);
                callback.accept(false);
            }

            @Override
            public void onLoginTimeout() {
                callback.accept(false);
            }

            @Override
            public void onSuccess(String accessKeyId, String accessKeySecret, String securityToken, String bucketName,
                                  String endpoint, String[] ossPathArray) {
                // Paths are paired with files by index, so too few paths cannot be matched; any
                // extra paths are ignored.
                if (ossPathArray == null || ossPathArray.length < files.length) {
                    AsyncLogger.Logging(TAG, "上传路径有误");
                    callback.accept(false);
                    return;
                }
                // A client is built for each credential response, so this batch uses the STS keys
                // that were just returned.
                OSS oss = new OSSClient(context.getApplicationContext(), endpoint,
                        new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken));
                // pending starts at the file count and failed at zero. Put callbacks can finish on
                // other threads, so both counters are atomic.
                AtomicInteger pending = new AtomicInteger(files.length);
                AtomicInteger failed = new AtomicInteger();
                for (int i = 0; i < files.length; i++) {
                    String path = ossPathArray[i];
                    // Keeps the server path up to and including its last slash, then appends the
                    // folder and the file name. A path with no slash gives lastIndexOf -1, so
                    // substring(0, 0) is empty and the key is just "order/9/json.txt".
                    String key = path.substring(0, path.lastIndexOf('/') + 1) + folder + "/" + files[i].getName();
                    oss.asyncPutObject(new PutObjectRequest(bucketName, key, files[i].getAbsolutePath()),
                            new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                                @Override
                                public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                                    done(false);
                                }

                                @Override
                                public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                                    // The service exception's raw message is logged when there is
                                    // one; otherwise the client exception, such as a network
                                    // error, is logged.
                                    AsyncLogger.Logging(TAG, request.getObjectKey() + " 上传失败："
                                            + (serviceException != null ? serviceException.getRawMessage() : clientException));
                                    done(true);
                                }

                                // Both outcomes go through here. A failure is counted before the
                                // decrement, so the last put to finish sees every failure when it
                                // reads failed.
                                private void done(boolean fail) {
                                    if (fail) {
                                        failed.incrementAndGet();
                                    }
                                    if (pending.decrementAndGet() == 0) {
                                        // Only the put that brings pending to zero posts the
                                        // result, so it is delivered once: true only if no put
                                        // failed. Posting moves it from the OSS callback thread to
                                        // the main looper.
                                        mainHandler.post(() -> callback.accept(failed.get() == 0));
                                    }
                                }
                            });
                }
            }
        }).queryAliCloudOssSts(files.length);
    }
}
