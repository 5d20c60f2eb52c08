/*
 * Callback that receives a Video from a successful query, or a notice that the login timed out.
 */
package com.galravo.module_recording.torlaRio.listener;

import com.galravo.base.listener.INorvaRenListener;
import com.galravo.module_base.entity.Video;

public interface IAiOrderInsuranceClauseQueryListener extends INorvaRenListener {

    void onSuccess(Video video);

    void onLoginTimeout();
}
