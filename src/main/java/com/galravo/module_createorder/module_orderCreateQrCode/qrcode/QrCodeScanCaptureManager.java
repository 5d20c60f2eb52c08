/*
 * Replaces the base class's result step. Instead of setting the activity result and finishing, it
 * builds the same result intent and passes it to the callback with the scanner's request code and
 * RESULT_OK. If no callback has been set, the scan result is dropped.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.qrcode;

import android.app.Activity;

import com.google.zxing.integration.android.IntentIntegrator;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

/**
 * 相机扫码管理：识别到条码后不结束页面，而是把结果按 onActivityResult 的形式交给回调，
 * 由扫码页面自己决定下一步。
 */
public class QrCodeScanCaptureManager extends CaptureManager {

    private QrCodeScanResultCallBack resultCallBack;

    public QrCodeScanCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        super(activity, barcodeView);
    }

    public void setResultCallBack(QrCodeScanResultCallBack resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    @Override
    protected void returnResult(BarcodeResult rawResult) {
        if (resultCallBack != null) {
            resultCallBack.callBack(IntentIntegrator.REQUEST_CODE, Activity.RESULT_OK, resultIntent(rawResult, null));
        }
    }
}
