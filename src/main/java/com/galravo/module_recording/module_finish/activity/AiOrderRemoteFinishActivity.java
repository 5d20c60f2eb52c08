/*
 * Shows the finish screen for a recording whose final video must first be composed from a screen
 * recording and an audio file on the device. setListeners reads the video, the order and the
 * record flags, keeps the screen on and starts RemoteVideoCreateHelper. On success the file size
 * goes into the order's text record, and VideoInspectionHelper checks the result together with the
 * screen file. Two flags share the flow: videoCreating stops overlapping composition runs, and
 * isVideoReady blocks all three buttons until a run succeeds. An invalid result offers recording
 * again or composing again, a failed run offers a retry, and the back key is swallowed.
 */
package com.galravo.module_recording.module_finish.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_aliyun.BaseVideoStatusManager;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.util.LogUploadUtil;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_list.record.Wait2UploadListActivity;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_recording.module_finish.helper.VideoInspectionHelper;
import com.galravo.module_recording.module_finish.listener.IVideoInspectionListener;
import com.galravo.module_recording.module_remote.helper.RemoteVideoCreateHelper;
import com.galravo.module_recording.module_remote.listener.IRemoteCreateVideoListener;
import com.galravo.module_recording.module_videoPlay.activity.VideoPlayerActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI质检提单完成页面
 */
public class AiOrderRemoteFinishActivity extends BaseActivity {
    /**
     * Read from the "video" extra; gives the source and output paths for composition and the id
     * and index used to find files.
     */
    private Video mVideo;
    /**
     * Kept only to restart recording from the invalid-video dialog.
     */
    private Order order;
    private TextView tvCheckQuality;
    private StTimerHelper mReportTimerHelper;
    private CustomText tvPlayback;
    private CustomText tvEnter2UploadList;
    private View viewGuideLine;
    private boolean isFirstCheck = true;
    /**
     * Set true only by a successful composition; any button tap before then shows a wait toast
     * instead of acting.
     */
    private boolean isVideoReady = false;
    /**
     * True when the extra is missing; passed on unchanged to the recording page.
     */
    private boolean isFirstRecord;
    /**
     * False when the extra is missing; also passed on unchanged to the recording page.
     */
    private boolean isRejected2ReRecord;
    protected AiOrderFileManager aiOrderFileManager;

    /**
     * Starts the page normally, not for result, and sets no "remoteVideo" extra.
     */
    public static void startActivity(final Context context, final Order order, final Video video, final boolean isFirstRecord, final boolean isRejected2ReRecord) {
        context.startActivity(
                new Intent(context, AiOrderRemoteFinishActivity.class)
                        .putExtra("order", order)
                        .putExtra("video", video)
                        .putExtra("isFirstRecord", isFirstRecord)
                        .putExtra("isRejected2ReRecord", isRejected2ReRecord));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_finish;
    }

    @Override
    protected void initViews() {
        tvPlayback.setOnClickListener(mOnNonDoubleClickListener);
        tvEnter2UploadList.setOnClickListener(mOnNonDoubleClickListener);
        tvCheckQuality.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        tvPlayback = (CustomText) findViewById(R.id.tvPlayback);
        tvEnter2UploadList = (CustomText) findViewById(R.id.tvEnter2UploadList);
        tvCheckQuality = (TextView) findViewById(R.id.tv_checkQuality);
        viewGuideLine = findViewById(R.id.viewGuideLine);

    }

    @Override
    protected void setListeners() {
        setTitleContent("双录完成");
        // The configured main color tints both the guide line and the report link.
        int mainColor = ConfigDataHelper.getInstance().getMainColor();
        viewGuideLine.setBackgroundColor(mainColor);
        tvCheckQuality.setTextColor(mainColor);
        tvCheckQuality.setVisibility(ConfigDataHelper.getInstance().aiReport() ? View.VISIBLE : View.GONE);
        // setFlags replaces all paint flags, which drops anti-aliasing, so the next line turns it
        // back on.
        tvCheckQuality.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCheckQuality.getPaint().setAntiAlias(true);

        // Playback is always shown here, but it stays blocked by isVideoReady until the video
        // exists.
        tvPlayback.setVisibility(View.VISIBLE);

        isVideoReady = false;

        Intent intent = getIntent();
        mVideo = (Video) intent.getSerializableExtra("video");
        order = (Order) intent.getSerializableExtra("order");
        isFirstRecord = intent.getBooleanExtra("isFirstRecord", true);
        isRejected2ReRecord = intent.getBooleanExtra("isRejected2ReRecord", false);
        // Keeps the display on while composing and inspecting; nothing in this page clears the
        // flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        aiOrderFileManager = AiOrderFileManager.getInstance();
        // Composition starts at once, and inspection follows only from its success callback.
        startCreateVideo();
    }

