/*
 * Declares the callback the presenter calls with the product copy built when a row is tapped.
 */
package com.galravo.module_createorder.product.view;

import com.galravo.base.mvp.IBaseView;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;

public interface IProductSelectView extends IBaseView {
    /**
     * 点击item回调
     *
     * @param product item数据
     */
    void onProductClick(InsuranceProduct product);
}
