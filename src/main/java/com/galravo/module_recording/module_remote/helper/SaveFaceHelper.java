/*
 * Sends face data for a room to the server and reports the outcome to an ISaveFaceDataListener.
 * saveFaceData checks the network, posts message 1, passes all six arguments unchanged to
 * RemoteImpl.saveFaceData on the shared thread pool, then posts message 4 for a null result or
 * message 6 with the result. onResult maps code 0 to onSuccess and every other code to onFailure.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.ISaveFaceDataListener;
import com.galravo.module_recording.module_remote.result.SaveFaceDataResult;

/**
 * 保存人脸数据
 */
public final class SaveFaceHelper extends BaseHelper {

    /**
     * Typed copy of the same listener given to the base class, used only by onResult.
     */
    private ISaveFaceDataListener mSaveSignDataListener;

    private SaveFaceHelper(Context context) {
        super(context);
    }

    public static SaveFaceHelper config(Context context) {
        return new SaveFaceHelper(context);
    }

    public SaveFaceHelper addListener(ISaveFaceDataListener mSaveSignDataListener) {
        super.setListener(mSaveSignDataListener);
        this.mSaveSignDataListener = mSaveSignDataListener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (mSaveSignDataListener == null) {
            return;
        }
        // The cast holds because this class posts message 6 only with a SaveFaceDataResult.
        SaveFaceDataResult saveSignDataResult = (SaveFaceDataResult) result;
        if (0L == saveSignDataResult.getCode()) {
            mSaveSignDataListener.onSuccess();
        } else {
            mSaveSignDataListener.onFailure(saveSignDataResult.getCode(), saveSignDataResult.getMsg());
        }
    }

    /**
     * The arguments are captured by the lambda and read on the pool thread; nothing is posted when
     * checkNetwork is false.
     */
    public void saveFaceData(String serialNumber, long roomId, String content, int requestType,
                             String platformSymbol, String platformDescription) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SaveFaceDataResult result = new RemoteImpl(context).saveFaceData(serialNumber, roomId,
                    content, requestType, platformSymbol, platformDescription);
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
