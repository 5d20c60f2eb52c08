// Stand-in for the Tencent COS XML SDK (com.tencent.cos.xml), which is not served on Maven Central.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

/** A transfer with its state and listeners; listeners are called on the transfer's thread. */
public abstract class COSXMLTask {
    private volatile TransferState state = TransferState.WAITING;
    private volatile TransferStateListener stateListener;
    private volatile CosXmlProgressListener progressListener;
    private volatile CosXmlResultListener resultListener;
    protected volatile boolean stopRequested;

    public void setTransferStateListener(TransferStateListener listener) {
        this.stateListener = listener;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        this.progressListener = listener;
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        this.resultListener = listener;
    }

    public TransferState getTaskState() {
        return state;
    }

    /** Stops the transfer; it ends in PAUSED without a result and can be started again. */
    public void pause() {
        stopRequested = true;
        if (state == TransferState.WAITING) {
            setState(TransferState.PAUSED);
        }
    }

    /** Stops the transfer for good; it ends in CANCELED without a result. */
    public void cancel() {
        pause();
        setState(TransferState.CANCELED);
    }

    public void resume() {
        if (state == TransferState.PAUSED) {
            stopRequested = false;
            setState(TransferState.WAITING);
            start();
        }
    }

    abstract void start();

    protected void setState(TransferState newState) {
        if (state == newState || state == TransferState.CANCELED) {
            return;
        }
        state = newState;
        TransferStateListener l = stateListener;
        if (l != null) {
            l.onStateChanged(newState);
        }
    }

    protected void reportProgress(long complete, long target) {
        CosXmlProgressListener l = progressListener;
        if (l != null) {
            l.onProgress(complete, target);
        }
    }

    protected void reportSuccess(CosXmlRequest request, CosXmlResult result) {
        setState(TransferState.COMPLETED);
        CosXmlResultListener l = resultListener;
        if (l != null) {
            l.onSuccess(request, result);
        }
    }

    protected void reportFailure(CosXmlRequest request, CosXmlClientException client, CosXmlServiceException service) {
        setState(TransferState.FAILED);
        CosXmlResultListener l = resultListener;
        if (l != null) {
            l.onFail(request, client, service);
        }
    }
}
