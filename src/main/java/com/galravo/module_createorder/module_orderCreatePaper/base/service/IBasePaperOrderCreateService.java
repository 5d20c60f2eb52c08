/*
 * Backend contract with a single paged product list query that takes page size, page number,
 * product type, insure type and a risk flag.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.service;

import com.galravo.module_createorder.module_orderCreatePaper.base.result.InsuranceProductListQueryResult;

public interface IBasePaperOrderCreateService {

    InsuranceProductListQueryResult queryInsuranceProductList(int perPage, int page, int productType,int insureType,int isDontContainOldMan);

}
