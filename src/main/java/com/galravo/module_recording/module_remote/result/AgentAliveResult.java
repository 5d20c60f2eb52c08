/*
 * Parses an agent-alive reply, reading the force flag from the result object only when the code is
 * 0.
 */
package com.galravo.module_recording.module_remote.result;

import com.galravo.module_base.result.BaseResult;

import org.json.JSONException;

public class AgentAliveResult extends BaseResult {
    private boolean force;

    @Override
    protected void parseFields() throws JSONException {
        if (code == 0) {
            // getJSONObject and getBoolean throw JSONException if result or force is missing; on a
            // nonzero code force stays false.
            force = json.getJSONObject("result").getBoolean("force");
        }
    }

    public boolean isForce() {
        return force;
    }
}
