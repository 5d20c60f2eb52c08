/*
 * Callback for a scanned-code order info query: success carries the info string, or login times
 * out.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * AI二维码扫描订单信息查询结果的监听接口。
 * <p>
 */

public interface IQrCodeOrderInfoQueryListener extends INorvaRenListener {
    void onSuccess(String qrCodeOrderInfo);

    void onLoginTimeout();
}
