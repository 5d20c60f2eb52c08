package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class RemoteGetSignResult extends BaseResult {
    private String imgUrl;

    @Override
    protected void parseFields() throws JSONException {
        // result is the image URL string itself, not an object; getString throws if it is missing.
        if (code == 0) {
            imgUrl = json.getString("result");
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
