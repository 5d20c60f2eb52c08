package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_syrevex.util.CardFileNameCache;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_recording.torlaRio.helper.AiOrderInsuranceClauseQueryHelper;
import com.galravo.module_recording.torlaRio.helper.AiOrderTtsQueryHelper;
import com.galravo.module_recording.torlaRio.helper.KTVHelper;
import com.galravo.module_recording.torlaRio.ktv.audio.KTVAudioPlayer;
import com.galravo.module_recording.torlaRio.ktv.bean.SentenceBean;
import com.galravo.module_recording.torlaRio.listener.IAiOrderInsuranceClauseQueryListener;
import com.galravo.module_recording.torlaRio.listener.IAiOrderTtsQueryListener;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import com.galravo.module_recording.torlaRio.util.FileNameCache;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * des : 订单视频录制基础类
 */

public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    protected boolean isBackgroundSkipped;
    protected Video video;
    protected long bigPhaseBeginTime;
    protected Order order;
    protected LittlePhase littlePhase;
    protected long phaseStartTime;
    protected boolean firstRecord;
    private int ttsSpeed;

    public android.graphics.Bitmap mBitmap;

    protected boolean isRecordCompleted;
    private LinearLayout btnReTry;
    //倒计时
    private TextView tvCountdown;
    private TextView tvTimer;
    private TextView tvRecord;
    private TextView tvRecordEnd;
    private ConstraintLayout clFacePairLittlePhase;
    private ImageView ivFacePairHeadBox;       //脸部框框图片
    private TextView tvWarnInfo;            //提醒信息
    private TextView tvClassifyHintAndResult;
    private TextView tvAskLittlePhaseHint;
    private TextView tvAskLittlePhaseTtsContent;
    private NestedScrollView svStateLittlePhaseTtsContent;
    private TextView tvStateLittlePhaseTtsContent;
    // 确定
    protected Button btnConfirm;
    // 重播--非陈述--问话环节TTS
    Button btnAskReplay;

    private TextView tvFacesInSameFrameDetectionResult; //同框检测结果

    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    private float actionDownY = 0.0F;
    private float hasTransferedY = 0.0F;
    int restartTimes = 0;
    private final List<String> facesInSameFrameDetectionResultList = new ArrayList<>();//同框检测结果

    /**
     * 播放比对环节的提示音
     */
    private void playNativeSoundInFacePairLittlePhase(int replayTime) {
        // Plays the files <mp3Name>_<replayTime>, <mp3Name>_<replayTime+1> and so on, one after
        // another. For example, with _0 and _1 present and no _2, two files play and then the else
        // branch runs. A zero-byte file counts as missing and ends the chain.
        String littlePhaseMp3Name = littlePhase.getLittlePhaseMp3Name();
        String littlePhaseMp3FilePath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser, String.valueOf(order.getOrderRecordId()),
                littlePhaseMp3Name + "_" + replayTime);
        int nextReplayTime = replayTime + 1;
        if (littlePhaseMp3FilePath != null
                && StFileUtil.getInstance().getFileSize(new File(littlePhaseMp3FilePath)) > 0) {
            ktvAudioPlayer.play(littlePhaseMp3FilePath, new KTVAudioPlayer.OnStateChangedListener() {

                @Override
                public void onPrepare(int duration) {
                }

                @Override
                public void onCompletion() {
                    playNativeSoundInFacePairLittlePhase(nextReplayTime);
                }
            });
        } else {
            //TTS 播放结束
            MnnHelperManager.mnnHelperManager.setClassifierType(
                    ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FACE_RECOGNIZE);
            isGettingFace = true;
            //提示词播放完毕
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }


    //开始比对
    private void prepareFacePair(int serialNumber, Bitmap imgUrl) {

        //fileNameCache.getIdCardFrontPhotoNameInList：获取当前"身份证正面照"的文件名称
        String path = fileNameCache.getIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());

        String remoteUrl = null;
        File currentUploadFile = null;
        if (path != null && !TextUtils.isEmpty(path)) {

            //在订单图片目录中取得该照片文件
            currentUploadFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(
                    currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, path);
        }

        if (currentUploadFile != null) {
            remoteUrl = currentUploadFile.getAbsolutePath();
        }

        // A front ID photo found in the card directory overrides the order-picture path set above.
        // remoteUrl stays null only when neither source yields a file.
        File photoFile = queryCurrentFrontIdCardFile();
        //证件目录中存在身份证正面照时，优先以它作为比对目标图
        if (photoFile != null){
            remoteUrl = photoFile.getAbsolutePath();
        }
        // Method 1 compares using the imgUrl argument. Every other value uses the mBitmap field
        // together with the cached file name and remoteUrl.
        if (littlePhase.getOfflineVerificationMethod() == 1) {
            startTwoElementsFacePair(serialNumber, imgUrl);
        } else {
            startNativeFacePair(serialNumber, mBitmap, path, remoteUrl);
        }
    }


    private void queryAiOrderRecordDetail() {
        final long startTime = System.currentTimeMillis();
        AiOrderInsuranceClauseQueryHelper.config(this)
                .addListener(new IAiOrderInsuranceClauseQueryListener() {
                    @Override
                    public void onStart() {
                        showUploadOrDownloadDialog("话术准备中...");
                    }

                    @Override
                    public void onSuccess(Video video) {
                        // The list is cleared and refilled in place, so the final synchronized
                        // list reference stays the same. The mp3 query runs only after the clause
                        // query succeeds, using the same startTime.
                        BaseAiOrderRecordActivity.this.video = video;
                        startPreLoad(video, false);

                        // The progress dialog stays open until the mp3 query reports back, and
                        // every outcome of that query closes it.
                        updateUploadOrDownloadDialog(100);

                        mBigPhaseList.clear();
                        mBigPhaseList.addAll(BaseAiOrderRecordActivity.this.video.getBigPhaseList());

                        queryAndDownloadMp3File(startTime);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeUploadOrDownloadDialog();

                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, final String msg) {
                        closeUploadOrDownloadDialog();

                        //非公共报错对话框
                        OnNonDoubleClickListener onNonDoubleClickListener
                                = new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // Retry runs the whole clause query again, which repeats the mp3
                                // query on success.
                                queryAiOrderRecordDetail();
                            }
                        };
                        showBackToPrePageOrRetryConfirmDialog(msg, onNonDoubleClickListener);
                    }
                }).queryAiOrderInsuranceClause(order.getOrderRecordId(), startTime);
    }

    /**
     * 查询并下载话术语音文件
     */
    final void queryAndDownloadMp3File(final long startTime) {
        AiOrderTtsQueryHelper.config(this)
                .addListener(new IAiOrderTtsQueryListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final Video entity) {
                        closeUploadOrDownloadDialog();
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeUploadOrDownloadDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeUploadOrDownloadDialog();
                        //非公共报错对话框
                        OnNonDoubleClickListener onNonDoubleClickListener
                                = new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                // Retry reuses the startTime of the first attempt.
                                queryAndDownloadMp3File(startTime);
                            }
                        };
                        showBackToPrePageOrRetryConfirmDialog(msg, onNonDoubleClickListener);
                    }

                    @Override
                    public void onProgress(long total, long progress) {
                    }
                })
                .queryAndDownloadTts(order.getOrderRecordId(), startTime, ttsSpeed);
    }

    /**
     * 根据当前身份证号码和用户角色
     * 返回身份证正面照片file
     */
    private File queryCurrentFrontIdCardFile() {
        List<File> listFiles = null;
        //当前用户
        if (littlePhase.getUserRole() != 1) {
            // 非销售人员，从订单证件文件夹中获取图片
            listFiles = AiOrderFileManager.getInstance().queryCardListInOrderCardDir(currentUser, String.valueOf(order.getOrderRecordId()));
        } else {
            // 销售人员，从缓存证件文件夹中获取图片
            listFiles = AiOrderFileManager.getInstance().querySalesmanCardListInCardDir(currentUser);

        }
        if (listFiles == null) {
            return null;
        }
        File currentUploadFile = null;
        // Returns the first regular file whose name contains the ID number and is classed as an ID
        // front. Which file wins depends on the order of the returned list. The method returns
        // null when there is no list or no match.
        for (File file : listFiles) {
            if (file.isDirectory()) {
                continue;
            } else {
                String fileName = file.getName();
                if (fileName.contains(littlePhase.getIdCardNum())) {
                    if (CardFileNameCache.isIdFront(fileName)){
                        currentUploadFile = file;
                        break;
                    }
                }
            }
        }
        return currentUploadFile;
    }

    private void saveBeginTimeOfCurrentStep() {
        // 陈述、朗读环节时，需将大环节开始时间设为小环节的开始时间
        if (littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.STATE.getValue()
                || littlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.READ.getValue()) {
            setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        }
        littlePhase.setLittlePhaseBeginTime(curVideoRecordingTime);
        // 若关闭TTS，则不需要播报语音，对应的小环节TTS播报完成时间应等于开始时间
        if (!video.isTtsOpened()) {
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }

    /**
     * 准备录制视频
     */
    private void readyToRecordVideo() {
        // Only orientations 90 and 270 may record. Any other value shows a toast and leaves the
        // record button visible so the user can try again.
        if ((cameraViewManager.getCameraOrientation() != 90)
                && (cameraViewManager.getCameraOrientation() != 270)) {
            String hint = "请保持屏幕水平方向来录制视频";
            StToastUtil.showShort(this, hint);
            return;
        }
        tvRecord.setVisibility(View.GONE);
        playNativeSoundBeforeRecording();
    }


    /**
     * 停止录制
     */

    private void readyToStopRecordVideo() {
        // The audit result is 1 when no little phase in any big phase has result code 2, and 2 as
        // soon as one does. The nested breaks stop at the first code 2.
        if (ConfigDataHelper.getInstance().aiReportModify()) {

            boolean isAllPass = true;
            for (BigPhase bigPhase : mBigPhaseList) {
                List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
                for (LittlePhase littlePhase : littlePhaseList) {
                    int littlePhaseResultCode = littlePhase.getLittlePhaseResultCode();
                    if (littlePhaseResultCode == 2) {
                        isAllPass = false;
                        break;
                    }
                }
                if (isAllPass == false) {
                    break;
                }
            }
            video.setAiAuditResult(isAllPass ? 1 : 2);
        }
        //显示loading对话框
        showLoadingDialog(getString(R.string.msg_loading));

        //重置所有大环节的补录状态
        resetAllBigPhaseAdditionalRecordStatus();

        boolean signatureRequired = isSignatureRequired();

        // The recording is stopped and the video metadata filled in only when a signature is
        // required. Otherwise the loading dialog is closed here. Both paths then stop the timers
        // and leave the page.
        if (signatureRequired) {
            //停止视频录制
            stopRecordVideo();
            video.setDoubleFaceDetectionList(facesInSameFrameDetectionResultList)
                    .setOrderRecordId(order.getOrderRecordId())
                    .setVideoDuration(curVideoRecordingTime)
                    .setVideoBeginTime(phaseStartTime)
                    .setVideoEndTime(System.currentTimeMillis())
                    .setVideoCompleted(true)
                    .setVideoIndex(bigPhaseBeginTime)
                    .setRciId(0)
                    .setRemoteVideo(false)
                    .setFirstRecord(firstRecord)
                    // 被驳回后继续录制标志位
                    .setRejected2ReRecord(isBackgroundSkipped);
        } else {
            closeLoadingDialog();
        }
        stopTimer();
        stopCountdown();

        jumpToNextActivity();

    }

    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<BigPhase>());

    protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();

    private final KTVHelper ktvHelper = new KTVHelper();

    protected FileNameCache fileNameCache = new FileNameCache();
    private boolean isGettingFace = false;  //是否针对人脸进行处理
    /**
     * -1 means no face-pair failure has been recorded yet.
     */
    long facePairFailedCode = -1L;
    protected int licenseRetryCount = 0;

    private void playNativeSoundInLicensePopupLittlePhase(int replayTime) {
        String littlePhaseMp3Name = littlePhase.getLittlePhaseMp3Name();
        String licensePopupPath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser, String.valueOf(order.getOrderRecordId()),
                littlePhaseMp3Name + "_" + replayTime);
        int nextReplayTime = replayTime + 1;
        if (licensePopupPath != null
                && StFileUtil.getInstance().getFileSize(new File(licensePopupPath)) > 0) {
            ktvAudioPlayer.play(licensePopupPath, new KTVAudioPlayer.OnStateChangedListener() {

                @Override
                public void onPrepare(int duration) {
                }

                @Override
                public void onCompletion() {
                    playNativeSoundInLicensePopupLittlePhase(nextReplayTime);
                }
            });
        } else {
            // After the prompt the confirm button is shown only when licenseRetryCount is
            // non-zero. On the first pass it stays hidden.
            isRecordCompleted = true;
            // 计数不为0时显示确定按钮
            if (licenseRetryCount != 0) {
                btnConfirm.setVisibility(View.VISIBLE);
            }
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            // 提示词播放完毕，记录TTS播放完成时间
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }


    private void playNativeSoundInFileShowLittlePhase(int replayTime) {
        String littlePhaseMp3Name = littlePhase.getLittlePhaseMp3Name();
        String fileShowPath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser, String.valueOf(order.getOrderRecordId()),
                littlePhaseMp3Name + "_" + replayTime);
        int nextReplayTime = replayTime + 1;
        if (fileShowPath != null
                && StFileUtil.getInstance().getFileSize(new File(fileShowPath)) > 0) {
            ktvAudioPlayer.play(fileShowPath, new KTVAudioPlayer.OnStateChangedListener() {

                @Override
                public void onPrepare(int duration) {
                }

                @Override
                public void onCompletion() {
                    playNativeSoundInFileShowLittlePhase(nextReplayTime);
                }
            });
        } else {
            showAndEnableButtonOfNextStep();
            openFileRecognize();
            // 提示词播放完毕，记录TTS播放完成时间
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }

    private void playNativeSoundInH5FilePopLittlePhase(int replayTime, boolean needBtn) {
        String littlePhaseMp3Name = littlePhase.getLittlePhaseMp3Name();
        String h5PopPath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser, String.valueOf(order.getOrderRecordId()),
                littlePhaseMp3Name + "_" + replayTime);
        int nextReplayTime = replayTime + 1;
        if (h5PopPath != null
                && StFileUtil.getInstance().getFileSize(new File(h5PopPath)) > 0) {
            ktvAudioPlayer.play(h5PopPath, new KTVAudioPlayer.OnStateChangedListener() {

                @Override
                public void onPrepare(int duration) {
                }

                @Override
                public void onCompletion() {
                    // needBtn is carried through every segment, so only the final branch decides
                    // whether the button appears.
                    playNativeSoundInH5FilePopLittlePhase(nextReplayTime, needBtn);
                }
            });
        } else {
            if (needBtn) {
                showAndEnableButtonOfNextStep();
            }
            // 提示词播放完毕，记录TTS播放完成时间
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }

    /**
     * 播放签名环节提示音
     */
    private void playNativeSoundInSignatureLittlePhase(int replayTime) {
        // With TTS closed nothing happens here: no button, no classifier change and no finish
        // time. saveBeginTimeOfCurrentStep has already set the finish time equal to the begin
        // time.
        if (!video.isTtsOpened()) {
            return;
        }
        String littlePhaseMp3Name = littlePhase.getLittlePhaseMp3Name();
        String signaturePath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser, String.valueOf(order.getOrderRecordId()),
                littlePhaseMp3Name + "_" + replayTime);
        int nextReplayTime = replayTime + 1;
        if (signaturePath != null
                && StFileUtil.getInstance().getFileSize(new File(signaturePath)) > 0) {
            ktvAudioPlayer.play(signaturePath, new KTVAudioPlayer.OnStateChangedListener() {

                @Override
                public void onPrepare(int duration) {
                }

                @Override
                public void onCompletion() {
                    playNativeSoundInSignatureLittlePhase(nextReplayTime);
                }
            });
        } else {
            // Offline signature method 1 never shows the next-step button here.
            if (littlePhase.getOfflineSignatureMethod() != 1) {
                showAndEnableButtonOfNextStep();
            }
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            // 提示词播放完毕，记录TTS播放完成时间
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }

    //播放陈述小环节的语音，播放完毕后执行下一个小环节
    private void playNativeSoundInStateLittlePhase(
            final int replayTime, int replayTime1, final KTVHelper ktvHelper) {
        // replayTime is passed through unchanged and handed to executeNextStep at the end.
        // replayTime1 is the audio segment index that steps up on each recursion.
        final String littlePhaseMp3Name = littlePhase.getLittlePhaseMp3Name();
        String mp3FilePath = AiOrderFileManager.getInstance()
                .getMp3FilePath(currentUser, String.valueOf(order.getOrderRecordId()),
                        littlePhaseMp3Name + "_" + replayTime1);
        final int nextReplayTime = replayTime1 + 1;
        if (mp3FilePath != null
                && StFileUtil.getInstance().getFileSize(new File(mp3FilePath)) > 0) {
            ktvAudioPlayer.play(mp3FilePath, new KTVAudioPlayer.OnStateChangedListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void onPrepare(int duration) {
                    // Returning the ktv() flag from the touch listener decides whether the user
                    // can drag the text while a segment plays. When it is true, touches are
                    // consumed and the scroll view stays under karaoke control until onCompletion
                    // restores its touch handling.
                    svStateLittlePhaseTtsContent.setOnTouchListener((v, event) -> ConfigDataHelper.getInstance().ktv());
                    actionDownY = 0;
                    hasTransferedY = 0;
                    startKtv(ktvHelper);
                }

                @Override
                public void onCompletion() {
                    setNestedScrollViewTouchEvent(svStateLittlePhaseTtsContent, tvStateLittlePhaseTtsContent);
                    // The next segment starts only when the current one completes. Segments
                    // name_0, name_1 and so on play in turn, and the chain ends at the first index
                    // whose file is missing or empty.
                    playNativeSoundInStateLittlePhase(replayTime, nextReplayTime, ktvHelper);
                }
            });
        } else {
            // This runs once, after the last segment. It releases the karaoke helper, resets
            // classifiers and records the TTS finish time before moving on to the next step.
            ktvHelper.destroy();
            initClassifierType();
            hideAndDisAbleButtonOfNextStep();
            // 提示词播放完毕，记录TTS播放完成时间
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
            executeNextStep(replayTime);
        }
    }


    private void preInitSign() {
        if (existSignPhase()) {
            initSign();
        } else {
            getCardPopInformation();
        }
    }

    private void prepareCompletedSyreVex() {
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(
                BaseAiOrderRecordActivity.this, com.galravo.app.R.drawable.ic_start_record_in_video_record), null, null);

        String warnInfo = "请确保销售人员、投保人和被保人同框";
        tvWarnInfo.setVisibility(View.VISIBLE);
        tvWarnInfo.setText(warnInfo);
    }


    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;

    /**
     * The null check keeps the receiver from being registered twice. The action string here must
     * match the one checked in onReceive.
     */
    private void registerScreenRecordBroadcastReceiver() {
        if (myScreenRecordBroadcastReceiver == null) {
            myScreenRecordBroadcastReceiver = new MyScreenRecordBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("record.screen.error");
            registerReceiver(myScreenRecordBroadcastReceiver, intentFilter);
        }
    }

    /**
     * This is the elapsed recording time, used as the begin and finish timestamp for phases.
     */
    private int curVideoRecordingTime;
    /**
     * 重新回答问话环节
     */
    private void replayAskLittle(int execPhaseIndex) {
        // Speech recognition is stopped before the prompt replays, and the replay restarts from
        // segment 0.
        stopAsrService();
        // 状态需重置
        initClassifierType();
        // 隐藏
        tvAskLittlePhaseHint.setVisibility(View.GONE);
        SentenceBean askLittlePhraseStmtSentenceBean = getSentenceBeanFromFile();
        // 初始化界面
        ktvHelper.initData(tvAskLittlePhaseTtsContent, askLittlePhraseStmtSentenceBean, littlePhase.getLittlePhaseTtsContent());
        playNativeSoundInAskLittlePhase(execPhaseIndex, 0, ktvHelper, true);
        btnAskReplay.setVisibility(View.GONE);

    }

    private void reset2PrepareState() {
        // 切换到下一个环节前，需要进入准备状态
        hideAllLittlePhaseView();
        tvTimer.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
        // 按钮禁用隐藏
        hideAndDisAbleButtonOfNextStep();
        tvCountdown.setVisibility(View.GONE);   //隐藏倒计时

        //停止语音播放
        ktvAudioPlayer.stop();

        tvFacesInSameFrameDetectionResult.setVisibility(View.GONE);
        tvWarnInfo.setVisibility(View.GONE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
    }

    /**
     * A big phase is flagged for additional recording when any of its little phases has result
     * code 2. A big phase with no little phases is not flagged.
     */
    private void resetAllBigPhaseAdditionalRecordStatus() {
        for (BigPhase bigPhase : mBigPhaseList) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            boolean isAllMeetingTheRequirements = true;
            for (LittlePhase littlePhase : littlePhaseList) {
                int littlePhaseResultCode = littlePhase.getLittlePhaseResultCode();
                if (littlePhaseResultCode == 2) {
                    isAllMeetingTheRequirements = false;
                    break;
                }
            }
            bigPhase.setAdditionalRecord(!isAllMeetingTheRequirements);
        }
    }

    /**
     * The isFinishing check keeps a second call from opening the finish page again. RESULT_OK is
     * set before finish so the caller receives it.
     */
    private void recordCompletion() {
        if (!isFinishing()) {
            ktvAudioPlayer.stop();

            closeLoadingDialog();

            AiOrderFinishActivity.startActivityForResult(this, order, video,
                    false, firstRecord, isBackgroundSkipped, 40);
            setResult(RESULT_OK);
            finish();
        }
    }

    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("record.screen.error")) {
                String errorMsg = intent.getStringExtra("errorMsg");
                showAlertDialog("录屏初始化失败，原因：" + errorMsg + "请重新录制", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }
        }
    }

    private void restartFacePair() {
        btnReTry.setVisibility(View.INVISIBLE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
        clFacePairLittlePhase.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(BaseAiOrderRecordActivity.this, com.galravo.app.R.anim.anim_face_recognition_box);
        ivFacePairHeadBox.startAnimation(animation);
        //直接重新刷脸
        if (inputInformationType != 6 || facePairFailedCode != -13L) {
            restartTimes++;
        }
        // Face processing resumes only after the box and animation have been reset.
        isGettingFace = true;
    }
}
