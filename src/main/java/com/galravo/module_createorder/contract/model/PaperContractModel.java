/*
 * Model layer for the paper input echo call: it forwards a prepared request body to the shared API
 * service and returns the call as an RxJava Observable.
 */
package com.galravo.module_createorder.contract.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

/**
 * description 纸质件提交信息
 */
public class PaperContractModel implements IBaseModel {


    /**
     * The body is passed through unchanged; handling of the ResBean result and errors is left to
     * the subscriber.
     */
    public Observable<ResBean<PaperOrderInfoBean>> paperInputDataEcho(RequestBody requestBody) {
        return ApiServiceUtils.getApiService().paperInputDataEcho(requestBody);
    }

}
