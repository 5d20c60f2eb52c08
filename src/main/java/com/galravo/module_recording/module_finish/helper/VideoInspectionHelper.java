/*
 * Checks that a finished recording can actually be played and reports the verdict through an
 * IVideoInspectionListener. check rejects missing or too-small files up front, then attaches a
 * one-pixel StVideoView to the activity's content view and lets MediaPlayer callbacks drive the
 * rest. Once the video is prepared, it is seeked to its last three seconds and played muted under
 * a timeout timer. Reaching completion passes; a timeout, an out-of-range duration or running out
 * of error retries fails. One timer field is shared by the timeout and the one-second retry delay,
 * so stopping it cancels whichever of them is running.
 */
package com.galravo.module_recording.module_finish.helper;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.view.ViewGroup;

import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.view.StVideoView;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_recording.module_finish.listener.IVideoInspectionListener;

import java.io.File;
import java.io.IOException;

public class VideoInspectionHelper extends BaseHelper{

    // 当前重试次数
    private int curRetryCount = 1;
    // 最大尝试播放视频时间 单位 ms
    private static final int MAX_TRY_TO_PLAY_VIDEO_TIME = 3000;
    // 最大重试加载次数
    private static final int MAX_RETRY_LOAD_VIDEO_COUNT = 5;
    // 待检查文件
    private File videoFile;
    // 最大视频录制录制 单位 ms
    private static final long MAX_VIDEO_DURATION = 130 * 60 * 1000;

    /**
     * Created only in addVideoView during check; loadVideo and the removal methods assume it is
     * non-null.
     */
    private StVideoView videoView;

    /**
     * Optional; every result goes through parseVideoInvalid, which reports nothing when this is
     * null.
     */
    private IVideoInspectionListener mVideoValidityCheckListener;

    // 循环计时器
    private StTimerHelper mTimerHelperOfXs;

    /**
     * Private so instances come only from config; BaseHelper keeps the activity as context.
     */
    private VideoInspectionHelper(Activity activity){
        super(activity);
    }

    /**
     * Each call builds a fresh helper, so the retry count and timer state start anew for every
     * check.
     */
    public static VideoInspectionHelper config(Activity activity){
        VideoInspectionHelper videoInspectionHelper = new VideoInspectionHelper(activity);
        return videoInspectionHelper;
    }

    private void addVideoView(){
        videoView = new StVideoView(context);
        // A 1x1 size keeps the player in the view hierarchy, where it can be prepared and played,
        // while staying practically invisible.
        videoView.setLayoutParams(new ViewGroup.LayoutParams(1, 1));
        if(context instanceof Activity) {
            ViewGroup parent = ((Activity) context).findViewById(android.R.id.content);
            parent.addView(videoView);
        }else{
            // Only an Activity offers the android.R.id.content container that must host the view.
            throw new IllegalArgumentException("入参只接收Activity, 而非Context");
        }
    }

    /**
     * Set this before check, because check calls onStart and reports rejected files immediately.
     */
    public VideoInspectionHelper addListener(IVideoInspectionListener checkListener){
        mVideoValidityCheckListener = checkListener;
        return this;
    }

