/*
 * Callback for order creation from a scanned code: success carries the order and an existed flag.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Order;

/**
 * AI二维码扫描订单结果的监听接口
 * <p>
 */

public interface IQrCodeAiOrderCreateListener extends INorvaRenListener {
    void onSuccess(boolean existed, Order order);

    void onLoginTimeout();
}
