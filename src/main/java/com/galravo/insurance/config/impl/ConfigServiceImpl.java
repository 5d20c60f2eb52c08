/*
 * Fetches global configuration switches by sending the requested keys as a Gson-serialized JSON
 * array to baseUrl plus "switch/list". The response is parsed into a new ConfigResult through the
 * module_base JsonParser.
 */
package com.galravo.insurance.config.impl;

import android.content.Context;

import com.galravo.base.util.GsonUtils;
import com.galravo.insurance.config.result.ConfigResult;
import com.galravo.insurance.config.service.IConfigService;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;

import java.util.List;

public class ConfigServiceImpl extends BaseServiceImpl implements IConfigService {

    public ConfigServiceImpl(Context context) {
        super(context);
    }

    @Override
    public ConfigResult getAppGlobalConfig(List<String> keys) {
        String jsonStr = GsonUtils.getInstance().toJson(keys);
        HttpUtils httpUtils = new HttpUtils(context);
        // The response string goes straight to the parser, which decides how an empty or malformed
        // body is handled.
        String response = httpUtils.postJsonRequestWithVersion(baseUrl + "switch/list", jsonStr);
        return JsonParser.json2Result(new ConfigResult(), response);
    }
}
