/*
 * Base for block-upload progress callbacks. Subclasses receive an integer progress with a message
 * id, and a shared interrupted flag lets callers mark the task as stopped.
 */
package com.galravo.module_list.module_orderShow.upload.listener;

public abstract class IBlockFileUploadListener {
    protected boolean taskInterrupted;

    public abstract void onProgress(int progress, long msgId);

    public boolean isTaskInterrupted() {
        return taskInterrupted;
    }

    public void setTaskInterrupted(boolean taskInterrupted) {
        this.taskInterrupted = taskInterrupted;
    }
}
