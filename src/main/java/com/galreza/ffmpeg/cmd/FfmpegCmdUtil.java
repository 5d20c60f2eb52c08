package com.galreza.ffmpeg.cmd;

import com.galreza.ffmpeg.FfmpegEngine;

/**
 * 执行 ffmpeg 命令行（myffmpeg 库）。进度与失败原因由库回调 {@link #onProgress(int)}、
 * {@link #onFailed(String)}，转给 {@link #setListener(IMixProgressListener)} 设置的监听。
 */
public class FfmpegCmdUtil {
    private static volatile IMixProgressListener mixProgressListener;

    public static void setListener(IMixProgressListener listener) {
        mixProgressListener = listener;
    }

    /**
     * 同步执行，耗时，须在子线程调用
     *
     * @param cmdLen 参数个数
     * @param cmds   参数，第一个为 "ffmpeg"
     * @return 0 成功，其他为失败
     */
    public int exec(int cmdLen, String[] cmds) {
        return FfmpegEngine.exec(cmdLen, cmds);
    }

    /**
     * 库回调：已处理的数据量（KB）
     */
    public static void onProgress(int currentDurationKb) {
        IMixProgressListener listener = mixProgressListener;
        if (listener != null) {
            listener.onProgress(currentDurationKb);
        }
    }

    /**
     * 库回调：失败原因
     */
    public static void onFailed(String reason) {
        IMixProgressListener listener = mixProgressListener;
        if (listener != null) {
            listener.onFailed(reason);
        }
    }
}
