// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml.transfer;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cos.xml.CosXmlService;

/** Starts uploads through a CosXmlService. */
public class TransferManager {
    private final CosXmlService service;
    private final TransferConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public TransferManager(CosXmlService service, TransferConfig config) {
        this.service = service;
        this.config = config == null ? new TransferConfig.Builder().build() : config;
    }

    /**
     * Returns the task at once; it starts on the next turn of the main looper, so listeners set
     * right after this call see every event. uploadId is kept for a later resume (a new one is
     * made when null or empty).
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        final COSXMLUploadTask task = new COSXMLUploadTask(service, config, bucket, cosPath, srcPath, uploadId);
        mainHandler.post(task::start);
        return task;
    }
}
