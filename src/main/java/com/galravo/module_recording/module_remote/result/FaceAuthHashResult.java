/*
 * Holds envId and the face hash read from a face-auth reply, filled only when the code is 0.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceAuthHashResult extends BaseResult {
    private String envId;
    private String faceHash;

    @Override
    protected void parseFields() throws JSONException {
        if (code==0){
            JSONObject resultJson = json.getJSONObject("result");
            envId = resultJson.getString("envId");
            // The JSON key is hashCodeStr but the value is exposed through getFaceHash; a missing
            // key throws JSONException.
            faceHash = resultJson.getString("hashCodeStr");
        }
    }

    public String getEnvId() {
        return envId;
    }

    public String getFaceHash() {
        return faceHash;
    }
}
