/*
 * Fetches a room's connection details from the server, either by room id alone or by room id plus
 * platform id, and delivers them to an IRoomInfoQueryListener. Both request methods check the
 * network, post message 1, run RemoteImpl on the shared thread pool, then post message 4 for a
 * null result or message 6 with a RoomInfoQueryResult. Both feed the same onResult, so one
 * listener cannot tell which of the two requests produced a given callback.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IRoomInfoQueryListener;
import com.galravo.module_recording.module_remote.result.RoomInfoQueryResult;

/**
 * 查询房间信息及远程用户签名
 */
public final class RoomInfoQueryHelper extends BaseHelper {

    /**
     * Typed copy of the listener given to the base class, needed for the six-argument onSuccess.
     */
    private IRoomInfoQueryListener mRoomInfoQueryListener;

    private RoomInfoQueryHelper(Context context) {
        super(context);
    }

    public static RoomInfoQueryHelper config(Context context) {
        return new RoomInfoQueryHelper(context);
    }

    public RoomInfoQueryHelper addListener(IRoomInfoQueryListener mRoomInfoQueryListener) {
        super.setListener(mRoomInfoQueryListener);
        this.mRoomInfoQueryListener = mRoomInfoQueryListener;
        return this;
    }

    /**
     * Code 0 unpacks room id, unique identifier, user sig, private map key, rci id and WeChat URL
     * into onSuccess; any other code goes to onFailure with the server message.
     */
    @Override
    protected void onResult(RootResult result) {
        if (mRoomInfoQueryListener == null) {
            return;
        }
        // The cast holds because both request methods only post RoomInfoQueryResult objects with
        // message 6.
        RoomInfoQueryResult roomInfoQueryResult = (RoomInfoQueryResult) result;
        if (0L == roomInfoQueryResult.getCode()) {
            mRoomInfoQueryListener.onSuccess(roomInfoQueryResult.getRoomId(),
                    roomInfoQueryResult.getUniqueIdentifier(), roomInfoQueryResult.getUserSig(),
                    roomInfoQueryResult.getPrivateMapKey(), roomInfoQueryResult.getRciId(),
                    roomInfoQueryResult.getWeChatUrl());
        } else {
            mRoomInfoQueryListener.onFailure(roomInfoQueryResult.getCode(),
                    roomInfoQueryResult.getMsg());
        }
    }

    /**
     * Returns without posting anything when checkNetwork is false; the room id is passed on as a
     * long.
     */
    public void queryRoomInfo(long roomId) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            RoomInfoQueryResult result = new RemoteImpl(context).queryRoomInfo(roomId);
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }

    /**
     * Same flow as queryRoomInfo but calls getRemoteUserSig with the platform id as well; the
     * result type and callbacks are identical.
     */
    public void getRemoteUserSig(long roomId, int platformId) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            RoomInfoQueryResult result = new RemoteImpl(context).getRemoteUserSig(roomId,
                    platformId);
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
