/*
 * Login-screen model. Each method passes its argument straight to the matching call on the API
 * service from ApiServiceUtils. It returns that Observable unchanged, leaving subscription,
 * threading and error handling to the caller.
 */
package com.galravo.module_login.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.db.entity.FormBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.http.api.ApiServiceUtils;
import com.galravo.module_login.entity.LoginBean;
import com.galravo.module_login.entity.UpdateBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class LoginModel implements IBaseModel {

    public Observable<ResBean<LoginBean>> login(RequestBody body) {
        return ApiServiceUtils.getApiService().login(body);
    }

    /**
     * getForm takes a parameter map, unlike login and checkUpdate, which take a prepared
     * RequestBody.
     */
    public Observable<ResBean<FormBean>> getForm(Map<String, String> params) {
        return ApiServiceUtils.getApiService().getForm(params);
    }

    public Observable<ResBean<UpdateBean>> checkUpdate(RequestBody body) {
        return ApiServiceUtils.getApiService().checkUpdate(body);
    }


}