    /**
     * screenFile is compared by size only, and skip turns that comparison off; when playback is
     * needed, the result arrives later through the listener.
     */
    public void check(File videoFile, File screenFile, boolean skip) {
        if (null != mVideoValidityCheckListener) {
            mVideoValidityCheckListener.onStart();
        }
        if (videoFile != null && videoFile.isFile()) {
            long videoFileSize = StFileUtil.getInstance().getFileSize(videoFile);
            // Files of 1 MiB (1,048,576 bytes) or less fail here without any playback attempt, for
            // example a 900 KB file.
            if (videoFileSize <= 1024 * 1024) {
                parseVideoInvalid(0, "视频文件合成异常");
                writeLog("视频文件合成size过小：" + StFileUtil.getInstance().getFileSize(videoFile));
            } else if (!skip && screenFile != null && videoFileSize <= StFileUtil.getInstance().getFileSize(screenFile)) {
                // Unless skipped, the output must be larger than the screen file; a 5 MB video
                // against a 6 MB screen file ends here.
                parseVideoInvalid(0, "视频文件合成异常");
                writeLog("合成后视频文件小于screen文件  video size:"
                        + StFileUtil.getInstance().getFileSize(videoFile) + "    screen size:" + StFileUtil.getInstance().getFileSize(screenFile));
            } else {
                // 添加视频
                addVideoView();
                // 异步加载视频文件并检测视频文件有效性
                this.videoFile = videoFile;
                // videoFile must be set first, because the first load and every retry read the
                // path from it.
                loadVideo();
            }
        } else {
            parseVideoInvalid(0, "视频文件不存在");
            writeLog("视频文件不存在");
        }
    }

    /**
     * 加载视频文件 并开始检测视频有效性
     */
    private void loadVideo() {
        // The listeners registered below drive the rest of the check once preparation finishes or
        // fails.
        videoView.setVideoPath(videoFile.getAbsolutePath());
        videoView.setOnPreparedListener(mOnPreparedListener);
        videoView.setOnErrorListener(mOnErrorListener);
        videoView.setOnCompletionListener(mOnCompletionListener);
    }



