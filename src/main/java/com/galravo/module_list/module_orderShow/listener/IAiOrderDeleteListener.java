package com.galravo.module_list.module_orderShow.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 删除订单通用回调接口
 *
 */
public interface IAiOrderDeleteListener extends INorvaRenListener {
	// 删除订单成功
	void onSuccess();

	// 用户会话过期，请求登录过期
	void onLoginTimeout();
}
