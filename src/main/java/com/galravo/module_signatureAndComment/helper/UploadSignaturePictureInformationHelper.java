/*
 * Uploads position data for a signature or comment picture for one order record. The data sent is
 * a list of center locations, sM3Sum, and the page index, page stamp and page position. Like the
 * other helpers, it checks the network, posts message 1 and runs the call on the thread pool. It
 * then posts message 6 with a non-null bean or message 4 with none. An exception thrown by the
 * data manager is caught, so the caller sees the same message 4 as for a null bean. onResult casts
 * to UploadSignaturePictureInformationBean and sends code 0 to onSuccess and any other code to
 * onFailure.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.UploadSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.UploadSignaturePictureInformationListener;

import java.util.ArrayList;

/**
 * ================================================
 * 上传签名图片信息
 * ================================================
 */
public class UploadSignaturePictureInformationHelper extends BaseHelper {

    /**
     * Null until addListener is called; onResult skips delivery while it is null.
     */
    private UploadSignaturePictureInformationListener mListener;

    public UploadSignaturePictureInformationHelper addListener(UploadSignaturePictureInformationListener listener) {
        super.setListener(listener);
        this.mListener = listener;
        return this;
    }

    private UploadSignaturePictureInformationHelper(Context context) {
        super(context);
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (this.mListener != null) {
            UploadSignaturePictureInformationBean result = (UploadSignaturePictureInformationBean) rootResult;
            if (0L == result.getCode()) {
                mListener.onSuccess(result);
            } else {
                mListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * Builds a new helper on every call, so each upload needs its own addListener.
     */
    public static UploadSignaturePictureInformationHelper config(Context context) {
        return new UploadSignaturePictureInformationHelper(context);
    }


    /**
     * All parameters pass to the data manager unchanged; nothing here checks the list or page
     * values.
     */
    public void uploadSignatureInformation(long orderRecordId,
                                           ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> centerLocationList,
                                           String sM3Sum, int pageIndex, int pageStamp, String pagePosition) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            StThreadPoolUtil.getInstance().execute(() -> {
                // Starts as null so that a thrown exception falls through to the null branch and
                // posts message 4.
                UploadSignaturePictureInformationBean bean = null;
                try {
                    SignatureAndCommentImpl dataManager = new SignatureAndCommentImpl(context);
                    bean = dataManager.uploadSignatureOrCommentPictureInformation(orderRecordId, centerLocationList, sM3Sum, pageIndex, pageStamp, pagePosition);
                } catch (Exception e) {
                    // The exception is only printed; the failure reaches the caller through
                    // message 4, not through the exception.
                    e.printStackTrace();
                }
                if (bean == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, bean).sendToTarget();
                }
            });
        }
    }
}
