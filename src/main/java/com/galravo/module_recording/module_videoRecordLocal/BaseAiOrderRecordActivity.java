package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.otaliastudios.cameraview.CameraView;
import com.galreza.asr.AsrHelper;
import com.galravo.ai.R;
import com.galravo.base.helper.StCountdownHelper;
import com.galravo.base.helper.StNoiseDetectionHelper;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StDeviceInfoUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.listener.OnResourceReadyListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.service.FloatCameraViewService;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.helper.KTVHelper;
import com.galravo.module_recording.torlaRio.ktv.audio.KTVAudioPlayer;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.core.SignCommentBaseControl;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    
    
    private static final int RESUME_CAMERA = 1;
    private static final int CHECK_CAMERA_STATUS = 2;
    
    
    private static final int MAX_RECORD_TIME = 7200; // 最大录制时长
    private static final String RESOURCE_ZIP_FILE_URL = "http://resources.example/android/aiResource/resource20191227.zip";
    

    protected boolean isBackgroundSkipped;
    
    /**
     * 视频实体
     */
    protected Video video;
    
    protected long bigPhaseBeginTime;
    
    /**
     * 订单实体
     */
    protected Order order;
    
    /**
     * 当前大阶段实体
     */
    protected BigPhase bigPhase;
    /**
     * 当前小阶段实体
     */
    protected LittlePhase littlePhase;
    
    protected long phaseStartTime;
    protected boolean isQualityTesting;
    protected boolean isRecordCompleted;
    
    
    Button btnAskReplay;
    private Button btnNextStep;
    private LinearLayout btnReTry;
    private ConstraintLayout clArtificialReadLittlePhase;
    private ConstraintLayout clAskLittlePhase;
    private ConstraintLayout clCardShowLittlePhase;
    private ConstraintLayout clCommonLittlePhase;
    private ConstraintLayout clFacePairLittlePhase;
    private ConstraintLayout clFileShowLittlePhase;
    private ConstraintLayout clSignatureLittlePhase;
    private ConstraintLayout clStateLittlePhase;
    private int curVideoRecordingTime;
    private Group fileShowLittlePhaseGroup;
    private boolean isAddtionalRecording;
    private boolean isReadToTakePicture;
    private ImageView ivFacePairHeadBox;
    private ImageView ivLicenseBack;
    private ImageView ivTitleLeft;
    private ImageView iv_check_quality_test_report;
    private ImageView iv_sign;
    private float ktvTransferedY;
    private LinearLayout ll_quality_test_result;
    private AsrHelper mAsrHelper;
    public Bitmap mBitmap;
    private StCountdownHelper mCountdownHelper;
    private ConstraintLayout mCtlH5Preload;
    private H5PreLoadManager mH5PreLoadManager;
    private StTimerHelper mTimerHelper;
    String mTtsSentencesDetail;
    private FloatCameraViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private MyFloatViewServiceConnection myFloatViewServiceConnection;
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;
    private RecyclerView rcv_quality_test_root;
    private SignCommentBaseControl signCommentControl;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    private NestedScrollView svArtificialReadLittlePhaseTtsContent;
    private NestedScrollView svAskLittlePhaseTtsContent;
    private NestedScrollView svStateLittlePhaseTtsContent;
    protected CameraView cameraView;
    private int ttsSpeed;
    private TextView tvArtificialReadLittlePhaseTitle;
    private TextView tvArtificialReadLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseHint;
    private TextView tvAskLittlePhaseTitle;
    private TextView tvAskLittlePhaseTtsContent;
    private TextView tvCardShowLittlePhaseTtsContent;
    private TextView tvCardShowRecognitionBox;
    private TextView tvClassifyHintAndResult;
    private TextView tvCommonLittlePhaseTtsContent;
    private TextView tvCountdown;
    private TextView tvFacePairLittlePhaseTtsContent;
    
    TextView tvFacePairTip;
    private TextView tvFacesInSameFrameDetectionResult;
    private TextView tvFileShowLittlePhaseTtsContent;
    private TextView tvFileShowRecognitionBox;
    private TextView tvRecord;
    private TextView tvRecordEnd;
    private TextView tvSignatureLittlePhaseTtsContent;
    private TextView tvStateLittlePhaseTitle;
    private TextView tvStateLittlePhaseTtsContent;
    private TextView tvTimeCost;
    private TextView tvTimer;
    private TextView tvWarnInfo;
    private TextView tv_additional_recording;
    private TextView tv_progress;
    private TextView tv_quality_check_passed;
    protected View contentView;
    protected TextView tvBottomHint;
    private View v_black;
    protected Button btnConfirm;
    protected boolean firstRecord;
    protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    private final KTVHelper ktvHelper = new KTVHelper();
    private boolean classifyCompleted = true;
    /**
     * 大阶段列表
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    protected FileNameCache fileNameCache = new FileNameCache();
    /**
     * 录制内容包含的文件实体
     */
    protected ArrayList<AiOrderFile> aiOrderFiles = new ArrayList<>();
    /**
     * 是否正在获取人脸
     */
    private boolean isGettingFace = false;
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();
    protected final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();
    long facePairFailedCode = -1;
    private int qualityTestTimes = 0;
    /**
     * 是否在后台
     */
    public boolean isBackGround = false;
    protected int faceRetryTimes = 0;
    protected int licenseRetryCount = 0;
    /**
     * 记录播放提问阶段tts的次数
     */
    private int mAskRePlayTimes = 0;
    /**
     * Handler on the main looper, so both camera messages run on the UI thread next to the view
     * and camera calls they make.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Resume the local preview only while the camera is not held by the float view
                // service. isReadToTakePicture is set before the resume call.
                case RESUME_CAMERA:
                    // 检查当前相机服务是否已绑定（后台）
                    if (!floatViewBound) {
                        isReadToTakePicture = true;
                        cameraViewManager.onResume();
                    }
                    break;
                // Hands the camera to the float view service once. While the service is bound,
                // this message reposts itself every 500 ms. When floatViewBound is later false,
                // the next run pauses the preview and binds again, which ends the polling.
                case CHECK_CAMERA_STATUS:
                    // 检查当前相机服务是否已绑定（后台）
                    if (!floatViewBound) {
                        // Clear any queued duplicates before binding, so a burst of
                        // CHECK_CAMERA_STATUS posts leads to a single bind.
                        if (handler.hasMessages(CHECK_CAMERA_STATUS)) {
                            removeMessages(CHECK_CAMERA_STATUS);
                        }
                        cameraViewManager.onPause();
                        bindFloatViewService();
                        // Set right after binding so later checks take the polling branch instead
                        // of binding again.
                        floatViewBound = true;
                    } else {
                        handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
                    }
                    break;
            }
        }
    };
    /**
     * Read once when the activity is constructed, so later changes to the global config are not
     * seen here.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    
    // 创建同步锁
    private final byte[] object = new byte[0];
    /**
     * 点击事件封装（已自带防重复点击功能）
     */
    private final View.OnClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            // A confirmation dialog is shown only when a signature is required and
            // curVideoRecordingTime is 5 or more. Otherwise the activity closes at once.
            if (id == R.id.iv_title_left || id == com.galravo.app.R.id.iv_license_back) {
                if (isSignatureRequired() && curVideoRecordingTime >= 5) {
                    showDialogWhenGestureDownOrExit();
                } else {
                    finish();
                }
    
            } else if (id == com.galravo.app.R.id.tv_record) {
                // When a signature is required, the record button stops recording. Otherwise it
                // goes through preInitSign first.
                if (isSignatureRequired()) {
                    readyToStopRecordVideo();
                    return;
                }
                preInitSign();
    
            } else if (id == com.galravo.app.R.id.btn_nextStep) {
                doNextStepLogicCheck();
    
            } else if (id == com.galravo.app.R.id.btn_reTry) {
                restartFacePair();
    
            } else if (id == com.galravo.app.R.id.iv_sign) {
                showCaBoard();
    
            } else if (id == com.galravo.app.R.id.tv_additional_recording) {//质检不通过重新录制
                startQualityCheckRecording();
    
            } else if (id == com.galravo.app.R.id.iv_check_quality_test_report) {//点击审核结果的报告
                showQualityTestResult();
            }
        }
    };
    private int clickTime = 0;
    int cardShowTimes = 0;
    private float actionDownY = 0;
    private float hasTransferedY = 0;
    int restartTimes = 0;
    private final List<String> facesInSameFrameDetectionResultList = new ArrayList<>();
    private final List<Boolean> recognitionResultList = new ArrayList<>();
    /**
     * 相机是否已交给悬浮窗服务（后台）
     */
    protected boolean floatViewBound = false;
    
    
    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the screen record error action is handled. The dialog shows the error text and
            // closes the activity on click.
            if (action.equals("record.screen.error")) {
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
    
    
    /**
     * 检测手机是否静音
     */
    private void DeviceMuteEnvironmentCheck() {
        // Last link of the chain. Both branches end in prepareCompletedSyreVex.
        if (StDeviceInfoUtil.checkIsMute(this)) {
            showAlertDialog("请将手机音量调大一些，声音太小可能导致质检驳回", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    prepareCompletedSyreVex();
                }
            });
        } else {
            prepareCompletedSyreVex();
        }
    }
    
    // 录制开始前检测外部环境噪音
    final void DeviceNoiseEnvironmentCheck() {
        // With environmental monitoring off, the noise, headset and mute checks are all skipped,
        // not just the noise check.
        if (!ConfigDataHelper.getInstance().environmentalMonitoring()) {
            prepareCompletedSyreVex();
            return;
        }
        // This starts the chain noise -> headset -> mute -> prepareCompletedSyreVex. Each
        // warning dialog only advises, and its click moves on to the next check.
        StNoiseDetectionHelper.config(this)
                .setDurationTime(3000)
                .addListener(new StNoiseDetectionHelper.IStNoiseDetectionListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog("录前检测，请稍后...");
                    }
                    
                    @Override
                    public void onCompletion(int maxLevel) {
                        closeLoadingDialog();
                        CLog.d("volume:" + maxLevel);
                        // A level above 60 only shows a warning. Recording setup still goes on
                        // after the dialog is clicked.
                        if (maxLevel > 60) {
                            showAlertDialog("外部环境过于嘈杂，请移步安静环境录制，否则可能影响录制质量", new OnNonDoubleClickListener() {
                                @Override
                                public void onNonDoubleClick(View v) {
                                    DeviceWiredEnvironmentCheck();
                                }
                            });
                        } else {
                            DeviceWiredEnvironmentCheck();
                        }
                    }
                    
                    @Override
                    public void onFailure() {
                        // On failure only the loading dialog is closed. The headset and mute
                        // checks and prepareCompletedSyreVex are not reached from here.
                        closeLoadingDialog();
                    }
                }).start();
    }
    
    private void DeviceWiredEnvironmentCheck() {
        // Middle link of the chain. Both branches go on to the mute check.
        if (StDeviceInfoUtil.checkIsWired(this)) {
            showAlertDialog("请不要佩戴耳机，保持手机外放畅通，否则可能导致质检驳回", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    DeviceMuteEnvironmentCheck();
                }
            });
        } else {
            DeviceMuteEnvironmentCheck();
        }
    }
    
    
    
    /**
     * 全部大阶段录制完成处理公共逻辑
     */
    private void allBigPhaseCompleted() {
        // 重置大阶段录制状态
        resetAllBigPhaseAdditionalRecordStatus();
        initClassifierType();
        showQualityTestView();
        hideQualityTestView();
        hideAndDisAbleButtonOfNextStep();
        hideAllLittlePhaseView();
        video.checkOcrFlag();
        // With aiReportModify on, only the report icon is shown. The end text and showNormalEnd
        // are used only when it is off.
        if (ConfigDataHelper.getInstance().aiReportModify()) {
            iv_check_quality_test_report.setVisibility(View.VISIBLE);
        } else {
            tvRecordEnd.setVisibility(View.VISIBLE);
            showNormalEnd();
        }
    }
    
    private void bindFloatViewService() {
        // Unbind any earlier connection first so at most one connection is held. A new connection
        // object is made on every bind.
        unBindFloatViewService();
        myFloatViewServiceConnection = new MyFloatViewServiceConnection();
        bindService(new Intent(this, FloatCameraViewService.class), myFloatViewServiceConnection, BIND_AUTO_CREATE);
    }
    
    private SignatureAndCommentDTO buildDto() {
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO();
        SignatureAndCommentDTO filledDto = dto.setFaceHash("")
                .setLocal(true)
                .setFullName(littlePhase.getName())
                .setIdCardNum(littlePhase.getIdCardNum())
                .setIdCardType(littlePhase.getIdCardType())
                .setOriginFileName(littlePhase.getOfflineOriginalFileName())
                .setRelativeFileName(littlePhase.getOfflineFileName())
                .setPolicyNumber(order.getPolicyNo())
                .setIdentifyNumber(littlePhase.getIdentityNum())
                .setOrderRecordId(order.getOrderRecordId())
                .setSignatureObject(littlePhase.getOfflineSignatureObject())
                .setSignaturePrompt(littlePhase.getOfflineSignaturePrompt())
                .setSignatureRiskPrompt(littlePhase.getOfflineSignatureRiskPrompt())
                .setSignatureType(littlePhase.getOfflineSignatureType())
                .setUserRole(littlePhase.getUserRole())
                .setIpNumber(littlePhase.getIpNo())
                .setSystemSource(order.getSystemSource())
                .setSignNum(getSignPhaseNum())
                .setCustomerName(order.getCustomerName())
                .setSignOcrType(littlePhase.getSignOcrType());
        // File names are prefixed with the identity number, so each signer in an order gets
        // separate temporary signature and comment files under the order root directory.
        File signatureTemporaryFile = AiOrderFileManager.getInstance()
                .addFileInOrderRootDir(this, String.valueOf(order.getOrderRecordId()),
                        littlePhase.getIdentityNum() + "remoteSignatureTemporaryBitmap.png");
        SignatureAndCommentDTO signatureDto = filledDto.setSignatureTemporaryFilePath(signatureTemporaryFile.getAbsolutePath());
        File commentTemporaryFile = AiOrderFileManager.getInstance()
                .addFileInOrderRootDir(this, String.valueOf(order.getOrderRecordId()),
                        littlePhase.getIdentityNum() + "remoteCommentTemporaryBitmap.png");
        signatureDto.setCommentTemporaryFilePath(commentTemporaryFile.getAbsolutePath());
        return dto;
    }
    
    /**
     * Returns false if any big phase with a higher sequence than the current one still needs
     * additional recording. Returns true when none do, including when the list is empty.
     */
    private boolean checkQualityBigPhaseState() {
        boolean flag = true;
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.getBigPhaseSequence() > this.bigPhase.getBigPhaseSequence()) {
                if (bigPhase.isAdditionalRecord()) {
                    flag = false;
                    break;
                }
            }
        }
        return flag;
    }
    
    @SuppressLint("SetTextI18n")
    private void checkQualityTestFirstPhase() {
        // Picks the first big phase flagged for additional recording and sets its rectify flag to
        // 1. If none is flagged, bigPhase stays null and the progress text is left as it was.
        bigPhase = null;
        for (BigPhase phase : mBigPhaseList) {
            if (phase.isAdditionalRecord()) {
                phase.setRectifyFlag(1);
                bigPhase = phase;
                break;
            }
        }
        if (bigPhase == null) {
            return;
        }
        if (bigPhase.getLittlePhaseList() != null && bigPhase.getLittlePhaseList().size() > 0) {
            for (LittlePhase phase : bigPhase.getLittlePhaseList()) {
                // Every little phase of that big phase is reset to status 11 and its execute count
                // goes up by one, so the whole big phase is recorded again.
                phase.setLittlePhaseStatus(11);
                phase.setExecuteTimes(phase.getExecuteTimes() + 1);
            }
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        }
        // Sequences are zero-based. For example, sequence 2 in a list of 5 shows "3/5".
        tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
    }
    
    private void cardShowView() {
        clCardShowLittlePhase.setVisibility(View.VISIBLE);
        tvCardShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        cardShowRecognitionBoxWhenRejected();
        tvCardShowRecognitionBox.setVisibility(View.VISIBLE);
    }
    
    private void checkNextPhaseStep() {
        if (littlePhase.isLastOne()) {
            // The next phase sequence is used directly as an index into mBigPhaseList, so big
            // phase sequences must match list positions.
            bigPhase = mBigPhaseList.get(bigPhase.getNextPhaseSequence());
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        } else {
            int nextLittlePhaseSequence = littlePhase.getNextPhaseSequence();
            // The same rule holds for little phases: the next sequence is an index into the
            // current big phase's little phase list.
            littlePhase = bigPhase.getLittlePhaseList().get(nextLittlePhaseSequence);
        }
        tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
    }
    
    private void checkQualityTestNextPhase() {
        if (littlePhase.isLastOne()) {
            // In quality test mode the next big phase is the next one needing additional
            // recording, not simply the next in order.
            bigPhase = findNextQualityTestBigPhase();
            // If that big phase has no little phase list, littlePhase and the progress text are
            // left unchanged.
            if (bigPhase.getLittlePhaseList() == null) {
                return;
            }
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                littlePhase.setLittlePhaseStatus(11);
                littlePhase.setExecuteTimes(littlePhase.getExecuteTimes() + 1);
            }
            
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        } else {
            int nextLittlePhaseSequence = littlePhase.getNextPhaseSequence();
            littlePhase = bigPhase.getLittlePhaseList().get(nextLittlePhaseSequence);
        }
        tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
    }
    
    
    private void credentialsPop(String pdfUrl, ClassifierType cardType, OnResourceReadyListener listener) {
        // A non-empty pdfUrl shows the credential as a document popup and moves the camera to the
        // float view service. An empty or null URL shows the in-page card view instead.
        if (!TextUtils.isEmpty(pdfUrl)) {
            // Begin times are taken from curVideoRecordingTime before the native sound starts, so
            // they mark the start of this phase's TTS.
            setCurrentBigPhaseBeginTime(curVideoRecordingTime);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInLicensePopupLittlePhase(0);
            loadPdfResource(pdfUrl, listener);
            // 检查当前相机服务是否已绑定（后台）
            if (!floatViewBound) {
                cameraViewManager.onPause();
                bindFloatViewService();
                floatViewBound = true;
            } else {
                // Already bound: defer to the CHECK_CAMERA_STATUS polling instead of binding a
                // second time.
                handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
            }
        } else {
            // The card view is made visible before the times are set and the card show sound is
            // played.
            cardShowView();
            setCurrentBigPhaseBeginTime(curVideoRecordingTime);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInCardShowLittlePhase(0, cardType);
        }
    }
}
