/*
 * Fetches a signature file by id on a thread-pool worker and reports the outcome through an
 * ISignConfirmListener. getSignatureFile posts message 1 on the inherited handler. It then posts
 * message 4 for a null result, or message 6 carrying the result. onResult receives the RootResult
 * and maps its code to onSuccess, onLoginTimeout or onFailure. addListener must be called before
 * the result arrives, or no callback is made.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_recording.module_remote.result.SignatureUploadResult;
import com.galravo.module_recording.torlaRio.listener.ISignConfirmListener;

import torlaRio.helper.SignConfirmHelper;

public class SignatureGetFileHelper extends BaseHelper {

    private ISignConfirmListener iSignConfirmListener;

    protected SignatureGetFileHelper(Context context) {
        super(context);
    }

    public static SignatureGetFileHelper config(Context context) {
        // The factory returns a SignConfirmHelper, so callers get that subtype's behaviour through
        // this type.
        return new SignConfirmHelper(context);
    }

    public SignatureGetFileHelper addListener(ISignConfirmListener listener) {
        super.setListener(listener);
        // The listener is stored both in the base class and here, where onResult uses it.
        this.iSignConfirmListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (iSignConfirmListener != null) {
            SignatureUploadResult result = (SignatureUploadResult) rootResult;
            // Success needs code 0 and non-null file info. Code 2909 calls onLoginTimeout and
            // returns, and any other code goes to onFailure with the message.
            if (0 == result.getCode() && result.getLittlePhaseFileInfoBO() != null) {
                iSignConfirmListener.onSuccess(result.getFilePath()
                        , result.getLittlePhaseFileInfoBO().getUrl(), result.getLittlePhaseFileInfoBO().getTotal());
            } else {
                if (2909L == result.getCode()) {
                    iSignConfirmListener.onLoginTimeout();
                    return;
                }
                iSignConfirmListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void getSignatureFile(long signatureFileId, String customerName, String customerId, int customerRole) {
        // Nothing is posted or started here when checkNetwork returns false.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                RemoteImpl remote = new RemoteImpl(context);
                SignatureUploadResult result = remote.getSignatureFile(signatureFileId);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }
}
