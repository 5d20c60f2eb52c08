package com.galravo.module_list.module_orderShow.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 查询订单详情通用回调接口
 *
 */
public interface IAiOrderDetailQueryListener extends INorvaRenListener {
	// 订单查询成功，并回传订单详情字符串
	void onSuccess(String result);

	// 用户会话过期，请求登录过期
	void onLoginTimeout();
}
