/*
 * Sends the QR-code order requests over HTTP and parses each response into a result object. Every
 * method builds or passes a JSON body, posts it with postJsonRequestWithVersion to a path under
 * baseUrl, and converts the reply with JsonParser. Any exception is logged and turned into a null
 * return, which the helpers treat as a failed request.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.impl;

import android.content.Context;

import com.galravo.base.log.CLog;
import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_createorder.module_orderCreateQrCode.result.QrCodeOrderInfoQueryResult;
import com.galravo.module_createorder.module_orderCreateQrCode.result.QrcodeAiOrderCreateResult;
import com.galravo.module_createorder.module_orderCreateQrCode.service.IQrCodeOrderCreateService;
import com.galravo.module_launcher.app.MainApplication;

import org.json.JSONObject;

public class QrCodeOrderCreateServiceImpl extends BaseServiceImpl implements IQrCodeOrderCreateService {
    public QrCodeOrderCreateServiceImpl(Context context) {
        super(context);
    }

    @Override
    public QrcodeAiOrderCreateResult createQrCodeAiOrder(String requestData) {
        try {
            // Parsing first means malformed request data throws here and yields null before any
            // network call.
            JSONObject jsonObject = new JSONObject(requestData);

            HttpUtils httpUtils = new HttpUtils(context);
            // The body sent is the re-serialized object rather than the caller's string, so its
            // whitespace may differ.
            String response = httpUtils.postJsonRequestWithVersion(baseUrl + "order/add", jsonObject.toString());

            return JsonParser.json2Result(new QrcodeAiOrderCreateResult(), response);
        } catch (Exception e) {
            CLog.e("createQrCodeAiOrder", "error :" + e.getMessage());
            return null;
        }
    }

    @Override
    public QrCodeOrderInfoQueryResult queryQrCodeOrderInfo(String requestData) {
        try {
            HttpUtils httpUtils = new HttpUtils(context);
            // Input type 6 in the global config selects the v2 path; the request string is sent
            // unparsed, so its validity is left to the server.
            String response = httpUtils.postJsonRequestWithVersion(baseUrl + (MainApplication.getGlobalConfig().getCustomInputInformationType() == 6 ? "order/or/code/v2" :
                    "order/or/code"), requestData);

            return JsonParser.json2Result(new QrCodeOrderInfoQueryResult(), response);
        } catch (Exception e) {
            CLog.e("queryQrCodeOrderInfo", "error :" + e.getMessage());
            return null;
        }
    }

    @Override
    public QrCodeOrderInfoQueryResult queryElectricOrderInfo(String data) {
        // Created outside the try, but each put that can throw sits inside it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("data", data);
            // orderSource is fixed at 6 for electric queries.
            jsonObject.put("orderSource", 6);

            String requestJson = jsonObject.toString();
            HttpUtils httpUtils = new HttpUtils(context);
            // Unlike queryQrCodeOrderInfo, this ignores the configured input type and always posts
            // to order/or/code.
            String response = httpUtils.postJsonRequestWithVersion(baseUrl + "order/or/code", requestJson);

            return JsonParser.json2Result(new QrCodeOrderInfoQueryResult(), response);
        } catch (Exception e) {
            CLog.e("queryElectricOrderInfo", "error :" + e.getMessage());
            return null;
        }
    }

    @Override
    public QrCodeOrderInfoQueryResult queryElectricBqOrderInfo(String data, String rescueType) {

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("data", data);
            // With org.json, putting a null rescueType removes the key, so the body then holds
            // only data and orderSource.
            jsonObject.put("rescueType", rescueType);
            jsonObject.put("orderSource", 6);

            String requestJson = jsonObject.toString();
            HttpUtils httpUtils = new HttpUtils(context);
            // Same endpoint as the plain electric query; the bodies differ only by rescueType.
            String response = httpUtils.postJsonRequestWithVersion(baseUrl + "order/or/code", requestJson);

            return JsonParser.json2Result(new QrCodeOrderInfoQueryResult(), response);
        } catch (Exception e) {
            CLog.e("queryElectricBqOrderInfo", "error :" + e.getMessage());
            return null;
        }
    }
}
