/*
 * Parses a product list response. Only on code 0 does it read totalCount and map each
 * productInfoList entry to an InsuranceProduct.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.result;

import com.galravo.module_base.result.BaseResult;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InsuranceProductListQueryResult extends BaseResult {

    private int totalCount;

    /**
     * Final and created empty, so a result with a non-zero code exposes an empty list and a
     * totalCount of 0.
     */
    private final List<InsuranceProduct> productList = new ArrayList<>();

    @Override
    protected void parseFields() {


        if (code == 0L) {
            JSONObject result=json.optJSONObject("result");
            totalCount = result.optInt("totalCount");
            JSONArray productInfoObject = result.optJSONArray("productInfoList");
            // Each entry supplies productCode, productType, productName and productTypeName; the
            // opt getters give an empty string or 0 for a missing key.
            for (int i=0;i<productInfoObject.length();i++) {
                productList.add(new InsuranceProduct().setProductCode(productInfoObject.optJSONObject(i).optString("productCode"))
                .setProductType(productInfoObject.optJSONObject(i).optInt("productType"))
                .setProductName(productInfoObject.optJSONObject(i).optString("productName"))
                .setProductTypeName(productInfoObject.optJSONObject(i).optString("productTypeName")));
            }
        }
    }

    public List<InsuranceProduct> getProductList() {
        return productList;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
