/*
 * Uploads a single signature through one of several data-manager calls, each wrapped in the same
 * pattern. The method checks the network and posts message 1. It then runs the call on the thread
 * pool, stamps the identity on a non-null result and posts message 6, or posts message 4 when the
 * result is null. config builds a new helper on every call instead of sharing one. onResult passes
 * the message and identity to onSuccess when the code is 0, and passes the code and message to
 * onFailure otherwise.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

public class UploadSignatureAndCommentHelper extends BaseHelper {
    /**
     * Held separately from the base listener so onResult can call the signature-specific success
     * and failure methods.
     */
    private IUploadSignatureAndCommentDataListener iUploadSignatureAndCommentDataListener;

    public UploadSignatureAndCommentHelper addListener(IUploadSignatureAndCommentDataListener listener) {
        super.setListener(listener);
        this.iUploadSignatureAndCommentDataListener = listener;
        return this;
    }

    private UploadSignatureAndCommentHelper(Context context) {
        super(context);
    }

    /**
     * Each call returns a separate instance, so a listener set with addListener applies only to
     * the instance it was attached to.
     */
    public static UploadSignatureAndCommentHelper config(Context context) {
        return new UploadSignatureAndCommentHelper(context);
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (this.iUploadSignatureAndCommentDataListener != null) {
            UploadSignAndCommentDataResult result = (UploadSignAndCommentDataResult) rootResult;
            if (0L == result.getCode()) {
                // The identity is the value set on the result in the worker, which gives the
                // caller back what it passed in.
                iUploadSignatureAndCommentDataListener.onSuccess(result.getMsg(), result.getIdentity());
            } else {
                iUploadSignatureAndCommentDataListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * 上传签名
     */
    public void uploadBJLifeSignAndCommentData(String orderRecordId, String path, int identity, SignatureAndCommentDTO dto) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                // identity is not sent to the data manager here; it is only attached to the result
                // afterwards.
                UploadSignAndCommentDataResult result = dataManager.uploadBJLifeSignAndCommentData(orderRecordId, path, dto);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    result.setIdentity(identity);
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * 上传签名
     */
    public void uploadLianlifeSignAndCommentData(int customNo, String signSource, String path, String bizNo, int loanSerialNo, int bossPersonalStatus, int identity) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                // None of the customer, loan or status values are checked here; they go to the
                // data manager unchanged, and identity is added to the result only.
                UploadSignAndCommentDataResult result = dataManager.uploadLianlifeSignAndCommentData(customNo, signSource, path, bizNo, loanSerialNo, bossPersonalStatus);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    result.setIdentity(identity);
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }


    /**
     * 上传签名
     *
     * @param data         数据实体类
     * @param identity     上传签名标识
     */
    public void uploadSignAndCommentData(String orderRecordId, String path, UploadSignatureAndCommentData data, int identity,
                                         SignatureAndCommentDTO dto) {

        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                // Unlike the other methods, identity is both sent with the upload and set on the
                // result.
                UploadSignAndCommentDataResult result = dataManager.uploadSignAndCommentData(orderRecordId, path, data, identity, dto);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    result.setIdentity(identity);
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }

    }


    /**
     * 上传签名
     */
    public void uploadSinosigSignAndCommentData(String orderRecordId, String path, SignatureAndCommentDTO dto) {

        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                UploadSignAndCommentDataResult result = dataManager.uploadSinosigSignAndCommentData(orderRecordId, path, dto);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    // The identity comes from dto.getIdentifyNumber(), not from a parameter, so
                    // the dto must carry it.
                    result.setIdentity(dto.getIdentifyNumber());
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }

    }


    /**
     * 上传签名
     */
    public void uploadYiGaoSignAndCommentData(String orderNo, String key, int identity, SignatureAndCommentDTO dto) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                // orderNo and key go to the data manager unchanged; identity is attached only to a
                // non-null result.
                UploadSignAndCommentDataResult result = dataManager.uploadYiGaoSignAndCommentData(orderNo, key, dto);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    result.setIdentity(identity);
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }
}
