/*
 * Response whose parseFields reads the JSON "result" object into an Order and an existed flag.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.result;

import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * AI二维码扫描订单的查询结果
 * <p>
 */

public class QrcodeAiOrderCreateResult extends BaseResult {
    private Order order;
    private boolean existed;

    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONObject result = json.optJSONObject("result");
            // True only for the exact string "1"; any other value, or a missing field, gives
            // false.
            existed = "1".equals(result.optString("exist"));
            order = Order.json2Order(result.toString());
        }
    }

    public Order getOrder() {
        return order;
    }

    public boolean isExisted() {
        return existed;
    }
}
