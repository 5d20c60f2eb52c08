/*
 * Fetches the sign image URL for a room from the server and hands it to an IRemoteGetSignListener.
 * getSign checks the network, posts message 1 on the inherited handler, runs the RemoteImpl call
 * on the shared thread pool, then posts message 4 for a null result or message 6 carrying the
 * result. onResult turns the result code into one of three listener calls. The listener must be
 * attached with addListener before the result arrives, because onResult returns silently when none
 * is set.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IRemoteGetSignListener;
import com.galravo.module_recording.module_remote.result.RemoteGetSignResult;

import java.io.File;
import java.io.IOException;

public final class RemoteGetSignHelper extends BaseHelper {

    /**
     * Typed copy of the same listener given to the base class; onResult needs this type to reach
     * onSuccess and onLoginTimeout.
     */
    private IRemoteGetSignListener mListener;

    private RemoteGetSignHelper(Context context) {
        super(context);
    }

    public static RemoteGetSignHelper config(Context context) {
        return new RemoteGetSignHelper(context);
    }

    /**
     * Registers the listener with the base class and keeps the typed copy, returning this so
     * config(context).addListener(l).getSign(id) can be chained.
     */
    public RemoteGetSignHelper addListener(IRemoteGetSignListener mListener) {
        super.setListener(mListener);
        this.mListener = mListener;
        return this;
    }

    /**
     * When checkNetwork is false this returns without posting any message or starting work.
     */
    public void getSign(long roomId) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            // The room id is sent as its decimal string, for example 1024L becomes "1024".
            RemoteGetSignResult result = new RemoteImpl(context).getSign(String.valueOf(roomId));
            if (result == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }

    @Override
    protected void onResult(RootResult result) {
        if (mListener == null) {
            return;
        }
        // The cast holds because in this class message 6 is posted only with a
        // RemoteGetSignResult.
        RemoteGetSignResult getSignResult = (RemoteGetSignResult) result;
        // Code 0 passes the image URL to onSuccess, code 2909 goes to onLoginTimeout, and any
        // other code goes to onFailure with the server message.
        if (0L == getSignResult.getCode()) {
            mListener.onSuccess(getSignResult.getImgUrl());
        } else if (2909L == getSignResult.getCode()) {
            mListener.onLoginTimeout();
        } else {
            mListener.onFailure(getSignResult.getCode(), getSignResult.getMsg());
        }
    }

    /**
     * Gets a target file from AiOrderFileManager, downloads url into it, and on success reports
     * the url itself rather than the local path.
     */
    private void downloadSignImage(final String url) {
        File file = AiOrderFileManager.getInstance().addSignFile();
        if (file == null) {
            mListener.onFailure(0L, "file path is empty!");
            return;
        }
        // An existing plain file is deleted and recreated empty so the download starts from an
        // empty file; a directory is left as it is.
        if (!file.isDirectory()) {
            //如果文件存在，直接删除
            if (file.exists()) {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        StFileDownloadHelper.config(context)
                .addListener(new IStFileDownloadListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess() {
                        mListener.onSuccess(url);
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        mListener.onFailure(code, msg);
                    }
                })
                .download(file.getAbsolutePath(), url);
    }
}
