/*
 * Fetches a quote's details by posting the given request body through the shared API service,
 * returning an RxJava Observable of the ResBean-wrapped result for the caller to subscribe to.
 */
package com.galravo.module_createorder.bq.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_createorder.bq.entity.QuotaDetailBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class PaperBqModel implements IBaseModel {

    /**
     * 获取报价详情
     */
    public Observable<ResBean<QuotaDetailBean>> quotaDetail(RequestBody body) {
        return ApiServiceUtils.getApiService().quotaDetail(body);
    }

}
