/*
 * Result of deleting an order; it adds no fields, and its empty parseFields reads nothing from the
 * response.
 */
package com.galravo.module_list.module_orderShow.result;

import com.galravo.module_base.result.BaseResult;

/**
 * 删除订单Service返回结果
 *
 */
public class AiOrderDeleteResult extends BaseResult {
    @Override
    protected void parseFields() {
    }
}
