/*
 * A lazily created, process-wide registry of remote streams. It is keyed by user id plus stream
 * type, so one user can have a separate entry per stream. Every method except getInstance is
 * synchronized on the single instance, and the LinkedHashMap keeps entries in insertion order.
 */
package com.galravo.rtc2.sdkadapter.remoteuser;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 房间内远端用户的设置（按用户 id 与流类型）
 */
public class RemoteUserConfigHelper {
    private static RemoteUserConfigHelper instance;

    private final Map<String, RemoteUserConfig> configMap = new LinkedHashMap<>();

    public static synchronized RemoteUserConfigHelper getInstance() {
        if (instance == null) {
            instance = new RemoteUserConfigHelper();
        }
        return instance;
    }

    public synchronized RemoteUserConfig getRemoteUser(String userId, int streamType) {
        // The key joins the user id and stream type with an underscore, e.g. user "a" with type 2
        // gives "a_2". Returns null when that stream was never added or has been removed.
        return configMap.get(userId + "_" + streamType);
    }

    public synchronized void addRemoteUser(RemoteUserConfig config) {
        // Builds the same key as getRemoteUser, so adding a user and stream type that are already
        // present replaces the earlier config.
        configMap.put(config.userId + "_" + config.streamType, config);
    }

    public synchronized void removeRemoteUser(String userId, int streamType) {
        configMap.remove(userId + "_" + streamType);
    }

    public synchronized void clear() {
        configMap.clear();
    }

    /**
     * 一路远端流
     */
    public static class RemoteUserConfig {
        public final String userId;
        public final int streamType;
        public boolean enableVideo = true;

        public RemoteUserConfig(String userId, int streamType) {
            this.userId = userId;
            this.streamType = streamType;
        }
    }
}
