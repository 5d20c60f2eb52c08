// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml;

import android.content.Context;

import com.tencent.qcloud.core.auth.QCloudCredentialProvider;

/**
 * A COS client: its config and credential provider. Requests go to the base URL in the system
 * property {@value #BASE_URL_PROPERTY} (requests are {@code <base>/<bucket>/<key>}); without it
 * no request is sent and each one fails with a client exception.
 */
public class CosXmlService {
    public static final String BASE_URL_PROPERTY = "galravo.cos.url";

    private final Context context;
    private final CosXmlServiceConfig config;
    private final QCloudCredentialProvider credentialProvider;

    public CosXmlService(Context context, CosXmlServiceConfig config, QCloudCredentialProvider credentialProvider) {
        this.context = context;
        this.config = config;
        this.credentialProvider = credentialProvider;
    }

    public CosXmlServiceConfig getConfig() {
        return config;
    }

    public QCloudCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }

    /** The configured base URL without a trailing slash, or null when none is set. */
    public String getBaseUrl() {
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (base == null || base.trim().isEmpty()) {
            return null;
        }
        base = base.trim();
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base;
    }
}
