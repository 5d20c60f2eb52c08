/*
 * Callback for a batch order query that carries only the order list, plus an onStart hook.
 */
package com.galravo.module_list.module_orderShow.listener;

import com.galravo.module_base.entity.Order;

import java.util.List;

/**
 * 订单批量查询通用回调接口
 *
 */
public interface IAiOrderListQueryInFileListener{
	// 订单批量查询成功，并回传订单列表
	void onSuccess( List<Order> aiOrderList);
	void onStart();
}
