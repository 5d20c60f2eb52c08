/*
 * Thin wrapper over the shared API service: each method forwards a prepared JSON RequestBody and
 * returns the Observable as given, leaving subscription, threading and error handling to the
 * presenter.
 */
package com.galravo.module_createorder.qrcode.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_createorder.qrcode.entity.QrCreateOrderBean;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class QrCreateOrderModel implements IBaseModel {

    public Observable<ResBean<QrCreateOrderBean>> qrCreateOrder(RequestBody body) {
        return ApiServiceUtils.getApiService().qrCreateOrder(body);
    }

    public Observable<ResBean<QrOrderInfoBean>> qrOrderInfo(RequestBody body) {
        return ApiServiceUtils.getApiService().qrOrderInfo(body);
    }

    /**
     * Yields the raw body as a String because it may be Base64-encoded; the presenter decodes and
     * parses it itself.
     */
    public Observable<String> qrOrderInfoEncryption(RequestBody body) {
        return ApiServiceUtils.getApiService().qrOrderInfoEncryption(body);
    }
}
