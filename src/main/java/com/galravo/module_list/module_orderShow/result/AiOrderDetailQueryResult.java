/*
 * Holds an order's detail as the raw string found under "result", filled only when the response
 * code is 0.
 */
package com.galravo.module_list.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

/**
 * 查询订单详情Service返回结果
 *
 */
public class AiOrderDetailQueryResult extends BaseResult {

	// 订单详情，以json格式的字符串返回
    private String orderDetail;

	@Override
    protected void parseFields() {
        // If the code is non-zero, orderDetail stays null. If "result" is absent, optString gives
        // an empty string.
        if (code == 0) {
            // 订单解析详情
            orderDetail = json.optString("result");
        }
    }

    /**
     * 获取订单详情
     * @return
     */
    public String getOrderDetail() {
        return orderDetail;
    }

}
