/*
 * Shows the finish screen after a dual recording, using the Video and the remote flag from the
 * launching intent. setListeners reads the extras and closes the page if no video came. It then
 * writes the video's size into the order's text record through AiOrderFileManager and runs
 * VideoInspectionHelper on the stored video file. The outcome is handled with toasts, dialogs, an
 * event report and a log upload. One click listener sends the three buttons to playback, the
 * upload list or the quality report, and only the first report tap goes through a short timer.
 */
package com.galravo.module_recording.module_finish.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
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
import com.galravo.module_list.record.Wait2UploadListActivity;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_recording.module_finish.helper.VideoInspectionHelper;
import com.galravo.module_recording.module_finish.listener.IVideoInspectionListener;
import com.galravo.module_recording.module_videoPlay.activity.VideoPlayerActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI质检提单完成页面
 */
public class AiOrderFinishActivity extends BaseActivity {
    /**
     * Read from the "video" extra in setListeners; every later step uses its order record id and
     * video index to find files and status keys, so it must be non-null after that point.
     */
    private Video mVideo;
    private TextView tvCheckQuality;
    /**
     * From the "remoteVideo" extra, false when absent; true hides the playback button.
     */
    private boolean remoteVideo;
    /**
     * Holds the report timer so a new start can cancel a running one; null before the first start
     * and after a cancel.
     */
    private StTimerHelper mReportTimerHelper;
    private CustomText tvPlayback;
    private CustomText tvEnter2UploadList;
    private View viewGuideLine;
    /**
     * Only the first tap on the report link waits for the timer; later taps open the pre-check
     * page at once.
     */
    private boolean isFirstCheck = true;
    /**
     * Assigned in setListeners before the file helpers run; those helpers depend on it being set.
     */
    protected AiOrderFileManager aiOrderFileManager;

