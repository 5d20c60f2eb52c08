/*
 * A response wrapper. parseFields turns the "result" object into an Order only when the code is 0.
 * When the code is not 0, or "result" is missing, getOrder returns null.
 */
package com.galravo.module_createorder.module_orderCreateBase.result;

import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

/**
 * AI单覆盖/取消创建的结果
 */
public class AiOrderCoverOrCancelCreateResult extends BaseResult {
    private Order order;

    @Override
    protected void parseFields() {
        if (code == 0) {
            JSONObject result = json.optJSONObject("result");
            if (result != null) {
                order = Order.json2Order(result.toString());
            }
        }
    }

    public Order getOrder() {
        return order;
    }
}
