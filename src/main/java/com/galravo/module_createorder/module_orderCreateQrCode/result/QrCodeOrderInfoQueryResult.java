/*
 * Response whose parseFields keeps one string, taken from the JSON "result" field.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.result;

import com.galravo.module_base.result.BaseResult;

/**
 * AI二维码订单的查询结果
 * <p>
 */

public class QrCodeOrderInfoQueryResult extends BaseResult {
    private String qrCodeOrderInfo;

    @Override
    protected void parseFields() {
        // Only a zero code fills the field; any other code leaves getQrCodeOrderInfo returning
        // null.
        if (code == 0) {
            qrCodeOrderInfo = json.optString("result");
        }
    }

    public String getQrCodeOrderInfo() {
        return qrCodeOrderInfo;
    }
}
