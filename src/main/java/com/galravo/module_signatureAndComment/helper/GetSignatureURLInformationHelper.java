/*
 * Fetches signing-address information through one of two requests and delivers it to a single
 * GetSignatureURLInformationListener. getFDDSignPosition sends a business code, sign type,
 * alignment and font size, while getSinosigSignatureInformation sends one download URL. Both check
 * the network, post message 1, run the Impl call on StThreadPoolUtil's executor, and post message
 * 4 for null or message 6 with the bean. Both feed the same onResult and listener with the same
 * bean type, so a result carries no mark of which request produced it.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.GetSignatureURLInformationBean;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.GetSignatureURLInformationListener;

/**
 * 获取签名地址信息
 */
public class GetSignatureURLInformationHelper extends BaseHelper {

    private GetSignatureURLInformationListener mListener;

    public GetSignatureURLInformationHelper addListener(GetSignatureURLInformationListener listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    public static GetSignatureURLInformationHelper config(Context context) {
        return new GetSignatureURLInformationHelper(context);
    }

    private GetSignatureURLInformationHelper(Context context) {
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
            GetSignatureURLInformationBean sign = (GetSignatureURLInformationBean) result;
            // Code 0 means success for both request kinds; any other code is passed to onFailure
            // unchanged, with its message.
            if (0 == sign.getCode()) {
                mListener.onSuccess(sign);
            } else {
                mListener.onFailure(sign.getCode(), sign.getMsg());
            }
        }
    }

    /**
     * All four arguments go to the Impl unchanged; neither signType nor the alignment and
     * font-size strings are checked here.
     */
    public void getFDDSignPosition(String businessCode, int signType, String alignType, String fontSize) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SignatureAndCommentImpl signatureAndCommentImpl = new SignatureAndCommentImpl(context);
            // A new Impl per call means two requests running at once share no Impl state.
            GetSignatureURLInformationBean getFDDSignPositionBean = signatureAndCommentImpl.getFDDSignatureInformation(businessCode,signType,alignType,fontSize);
            if (null == getFDDSignPositionBean) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, getFDDSignPositionBean).sendToTarget();
            }
        });
    }

    /**
     * 获取 Sinosig 签名信息
     */
    public void getSinosigSignatureInformation(String downLoadURL) {
        // Same pattern as the four-argument request: an early return when checkNetwork fails, then
        // message 1, then exactly one of messages 4 or 6 from the pool task.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            SignatureAndCommentImpl signatureAndCommentImpl = new SignatureAndCommentImpl(context);
            GetSignatureURLInformationBean getSinosigInformationBean = signatureAndCommentImpl.getSinosigSignatureInformation(downLoadURL);
            if (null == getSinosigInformationBean) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, getSinosigInformationBean).sendToTarget();
            }
        });
    }

}
