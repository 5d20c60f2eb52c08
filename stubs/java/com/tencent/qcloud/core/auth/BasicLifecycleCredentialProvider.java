// Stand-in for the Tencent Cloud credential classes (com.tencent.qcloud.core.auth, part of the COS
// SDK), which are not served on Maven Central.
package com.tencent.qcloud.core.auth;

/** Keeps the last credentials and asks fetchNewCredentials for new ones once they expire. */
public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {
    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials();

    @Override
    public synchronized QCloudCredentials getCredentials() {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }

    @Override
    public synchronized void refresh() {
        credentials = fetchNewCredentials();
    }
}