    private final MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // For a 10,000 ms video the seek target is 7,000 ms and the timeout is 3,000/1000 + 5
            // + 2 = 10 s; a 2,000 ms video plays from 0 with a 2 + 7 = 9 s timeout.
            int duration = mediaPlayer.getDuration();
            writeLog("视频时长为" + duration);
            // MAX_VIDEO_DURATION is 130 minutes, which is 7,800,000 ms; a zero, negative or longer
            // duration fails without playback.
            if (duration > 0 && duration <= MAX_VIDEO_DURATION) {
                // 静音播放
                mediaPlayer.setVolume(0, 0);
                // Playback starts only after the seek finishes, so only the tail of the video is
                // played.
                mediaPlayer.setOnSeekCompleteListener(mediaPlayer1 -> videoView.start());
                // 重新加载后的播放位置
                int reLoadPosition = duration > MAX_TRY_TO_PLAY_VIDEO_TIME ? duration - MAX_TRY_TO_PLAY_VIDEO_TIME : 0;
                // 跳转至当前播放位置
                videoView.seekTo(reLoadPosition);
                // 计算超时时间 单位s
                int outTime = (duration - reLoadPosition) / 1000 + 5 + 2;
                // 等待超时未返回结果 返回视频无法播放
                startXsTimer(outTime);
            } else {
                if (duration <= 0) {
                    writeLog("录制时长为0");
                } else {
                    writeLog("录制时间超过最大时长 当前时长：" + duration);
                }
                // Fails before playback starts, then cancels any timer and detaches the view.
                parseVideoInvalid(0, "视频无法正常播放");
                removeVideoView();
            }
        }
    };

    /**
     * Every player error goes to the retry path; returning true marks the error as handled, so
     * MediaPlayer does not also call the completion listener for it.
     */
    private final MediaPlayer.OnErrorListener mOnErrorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
            retryLoadVideo();
            return true;
        }
    };


    private final MediaPlayer.OnCompletionListener mOnCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // The only success path; removeVideoView runs first and cancels the timeout timer, so
            // a late failure cannot follow the pass.
            removeVideoView();
            parseVideoInvalid(1, "");
        }
    };

    /**
     * 重试控制器
     */
    private void retryLoadVideo() {
        writeLog("重试播放次数：" + curRetryCount);
        // curRetryCount starts at 1 and rises after each retry, so errors one to five trigger
        // reloads and the sixth error, seeing 6 > 5, fails the check.
        if (curRetryCount > MAX_RETRY_LOAD_VIDEO_COUNT) {
            writeLog("超过最大重试播放次数");
            parseVideoInvalid(0, "视频无法正常播放");
            removeVideoView();
        } else {
            curRetryCount++;
            // Cancels the running timeout before the shared field is replaced by the one-second
            // delay that calls loadVideo again.
            stopXsTimer();
            start1sTimer();
        }
    }

    /**
     * 处理视频有效性结果
     */
    private void parseVideoInvalid(int result, String desc) {
        if (mVideoValidityCheckListener != null) {
            // A result of 1 means valid; any other value reports desc as the failure reason.
            if (result == 1) {
                // 检测成功
                writeLog("视频校验通过");
                mVideoValidityCheckListener.onVideoValid();
            } else {
                // 检查失败
                mVideoValidityCheckListener.onVideoInvalid(desc);
                writeLog("视频检查异常 desc：" + desc);
            }
        }
    }

    private void removeVideoView() {
        // The timer is cancelled first so a pending timeout or retry cannot act on the released
        // player.
        stopXsTimer();
        releaseVideoView();
        if (context instanceof Activity){
            ViewGroup parent = ((Activity) context).findViewById(android.R.id.content);
            parent.removeView(videoView);

        }

    }

    private void releaseVideoView() {
        videoView.stopPlayback();
        videoView.suspend();
    }

    /**
     * 取2帧图，判断视频是否黑屏
     *
     * @return 是否黑屏
     */
    private boolean fetchBitmapFromVideoAndCheckBlack() throws IOException {
        MediaMetadataRetriever refreeRetriever = new MediaMetadataRetriever();
        // 设置路径
        refreeRetriever.setDataSource(videoFile.getAbsolutePath());
        // 拿到视频时间 单位ms
        String duration = refreeRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        long time = Integer.parseInt(duration);
        int start = 0;
        int end = 0;
        Boolean isBlack = true;
        int randomTime = 0;
        for (int i = 0; i < 2; i++) {
            if (i == 0) {
                start = 2;
                end = (int) time - 1;
            } else {
                if (time - randomTime > randomTime) {
                    start = randomTime;
                }
                if (time - randomTime > randomTime) {
                    end = (int) time;
                }
            }
            randomTime = (int) (start + Math.random() * (end - start));
            Bitmap bitmap = refreeRetriever.getFrameAtTime(randomTime);
            CLog.e("取图 第 " + randomTime + "秒");
            int scale = 8;
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / scale, bitmap.getHeight() / scale, false);
            bitmap.recycle();
            isBlack = isBlack && StImageUtil.isBlackBitmap(bitmap1);
        }
        refreeRetriever.release();
        return isBlack;
    }

    /**
     * 延时1秒后重新加载视频
     */
    private void start1sTimer() {
        (mTimerHelperOfXs = StTimerHelper.config(context).setMaxTime(1)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onCompletion() {
                        // Reloads from the same videoFile, so preparation, seek and a new timeout
                        // start over.
                        loadVideo();
                    }
                })).start();

    }

    /**
     * 播放超时定时器
     */
    private void startXsTimer(int second) {
        (mTimerHelperOfXs = StTimerHelper.config(context).setMaxTime(second)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onProgress(int i) {
                    }

                    @Override
                    public void onCompletion() {
                        writeLog("视频播放超时未返回结果");
                        // Completion did not arrive within the computed seconds, which counts as
                        // unplayable.
                        parseVideoInvalid(0, "视频无法有效播放");
                        removeVideoView();
                    }
                })).start();
    }

    /**
     * 停止计时器
     */
    private void stopXsTimer() {
        // Null until the first timer starts; only the most recently started timer is cancelled.
        if (mTimerHelperOfXs != null) {
            mTimerHelperOfXs.cancel();
        }
    }

    /**
     * Every log line of this check shares one tag.
     */
    private void writeLog(String value) {
        AsyncLogger.Logging("视频有效性校验", value);
    }

}
