// Stand-in for the Tencent Cloud credential classes (com.tencent.qcloud.core.auth, part of the COS
// SDK), which are not served on Maven Central.
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {
    String getSecretId();
}
