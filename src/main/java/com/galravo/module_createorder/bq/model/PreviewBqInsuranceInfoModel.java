/*
 * Creates an order by posting the given request body to the shared API service's addQuota call,
 * returning an RxJava Observable of the ResBean-wrapped order result for the caller to subscribe
 * to.
 */
package com.galravo.module_createorder.bq.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_createorder.qrcode.entity.QrCreateOrderBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class PreviewBqInsuranceInfoModel implements IBaseModel {

    /**
     * 生成订单
     */
    public Observable<ResBean<QrCreateOrderBean>> addQuota(RequestBody body) {
        return ApiServiceUtils.getApiService().addQuota(body);
    }
}
