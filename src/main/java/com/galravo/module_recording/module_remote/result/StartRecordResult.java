/*
 * Records whether recording was started from the app by reading source from the result object when
 * the code is 0.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class StartRecordResult extends BaseResult {
    private boolean comeFromApp;

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // A source of 1 gives true; any other value, or an absent source read as 0, gives
            // false.
            comeFromApp = 1 == json.getJSONObject("result").optInt("source");
        }
    }

    public boolean isComeFromApp() {
        return comeFromApp;
    }
}
