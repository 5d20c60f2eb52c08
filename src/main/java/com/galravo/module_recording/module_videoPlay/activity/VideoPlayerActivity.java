/*
 * Plays one recorded order video in fullscreen landscape next to a list of phase titles read from
 * the video's companion text file. The two launch extras select the video and text files, and
 * initData checks both, parses the text into a Video and wires the adapter and player together.
 * Player progress flows through iVideoPlaybackListener into the adapter to move the highlight, and
 * a tapped title flows back as a seek. Pause, resume and destroy are forwarded to the player.
 */
package com.galravo.module_recording.module_videoPlay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.Video;
import com.galravo.module_recording.module_videoPlay.adapter.VideoPlayTxtListAdapter;
import com.galravo.module_recording.module_videoPlay.view.VideoPlayer;

import java.io.File;

/**
 * 视频播放
 */
public class VideoPlayerActivity extends NorvaRenActivity {

    private VideoPlayer mLocalVideoPlayer;
    private ImageView ivTitleLeft;
    private RecyclerView mRecyclerView;
    private VideoPlayTxtListAdapter mVideoPlayTxtListAdapter;

    /**
     * Converts each progress value with integer division by 1000 before passing it to the adapter,
     * so 65432 becomes 65; initData creates the adapter before this listener is attached.
     */
    private final VideoPlayer.IVideoPlaybackListener iVideoPlaybackListener = new VideoPlayer.IVideoPlaybackListener() {
        @Override
        public void onProgress(int progress) {
            mVideoPlayTxtListAdapter.update(progress / 1000);
        }
    };

    private void initData() {
        // Both ids default to -1 when the extra is absent, and the file lookups below decide
        // whether files exist for them.
        long orderRecordId = getIntent().getLongExtra("orderRecordId", -1L);
        long videoIndex = getIntent().getLongExtra("videoIndex", -1L);
        File video = AiOrderFileManager.getInstance().queryAiOrderVideoFile(currentUser, String.valueOf(orderRecordId), videoIndex);
        File videoTxt = AiOrderFileManager.getInstance().queryAiOrderVideoTxtFile(currentUser, String.valueOf(orderRecordId), videoIndex);
        // If either file is missing or is not a regular file, the screen shows a toast and
        // finishes, and the return means the player is never started.
        if (video == null || !video.isFile() || videoTxt == null || !videoTxt.isFile()) {
            StToastUtil.showShort(VideoPlayerActivity.this, "文件路径异常");
            finish();
            return;
        }
        // A text file that does not parse into a Video takes the same exit path.
        Video videoObj = Video.json2Video(StFileUtil.getInstance().getJsonStringFromFile(videoTxt));
        if (videoObj == null) {
            StToastUtil.showShort(VideoPlayerActivity.this, "文件路径异常");
            finish();
            return;
        }

        mVideoPlayTxtListAdapter = new VideoPlayTxtListAdapter(this, videoObj);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(VideoPlayerActivity.this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mVideoPlayTxtListAdapter);
        // The value received is the tapped phase's start time from the adapter, not a row index,
        // and it is used directly as the seek target. The listener is detached during the seek and
        // attached again afterwards.
        mVideoPlayTxtListAdapter.setItemOperationListener(position -> {
            mLocalVideoPlayer.removeVideoPlaybackListener();
            mLocalVideoPlayer.seekTo(position);
            mLocalVideoPlayer.addVideoPlaybackListener(iVideoPlaybackListener);
        });

        // Start video playback.
        mLocalVideoPlayer.setAutoPlay(true)
                .setVideoFilePath(video.getAbsolutePath())
                .addVideoPlaybackListener(iVideoPlaybackListener);

    }

    /**
     * 跳转
     */
    public static void startActivity(Context context, long orderRecordId, long videoIndex) {
        // Uses the same extra keys that initData reads, so the two must stay in step.
        context.startActivity(new Intent(context, VideoPlayerActivity.class)
                .putExtra("orderRecordId", orderRecordId)
                .putExtra("videoIndex", videoIndex)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fullscreen window flag is applied before the base onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // initData dereferences the player and list views assigned in initData3, so those must
        // already be bound when it runs.
        initData();
    }

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    /**
     * 销毁
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released after the base class finishes its own teardown.
        mLocalVideoPlayer.onDestroy();
    }

    /**
     * 暂停
     */
    @Override
    protected void onPause() {
        super.onPause();
        mLocalVideoPlayer.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Landscape is requested again on restart and resume, as well as in onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLocalVideoPlayer.onResume();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void initData3() {
        mLocalVideoPlayer = findViewById(R.id.videoPlayer);
        ivTitleLeft = findViewById(com.galravo.ai.R.id.iv_title_left);
        mRecyclerView = findViewById(R.id.recyclerView);

        // When aiReportModify is on, the phase list is only hidden; initData still fills it and
        // keeps updating it.
        if (ConfigDataHelper.getInstance().aiReportModify()) {
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_videoplay;
    }

    @Override
    protected void initViews() {
        //左上角返回键监听
        ivTitleLeft.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                onBackPressed();
            }
        });
    }
}