    /**
     * Puts the order, the video and three flags into the intent; this page reads back only "video"
     * and "remoteVideo".
     */
    public static void startActivityForResult(final Activity context, final Order order, final Video video, final boolean remoteVideo, final boolean isFirstRecord, final boolean isRejected2ReRecord, final int requestCode) {
        context.startActivityForResult(
                new Intent(context, AiOrderFinishActivity.class)
                        .putExtra("order", order)
                        .putExtra("video", video)
                        .putExtra("remoteVideo", remoteVideo)
                        .putExtra("isFirstRecord", isFirstRecord)
                        .putExtra("isRejected2ReRecord", isRejected2ReRecord), requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_order_finish;
    }

    @Override
    protected void initViews() {
        // All three buttons share one listener, which tells them apart by view id.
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
        // 隐藏左侧按钮
        hideLeftIcon();
        setTitleContent("双录完成");
        // The report link is shown only when the configuration enables AI reports.
        tvCheckQuality.setVisibility(ConfigDataHelper.getInstance().aiReport() ? View.VISIBLE : View.GONE);
        // Paint.setFlags replaces the whole flag set and so drops anti-aliasing, which the next
        // line turns back on.
        tvCheckQuality.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCheckQuality.getPaint().setAntiAlias(true);

        Intent intent = getIntent();
        mVideo = (Video) intent.getSerializableExtra("video");
        remoteVideo = intent.getBooleanExtra("remoteVideo", false);
        // Without a video there is no id or index to name files by, so the page closes at once;
        // the no-extras startActivity below always ends here.
        if (mVideo == null) {
            finish();
            return;
        }

        tvPlayback.setVisibility(remoteVideo ? View.GONE : View.VISIBLE);

        aiOrderFileManager = AiOrderFileManager.getInstance();
        // The text record with the size is written before the inspection starts, whatever the
        // inspection later finds.
        generateAiOrderVideoTxtFile();
        checkVideoValidity();
    }

    /**
     * Swallows the back key; this page finishes itself only from the upload-list button or when no
     * video was passed.
     */
    @Override
    public void onBackPressed() {
    }

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.tvPlayback) {
                long videoIndex = mVideo.getVideoIndex();
                // Playback finds the recording by order record id and video index, not by file
                // path.
                VideoPlayerActivity.startActivity(AiOrderFinishActivity.this, mVideo.getOrderRecordId(), videoIndex);
            } else if (viewId == R.id.tvEnter2UploadList) {
                // 启动待上传列表时,需要把上层界面都finish
                Intent intent1 = new Intent(AiOrderFinishActivity.this, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                Intent intent2 = new Intent(AiOrderFinishActivity.this, Wait2UploadListActivity.class);
                // startActivities stacks the intents in array order, so the upload list opens on
                // top of home and going back from it returns home.
                startActivities(new Intent[]{intent1, intent2});
                finish();
            } else if (viewId == R.id.tv_checkQuality) {
                if (isFirstCheck) {
                    isFirstCheck = false;
                    startReportTimer();
                } else {
                    AiOrderPreQualityCheckActivity.startActivity(AiOrderFinishActivity.this, mVideo);
                }
            }
        }
    };

    /**
     * Inspects the stored video file for this id and index, passing no screen-recording file and
     * true. Each of the outcome callbacks closes the saving dialog opened in onStart.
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
                        // Resets the upload status under the key orderRecordId_videoIndex, for
                        // example record 12 with index 3 gives "12_3".
                        BaseVideoStatusManager.config(AiOrderFinishActivity.this).resetOrderVideoUploadStatus(mVideo.getOrderRecordId() + "_" + mVideo.getVideoIndex());
                        StToastUtil.showShort(AiOrderFinishActivity.this, "视频保存成功");
                    }

                    @Override
                    public void onVideoInvalid(String desc) {
                        closeVideoSavingDialog();
                        // The failure is reported and the status reset under the same key, then a
                        // warning with the helper's reason is shown and logs are uploaded; the
                        // page stays open so the user can still go on.
                        reportOrderVideoErrorEvent();
                        // 恢复订单视频初始上传状态
                        BaseVideoStatusManager.config(AiOrderFinishActivity.this)
                                .resetOrderVideoUploadStatus(mVideo.getOrderRecordId() + "_" + mVideo.getVideoIndex());
                        showAlertDialog("视频保存失败：" + desc + "，上传后可能导致视频无法播放。", "确定", null);
                        uploadLog();
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        // The inspection itself could not run; only the helper's message is shown,
                        // with no event report or status change.
                        closeVideoSavingDialog();
                        StToastUtil.showShort(AiOrderFinishActivity.this, message);
                    }
                }).check(aiOrderFileManager.queryAiOrderVideoFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex()), null, true);
    }

    /**
     * Looks up the video file, turns its byte size into megabytes with two decimals, stores that
     * on mVideo and writes mVideo to the order's text record. For example 1,572,864 bytes gives
     * 1.5 and the string "1.50".
     */
    private void generateAiOrderVideoTxtFile() {
        File aiOrderVideoFile = aiOrderFileManager.addAiOrderVideoFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex());
        float videoSize = StFileUtil.getInstance().getFileSize(aiOrderVideoFile) / (1024f * 1024f);
        DecimalFormat format = new DecimalFormat("0.00");
        mVideo.setVideoSize(format.format(videoSize));
        aiOrderFileManager.write2AiOrderVideoTxtFile(usr, String.valueOf(mVideo.getOrderRecordId()), mVideo.getVideoIndex(), mVideo);
    }

    /**
     * Sends the raw byte size (not megabytes) and the duration as JSON event content, with the
     * order record id as trace id and a random UUID as event id. If building the JSON throws, the
     * error is only printed and no event is sent.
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

    /**
     * Starts the page with no extras, so setListeners finds no video and finishes it.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AiOrderFinishActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 启动报告生成计时器
     */
    private void startReportTimer() {
        // Cancels a timer that is still running so two timers cannot both open the pre-check page.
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
                        // Closes the loading dialog shown in onStart and opens the pre-check page
                        // with the same video.
                        AiOrderPreQualityCheckActivity.startActivity(AiOrderFinishActivity.this, mVideo);
                    }
                });
        mReportTimerHelper.start();
    }

    private void stopReportTimer() {
        // A timer that has already finished is neither cancelled nor cleared; the next start just
        // replaces the reference.
        if (mReportTimerHelper != null && mReportTimerHelper.isRunning()) {
            mReportTimerHelper.cancel();
            mReportTimerHelper = null;
        }
    }

    private void uploadLog() {
        // Runs only on an invalid video, so the logs go out together with the reported event.
        LogUploadUtil.autoUpload(this);
    }
}
