/*
 * Result for entering a room; parseFields reads no extra fields.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

public class EnterRoomSuccessResult extends BaseResult {
    @Override
    protected void parseFields() {
    }
}
