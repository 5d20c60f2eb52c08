package com.galravo.module_list.module_orderShow.listener;

import com.galravo.base.listener.INorvaRenListener;

/**
 * 订单提交通用回调接口
 *
 */
public interface IAiOrderSubmitListener extends INorvaRenListener {
	// 订单提交成功
	void onSuccess();

	// 用户会话过期，请求登录过期
	void onLoginTimeout();

	// 订单json文件丢失
	void onJsonTxtMissed();

	// 订单已经存在
	void onOrderInformationExisted();

	// 获取oss路径失败
	void onOssPathNotAvailable();

}
