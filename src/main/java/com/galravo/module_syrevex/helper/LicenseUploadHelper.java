/*
 * Uploads a set of cards and licenses on a pool thread and reports the resulting certificate flag
 * to a listener. cardsAndLicenseUpload checks the network, posts handler messages and calls
 * CardServiceImpl.licenseUploadV2 with the caller's SparseArray. onResult passes only getCertFlag
 * to onSuccess on code 0. Any other code goes to onFailure with the code and message.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;
import android.util.SparseArray;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.result.LicenseUploadResult;

/**
 * 执照上传帮助类
 */
public final class LicenseUploadHelper extends BaseHelper {
    /**
     * Typed as Integer because success delivers only the certificate flag, not the full upload
     * result.
     */
    private IBaseResultListener<Integer> uploadListener;

    private LicenseUploadHelper(Context context) {
        super(context);
    }

    public static LicenseUploadHelper config(Context context) {
        return new LicenseUploadHelper(context);
    }

    public LicenseUploadHelper addListener(IBaseResultListener<Integer> listener) {
        super.setListener(listener);
        uploadListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == uploadListener) {
            return;
        }
        // The cast assumes a LicenseUploadResult; any other RootResult subtype would throw
        // ClassCastException.
        LicenseUploadResult r = (LicenseUploadResult) result;
        if (0 == r.getCode()) {
            // The Integer argument is the certificate flag from the result; other result fields
            // are not passed on.
            uploadListener.onSuccess(r.getCertFlag());
        } else {
            uploadListener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 证件上传
     *
     * @param list 证件资料
     */
    public void cardsAndLicenseUpload(SparseArray<CardInfo> list) {
        // No network means no upload and no message.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            handler.obtainMessage(1).sendToTarget();
            CardServiceImpl service = new CardServiceImpl(context);
            // The lambda captures the caller's SparseArray itself, so changes the caller makes
            // before the worker reads it reach the upload.
            LicenseUploadResult result = service.licenseUploadV2(list);
            // A null result becomes message 4, and a non-null one is posted as message 6.
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
