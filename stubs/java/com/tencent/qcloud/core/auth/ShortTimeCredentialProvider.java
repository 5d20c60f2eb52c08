// Stand-in for the Tencent Cloud credential classes (com.tencent.qcloud.core.auth, part of the COS
// SDK), which are not served on Maven Central.
package com.tencent.qcloud.core.auth;

/** A permanent key pair handed out as credentials valid for duration seconds from each fetch. */
public class ShortTimeCredentialProvider extends BasicLifecycleCredentialProvider {
    private final String secretId;
    private final String secretKey;
    private final long duration;

    public ShortTimeCredentialProvider(String secretId, String secretKey, long duration) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.duration = duration;
    }

    @Override
    protected QCloudLifecycleCredentials fetchNewCredentials() {
        long now = System.currentTimeMillis() / 1000;
        return new SessionQCloudCredentials(secretId, secretKey, null, now, now + duration);
    }
}
