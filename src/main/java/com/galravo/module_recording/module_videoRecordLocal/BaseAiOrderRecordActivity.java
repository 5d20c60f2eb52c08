/*
 * Runs an on-device recorded interview. A chain of asynchronous loaders prepares the order: AI
 * init, classifier, resource zip, speech model, script query and TTS audio. Then big phases and
 * their little phases run one at a time. Each little phase shows its panel, plays numbered TTS
 * parts and arms the shared MnnHelperManager classifier, whose snapshot results return through
 * parseClassifierResult. executeNextStep alone closes a phase, saves its photos and times, and
 * picks the next one, either in order or, after the quality review, only among big phases flagged
 * for re-recording. Callbacks compare identity numbers, so results meant for an earlier phase are
 * dropped.
 */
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
import android.text.Html;
import android.view.animation.AnimationUtils;
import com.galravo.base.util.ViewUtil;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierEntity;
import com.galravo.module_recording.torlaRio.ktv.bean.SentenceBean;
import androidx.core.content.ContextCompat;
import com.galreza.asr.IAsrLoadListener;
import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StToastUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.AiOrderFileInfo;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.helper.StFileListDownloadHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.listener.IFileListDownloadListener;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_launcher.util.SinosigJumpUtil;
import com.galravo.module_recording.module_remote.helper.InitSignHelper;
import com.galravo.module_recording.module_remote.listener.IInitSignListener;
import com.galravo.module_recording.torlaRio.helper.FacePairHelper;
import com.galravo.module_recording.torlaRio.helper.GetFilePopInformationHelper;
import com.galravo.module_recording.torlaRio.result.GetFilePopInformationResult;
import com.galravo.module_signatureAndComment.core.SignCommentControl;
import result.ResultDispatcher;
import java.util.Iterator;
import java.util.Objects;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.MotionEvent;
import com.galravo.base.util.StFileUtil;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.module_base.mnn.ClassifierCode;
import android.content.IntentFilter;
import android.view.animation.Animation;
import com.galravo.module_syrevex.util.CardFileNameCache;
import com.galravo.module_recording.module_finish.activity.AiOrderFinishActivity;
import com.galravo.module_recording.torlaRio.helper.AiOrderInsuranceClauseQueryHelper;
import com.galravo.module_recording.torlaRio.helper.AiOrderTtsQueryHelper;
import com.galravo.module_recording.torlaRio.listener.IAiOrderInsuranceClauseQueryListener;
import com.galravo.module_recording.torlaRio.listener.IAiOrderTtsQueryListener;
import android.graphics.BitmapFactory;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.galravo.module_recording.module_remote.adapter.RecordQualityTestResultAdapter;
import com.galravo.module_recording.torlaRio.constant.FacesInSameFrameDetectionResult;
import com.galravo.module_recording.torlaRio.helper.SignatureGetFileHelper;
import com.galravo.base.util.StImageUtil;
import com.galravo.module_base.helper.UnZippingFileHelper;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_recording.module_remote.helper.RemoteFacePairHelper;
import java.util.Locale;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import com.galravo.base.util.DrawableHelper;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.glide.GlideApp;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.graphics.Matrix;
import android.os.IBinder;
import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import java.util.Collection;

/**
 * Abstract base for the recording screen. Subclasses supply the hooks that start and stop the
 * video, load PDFs, show the quality-test view and report sign confirmation; this class owns the
 * phase walk, panels, timers and classifier wiring. The camera is lent to FloatCameraViewService
 * while a PDF, an H5 page or the signature board covers the screen, and floatViewBound records
 * that loan.
 */
