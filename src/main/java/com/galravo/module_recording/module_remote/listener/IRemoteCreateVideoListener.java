package com.galravo.module_recording.module_remote.listener;

/**
 * Unlike the others here it does not extend INorvaRenListener; onCreateFail is its only failure
 * path.
 */
public interface IRemoteCreateVideoListener {
    void onCreateStart();
    void onCreateProgress(int progress);
    void onCreateSuccess();
    void onCreateFail();
}
