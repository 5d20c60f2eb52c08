/*
 * Records an order session by capturing the device screen: a screen-capture consent intent is
 * requested, and on approval a bound ScreenRecordService writes video to a per-order file while
 * the inherited phase flow advances. For file, signature and popup phases, a PDF or image is shown
 * over a shrunken camera view. A screenshot is taken through the service binder for each phase
 * execution, and reading or confirming moves the flow to the next step. Signature phases may first
 * stamp signature images into a copy of the PDF on a pool thread, which is handed back to the UI
 * thread through mUiHandler. Leaving the page either ends the recording at once or, with interrupt
 * handling configured, pauses the audio and ends the session if the absence was too long.
 */
package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.SalesmanInfo;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.util.FileQuickUtils;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.listener.IPdfLocalCallBack;
import com.galravo.module_recording.torlaRio.view.PdfLocalView;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.pdf.StPdfUtils;
import com.galravo.sdk.screen.service.ScreenRecordService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 录屏方
 */
public class AiOrderRecordScreenActivity extends BaseAiOrderRecordActivity {

    /** 文件预览 */
    private ImageView ivShowPdfFile;
    /** 营销员信息 */
    private final StringBuilder stringBuilder = new StringBuilder();
    /** 真实存放pdf的路径 */
    private String pdfPath;
    /** 文件预览Layout */
    private PdfLocalView pdfLocalView;
    /**
     * 录屏权限请求码
     */
    private static final int REQUEST_CODE_RECORD = 1;
    /**
     * Consent result saved by onActivityResult and passed into the ScreenRecordService intent;
     * while data is null, startRecordScreen shows a retry dialog instead of binding.
     */
    private int resultCode;
    private Intent data;
    /**
     * 是否录屏中
     */
    private boolean isVideoRecording;
    /** 挂起录屏时间 */
    private long leaveTime = 0;
    /**
     * Binder set asynchronously by MyServiceConnection; it is null until the service connects and
     * again after a disconnect, and screenShot does nothing while it is null.
     */
    private ScreenRecordService.IService mIService;
    /**
     * True only when bindService returned true; unbindService() checks it so that stopping and
     * then destroying does not unbind twice.
     */
    private boolean mIsServiceBinded;
    private MyServiceConnection myServiceConnection;

    /**
     * File currently shown in the reader, either the order's own file or its CA copy;
     * onSignConfirmResult writes it from a pool thread.
     */
    private File pdfFile;
    /** 是否在显示pdf文件 */
    private boolean isPdfShowing;

    /**
     * clLicensePopup and clViewGroup are swapped: loadPdfResource shows the popup and hides the
     * main group, and resumeAfterLicenseConfirm reverses that.
     */
    private ConstraintLayout clLicensePopup;
    private ConstraintLayout clViewGroup;
    private PhotoView ivLicensePopup;
    /**
     * Timer that forces the popup image's failure path if Glide has not answered in time; each
     * start replaces the previous one.
     */
    private StTimerHelper mCardTimeoutHelper;

    /**
     * The only message code mUiHandler reacts to; it carries the stamped PDF from the worker
     * thread back to the UI.
     */
    private static final int SHOW_CA_PDF = 41;

    /**
     * The extras isFirstRecord, isRejected2ReRecord and pdfInfoList are read back in onCreate
     * under the same keys, so any key change has to be made in both places.
     */
    public static void startActivity(Activity activity, Order orderRecord, int rate, boolean firstRecord,
                                     boolean isRejected2ReRecord, ArrayList<AiOrderFile> aiOrderFiles) {
        Intent intent = new Intent(activity, AiOrderRecordScreenActivity.class);
        intent.putExtra("order", orderRecord);
        intent.putExtra("rate", rate);
        intent.putExtra("isFirstRecord", firstRecord);
        intent.putExtra("isRejected2ReRecord", isRejected2ReRecord);
        intent.putExtra("pdfInfoList", aiOrderFiles);
        activity.startActivity(intent);
    }

