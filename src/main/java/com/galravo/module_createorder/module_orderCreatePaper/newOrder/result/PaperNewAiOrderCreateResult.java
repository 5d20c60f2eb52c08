/*
 * Reads the order-creation response. Only a code of 0 is examined: a missing "result" object turns
 * the code into 101, so the helper reports a failure instead of success. Otherwise, existed is
 * true only when "exist" is exactly the string "1", and the order is built from the whole "result"
 * object.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.result;

import android.text.TextUtils;

import com.galravo.module_base.entity.Order;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONObject;

public class PaperNewAiOrderCreateResult extends BaseResult {
    private boolean existed;
    private Order order;

    @Override
    protected void parseFields() {
        if (0 == this.code) {
            JSONObject root = json.optJSONObject("result");
            if (root == null) {
                setCode(101L);
            } else {
                // optString gives "" for a missing key, so a missing or "0" value both produce
                // false.
                existed = TextUtils.equals("1", root.optString("exist"));
                order = Order.json2Order(root.toString());
            }
        }
    }

    public Order getOrder() {
        return order;
    }

    public boolean isExisted() {
        return existed;
    }
}
