/*
 * Builds and caches Tencent COS XML service clients in a static map keyed by region. Each getter
 * returns the cached client for its region unless forceNewInstance drops it first. On a cache miss
 * it builds an HTTPS, debuggable config for that region and pairs it with a credential provider:
 * either a 300-second provider from a fixed id and key, or a ServerCredentialProvider that hands
 * back supplied temporary session credentials. The fsi overload always uses the fixed fsi region
 * as its key, and the id/key overload without a region uses the default region.
 */
package com.galravo.module_list.module_orderShow.upload.tencent;

import android.content.Context;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.auth.ShortTimeCredentialProvider;

import java.util.HashMap;
import java.util.Map;

public class CosServiceFactory {

    private static final String defaultRegion = "ap-shanghai";

    private static final String region_fsi = "ap-shanghai-fsi";

    /**
     * Keys are region strings, so calls for the same region share one client. A cached client
     * keeps the credentials it was built with until a caller passes forceNewInstance.
     */
    private static Map<String, CosXmlService> cosXmlServiceMap = new HashMap<>();

    public static CosXmlService getCosXmlService(Context context, String region, String secretId,
                                                 String secretKey, boolean forceNewInstance) {
        // Removing first makes the lookup below miss, so a fresh client is built with the
        // credentials passed in this call and replaces the old entry.
        if (forceNewInstance) {
            cosXmlServiceMap.remove(region);
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get(region);
        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig(region);
            QCloudCredentialProvider credentialProvider = getCredentialProviderWithIdAndKey(secretId, secretKey);
            cosXmlService = new CosXmlService(context, serviceConfig, credentialProvider);
            cosXmlServiceMap.put(region, cosXmlService);
        }
        return cosXmlService;
    }

    private static CosXmlServiceConfig getCosXmlServiceConfig(String region) {
        return new CosXmlServiceConfig.Builder()
                .setRegion(region)
                .setDebuggable(true)
                .isHttps(true)
                .builder();
    }

    /**
     * Temporary-credential variant pinned to the fsi region. Its cache entry is separate from the
     * default-region entry.
     */
    public static CosXmlService getCosXmlService(Context context, String tmpSecretId,
                                                 String tmpSecretKey, String sessionToken, long expiredTime, long startTime, boolean forceNewInstance) {
        if (forceNewInstance) {
            cosXmlServiceMap.remove(region_fsi);
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get(region_fsi);
        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig(region_fsi);
            cosXmlService = new CosXmlService(context, serviceConfig, new ServerCredentialProvider(tmpSecretId,
                    tmpSecretKey, sessionToken, expiredTime, startTime));
            cosXmlServiceMap.put(region_fsi, cosXmlService);
        }
        return cosXmlService;
    }

    /**
     * Same as the fsi variant, but the caller chooses the region, which is also the cache key.
     */
    public static CosXmlService getCosXmlService(Context context, String region, String tmpSecretId,
                                                 String tmpSecretKey, String sessionToken, long expiredTime, long startTime, boolean forceNewInstance) {
        if (forceNewInstance) {
            cosXmlServiceMap.remove(region);
        }
        CosXmlService cosXmlService = cosXmlServiceMap.get(region);
        if (cosXmlService == null) {
            CosXmlServiceConfig serviceConfig = getCosXmlServiceConfig(region);
            cosXmlService = new CosXmlService(context, serviceConfig, new ServerCredentialProvider(tmpSecretId,
                    tmpSecretKey, sessionToken, expiredTime, startTime));
            cosXmlServiceMap.put(region, cosXmlService);
        }
        return cosXmlService;
    }


    /**
     * Delegates with the default region. Because the key is shared, it returns any client already
     * cached for that region, whatever credentials that client holds.
     */
    public static CosXmlService getCosXmlService(Context context, String secretId,
                                                 String secretKey, boolean forceNewInstance) {
        return getCosXmlService(context, defaultRegion, secretId, secretKey, forceNewInstance);
    }

    /**
     * 使用固定的 SecretId、SecretKey 创建短期有效（300 秒）的 QCloudCredentialProvider
     */
    private static QCloudCredentialProvider getCredentialProviderWithIdAndKey(String secretId, String secretKey) {
        // 初始化本地密钥的QCloudCredentialProvider。

        return new ShortTimeCredentialProvider(secretId, secretKey, 300);
    }

    /**
     * Holds one fixed set of temporary credentials. Every fetch builds a session from the same
     * stored values, so fresher credentials need a new provider, and therefore a new client via
     * forceNewInstance.
     */
    public static class ServerCredentialProvider extends BasicLifecycleCredentialProvider {

        private String tmpSecretId;
        private String tmpSecretKey;
        private String sessionToken;
        private long expiredTime;
        private long startTime;

        public ServerCredentialProvider(String tmpSecretId, String tmpSecretKey, String sessionToken, long expiredTime, long startTime) {
            this.tmpSecretId = tmpSecretId;
            this.tmpSecretKey = tmpSecretKey;
            this.sessionToken = sessionToken;
            this.expiredTime = expiredTime;
            this.startTime = startTime;
        }

        @Override
        protected QCloudLifecycleCredentials fetchNewCredentials() {
            // The constructor takes expiry before start, but here start is passed first, matching
            // the begin-then-expire parameter order of SessionQCloudCredentials.
            return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                    sessionToken, startTime, expiredTime);
        }
    }
}
