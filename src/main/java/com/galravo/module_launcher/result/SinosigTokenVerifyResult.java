/*
 * Reads the agent number out of a token-verify reply.
 */
package com.galravo.module_launcher.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class SinosigTokenVerifyResult extends BaseResult {


    private String success;
    private String agentNo;

    @Override
    protected void parseFields() throws JSONException {
        // Only a reply with code 0 is read; on any other code agentNo stays null and getAgentNo
        // returns null.
        if(0 == code){
            agentNo = json.getJSONObject("result").getString("agentNo");
        }
    }

    public String getAgentNo() {
        return agentNo;
    }
}
