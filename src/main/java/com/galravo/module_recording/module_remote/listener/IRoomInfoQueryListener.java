/*
 * Delivers the six fields RoomInfoQueryResult parses from a room query, in the same order, or a
 * login timeout.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IRoomInfoQueryListener extends INorvaRenListener {
    void onSuccess(String roomId, String uniqueIdentifier, String userSig, String privateMapKey, int rciId, String weChatUrl);

    void onLoginTimeout();
}
