/*
 * Result of submitting an order; it adds no fields, and its empty parseFields reads nothing from
 * the response.
 */
package com.galravo.module_list.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

/**
 * 订单提交接口返回结果
 *
 */
public class AiOrderSubmitResult extends BaseResult {
    @Override
    protected void parseFields() {
    }
}
