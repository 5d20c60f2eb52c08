/*
 * Listener for the STS query outcome: success delivers the credentials, bucket, endpoint and
 * paths, and a login timeout has its own callback.
 */
package com.galravo.module_aliyun.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 功能描述: 获取阿里云oss sts信息回调监听
 */
public interface IAliCloudOssStsListener extends INorvaRenListener {

    void onSuccess(String accessKeyId, String accessKeySecret, String securityToken, String bucketName,
                   String endpoint, String[] ossPathArray);

    void onLoginTimeout();
}
