/*
 * Service contract that takes an order record id and an int cover flag and returns the parsed
 * confirm result.
 */
package com.galravo.module_createorder.module_orderCreateBase.service;

import com.galravo.module_createorder.module_orderCreateBase.result.AiOrderCoverOrCancelCreateResult;

public interface IOrderCreateBaseService {

    AiOrderCoverOrCancelCreateResult coverOrCancelCreateAiOrder(long orderRecordId, int cover);

}
