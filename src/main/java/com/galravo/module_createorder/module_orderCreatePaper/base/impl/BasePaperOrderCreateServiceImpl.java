/*
 * Builds the JSON body for a paged product list request and posts it with HttpUtils to baseUrl
 * plus the endpoint path. It then parses the response into an InsuranceProductListQueryResult.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.impl;

import android.content.Context;

import com.galravo.module_base.impl.BaseServiceImpl;
import com.galravo.module_base.net.HttpUtils;
import com.galravo.module_base.util.JsonParser;
import com.galravo.module_createorder.module_orderCreatePaper.base.result.InsuranceProductListQueryResult;
import com.galravo.module_createorder.module_orderCreatePaper.base.service.IBasePaperOrderCreateService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc 基础数据提供
 */
public class BasePaperOrderCreateServiceImpl extends BaseServiceImpl implements IBasePaperOrderCreateService {

    public BasePaperOrderCreateServiceImpl(Context context) {
        super(context);
    }

    @Override
    public InsuranceProductListQueryResult queryInsuranceProductList(int perPage, int page, int productType,int insureType,int isDontContainOldMan) {
        JSONObject bodyJson = new JSONObject();

        try {
            bodyJson.put("perpage",perPage);
            bodyJson.put("page", page);
            bodyJson.put("productType", productType);
            bodyJson.put("insureType", insureType);
            // The isDontContainOldMan flag is sent under the key riskType.
            bodyJson.put("riskType", isDontContainOldMan);
            String response = new HttpUtils(context).postJsonRequestWithVersion(baseUrl + "product/hand/list/v2", bodyJson.toString());

            // JsonParser fills a new result object on each call.
            return JsonParser.json2Result(new InsuranceProductListQueryResult(), response);
        } catch (JSONException e) {
            return null;
        }
    }
}
