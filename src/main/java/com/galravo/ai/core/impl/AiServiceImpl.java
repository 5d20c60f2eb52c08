/*
 * Builds signed POST requests for two model-service endpoints and delegates file downloads. Each
 * query puts fixed and device fields into a header JSON and the request parameters into a body
 * JSON. AiUtil sorts and flattens both, and that string is signed with HMAC-SHA1 keyed by the
 * client security code. The signature is added as header "s", the request is posted through
 * AiHttpUtils, and the reply is parsed into a typed result. Every call blocks on the network.
 */
package com.galravo.ai.core.impl;

import android.content.Context;

import com.galravo.ai.core.listener.IAiProgressListener;
import com.galravo.ai.core.result.AiModelListQueryResult;
import com.galravo.ai.core.result.AiServerSecurityCodeQueryResult;
import com.galravo.ai.core.service.IAiService;
import com.galravo.ai.util.AiHMacSHA1Util;
import com.galravo.ai.util.AiHttpUtils;
import com.galravo.cv.util.JsonParser;
import com.galravo.ai.util.AiUtil;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description: 模型管理远程服务
 */
public class AiServiceImpl implements IAiService {
    /**
     * Each endpoint appends its own path suffix to this base.
     */
    private static String URL_BASE = "https://api.example/ai-model/";

    private final Context mContext;

    public AiServiceImpl(Context context) {
        mContext = context;
    }

    @Override
    public AiModelListQueryResult queryAiModelList(String clientSecurityCode, String serverSecurityCode, String modelVersion) {
        // The base object is sent as HTTP request headers by AiHttpUtils.configHttpHeader, and the
        // body object is written as the request body.
        JSONObject jsonObjectBase = new JSONObject();
        JSONObject jsonObjectBody = new JSONObject();
        try {
            //2.设置jsonBody
            jsonObjectBody.put("ssc", serverSecurityCode);
            jsonObjectBody.put("sv", modelVersion);
            //2.设置jsonHeader
            jsonObjectBase.put("Content-Type", "application/json");
            jsonObjectBase.put("os", 1);
            jsonObjectBase.put("pn", AiUtil.getPackageName(mContext));
            jsonObjectBase.put("sh", AiUtil.generateSHA1(mContext));
            // rsd changes on every call, so the signed string and therefore the signature differ
            // per request.
            jsonObjectBase.put("rsd", System.currentTimeMillis());
            jsonObjectBase.put("di", AiUtil.getDeviceUniqueIdentifier());
            jsonObjectBase.put("csc", clientSecurityCode);
            // The signature covers every header field put so far plus the body fields; "s" is
            // added only afterwards, so it is not part of its own input, and any field added after
            // this point would be sent unsigned.
            String str1 = AiUtil.sortJsonByKey(jsonObjectBase.toString(), jsonObjectBody.toString());
            String str2 = AiUtil.getValueFromJsonObject(str1);
            String sign = AiHMacSHA1Util.generateSignature(str2, clientSecurityCode);
            jsonObjectBase.put("s", sign);
            String result = new AiHttpUtils(mContext).postJsonRequestWithVersion(URL_BASE + "m/d", jsonObjectBase.toString(), jsonObjectBody.toString());
            return (AiModelListQueryResult) JsonParser.json2Result(new AiModelListQueryResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public AiServerSecurityCodeQueryResult queryAiServerSecurityCodeQuery(String clientSecurityCode) {
        //1.新建jsonHeader，jsonBody
        JSONObject jsonObjectBase = new JSONObject();
        // The body stays empty for this endpoint, so only the header fields feed the signature.
        JSONObject jsonObjectBody = new JSONObject();
        try {
            //2.设置jsonHeader
            jsonObjectBase.put("Content-Type", "application/json");
            jsonObjectBase.put("os", 1);
            jsonObjectBase.put("pn", AiUtil.getPackageName(mContext));
            jsonObjectBase.put("sh", AiUtil.generateSHA1(mContext));
            jsonObjectBase.put("rsd", System.currentTimeMillis());
            jsonObjectBase.put("di", AiUtil.getDeviceUniqueIdentifier());
            jsonObjectBase.put("csc", clientSecurityCode);
            String str1 = AiUtil.sortJsonByKey(jsonObjectBase.toString(), jsonObjectBody.toString());
            String str2 = AiUtil.getValueFromJsonObject(str1);
            String sign = AiHMacSHA1Util.generateSignature(str2, clientSecurityCode);
            jsonObjectBase.put("s", sign);
            // Same header fields and signing as queryAiModelList, posted to the "m/v" path with an
            // empty body.
            String result = new AiHttpUtils(mContext).postJsonRequestWithVersion(URL_BASE + "m/v", jsonObjectBase.toString(), jsonObjectBody.toString());
            return (AiServerSecurityCodeQueryResult) JsonParser.json2Result(new AiServerSecurityCodeQueryResult(), result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean downloadAiModelFile(File targetFile, String fileUrl, IAiProgressListener fileDownloadProgressListener) {
        // Returns true only when the server answered HTTP 200 and the whole stream was written to
        // targetFile.
        return new AiHttpUtils(mContext).downloadFile(targetFile, fileUrl, fileDownloadProgressListener);
    }
}
