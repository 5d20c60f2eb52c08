/*
 * Plays a local video file inside a compound view with a thumbnail, a play/pause button, a seek
 * bar and elapsed and total time labels. setVideoFilePath resets all state and starts preparing
 * the file. The prepared callback applies any position saved earlier through seekTo or onPause,
 * and starts playback if autoPlay or the state before the pause asks for it. While the video
 * plays, a main-thread Runnable polls the position every 500 ms to move the bar, update the label
 * and notify the listener. The host forwards its lifecycle to onPause, onResume and onDestroy.
 */
package com.galravo.module_recording.module_videoPlay.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.app.databinding.VideoplayerBinding;

import java.io.File;
import java.util.Locale;

/**
 * 本地视频播放器：VideoView + 播放/暂停 + 进度条 + 当前/总时长
 */
public class VideoPlayer extends RelativeLayout {
    // 进度刷新间隔（毫秒）
    private static final int PROGRESS_INTERVAL = 500;

    private final VideoplayerBinding binding;
    /**
     * Bound to the main looper so the progress updates touch views on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private boolean autoPlay;
    private String videoFilePath;
    private IVideoPlaybackListener mVideoPlaybackListener;
    /**
     * Set only by the prepared callback, and cleared on a new path, an error or destroy; seekTo
     * and onResume use it to decide whether the VideoView can seek yet.
     */
    private boolean prepared;
    // 暂停前的播放位置与状态，恢复时继续
    private int pausedPosition;
    private boolean playingBeforePause;
    /**
     * True while the user drags the seek bar, so polling does not pull the thumb back under the
     * finger.
     */
    private boolean userSeeking;

    /**
     * Reschedules itself only while the VideoView reports playing, so the polling stops on its own
     * after a pause or completion.
     */
    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            if (binding.videoView.isPlaying()) {
                mHandler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public VideoPlayer(Context context) {
        this(context, null);
    }

    public VideoPlayer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoPlayer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = VideoplayerBinding.inflate(LayoutInflater.from(context), this, true);
        initListeners();
    }

