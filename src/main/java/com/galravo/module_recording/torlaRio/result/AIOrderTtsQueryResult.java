/*
 * Copies the "result" field of a response as a string, but only when code is 0. Otherwise
 * aiOrderTtsInfo stays null.
 */
package com.galravo.module_recording.torlaRio.result;

import com.galravo.module_base.result.BaseResult;

public class AIOrderTtsQueryResult extends BaseResult {

    private String aiOrderTtsInfo;

    @Override
    protected void parseFields() {
        if (code == 0) {
            aiOrderTtsInfo = json.optString("result");
        }
    }

    public String getAiOrderTtsInfo() {
        return aiOrderTtsInfo;
    }
}
