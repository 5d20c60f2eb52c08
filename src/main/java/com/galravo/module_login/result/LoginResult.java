/*
 * Turns a login response into a session token and a SalesmanInfo profile, filled by parseFields
 * only when the inherited code is 0; for any other code the token stays null and the profile keeps
 * its defaults.
 */
package com.galravo.module_login.result;

import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResult extends BaseResult {

    private String token;
    /**
     * Final and created up front, so getSalesmanInfo never returns null, even after a failed
     * login.
     */
    private final SalesmanInfo salesmanInfo = new SalesmanInfo();

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject throws JSONException when "result" is absent, while optString and
            // optInt below fall back to "" and 0 for missing keys; setChannel and
            // setMarketingChannel both receive the "marketingChannel" value.
            JSONObject result = json.getJSONObject("result");
            token = result.optString("token");

            salesmanInfo.setName(result.optString("name"))
                    .setUsr(result.optString("employeeId"))
                    .setChannel(result.optString("marketingChannel"))
                    .setOrganization(result.optString("directlyAgencyName"))
                    .setIdType(result.optString("idCardType"))
                    .setReset(result.optInt("reset"))
                    .setIdNum(result.optString("idCardNo"))
                    .setSubBranchName(result.optString("subBranchName"))
                    .setLicensed(result.optString("licensed"))
                    .setMarketingChannel(result.optString("marketingChannel"));
        }
    }

    public SalesmanInfo getSalesmanInfo() {
        return salesmanInfo;
    }

    public String getToken() {
        return token;
    }
}
