/*
 * Downloads a fixed resource zip into a caller-given path on the shared thread pool and reports
 * progress and success to an IResourceZipFileDownloadListener. downloadResourceZipFile checks the
 * network, posts message 1, then message 2 for each progress value, and finally message 3 on
 * success or message 4 on failure. The onProgress and onSuccess overrides forward to the listener
 * when one is set.
 */
package com.galravo.module_recording.module_remote.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.listener.IResourceZipFileDownloadListener;

import java.io.File;

public final class ResourceZipFileDownloadHelper extends BaseHelper {
    /**
     * The archive location is fixed in code, so every call downloads the same file.
     */
    private static final String RESOURCE_ZIP_FILE_URL = "http://app-resources.example" +
            "/android/aiResource/resource20191227.zip";

    private IResourceZipFileDownloadListener mResourceZipFileDownloadListener;

    private ResourceZipFileDownloadHelper(Context context) {
        super(context);
    }

    public static ResourceZipFileDownloadHelper config(Context context) {
        return new ResourceZipFileDownloadHelper(context);
    }

    public ResourceZipFileDownloadHelper addListener(IResourceZipFileDownloadListener mResourceZipFileDownloadListener) {
        super.setListener(mResourceZipFileDownloadListener);
        this.mResourceZipFileDownloadListener = mResourceZipFileDownloadListener;
        return this;
    }

    /**
     * destPath is wrapped in a File on the worker thread and handed to RemoteImpl as the target;
     * nothing is posted when checkNetwork is false.
     */
    public void downloadResourceZipFile(String destPath) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            boolean isSuccess = new RemoteImpl(context).downloadResourceFile(new File(destPath),
                    RESOURCE_ZIP_FILE_URL, (progress) -> {
                        // Each progress value is boxed so it can travel in the message's obj
                        // field.
                        handler.obtainMessage(2, Integer.valueOf(progress))
                                .sendToTarget();
                    });
            if (isSuccess) {
                handler.obtainMessage(3).sendToTarget();
            } else {
                handler.obtainMessage(4).sendToTarget();
            }
        });
    }

    @Override
    protected void onProgress(int progress) {
        // The null check lets a download run without a listener.
        if (mResourceZipFileDownloadListener != null) {
            mResourceZipFileDownloadListener.onProgress(progress);
        }
    }

    @Override
    protected void onSuccess() {
        if (mResourceZipFileDownloadListener != null) {
            mResourceZipFileDownloadListener.onSuccess();
        }
    }
}
