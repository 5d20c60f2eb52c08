/*
 * Downloads the stored certificate and license data on a pool thread and reports the result to a
 * listener. idCardAndLicenseDownLoad takes no arguments. It checks the network, posts message 1,
 * then posts message 4 on a null service result or message 6 with the result. onResult forwards
 * the full IdCardLicenseResult on code 0 and only code and message otherwise.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.result.IdCardLicenseResult;

/**
 * 证件及执照下载帮助类
 */
public final class LicenseDownloadHelper extends BaseHelper {
    private IBaseResultListener<IdCardLicenseResult> listener;

    private LicenseDownloadHelper(Context context) {
        super(context);
    }

    public static LicenseDownloadHelper config(Context context) {
        return new LicenseDownloadHelper(context);
    }

    /**
     * The same listener goes to the base class and to the typed field that onResult reads; until
     * this is called, onResult ignores results.
     */
    public LicenseDownloadHelper addListener(IBaseResultListener<IdCardLicenseResult> listener) {
        super.setListener(listener);
        this.listener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == listener) {
            return;
        }
        // The cast assumes an IdCardLicenseResult; only code 0 counts as success.
        IdCardLicenseResult r = (IdCardLicenseResult) result;
        if (0 == r.getCode()) {
            listener.onSuccess(r);
        } else {
            listener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 证件及执照下载
     */
    public void idCardAndLicenseDownLoad() {
        // No network means an early return with no message and no callback.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            CardServiceImpl service = new CardServiceImpl(context);
            // A fresh service instance per call; a null return is treated as its own outcome
            // below, separate from a non-zero code.
            IdCardLicenseResult result = service.idCardAndLicenseDownloadResult();
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            handler.obtainMessage(6, result).sendToTarget();
        });
    }
}
