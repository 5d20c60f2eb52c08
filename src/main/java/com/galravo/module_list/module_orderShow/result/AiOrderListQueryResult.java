/*
 * Reads one page of orders and the overall total from a list query response.
 */
package com.galravo.module_list.module_orderShow.result;

import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单批量查询Service返回结果
 *
 */
public class AiOrderListQueryResult extends BaseResult {

	// 订单列表总数
	private int totalCount;

    // 订单列表
	private final List<Order> orderList = new ArrayList<>();

	@Override
	protected void parseFields() {
		// Only when code is 0, each element of result.orderList is turned back into a string and
		// converted by Order.json2Order, keeping the response order. totalCount defaults to 0 if
		// the key is absent.
		if (code == 0) {
			JSONObject resultJson = json.optJSONObject("result");
			// 订单列表总数
			totalCount = resultJson.optInt("totalCount");
			// 订单列表
			JSONArray orderListJsonArray = resultJson.optJSONArray("orderList");
			for (int i = 0; i < orderListJsonArray.length(); i++) {
				orderList.add(Order.json2Order(orderListJsonArray.optJSONObject(i).toString()));
			}
		}
	}

    /**
     * 获取订单列表
     * @return
     */
    public List<Order> getOrderList() {
        // Returns the internal list itself, not a copy.
        return orderList;
    }

	/**
	 * 获取订单列表总数
	 * @return
	 */
	public int getTotalCount() {
		return totalCount;
	}
}
