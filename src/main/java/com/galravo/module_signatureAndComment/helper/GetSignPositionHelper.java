/*
 * Requests signature positions for a signing URL and delivers them to a GetSignPositionListener.
 * The call chain is config, then addListener, then getSignPosition. The request runs on
 * StThreadPoolUtil's executor; the handler then gets message 4 for a null result or message 6
 * carrying the bean, and onResult passes a bean on according to its code.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.GetSignPositionListener;

public class GetSignPositionHelper extends BaseHelper {

    /**
     * Null until addListener runs; onResult checks it and silently drops results while it is still
     * null.
     */
    private GetSignPositionListener mListener;

    public GetSignPositionHelper addListener(GetSignPositionListener listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    public static GetSignPositionHelper config(Context context) {
        return new GetSignPositionHelper(context);
    }

    private GetSignPositionHelper(Context context) {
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
            GetSignPositionBean sign = (GetSignPositionBean) result;
            if (0 == sign.getCode()) {
                mListener.onSuccess(sign);
            } else {
                mListener.onFailure(sign.getCode(), sign.getMsg());
            }
        }
    }

    /**
     * Returns at once, without posting any message or starting work, when checkNetwork fails.
     * Otherwise message 1 is queued before the task is submitted, so for the same call it comes
     * ahead of message 4 or 6.
     */
    public void getSignPosition(String signURL) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SignatureAndCommentImpl signatureAndCommentImpl = new SignatureAndCommentImpl(context);
            // A new Impl is built on each call, so repeated requests share no state through it.
            GetSignPositionBean getSignPositionBean = signatureAndCommentImpl.getSignPosition(signURL);
            if (null == getSignPositionBean) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, getSignPositionBean).sendToTarget();
            }
        });
    }
}
