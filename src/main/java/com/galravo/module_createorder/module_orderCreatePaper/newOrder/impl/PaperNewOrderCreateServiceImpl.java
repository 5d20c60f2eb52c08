/*
 * Makes the two HTTP calls for paper orders against baseUrl. Creating an order posts the caller's
 * JSON to "order/hand/add". The profession list posts an empty body to "system/profession/list".
 * Each response string is parsed by JsonParser.json2Result into a new result object of the
 * matching type.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.impl;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.result.PaperNewAiOrderCreateResult;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.result.ProfessionListResult;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.service.IPaperNewOrderCreateService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description 创建纸面证明订单相关的接口
 */
public class PaperNewOrderCreateServiceImpl extends BaseServiceImpl implements IPaperNewOrderCreateService {
    public PaperNewOrderCreateServiceImpl(Context context) {
        super(context);
    }

    @Override
    public PaperNewAiOrderCreateResult createPaperNewAiOrder(String jsonBodyString) {
        try {
            // Parsing and re-serialising checks that the body is valid JSON before any request is
            // made. A JSONException returns null, which the helper reports as message 4.
            JSONObject reqObj = new JSONObject(jsonBodyString);
            String responseData = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/hand/add", reqObj.toString());
            return JsonParser.json2Result(new PaperNewAiOrderCreateResult(), responseData);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public ProfessionListResult getProfessionList() {
        // This endpoint takes no parameters, so the request body is the empty string.
        String responseData = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "system/profession/list", "");
        return JsonParser.json2Result(new ProfessionListResult(), responseData);
    }
}
