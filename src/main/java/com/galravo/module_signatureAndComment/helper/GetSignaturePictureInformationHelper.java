/*
 * Fetches picture information for a signature or annotation, given an order id and a URL, and
 * hands it to a GetSignaturePictureInformationListener. The call order is config, addListener,
 * then getSignatureInformation. The Impl call runs on StThreadPoolUtil's executor inside a try
 * block, so a thrown exception ends up as the same message 4 a null response gives. A returned
 * bean goes out as message 6, and onResult splits it by code.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.GetSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.GetSignaturePictureInformationListener;

/**
 * 获取签名或批注图片信息
 */
public class GetSignaturePictureInformationHelper extends BaseHelper {

    private GetSignaturePictureInformationListener mListener;

    public GetSignaturePictureInformationHelper addListener(GetSignaturePictureInformationListener listener) {
        super.setListener(listener);
        mListener = listener;
        return this;
    }

    public static GetSignaturePictureInformationHelper config(Context context) {
        return new GetSignaturePictureInformationHelper(context);
    }

    private GetSignaturePictureInformationHelper(Context context) {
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
            GetSignaturePictureInformationBean sign = (GetSignaturePictureInformationBean) result;
            // Only code 0 reaches onSuccess; every other code goes to onFailure along with the
            // bean's message.
            if (0 == sign.getCode()) {
                mListener.onSuccess(sign);
            } else {
                mListener.onFailure(sign.getCode(), sign.getMsg());
            }
        }
    }

    /**
     * Both arguments are passed straight to the Impl; no check is made for a zero id or a null
     * URL.
     */
    public void getSignatureInformation(long orderId, String signURL) {
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            // Starts as null so that an exception from the constructor or from the call leaves it
            // null. The catch prints the stack trace, and the null check below then sends message
            // 4, just as for an empty response.
            GetSignaturePictureInformationBean getSignatureBean = null;
            try {
                SignatureAndCommentImpl signatureAndCommentImpl = new SignatureAndCommentImpl(context);
                getSignatureBean = signatureAndCommentImpl.getSignatureOrCommentPictureInformation(orderId, signURL);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null == getSignatureBean) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, getSignatureBean).sendToTarget();
            }
        });
    }

}
