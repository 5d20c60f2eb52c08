/*
 * Splash-screen model for token checks against the API service. tokenVerify posts a request body
 * and yields a SinosigToken, while checkToken sends a parameter map and gets untyped data back.
 */
package com.galravo.module_login.model;

import com.galreza.http.bean.ResBean;
import com.galravo.base.mvp.IBaseModel;
import com.galravo.insurance.adaptationlayer.entity.SinosigToken;
import com.galravo.insurance.http.api.ApiServiceUtils;

import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import okhttp3.RequestBody;

public class SplashModel implements IBaseModel {
    public Observable<ResBean<SinosigToken>> tokenVerify(RequestBody body) {
        return ApiServiceUtils.getApiService().tokenVerify(body);
    }

    public Observable<ResBean<Object>> checkToken(Map<String, String> params) {
        return ApiServiceUtils.getApiService().checkToken(params);
    }
}
