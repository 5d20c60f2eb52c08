package com.galreza.ffmpeg.cmd;

/**
 * ffmpeg 命令执行进度（在执行命令的线程）
 */
public interface IMixProgressListener {
    /**
     * @param currentDurationKb 已处理的输入数据量（KB）
     */
    void onProgress(int currentDurationKb);

    void onFailed(String reason);
}