    /**
     * Same extras as startActivity; a normal end in jumpToNextActivity sets RESULT_OK before
     * finishing, so the caller receives that result.
     */
    public static void startActivityForResult(Activity activity, Order orderRecord, int rate, boolean firstRecord,
                                              boolean isRejected2ReRecord, ArrayList<AiOrderFile> aiOrderFiles, int requestCode) {
        Intent intent = new Intent(activity, AiOrderRecordScreenActivity.class);
        intent.putExtra("order", orderRecord);
        intent.putExtra("rate", rate);
        intent.putExtra("isFirstRecord", firstRecord);
        intent.putExtra("isRejected2ReRecord", isRejected2ReRecord);
        intent.putExtra("pdfInfoList", aiOrderFiles);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_ai_order_record_screen;
    }

    @Override
    public void setSignConfirmPdfPath(String path) {
        // onRecordingStateChanged keeps this value whenever no order file matches the phase's PDF
        // name, so a path set here can still be shown.
        this.pdfPath = path;
    }

    @Override
    protected void startRecordVideo() {
        // Recording does not start here; it begins only once consent arrives in onActivityResult.
        askScreenRecordPermission();
    }

    @Override
    protected void stopRecordVideo() {
        stopRecordScreen();
    }

    @Override
    protected void showQualityTestView() {
        // Only the file button is hidden during the quality test; finishRecordingFlow and
        // onSignConfirmResult make it visible again.
        ivShowPdfFile.setVisibility(View.GONE);
    }

    @Override
    protected void hideQualityTestView() {
        hidePdfReader();
    }

    @Override
    protected boolean isSignatureRequired() {
        return isVideoRecording;
    }

    @Override
    protected void finishRecordingFlow() {
        ivShowPdfFile.setVisibility(View.VISIBLE);
    }

    /**
     * 申请录屏权限
     */
    private void askScreenRecordPermission() {
        // If the user declines, onActivityResult calls this again, so the consent dialog repeats
        // until it is approved.
        MediaProjectionManager screenRecorder = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        startActivityForResult(screenRecorder.createScreenCaptureIntent(), REQUEST_CODE_RECORD);
    }

