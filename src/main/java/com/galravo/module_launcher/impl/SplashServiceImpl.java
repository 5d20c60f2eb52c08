/*
 * Sends the given source and token as a JSON body to the backend's sinosig/token/verify endpoint
 * and parses the reply into a SinosigTokenVerifyResult. The URL is built from the inherited
 * baseUrl, and the HTTP call uses the inherited context.
 */
package com.galravo.module_launcher.impl;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_launcher.result.SinosigTokenVerifyResult;
import com.galravo.module_launcher.service.ISplashService;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashServiceImpl extends BaseServiceImpl implements ISplashService {

    public SplashServiceImpl(Context context) {
        super(context);
    }

    @Override
    public SinosigTokenVerifyResult verify(String source, String token){
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams
                    .put("source", source)
                    .put("token", token);

            String url = baseUrl + "sinosig/token/verify";
            String json = new HttpUtils(context).postJsonRequestWithVersion(url, jsonParams.toString());
            return JsonParser.json2Result(new SinosigTokenVerifyResult(), json);
        } catch (JSONException e) {
            // Only a failure while building the JSON body lands here, and it returns null, so
            // callers must check for null before reading the result.
            return null;
        }
    }
}
