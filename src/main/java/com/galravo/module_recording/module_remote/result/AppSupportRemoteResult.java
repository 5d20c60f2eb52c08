/*
 * Reads the supportRemote int and username from the result object when the code is 0; otherwise
 * they keep their defaults of 0 and null.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSupportRemoteResult extends BaseResult {
    private int supportRemote;
    private String username;

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            JSONObject resultJson = json.getJSONObject("result");
            // getInt and getString throw JSONException if a key is absent, unlike the opt reads
            // used in other results.
            supportRemote = resultJson.getInt("supportRemote");
            username = resultJson.getString("username");
        }
    }

    public int getSupportRemote() {
        return supportRemote;
    }

    public String getUsername() {
        return username;
    }
}
