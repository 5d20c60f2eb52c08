/*
 * Callback for the COS upload-info query. Success delivers region, bucket, temporary session
 * credentials with their start and expiry times, and video paths; otherwise a login timeout is
 * reported.
 */
package com.galravo.module_list.module_orderShow.upload.tencent;

import com.galravo.base.listener.INorvaRenListener;

public interface IQueryCosUploadInfoListener extends INorvaRenListener {
    void onSuccess(String regionName, String bucketName, String tmpSecretId, String tmpSecretKey,
                   String sessionToken, long expiredTime, long startTime, String[] videoUrls);

    void onLoginTimeout();
}
