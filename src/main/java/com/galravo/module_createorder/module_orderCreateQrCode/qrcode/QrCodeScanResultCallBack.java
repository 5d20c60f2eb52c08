/*
 * Single-method callback that receives a request code, a result code and an Intent.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.qrcode;

import android.content.Intent;

/**
 * 二维码扫描回调
 */
@FunctionalInterface
public interface QrCodeScanResultCallBack {
    void callBack(int requestCode, int resultCode, Intent data);
}
