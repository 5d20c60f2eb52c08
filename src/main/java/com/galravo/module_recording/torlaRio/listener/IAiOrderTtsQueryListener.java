/*
 * Callback that receives the raw JSON string from a successful query.
 */
package com.galravo.module_recording.torlaRio.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface IAiOrderTtsQueryListener extends INorvaRenListener {

    void onSuccess(String json);
}
