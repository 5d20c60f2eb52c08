package com.galravo.module_list.module_orderShow.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 查询订单数量通用回调接口
 *
 */
public interface IAiOrderListCountQueryListener extends INorvaRenListener {
	// 查询成功，并回传各个菜单订单数量
	void onSuccess(int wait2RecordCount,int wait2AuditCount,int rejectedCount,int completedCount,int cancelledCount,int wait2UploadCount);

	// 用户会话过期，请求登录过期
	void onLoginTimeout();
}
