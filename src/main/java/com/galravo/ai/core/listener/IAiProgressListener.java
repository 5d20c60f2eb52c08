/*
 * Receives download progress from AiHttpUtils.downloadFile as a whole percentage.
 */
package com.galravo.ai.core.listener;

public interface IAiProgressListener {
    void update(int progress);
}
