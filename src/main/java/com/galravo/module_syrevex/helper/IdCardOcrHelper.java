/*
 * Sends an ID card picture for OCR on a pool thread and returns the full result object to a
 * listener. idCardOcr and idCardOcrV2 follow the same steps: network check, message 1, service
 * call, then message 4 on a null result or message 6 carrying the result. They differ only in the
 * CardServiceImpl method they call. onResult forwards the whole IdCardOcrResult on code 0, so the
 * listener reads the OCR fields from it directly.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.result.IdCardOcrResult;

public final class IdCardOcrHelper extends BaseHelper {
    private IBaseResultListener<IdCardOcrResult> mIdCardOcrListener;

    private IdCardOcrHelper(Context context) {
        super(context);
    }

    public static IdCardOcrHelper config(Context context) {
        return new IdCardOcrHelper(context);
    }

    /**
     * Keeps the listener in a typed field as well as the base class, so onResult can pass the
     * typed result without another cast.
     */
    public IdCardOcrHelper addListener(IBaseResultListener<IdCardOcrResult> listener) {
        super.setListener(listener);
        mIdCardOcrListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == mIdCardOcrListener) {
            return;
        }
        // Any RootResult other than IdCardOcrResult would throw ClassCastException here. Code 0
        // passes the whole object to onSuccess, and any other code passes only code and message.
        IdCardOcrResult r = (IdCardOcrResult) result;
        if (0 == r.getCode()) {
            mIdCardOcrListener.onSuccess(r);
        } else {
            mIdCardOcrListener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 身份证ocr
     *
     * @param idCardPic 身份证图片
     * @param face      证件面
     */
    public void idCardOcr(String idCardPic, int face) {
        // Returns with nothing posted when there is no network, so no callback fires for this
        // call.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            CardServiceImpl service = new CardServiceImpl(context);
            // idCardPic and face go to the service unchanged; this helper does not check either
            // value.
            IdCardOcrResult result = service.idCardOcr(idCardPic, face);
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            handler.obtainMessage(6, result).sendToTarget();
        });
    }

    /**
     * 身份证ocr V2
     *
     * @param idCardPic 身份证图片
     * @param face      证件面
     */
    public void idCardOcrV2(String idCardPic, int face) {
        // Same flow as idCardOcr; only the service method differs, so a change to one path's
        // message handling should usually be made to both.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            CardServiceImpl service = new CardServiceImpl(context);
            // A null result gives message 4 with no payload, and a non-null one travels as message
            // 6.
            IdCardOcrResult result = service.idCardOcrV2(idCardPic, face);
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            handler.obtainMessage(6, result).sendToTarget();
        });
    }
}
