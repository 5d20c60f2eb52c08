/*
 * Hands out an ApiService proxy, built on each call from the Retrofit that RetrofitClient.INSTANCE
 * returns.
 */
package com.galravo.insurance.http.api;

import com.galreza.http.factory.RetrofitClient;

public class ApiServiceUtils {
    public static ApiService getApiService() {
        return RetrofitClient.INSTANCE.getRetrofit().create(ApiService.class);
    }
}