    /**
     * Back is ignored; this page finishes itself only from the upload-list button or the re-record
     * choice.
     */
    @Override
    public void onBackPressed() {
    }

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            // Guards every button, the upload list too, until composition has succeeded.
            if (!isVideoReady) {
                StToastUtil.showShort("视频还未准备就绪，请稍后");
                return;
            }
            int viewId = v.getId();
            if (viewId == R.id.tvPlayback) {
                long videoIndex = mVideo.getVideoIndex();
                VideoPlayerActivity.startActivity(AiOrderRemoteFinishActivity.this, mVideo.getOrderRecordId(), videoIndex);
            } else if (viewId == R.id.tvEnter2UploadList) {
                // 启动待上传列表时,需要把上层界面都finish
                Intent intent1 = new Intent(AiOrderRemoteFinishActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent intent2 = new Intent(AiOrderRemoteFinishActivity.this, Wait2UploadListActivity.class);
                // startActivities stacks the intents in array order, so going back from the upload
                // list returns to home.
                startActivities(new Intent[]{intent1, intent2});
                finish();
            } else if (viewId == R.id.tv_checkQuality) {
                if (isFirstCheck) {
                    isFirstCheck = false;
                    startReportTimer();
                } else {
                    AiOrderPreQualityCheckActivity.startActivity(AiOrderRemoteFinishActivity.this, mVideo);
                }
            }
        }
    };

    /**
     * Checks the composed video together with the "screen.mp4" recording for the same id and
     * index, passing false.
     */
    private void checkVideoValidity() {
        VideoInspectionHelper.config(this)
                .addListener(new IVideoInspectionListener() {
                    @Override
                    public void onStart() {
                        showVideoSavingDialog("视频正在保存中，请\n勿离开页面");
                    }

                    @Override
                    public void onVideoValid() {
                        closeVideoSavingDialog();
                        BaseVideoStatusManager.config(AiOrderRemoteFinishActivity.this).resetOrderVideoUploadStatus(mVideo.getOrderRecordId() + "_" + mVideo.getVideoIndex());
                        StToastUtil.showShort(AiOrderRemoteFinishActivity.this, "视频保存成功");
                    }

                    @Override
                    public void onVideoInvalid(String desc) {
                        closeVideoSavingDialog();
                        // The event is reported first, then the user chooses; logs are uploaded
                        // right after the dialog opens, before any choice.
                        reportOrderVideoErrorEvent();
                        showConfirmDialog("温馨提示", "视频保存失败：" + desc + "，无法有效上传，请重新录制，或重新合成。",
                                "重新录制", "重新合成", new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        // 重新录音录屏
                                        aiOrderFileManager.deleteAiOrderDirExceptAiOrderTxtFile(usr, String.valueOf(mVideo.getOrderRecordId()));
                                        PrepareRecordActivity.startActivity(AiOrderRemoteFinishActivity.this, order, isFirstRecord, isRejected2ReRecord);
                                        finish();
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        // 合成视频
                                        startCreateVideo();
                                    }
                                });

                        uploadLog();
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        closeVideoSavingDialog();
                        // The inspection itself could not run; only the message is shown and the
                        // video stays marked ready.
                        StToastUtil.showShort(AiOrderRemoteFinishActivity.this, message);
                    }
                }).check(aiOrderFileManager.queryAiOrderVideoFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex()),
                aiOrderFileManager.queryAiOrderScreenFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex(), "screen.mp4"), false);
    }

    /**
     * Turns the composed file's byte size into megabytes with two decimals and writes it with
     * mVideo to the text record; for example 5,242,880 bytes gives "5.00".
     */
    private void generateAiOrderVideoTxtFile() {
        File aiOrderVideoFile = aiOrderFileManager.addAiOrderVideoFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex());
        float videoSize = StFileUtil.getInstance().getFileSize(aiOrderVideoFile) / (1024f * 1024f);
        DecimalFormat format = new DecimalFormat("0.00");
        mVideo.setVideoSize(format.format(videoSize));
        aiOrderFileManager.write2AiOrderVideoTxtFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex(), mVideo);
    }

    /**
     * Sends the raw byte size and duration as JSON, traced by order record id with a random event
     * id; a JSON error is only printed and then nothing is sent.
     */
    private void reportOrderVideoErrorEvent() {
        File aiOrderVideoFile = aiOrderFileManager.addAiOrderVideoFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex());
        long videoSize = StFileUtil.getInstance().getFileSize(aiOrderVideoFile);
        long videoDuration = mVideo.getVideoDuration();
        try {
            EventLogReportHelper.config(this).reportEventLog(new EventInfo()
                    .setEventTime(StDateUtil.getCurrentTime())
                    .setEventType(104)
                    .setEventId(UUID.randomUUID().toString())
                    .setEventContent(new JSONObject()
                            .put("videoDuration", videoDuration)
                            .put("videoSize", videoSize)
                            .toString())
                    .setTraceId(String.valueOf(mVideo.getOrderRecordId())));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 防止重复创建
    private boolean videoCreating = false;

    /*********************视频合成部分************************/
    private void startCreateVideo() {
        if (videoCreating) {
            return;
        } else {
            videoCreating = true;
        }
        // Composes the screen recording and the audio file into the output path held by mVideo.
        RemoteVideoCreateHelper.config(this)
                .setParams(
                        mVideo.getScreenRecordFilePath(),
                        mVideo.getAudioFilePath(),
                        mVideo.getOutputVideoFilePath()
                )
                .setListener(new IRemoteCreateVideoListener() {
                    @Override
                    public void onCreateProgress(int progress) {
                        // Below 100 the page is marked busy again; at 100 the flags are left for
                        // onCreateSuccess. The dialog text ends in the number and a percent sign,
                        // for example 42 gives "42%".
                        if (progress < 100) {
                            isVideoReady = false;
                            videoCreating = true;
                        }
                        showLoadingDialog(String.format(Locale.getDefault(), "视频生成中:%s", progress + "%"));
                    }

                    @Override
                    public void onCreateStart() {
                        videoCreating = true;
                        isVideoReady = false;
                        showLoadingDialog("视频生成准备中...");
                    }

                    @Override
                    public void onCreateSuccess() {
                        // Success opens the buttons and frees the guard, then records the size of
                        // the finished file before inspection starts.
                        isVideoReady = true;
                        videoCreating = false;
                        closeLoadingDialog();
                        generateAiOrderVideoTxtFile();
                        StToastUtil.showShort(AiOrderRemoteFinishActivity.this, "生成视频成功");
                        checkVideoValidity();
                    }

                    @Override
                    public void onCreateFail() {
                        // Failure keeps the buttons blocked but frees the guard, so the retry
                        // button can start a new run; logs are uploaded as well.
                        isVideoReady = false;
                        videoCreating = false;
                        closeLoadingDialog();
                        showBackToPrePageOrRetryConfirmDialog("视频生成失败,请重试",
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        startCreateVideo();
                                    }
                                });
                        uploadLog();
                    }
                }).startCreate();
    }

    /**
     * 启动报告生成计时器
     */
    private void startReportTimer() {
        // Cancels a running timer first so the pre-check page cannot be opened twice.
        stopReportTimer();
        mReportTimerHelper = StTimerHelper.config(this)
                .setMaxTime(3)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("正在生成报告，\n请稍后...");
                    }

                    @Override
                    public void onProgress(int value) {

                    }

                    @Override
                    public void onCompletion() {
                        closeLoadingDialog();
                        // Closes the loading dialog from onStart and opens the pre-check page with
                        // the composed video.
                        AiOrderPreQualityCheckActivity.startActivity(AiOrderRemoteFinishActivity.this, mVideo);
                    }
                });
        mReportTimerHelper.start();
    }

    private void stopReportTimer() {
        // A finished timer is left in place; the next start replaces the reference.
        if (mReportTimerHelper != null && mReportTimerHelper.isRunning()) {
            mReportTimerHelper.cancel();
            mReportTimerHelper = null;
        }
    }

    private void uploadLog() {
        // Called when composition fails or the result is invalid, so the logs go out with each
        // failure.
        LogUploadUtil.autoUpload(this);
    }
}
