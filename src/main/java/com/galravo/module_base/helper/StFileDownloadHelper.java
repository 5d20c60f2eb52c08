/*
 * Downloads one link to a local file through BaseServiceImpl and relays start, progress and
 * success to the listener. The network and path checks run on the calling thread before START is
 * posted. The transfer itself runs on a pool thread, and its outcome comes back as SUCCESS or
 * FAILURE through the base handler.
 */
package com.galravo.module_base.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.listener.IStFileDownloadListener;

import java.io.File;

/**
 * @Description: File download Helper
 */
public final class StFileDownloadHelper extends BaseHelper {

    private IStFileDownloadListener mIStFileDownloadListener;

    private StFileDownloadHelper(Context context) {
        super(context);
    }

    public StFileDownloadHelper addListener(IStFileDownloadListener listener) {
        super.setListener(listener);
        this.mIStFileDownloadListener = listener;
        return this;
    }

    @Override
    protected void onNetworkError() {
        if (this.mIStFileDownloadListener != null) {
            this.mIStFileDownloadListener.onFailure(9004L, "网络超时");
        }
    }

    public void download(String filePath, String downloadLink) {

        // If either check fails, the listener has already been told and nothing is posted.
        if ((checkNetwork()) && (validatePath(filePath))) {

            handler.obtainMessage(BaseHandler.START).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                final File savePath = new File(filePath);

                // Each progress value from the service is posted as a PROGRESS message, so
                // onProgress runs on the main thread.
                if (new BaseServiceImpl(this.context).downloadFile(savePath, downloadLink, progress -> handler.obtainMessage(BaseHandler.PROGRESS, progress).sendToTarget())) {
                    handler.obtainMessage(BaseHandler.SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(BaseHandler.FAILURE).sendToTarget();
                }
            });
        }

    }

    @Override
    protected void onProgress(int progress) {
        if (this.mIStFileDownloadListener != null) {
            this.mIStFileDownloadListener.onProgress(progress);
        }
    }

    @Override
    protected void onSuccess() {
        if (this.mIStFileDownloadListener != null) {
            this.mIStFileDownloadListener.onSuccess();
        }
    }


    public static StFileDownloadHelper config(Context context) {
        return new StFileDownloadHelper(context);
    }
}