    private void initListeners() {
        binding.videoView.setOnPreparedListener(mp -> {
            prepared = true;
            int duration = binding.videoView.getDuration();
            // The duration can be negative when it is unknown; clamping keeps the seek bar maximum
            // at zero or more.
            binding.seekBarProgress.setMax(Math.max(duration, 0));
            binding.tvTotalTime.setText(formatTime(duration));
            binding.ivThumb.setVisibility(View.GONE);
            // A position saved while the player was unprepared, by seekTo or onPause, is applied
            // once the player can seek.
            if (pausedPosition > 0) {
                binding.videoView.seekTo(pausedPosition);
            }
            if (autoPlay || playingBeforePause) {
                start();
            } else {
                updateProgress();
            }
        });
        // On completion the bar and label are pinned to the duration and the listener gets that
        // value, since the last poll may have stopped short of the end.
        binding.videoView.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(progressRunnable);
            binding.ivStartAndPause.setImageResource(R.drawable.ic_video_play);
            binding.seekBarProgress.setProgress(binding.seekBarProgress.getMax());
            binding.tvCurrentTime.setText(formatTime(binding.seekBarProgress.getMax()));
            if (mVideoPlaybackListener != null) {
                mVideoPlaybackListener.onProgress(binding.seekBarProgress.getMax());
            }
        });
        // Clearing prepared makes later seekTo calls store the position instead of seeking a
        // player that failed.
        binding.videoView.setOnErrorListener((mp, what, extra) -> {
            prepared = false;
            mHandler.removeCallbacks(progressRunnable);
            binding.ivStartAndPause.setImageResource(R.drawable.ic_video_play);
            // 返回true，不弹系统的“无法播放此视频”对话框
            return true;
        });
        binding.ivThumb.setOnClickListener(v -> start());
        binding.ivStartAndPause.setOnClickListener(v -> {
            if (binding.videoView.isPlaying()) {
                pause();
            } else {
                start();
            }
        });
        binding.seekBarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only drags update the label here; programmatic progress changes already set it
                // in updateProgress.
                if (fromUser) {
                    binding.tvCurrentTime.setText(formatTime(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                userSeeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                userSeeking = false;
                // The seek happens only when the finger lifts, so a drag does not seek at every
                // step.
                binding.videoView.seekTo(seekBar.getProgress());
                updateProgress();
            }
        });
    }

    public VideoPlayer setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    /**
     * 设置本地视频文件路径并开始准备
     */
    public VideoPlayer setVideoFilePath(String videoFilePath) {
        // Resets the saved position and play flag so state from the previous file is not applied
        // to the new one.
        this.videoFilePath = videoFilePath;
        prepared = false;
        pausedPosition = 0;
        playingBeforePause = false;
        binding.seekBarProgress.setProgress(0);
        binding.tvCurrentTime.setText(formatTime(0));
        binding.tvTotalTime.setText(formatTime(0));
        binding.ivThumb.setVisibility(View.VISIBLE);
        binding.videoView.setVideoPath(new File(videoFilePath).getAbsolutePath());
        return this;
    }

    public String getVideoFilePath() {
        return videoFilePath;
    }

    public VideoPlayer addVideoPlaybackListener(IVideoPlaybackListener listener) {
        this.mVideoPlaybackListener = listener;
        return this;
    }

    public void removeVideoPlaybackListener() {
        this.mVideoPlaybackListener = null;
    }

    /**
     * 跳到指定秒数（阶段开始时间以秒计）
     */
    public void seekTo(int second) {
        // The input is in seconds: 90 becomes 90000 ms. The position is applied now if the player
        // is prepared; otherwise it is kept for the prepared callback.
        int position = second * 1000;
        if (prepared) {
            binding.videoView.seekTo(position);
            updateProgress();
        } else {
            pausedPosition = position;
        }
    }

    public void start() {
        binding.videoView.start();
        binding.ivStartAndPause.setImageResource(R.drawable.ic_video_pause);
        // Removing the Runnable before posting it keeps a single polling chain even when start is
        // called while already playing.
        mHandler.removeCallbacks(progressRunnable);
        mHandler.post(progressRunnable);
    }

    public void pause() {
        binding.videoView.pause();
        binding.ivStartAndPause.setImageResource(R.drawable.ic_video_play);
        mHandler.removeCallbacks(progressRunnable);
        updateProgress();
    }

    public boolean isPlaying() {
        return binding.videoView.isPlaying();
    }

    /**
     * State is captured before pause() runs, because afterwards isPlaying would report false.
     */
    public void onPause() {
        playingBeforePause = binding.videoView.isPlaying();
        pausedPosition = binding.videoView.getCurrentPosition();
        pause();
    }

    public void onResume() {
        // Before preparation this does nothing; the prepared callback later resumes from the saved
        // position and flag.
        if (prepared && playingBeforePause) {
            binding.videoView.seekTo(pausedPosition);
            start();
        }
    }

    public void onDestroy() {
        // A null token removes every pending callback, which stops the polling so it cannot touch
        // the view after teardown.
        mHandler.removeCallbacksAndMessages(null);
        mVideoPlaybackListener = null;
        binding.videoView.stopPlayback();
        prepared = false;
    }

    private void updateProgress() {
        int position = binding.videoView.getCurrentPosition();
        // The listener still gets the real position while the user drags; only the bar and the
        // label are left alone.
        if (!userSeeking) {
            binding.seekBarProgress.setProgress(position);
            binding.tvCurrentTime.setText(formatTime(position));
        }
        if (mVideoPlaybackListener != null) {
            mVideoPlaybackListener.onProgress(position);
        }
    }

    /**
     * 毫秒转 mm:ss（超过一小时 hh:mm:ss）
     */
    private static String formatTime(int millis) {
        // Example: 3725000 ms is 3725 s, or 1 h 2 min 5 s, which gives "01:02:05"; 65000 ms gives
        // "01:05"; negative input is clamped to "00:00".
        int totalSeconds = Math.max(millis, 0) / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }

    /**
     * 播放进度监听，progress 为毫秒
     */
    public interface IVideoPlaybackListener {
        void onProgress(int progress);
    }
}