    /**
     * 创建录屏文件并绑定录屏服务，开始录制
     */
    private void startRecordScreen() {
        AsyncLogger.Logging("现场双录", "开始录制");
        // The same begin time is later passed when creating screenshot files in startQualityTest,
        // so the video and the pictures share it.
        bigPhaseBeginTime = System.currentTimeMillis();
        File file = AiOrderFileManager.getInstance()
                .addAiOrderVideoFile(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime);
        if (file == null) {
            // Retrying asks for consent again, which re-enters startRecordScreen through
            // onActivityResult.
            showBackToPrePageOrRetryConfirmDialog("录屏相关文件创建失败", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    askScreenRecordPermission();
                }
            });
            return;
        }
        String fileName = file.getAbsolutePath();
        if (data != null) {
            Intent intent = ScreenRecordService.newScreenRecordService(this, resultCode, data, fileName, false);
            myServiceConnection = new MyServiceConnection();
            // BIND_AUTO_CREATE creates the service on bind; mIService stays null until
            // onServiceConnected fires afterwards.
            mIsServiceBinded = this.bindService(intent, myServiceConnection, Context.BIND_AUTO_CREATE);

            // The name cache is reset before the first phase runs, because startQualityTest draws
            // screenshot names from it.
            fileNameCache.reset();
            startRecordTimer();
            executeFirstLittlePhase();
            // isSignatureRequired reads this flag, and onPause and leaveTimeOutTip use it to
            // decide whether leaving the page affects a recording.
            isVideoRecording = true;
            phaseStartTime = System.currentTimeMillis();
            reportStartRecordEvent();
        } else {
            showBackToPrePageOrRetryConfirmDialog("录屏启动失败,请重试", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    askScreenRecordPermission();
                }
            });
        }
    }

    /**
     * 停止录屏：解绑录屏服务并上报停止事件
     */
    private void stopRecordScreen() {
        // Called from stopRecordVideo, from onPause without interrupt handling, and from the
        // timeout dialog; each call reports a stop event even if the service was already unbound.
        unbindService();
        isVideoRecording = false;
        reportStopRecordEvent();
    }

    /**
     * This no-argument overload differs from Context.unbindService(ServiceConnection), which the
     * inner call reaches by arity.
     */
    private void unbindService() {
        if (mIsServiceBinded) {
            if (myServiceConnection != null) {
                unbindService(myServiceConnection);
                mIsServiceBinded = false;
            }
        }
    }

    /**
     * 录屏服务绑定
     */
    public class MyServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder returned by ScreenRecordService must implement IService; because this
            // callback comes after bindService returns, screenshots requested earlier are skipped.
            mIService = (ScreenRecordService.IService) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIService = null;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();
        // Both views share one listener that dispatches on the view id.
        ivShowPdfFile.setOnClickListener(mOnNonDoubleClickListener);
        btnConfirm.setOnClickListener(mOnNonDoubleClickListener);

        // While a PDF is shown, lifting a finger on the small camera window moves it between the
        // top and the bottom; returning true consumes every touch on cameraView.
        cameraView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && isPdfShowing) {
                    changeSmallScreenPosition(false);
                }
                return true;
            }
        });
        pdfLocalView.setOnReadClickListener(() -> onPdfRead());

    }

    /**
     * pdf阅读完成
     */
    private void onPdfRead() {
        // The screenshot is taken while the reader is still visible; the reader is hidden and the
        // flow advances only after the toast view detaches.
        startQualityTest();
        // The signature wording is used only when the sign config interface value is 1 and the
        // phase is SIGN_SHOW; every other case says that reading is complete.
        String toastTxt = MainApplication.getGlobalConfig().getGetSignConfigInterface() == 1
                && littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() ? "已确认为本人签字"
                : "阅读完成";
        showClassifySuccessToast(toastTxt, new SimpleViewAttachListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                hidePdfReader();
                executeNextStep(littlePhase.getIdentityNum());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes are left to the superclass call above.
        if (requestCode == REQUEST_CODE_RECORD) {
            if (resultCode == RESULT_OK) {
                this.resultCode = resultCode;
                this.data = data;
                startRecordScreen();
            } else {
                StToastUtil.showShort(this, "录屏权限未打开");
                askScreenRecordPermission();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The watermark prefix is built once. For example, it is "营销员: <salesman>   投保人:
        // <customer>\n", followed by the address and three spaces only when the order needs
        // location and the location watermark is enabled.
        if (order != null) {
            String address = SharedPreferenceUtil.getInstance(this).getAddress();
            String name = SalesmanInfo.toObject(SharedPreferenceUtil.getInstance(this).getSalesmanJson()).getName();
            stringBuilder.append("营销员: ").append(name).append("   ");
            stringBuilder.append("投保人: ").append(order.getCustomerName()).append("\n");
            stringBuilder.append(order.isNeed2Locate() && ConfigDataHelper.getInstance().locationWaterMark() ? address
                    : "").append(order.isNeed2Locate() && ConfigDataHelper.getInstance().locationWaterMark() ? "   "
                    : "");
        }
        // When the extras are missing, firstRecord defaults to true and isBackgroundSkipped to
        // false.
        firstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        isBackgroundSkipped = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        // onRecordingStateChanged and onSignConfirmResult iterate this list, so callers must
        // supply it.
        aiOrderFiles = (ArrayList<AiOrderFile>) getIntent().getSerializableExtra("pdfInfoList");
    }

    @Override
    protected void onDestroy() {
        // Pending SHOW_CA_PDF messages are removed so that a late worker result does not open the
        // reader on a destroyed page.
        unbindService();
        if (pdfLocalView != null) {
            pdfLocalView.destroy();
        }
        if (mUiHandler != null) {
            mUiHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With interrupt handling on, leaving the page only pauses; the leave time is recorded
        // only while recording, so leaveTimeOutTip checks the timeout only in that case.
        if (ConfigDataHelper.getInstance().interruptHandling()) {
            leaveTime = 0;
            // Nothing is paused when the page is finishing, destroyed or floatViewBound is set.
            if (!isFinishing() && !isDestroyed() && !floatViewBound) {
                if (isVideoRecording) {
                    leaveTime = SystemClock.elapsedRealtime();
                    AsyncLogger.Logging("现场双录", "离开录制页");
                }
                // faceRetryTimes holds the audio position from getCurrentDuration; leaveTimeOutTip
                // resumes playback from it.
                faceRetryTimes = ktvAudioPlayer.getCurrentDuration();
                ktvAudioPlayer.pause();
                isBackGround = true;
                // Clearing this flag means leaveTimeOutTip resumes the audio on return.
                isQualityTesting = false;
            }
        } else {
            // Without interrupt handling, any pause during recording ends the recording and closes
            // the page, unless floatViewBound is set.
            if (isVideoRecording) {
                if (!floatViewBound) {
                    stopRecordScreen();
                    ktvAudioPlayer.stop();
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ConfigDataHelper.getInstance().interruptHandling()) {
            leaveTimeOutTip();
        }
    }

    /**
     * 离开录制页超时则终止录制
     */
    private void leaveTimeOutTip() {
        // Audio resumes from the saved position whatever the elapsed time, except while a quality
        // test is running.
        if (isBackGround) {
            if (!isQualityTesting) {
                ktvAudioPlayer.resume(faceRetryTimes);
            }
            isBackGround = false;
        }
        // A leaveTime of zero means nothing was being recorded when the page was left, or the
        // timeout was already handled.
        if (leaveTime <= 0) {
            return;
        }
        // Both readings come from elapsedRealtime, which keeps counting during deep sleep, so time
        // with the screen off also counts toward the limit of 10.
        long timeDiff = StDateUtil.calTimeDiff(leaveTime, SystemClock.elapsedRealtime());
        if (!floatViewBound) {
            AsyncLogger.Logging("现场双录", "回到录制页");
        }
        if (timeDiff > 10 && !floatViewBound) {
            AsyncLogger.Logging("现场双录", "退出超时：" + timeDiff);
            // leaveTime is reset so that a later resume does not show the termination dialog a
            // second time.
            leaveTime = 0;
            ktvAudioPlayer.pause();
            showAlertDialog("退出超时，双录终止，请重新录制", "确认", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    stopRecordScreen();
                    ktvAudioPlayer.stop();
                    finish();
                }
            });
        }
    }

    @Override
    protected void jumpToNextActivity() {
        // The isFinishing guard stops repeated calls from starting the finish screen twice.
        if (!isFinishing()) {
            ktvAudioPlayer.stop();
            closeLoadingDialog();
            AsyncLogger.Logging("现场双录", "正常结束录制");
            AiOrderFinishActivity.startActivityForResult(this, order, video, false, firstRecord, isBackgroundSkipped,
                    40);
            setResult(RESULT_OK);
            finish();
        }
    }

    /** 显示底部水印信息 */
    @SuppressLint("SetTextI18n")
    @Override
    protected void resetRecordingState() {
        // The time is added when this runs, so the watermark shows a snapshot rather than a
        // running clock.
        tvBottomHint.setText(stringBuilder.toString() + StDateUtil.getCurrentTime());
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData3() {
        super.initData3();
        // initViews dereferences ivShowPdfFile, btnConfirm and pdfLocalView, so these lookups must
        // have happened before it runs.
        ivShowPdfFile = findViewById(R.id.iv_showPdfFile);
        pdfLocalView = findViewById(R.id.pdfLocalView);
        TextView tvReadNote = findViewById(R.id.tv_read_note);
        Button btnRead = findViewById(R.id.btn_read);
        btnRead.setBackground(DrawableHelper.getInstance().getBtnReadSelector());
        clViewGroup = findViewById(R.id.cl_view_group);
        tvBottomHint = findViewById(R.id.tv_addressAndTime);
        contentView = findViewById(R.id.ll_bottom_water_mark);
        clLicensePopup = findViewById(R.id.cl_licensePopup);
        ivLicensePopup = findViewById(R.id.iv_license);
        btnConfirm = findViewById(R.id.btn_licenseConfirm);

        int mainColor = ConfigDataHelper.getInstance().getMainColor();
        btnConfirm.setBackground(DrawableHelper.getInstance().getRectDrawableColor(mainColor, 6, 0, 0));
    }

    @Override
    protected void startQualityTest() {

        // The lock keeps the check of a screenshot name and its addition to the phase's list
        // together, so that onLoadReady and onPdfRead cannot both capture the same name. Phase
        // types other than the three below take no screenshot.
        synchronized (lock) {
            String lpScreenShotName;
            File fileScreenShot;
            String lpScreenPath = null;
            // 当前为屏幕录屏 需要截图并记录图片名称
            if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                // FILE_SHOW names are keyed by the big-phase sequence, the little-phase sequence
                // and the execute count; SIGN_SHOW and H5_FILE_POP names are keyed by identity
                // number and execute count.
                lpScreenShotName = fileNameCache
                        .putFileShowScreenShotPhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(lpScreenShotName)) {
                    fileScreenShot = AiOrderFileManager.getInstance()
                            .addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, lpScreenShotName);
                    if (fileScreenShot != null) {
                        lpScreenPath = fileScreenShot.getAbsolutePath();
                    }
                    // The name is recorded only after a file was created, so a failed creation can
                    // be attempted again on a later call.
                    if (fileScreenShot != null) {
                        screenShot(lpScreenPath);
                        littlePhase.addLittlePhaseImageNameToArray(lpScreenShotName);
                    }
                }
            } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
                lpScreenShotName = fileNameCache
                        .putSignShowScreenShotPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(lpScreenShotName)) {
                    fileScreenShot = AiOrderFileManager.getInstance()
                            .addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, lpScreenShotName);
                    if (fileScreenShot != null) {
                        lpScreenPath = fileScreenShot.getAbsolutePath();
                    }
                    if (fileScreenShot != null) {
                        screenShot(lpScreenPath);
                        littlePhase.addLittlePhaseImageNameToArray(lpScreenShotName);
                    }
                }
            } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
                lpScreenShotName = fileNameCache
                        .putH5FilePopScreenShotPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                if (!littlePhase.getLittlePhaseImageNameArray().contains(lpScreenShotName)) {
                    fileScreenShot = AiOrderFileManager.getInstance()
                            .addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, lpScreenShotName);
                    if (fileScreenShot != null) {
                        lpScreenPath = fileScreenShot.getAbsolutePath();
                    }
                    if (fileScreenShot != null) {
                        screenShot(lpScreenPath);
                        littlePhase.addLittlePhaseImageNameToArray(lpScreenShotName);
                    }
                }
            }
        }
    }

    /** 录屏截图 */
    private void screenShot(String path) {
        // Does nothing until the service has connected.
        if (mIService != null) {
            mIService.doScreenshot(path);
        }
    }

    /**
     * Start events use type 102 and stop events 103; both carry a fresh UUID and the order record
     * id as the trace id.
     */
    private void reportStartRecordEvent() {
        EventLogReportHelper.config(this).reportEventLog(
                new EventInfo().setEventTime(StDateUtil.getCurrentTime()).setEventType(102)
                        .setEventId(UUID.randomUUID().toString()).setEventContent(StDateUtil.getCurrentTime())
                        .setTraceId(String.valueOf(order.getOrderRecordId())));
    }

    private void reportStopRecordEvent() {
        EventLogReportHelper.config(this).reportEventLog(
                new EventInfo().setEventTime(StDateUtil.getCurrentTime()).setEventType(103)
                        .setEventId(UUID.randomUUID().toString()).setEventContent(StDateUtil.getCurrentTime())
                        .setTraceId(String.valueOf(order.getOrderRecordId())));
    }

    protected void resumeAfterLicenseConfirm() {
        // Undoes what loadPdfResource did, then advances past the popup phase.
        unBindFloatViewService();
        clViewGroup.setVisibility(View.VISIBLE);
        clLicensePopup.setVisibility(View.GONE);
        executeNextStep(littlePhase.getIdentityNum());
    }

    @Override
    protected void loadPdfResource(String info, OnResourceReadyListener listener) {
        // The popup replaces the main group while the image loads, with a timeout running
        // alongside.
        clLicensePopup.setVisibility(View.VISIBLE);
        clViewGroup.setVisibility(View.INVISIBLE);
        loadPopImage(info, listener);
    }

    /** 显示当前小阶段对应的pdf文件 */
    @Override
    protected void onRecordingStateChanged(boolean hasAgree2Protoco) {
        // The phase's PDF name is matched against file names; when nothing matches, pdfFile and
        // pdfPath keep their earlier values.
        for (AiOrderFile aiOrderFile : aiOrderFiles) {
            if (aiOrderFile.getFileName().equals(littlePhase.getPdfFileName())) {
                pdfFile = aiOrderFile.getFile();
                pdfPath = pdfFile.getAbsolutePath();
                break;
            }
        }
        if (!TextUtils.isEmpty(pdfPath)) {
            pdfLocalView.setReadBtnText("我已阅读");
            showPdfReader(hasAgree2Protoco);
        }
    }

    /**
     * Any earlier timer is cancelled first. When this timer completes, it runs the listener's
     * failure path, the same one Glide uses.
     */
    private synchronized void startCardShowWhenTimeout(int timeoutSec, final GlideUtils.LoadImgListener listener) {
        cancelCardShowHelper();

        StTimerHelper.IStTimerListener progressListener = new StTimerHelper.IStTimerListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onCompletion() {
                if (listener != null) {
                    listener.onLoadFailed();
                }
            }
        };

        mCardTimeoutHelper = StTimerHelper.config(AiOrderRecordScreenActivity.this).setMaxTime(timeoutSec)
                .addListener(progressListener);

        mCardTimeoutHelper.start();
    }

    private void loadPopImage(String url, OnResourceReadyListener listener) {
        final GlideUtils.LoadImgListener listener2 = new GlideUtils.LoadImgListener() {
            @Override
            public void onLoadFailed() {
                // On failure licenseRetryCount is -1, the result code 2 and passedByMachine 1; on
                // success they are 1, 1 and 0. The confirm click reads licenseRetryCount to pick
                // its path.
                StToastUtil.showShort("" + "图片加载失败！");
                cancelCardShowHelper();
                licenseRetryCount = -1;
                littlePhase.setLittlePhaseResultCode(2);
                littlePhase.setPassedByMachine(1);
                if (isRecordCompleted) {
                    btnConfirm.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResourceReady(Bitmap bitmap) {
                cancelCardShowHelper();
                licenseRetryCount = 1;
                littlePhase.setLittlePhaseResultCode(1);
                littlePhase.setPassedByMachine(0);
                if (isRecordCompleted) {
                    btnConfirm.setVisibility(View.VISIBLE);
                }
                if (listener != null) {
                    listener.onResourceReady(bitmap);
                }
            }
        };
        // The timer starts before the load, so a load that never answers still reaches
        // onLoadFailed.
        startCardShowWhenTimeout(10, listener2);
        GlideUtils.loadForBitmap(this, url, ivLicensePopup, listener2);
    }

    private void cancelCardShowHelper() {
        // Only a running timer is cancelled and dropped; a finished one stays referenced until the
        // next start replaces it.
        if (mCardTimeoutHelper != null && mCardTimeoutHelper.isRunning()) {
            mCardTimeoutHelper.cancel();
            mCardTimeoutHelper = null;
        }
    }

    /**
     * 切换图像显示区的全屏与小窗口尺寸
     */
    private void turnCameraViewToSmallScreen(boolean isOriginFullScreen) {
        ViewGroup.LayoutParams layoutParams = cameraView.getLayoutParams();
        // true restores MATCH_PARENT in both directions; false sets a 460 by 260 window in raw
        // pixels.
        layoutParams.width = isOriginFullScreen ? ViewGroup.LayoutParams.MATCH_PARENT : 460;
        layoutParams.height = !isOriginFullScreen ? 260 : ViewGroup.LayoutParams.MATCH_PARENT;
        cameraView.setLayoutParams(layoutParams);
    }

    /**
     * 将文件展示框和图像显示小窗口的位置互换一下
     */
    private void changeSmallScreenPosition(boolean bottomChange) {
        // The cast requires cameraView to sit in a ConstraintLayout. true pins the window to the
        // bottom; false swaps top and bottom. For example, after showPdfReader the window is at
        // the bottom, one tap moves it to the top and another moves it back. Any other constraint
        // pattern is left unchanged.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cameraView.getLayoutParams();
        if (bottomChange) {
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
        } else {
            if (layoutParams.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID
                    && layoutParams.topToTop == ConstraintLayout.LayoutParams.UNSET) {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            } else if (layoutParams.topToTop == ConstraintLayout.LayoutParams.PARENT_ID
                    && layoutParams.bottomToBottom == ConstraintLayout.LayoutParams.UNSET) {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            }
        }
        cameraView.setLayoutParams(layoutParams);
    }

    private void showPdfReader(boolean hasAgree2Protoco) {
        // The callback is set before loadPdf so the load result is not missed; when
        // hasAgree2Protoco is false, no load is requested and the reader shows what it already
        // holds.
        isPdfShowing = true;
        clViewGroup.setVisibility(View.INVISIBLE);
        turnCameraViewToSmallScreen(false);
        changeSmallScreenPosition(true);
        pdfLocalView.showCurrentPage(true);
        pdfLocalView.setCallBack(new IPdfLocalCallBack() {

            @Override
            public void onLoadError(String error) {
                pdfLocalView.showAlreadyRead();
                AiOrderRecordScreenActivity.this.showAlertDialog("pdf文件加载出错了" + error + "请尝试重新打开", null);
            }

            @Override
            public void onLoadReady() {
                // Once the PDF has rendered, a screenshot is taken; the name check in
                // startQualityTest keeps the later read-button call from capturing again.
                startQualityTest();
            }
        });

        if (hasAgree2Protoco && !TextUtils.isEmpty(pdfPath)) {
            pdfLocalView.loadPdf(pdfPath);
        }
        pdfLocalView.setVisibility(View.VISIBLE);
    }

    /** 隐藏pdf展示框 */
    private void hidePdfReader() {
        // Only the size is restored here; the vertical constraint stays as it was until
        // showPdfReader pins it again.
        isPdfShowing = false;
        pdfLocalView.setVisibility(View.GONE);
        // 图像显示区
        turnCameraViewToSmallScreen(true);
        clViewGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Zero-length array used only as the monitor for startQualityTest.
     */
    private final byte[] lock = new byte[0];

    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int vId = v.getId();
            if (vId == R.id.iv_showPdfFile) {
                // Reopening passes false, so the reader shows the already loaded document without
                // a new load. SIGN_SHOW goes through the sign-data route keyed by the phase's
                // original file name.
                if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
                    AiOrderRecordScreenActivity.this
                            .onSignConfirmResult(false, signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName()));
                } else {
                    onRecordingStateChanged(false);
                }
            } else if (vId == R.id.btn_licenseConfirm) {
                // The button stays disabled until the reset and the advance have run, which blocks
                // repeated confirms.
                btnConfirm.setEnabled(false);
                View.OnAttachStateChangeListener listener = new SimpleViewAttachListener() {
                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        resetLicenseStatus();
                        resumeAfterLicenseConfirm();
                        btnConfirm.setEnabled(true);
                    }
                };
                // After a successful load, the flow waits for the success toast to detach;
                // otherwise the image is cleared and the same steps run at once.
                if (licenseRetryCount == 1) {
                    showClassifySuccessToast("识别通过", listener);
                } else {
                    Glide.with(ivLicensePopup).clear(ivLicensePopup);
                    listener.onViewDetachedFromWindow(v);
                }
            }
        }
    };

    /** 合成CA签章后的文件 */
    @Override
    protected void onSignConfirmResult(boolean hasAgree2Protoco, List<SignConfirmData> currentItemSignConfirmDataList) {
        ivShowPdfFile.setVisibility(View.VISIBLE);
        // With the sign config interface set to 1 on a SIGN_SHOW phase, the current pdfPath is
        // shown directly; otherwise a stamped copy is built off the UI thread.
        if (MainApplication.getGlobalConfig().getGetSignConfigInterface() == 1
                && littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
            pdfLocalView.setReadBtnText("已确认为本人签字");
            showPdfReader(hasAgree2Protoco);
        } else {
            pdfLocalView.setReadBtnText("我已阅读");
            // The copy and stamping run on a pool thread; the reader must be opened on the UI
            // thread, so the result goes through mUiHandler.
            StThreadPoolUtil.getInstance().execute(() -> {
                for (AiOrderFile aiOrderFile : aiOrderFiles) {
                    if (aiOrderFile.getFileName().equals(littlePhase.getOfflineFileName())) {
                        pdfFile = getCaPdfFile(aiOrderFile.getFile(), currentItemSignConfirmDataList);
                        break;
                    }
                }
                // pdfFile is reassigned only when a name matches, so this check otherwise sees its
                // earlier value.
                if (pdfFile != null) {
                    pdfPath = pdfFile.getAbsolutePath();
                    Message message = Message.obtain();
                    message.what = SHOW_CA_PDF;
                    // The agree flag is boxed into obj and unboxed again in handleMessage.
                    message.obj = hasAgree2Protoco;
                    mUiHandler.sendMessage(message);
                }
            });
        }
    }

    /** 获得Ca实例文件 */
    private File getCaPdfFile(File pdfFile, List<SignConfirmData> singData) {

        if (pdfFile == null) {
            return null;
        }
        // The copy sits next to the source file with a prefix; for example, "a.pdf" becomes
        // "CA_PDF_FILEa.pdf".
        String caPdfFileName = "CA_PDF_FILE" + pdfFile.getName();
        // 执行拷贝
        File caPdfFile = new File(pdfFile.getParent() + "/" + caPdfFileName);
        try {
            // An existing copy is deleted and re-copied; a missing one is created and copied. If
            // the delete or the create fails, the copy step is skipped and stamping works on
            // whatever file is there.
            if (caPdfFile.exists() && caPdfFile.delete() || !caPdfFile.exists() && caPdfFile.createNewFile()) {
                if (!FileQuickUtils.getInstance().copyFile(pdfFile.getAbsolutePath(), caPdfFile.getAbsolutePath())) {
                    return null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        try {
            // Each entry opens the copy with a new StPdfUtils and inserts one image. A parse error
            // stops the remaining entries, but the copy is still returned.
            for (SignConfirmData data : singData) {
                StPdfUtils stPdfUtils = new StPdfUtils(this);
                stPdfUtils.open(caPdfFile);
                // The width is truncated from a decimal string, for example "150.7" becomes 150.
                int width = (int) Double.parseDouble(data.getWidth());
                // The height keeps the original bitmap's proportions: width 200 with a 400 by 100
                // original gives 200*100/400 = 50; Math.max prevents division by zero when the
                // original width is 0.
                int height = width * data.getOriginBitmapHeight() / Math.max(1, data.getOriginBitmapWidth());
                int srcWidth = Integer.parseInt(data.getSrcw());
                int bitmapWidth = data.getOriginBitmapWidth();
                int x;
                if (!data.isComment()) {
                    x = Integer.parseInt(data.getXOffset());
                } else {
                    // Comments are placed at a fixed x of 10, while signatures use their own
                    // offset.
                    x = 10;
                }

                stPdfUtils.insertImage(data.getSignOrCommentFilePath(), x,  //
                        Integer.parseInt(data.getYOffset()),//
                        width, height, data.getIndex());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return caPdfFile;
    }

    /**
     * The handler is created while the activity is constructed on the main thread, so
     * handleMessage runs on the UI thread.
     */
    private final Handler mUiHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == SHOW_CA_PDF) {
                boolean isAgree2Protoco = (boolean) msg.obj;
                showPdfReader(isAgree2Protoco);
            }
        }
    };
}
