/*
 * Merges a video file and an audio file into one output video with the ffmpeg engine on a pool
 * thread, and reports start, progress, success and failure to an IRemoteCreateVideoListener on the
 * main thread. Callers chain config, setParams and setListener, then call startCreate. The worker
 * posts numbered messages to RemoteCreateVideoHandler, whose handleMessage calls the matching
 * create method. Progress is estimated from kilobytes processed against the combined size of both
 * inputs. The progress listener is set through a static method on FfmpegCmdUtil and cleared after
 * every run.
 */
package com.galravo.module_recording.module_remote.helper;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galreza.ffmpeg.FfmpegEngine;
import com.galreza.ffmpeg.cmd.FfmpegCmdUtil;
import com.galreza.ffmpeg.cmd.IMixProgressListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_recording.module_remote.listener.IRemoteCreateVideoListener;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 将视频与音频合成为一个视频文件
 */
public class RemoteVideoCreateHelper {
    /**
     * May be null; each of the four create methods checks it, so a run without a listener still
     * completes without callbacks.
     */
    private IRemoteCreateVideoListener iRemoteCreateVideoListener;
    private String srcVideoPath;
    private String srcAudioPath;
    private String dstVideoPath;
    /**
     * One exec wrapper per helper instance, while the progress listener is set at class level
     * through FfmpegCmdUtil.setListener.
     */
    private final FfmpegCmdUtil ffmpegCmdUtil;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread even though the
     * merge runs on a pool thread.
     */
    private final RemoteCreateVideoHandler remoteCreateVideoHandler;

    static {
        // Runs once when the class is first initialized, so the engine is loaded before any
        // instance exists or exec is called.
        FfmpegEngine.load();
    }

    private RemoteVideoCreateHelper(Activity activity) {
        remoteCreateVideoHandler = new RemoteCreateVideoHandler(activity, this);
        ffmpegCmdUtil = new FfmpegCmdUtil();
    }

    /**
     * Must be called before startCreate, because the worker reads all three paths when it runs;
     * with a null path new File throws NullPointerException, which the catch turns into a failure
     * message.
     */
    public RemoteVideoCreateHelper setParams(String srcVideoPath, String srcAudioPath,
                                             String dstVideoPath) {
        this.srcVideoPath = srcVideoPath;
        this.srcAudioPath = srcAudioPath;
        this.dstVideoPath = dstVideoPath;
        return this;
    }

    public static RemoteVideoCreateHelper config(Activity activity) {
        return new RemoteVideoCreateHelper(activity);
    }

    public RemoteVideoCreateHelper setListener(IRemoteCreateVideoListener iRemoteCreateVideoListener) {
        this.iRemoteCreateVideoListener = iRemoteCreateVideoListener;
        return this;
    }

    private void createStart() {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateStart();
        }
    }

    private void createSuccess() {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateSuccess();
        }
    }

    private void createFail() {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateFail();
        }
    }

    private void createProgress(int percent) {
        if (iRemoteCreateVideoListener != null) {
            iRemoteCreateVideoListener.onCreateProgress(percent);
        }
    }


    /**
     * Returns at once; the whole merge runs on the shared thread pool and results arrive only
     * through the handler.
     */
    public void startCreate() {
        StThreadPoolUtil.getInstance().execute(() -> {
            try {
                // Posted first from the same thread and to the same handler, so onCreateStart is
                // delivered before any progress or result.
                remoteCreateVideoHandler.obtainMessage(1).sendToTarget();
                //文件总大小
                final int totalKb = (int) ((new File(srcAudioPath).length() + new File(srcVideoPath).length())
                        / 1024L);

                FfmpegCmdUtil.setListener(new IMixProgressListener() {
                    @Override
                    public void onFailed(String reason) {
                        Message msg = remoteCreateVideoHandler
                                .obtainMessage(3);
                        msg.obj = reason;
                        msg.sendToTarget();
                    }

                    @Override
                    public void onProgress(int currentDurationKb) {
                        // For example 2,560 of 10,240 KB gives 256,000 / 10,240 = 25 percent; a
                        // reported size above the total would give more than 100, so the value is
                        // capped.
                        int percent = (currentDurationKb * 100) / totalKb;
                        if (percent > 100) {
                            percent = 100;
                        }
                        CLog.e("文件总大小" + totalKb + "  已完成大小" + currentDurationKb
                                + " 进度为" + (percent) + "%");
                        remoteCreateVideoHandler
                                .obtainMessage(4, percent)
                                .sendToTarget();
                    }
                });

                // Copies the video stream without re-encoding, encodes the audio as AAC (the
                // -strict experimental flag permits that encoder), and writes the result to
                // dstVideoPath.
                String[] cmds = {"ffmpeg", "-i", srcVideoPath, "-i", srcAudioPath, "-c:v",
                        "copy", "-c:a", "aac", "-strict", "experimental", dstVideoPath};

                // A return value of 0 counts as success; any other value is logged with the code
                // and reported as a failure.
                int ret = ffmpegCmdUtil.exec(cmds.length, cmds);
                if (ret == 0) {
                    remoteCreateVideoHandler.obtainMessage(2).sendToTarget();
                } else {
                    AsyncLogger.Logging("视频有效性校验", "视频合成失败：" + ret);
                    Message msg = remoteCreateVideoHandler.obtainMessage(3);
                    msg.obj = "视频合成失败";
                    msg.sendToTarget();
                }
            } catch (Exception e) {
                CLog.e("Exception", e);
                Message msg = remoteCreateVideoHandler.obtainMessage(3);
                msg.obj = e.getMessage();
                msg.sendToTarget();
            } finally {
                // Clears the class-level listener after every run, success or not, so later ffmpeg
                // progress no longer reaches this run's handler and totalKb.
                FfmpegCmdUtil.setListener(null);
            }
        });
    }

    /**
     * Main-thread handler that turns worker messages 1 to 4 into start, success, fail and progress
     * calls on the helper.
     */
    protected static class RemoteCreateVideoHandler extends Handler {
        /**
         * Weak reference to the activity: once it is collected, handleMessage drops every message,
         * so no callbacks are delivered after that.
         */
        private final WeakReference<Context> reference;
        private final RemoteVideoCreateHelper mRemoteVideoCreateHelper;

        RemoteCreateVideoHandler(Context context, RemoteVideoCreateHelper mRemoteVideoCreateHelper) {
            super(Looper.getMainLooper());
            reference = new WeakReference<>(context);
            this.mRemoteVideoCreateHelper = mRemoteVideoCreateHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            Context mContext = reference.get();
            if (mContext == null) {
                return;
            }
            switch (msg.what) {
                case 1:
                    mRemoteVideoCreateHelper.createStart();
                    break;
                case 2:
                    mRemoteVideoCreateHelper.createSuccess();
                    break;
                case 3:
                    mRemoteVideoCreateHelper.createFail();
                    break;
                case 4:
                    // Message 4 is only posted from onProgress with an autoboxed int, so this
                    // unboxing cast holds.
                    int percent = (Integer) msg.obj;
                    mRemoteVideoCreateHelper.createProgress(percent);
                    break;
            }
        }
    }
}
