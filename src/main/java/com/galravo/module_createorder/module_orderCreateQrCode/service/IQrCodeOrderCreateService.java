/*
 * Contract for the service calls behind scanned-code orders. Three queries return a
 * QrCodeOrderInfoQueryResult, one of them taking a policy number and a type, and
 * createQrCodeAiOrder turns code content into an order result.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.service;

import com.galravo.module_createorder.module_orderCreateQrCode.result.QrCodeOrderInfoQueryResult;
import com.galravo.module_createorder.module_orderCreateQrCode.result.QrcodeAiOrderCreateResult;

/**
 * 二维码数据处理接口
 * <p>
 */
public interface IQrCodeOrderCreateService {

    QrCodeOrderInfoQueryResult queryElectricOrderInfo(String data);

	/**
	 *
	 * @param data 待查询的二维码内容。
	 * @return 二维码内容的查询结果。
	 */
	QrCodeOrderInfoQueryResult queryQrCodeOrderInfo(String data);

	/*
	*
	* 电子保全 二维码
	* */
	QrCodeOrderInfoQueryResult queryElectricBqOrderInfo(String policyNumber, String ecType);

	/**
	 * @param qrCodeContent 待处理的二维码内容
	 * @return AI二维码的订单的查询结果。
	 */
	QrcodeAiOrderCreateResult createQrCodeAiOrder(String qrCodeContent);
}
