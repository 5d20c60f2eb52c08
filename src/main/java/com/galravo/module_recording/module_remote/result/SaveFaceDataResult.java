/*
 * Result for a save-face-data call; it exposes no fields of its own.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

public class SaveFaceDataResult extends BaseResult {
    @Override
    protected void parseFields() {
        if(code == 0){
            json.optJSONObject("result");
        }
    }
}
