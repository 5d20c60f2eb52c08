/*
 * Wraps the API service's productSelect call as an Observable of a response with an untyped
 * payload, which the presenter runs through HttpReqHelper.
 */
package com.galravo.module_createorder.product.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;

import io.reactivex.rxjava3.core.Observable;

public class ProductSelectModel implements IBaseModel {
    public Observable<ResBean<Object>> productSelect() {
        return ApiServiceUtils.getApiService().productSelect();
    }
}
