/*
 * Callbacks for a classification request: a success flag, or a bare error signal.
 */
package com.galravo.module_base.mnn;

public interface IRemoteClassifierListener {
    void onResult(boolean success);
    void onError();
}
