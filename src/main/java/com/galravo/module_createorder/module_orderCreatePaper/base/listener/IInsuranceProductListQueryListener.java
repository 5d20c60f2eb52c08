/*
 * Callbacks for the product list query: onSuccess receives the reported total count and the
 * products parsed from one page, and onLoginTimeout takes no arguments.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.List;

public interface IInsuranceProductListQueryListener extends INorvaRenListener {

    void onLoginTimeout();

    void onSuccess(int totalCount, List<InsuranceProduct> productList);
}
