/*
 * Declares two calls of the paper new-order service: creating an order from an order JSON string
 * and fetching the profession list.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.service;

import com.galravo.module_createorder.module_orderCreatePaper.newOrder.result.PaperNewAiOrderCreateResult;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.result.ProfessionListResult;

public interface IPaperNewOrderCreateService {
    PaperNewAiOrderCreateResult createPaperNewAiOrder(String orderJson);

    ProfessionListResult getProfessionList();
}
