package com.galravo.module_list.module_orderShow.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Order;

import java.util.List;

/**
 * 订单批量查询通用回调接口
 *
 */
public interface IAiOrderListQueryListener extends INorvaRenListener {
	// 订单批量查询成功，并回传订单总数及订单列表
	void onSuccess(int totalCount, List<Order> aiOrderList);

	// 用户会话过期，请求登录过期
	void onLoginTimeout();
}
