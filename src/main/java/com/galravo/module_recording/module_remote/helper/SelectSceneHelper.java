/*
 * Tells the server which scene to use for a camera type in a room and reports success or failure
 * to an ISelectSceneListener. selectScene checks the network, posts message 1, calls
 * RemoteImpl.selectScene on the shared thread pool, then posts message 4 for a null result or
 * message 6 with the result. onResult maps code 0 to onSuccess and any other code to onFailure
 * with the server message.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.ISelectSceneListener;
import com.galravo.module_recording.module_remote.result.SelectSceneResult;

/**
 * 选择场景
 */
public final class SelectSceneHelper extends BaseHelper {

    /**
     * Typed copy of the listener given to the base class; onResult returns early when it is null.
     */
    private ISelectSceneListener mSelectSceneListener;

    private SelectSceneHelper(Context context) {
        super(context);
    }

    public static SelectSceneHelper config(Context context) {
        return new SelectSceneHelper(context);
    }

    public SelectSceneHelper addListener(ISelectSceneListener mSelectSceneListener) {
        super.setListener(mSelectSceneListener);
        this.mSelectSceneListener = mSelectSceneListener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mSelectSceneListener == null) {
            return;
        }
        SelectSceneResult selectSceneResult = (SelectSceneResult) result;
        if (0L == selectSceneResult.getCode()) {
            mSelectSceneListener.onSuccess();
        } else {
            mSelectSceneListener.onFailure(selectSceneResult.getCode(),
                    selectSceneResult.getMsg());
        }
    }

    /**
     * The room id goes to the server as its decimal string, for example 88L becomes "88";
     * cameraType and sceneId pass through unchanged.
     */
    public void selectScene(long roomId, int cameraType, int sceneId) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SelectSceneResult result = new RemoteImpl(context).selectScene(String.valueOf(roomId),
                    cameraType, sceneId);
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
