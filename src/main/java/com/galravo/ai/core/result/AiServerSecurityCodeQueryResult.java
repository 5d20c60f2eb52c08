/*
 * Parses a server-security-code reply, reading "ssc" from the "result" object only when code is 0.
 */
package com.galravo.ai.core.result;

import org.json.JSONException;

/**
 * description: 服务端码查询返回结果
 */
public class AiServerSecurityCodeQueryResult extends AiBaseResult {
    /**
     * Stays null whenever code is not 0.
     */
    private String serverSecurityCode;

    public AiServerSecurityCodeQueryResult() {
    }

    @Override
    protected void parseResult() throws JSONException {
        if (code == 0) {
            serverSecurityCode = jsonObject.getJSONObject("result").getString("ssc");
        }
    }

    public String getServerSecurityCode() {
        return serverSecurityCode;
    }
}
