package com.galravo.module_recording.module_videoRecordLocal;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.otaliastudios.cameraview.CameraView;
import com.galreza.asr.AsrHelper;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.glide.GlideApp;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_recording.torlaRio.entity.AiOrderFile;
import com.galravo.module_recording.torlaRio.ktv.audio.KTVAudioPlayer;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Base screen for the AI-guided order recording flow.
@SuppressLint("Registered")
public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    /**
     * Zero-length array used only as the monitor for executeNextStep.
     */
    private final byte[] object = new byte[0];
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<>());
    private int ttsSpeed;
    protected Order order;
    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected ArrayList<AiOrderFile> aiOrderFiles = new ArrayList<>();
    private H5PreLoadManager mH5PreLoadManager;
    private int qualityTestTimes = 0;
    public boolean isBackGround = false;
    protected int licenseRetryCount = 0;
    private ImageView ivTitleLeft;
    private TextView tvTimeCost;
    private TextView tvTimer;
    private TextView tvFacesInSameFrameDetectionResult;
    protected CameraView cameraView;
    private TextView tvRecord;
    private TextView tvRecordEnd;
    private TextView tvAskLittlePhaseTitle;
    private NestedScrollView svAskLittlePhaseTtsContent;
    private TextView tvAskLittlePhaseTtsContent;
    private TextView tvStateLittlePhaseTitle;
    private NestedScrollView svStateLittlePhaseTtsContent;
    private TextView tvStateLittlePhaseTtsContent;
    private TextView tvArtificialReadLittlePhaseTitle;
    private NestedScrollView svArtificialReadLittlePhaseTtsContent;
    private Group fileShowLittlePhaseGroup;
    private TextView tvFileShowLittlePhaseTtsContent;
    private TextView tvFileShowRecognitionBox;
    private TextView tvCardShowLittlePhaseTtsContent;
    private TextView tvCardShowRecognitionBox;
    private TextView tvAskLittlePhaseHint;
    private ConstraintLayout clArtificialReadLittlePhase;
    private ConstraintLayout clFileShowLittlePhase;
    private ConstraintLayout clAskLittlePhase;
    private ConstraintLayout clStateLittlePhase;
    private ConstraintLayout clCardShowLittlePhase;
    private ConstraintLayout clFacePairLittlePhase;
    private ConstraintLayout clCommonLittlePhase;
    private ConstraintLayout clSignatureLittlePhase;
    private ConstraintLayout mCtlH5Preload;
    private TextView tvCommonLittlePhaseTtsContent;
    private TextView tvFacePairLittlePhaseTtsContent;
    TextView tvFacePairTip;
    private ImageView ivFacePairHeadBox;
    private LinearLayout btnReTry;
    private TextView tvWarnInfo;
    private TextView tvCountdown;
    private Button btnNextStep;
    Button btnAskReplay;
    private TextView tvArtificialReadLittlePhaseTtsContent;
    private TextView tvClassifyHintAndResult;
    private TextView tvSignatureLittlePhaseTtsContent;
    private ImageView iv_sign;
    private boolean isReadToTakePicture;
    private View v_black;
    private LinearLayout ll_quality_test_result;
    private TextView tv_additional_recording;
    private RecyclerView rcv_quality_test_root;
    private ImageView iv_check_quality_test_report;
    private ImageView ivLicenseBack;
    protected Button btnConfirm;
    protected boolean isRecordCompleted;
    private TextView tv_quality_check_passed;
    private TextView tv_progress;

    protected boolean floatViewBound = false;

    private AsrHelper mAsrHelper;
    private MyScreenRecordBroadcastReceiver myScreenRecordBroadcastReceiver;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    private MyFloatViewServiceConnection myFloatViewServiceConnection;

    /**
     * 执行下一个环节
     */
    protected void executeNextStep(int identityNum) {
        // All phase transitions run under this lock, so only one call at a time can advance or
        // finish the current little phase.
        synchronized (object) {
            // 如果异步更新时，最新的 小环节更新了，则丢弃这部分
            if (littlePhase.getIdentityNum() != identityNum) {
                return;
            }
            // A second call for a little phase already at status 13 returns at once, so the saves
            // and the advance below happen only once per little phase.
            if (littlePhase.getLittlePhaseStatus() == 13) {
                return;
            }

            // Only status 12 is moved to 13. Any other status skips this block but still runs the
            // saves and the advance below.
            if (littlePhase.getLittlePhaseStatus() == 12) {
                littlePhase.setLittlePhaseStatus(13);

                // The entry at the same sequence positions in mBigPhaseList is set to 13 as well,
                // so the list and the current fields agree. The sequences must be valid zero-based
                // indexes into the list, or get throws.
                LittlePhase tmpLittlePhase = mBigPhaseList.get(bigPhase.getBigPhaseSequence()).getLittlePhaseList().get(littlePhase.getLittlePhaseSequence());
                tmpLittlePhase.setLittlePhaseStatus(13);

                // The big phase reaches 13 only when its last little phase does.
                if (littlePhase.isLastOne()) {
                    bigPhase.setBigPhaseStatus(13);

                    BigPhase tmpBigPhase = mBigPhaseList.get(bigPhase.getBigPhaseSequence());    //更新全局大环节状态
                    tmpBigPhase.setBigPhaseStatus(13);
                }
            }
            // These saves run before the countdown, ASR and audio are stopped, and before the next
            // phase is chosen, so they still record the phase that is ending.
            saveBitmapOfCurrentStep();
            saveEndTimeOfCurrentStep();
            saveRecognizeFailurePhotoNameOfCurrentStep();
            stopCountdown();
            stopAsrService();
            ktvAudioPlayer.stop();
            // The additional-record path always returns here and never reaches the normal ordering
            // below.
            if (bigPhase.isAdditionalRecord()) {
                // The flow finishes only when the quality check state passes and the current big
                // and little phases are both last and both at 13. Any other case goes on to the
                // next redo or additional-record step.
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
     * True when any little phase is of SIGN type with offline signature method 1. The scan stops
     * at the first match, and an empty phase list gives false.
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
        qualityTestTimes = 0;

        // Registered before anything else, so a screen-record error sent during setup still
        // reaches this screen.
        registerScreenRecordBroadcastReceiver();// 监听 录屏异常
        // Stays -1 when the "rate" extra is absent.
        ttsSpeed = getIntent().getIntExtra("rate", -1);
        order = (Order) getIntent().getSerializableExtra("order");

        // 去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 去除状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        // The play listener is set before the prepare state and resources are set up, so no play
        // state change is missed.
        ktvAudioPlayer.setPlayListener(b -> onPlayStateChanged(b));

        reset2PrepareState();
        initAiModelResource();
        initCameraViewManager();
        initH5PreloadManager();
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myScreenRecordBroadcastReceiver != null) {
            try {
                // unregisterReceiver throws if the receiver is not registered. The catch keeps
                // teardown going so the later cleanup steps still run.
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
        stopTimer();
        stopCountdown();
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including
            // the delayed message posted in onResume.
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
        // Listeners are detached only when ContextUtil.isAlive reports false. A plain pause keeps
        // the classifier and ASR callbacks attached.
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
        if (handler != null) {
            // With a handler, resuming is deferred by posting message 1 after 1000 ms. The camera
            // is resumed directly only when there is no handler and the float view is not bound.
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
        // Cleared before the camera pauses, so no picture is taken while the screen is stopped.
        isReadToTakePicture = false;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        cameraViewManager.onPause();
        // The countdown keeps running when isBackGround is set.
        if (!isBackGround) {
            stopCountdown();
        }

        // Audio and the timer stop only when neither the float view is bound nor isBackGround is
        // set.
        if (!floatViewBound && !isBackGround) {
            ktvAudioPlayer.stop();
            stopTimer();
        }
    }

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
        String curPdfFileName = littlePhase.getPdfFileName();// 获取当前所用的 PDF文件

        // An empty file list or an empty current PDF name counts as not present.
        if (aiOrderFiles.isEmpty() || TextUtils.isEmpty(curPdfFileName)) {
            return false;
        }

        for (AiOrderFile aiOrderFile : aiOrderFiles) {
            // Names must match exactly, with case.
            if (aiOrderFile.getFileName().equals(curPdfFileName)) {
                return true;
            }
        }

        return false;
    }


    public void resetLicenseStatus() {
        licenseRetryCount = 0;
        isRecordCompleted = false;
        // INVISIBLE keeps the button's layout space, so the surrounding views do not shift.
        btnConfirm.setVisibility(View.INVISIBLE);
    }

    /**
     * 隐藏悬浮小窗与H5预加载
     */
    protected void hideFloatAndH5Preload() {
        unBindFloatViewService();
        if (mH5PreLoadManager != null) {
            mH5PreLoadManager.hide();
        }
    }

    public void setCurrentBigPhaseBeginTime(int currentTimeCost) {
        // Only the first little phase (sequence 0) sets the big phase begin time. Calls from later
        // little phases do nothing.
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
        // Runs only on the main thread. A call from any other thread shows nothing and gives no
        // error.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            @SuppressLint("InflateParams")
            TextView view = (TextView) View.inflate(this, com.galravo.app.R.layout.toast_classifier_success, null);
            if (view != null) {
                Toast toast = new Toast(this);
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                view.setText(qualityTestResultMsgToast);
                // The caller's listener is notified when the toast view is attached and detached.
                view.addOnAttachStateChangeListener(onAttachStateChangeListener);
                StToastUtil.toastShow(toast);
            } else {
                // If the custom layout does not inflate, a plain short toast with the same text is
                // shown. The attach listener is then never registered.
                StToastUtil.showShort(this, qualityTestResultMsgToast);
            }
        }
    }

    /**
     * 注销 悬浮小窗的服务
     */
    protected void unBindFloatViewService() {
        if (myFloatViewServiceConnection != null) {
            unbindService(myFloatViewServiceConnection);
            // Cleared after unbinding, so a second call skips unbindService, which throws for a
            // connection that is not bound.
            myFloatViewServiceConnection = null;
        }
    }

    private class MyScreenRecordBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the "record.screen.error" action is handled. Confirming the dialog closes this
            // screen, so recording has to start over.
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

}
