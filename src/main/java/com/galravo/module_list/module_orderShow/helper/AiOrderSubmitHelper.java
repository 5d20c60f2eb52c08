/*
 * Submits an AI order to the server and reports the outcome to an IAiOrderSubmitListener. The
 * request sends a JSON text file and a zip of per-video JSON, together with order, phone, app and
 * device fields. The upload runs on a pool thread and posts its result through the inherited
 * handler. onResult sorts the response code into one of six callbacks.
 */
package com.galravo.module_list.module_orderShow.helper;

import android.content.Context;

import com.galravo.base.log.CLog;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_list.module_orderShow.impl.OrderShowServiceImpl;
import com.galravo.module_list.module_orderShow.listener.IAiOrderSubmitListener;
import com.galravo.module_list.module_orderShow.result.AiOrderSubmitResult;

import java.io.File;

public final class AiOrderSubmitHelper extends BaseHelper {
    private IAiOrderSubmitListener mAiOrderSubmitListener;

    public AiOrderSubmitHelper addListener(IAiOrderSubmitListener aiOrderSubmitListener) {
        super.setListener(mAiOrderSubmitListener = aiOrderSubmitListener);
        return this;
    }

    @Override
    protected void onResult(RootResult response) {
        if (mAiOrderSubmitListener != null) {
            // Codes are matched in order: 0 calls onSuccess, -4 onJsonTxtMissed, 2935
            // onOssPathNotAvailable, 2918 onOrderInformationExisted and 2909 onLoginTimeout. Any
            // other code calls onFailure with the server's code and message.
            AiOrderSubmitResult r = (AiOrderSubmitResult) response;
            if (0 == r.getCode()) {
                mAiOrderSubmitListener.onSuccess();
            } else if (-4L == r.getCode()) {
                mAiOrderSubmitListener.onJsonTxtMissed();
            } else if (2935L == r.getCode()) {
                mAiOrderSubmitListener.onOssPathNotAvailable();
            } else if (2918L == r.getCode()) {
                mAiOrderSubmitListener.onOrderInformationExisted();
            } else if (2909L == r.getCode()) {
                mAiOrderSubmitListener.onLoginTimeout();
            } else {
                mAiOrderSubmitListener.onFailure(response.getCode(), response.getMsg());
            }
        }
    }

    public void submitAiOrder(final File jsonTxtFile, final File perVideoJsonZipFile,
                              final String orderNo, final String phoneNum, final boolean isMobileSubmit,
                              final int appId, final int deviceType, final int deviceSys,
                              final long appletRecordId) {
        // Unlike the query helpers, there is no checkNetwork() guard, so message 1 is posted and
        // the request is made whatever the network state.
        handler.obtainMessage(1).sendToTarget();

        CLog.e("最后一步，准备上传");
        StThreadPoolUtil.getInstance().execute(() -> {
            AiOrderSubmitResult r = new OrderShowServiceImpl(
                    getContext()).submitAiOrder(jsonTxtFile, perVideoJsonZipFile, orderNo, phoneNum,
                    isMobileSubmit, appId, deviceType, deviceSys, appletRecordId);
            // A null result is reported as message 4 without a payload; otherwise message 6
            // carries the result object.
            if (r == null) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, r).sendToTarget();
            }
        });
    }

    private AiOrderSubmitHelper(Context context) {
        super(context);
    }

    public static AiOrderSubmitHelper config(Context context) {
        return new AiOrderSubmitHelper(context);
    }

}
