/*
 * Model for the activation and password-reset screen. Each method forwards its argument to the
 * matching call on the API service from ApiServiceUtils and returns the Observable unchanged.
 * ResetpasswordPresenter is the caller: it builds the request bodies and subscribes through
 * HttpReqHelper.
 */
package com.galravo.module_login.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_login.entity.AccountActivationBean;
import com.galravo.module_login.entity.ResetPasswordBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class ResetpasswordModel implements IBaseModel {
    public Observable<ResBean<AccountActivationBean>> accountActivation(RequestBody body) {
        return ApiServiceUtils.getApiService().accountActivation(body);
    }

    public Observable<ResBean<ResetPasswordBean>> resetPassword(RequestBody body) {
        return ApiServiceUtils.getApiService().resetPassword(body);
    }

    public Observable<ResBean<FormBean>> getForm(Map<String, String> params) {
        return ApiServiceUtils.getApiService().getForm(params);
    }

    /**
     * The response data is typed as Object, so callers only learn whether the request succeeded.
     */
    public Observable<ResBean<Object>> getVerificationCode(RequestBody body) {
        return ApiServiceUtils.getApiService().getVerificationCode(body);
    }


}
