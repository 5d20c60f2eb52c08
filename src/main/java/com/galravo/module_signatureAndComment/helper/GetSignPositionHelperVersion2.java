/*
 * Requests second-version signature positions for a signing URL and hands them to a
 * GetSignPositionListenerVersion2. It follows the same config, addListener, request order as the
 * first-version helper but is a separate class with its own listener, bean type and Impl method.
 * The background task reports through the handler: message 4 when the Impl returns null, message 6
 * with the bean otherwise. onResult then routes that bean by its code.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.GetSignPositionListenerVersion2;

/**
 * 获取签名坐标（第二版）
 */

public class GetSignPositionHelperVersion2 extends BaseHelper {

    private GetSignPositionListenerVersion2 mListener;

    public GetSignPositionHelperVersion2 addListener(GetSignPositionListenerVersion2 listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    public static GetSignPositionHelperVersion2 config(Context context) {
        return new GetSignPositionHelperVersion2(context);
    }

    private GetSignPositionHelperVersion2(Context context) {
        super(context);
    }


    /**
     * 一些其他的判断可在此方法进行，如 callback order status
     *
     * @param result 原始结果对象
     */
    @Override
    protected void onResult(RootResult result) {
        if (null != mListener) {
            // The cast expects the second-version bean; a first-version bean arriving here would
            // throw ClassCastException.
            GetSignPositionBeanVersion2 sign = (GetSignPositionBeanVersion2) result;
            if (0 == sign.getCode()) {
                mListener.onSuccess(sign);
            } else {
                mListener.onFailure(sign.getCode(), sign.getMsg());
            }
        }
    }

    /**
     * When checkNetwork fails, nothing is posted and no work starts. Otherwise message 1 is queued
     * first, and exactly one of messages 4 or 6 follows from the pool task.
     */
    public void getSignPosition(String signURL) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SignatureAndCommentImpl signatureAndCommentImpl = new SignatureAndCommentImpl(context);
            GetSignPositionBeanVersion2 getSignPositionBean = signatureAndCommentImpl.getSignPositionVersion2(signURL);
            if (null == getSignPositionBean) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, getSignPositionBean).sendToTarget();
            }
        });
    }

}
