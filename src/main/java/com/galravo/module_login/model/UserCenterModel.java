/*
 * User-center model with one call, accountUnbind, which forwards a request body to the API service
 * and returns its Observable unchanged.
 */
package com.galravo.module_login.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_login.entity.AccountUnbindBean;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.RequestBody;

public class UserCenterModel implements IBaseModel {
    public Observable<ResBean<AccountUnbindBean>> accountUnbind(RequestBody body) {
        return ApiServiceUtils.getApiService().accountUnbind(body);
    }
}
