/*
 * Builds a JSON body holding an order record id and a cover flag, posts it with HttpUtils to the
 * order/add/confirm endpoint under baseUrl, and parses the reply into an
 * AiOrderCoverOrCancelCreateResult.
 */
package com.galravo.module_createorder.module_orderCreateBase.impl;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_createorder.module_orderCreateBase.result.AiOrderCoverOrCancelCreateResult;
import com.galravo.module_createorder.module_orderCreateBase.service.IOrderCreateBaseService;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCreateBaseServiceImpl extends BaseServiceImpl implements IOrderCreateBaseService {

    public OrderCreateBaseServiceImpl(Context context) {
        super(context);
    }

    @Override
    public AiOrderCoverOrCancelCreateResult coverOrCancelCreateAiOrder(long orderRecordId, int cover) {
        AiOrderCoverOrCancelCreateResult result = new AiOrderCoverOrCancelCreateResult();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("orderRecordId", orderRecordId);
            jsonObject.put("cover", cover);

            // The post goes through postJsonRequestWithVersion, and JsonParser fills the reply
            // string into the fresh result object created above.
            String json = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "order/add/confirm", jsonObject.toString());
            result = (AiOrderCoverOrCancelCreateResult) JsonParser.json2Result(result, json);
        } catch (JSONException e) {
            // A JSONException while building the body or parsing the reply returns null instead of
            // a result, so callers must check for null.
            return null;
        }

        return result;
    }
}
