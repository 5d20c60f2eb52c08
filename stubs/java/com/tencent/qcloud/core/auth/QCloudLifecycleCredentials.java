// Stand-in for the Tencent Cloud credential classes (com.tencent.qcloud.core.auth, part of the COS
// SDK), which are not served on Maven Central.
package com.tencent.qcloud.core.auth;

/** Credentials valid between a start and an expiry time (seconds since the epoch). */
public interface QCloudLifecycleCredentials extends QCloudCredentials {
    String getSecretKey();

    boolean isValid();
}
