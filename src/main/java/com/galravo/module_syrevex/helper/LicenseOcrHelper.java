/*
 * Sends a license picture for OCR on a pool thread and reports the result to a listener.
 * licenseOcr checks the network, posts message 1 and calls CardServiceImpl.licenseOcr. It then
 * posts message 4 when the result is null, or message 6 with the result. onResult passes the whole
 * LicenseOcrResult on code 0 and only code and message on any other code.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.result.LicenseOcrResult;

/**
 * 执照OCR帮助类
 */
public final class LicenseOcrHelper extends BaseHelper {
    private IBaseResultListener<LicenseOcrResult> listener;

    private LicenseOcrHelper(Context context) {
        super(context);
    }

    public static LicenseOcrHelper config(Context context) {
        return new LicenseOcrHelper(context);
    }

    /**
     * Also registers with the base class; the typed copy is what onResult checks, so a null
     * listener makes onResult a no-op.
     */
    public LicenseOcrHelper addListener(IBaseResultListener<LicenseOcrResult> listener) {
        super.setListener(listener);
        this.listener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == listener) {
            return;
        }
        // Casting fails with ClassCastException for any RootResult that is not a LicenseOcrResult.
        LicenseOcrResult r = (LicenseOcrResult) result;
        if (0 == r.getCode()) {
            listener.onSuccess(r);
        } else {
            listener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 执照ocr
     *
     * @param licensePic 执照图片
     */
    public void licenseOcr(String licensePic) {
        // Without network the picture is never sent and no message is posted.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            CardServiceImpl service = new CardServiceImpl(context);
            // licensePic goes to the service as given; this helper does not check it for null or
            // empty.
            LicenseOcrResult result = service.licenseOcr(licensePic);
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            handler.obtainMessage(6, result).sendToTarget();
        });
    }
}
