/*
 * Reports speech synthesis progress as an int, then completion when it finishes.
 */
package com.galravo.module_recording.module_remote.listener;

import com.galravo.base.listener.INorvaRenListener;

public interface ITextToSpeechListener extends INorvaRenListener {
    void onProgress(int progress);
    void onCompletion();
}