@SuppressLint("Registered")
public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    
    
    /**
     * Message codes for the handler below. RESUME_CAMERA resumes the preview unless the camera is
     * on loan. CHECK_CAMERA_STATUS lends the camera or, if it is already lent, polls again.
     * onResume and the H5 branch post the literal values 1 and 2, which equal these constants.
     */
    private static final int RESUME_CAMERA = 1;
    private static final int CHECK_CAMERA_STATUS = 2;
    
    
    /**
     * Two hours in seconds; startRecordTimer uses the same bound written as 2 * 60 * 60 = 7200.
     */
    private static final int MAX_RECORD_TIME = 7200; // 最大录制时长
    private static final String RESOURCE_ZIP_FILE_URL = "http://resources.example/android/aiResource/resource20191227.zip";
    

    /**
     * Copied into the video as setRejected2ReRecord when recording stops, and passed to
     * AiOrderFinishActivity when the video arrives.
     */
    protected boolean isBackgroundSkipped;
    
    /**
     * 视频实体
     */
    protected Video video;
    
    /**
     * Directory key for every picture file created through addPicFileInAiOrderPicDir, and also
     * stored as the video index when recording stops.
     */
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
    
    /**
     * Stored on the video as its begin time in readyToStopRecordVideo.
     */
    protected long phaseStartTime;
    /**
     * Mirrors the KTV audio player's play-state callback, which onCreate registers.
     */
    protected boolean isQualityTesting;
    /**
     * Set when the license-popup TTS has played all its parts, and cleared by resetLicenseStatus
     * at the start of every card-show phase.
     */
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
    /**
     * Seconds since the recording timer started, written by the timer's updateDuration. Every
     * phase begin, TTS, end, success and photo time is stamped with this value.
     */
    private int curVideoRecordingTime;
    private Group fileShowLittlePhaseGroup;
    /**
     * Set when re-recording starts; executeFirstLittlePhase then keeps the progress label hidden.
     */
    private boolean isAddtionalRecording;
    /**
     * Allows the timer to take snapshots. It is false while the camera is paused or lent, and true
     * again once the preview resumes through the handler or the float service callback.
     */
    private boolean isReadToTakePicture;
    private ImageView ivFacePairHeadBox;
    private ImageView ivLicenseBack;
    private ImageView ivTitleLeft;
    private ImageView iv_check_quality_test_report;
    private ImageView iv_sign;
    /**
     * Translation of the subtitle text at the moment its TTS finished; onNestedScrollViewTouch
     * uses it as the highest position the text may be dragged back to.
     */
    private float ktvTransferedY;
    private LinearLayout ll_quality_test_result;
    private AsrHelper mAsrHelper;
    /**
     * Latest camera frame from a classifier result. Native face pairing, failure photos and the
     * fallback signature photo read it.
     */
    public Bitmap mBitmap;
    /**
     * Holds the 3-second and 5-second countdowns so that stopCountdown can cancel them;
     * startAskLittlePhaseCountDown does not store its helper here.
     */
    private StCountdownHelper mCountdownHelper;
    private ConstraintLayout mCtlH5Preload;
    private H5PreLoadManager mH5PreLoadManager;
    private StTimerHelper mTimerHelper;
    /**
     * Sentence timing JSON keyed by mp3 name, parsed by getSentenceBeanFromFile for the KTV
     * subtitles.
     */
    String mTtsSentencesDetail;
    private FloatCameraViewService.MyFloatViewServiceBinder myFloatViewServiceBinder;
    private MyFloatViewServiceConnection myFloatViewServiceConnection;
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;
    private RecyclerView rcv_quality_test_root;
    /**
     * Created in initSign; preSign in the SIGN branch and showCaBoard both go through it.
     */
    private SignCommentBaseControl signCommentControl;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    private NestedScrollView svArtificialReadLittlePhaseTtsContent;
    private NestedScrollView svAskLittlePhaseTtsContent;
    private NestedScrollView svStateLittlePhaseTtsContent;
    protected CameraView cameraView;
    /**
     * Intent extra "rate", -1 when absent; passed to the TTS query.
     */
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
    /**
     * One player serves all phase audio, so the stop() calls in executeNextStep,
     * reset2PrepareState and executeFirstLittlePhase end whatever part is currently playing.
     */
    protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    private final KTVHelper ktvHelper = new KTVHelper();
    /**
     * Gate for the classifier. onPictureTaken skips frames while this is false; it becomes false
     * just before identify, and the result paths or onError set it back to true. At most one frame
     * is therefore classified at a time.
     */
    private boolean classifyCompleted = true;
    /**
     * 大阶段列表
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Builds and remembers the photo file names for each capture kind. The recognition code checks
     * a phase's image array against these names, so each image is saved only once.
     */
    protected FileNameCache fileNameCache = new FileNameCache();
    /**
     * 录制内容包含的文件实体
     */
    protected ArrayList<AiOrderFile> aiOrderFiles = new ArrayList<>();
    /**
     * 是否正在获取人脸
     */
    private boolean isGettingFace = false;
    /**
     * Front ID-card bitmaps keyed by ID number. saveBitmapToVideoDir fills it whenever a saved
     * name contains idCardFrontPhoto, and native face pairing compares against these bitmaps.
     */
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();
    /**
     * Signature and comment placements per original file name. The signature receiver appends to
     * it when inputInformationType is 6, and showSignShow hands the list to onSignConfirmResult.
     */
    protected final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();
    /**
     * Defaults to -1, and restartFacePair resets it to -1 after reading it. A value of -13
     * together with inputInformationType 6 keeps a retry from counting toward restartTimes.
     */
    long facePairFailedCode = -1;
    /**
     * Number of times the failed-phase list has been shown; showQualityTestResult compares it with
     * aiReportModifyTimes.
     */
    private int qualityTestTimes = 0;
    /**
     * 是否在后台
     */
    public boolean isBackGround = false;
    protected int faceRetryTimes = 0;
    /**
     * At the end of the license-popup TTS, a non-zero value shows the confirm button. It is reset
     * to 0 at every card-show phase.
     */
    protected int licenseRetryCount = 0;
    /**
     * 记录播放提问阶段tts的次数
     */
    private int mAskRePlayTimes = 0;
    /**
     * Main-looper handler for the camera loan. While floatViewBound is true, CHECK_CAMERA_STATUS
     * re-posts itself every 500 ms; once the service callback has cleared the flag, it lends the
     * camera again. RESUME_CAMERA only resumes the preview and snapshot taking when the camera is
     * not on loan.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RESUME_CAMERA:
                    // 检查当前相机服务是否已绑定（后台）
                    if (!floatViewBound) {
                        isReadToTakePicture = true;
                        cameraViewManager.onResume();
                    }
                    break;
                case CHECK_CAMERA_STATUS:
                    // 检查当前相机服务是否已绑定（后台）
                    if (!floatViewBound) {
                        // Drops any further queued checks, so only the check that binds runs.
                        if (handler.hasMessages(CHECK_CAMERA_STATUS)) {
                            removeMessages(CHECK_CAMERA_STATUS);
                        }
                        cameraViewManager.onPause();
                        bindFloatViewService();
                        floatViewBound = true;
                    } else {
                        // The camera is still on loan, so the check is repeated in 500 ms.
                        handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
                    }
                    break;
            }
        }
    };
    /**
     * Read once from the global config when the activity object is built; the branches below test
     * it for the values 1, 6, 7 and 9.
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
            // Leaving asks for confirmation only once a signature-required recording has run at
            // least 5 seconds; otherwise the activity closes at once.
            if (id == R.id.iv_title_left || id == com.galravo.app.R.id.iv_license_back) {
                if (isSignatureRequired() && curVideoRecordingTime >= 5) {
                    showDialogWhenGestureDownOrExit();
                } else {
                    finish();
                }
    
            } else if (id == com.galravo.app.R.id.tv_record) {
                // The same record button both starts and ends. When isSignatureRequired() is true
                // the click ends the recording; otherwise it starts the pre-record chain through
                // preInitSign.
                if (isSignatureRequired()) {
                    readyToStopRecordVideo();
                    return;
                }
                preInitSign();
    
            } else if (id == com.galravo.app.R.id.btn_nextStep) {
                // doNextStepLogicCheck ignores clicks once the button has been hidden, so a double
                // tap cannot advance two phases.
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
    /**
     * 0 while the next-step button is shown and enabled, 1 after hideAndDisAbleButtonOfNextStep;
     * doNextStepLogicCheck acts only on 0.
     */
    private int clickTime = 0;
    int cardShowTimes = 0;
    /**
     * Finger Y at the last down or move event, used with the subtitle's translation at that moment
     * by onNestedScrollViewTouch.
     */
    private float actionDownY = 0;
    private float hasTransferedY = 0;
    /**
     * Counts failed face retries. restartFacePair raises it, and facePairFailed swaps the retry
     * button for next-step once it reaches two.
     */
    int restartTimes = 0;
    /**
     * Same-frame detection changes kept as "second-value" strings, starting with a "0-value"
     * entry; copied onto the video when recording stops.
     */
    private final List<String> facesInSameFrameDetectionResultList = new ArrayList<>();
    /**
     * Run of consecutive positive recognitions. Three in a row pass the phase, and a negative
     * reported through dealWith3SecondEvent clears it.
     */
    private final List<Boolean> recognitionResultList = new ArrayList<>();
    /**
     * 相机是否已交给悬浮窗服务（后台）
     */
    protected boolean floatViewBound = false;
    
    
    /**
     * Listens for record.screen.error. The dialog's only action closes the activity, so a
     * screen-recording failure ends the session.
     */
    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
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
            // Being muted does not block: the warning's click still moves on to the end of the
            // chain.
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
        // With environmental monitoring off, all three checks are skipped and the record button
        // appears at once.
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
                        // A peak level above 60 over the 3000 ms sample shows the advisory dialog.
                        // Either way the chain continues to the headset check.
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
                        // On failure the loading dialog is closed and the chain goes on to
                        // the headset check.
                        closeLoadingDialog();
                        DeviceWiredEnvironmentCheck();
                    }
                }).start();
    }
    
    /**
     * Middle link of the chain: a wired headset only triggers an advisory, after which the mute
     * check runs.
     */
    private void DeviceWiredEnvironmentCheck() {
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
        // The flags are recomputed first, so the report and any re-recording see which big phases
        // still hold a failed little phase. The classifier then falls back to same-frame detection
        // only, and every phase panel is hidden.
        initClassifierType();
        showQualityTestView();
        hideQualityTestView();
        hideAndDisAbleButtonOfNextStep();
        hideAllLittlePhaseView();
        video.checkOcrFlag();
        // With report modification enabled, the user opens the report icon, which leads to
        // showQualityTestResult; otherwise the end label and end button appear directly.
        if (ConfigDataHelper.getInstance().aiReportModify()) {
            iv_check_quality_test_report.setVisibility(View.VISIBLE);
        } else {
            tvRecordEnd.setVisibility(View.VISIBLE);
            showNormalEnd();
        }
    }
    
    /**
     * Any earlier connection is unbound first, so at most one connection object is held.
     * BIND_AUTO_CREATE starts the service if it is not running.
     */
    private void bindFloatViewService() {
        unBindFloatViewService();
        myFloatViewServiceConnection = new MyFloatViewServiceConnection();
        bindService(new Intent(this, FloatCameraViewService.class), myFloatViewServiceConnection, BIND_AUTO_CREATE);
    }
    
    /**
     * Fills a signature request from the current little phase and the order. getSignPhaseNum
     * supplies the count of pre-drawn signature phases. Temporary signature and comment image
     * files are placed in the order's root directory, prefixed with the phase's identity number.
     */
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
        File signatureTemporaryFile = AiOrderFileManager.getInstance()
                .addFileInOrderRootDir(currentUser, String.valueOf(order.getOrderRecordId()),
                        littlePhase.getIdentityNum() + "remoteSignatureTemporaryBitmap.png");
        SignatureAndCommentDTO signatureDto = filledDto.setSignatureTemporaryFilePath(signatureTemporaryFile.getAbsolutePath());
        File commentTemporaryFile = AiOrderFileManager.getInstance()
                .addFileInOrderRootDir(currentUser, String.valueOf(order.getOrderRecordId()),
                        littlePhase.getIdentityNum() + "remoteCommentTemporaryBitmap.png");
        signatureDto.setCommentTemporaryFilePath(commentTemporaryFile.getAbsolutePath());
        return dto;
    }
    
    /**
     * True when no big phase after the current one is still flagged for additional recording, so
     * the current one is the last to re-record.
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
    
    /**
     * Starts re-recording at the first flagged big phase in list order and gives it rectify flag
     * 1. Every little phase is reset to status 11, which executeQualityTestNextLittlePhase
     * requires, and its execute times go up; the FileNameCache name builders receive those counts.
     * With no flagged phase, bigPhase stays null and the following
     * executeQualityTestNextLittlePhase returns at once.
     */
    @SuppressLint("SetTextI18n")
    private void checkQualityTestFirstPhase() {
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
                phase.setLittlePhaseStatus(11);
                phase.setExecuteTimes(phase.getExecuteTimes() + 1);
            }
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        }
        // The progress label is 1-based: sequence 2 of 5 big phases shows "3/5".
        tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
    }
    
    /**
     * Shared by the physical-card branches and the no-URL fallback of credentialsPop. The box
     * starts in its rejected look until a card is recognised.
     */
    private void cardShowView() {
        clCardShowLittlePhase.setVisibility(View.VISIBLE);
        tvCardShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        cardShowRecognitionBoxWhenRejected();
        tvCardShowRecognitionBox.setVisibility(View.VISIBLE);
    }
    
    /**
     * Moves to the following little phase by its next sequence. When the current one is last, it
     * moves to the first little phase of the big phase at the current big phase's next sequence.
     * Both lookups treat sequences as list positions.
     */
    private void checkNextPhaseStep() {
        if (littlePhase.isLastOne()) {
            bigPhase = mBigPhaseList.get(bigPhase.getNextPhaseSequence());
            littlePhase = bigPhase.getLittlePhaseList().get(0);
        } else {
            int nextLittlePhaseSequence = littlePhase.getNextPhaseSequence();
            littlePhase = bigPhase.getLittlePhaseList().get(nextLittlePhaseSequence);
        }
        tv_progress.setText((bigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
    }
    
    /**
     * Re-recording counterpart of checkNextPhaseStep. After a big phase's last little phase it
     * jumps to the next flagged big phase and resets its little phases as
     * checkQualityTestFirstPhase does. If no later phase is flagged, findNextQualityTestBigPhase
     * returns the current big phase, whose little phases are reset and restarted from the first.
     */
    private void checkQualityTestNextPhase() {
        if (littlePhase.isLastOne()) {
            bigPhase = findNextQualityTestBigPhase();
            // A big phase without a little-phase list stops here and leaves littlePhase unchanged.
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
    
    
    /**
     * With a URL, the document is loaded through the subclass's loadPdfResource and the
     * license-popup TTS plays. The camera is then lent to the float service, or, if it is already
     * lent, CHECK_CAMERA_STATUS polls. With an empty URL the phase falls back to asking for the
     * physical card and plays the card-show TTS.
     */
    private void credentialsPop(String pdfUrl, ClassifierType cardType, OnResourceReadyListener listener) {
        if (!TextUtils.isEmpty(pdfUrl)) {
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
                handler.sendEmptyMessageDelayed(CHECK_CAMERA_STATUS, 500);
            }
        } else {
            cardShowView();
            setCurrentBigPhaseBeginTime(curVideoRecordingTime);
            littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
            playNativeSoundInCardShowLittlePhase(0, cardType);
        }
    }


  /**
   * Saves a frame as a failure photo for the first classifier entity found, checked in this order:
   * ID front, ID back, license front, license back, file show. The photo is saved only when that
   * entity failed the type or the clarity test. Once an earlier key is present, later keys are not
   * examined.
   */
  private void dealFailureRecognizePhoto(Map<Integer, ClassifierEntity> classifierResults, Bitmap bitmap) {
    String path;
    ClassifierEntity idCardFront = classifierResults.get(ClassifierType.ID_CARD_FRONT.getValue());
    if (idCardFront != null) {
      if (!idCardFront.isTypeResult() || !idCardFront.isClearlyResult()) {
        path = fileNameCache.putIdCardFrontPhotoFailureNameInList(littlePhase.getIdCardNum(), idCardFront.isTypeResult(), idCardFront.isClearlyResult());
        saveBitmapToVideoDir(bitmap, path);
      }
    } else {
      ClassifierEntity idCardBack = classifierResults.get(ClassifierType.ID_CARD_BACK.getValue());
      if (idCardBack != null) {
        if (!idCardBack.isTypeResult() || !idCardBack.isClearlyResult()) {
          path = fileNameCache.putIdCardBackPhotoFailureNameInList(littlePhase.getIdCardNum(), idCardBack.isTypeResult(), idCardBack.isClearlyResult());
          saveBitmapToVideoDir(bitmap, path);
        }
      } else {
        ClassifierEntity licenseFront = classifierResults.get(ClassifierType.LICENSE_FRONT.getValue());
        if (licenseFront != null) {
          if (!licenseFront.isTypeResult() || !licenseFront.isClearlyResult()) {
            path = fileNameCache.putAgentLicenseFrontPhotoFailureNameInList(licenseFront.isTypeResult(), licenseFront.isClearlyResult());
            saveBitmapToVideoDir(bitmap, path);
          }
        } else {
          ClassifierEntity licenseBack = classifierResults.get(ClassifierType.LICENSE_BACK.getValue());
          if (licenseBack != null) {
            if (!licenseBack.isTypeResult() || !licenseBack.isClearlyResult()) {
              path = fileNameCache.putAgentLicenseBackPhotoFailureNameInList(licenseBack.isTypeResult(), licenseBack.isClearlyResult());
              saveBitmapToVideoDir(bitmap, path);
            }
          } else {
            ClassifierEntity fileShow = classifierResults.get(ClassifierType.FILE_SHOW.getValue());
            if (fileShow != null) {
              if (!fileShow.isTypeResult() || !fileShow.isClearlyResult()) {
                path = fileNameCache.putFileShowPhotoFailureNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), fileShow.isTypeResult(), fileShow.isClearlyResult());
                saveBitmapToVideoDir(bitmap, path);
              }
            }
          }
        }
      }
    }
  }

  /**
   * @param index  下一步的索引
   * @param bitmap 识别成功，保存图片
   * @param path   保存路径
   */
  private void dealIdCardFrontWith3SecondEvent(int index, Bitmap bitmap, String path) {
    // Counts successes only, sharing recognitionResultList with dealWith3SecondEvent. On the third
    // success the cropped frame is saved and the button hidden. When the toast leaves the window,
    // the phase is passed and executeNextStep runs for the index.
    recognitionResultList.add(true);
    if (3 == recognitionResultList.size()) {
      saveCurrentStepPassedBitmap(bitmap, path);
      hideAndDisAbleButtonOfNextStep();
      littlePhase.setAiRecognizeSuccessTime(curVideoRecordingTime);

      showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
        @Override
        public void onViewDetachedFromWindow(View v) {
          classifyCompleted = true;
          CLog.e("证件识别成功 toast消失");
          littlePhase.setLittlePhaseResultCode(1);
          littlePhase.setPassedByMachine(0);
          initClassifierType();
          executeNextStep(index);
        }
      });
      // Cleared at once, so frames arriving while the toast is showing start a new count.
      recognitionResultList.clear();
    } else {
      classifyCompleted = true;
    }
  }

  /**
   * Three consecutive true calls pass the phase. For example, true, true, false, true leaves one
   * entry, so two more trues are needed. classifyCompleted is reopened at once except on the third
   * success, where it waits for the toast to detach, so no frame is classified while the toast
   * shows.
   */
  private void dealWith3SecondEvent(int index, boolean status) {
    if (!status) {
      recognitionResultList.clear();
      classifyCompleted = true;
    } else {
      recognitionResultList.add(true);
      if (3 == recognitionResultList.size()) {
        hideAndDisAbleButtonOfNextStep();
        littlePhase.setAiRecognizeSuccessTime(curVideoRecordingTime);

        showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
          @Override
          public void onViewAttachedToWindow(View v) {
            hideAndDisAbleButtonOfNextStep();
            CLog.e("证件识别成功 toast出现");
          }

          @Override
          public void onViewDetachedFromWindow(View v) {
            classifyCompleted = true;
            CLog.e("证件识别成功 toast消失");
            littlePhase.setLittlePhaseResultCode(1);
            littlePhase.setPassedByMachine(0);
            initClassifierType();
            executeNextStep(index);
          }
        });
        recognitionResultList.clear();
      } else {
        classifyCompleted = true;
      }
    }
  }

  /**
   * Shows and starts one little phase by its type. Each branch fills its panel, stamps the TTS
   * begin time (and the big phase begin time through setCurrentBigPhaseBeginTime) and starts the
   * first TTS part; the end of the prompt arms the classifier for that phase. index is the phase's
   * identity number, carried through playback so that late callbacks can be matched. The local
   * flag is passed to ViewUtil.showHide for the same-frame label at the end.
   */
  private void dispatchLittlePhaseEvent(int index) {
    boolean isFacesInSameFrameDetectionResultGone = true;
    if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {
      // Replays of an ask phase are counted from zero each time it starts.
      mAskRePlayTimes = 0;
      clAskLittlePhase.setVisibility(View.VISIBLE);
      tvAskLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());

      // Both the scroll view and the text are scrolled to the top, so the new script starts in
      // view.
      svAskLittlePhaseTtsContent.scrollTo(0, 0);
      tvAskLittlePhaseTtsContent.scrollTo(0, 0);
      setKtvTextColor(tvAskLittlePhaseTtsContent);
      tvAskLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      tvAskLittlePhaseHint.setVisibility(View.INVISIBLE);
      /*显示语音回答提示*/
      String answer = littlePhase.getLittlePhaseAnswer();
      // The answer should hold at least two parts separated by "/". Part 0 is shown as the agree
      // reply and part 1 as the disagree reply; with fewer parts the hint text is not set. For "A/B"
      // the hint asks for "A" to agree and "B" to disagree.
      String[] answerList = answer.split("/");

      String userRole = littlePhase.getUserRoleStr();
      String tipAnswer = "";
      if(!TextUtils.isEmpty(userRole)){
        tipAnswer = "请"+userRole+"回答，";
      }
      if (answerList.length > 1) {
        tvAskLittlePhaseHint.setText(Html.fromHtml(tipAnswer+"如您同意请大声回复<font><big>“"
                + answerList[0] + "”</big></font>，不同意请回复<font><big>“" + answerList[1] + "”</big></font>"));
      }

      /*字幕*/
      SentenceBean sentenceBean = getSentenceBeanFromFile();

      // Binds the subtitle timings for this mp3 to the text view. With KTV off, startKtv never
      // calls the helper's start.
      ktvHelper.initData(tvAskLittlePhaseTtsContent, sentenceBean, littlePhase.getLittlePhaseTtsContent());
      /*从当前声音开始时录制时间*/
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*播放声音*/
      playNativeSoundInAskLittlePhase(index, 0, ktvHelper, true);
    } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {
      // Unlike the other branches, this branch does not set the big phase begin time;
      // saveBeginTimeOfCurrentStep does that for STATE and READ phases.
      clStateLittlePhase.setVisibility(View.VISIBLE);
      /*陈述标题*/
      tvStateLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());

      svStateLittlePhaseTtsContent.scrollTo(0, 0);
      tvStateLittlePhaseTtsContent.scrollTo(0, 0);
      setKtvTextColor(tvStateLittlePhaseTtsContent);
      tvStateLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      /*字幕*/
      SentenceBean sentenceBean = getSentenceBeanFromFile();
      ktvHelper.initData(tvStateLittlePhaseTtsContent, sentenceBean, littlePhase.getLittlePhaseTtsContent());
      /*从当前声音开始时录制时间*/
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*播放声音*/
      playNativeSoundInStateLittlePhase(index, 0, ktvHelper);
    } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
      clFileShowLittlePhase.setVisibility(View.VISIBLE);
      tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      fileShowRecognitionBoxWhenRejected();

      // When the phase's PDF is already among the order files, the subclass handles the document
      // step through finishRecordingFlow and the phase passes at once. Otherwise the file-show
      // group is shown for camera recognition.
      if (isPdfFileInAiFiles()) {
        onRecordingStateChanged(true);
        finishRecordingFlow();
        fileShowLittlePhaseGroup.setVisibility(View.GONE);
        littlePhase.setLittlePhaseResultCode(1);
        littlePhase.setPassedByMachine(0);

      } else {
        showQualityTestView();
        hideQualityTestView();
        fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);
      }
      /*从当前声音开始时录制时间*/
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*播放声音*/
      playNativeSoundInFileShowLittlePhase(0);
    } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
      // Every card-show phase starts with the license retry count, the completion flag and the
      // confirm button reset.
      resetLicenseStatus();
      // ID card sides get the landscape recognition box; agent license sides get the portrait one.
      if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        cardShowView();
        turnCardShowRecognitionBoxToHorizontal();
        /*从当前声音开始时录制时间*/
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        /*播放声音*/
        playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_FRONT);
      } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        cardShowView();
        turnCardShowRecognitionBoxToHorizontal();
        /*从当前声音开始时录制时间*/
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        /*播放声音*/
        playNativeSoundInCardShowLittlePhase(0, ClassifierType.ID_CARD_BACK);
      } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        cardShowView();
        turnCardShowRecognitionBoxToVertical();
        /*从当前声音开始时录制时间*/
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        /*播放声音*/
        playNativeSoundInCardShowLittlePhase(0, ClassifierType.LICENSE_FRONT);
      } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        cardShowView();
        turnCardShowRecognitionBoxToVertical();
        /*从当前声音开始时录制时间*/
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        /*播放声音*/
        playNativeSoundInCardShowLittlePhase(0, ClassifierType.LICENSE_BACK);
      } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        // Electronic credentials go through credentialsPop, and a loaded bitmap is saved once as
        // the electronic license photo. The same-frame label flag follows whether the URL is
        // empty.
        turnCardShowRecognitionBoxToVertical();
        String pictureUrl = littlePhase.getSalesLicenseUrl();
        credentialsPop(pictureUrl, ClassifierType.LICENSE_FRONT, bitmap -> saveElectronicBitmap(bitmap));
        isFacesInSameFrameDetectionResultGone = TextUtils.isEmpty(pictureUrl);
      } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        turnCardShowRecognitionBoxToHorizontal();
        String pictureUrl = littlePhase.getIdCardFrontBackUrl();
        credentialsPop(pictureUrl, ClassifierType.ID_CARD_FRONT, bitmap -> saveElectronicBitmap(bitmap));
        isFacesInSameFrameDetectionResultGone = TextUtils.isEmpty(pictureUrl);
      } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
        turnCardShowRecognitionBoxToHorizontal();
        String pictureUrl = littlePhase.getIdCardFrontBackUrl();
        credentialsPop(pictureUrl, ClassifierType.ID_CARD_BACK, bitmap -> saveElectronicBitmap(bitmap));
        isFacesInSameFrameDetectionResultGone = TextUtils.isEmpty(pictureUrl);
      }
    } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhase.getLittlePhaseType()) {
      clCommonLittlePhase.setVisibility(View.VISIBLE);
      tvCommonLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      /*从当前声音开始时录制时间*/
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*播放声音*/
      playNativeSoundInCommonLittlePhase(0);
    } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
      // Face pairing starts only after the TTS parts end, when
      // playNativeSoundInFacePairLittlePhase sets isGettingFace.
      clFacePairLittlePhase.setVisibility(View.VISIBLE);
      ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_face_recognition_box));
      tvFacePairLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      /*从当前声音开始时录制时间*/
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      tvFacePairTip.setText("请确保您的人脸在框中");
      /*播放声音*/
      playNativeSoundInFacePairLittlePhase(0);
    } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {
      /*从当前声音开始时录制时间*/
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*陈述标题*/
      clArtificialReadLittlePhase.setVisibility(View.VISIBLE);
      // Read phases play no TTS; start5sCountdown shows the next-step button after 5 seconds.
      tvArtificialReadLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());
      svArtificialReadLittlePhaseTtsContent.scrollTo(0, 0);
      tvArtificialReadLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      /*启动五秒*/
      start5sCountdown();
    } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      // Method 1 first asks SignCommentControl.preSign, and only a passed result opens the
      // signature panel (see onPreSignResult).
      if (littlePhase.getOfflineSignatureMethod() == 1) {  //签名预绘制流程
        signCommentControl.preSign(order, littlePhase, signatureResponse ->
            onPreSignResult(signatureResponse));
      } else {  //需要签名
        showSignatureAndComment();
      }
    } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
        // With the signature-file interface configured as 1, the signed file is fetched through
        // signConfirm. The early return leaves the same-frame label untouched.
        if (MainApplication.getGlobalConfig().getGetSignConfigInterface() == 1) {
          cardShowTimes = 0;
          clFileShowLittlePhase.setVisibility(View.VISIBLE);
          tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
          setCurrentBigPhaseBeginTime(curVideoRecordingTime);
          littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
          playNativeSoundInFileShowLittlePhase(0);
          signConfirm(true);
          return;
        } else {
          clFileShowLittlePhase.setVisibility(View.VISIBLE);
          tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
          fileShowRecognitionBoxWhenRejected();
          isFacesInSameFrameDetectionResultGone = showSignShow(true, isPdfFileInAiFiles());
          setCurrentBigPhaseBeginTime(curVideoRecordingTime);
          littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
          playNativeSoundInFileShowLittlePhase(0);
        }
    } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
      // show returns whether a preloaded page exists for this identity. If it does, the camera is
      // lent and the page's completion listener advances the flow. Otherwise the phase falls back
      // to camera file recognition, and next-step appears after the TTS.
      if (mH5PreLoadManager.show(littlePhase.getIdentityNum())) {
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        playNativeSoundInH5FilePopLittlePhase(0, false);

        if (!floatViewBound) {
          cameraViewManager.onPause();
          bindFloatViewService();
          floatViewBound = true;
        } else {
          // 2 is CHECK_CAMERA_STATUS: poll until the camera comes back from an earlier loan.
          handler.sendEmptyMessageDelayed(2, 500);
        }
        isFacesInSameFrameDetectionResultGone = false;
      } else {
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        playNativeSoundInH5FilePopLittlePhase(0, true);
        hideFloatAndH5Preload();
        showFileShowLogicWhenH5FilePopFailed();
      }
    }
    ViewUtil.showHide(isFacesInSameFrameDetectionResultGone, tvFacesInSameFrameDetectionResult);
  }

  /**
   * Combined with clickTime, the first accepted click hides the button and sets clickTime to 1, so
   * a click queued behind it does nothing. The AI success time is cleared to 0 when the phase is
   * passed through the button.
   */
  private synchronized void doNextStepLogicCheck() {
    if(clickTime==0){
      littlePhase.setAiRecognizeSuccessTime(0);
      hideAndDisAbleButtonOfNextStep();
      executeNextStep(littlePhase.getIdentityNum());
    }
  }

  /**
   * 下载签名确认PDF，完成后展示签名文件
   */
  final void downPdf(boolean isSign, File pdfFile, String url) {
    // On success the subclass receives the local PDF path and showSignShow runs in offline-review
    // mode; on failure showSignShow runs without it. Progress and start events are ignored.
    StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {
      @Override
      public void onSuccess() {
        closeLoadingDialog();
        setSignConfirmPdfPath(pdfFile.getAbsolutePath());
        clFileShowLittlePhase.setVisibility(View.VISIBLE);
        tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        fileShowRecognitionBoxWhenRejected();
        ViewUtil.showHide(showSignShow(isSign, true), tvFacesInSameFrameDetectionResult);
      }

      @Override
      public void onFailure(long code, String message) {
        closeLoadingDialog();
        ViewUtil.showHide(showSignShow(isSign, false), tvFacesInSameFrameDetectionResult);
      }

      @Override
      public void onProgress(int progress) {}

      @Override
      public void onStart() {}
    }).download(pdfFile.getAbsolutePath(), url);
  }


    /**
     * Starts the current little phase once. It runs only for status 11 and moves the phase to 12,
     * so a repeated call for the same phase does nothing. Any pending camera-loan poll is
     * cancelled first. A sign phase that video.isSignSkip reports is closed at once through
     * executeNextStep instead of being shown.
     */
    private void executeNextLittlePhase() {
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        if (littlePhase.getLittlePhaseStatus() != 11)
            return;
        else if (littlePhase.getLittlePhaseStatus() == 11)
            littlePhase.setLittlePhaseStatus(12);
        initClassifierType();

        hideAllLittlePhaseView();
        hideAndDisAbleButtonOfNextStep();
        showQualityTestView();
        hideQualityTestView();

        if (video.isSignSkip(littlePhase)) {
            executeNextStep(littlePhase.getIdentityNum());
        } else {
            dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
            saveBeginTimeOfCurrentStep();
        }
    }

    /**
     * Re-recording version with the same 11-to-12 guard and no sign-skip check; a null bigPhase
     * (nothing flagged) stops it.
     */
    private void executeQualityTestNextLittlePhase() {
        if (bigPhase == null)
            return;
        if (littlePhase.getLittlePhaseStatus() != 11)
            return;
        else if (littlePhase.getLittlePhaseStatus() == 11)
            littlePhase.setLittlePhaseStatus(12);
        initClassifierType();

        hideAllLittlePhaseView();
        hideAndDisAbleButtonOfNextStep();
        showQualityTestView();
        hideQualityTestView();
        dispatchLittlePhaseEvent(littlePhase.getIdentityNum());
        saveBeginTimeOfCurrentStep();

    }


    /**
     * A non-null card bitmap still goes to toFacePair here. Only when no card bitmap is held does
     * this report "no matching card", save the selfie as a failure photo and offer the next-step
     * button.
     */
    private void faceCompareFailed(FacePairHelper facePairHelper, Bitmap card, Bitmap selfie, int matchStatus) {
        if (card != null) {
            toFacePair(facePairHelper, card, selfie, matchStatus);
        } else {
            tvClassifyHintAndResult.setVisibility(View.VISIBLE);
            tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                    ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_classify_failed_in_video_record), null, null);
            tvClassifyHintAndResult.setText("人脸识别不通过：无匹配证件");
            clFacePairLittlePhase.setVisibility(View.INVISIBLE);
            saveBitmapToVideoDir(selfie, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
            showAndEnableButtonOfNextStep();
        }
    }

    /**
     * Reports a failed comparison. When the order has both card-show and card-popup phases, the
     * user gets retries: restartFacePair counts them, failures at counts 0 and 1 show the retry
     * button, and a failure at 2 shows next-step and resets the count. Otherwise next-step is
     * offered at once.
     */
    final void facePairFailed(Bitmap selfie) {
        String concatText;
        boolean cardShowAndCardPop = video.isHaveCardShowAndCardPop(mBigPhaseList);
        if (cardShowAndCardPop) {
            concatText = "请确保您的人脸在框中";
            tvFacePairTip.setText(concatText);
            concatText = "人脸识别不通过，请核实客户身份";
        } else {
            concatText = "人脸识别未通过";
        }
        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
        tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
                ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_classify_failed_in_video_record), null, null);
        tvClassifyHintAndResult.setText(concatText);
        clFacePairLittlePhase.setVisibility(View.INVISIBLE);
        saveBitmapToVideoDir(selfie, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
        if (restartTimes >= 2 || !cardShowAndCardPop) {
            restartTimes = 0;
            showAndEnableButtonOfNextStep();
        } else {
            btnReTry.setVisibility(View.VISIBLE);
            hideAndDisAbleButtonOfNextStep();
        }

    }

    /**
     * Returns the first big phase after the current one that is flagged for additional recording,
     * giving it rectify flag 1; falls back to the current big phase when there is none.
     */
    private BigPhase findNextQualityTestBigPhase() {
        for (BigPhase phase : mBigPhaseList) {
            if (phase.getBigPhaseSequence() > bigPhase.getBigPhaseSequence() && phase.isAdditionalRecord()) {
                phase.setRectifyFlag(1);
                return phase;
            }
        }
        return bigPhase;
    }

    /**
     * Box coordinates are fractions of the frame. Example on a 1000x800 frame with box (0.2, 0.25,
     * 0.3, 0.25): left 200, top 200, size 300x200. Widened, it starts at (125, 150) with size
     * 450x300, then is clipped so it ends inside the bitmap.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap, ClassifierBox box) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float widthF = width;
        int left = (int) (box.getLeftX() * widthF);
        float heightF = height;
        int top = (int) (box.getLeftY() * heightF);
        int boxWidth = (int) (widthF * box.getWidth());
        int boxHeight = (int) (heightF * box.getHeight());
        // widen the box by a quarter of its size on each side, clamped to the bitmap
        int cropLeft = Math.max(left - boxWidth / 4, 0);
        int cropTop = Math.max(top - boxHeight / 4, 0);
        int cropWidth = boxWidth + boxWidth * 2 / 4;
        int cropHeight = boxHeight + boxHeight * 2 / 4;
        return Bitmap.createBitmap(bitmap, cropLeft, cropTop,
                cropLeft + cropWidth > width ? width - cropLeft : cropWidth,
                cropTop + cropHeight > height ? height - cropTop : cropHeight);
    }

    /**
     * Reads mTtsSentencesDetail as an object keyed by mp3 name, where each value holds a
     * "sentences" array of begin_time, end_time and text. A parse failure, a missing key or a null
     * array is logged, and the bean keeps the sentences read so far, possibly none, so the caller
     * always gets a bean.
     */
    private SentenceBean getSentenceBeanFromFile() {
        SentenceBean bean = new SentenceBean();
        List<SentenceBean.SentenceData> sentenceList = new ArrayList<>();
        try {
            JSONArray sentences = new JSONObject(mTtsSentencesDetail).optJSONObject(littlePhase.getLittlePhaseMp3Name())
                    .optJSONArray("sentences");
            Objects.requireNonNull(sentences);
            for (int i = 0; i < sentences.length(); i++) {
                String beginTime = sentences.getJSONObject(i).optString("begin_time");
                String endTime = sentences.getJSONObject(i).optString("end_time");
                String text = sentences.getJSONObject(i).optString("text");
                sentenceList.add(new SentenceBean.SentenceData(beginTime, endTime, text));
            }
        } catch (Exception e) {
            AsyncLogger.Logging("tts构建失败",
                    "orderRecordId = " + video.getOrderRecordId() + ", mp3Name = " + littlePhase.getLittlePhaseMp3Name()
                            + ", error:" + e.getMessage());
        }
        bean.setSentences(sentenceList);
        return bean;
    }

    /**
     * Hides every phase panel plus the classify hint and the sign icon; phase starts and the end
     * of all phases call it.
     */
    private void hideAllLittlePhaseView() {
        clAskLittlePhase.setVisibility(View.GONE);
        clStateLittlePhase.setVisibility(View.GONE);
        clArtificialReadLittlePhase.setVisibility(View.GONE);
        clFileShowLittlePhase.setVisibility(View.GONE);
        clCardShowLittlePhase.setVisibility(View.GONE);
        clCommonLittlePhase.setVisibility(View.GONE);
        clFacePairLittlePhase.setVisibility(View.GONE);
        tvClassifyHintAndResult.setVisibility(View.GONE);
        iv_sign.setVisibility(View.GONE);
        clSignatureLittlePhase.setVisibility(View.GONE);
    }

    /**
     * Also sets clickTime, so doNextStepLogicCheck ignores clicks until
     * showAndEnableButtonOfNextStep runs.
     */
    final void hideAndDisAbleButtonOfNextStep() {
        btnNextStep.setVisibility(View.GONE);
        btnNextStep.setEnabled(false);
        clickTime = 1;
    }

    /**
     * Closes the report overlay and the record labels before re-recording starts.
     */
    private void hideQualityTestResult() {
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.GONE);
        ll_quality_test_result.setVisibility(View.GONE);
        tv_additional_recording.setVisibility(View.GONE);
        rcv_quality_test_root.setVisibility(View.GONE);
        tvRecord.setVisibility(View.GONE);
        tvRecordEnd.setVisibility(View.GONE);
    }


    /**
     * First link of the setup chain started in onCreate: a successful StAi init leads to
     * initClassifier. A failure shows a back-or-retry dialog whose retry runs this method again.
     */
    private void initAiModelResource() {
        StAi.config(this).addListener(new IAiInitListener() {
            @Override
            public void onFailure(long code, String msg) {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAiModelResource();
                    }
                });
            }

            @Override
            public void onStart() {
                showUploadOrDownloadDialog("资源初始化中...");
            }

            @Override
            public void onSuccess() {
                initClassifier();
            }
        }).init();
    }


    /**
     * The ASR model file is reused only if it exists and its MD5 equals the fixed digest.
     * Otherwise the whole resource directory is deleted, the zip is downloaded with progress
     * shown, and unZipResourceFile continues. Every failure offers a retry that restarts this
     * method.
     */
    private void downloadResourceZipFile() {
        File asrFileInFileDir = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        if (asrFileInFileDir == null || !asrFileInFileDir.exists() || !TextUtils.equals("4343b32d16f148ba151bdf4b1df99d3f", StMd5Util.getFileMd5(asrFileInFileDir))) {
            AiResourceFileManager.getInstance().deleteResourceDir();
            final File zipFile = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
            if (zipFile != null) {
                StFileDownloadHelper.config(BaseAiOrderRecordActivity.this).addListener(new IStFileDownloadListener() {
                    @Override
                    public void onSuccess() {
                        unZipResourceFile(zipFile.getAbsolutePath());
                    }

                    @Override
                    public void onStart() {
                        showUploadOrDownloadDialog("资源包下载中...");
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeUploadOrDownloadDialog();
                        showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                            @Override
                            public void onNonDoubleClick(View v) {
                                downloadResourceZipFile();
                            }
                        });
                    }

                    @Override
                    public void onProgress(int percent) {
                        updateUploadOrDownloadDialog(percent);
                    }
                }).download(zipFile.getAbsolutePath(), "http://resources.example/android/aiResource/resource20191227.zip");
            } else {
                showBackToPrePageOrRetryConfirmDialog("资源包文件创建失败", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        downloadResourceZipFile();
                    }
                });
            }
        } else {
            initAsrService();
        }
    }


    /**
     * Loads the speech model from the resource directory, showing its progress. On success the
     * script query starts; a failure offers a retry that builds a new helper.
     */
    final void initAsrService() {
        File asrFileInFileDir = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        mAsrHelper = AsrHelper.config(this, asrFileInFileDir).addAsrLoadListener(new IAsrLoadListener() {
            @Override
            public void isAsrLoadStart() {
                showUploadOrDownloadDialog("语音模型加载中...");
            }

            @Override
            public void asrLoadingProgress(int loadProgress) {
                updateUploadOrDownloadDialog(loadProgress);
            }

            @Override
            public void isAsrLoadFailed() {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog("语音模型加载失败，请重试", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAsrService();
                    }
                });
            }

            @Override
            public void isAsrLoadSuccess() {
                updateUploadOrDownloadDialog(100);
                queryAiOrderRecordDetail();
            }
        });
    }


    /**
     * Each key is an mp3 name whose value is itself a JSON string holding audio_address. Each link
     * is saved as "<key>_0", the first numbered part the playback methods look for. Malformed JSON
     * only prints the stack trace, and no download starts.
     */
    final void downloadTtsMp3File(String ttsSentencesDetail, final long totalDownloadLinkNum) {
        try {
            JSONObject jsonObject = new JSONObject(ttsSentencesDetail);
            Iterator<String> iterator = jsonObject.keys();
            List<AiOrderFileInfo> mp3Locals = new ArrayList<>();
            while (iterator.hasNext()) {
                String next = iterator.next();
                String ttsMp3Info = jsonObject.optString(next);
                JSONObject ttsMp3Json = new JSONObject(ttsMp3Info);
                String mp3Link = ttsMp3Json.optString("audio_address");
                AiOrderFileInfo mp3Download = new AiOrderFileInfo();
                String mp3FileName = next + "_" + 0;
                File mp3File = AiOrderFileManager.getInstance().addMp3File(currentUser, String.valueOf(order.getOrderRecordId()), mp3FileName);
                mp3Download.setFile(mp3File);
                mp3Download.setDownloadLink(mp3Link);
                mp3Locals.add(mp3Download);
            }
            StFileListDownloadHelper.config(this)
                    .addListener(new StFileListDownloadListener(this, totalDownloadLinkNum))
                    .download(mp3Locals);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * MnnHelperManager is a static singleton. The first activity creates it with
     * downloadResourceZipFile as its ready callback; later ones rebind it to this context and
     * continue at once. Its listener is replaced by this activity's, and onPause removes the
     * listener when the activity is no longer alive.
     */
    private void initClassifier() {
        if (MnnHelperManager.mnnHelperManager == null) {
            MnnHelperManager.mnnHelperManager = new MnnHelperManager(this, true, this::downloadResourceZipFile);
        } else {
            MnnHelperManager.mnnHelperManager.setContext(this);
            downloadResourceZipFile();
        }
        initClassifierType();

        MnnHelperManager.mnnHelperManager.setClassifierListener(new IClassifierListener() {
            @Override
            public void onResult(final ClassifierResult classifierResult) {
                parseClassifierResult(classifierResult);
            }

            //  释放线程
            @Override
            public void onError() {
                // Reopens the gate so the next snapshot can be classified.
                classifyCompleted = true;
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onRecognizeTimeCost(long timeCost) {
                // The timing label is shown only in offline environments.
                if (!EnvironmentHelper.isOnline()) {
                    tvTimeCost.setText(timeCost + "ms");
                }

            }
        });
    }

    /**
     * Once the script is loaded, every phase keeps same-frame detection running; before that, the
     * classifier is set with no type argument.
     */
    private void initClassifierType() {
        if (video != null) {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType();
        }
    }

    /**
     * When a preloaded H5 page reports it was read, startQualityTest runs. When the toast
     * disappears, the phase is passed, startQualityTest runs again, the float service is unbound
     * and the flow advances.
     */
    private void initH5PreloadManager() {
        mH5PreLoadManager = new H5PreLoadManager(mCtlH5Preload);
        mH5PreLoadManager.setOnH5PreloadListener(() -> {
            startQualityTest();
            showClassifySuccessToast("阅读完成", new SimpleViewAttachListener() {
                @Override
                public void onViewDetachedFromWindow(View view) {
                    littlePhase.setLittlePhaseResultCode(1);
                    littlePhase.setPassedByMachine(0);
                    startQualityTest();
                    hideFloatAndH5Preload();
                    executeNextStep(littlePhase.getIdentityNum());
                }
            });
        });
    }


    /**
     * Fetches the popup document information for the order. On success it merges the information
     * into the big-phase list and goes on to the orientation check and recording start. A failure
     * offers exit or retry.
     */
    private void getCardPopInformation() {
        GetFilePopInformationHelper.config(this)
                .addListener(new IBaseResultListener<GetFilePopInformationResult>() {
                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        showConfirmDialog("温馨提示", msg, "退出",
                                "再试一次", new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        finish();
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        getCardPopInformation();
                                    }
                                });
                    }

                    @Override
                    public void onSuccess(GetFilePopInformationResult o) {
                        // Popup URLs are written into the phases before recording can start.
                        Video.insertPopInformation(o, mBigPhaseList);
                        closeLoadingDialog();
                        readyToRecordVideo();
                    }

                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onLoginTimeout() {
                        ResultDispatcher.notifyResult(this);
                    }
                })
                .getFilePopInformation(order.getOrderRecordId());
    }

    /**
     * Runs only when a pre-drawn signature phase exists. The SignCommentControl created here is
     * the one that preSign and showCaBoard later use. On success it continues to
     * getCardPopInformation; a failure only shows a toast.
     */
    private void initSign() {
        InitSignHelper initSignHelper = InitSignHelper.config(this).addListener(new IInitSignListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }

            @Override
            public void onSuccess() {
                if (SinosigJumpUtil.isFromSinosig()) {
                    mH5PreLoadManager.refreshSignatureShowH5();
                }
                getCardPopInformation();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                StToastUtil.showShort(BaseAiOrderRecordActivity.this, msg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
            }
        });
        signCommentControl = new SignCommentControl(this, false);
        signCommentControl.initSign(order, video, initSignHelper);

    }

    /**
     * Only result code 2 counts as a failure; codes 1 and 3 pass.
     */
    private boolean isAllLittlePhasesPassed() {
        for (BigPhase phase : mBigPhaseList) {
            for (LittlePhase little : phase.getLittlePhaseList()) {
                if (little.getLittlePhaseResultCode() == 2) {
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * After the TTS ends, the subtitle can be dragged down from where it stopped. Each move keeps
     * the translation between ktvTransferedY and 0. Reaching 0 snaps it there and removes this
     * listener, so the scroll view handles touches normally again. Example: with ktvTransferedY
     * -300 and translation -300, dragging down 120 gives -180. Every event is consumed while the
     * listener is set.
     */
    private boolean onNestedScrollViewTouch(TextView textView, NestedScrollView scrollView, View nestedView, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                actionDownY = event.getY();
                hasTransferedY = textView.getTranslationY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Dragging up beyond the stop position pins the text there.
                if ((event.getY() - actionDownY) < 0 && (hasTransferedY + event.getY() - actionDownY) < ktvTransferedY) {
                    textView.setTranslationY(ktvTransferedY);
                    break;
                }

                if ((hasTransferedY + event.getY() - actionDownY) >= 0) {
                    textView.setTranslationY(0);
                    scrollView.setOnTouchListener(null);
                } else {
                    textView.setTranslationY(hasTransferedY + event.getY() - actionDownY);
                    actionDownY = event.getY();
                    hasTransferedY = textView.getTranslationY();
                }
                break;
            default:
                break;
        }
        return true;
    }


    /**
     * With the PDF already held, document recognition is skipped and only same-frame detection
     * runs.
     */
    private void openFileRecognize() {
        if (isPdfFileInAiFiles()) {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
        }
    }

    /**
     * Handles one classifier result for the current little phase. Face capture comes first, then
     * the same-frame label and log, which run even for results from an earlier phase. Only after
     * the identity check does the mirrored frame go to failure photos and to the branch for the
     * result code. Each branch reopens classifyCompleted, either directly or after a toast.
     */
    @SuppressLint("SetTextI18n")
    private void parseClassifierResult(final ClassifierResult classifier) {
        if (null == littlePhase) return;

        if (isGettingFace && LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
            Map<Integer, ClassifierBox> classifierBoxHashMap = classifier.getClassifierBoxHashMap();
            if (null == classifierBoxHashMap || classifierBoxHashMap.size() < 1) {
                CLog.e("没有截取到人脸");
            } else {
                mBitmap = classifier.getBitmap();
                Bitmap cropBitmap;

                // Verification method 1 crops a face region from the frame; other methods use the
                // full frame.
                if (littlePhase.getOfflineVerificationMethod() == 1) {
                    cropBitmap = getCroppedBitmap(mBitmap, classifierBoxHashMap);
                } else {
                    cropBitmap = mBitmap;
                }
                if (null != cropBitmap) {
                    CLog.e("正确截取到人脸");
                    // Checked again so that only the first usable frame per attempt starts
                    // pairing; restartFacePair sets the flag for the next attempt.
                    if (isGettingFace) {
                        isGettingFace = false;
                        prepareFacePair(classifier.getUniqueIdentifier(), cropBitmap);
                    } else {
                        CLog.e("无效人脸数据");
                    }
                } else {
                    CLog.e("没有正确截取到人脸");
                }
            }
        }

        // Enough heads means at least the order's same-camera count, and never fewer than one. A
        // count of 3 needs 3 heads; a count of 0 or 1 needs 1.
        classifier.setDoubleFaceInScreen(classifier.getHeadNumInScreen() >= Math.max(order.getSameCameraCount(), 1));
        String headNumInfo = classifier.isDoubleFaceInScreen() ? "同框中" : "未同框";
        // In offline environments with input type 7, the label also shows the head count.
        if (!EnvironmentHelper.isOnline() && MainApplication.getGlobalConfig().getCustomInputInformationType() == 7) {
            headNumInfo += "（" + classifier.getHeadNumInScreen() + "）";
        }
        tvFacesInSameFrameDetectionResult.setText(headNumInfo);
        tvFacesInSameFrameDetectionResult.setTextColor(getResources().getColor(classifier.isDoubleFaceInScreen() ? R.color.color_spring_green : R.color.text_color_d9));
        tvFacesInSameFrameDetectionResult.setCompoundDrawablesWithIntrinsicBounds(classifier.isDoubleFaceInScreen() ? R.drawable.ic_faces_in_same_frame_detection_passed : R.drawable.ic_faces_in_same_frame_detection_failed, 0, 0, 0);
        saveDoubleFaceDetectionResult(classifier.getStartTime(), classifier.isDoubleFaceInScreen());

        if (littlePhase.getIdentityNum() != classifier.getUniqueIdentifier()) {
            classifyCompleted = true;
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }

        // Saved frames are mirrored here. The face crop above received the unmirrored frame, and
        // getCroppedBitmap mirrors that frame itself.
        mBitmap = BitmapUtil.turnBitmapByHorizontalMirror(classifier.getBitmap());
        dealFailureRecognizePhoto(classifier.getClassifierEntityMap(), mBitmap);

        // A gesture-up result passes the phase when the toast leaves. The button is disabled
        // first, so a manual click cannot also advance the phase.
        if (ClassifierCode.GESTURE_UP.getValue() == classifier.getResultCode()) {
            // 识别成功
            btnNextStep.setEnabled(false);
            showClassifySuccessToast("手势通过", new SimpleViewAttachListener() {
                @Override
                public void onViewDetachedFromWindow(View v) {
                    CLog.e("手势识别成功 toast消失");
                    classifyCompleted = true;
                    executeNextStep(classifier.getUniqueIdentifier());
                }
            });
        } else if (ClassifierCode.GESTURE_DOWN.getValue() == classifier.getResultCode()) {
            // 取消流程
            classifyCompleted = true;
            showDialogWhenGestureDownOrExit();
        } else if (ClassifierCode.ID_CARD_FRONT.getValue() == classifier.getResultCode()) {
            // 识别到【身份证正面】
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() != littlePhase.getLittlePhaseIdCardType()
                    && LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() != littlePhase.getLittlePhaseIdCardType()) {
                classifyCompleted = true;
                return;
            }

            cardShowRecognitionBoxWhenPassed();

            ClassifierBox classifierBox = classifier.getClassifierBox();
            String idCardFrontImageName = null;
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                idCardFrontImageName = fileNameCache.putIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
            } else {
                idCardFrontImageName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
            }
            // If the name is already in the phase's image array, this side was saved already, so
            // no count is kept and the gate opens now.
            boolean needSaveImage = !littlePhase.getLittlePhaseImageNameArray().contains(idCardFrontImageName);
            if (!needSaveImage) {
                classifyCompleted = true;
            }
            if (null != classifierBox) {
                Bitmap classifierBoxBitmap = getCroppedBitmap(mBitmap, classifierBox);
                if (null != classifierBoxBitmap) {
                    if (needSaveImage) {
                        dealIdCardFrontWith3SecondEvent(classifier.getUniqueIdentifier(), classifierBoxBitmap, idCardFrontImageName);
                    }
                } else {
                    // 未能裁剪出识别框区域，使用全图
                    if (needSaveImage) {
                        dealIdCardFrontWith3SecondEvent(classifier.getUniqueIdentifier(), mBitmap, idCardFrontImageName);
                    }
                }
            } else {
                // 没有识别框，使用全图
                if (needSaveImage) {
                    dealIdCardFrontWith3SecondEvent(classifier.getUniqueIdentifier(), mBitmap, idCardFrontImageName);
                }
            }
        } else if (ClassifierCode.ID_CARD_BACK.getValue() == classifier.getResultCode()) {
            // 识别到【身份证反面】
            if (littlePhase.getIdentityNum() == classifier.getUniqueIdentifier()) {
                String idCardBackImageName = null;
                if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                    idCardBackImageName = fileNameCache.putIdCardBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());
                } else {
                    idCardBackImageName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                }
                // Back-side, license and file images are saved on the first hit, before the
                // three-in-a-row count; front-side images wait for the third hit.
                boolean needSaveImage = !littlePhase.getLittlePhaseImageNameArray().contains(idCardBackImageName);
                if (needSaveImage) {
                    saveCurrentStepPassedBitmap(mBitmap, idCardBackImageName);
                }
                cardShowRecognitionBoxWhenPassed();

                dealWith3SecondEvent(classifier.getUniqueIdentifier(), true);
            } else {
                classifyCompleted = true;
            }
        } else if (ClassifierCode.LICENSE_FRONT.getValue() == classifier.getResultCode()) {
            // 识别到【执照正面】
            if (littlePhase.getIdentityNum() == classifier.getUniqueIdentifier()) {
                String idAgentLicenseFrontImageName = null;
                if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                    idAgentLicenseFrontImageName = fileNameCache.putAgentLicenseFrontPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                } else {
                    idAgentLicenseFrontImageName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                }
                boolean needSaveImage = !littlePhase.getLittlePhaseImageNameArray().contains(idAgentLicenseFrontImageName);
                if (needSaveImage) {
                    saveCurrentStepPassedBitmap(mBitmap, idAgentLicenseFrontImageName);
                }
                cardShowRecognitionBoxWhenPassed();

                dealWith3SecondEvent(classifier.getUniqueIdentifier(), true);
            } else {
                classifyCompleted = true;
            }
        } else if (ClassifierCode.LICENSE_BACK.getValue() == classifier.getResultCode()) {
            // 识别到【执照反面】
            if (littlePhase.getIdentityNum() == classifier.getUniqueIdentifier()) {
                String idAgentLicenseBackImageName = fileNameCache.putAgentLicenseBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                boolean needSaveImage = !littlePhase.getLittlePhaseImageNameArray().contains(idAgentLicenseBackImageName);
                if (needSaveImage) {
                    saveCurrentStepPassedBitmap(mBitmap, idAgentLicenseBackImageName);
                }
                cardShowRecognitionBoxWhenPassed();

                dealWith3SecondEvent(classifier.getUniqueIdentifier(), true);
            } else {
                classifyCompleted = true;
            }
        } else if (ClassifierCode.FILE_SHOW.getValue() == classifier.getResultCode()) {
            // 识别到【文件】
            if (littlePhase.getIdentityNum() == classifier.getUniqueIdentifier()) {
                String fileShowImage = null;
                if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
                    fileShowImage = fileNameCache.putH5FilePopScreenShotPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());
                } else {
                    fileShowImage = fileNameCache.putFileShowScreenShotPhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
                }

                boolean needSaveImage = !littlePhase.getLittlePhaseImageNameArray().contains(fileShowImage);
                if (needSaveImage) {
                    saveCurrentStepPassedBitmap(mBitmap, fileShowImage);
                }
                fileShowRecognitionBoxWhenPassed();

                dealWith3SecondEvent(classifier.getUniqueIdentifier(), true);
            } else {
                classifyCompleted = true;
            }
        } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            // 当前应该展示【文件】，但是没有识别到具体内容
            fileShowRecognitionBoxWhenRejected();

            // No document was seen in a document phase, so the run of positives is reset.
            dealWith3SecondEvent(classifier.getUniqueIdentifier(), false);
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
            // 当前应该展示【文件】，但是没有识别到具体内容
            fileShowRecognitionBoxWhenRejected();

            dealWith3SecondEvent(classifier.getUniqueIdentifier(), false);
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            // 当前应该展示【卡片】，但是没有识别到具体内容
            cardShowRecognitionBoxWhenRejected();

            dealWith3SecondEvent(classifier.getUniqueIdentifier(), false);
        } else {
            // Other result codes only reopen the gate.
            classifyCompleted = true;
        }
    }

    /**
     * A value of 1 shows the record-end label and anything else hides it; either way the record
     * button becomes an end button.
     */
    private void parseShowRecordEnd(int showRecordEnd) {
        tvRecordEnd.setVisibility(showRecordEnd == 1 ? View.VISIBLE : View.GONE);

        showNormalEnd();
    }

    ////////////////////////////////////// 从本地读取mp3 播放 ////////////////////////////////////

    private void playNativeSoundInAskLittlePhase(final int indexAskLittle, final int indexTts, final KTVHelper ktvHelper, boolean needStartAsr) {
        // A phase's TTS is split into files named <mp3 name>_0, _1, and so on, played in order up
        // to the first missing or empty part. In the ask phase, the last part also starts a
        // countdown of its length in seconds minus one (8000 ms gives 7 s). After that countdown
        // this method is called for the next index without ASR; the part's completion calls it
        // again with ASR requested.
        final String ttsName = littlePhase.getLittlePhaseMp3Name();
        String curPath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser,
                String.valueOf(order.getOrderRecordId()), ttsName + "_" + indexTts);
        final String answer = littlePhase.getLittlePhaseAnswer();
        final String[] answers = answer.split("/");
        // Parts are tested by file size, so a zero-byte download counts as missing.
        if (null != curPath && StFileUtil.getInstance().getFileSize(new File(curPath)) > 0) {
            final String nextPath = AiOrderFileManager.getInstance().getMp3FilePath(
                    currentUser,
                    String.valueOf(order.getOrderRecordId()), ttsName + "_" + (indexTts + 1));
            // The current part is the last one when the next file is missing or empty.
            if (null == nextPath || StFileUtil.getInstance().getFileSize(new File(nextPath)) <= 0) {
                startAskLittlePhaseCountDown(indexAskLittle, ktvAudioPlayer.getMp3Duration(curPath) / 1000 - 1, indexTts + 1, ktvHelper);
                ktvAudioPlayer.play(curPath, new KTVAudioPlayer.OnStateChangedListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onPrepare(int totalDuration) {
                        // While audio plays, the touch listener returns the KTV setting. With KTV
                        // on, touches are consumed and manual scrolling is blocked.
                        svAskLittlePhaseTtsContent.setOnTouchListener((view, event) -> ConfigDataHelper.getInstance().ktv());
                        actionDownY = 0;
                        hasTransferedY = 0;
                        startKtv(ktvHelper);
                    }

                    @Override
                    public void onCompletion() {
                        // The subtitle's final position is stored as the drag limit before touch
                        // dragging is enabled.
                        ktvTransferedY = tvAskLittlePhaseTtsContent.getTranslationY();
                        setNestedScrollViewTouchEvent(svAskLittlePhaseTtsContent, tvAskLittlePhaseTtsContent);
                        playNativeSoundInAskLittlePhase(indexAskLittle, indexTts + 1, ktvHelper, true);

                        // ASR listens for the agree and disagree answers, tagged with this phase's
                        // identity.
                        startAsrService(indexAskLittle, answers);

                        // 以当前录制时间记录TTS结束时间
                        littlePhase.setLittlePhaseTtsEndTime(curVideoRecordingTime);
                        // 以当前录制时间记录TTS播放完成时间
                        littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
                    }
                });
            } else {
                ktvAudioPlayer.play(curPath, new KTVAudioPlayer.OnStateChangedListener() {
                    @Override
                    public void onPrepare(int totalDuration) {
                        startKtv(ktvHelper);
                    }

                    @Override
                    public void onCompletion() {
                        playNativeSoundInAskLittlePhase(indexAskLittle, indexTts + 1, ktvHelper, true);
                    }
                });
            }
        } else {
            // Past the last part, the answer hint is shown and only same-frame detection stays
            // armed. With ASR requested and replays configured but not used up, a replay button
            // replaces next-step, and the KTV helper is kept for the replay. Example:
            // phaseReplayTimes 2 allows two replays before next-step appears. Calls without ASR
            // skip this block.
            tvAskLittlePhaseHint.setVisibility(View.VISIBLE);
            final String userRoleStr = littlePhase.getUserRoleStr();
            final String prefix = TextUtils.isEmpty(userRoleStr) ? "" : "请" + userRoleStr + "回答，";

            if (answers.length > 1) {
                String tips = prefix + "如您同意请大声回复<font><big>“" + answers[0] + "”</big></font>，不同意请回复<font><big>“" + answers[1] + "”</big></font>";
                tvAskLittlePhaseHint.setText(Html.fromHtml(tips));
            }
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            if (needStartAsr == true) {
                final int replaytimes = ConfigDataHelper.getInstance().phaseReplayTimes();
                if (replaytimes > 0 && mAskRePlayTimes < replaytimes) {
                    hideAndDisAbleButtonOfNextStep();
                    btnAskReplay.setVisibility(View.VISIBLE);
                    btnAskReplay.setOnClickListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            replayAskLittle(indexAskLittle);
                            mAskRePlayTimes++;
                        }
                    });
                    return;
                } else {
                    btnAskReplay.setVisibility(View.GONE);
                    showAndEnableButtonOfNextStep();
                }

            }

            ktvHelper.destroy();
        }
    }

    /**
     * After the prompt, next-step is enabled and the expected card type joins same-frame
     * detection, so card recognition begins only once the prompt ends.
     */
    private void playNativeSoundInCardShowLittlePhase(final int index, final ClassifierType classifierType) {
        final String ttsName = littlePhase.getLittlePhaseMp3Name();
        String curPath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser,
                String.valueOf(order.getOrderRecordId()), ttsName + "_" + index);
        if (null != curPath && StFileUtil.getInstance().getFileSize(new File(curPath)) > 0) {
            ktvAudioPlayer.play(curPath, new KTVAudioPlayer.OnStateChangedListener() {
                @Override
                public void onPrepare(int totalDuration) {

                }

                @Override
                public void onCompletion() {
                    playNativeSoundInCardShowLittlePhase(index + 1, classifierType);
                }
            });
        } else {
            showAndEnableButtonOfNextStep();
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, classifierType);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }

    /**
     * Like the card-show playback, but after the prompt only same-frame detection is armed.
     */
    private void playNativeSoundInCommonLittlePhase(final int index) {
        final String ttsName = littlePhase.getLittlePhaseMp3Name();
        String curPath = AiOrderFileManager.getInstance().getMp3FilePath(
                currentUser,
                String.valueOf(order.getOrderRecordId()), ttsName + "_" + index);
        if (null != curPath && StFileUtil.getInstance().getFileSize(new File(curPath)) > 0) {
            ktvAudioPlayer.play(curPath, new KTVAudioPlayer.OnStateChangedListener() {
                @Override
                public void onPrepare(int totalDuration) {

                }

                @Override
                public void onCompletion() {
                    playNativeSoundInCommonLittlePhase(index + 1);
                }
            });
        } else {
            showAndEnableButtonOfNextStep();
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
        }
    }//同框检测结果

    /**
     * 播放比对环节的提示音
     */
    private void playNativeSoundInFacePairLittlePhase(int replayTime) {
        // After the last part, face recognition is armed and isGettingFace lets the next result
        // with a face box start pairing. No next-step button appears here; the failure paths such
        // as facePairFailed provide it.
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

        // The comparison target is the front photo saved in this order's picture directory,
        // replaced by a front photo from the card directory when one exists. Method 1 pairs
        // remotely with the cropped face; otherwise native pairing uses the full last frame
        // mBitmap, not the crop.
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

        File photoFile = queryCurrentFrontIdCardFile();
        //证件目录中存在身份证正面照时，优先以它作为比对目标图
        if (photoFile != null){
            remoteUrl = photoFile.getAbsolutePath();
        }
        if (littlePhase.getOfflineVerificationMethod() == 1) {
            startTwoElementsFacePair(serialNumber, imgUrl);
        } else {
            startNativeFacePair(serialNumber, mBitmap, path, remoteUrl);
        }
    }


    /**
     * startTime is taken once and passed to the script query and, on success, to the TTS query.
     * The returned Video replaces the phase list contents, and H5 preloading starts for its phases
     * before the audio is fetched.
     */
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
                        BaseAiOrderRecordActivity.this.video = video;
                        startPreLoad(video, false);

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
        // Results go to AiOrderTtsQueryListener; ttsSpeed is the intent's "rate" extra.
        AiOrderTtsQueryHelper.config(this)
                .addListener(new AiOrderTtsQueryListener(this, startTime))
                .queryAndDownloadTts(order.getOrderRecordId(), startTime, ttsSpeed);
    }

    /**
     * 根据当前身份证号码和用户角色
     * 返回身份证正面照片file
     */
    private File queryCurrentFrontIdCardFile() {
        // Role 1 searches the shared salesman card directory; every other role searches the
        // order's card directory. The first regular file whose name contains the ID number and
        // which CardFileNameCache.isIdFront accepts is returned. Returns null when nothing matches
        // or the list is null.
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

    /**
     * Runs right after dispatch, so the begin time is the same recording second that dispatch
     * stamped on the TTS.
     */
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
        // Only the orientations 90 and 270 reported by the camera listener may start a recording;
        // otherwise a toast asks for landscape and nothing else happens.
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
        // With report modification on, the audit result is 1 when no little phase has code 2, and
        // 2 otherwise.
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

        // Only when isSignatureRequired() holds is the video stopped and filled in. Otherwise the
        // loading dialog closes, and the method still stops the timers and calls
        // jumpToNextActivity.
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
        // Timers and the countdown stop in both cases before control passes to the subclass.
        stopTimer();
        stopCountdown();

        jumpToNextActivity();

    }

    /**
     * After the document-popup prompt ends, isRecordCompleted is set and the confirm button
     * appears only if a retry was counted. The document itself is handled by the subclass through
     * loadPdfResource.
     */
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


    /**
     * After the prompt, next-step is enabled and document recognition is armed, unless the PDF is
     * already held (see openFileRecognize).
     */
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

    /**
     * needBtn is false while an H5 page is showing, because that page's completion listener
     * advances the flow. In the fallback it is true, and next-step appears after the prompt.
     */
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
        // With TTS closed this returns at once, so sign phases get neither the next-step button
        // nor the classifier reset from here.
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
            // Pre-drawn signatures (method 1) advance through the signature broadcast, not through
            // the button.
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
        // State phases advance on their own. replayTime carries the phase identity and replayTime1
        // the part index. After the last part, the KTV helper is released and executeNextStep runs
        // for that identity.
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
                    svStateLittlePhaseTtsContent.setOnTouchListener((v, event) -> ConfigDataHelper.getInstance().ktv());
                    actionDownY = 0;
                    hasTransferedY = 0;
                    startKtv(ktvHelper);
                }

                @Override
                public void onCompletion() {
                    setNestedScrollViewTouchEvent(svStateLittlePhaseTtsContent, tvStateLittlePhaseTtsContent);
                    playNativeSoundInStateLittlePhase(replayTime, nextReplayTime, ktvHelper);
                }
            });
        } else {
            ktvHelper.destroy();
            initClassifierType();
            hideAndDisAbleButtonOfNextStep();
            // 提示词播放完毕，记录TTS播放完成时间
            littlePhase.setLittlePhaseTTsFinishTime(curVideoRecordingTime);
            executeNextStep(replayTime);
        }
    }


    /**
     * Pre-record chain: signature init only when some sign phase is pre-drawn, then popup info,
     * the orientation check, the spoken prompt and the countdown.
     */
    private void preInitSign() {
        if (existSignPhase()) {
            initSign();
        } else {
            getCardPopInformation();
        }
    }

    /**
     * End of the environment checks: shows the record button and the warning that everyone must
     * stay in frame.
     */
    private void prepareCompletedSyreVex() {
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(
                BaseAiOrderRecordActivity.this, com.galravo.app.R.drawable.ic_start_record_in_video_record), null, null);

        String warnInfo = "请确保销售人员、投保人和被保人同框";
        tvWarnInfo.setVisibility(View.VISIBLE);
        tvWarnInfo.setText(warnInfo);
    }

    /**
     * Registered at most once per activity; onDestroy unregisters it.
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
     * 重新回答问话环节
     */
    private void replayAskLittle(int execPhaseIndex) {
        // ASR stops before the prompt replays, so the answer is only listened for after the new
        // playback.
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

    /**
     * UI state before recording: all phase panels, timers, buttons and labels are hidden, and any
     * audio is stopped.
     */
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
     * code 2; all other big phases are cleared.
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
     * Called from onVideoTaken once the camera delivers the video. The finish screen opens with
     * request code 40 before this activity closes; nothing happens if the activity is already
     * finishing.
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

    /**
     * A retry counts toward restartTimes unless the input type is 6 and the last failure code was
     * -13. The failure code then returns to -1, and the next frame with a face starts a new
     * pairing.
     */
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
        facePairFailedCode = -1;
        isGettingFace = true;
    }

    private void showNormalEnd() {
        tvRecord.setVisibility(View.VISIBLE);
        tvRecord.setText("结束录制");
        tvRecord.setCompoundDrawablesRelativeWithIntrinsicBounds(null, ContextCompat.getDrawable(this, com.galravo.app.R.drawable.ic_record_video_stop), null, null);
    }

    /**
     * 显示质检相关页面
     */
    private void showQualityTestResult() {
        iv_check_quality_test_report.setVisibility(View.GONE);
        // If all phases passed, the passed view and end button show. Otherwise, while
        // qualityTestTimes is below aiReportModifyTimes, the failed list opens. At the limit with
        // modiftyTimesLimit on, the list still opens, together with a dialog whose confirm closes
        // the activity; with it off, only the end button may show. Example: a limit of 2 allows
        // two list openings before the limit branch.
        if (isAllLittlePhasesPassed()) {   // 所有小阶段均为通过状态，认为质检通过
            showQualityCompleteView();

            // 质检通过后进入结束录制状态
            parseShowRecordEnd(0);
        } else {
            int modifyQualityReportTimes = ConfigDataHelper.getInstance().aiReportModifyTimes();
            if (qualityTestTimes >= modifyQualityReportTimes) {// 没有修改质检报告的机会
                if (ConfigDataHelper.getInstance().modiftyTimesLimit()) {
                    showQualityTestListView();
                    if (MainApplication.getGlobalConfig().isNeedShowEndButtonWhileReRecording())
                        parseShowRecordEnd(0);

                    showConfirmDialog("温馨提示", String.format("当前已进行了%d次录制，为了节省您的宝贵时间，提升录制质量，建议您退出后重新录制。", modifyQualityReportTimes), "确认", "取消", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            BaseAiOrderRecordActivity.this.finish();
                        }
                    }, null);
                } else {
                    if (MainApplication.getGlobalConfig().isNeedShowEndButtonWhileReRecording())
                        parseShowRecordEnd(1);
                }
            } else {
                showQualityTestListView();
                if (MainApplication.getGlobalConfig().isNeedShowEndButtonWhileReRecording())
                    parseShowRecordEnd(0);

            }
        }
    }

    /**
     * 显示为通过的质检流程界面
     */
    private void showQualityTestListView() {
        // Opens the failed-phase list, and the adapter callback toggles the re-record button.
        // Every opening adds one to qualityTestTimes.
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this, mBigPhaseList);
        adapter.setItemOperationListener(this::setAdditionalRecordingVisibilityForTestList);
        rcv_quality_test_root.setAdapter(adapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
        qualityTestTimes++;
    }

    /**
     * 全部通过的质检流程界面
     */
    private void showQualityCompleteView() {
        tv_quality_check_passed.setVisibility(View.VISIBLE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this, mBigPhaseList);
        adapter.setItemOperationListener(this::setAdditionalRecordingVisibilityForCompleteView);
        rcv_quality_test_root.setAdapter(adapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * Fallback when no preloaded H5 page exists: the phase is treated as a camera-recognised
     * document.
     */
    private void showFileShowLogicWhenH5FilePopFailed() {
        clFileShowLittlePhase.setVisibility(View.VISIBLE);
        tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        fileShowRecognitionBoxWhenRejected();

        showQualityTestView();
        hideQualityTestView();
        fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);

        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
    }

    /**
     * Called when a phase closes, so each photo-bearing phase ends with a file. If the expected
     * name is not in the phase's image array, the placeholder drawable is saved under it. For H5
     * pages the placeholder also marks the phase as failed by machine. Sign phases that are not
     * pre-drawn save the last camera frame as the signature or comment photo, replacing the image
     * list.
     */
    private void saveBitmapOfCurrentStep() {
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            String screenShotPhotoName = fileNameCache.putFileShowScreenShotPhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());

            if (!littlePhase.getLittlePhaseImageNameArray().contains(screenShotPhotoName)) {
                saveBitmapToVideoDir(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default), screenShotPhotoName);

                littlePhase.addLittlePhaseImageNameToArray(screenShotPhotoName);
                littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
            }
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                String idCardFrontPhotoName = fileNameCache.putIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());

                if (!littlePhase.getLittlePhaseImageNameArray().contains(idCardFrontPhotoName)) {
                    saveBitmapToVideoDir(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default), idCardFrontPhotoName);

                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(idCardFrontPhotoName);
                }
            } else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                String idCardBackPhotoName = fileNameCache.putIdCardBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getIdCardNum(), littlePhase.getExecuteTimes());

                if (!littlePhase.getLittlePhaseImageNameArray().contains(idCardBackPhotoName)) {
                    saveBitmapToVideoDir(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default), idCardBackPhotoName);

                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(idCardBackPhotoName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                String licenseFrontPhotoName = fileNameCache.putAgentLicenseFrontPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());

                if (!littlePhase.getLittlePhaseImageNameArray().contains(licenseFrontPhotoName)) {
                    saveBitmapToVideoDir(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default), licenseFrontPhotoName);

                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(licenseFrontPhotoName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                String licenseBackPhotoName = fileNameCache.putAgentLicenseBackPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());

                if (!littlePhase.getLittlePhaseImageNameArray().contains(licenseBackPhotoName)) {
                    saveBitmapToVideoDir(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default), licenseBackPhotoName);

                    littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
                    littlePhase.addLittlePhaseImageNameToArray(licenseBackPhotoName);
                }
            } else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                // Electronic and popup ID phases save the placeholder through
                // saveElectronicBitmap, which skips names that were already saved.
                saveElectronicBitmap(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default));
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveElectronicBitmap(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default));
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveElectronicBitmap(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default));
            }
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
            if (mBitmap != null) {
                if (littlePhase.getOfflineSignatureMethod() != 1) {
                    littlePhase.resetLittlePhaseImageNameArray();
                    if (littlePhase.getOfflineSignatureType() == 1) {
                        String caOfSignaturePhotoName = fileNameCache.putCaOfSignaturePhotoNameInList();
                        saveBitmapToVideoDir(mBitmap, caOfSignaturePhotoName);

                        littlePhase.addLittlePhaseImageNameToArray(caOfSignaturePhotoName);
                    } else {
                        String caOfCommentPhotoName = fileNameCache.putCaOfCommentPhotoNameInList();
                        saveBitmapToVideoDir(mBitmap, caOfCommentPhotoName);

                        littlePhase.addLittlePhaseImageNameToArray(caOfCommentPhotoName);
                    }
                }
            }
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhase.getLittlePhaseType()) {
            String h5FilePopScreenShotPhotoName = fileNameCache.putH5FilePopScreenShotPhotoNameInList(littlePhase.getIdentityNum(), littlePhase.getExecuteTimes());

            if (!littlePhase.getLittlePhaseImageNameArray().contains(h5FilePopScreenShotPhotoName)) {
                saveBitmapToVideoDir(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default), h5FilePopScreenShotPhotoName);

                littlePhase.setLittlePhaseResultCode(2);
                littlePhase.setPassedByMachine(1);
                littlePhase.addLittlePhaseImageNameToArray(h5FilePopScreenShotPhotoName);
                littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
            }
        }
    }

    /**
     * Saves an electronic credential once per name. A missing file or bitmap leaves the name out
     * of the array, so a later call can try again.
     */
    private void saveElectronicBitmap(Bitmap bitmap) {
        String licenseElecPhotoName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
        if (!littlePhase.getLittlePhaseImageNameArray().contains(licenseElecPhotoName)) {
            File videoDir = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, licenseElecPhotoName);
            String path = null;
            if (videoDir != null) {
                path = videoDir.getAbsolutePath();
            }
            if (videoDir != null && null != bitmap) {
                StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, path);
                littlePhase.addLittlePhaseImageNameToArray(licenseElecPhotoName);
            }
        }
    }

    /**
     * The bitmap is kept in memory for face pairing only when the name contains idCardFrontPhoto
     * and writing succeeded.
     */
    private void saveBitmapToVideoDir(Bitmap bitmap, String currentUsedPhotoName) {
        File videoDir = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, currentUsedPhotoName);
        if (videoDir != null) {
            String currentPhotoPath = videoDir.getAbsolutePath();
            if (StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, currentPhotoPath)) {
                if (currentUsedPhotoName.contains("idCardFrontPhoto")) {
                    idCardBitmapMap.put(littlePhase.getIdCardNum(), bitmap);
                }

                CLog.e(currentUsedPhotoName + "保存成功");
            } else
                CLog.e(currentUsedPhotoName + "保存失败");
        } else {
            CLog.e(currentUsedPhotoName + "图片文件创建失败");
        }
    }

    /**
     * Saves the image, records its name so the same capture is not saved twice, and stamps the
     * photo time.
     */
    private void saveCurrentStepPassedBitmap(Bitmap bitmap, String currentUsePhotoName) {
        saveBitmapToVideoDir(bitmap, currentUsePhotoName);
        littlePhase.addLittlePhaseImageNameToArray(currentUsePhotoName);
        littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
    }

    /**
     * Appends "second-value" only when both the second and the result differ from the last entry;
     * the first entry is always stored at second 0. Example: with last entry "5-A", result A at
     * second 6 is skipped, result B at 6 adds "6-B", and result B at 5 is skipped.
     */
    private void saveDoubleFaceDetectionResult(int second, boolean isMoreThanOneFace) {
        FacesInSameFrameDetectionResult result;

        if (isMoreThanOneFace)
            result = FacesInSameFrameDetectionResult.RESULT_EXIST;
        else
            result = FacesInSameFrameDetectionResult.RESULT_NON_EXIST;

        if (!facesInSameFrameDetectionResultList.isEmpty()) {
            int size = facesInSameFrameDetectionResultList.size();
            String temp = facesInSameFrameDetectionResultList.get(size - 1);
            if (TextUtils.equals(temp.split("-")[0], String.valueOf(second)) ||
                    TextUtils.equals(temp.split("-")[1], String.valueOf(result.getValue()))) {
                // 前后判断结果一致，不需要存储
            } else {
                facesInSameFrameDetectionResultList.add(second + "-" + result.getValue());
            }
        } else {
            facesInSameFrameDetectionResultList.add("0" + "-" + result.getValue());
        }
    }

    /**
     * The big phase end time is set when the closing little phase's sequence equals its list size
     * minus one.
     */
    private void saveEndTimeOfCurrentStep() {
        List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
        littlePhase.setLittlePhaseEndTime(curVideoRecordingTime);
        if (littlePhase.getLittlePhaseSequence() == littlePhaseList.size() - 1) {
            bigPhase.setBigPhaseEndTime(curVideoRecordingTime);
        }
    }

    /**
     * Moves the failure photo names gathered during the phase onto the phase, and restarts the
     * cache's failure numbering for the next phase.
     */
    private void saveRecognizeFailurePhotoNameOfCurrentStep() {
        littlePhase.setRecognizeFailureImageNameArray(fileNameCache.getRecognizePhotoFailureNameList());
        fileNameCache.resetFailureNameIndex();
    }

    // 设置Texview文本字体颜色
    private void setKtvTextColor(TextView textView) {
        // With KTV on, the text starts hidden and the KTV helper drives it; otherwise it is shown
        // as plain white text.
        if (ConfigDataHelper.getInstance().ktv())
            textView.setVisibility(View.INVISIBLE);
        else
            textView.setTextColor(getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF));
    }

    /**
     * Presets the result before a phase runs. Ask, file-show, card-show and face phases start at 2
     * with passedByMachine 1, which success paths overwrite with 1 and 0. State, common and read
     * phases get 3. Pre-drawn signatures, sign show and H5 get 1. A phase left at 2 is what the
     * report and re-recording pick up.
     */
    private void setLittlePhaseAiQualityTestResult() {
        if (littlePhase == null) return;
        int phaseType = littlePhase.getLittlePhaseType();
        if (phaseType == LittlePhase.PHASE_TYPE.ASK.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
            littlePhase.setPassedByMachine(1);
        } else if (phaseType == LittlePhase.PHASE_TYPE.STATE.getValue()) {
            littlePhase.setLittlePhaseResultCode(3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.FILE_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
            littlePhase.setPassedByMachine(1);
        } else if (phaseType == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
            littlePhase.setPassedByMachine(1);
        } else if (phaseType == LittlePhase.PHASE_TYPE.COMMON.getValue()) {
            littlePhase.setLittlePhaseResultCode(3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.RECOGNIZE.getValue()) {
            littlePhase.setLittlePhaseResultCode(2);
            littlePhase.setPassedByMachine(1);
        } else if (phaseType == LittlePhase.PHASE_TYPE.READ.getValue()) {
            littlePhase.setLittlePhaseResultCode(3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
            littlePhase.setLittlePhaseResultCode(littlePhase.getOfflineSignatureMethod() == 1 ? 1 : 3);
        } else if (phaseType == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
            littlePhase.setLittlePhaseResultCode(1);
        } else if (phaseType == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
            littlePhase.setLittlePhaseResultCode(1);
        }
    }

    /**
     * Also resets clickTime to 0, so the next click is accepted.
     */
    private void showAndEnableButtonOfNextStep() {
        btnNextStep.setEnabled(true);
        btnNextStep.setVisibility(View.VISIBLE);
        clickTime = 0;
    }

    /**
     * 线下电子签名时，弹出签字框
     */
    private void showCaBoard() {
        // The signature receiver is registered once, with a broadcast permission, so only senders
        // holding that permission are delivered. The camera is then lent to the float service, and
        // snapshots stop until it returns.
        if (signatureAndCommentBroadcastReceiver == null) {
            signatureAndCommentBroadcastReceiver = new SignatureAndCommentBroadcastReceiver();

            IntentFilter filter = new IntentFilter();
            filter.addAction("com.galravo.gdym.action.signature.and.comment.result");// 签字评语状态
            filter.addAction("com.galravo.gdym.action.signature.fail.exit");// 签字评语状态
            filter.addAction("com.galravo.gdym.action.show.loading.dialog");// 签字评语状态

            registerReceiver(signatureAndCommentBroadcastReceiver, filter, "com.galravo.gdym.limited.broadcast.receiver.permission", null);
        }

        tvClassifyHintAndResult.setVisibility(View.INVISIBLE);

        signCommentControl.startSignComment(buildDto());

        if (!floatViewBound) {
            cameraViewManager.onPause();
            bindFloatViewService();
        }
        // Set even when the camera was already lent, so later CHECK_CAMERA_STATUS polls keep
        // waiting.
        floatViewBound = true;

        isReadToTakePicture = false;
    }

    /**
     * In offline-review mode, the placements collected for this file go to onSignConfirmResult,
     * the subclass finishes the document step, the phase passes, and false is returned. Otherwise
     * the file-show group is displayed and the first argument is returned unchanged.
     */
    private boolean showSignShow(boolean isCanSignReviewPassed, boolean isAppSupportOfflineReview) {
        if (isAppSupportOfflineReview) {
            onSignConfirmResult(true, signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName()));

            finishRecordingFlow();
            littlePhase.setLittlePhaseResultCode(1);
            fileShowLittlePhaseGroup.setVisibility(View.GONE);
            isCanSignReviewPassed = false;
        } else {
            showQualityTestView();
            hideQualityTestView();
            fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);
        }
        return isCanSignReviewPassed;
    }

    private void onPreSignResult(Boolean passed) {
        // The pre-sign check passed: the signature and comment view opens, as in the remote room.
        if (passed) {
            showSignatureAndComment();
        }
    }

    /**
     * Pre-drawn signatures show the sign icon and count as passed; other signatures hide the icon
     * and take code 3.
     */
    private void showSignatureAndComment() {
        clSignatureLittlePhase.setVisibility(View.VISIBLE);
        tvSignatureLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());

        if (littlePhase.getOfflineSignatureMethod() == 1) {
            littlePhase.setLittlePhaseResultCode(1);
            iv_sign.setVisibility(View.VISIBLE);
            iv_sign.setEnabled(true);
        } else {
            littlePhase.setLittlePhaseResultCode(3);
            iv_sign.setVisibility(View.GONE);
        }

        playNativeSoundInSignatureLittlePhase(0);
    }

    /**
     * Fetches the signed file for the order, product code and file type; the outcome goes to
     * SignConfirmListener.
     */
    final void signConfirm(boolean isSharedResources) {
        SignatureGetFileHelper.config(this).addListener(new SignConfirmListener(this, isSharedResources))
                .getSignatureFile(video.getOrderRecordId(), order.getOrderId(), littlePhase.getProductCode(), littlePhase.getLittlePhaseFileType());
    }

	/**
	 * Shown before recording. When it ends, the timer and same-frame labels appear and the
	 * subclass starts the video. Every UI step is skipped if the activity is finishing.
	 */
	private void start3sCountdown() {
		mCountdownHelper = StCountdownHelper.config(this)
				.setMaxTime(3)
				.addListener(new StCountdownHelper.IStCountdownListener() {
					@Override
					public void onStart() {
						if (!isFinishing()) {
							tvCountdown.setVisibility(View.VISIBLE);
						}
					}

					@SuppressLint("SetTextI18n")
					@Override
					public void onProgress(long surplusTime) {
						if (!isFinishing()) {
							tvCountdown.setText(String.format(Locale.getDefault(), "%s", surplusTime));
						}
					}

					@Override
					public void onCompletion() {
						if (!isFinishing()) {
							tvCountdown.setVisibility(View.GONE);
							tvTimer.setText("");
							tvTimer.setVisibility(View.VISIBLE);
							tvFacesInSameFrameDetectionResult.setVisibility(View.VISIBLE);
							startRecordVideo();
						}
					}
				});
		mCountdownHelper.start();
	}

	/**
	 * Only read phases call this. After 5 seconds next-step appears and the classifier types for
	 * the phase's type are set, which for a read phase means same-frame detection only.
	 */
	private void start5sCountdown() {
		mCountdownHelper = StCountdownHelper.config(this)
				.setMaxTime(5)
				.addListener(new StCountdownHelper.IStCountdownListener() {
					@Override
					public void onStart() {

					}

					@Override
					public void onProgress(long surplusTime) {
					}

					@Override
					public void onCompletion() {
						showAndEnableButtonOfNextStep();
						if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
						} else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
							if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_FRONT);
							} else if (LittlePhase.ID_TYPE.ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.ID_CARD_BACK);
							} else if (LittlePhase.ID_TYPE.LICENSE_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_FRONT);
							} else if (LittlePhase.ID_TYPE.LICENSE_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
								MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.LICENSE_BACK);
							}
						} else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						} else if (LittlePhase.ID_TYPE.LICENSE_ELEC.getValue() == littlePhase.getLittlePhaseIdCardType()) {
							MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
						}
					}
				});
		mCountdownHelper.start();
	}

	/**
	 * Covers the last TTS part of an ask phase. When it ends, the next part index is requested
	 * without ASR; that index has no file, so playback ends and the answer hint shows.
	 */
	private void startAskLittlePhaseCountDown(int phaseType, int seconds, int soundIndex, KTVHelper ktvAction) {
		StCountdownHelper.config(this)
				.setMaxTime(seconds)
				.addListener(new StCountdownHelper.IStCountdownListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onProgress(long surplusTime) {
					}

					@Override
					public void onCompletion() {
						playNativeSoundInAskLittlePhase(phaseType, soundIndex, ktvAction, false);
					}
				})
				.start();
	}


	/**
	 * KTV subtitles animate only when the config enables them.
	 */
	private void startKtv(KTVHelper ktvAction) {
		if (ConfigDataHelper.getInstance().ktv()) {
			ktvAction.start();
		}
	}


	/**
	 * Needs a loaded helper and at least two answers; otherwise it only logs. Results go to
	 * AsrResultListener with the phase index.
	 */
	private void startAsrService(int soundIndex, String[] answerArray) {
		if (mAsrHelper == null || answerArray.length < 2) {
			AsyncLogger.Logging("本地双录",
					"开始语音识别失败：" + "(mAsrHelper == null) = " + (mAsrHelper == null) + ", " +
							"answers length = " + answerArray.length);
			return;
		}
		mAsrHelper.startAsrService(answerArray[0], answerArray[1], new AsrResultListener(this, soundIndex, soundIndex));
	}


	private void stopAsrService() {
		if (mAsrHelper != null && mAsrHelper.isAsrRunning()) {
			mAsrHelper.stopAsrService();
		}
	}


	/**
	 * Any running timer is cancelled first. Each tick stores the elapsed seconds (3725 shows
	 * "01:02:05") and calls the subclass's resetRecordingState. It also takes a snapshot for the
	 * classifier when pictures are allowed and at least one classifier type is set. At 7200
	 * seconds the recording stops through readyToStopRecordVideo.
	 */
	protected void startRecordTimer() {
		stopTimer();
		mTimerHelper = StTimerHelper.config(this)
				.setMaxTime(2 * 60 * 60)
				.addListener(new StTimerHelper.IStTimerListener() {
					@Override
					public void onStart() {

					}

					@SuppressLint("SetTextI18n")
					@Override
					public void onProgress(int seconds) {
						updateDuration(seconds);
						resetRecordingState();
						if (isReadToTakePicture && MnnHelperManager.mnnHelperManager.getClassifierTypes() != null && MnnHelperManager.mnnHelperManager.getClassifierTypes().length > 0) {
							cameraView.takePictureSnapshot();
						}
					}

					@Override
					public void onCompletion() {
						updateDuration(2 * 60 * 60);
						readyToStopRecordVideo();
					}

					@SuppressLint("SetTextI18n")
					private void updateDuration(int seconds) {
						curVideoRecordingTime = seconds;
						int hours = seconds / 3600;
						int minutes = (seconds - hours * 3600) / 60;
						int secs = seconds % 60;
						tvTimer.setText(String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs));
					}
				});
		mTimerHelper.start();
	}


	/**
	 * Cancels and clears the timer only while it is running.
	 */
	private void stopTimer() {
		if (mTimerHelper != null && mTimerHelper.isRunning()) {
			mTimerHelper.cancel();
			mTimerHelper = null;
		}
	}


	private void stopCountdown() {
		if (mCountdownHelper != null) {
			mCountdownHelper.cancel();
		}
	}


	/**
	 * Starts the session at the first little phase of the first big phase, after stopping any
	 * countdown, ASR and audio. An empty phase list, or a first big phase without little phases,
	 * ends in an error dialog that closes the activity.
	 */
	@SuppressLint("SetTextI18n")
	protected synchronized void executeFirstLittlePhase() {
		if (mBigPhaseList.size() > 0) {
			bigPhase = mBigPhaseList.get(0);
			tv_progress.setVisibility(isAddtionalRecording ? View.GONE : View.VISIBLE);
			tv_progress.setText(bigPhase.getBigPhaseSequence() + 1 + "/" + mBigPhaseList.size());
			if (bigPhase.getLittlePhaseList() != null && bigPhase.getLittlePhaseList().size() > 0) {
				BaseAiOrderRecordActivity.this.littlePhase = bigPhase.getLittlePhaseList().get(0);
				stopCountdown();
				stopAsrService();
				ktvAudioPlayer.stop();
				setLittlePhaseAiQualityTestResult();
				executeNextLittlePhase();
			} else {
				showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
					@Override
					public void onNonDoubleClick(View v) {
						finish();
					}
				});
			}
		} else {
			showAlertDialog("数据异常，请重新进入房间", new OnNonDoubleClickListener() {
				@Override
				public void onNonDoubleClick(View v) {
					finish();
				}
			});
		}
	}

	/**
	 * Drops results for a phase that has moved on. The face photo name is stored alone for input
	 * types 7 and 9, otherwise paired as "face,idcard". Only ID card type 0 is compared. Role 1
	 * needs both the saler-card and identity-verification switches plus a license status of "1" or
	 * "3"; other roles need the customer audit switch. Paths that do not qualify go through
	 * faceCompareFailed. Other ID types fail at once with a non-ID message.
	 */
	private void startNativeFacePair(int identity, Bitmap bitmapFacePhoto, String idCardImageName, String facePhotoImageName) {
		if (identity != littlePhase.getIdentityNum()) {
			CLog.e("已进入下个环节，不处理上个环节的结果");
			return;
		}

		final String facePhotoSuccessImageName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getIdCardType(), littlePhase.getIdentityNum(),
				littlePhase.getExecuteTimes());
		saveBitmapToVideoDir(bitmapFacePhoto, facePhotoSuccessImageName);
		if (inputInformationType == 7 || inputInformationType == 9) {
			littlePhase.addLittlePhaseImageNameToArray(facePhotoSuccessImageName);
		} else {
			littlePhase.addLittlePhaseImageNameToArray(facePhotoSuccessImageName + "," + idCardImageName);
		}
		if (littlePhase.getIdCardType() == 0) {
			FacePairHelper facePairHelper = FacePairHelper.config(this)
					.addListener(new FacePairListener(this, identity, bitmapFacePhoto));

			int userRole = littlePhase.getUserRole();
			Bitmap idCardBitmap = idCardBitmapMap.get(littlePhase.getIdCardNum());
			if (userRole == 1) {
				if (ConfigDataHelper.getInstance().salerIdcardManagement() &&
						ConfigDataHelper.getInstance().identityVerification()) {
					LicenseManageHelper.getInstance().licenseManageByOrg(this, new OnLicenseManageListener() {
						@Override
						public void onSuccess(CardManageStatus cardManageStatus) {
							String status = cardManageStatus.getSaler_idcard_management();
							if (TextUtils.equals(status, "1") || TextUtils.equals(status, "3")) {
								toFacePair(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
							} else {
								faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
							}
						}

						@Override
						public void onFailure(int errorCode, String errorMsg, boolean shouldRetake) {
							faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
						}
					});
				} else {
					faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
				}
			} else {
				if (ConfigDataHelper.getInstance().customerIdentityAudit()) {
					toFacePair(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
				} else {
					faceCompareFailed(facePairHelper, idCardBitmap, bitmapFacePhoto, userRole);
				}
			}
		} else {
			tvClassifyHintAndResult.setVisibility(View.VISIBLE);
			tvClassifyHintAndResult.setCompoundDrawablesRelativeWithIntrinsicBounds(null,
					ContextCompat.getDrawable(BaseAiOrderRecordActivity.this, R.drawable.ic_classify_failed_in_video_record),
					null, null);
			tvClassifyHintAndResult.setText(String.format("%s：%s", "人脸识别不通过", "非身份证"));
			clFacePairLittlePhase.setVisibility(View.INVISIBLE);
			saveBitmapToVideoDir(bitmapFacePhoto, fileNameCache.putFacePhotoFailureNameInList(littlePhase.getIdCardNum()));
			restartTimes = 0;
			showAndEnableButtonOfNextStep();
		}
	}

	/**
	 * Remote pairing by name and ID number using the cropped face; the photo pair is recorded in
	 * the phase before the request is sent.
	 */
	private void startTwoElementsFacePair(int identity, Bitmap bitmapFacePhoto) {
		String facePhotoSuccessImageName = fileNameCache.putFacePhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getIdCardType(), littlePhase.getIdentityNum(),
				littlePhase.getExecuteTimes());
		saveBitmapToVideoDir(bitmapFacePhoto, facePhotoSuccessImageName);
		String idCardImageName = fileNameCache.getIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
		littlePhase.addLittlePhaseImageNameToArray(facePhotoSuccessImageName + "," + idCardImageName);
		String idNumber = littlePhase.getIdCardNum();
		String name = littlePhase.getName();
		RemoteFacePairHelper remoteFacePairHelper = RemoteFacePairHelper.config(this)
				.addListener(new RemoteFacePairListener(this, identity, bitmapFacePhoto));

		remoteFacePairHelper.facePair(bitmapFacePhoto, littlePhase.getUserRole(), order.getOrderRecordId(), name, idNumber);
	}

	/**
	 * 将身份证照片与人脸照片进行比对
	 */
	private void toFacePair(FacePairHelper facePairHelper, Bitmap idCardBitmap, Bitmap faceBitmap, int userRole) {
		// A missing card bitmap is replaced by the placeholder only when customer identity audit
		// is on; both images are sent as Base64.
		if (idCardBitmap == null && ConfigDataHelper.getInstance().customerIdentityAudit()) {
			idCardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_no_recognition_default);
		}
		facePairHelper.facePair(StImageUtil.compressImage2Base64(idCardBitmap, false), StImageUtil.compressImage2Base64(faceBitmap, false),
				order.getOrderRecordId(), userRole,
				littlePhase.getName(), littlePhase.getIdCardNum(), littlePhase.getOslpId());
	}

	/**
	 * completePreLoad is false when the script loads and true when re-recording starts.
	 */
	private void startPreLoad(final Video video, boolean completePreLoad) {
		if (mH5PreLoadManager != null) {
			mH5PreLoadManager.traversalBigPhrase(video.getBigPhaseList(), completePreLoad);
		}
	}

	/**
	 * 启动质检复录
	 */
	private void startQualityCheckRecording() {
		// Re-record entry from the report: progress is hidden and the overlay closed, then the
		// first flagged big phase is set up and started.
		isAddtionalRecording = true;
		tv_progress.setVisibility(View.GONE);
		startPreLoad(video, true);
		hideQualityTestResult();
		checkQualityTestFirstPhase();
		setLittlePhaseAiQualityTestResult();
		executeQualityTestNextLittlePhase();
	}

	/**
	 * The 276:166 ratio makes the box wider than tall and raises it 80 dp; the box starts in the
	 * rejected look.
	 */
	private void turnCardShowRecognitionBoxToHorizontal() {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
		layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 80);
		layoutParams.dimensionRatio = "276:166";
		tvCardShowRecognitionBox.setLayoutParams(layoutParams);
		tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
	}

	/**
	 * The 182:217 ratio makes the box taller than wide, 19 dp from the bottom; the box starts in
	 * the rejected look.
	 */
	private void turnCardShowRecognitionBoxToVertical() {
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCardShowRecognitionBox.getLayoutParams();
		layoutParams.bottomMargin = StDeviceInfoUtil.dip2px(this, 19);
		layoutParams.dimensionRatio = "182:217";
		tvCardShowRecognitionBox.setLayoutParams(layoutParams);
		tvCardShowRecognitionBox.setBackgroundResource(R.drawable.bg_recognition_box_failed_in_video_record);
	}

	/**
	 * Extracts the zip into its own parent directory; UnZipFileListener receives the outcome.
	 */
	final void unZipResourceFile(final String encryptFilePath) {
		File encryptFile = new File(encryptFilePath);
		// A zip path without a parent directory throws here.
		File decryptFile = Objects.requireNonNull(encryptFile.getParentFile());
		String decryptFilePath = decryptFile.getAbsolutePath();
		UnZippingFileHelper.config(this)
				.addListener(new UnZipFileListener(this, encryptFilePath))
				.unZipFile(encryptFilePath, decryptFilePath);
	}

    /**
     * 执行下一个环节
     */
    protected void executeNextStep(int identityNum) {
        // Serialised on a lock because toast, audio, ASR and pairing callbacks all call this.
        // Stale identities and phases already at 13 are ignored, so each phase closes once.
        synchronized (object) {
            // 如果异步更新时，最新的 小环节更新了，则丢弃这部分
            if (littlePhase.getIdentityNum() != identityNum) {
                return;
            }
            if (littlePhase.getLittlePhaseStatus() == 13) {
                return;
            }

            if (littlePhase.getLittlePhaseStatus() == 12) {
                littlePhase.setLittlePhaseStatus(13);

                // Uses the sequences as list positions to mark the same phase in mBigPhaseList.
                LittlePhase tmpLittlePhase = mBigPhaseList.get(bigPhase.getBigPhaseSequence()).getLittlePhaseList().get(littlePhase.getLittlePhaseSequence());
                tmpLittlePhase.setLittlePhaseStatus(13);

                if (littlePhase.isLastOne()) {
                    bigPhase.setBigPhaseStatus(13);

                    BigPhase tmpBigPhase = mBigPhaseList.get(bigPhase.getBigPhaseSequence());    //更新全局大环节状态
                    tmpBigPhase.setBigPhaseStatus(13);
                }
            }
            // Closes the phase: placeholder photos, end time and failure names, then anything
            // still running for it is stopped.
            saveBitmapOfCurrentStep();
            saveEndTimeOfCurrentStep();
            saveRecognizeFailurePhotoNameOfCurrentStep();
            stopCountdown();
            stopAsrService();
            ktvAudioPlayer.stop();
            // Re-record mode finishes when no later big phase is flagged and the last little phase
            // of this one has closed; otherwise it moves to the next phase in re-record order.
            // Normal mode below finishes only after the last little phase of the last big phase
            // closes, and every other case moves on with checkNextPhaseStep.
            if (bigPhase.isAdditionalRecord()) {
                if (checkQualityBigPhaseState() && bigPhase.getBigPhaseStatus() == 13 && littlePhase.isLastOne() && littlePhase.getLittlePhaseStatus() == 13) {
                    allBigPhaseCompleted();
                } else {
                    // 重做、补录
                    checkQualityTestNextPhase();
                    setLittlePhaseAiQualityTestResult();
                    executeQualityTestNextLittlePhase();
                }
                return;
            } else {

                //判断本大环节是不是最后一个
                if (bigPhase.isLastOne()) {
                    //判断本大环节的状态，如果是状态不是完成，就不是全部大环节进行完了。
                    if (bigPhase.getBigPhaseStatus() == 13) {
                        if (littlePhase.isLastOne()) {
                            if (littlePhase.getLittlePhaseStatus() == 13) {
                                allBigPhaseCompleted();
                            } else {
                                checkNextPhaseStep();
                                setLittlePhaseAiQualityTestResult();
                                executeNextLittlePhase();
                            }
                        } else {
                            checkNextPhaseStep();
                            setLittlePhaseAiQualityTestResult();
                            executeNextLittlePhase();
                        }
                    } else {
                        checkNextPhaseStep();
                        setLittlePhaseAiQualityTestResult();
                        executeNextLittlePhase();
                    }
                } else {
                    checkNextPhaseStep();
                    setLittlePhaseAiQualityTestResult();
                    executeNextLittlePhase();
                }

            }
        }
    }

    /**
     * True when any SIGN little phase uses method 1 (pre-drawn).
     */
    public boolean existSignPhase() {
        boolean existSignPhase = false;
        for (BigPhase bigPhase : mBigPhaseList) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType())// 出现签名环节
                {
                    if (littlePhase.getOfflineSignatureMethod() == 1)
                    {
                        existSignPhase = true;
                        break;
                    }

                }
            }
            if (existSignPhase) {
                break;
            }
        }

        return existSignPhase;
    }

    /**
     * 获取签名节点的数量
     *
     * @return 签名节点的数量
     */
    public int getSignPhaseNum() {
        // Counts only method-1 sign phases, the same test existSignPhase uses.
        int num = 0;
        for (BigPhase bigPhase : mBigPhaseList) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType())// 出现签名环节
                {
                    if (littlePhase.getOfflineSignatureMethod() == 1)
                    {
                        num++;
                    }
                }
            }
        }

        return num;
    }

    /**
     * All buttons share one debounced listener; tv_additional_recording is wired when a report
     * list opens.
     */
    @Override
    protected void initViews() {
        ivTitleLeft.setOnClickListener(mOnNonDoubleClickListener);
        btnNextStep.setOnClickListener(mOnNonDoubleClickListener);
        tvRecord.setOnClickListener(mOnNonDoubleClickListener);
        btnReTry.setOnClickListener(mOnNonDoubleClickListener);
        iv_sign.setOnClickListener(mOnNonDoubleClickListener);
        iv_check_quality_test_report.setOnClickListener(mOnNonDoubleClickListener);
        ivLicenseBack.setOnClickListener(mOnNonDoubleClickListener);
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features are requested before super.onCreate, since requestWindowFeature must
        // precede setting the content view.
        qualityTestTimes = 0;

        registerScreenRecordBroadcastReceiver();// 监听 录屏异常
        ttsSpeed = getIntent().getIntExtra("rate", -1);
        order = (Order) getIntent().getSerializableExtra("order");

        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        ktvAudioPlayer.setPlayListener(b -> setQualityTestingFlag(b));

        // After the base setup, the UI is reset, the loading chain starts, and the camera and H5
        // preloading are prepared.
        reset2PrepareState();
        initAiModelResource();
        initCameraViewManager();
        initH5PreloadManager();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        // Both receivers are unregistered inside try blocks. Pending handler messages are removed,
        // so no camera poll runs after destruction; the float service is unbound and preloaded
        // pages are released.
        super.onDestroy();
        if (myScreenRecordBroadcastReceiver != null) {
            try {
                unregisterReceiver(myScreenRecordBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (signatureAndCommentBroadcastReceiver != null) {
            try {
                unregisterReceiver(signatureAndCommentBroadcastReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        cameraViewManager.onDestroy();
        ktvAudioPlayer.stop();
        stopTimer();
        stopCountdown();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.release();
        }

        GlideApp.get(this).clearMemory();
    }

    @CallSuper
    @Override
    protected void onPause() {
        super.onPause();
        // When the activity is going away, listeners are detached from the static MnnHelperManager
        // and from the ASR helper, so they stop calling into this activity.
        if (!ContextUtil.isAlive(this)) {
            if (MnnHelperManager.mnnHelperManager != null) {
                MnnHelperManager.mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
            if (mAsrHelper != null) {
                mAsrHelper.removeListener();
            }
        }
    }

    @CallSuper
    @Override
    protected void onResume() {
        super.onResume();
        // The preview resumes after a one-second delay through RESUME_CAMERA (message 1).
        if (handler != null) {
            handler.sendEmptyMessageDelayed(1, 1000);
        } else if (!floatViewBound) {
            isReadToTakePicture = true;
            cameraViewManager.onResume();
        }
    }

    @CallSuper
    @Override
    protected void onStop() {
        super.onStop();
        // Snapshots stop, and queued handler messages, including camera polls, are dropped. In the
        // background or with the camera lent, audio and the timer keep running, so the recording
        // goes on.
        isReadToTakePicture = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cameraViewManager.onPause();
        if (!isBackGround) {
            stopCountdown();
        }

        if (!floatViewBound && !isBackGround) {
            ktvAudioPlayer.stop();
            stopTimer();
        }
    }

    /**
     * Binds the views once.
     */
    @Override
    protected void initData3() {
        ivTitleLeft = findViewById(R.id.iv_title_left);
        tvTimeCost = findViewById(com.galravo.app.R.id.tv_timeCost);
        tvTimer = findViewById(com.galravo.app.R.id.tv_timer);
        tvFacesInSameFrameDetectionResult = findViewById(com.galravo.app.R.id.tv_facesInSameFrameDetectionResult);
        cameraView = findViewById(com.galravo.app.R.id.cameraView);
        tvRecord = findViewById(com.galravo.app.R.id.tv_record);
        tvRecordEnd = findViewById(com.galravo.app.R.id.tv_record_end);
        tv_progress = findViewById(com.galravo.app.R.id.tv_progress);

        clAskLittlePhase = findViewById(com.galravo.app.R.id.cl_askLittlePhase);
        tvAskLittlePhaseTitle = findViewById(com.galravo.app.R.id.tv_askLittlePhaseTitle);
        svAskLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.sv_askLittlePhaseTtsContent);
        tvAskLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_askLittlePhaseTtsContent);
        tvAskLittlePhaseHint = findViewById(com.galravo.app.R.id.tv_askLittlePhaseHint);
        clStateLittlePhase = findViewById(com.galravo.app.R.id.cl_stateLittlePhase);
        tvStateLittlePhaseTitle = findViewById(com.galravo.app.R.id.tv_stateLittlePhaseTitle);
        svStateLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.sv_stateLittlePhaseTtsContent);
        tvStateLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_stateLittlePhaseTtsContent);
        clArtificialReadLittlePhase = findViewById(com.galravo.app.R.id.cl_artificialReadLittlePhase);
        tvArtificialReadLittlePhaseTitle = findViewById(com.galravo.app.R.id.tv_artificialReadLittlePhaseTitle);
        svArtificialReadLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.sv_artificialReadLittlePhaseTtsContent);
        tvArtificialReadLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_artificialReadLittlePhaseTtsContent);
        clFileShowLittlePhase = findViewById(com.galravo.app.R.id.cl_fileShowLittlePhase);
        fileShowLittlePhaseGroup = findViewById(com.galravo.app.R.id.fileShowLittlePhaseGroup);
        tvFileShowLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_fileShowLittlePhaseTtsContent);
        tvFileShowRecognitionBox = findViewById(com.galravo.app.R.id.tv_fileShowRecognitionBox);
        clCardShowLittlePhase = findViewById(com.galravo.app.R.id.cl_cardShowLittlePhase);
        tvCardShowLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_cardShowLittlePhaseTtsContent);
        tvCardShowRecognitionBox = findViewById(com.galravo.app.R.id.tv_cardShowRecognitionBox);

        clCommonLittlePhase = findViewById(com.galravo.app.R.id.cl_commonLittlePhase);
        tvCommonLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_commonLittlePhaseTtsContent);
        clFacePairLittlePhase = findViewById(com.galravo.app.R.id.cl_facePairLittlePhase);
        tvFacePairLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_facePairLittlePhaseTtsContent);
        tvFacePairTip = findViewById(com.galravo.app.R.id.tv_facePairTip);
        ivFacePairHeadBox = findViewById(com.galravo.app.R.id.iv_facePairRecognitionBox);
        btnReTry = findViewById(com.galravo.app.R.id.btn_reTry);
        tvWarnInfo = findViewById(com.galravo.app.R.id.tv_warnInfo);
        tvCountdown = findViewById(com.galravo.app.R.id.tv_countdown);
        btnNextStep = findViewById(com.galravo.app.R.id.btn_nextStep);
        btnAskReplay = findViewById(com.galravo.app.R.id.btn_ask_replay);
        tvClassifyHintAndResult = findViewById(com.galravo.app.R.id.tv_classifyHintAndResult);
        iv_sign = findViewById(com.galravo.app.R.id.iv_sign);
        clSignatureLittlePhase = findViewById(com.galravo.app.R.id.cl_signatureLittlePhase);
        tvSignatureLittlePhaseTtsContent = findViewById(com.galravo.app.R.id.tv_signatureLittlePhaseTtsContent);

        v_black = findViewById(com.galravo.app.R.id.v_black);
        ll_quality_test_result = findViewById(com.galravo.app.R.id.ll_quality_test_result);
        tv_additional_recording = findViewById(com.galravo.app.R.id.tv_additional_recording);
        rcv_quality_test_root = findViewById(com.galravo.app.R.id.rcv_quality_test_root);
        iv_check_quality_test_report = findViewById(com.galravo.app.R.id.iv_check_quality_test_report);
        tv_quality_check_passed = findViewById(com.galravo.app.R.id.tv_quality_check_passed);
        ivLicenseBack = findViewById(com.galravo.app.R.id.iv_license_back);

        mCtlH5Preload = findViewById(com.galravo.app.R.id.clt_h5_preload);

        // The progress label's background is a gradient from the main colour to its 60-alpha
        // variant.
        int config_main_color = ConfigDataHelper.getInstance().getMainColor();
        int alphaColor = ConfigDataHelper.getInstance().getAlphaMainColor(60);
        GradientDrawable gradientRectDrawable = DrawableHelper.getInstance().getGradientRectDrawableColor(config_main_color, alphaColor, 6, 90, 0, 0);
        tv_progress.setBackground(gradientRectDrawable);
    }

    /**
     * 判断当前小环节所用的 PDF 文件是否已在现有文件列表中
     *
     * @return 存在时返回 true
     */
    protected boolean isPdfFileInAiFiles() {
        // Exact name match against the order's files; returns false for an empty list or a phase
        // without a PDF name.
        String curPdfFileName = littlePhase.getPdfFileName();// 获取当前所用的 PDF文件

        if (aiOrderFiles.isEmpty() || TextUtils.isEmpty(curPdfFileName)) {
            return false;
        }

        for (AiOrderFile aiOrderFile : aiOrderFiles) {
            if (aiOrderFile.getFileName().equals(curPdfFileName)) {
                return true;
            }
        }

        return false;
    }


    public void resetLicenseStatus() {
        licenseRetryCount = 0;
        isRecordCompleted = false;
        btnConfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏悬浮小窗与H5预加载
     */
    protected void hideFloatAndH5Preload() {
        // Unbinds the float service and hides any H5 page; floatViewBound is left as it is.
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.hide();
        }
    }

    /**
     * Only the first little phase (sequence 0) sets the big phase begin time; later calls keep it.
     */
    public void setCurrentBigPhaseBeginTime(int currentTimeCost) {
        if (littlePhase.getLittlePhaseSequence() == 0) {// 是第1个小环节
            bigPhase.setBigPhaseBeginTime(currentTimeCost);
        }
    }

    /**
     * 在主线程上展示识别成功的提示
     *
     * @param qualityTestResultMsgToast 提示内容
     */
    public void showClassifySuccessToast(CharSequence qualityTestResultMsgToast, View.OnAttachStateChangeListener onAttachStateChangeListener) {
        // Runs only on the main thread; from another thread nothing shows and the listener never
        // fires. Callers advance the flow in onViewDetachedFromWindow, which fires when the toast
        // view leaves the window. If inflation returns null, a plain toast shows without the
        // listener.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            @SuppressLint("InflateParams")
            TextView view = (TextView) View.inflate(this, com.galravo.app.R.layout.toast_classifier_success, null);
            if (view != null) {
                Toast toast = new Toast(this);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                view.setText(qualityTestResultMsgToast);
                view.addOnAttachStateChangeListener(onAttachStateChangeListener);
                StToastUtil.toastShow(toast);
            } else {
                StToastUtil.showShort(this, qualityTestResultMsgToast);
            }
        }
    }

    /**
     * 注销 悬浮小窗的服务
     */
    protected void unBindFloatViewService() {
        // Does nothing when no connection is held.
        if (myFloatViewServiceConnection != null) {
            unbindService(myFloatViewServiceConnection);
            myFloatViewServiceConnection = null;
        }
    }

    @Override
    protected boolean isFullScreenEnabled() {
        return true;
    }

    private void setQualityTestingFlag(Boolean isTesting) {
        isQualityTesting = isTesting;
    }

    protected abstract void setSignConfirmPdfPath(String pdfFilePath);
    protected abstract void startRecordVideo();
    protected abstract void stopRecordVideo();
    /**
     * The back key does nothing; the only ways out are the title and license back buttons and the
     * dialogs.
     */
    @Override
    public void onBackPressed() {
        // 屏蔽返回键
    }

    /**
     * Handles the signature board's outcomes. Result type 1 saves the signature (type 1) or
     * comment (type 2) image under a cached name, records PDF placements for input type 6, and
     * advances when the toast leaves. Result types 2 and 3 re-enable signing and mark the camera
     * as returned. The loading action disables signing; the fail-exit action closes the activity.
     */
    private class SignatureAndCommentBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Defaults to -1 when missing; executeNextStep drops any identity that does not match
            // the current phase.
            final int identifyNumber = intent.getIntExtra("IDENTIFY_NUMBER", -1);
            if (action.equals("com.galravo.gdym.action.signature.and.comment.result")) {
                // The float service is unbound for any result.
                unBindFloatViewService();
                int signatureAndCommentResultType = intent.getIntExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", -1);
                String signatureAndCommentResultResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT");
                int signatureAndCommentType = intent.getIntExtra("SIGNATURE_AND_COMMENT_TYPE", -1);
                switch (signatureAndCommentResultType) {
                    case 1:
                        //签字成功，继续录制
                        if (SinosigJumpUtil.isFromSinosig()) {
                            mH5PreLoadManager.refreshSignatureShowH5();
                        }
                        iv_sign.setEnabled(false);
                        String signImageFilePath = intent.getStringExtra("SIGNATURE_BITMAP_FILE_PATH");
                        String commentImageFilePath = intent.getStringExtra("COMMENT_BITMAP_FILE_PATH");
                        switch (signatureAndCommentType) {
                            case 1:
                                if (inputInformationType == 1) {
                                    // At this point mBitmap is still the field holding the last
                                    // camera frame; the local of the same name is declared below.
                                    String fullPhotoPath = signImageFilePath;
                                    StFileUtil.getInstance().saveBitmapToJPEGFile(mBitmap, fullPhotoPath);
                                }
                                littlePhase.resetLittlePhaseImageNameArray();
                                String littlePhaseImageName = fileNameCache.putCaOfSignaturePhotoNameInList();
                                Bitmap mBitmap = StImageUtil.imagePath2Bitmap(signImageFilePath);
                                saveBitmapToVideoDir(mBitmap, littlePhaseImageName);
                                if (inputInformationType == 6) {
                                    //生成 SignConfirmData ,存储到 signConfirmDataMap 中
                                    if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName()))
                                        signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                    // A missing or non-numeric source width leaves 0.
                                    int signSrcWidth = 0;
                                    try {
                                        signSrcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    List<SignConfirmData> signConfirmDataFileList = signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName());
                                    SignConfirmData signConfirmData = new SignConfirmData(
                                            littlePhase.getIdCardNum(),
                                            littlePhase.getOfflineOriginalFileName(),
                                            signImageFilePath,
                                            intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_X_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                            intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                            (mBitmap == null ? 0 : mBitmap.getWidth()),
                                            (mBitmap == null ? 0 : mBitmap.getHeight()),
                                            signSrcWidth + "",
                                            false
                                    );
                                    signConfirmDataFileList.add(signConfirmData);

                                }
                                littlePhase.addLittlePhaseImageNameToArray(littlePhaseImageName);
                                break;

                            case 2:
                                littlePhase.resetLittlePhaseImageNameArray();
                                if (commentImageFilePath != null && !commentImageFilePath.equals("")) {
                                    String commentImageName = fileNameCache.putCaOfCommentPhotoNameInList();
                                    Bitmap commentBitmap = StImageUtil.imagePath2Bitmap(commentImageFilePath);
                                    saveBitmapToVideoDir(commentBitmap, commentImageName);
                                    littlePhase.addLittlePhaseImageNameToArray(commentImageName);

                                      //添加到 本地 pdf 按页签字 需要的对象
                                    if (inputInformationType == 6) {
                                        //生成 SignConfirmData ,存储到 signConfirmDataMap 中
                                        //xOffset：签字分辨率宽 / 2 -  签字宽  /2
                                        if (!signConfirmDataMap.containsKey(littlePhase.getOfflineOriginalFileName()))
                                            signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), new ArrayList<>());
                                        int signSrcWidth = 0;
                                        try {
                                            signSrcWidth = Integer.parseInt(intent.getStringExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // Comments are centred: (source width - comment width) /
                                        // 2, so 1080 and 600 give 240.
                                        int xOffset = (int) ((signSrcWidth - (commentBitmap == null ? 0 : commentBitmap.getWidth())) * 0.5);
                                        List<SignConfirmData> signConfirmDataFileList = signConfirmDataMap.get(littlePhase.getOfflineOriginalFileName());
                                        SignConfirmData signConfirmData = new SignConfirmData(
                                                littlePhase.getIdCardNum(),
                                                littlePhase.getOfflineOriginalFileName(),
                                                commentImageFilePath,
                                                intent.getIntExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", 0),
                                                xOffset + "",
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_Y_OFFSET"),
                                                intent.getStringExtra("SIGNATURE_AND_COMMENT_WIDTH"),
                                                (commentBitmap == null ? 0 : commentBitmap.getWidth()),
                                                (commentBitmap == null ? 0 : commentBitmap.getHeight()),
                                                signSrcWidth + "",
                                                true
                                        );
                                        signConfirmDataFileList.add(signConfirmData);
                                    }
                                }
                                break;
                        }
                        showClassifySuccessToast(signatureAndCommentResultResult, new SimpleViewAttachListener() {
                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                executeNextStep(identifyNumber);
                            }
                        });
                        break;
                    case 2:
                        iv_sign.setEnabled(true);
                        // Marks the camera as back, so the next sign attempt lends it again.
                        floatViewBound = false;
                        StToastUtil.showShort(BaseAiOrderRecordActivity.this, signatureAndCommentResultResult == null ? "" : signatureAndCommentResultResult);
                        break;
                    case 3:
                        iv_sign.setEnabled(true);
                        floatViewBound = false;
                        tvClassifyHintAndResult.setVisibility(View.VISIBLE);
                        tvClassifyHintAndResult.setText(signatureAndCommentResultResult == null ? "" : signatureAndCommentResultResult);
                        break;
                }
                closeLoadingDialog();

            } else if (action.equals("com.galravo.gdym.action.show.loading.dialog")) {
                iv_sign.setEnabled(false);
                //关闭浮窗
                unBindFloatViewService();
                String loadingResult = intent.getStringExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT");
                showLoadingDialog(loadingResult);

            } else if (action.equals("com.galravo.gdym.action.signature.fail.exit")) {
                finish();
            }
        }
    }

    /**
     * When the float service reports it is done, the camera returns here: floatViewBound is
     * cleared, snapshots resume and the preview restarts, unless the activity is gone.
     */
    private class MyFloatViewServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            myFloatViewServiceBinder = (FloatCameraViewService.MyFloatViewServiceBinder) service;
            myFloatViewServiceBinder.getService().setServiceCallback(() -> {
                if (!ContextUtil.isAlive(BaseAiOrderRecordActivity.this))
                    return;
                floatViewBound = false;
                isReadToTakePicture = true;
                cameraViewManager.onResume();
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            CLog.e("onServiceDisconnected");
            myFloatViewServiceBinder = null;
        }

    }

    protected abstract void finishRecordingFlow();

    /**
     * Mirrors the frame, then tries each box in map order. Each box is padded as in the single-box
     * version, and the first crop whose padded top-left corner lies strictly inside the middle
     * three quarters of the frame is kept; on an 800-wide frame, x must be between 100 and 700.
     * Returns null for a null frame or when no box qualifies.
     */
    private Bitmap getCroppedBitmap(Bitmap bitmap, Map<Integer, ClassifierBox> boxMap) {

        if (bitmap == null)
            return null;

        // 水平翻转
        Matrix matrixFlipHorizontal = new Matrix();
        matrixFlipHorizontal.postScale(-1, 1);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrixFlipHorizontal, true);

        // 临时变量
        int width, height, x, y, w, h;
        int paddingW, paddingH;
        Bitmap tempBitmap = null;

        // 循环截取图片
        Collection<ClassifierBox> boxCollection = boxMap.values();
        for (ClassifierBox box : boxCollection) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            x = (int) (width * box.getLeftX());
            y = (int) (height * box.getLeftY());
            w = (int) (width * box.getWidth());
            h = (int) (height * box.getHeight());

            // 根据比例算出填充值
            paddingW = w / 4;
            paddingH = h / 4;

            // 去除负数 裁剪左边 以及 上面
            x = x - paddingW;
            y = y - paddingH;
            x = Math.max(x, 0);
            y = Math.max(y, 0);

            // 增加宽高
            w = w + w * 2 / 4;
            h = h + h * 2 / 4;

            // 裁剪右边和下面 避免宽高超出原图
            w = x + w > width ? width - x : w;
            h = y + h > height ? height - y : h;

            CLog.e("原图宽：" + width + " 高：" + height);
            CLog.e("裁剪图宽：" + w + " 高：" + h + " x=" + x + " y=" + y);

            boolean available = x > width / 8 && x < width * 7 / 8
                    && y > height / 8 && y < height * 7 / 8;
            if (available) {
                // 截取图片
                tempBitmap = Bitmap.createBitmap(bitmap, x, y, w, h);
                break;
            }
        }

        return tempBitmap;
    }

    /**
     * Camera errors map their reason code to a message and end the activity. Orientation changes
     * feed readyToRecordVideo's landscape check. Each snapshot is classified with the current
     * phase identity and recording second, and a delivered video completes the recording.
     */
    private void initCameraViewManager() {
        cameraViewManager.initVideoMode(cameraView, new CameraListener() {
            @Override
            public void onCameraError(@NonNull CameraException e) {
                String errorMessage = "";
                switch (e.getReason()) {
                    case 1:
                        errorMessage = "相机服务初始化失败，";
                        break;
                    case 2:
                        errorMessage = "前置摄像头采集失败，可能有其他应用正在使用前置摄像头，";
                        break;
                    case 3:
                        errorMessage = "由于系统服务错误，前置摄像头被强制关闭了，";
                        break;
                    case 4:
                        errorMessage = "前置摄像头截取图片信息失败，";
                        break;
                    case 5:
                        errorMessage = "前置摄像头获取视频信息信息失败，";
                        break;
                    case 6:
                        errorMessage = "无法找到可用的前置摄像头，";
                        break;
                    default:
                        errorMessage = "前置摄像头初始化失败，";
                        break;
                }
                showAlertDialog("摄像头信息采集失败：" + errorMessage + "请重新进入后尝试。", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                });
            }

            @Override
            public void onOrientationChanged(int orientation) {
                super.onOrientationChanged(orientation);
                cameraViewManager.setCameraOrientation(orientation);
            }

            @Override
            public void onPictureTaken(@NonNull PictureResult result) {
                // A frame arriving while another is being classified is dropped.
                if (!classifyCompleted) {
                    return;
                }
                result.toBitmap(bitmap -> {
                    if (bitmap != null) {

                        // The gate closes before identify, so frames taken meanwhile are ignored;
                        // a null bitmap leaves it open.
                        classifyCompleted = false;

                        MnnHelperManager.mnnHelperManager.identify(littlePhase.getIdentityNum(), bitmap, curVideoRecordingTime);
                    }
                });
            }

            @Override
            public void onVideoTaken(@NonNull VideoResult result) {
                recordCompletion();
            }
        });
    }

    // 设置补录按钮可见性
    private void setAdditionalRecordingVisibilityForCompleteView(int visibility) {
        tv_additional_recording.setVisibility(visibility);
    }

    private void setAdditionalRecordingVisibilityForTestList(int visibility) {
        tv_additional_recording.setVisibility(visibility);
    }

    protected abstract void showQualityTestView();

    protected abstract void hideQualityTestView();

    protected abstract boolean isSignatureRequired();

    protected abstract void onRecordingStateChanged(boolean start);

    protected abstract void resetRecordingState();

    protected abstract void onSignConfirmResult(boolean success, List<SignConfirmData> signConfirmDataList);

    protected abstract void loadPdfResource(String url, OnResourceReadyListener listener);

    protected abstract void startQualityTest();

    protected abstract void jumpToNextActivity();

    private void cardShowRecognitionBoxWhenPassed() {
        tvCardShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_passed_in_video_record);
    }

    private void cardShowRecognitionBoxWhenRejected() {
        tvCardShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_failed_in_video_record);
    }

    private void fileShowRecognitionBoxWhenPassed() {
        tvFileShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_passed_in_video_record);
    }

    private void fileShowRecognitionBoxWhenRejected() {
        tvFileShowRecognitionBox.setBackgroundResource(com.galravo.app.R.drawable.bg_recognition_box_failed_in_video_record);
    }

    /**
     * Plays the built-in retry prompt, then listens again for the phase's answers.
     */
    final void playNativeSoundAsrRetry(int index) {
        ktvAudioPlayer.play(this, com.galravo.app.R.raw.asr_retry, new KTVAudioPlayer.OnStateChangedListener() {
            @Override
            public void onPrepare(int duration) {
            }

            @Override
            public void onCompletion() {
                String[] keywords = littlePhase.getLittlePhaseAnswer().split("/");
                startAsrService(index, keywords);
            }
        });
    }

    /**
     * Built-in prompt before the 3-second countdown; the same-frame warning is hidden when it
     * ends.
     */
    private void playNativeSoundBeforeRecording() {
        ktvAudioPlayer.play(this, com.galravo.app.R.raw.speech, new KTVAudioPlayer.OnStateChangedListener() {
            @Override
            public void onPrepare(int duration) {
            }

            @Override
            public void onCompletion() {
                tvWarnInfo.setVisibility(View.GONE);
                start3sCountdown();
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setNestedScrollViewTouchEvent(NestedScrollView rl, TextView tvSubtitle) {
        rl.setOnTouchListener((v, event) -> onNestedScrollViewTouch(tvSubtitle, rl, v, event));
    }

    /**
     * The continue button has no listener; only confirming the exit closes the activity.
     */
    private void showDialogWhenGestureDownOrExit() {
        showConfirmDialog(getString(R.string.tip), "当前录制还未完成，退出后视频将不会保存，您确定要终止视频录制吗？", "继续录制", "确认退出", null, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                AsyncLogger.Logging("现场双录", "点击返回结束录制");
                finish();
            }
        });
    }
}
