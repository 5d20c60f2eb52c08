package com.galravo.module_list.module_orderShow.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_list.module_orderShow.entity.AiOrderRejectedDetail;

import java.util.List;

/**
 * 查询订单驳回详情通用回调接口
 *
 */
public interface IAiOrderRejectedDetailQueryListener extends INorvaRenListener {
	// 驳回详情查询成功，并回传详情结果
	void onSuccess(boolean allPhaseRejected, boolean correctionStatus, List<AiOrderRejectedDetail> rejectedDetailList);

	// 用户会话过期，请求登录过期
	void onLoginTimeout();
}
