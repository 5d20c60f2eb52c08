/*
 * Runs one remote recording session for an order. It keeps the big and little phases loaded from
 * the server, holds a cursor on the current phase, and records each phase's times, images and
 * result codes. Timing, message polling, view switching, frame classification and ASR are handed
 * to helper managers that each get a back-reference to this object; most UI calls are passed
 * straight to the activity. queryAiOrderRecordDetail loads the Video and may download TTS audio
 * first. confirmPhase or checkQualityTestFirstPhase places the cursor, a phase-action message in
 * handleReceivedMsg shows that phase, and executeNextStep closes it, moves the cursor and queues
 * the jump message. Face-pairing callbacks compare the identity number they were started with and
 * drop results that arrive after the phase has moved on.
 */
package com.galravo.module_recording.module_remote.extension;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

import com.galravo.ai.IAiInitListener;
import com.galravo.ai.StAi;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.StMd5Util;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.database.AiResourceFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.helper.UnZippingFileHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.IUnZipFileListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_syrevex.entity.CardManageStatus;
import com.galravo.module_syrevex.listener.OnLicenseManageListener;
import com.galravo.module_syrevex.util.LicenseManageHelper;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.activity.RecordBaseActivity;
import com.galravo.module_recording.module_remote.entity.RemoteCAInfo;
import com.galravo.module_recording.module_remote.entity.RemoteFileInfo;
import com.galravo.module_recording.module_remote.helper.AiOrderRecordDetailQueryHelper;
import com.galravo.module_recording.module_remote.helper.EnterRoomSuccessHelper;
import com.galravo.module_recording.module_remote.helper.RemoteFacePairHelper;
import com.galravo.module_recording.module_remote.helper.ResourceZipFileDownloadHelper;
import com.galravo.module_recording.module_remote.helper.SaveFaceHelper;
import com.galravo.module_recording.module_remote.helper.TextToSpeechHelper;
import com.galravo.module_recording.module_remote.listener.IAiOrderRecordDetailQueryListener;
import com.galravo.module_recording.module_remote.listener.IEnterRoomSuccessListener;
import com.galravo.module_recording.module_remote.listener.IRemoteFacePairListener;
import com.galravo.module_recording.module_remote.listener.IResourceZipFileDownloadListener;
import com.galravo.module_recording.module_remote.listener.ISaveFaceDataListener;
import com.galravo.module_recording.module_remote.listener.ITextToSpeechListener;
import com.galravo.module_recording.module_remote.service.RecordActivityResponseService;
import com.galravo.module_recording.torlaRio.helper.FacePairHelper;
import com.galravo.module_recording.torlaRio.helper.SignatureGetFileHelper;
import com.galravo.module_recording.torlaRio.listener.IFacePairListener;
import com.galravo.module_recording.torlaRio.listener.ISignConfirmListener;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.core.SignatureAndCommentInitializationDispatcher;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.rtc2.SurfaceViewData;
import com.galravo.rtc2.entity.RemoteRoomInfo;
import com.galravo.rtc2.entity.RoleInfo;
import com.galravo.rtc2.helper.RemoteVideoRoomManager;
import com.galravo.rtc2.utils.MsgFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * @Description: 录制管理
 */
public class RecordManager implements RecordActivityResponseService {
    /**
     * 环节数据
     */
    private BigPhase currentBigPhase;
    /**
     * Cursor on the phase being recorded. Most getters below dereference it without a null check,
     * so confirmPhase or checkQualityTestFirstPhase must run first. Only
     * getCurrentLittlePhaseIdentityNum, getCurrentLittlePhaseUserRole,
     * getCurrentLittlePhaseUserRoleStr, pdfFileShowScreenShot, saveElectronicBitmap and
     * setLittlePhaseAiQualityTestResult tolerate null.
     */
    private LittlePhase currentLittlePhase;
    /**
     * Replaced as a whole when the order detail loads. executeNextStep and checkNextPhaseStep
     * index it by sequence numbers, so each big phase's position in the list must equal its
     * sequence.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<BigPhase>());
    /**
     * 视频数据
     */
    private Video mVideo;
    /**
     * Copied from the Video when the order detail loads and returned by isTtsOpened(). Elsewhere
     * the code asks mVideo directly.
     */
    private boolean isTtsOpened;

    /**
     * 轮询消息
     */
    private final MessageManager messageManager;
    /**
     * 时间管理
     */
    private final TimeManager timeManager;
    /**
     * view显示
     */
    private final ViewSwitchManager viewSwitchManager;
    /**
     * mnn 识别
     */
    private final MnnManager mnnManager;
    /**
     * asr 服务
     */
    final AsrManager asrManager;

    /**
     * 签字与评论管理
     */
    private SignatureAndCommentInitializationDispatcher signatureAndCommentInitializationDispatcher;
    /**
     * Injected later through setVideoRoomManager. Until then openAsr and closeAsr do nothing.
     */
    private RemoteVideoRoomManager videoRoomManager;
    /**
     * Front ID card images keyed by ID card number. saveBitmapToVideoDir fills it when a saved
     * file name contains "idCardFrontPhoto", and face pairing reads it to get the card image. A
     * second save for the same number replaces the earlier bitmap.
     */
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();
    /**
     * Counts face-pairing retries. facePairFail offers a retry button while this is below 2 and
     * otherwise records a final failure. It is reset to 0 on a final failure, on a successful
     * pairing, on a non-ID-card path and when face data is saved.
     */
    private int restartTimes = 0;//人脸识别失败重新获取人脸图片的计数器
    /**
     * Error code of the last failed pairing request, or -1. restartTimeSelfIncreasing reads it to
     * decide whether a retry counts, then resets it.
     */
    private long facePairFailedCode = -1;
    private boolean isGettingFace;//是否正在获取人脸图片
    /**
     * dispatchLittlePhaseEvent sets this to false for every phase and back to true only for
     * RECOGNIZE phases, so frames are kept only while face pairing is on screen.
     */
    private boolean needTextureBitmap = true;//是否需要保存Texture帧
    /**
     * Read once from the global config at construction. It decides how image names are recorded in
     * startFacePair and whether a retry counts in restartTimeSelfIncreasing.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();
    /**
     * Reset each time an ASK phase is dispatched. showAsrAnswer compares it with the configured
     * replay limit.
     */
    private int mAskRePlayTimes = 0;//提问环节重播次数
    /**
     * Stays true while a QR image download runs, so repeated taps start only one download. Both
     * download callbacks clear it.
     */
    private boolean downLoadWechatImage = false;
    /**
     * Failed attempts to fetch the signature file. It is reset when a SIGN_SHOW phase starts
     * downloading and when the user retries from the final dialog.
     */
    private int reTryNum = 0; //签字文件获取重试次数
    final RecordBaseActivity activity;
    private final Order order;//订单信息
    private final RemoteRoomInfo remoteRoomInfo;
    private final String currentUser;//当前登录用户
    private final long orderRecordId;
    private final int ttsSpeed;

    /**
     * The helper managers receive this before currentUser, order, orderRecordId and ttsSpeed are
     * assigned. A manager constructor that read those fields through this would see null or 0.
     */
    public RecordManager(RecordBaseActivity activity, RemoteRoomInfo remoteRoomInfo, @NonNull Order order, int ttsSpeed) {
        this.activity = activity;
        this.remoteRoomInfo = remoteRoomInfo;
        messageManager = new MessageManager(this);
        timeManager = new TimeManager(this);
        viewSwitchManager = new ViewSwitchManager(this);
        mnnManager = new MnnManager(this);
        asrManager = new AsrManager(this);
        currentUser = SharedPreferenceUtil.getInstance(activity).getUsr();
        this.order = order;
        orderRecordId = order.getOrderRecordId();
        this.ttsSpeed = ttsSpeed;
    }

    /**
     * 保存开始录制指定环节的时间
     */
    public void saveBeginTimeOfCurrentStep() {
        // STATE and READ phases also stamp their big phase's begin time, but
        // setCurrentBigPhaseBeginTime does so only for the first little phase.
        if (currentLittlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.STATE.getValue()
                || currentLittlePhase.getLittlePhaseType() == LittlePhase.PHASE_TYPE.READ.getValue()) {
            //对于状态环节或朗读环节，记录大环节的开始时间
            setCurrentBigPhaseBeginTime();
        }
        // Timestamps are in video-record time from timeManager, not wall-clock time.
        currentLittlePhase.setLittlePhaseBeginTime(timeManager.getCurrentVideoRecordTime());
        // With TTS off no audio plays, so the TTS finish time equals the begin time. This needs
        // mVideo, so the order detail must have loaded before any phase starts.
        if (!mVideo.isTtsOpened()) {
            currentLittlePhase.setLittlePhaseTTsFinishTime(timeManager.getCurrentVideoRecordTime());
        }
    }

    /**
     * 获取当前录制的时间
     */
    public int getCurrentVideoRecordTime() {
        return timeManager.getCurrentVideoRecordTime();
    }

    /**
     * 保存当前环节的Bitmap
     */
    public void saveBitmapToVideoDir(Bitmap bitmap, String photoFileName) {
        // The target path is built from user, order record id, current video index and file name.
        File photoFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), photoFileName);
        // An existing file is deleted and created again so the new JPEG replaces it. A failure in
        // createNewFile is only printed, and the save below is still tried.
        if (photoFile != null && !photoFile.isDirectory() && photoFile.exists()) {
            photoFile.delete();
            try {
                photoFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // result stays false when no file could be made. In that case the name is not recorded and
        // no save time is set.
        boolean result = false;
        if (photoFile != null) {
            result = StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, photoFile.getAbsolutePath());
        }
        if (result) {
            // The name is added to the phase's image list only after the JPEG was written.
            addCurrentLittlePhaseImageNameToArray(photoFileName);
            //记录当前环节图片保存的时间
            currentLittlePhase.setLittlePhasePhotoSaveTime(timeManager.getCurrentVideoRecordTime());
            // Front ID card images are also cached by card number, for the face pairing that
            // follows in a later phase.
            if (photoFileName.contains("idCardFrontPhoto")) {
                idCardBitmapMap.put(getCurrentLittlePhaseIdCardNumber(), bitmap);
                AsyncLogger.Logging("远程双录", photoFileName + "保存成功");
            }
        }
    }

    //保存当前环节的截屏
    public void saveSignShowScreenShot() {
        // mnnManager supplies the name from identity number and execute count, so a re-recorded
        // phase gets a new name. The contains check keeps a second screenshot from being taken for
        // the same name.
        String photoFileName = mnnManager.putSignShowScreenShotPhotoNameInList(getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
        if (!currentLittlePhase.getLittlePhaseImageNameArray().contains(photoFileName)) {
            File photoFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), photoFileName);
            String videoScreenFilePath = photoFile != null ? photoFile.getAbsolutePath() : null;
            if (photoFile != null) {
                // The name is recorded right after the capture is requested. The capture's outcome
                // is not checked.
                activity.recordScreenShot(videoScreenFilePath);
                addCurrentLittlePhaseImageNameToArray(photoFileName);
            }
        }
    }

    /**
     * 添加消息到消息队列
     *
     * @param msg 消息
     */
    public void addMsgQueue(String msg) {
        // Messages queued here go out through messageManager's loop. startLoop must be running for
        // them to be sent.
        messageManager.addMsgQueue(msg);
    }

    /**
     * Handed to messageManager as a received message. handleReceivedMsg holds the dispatch rules.
     */
    public void pollMessage(String msg) {
        messageManager.pollMessage(msg);
    }

    @Override
    public void playBGM(String mp3, RemoteVideoRoomManager.OnCompletionListener listener) {
        activity.playBGM(mp3, listener);
    }

    /**
     * Starts the polling loop that drains the queue filled by addMsgQueue. stopLoop ends it.
     */
    public void startLoop() {
        messageManager.startLoop();
    }

    public void startTimer() {
        timeManager.startTimer();
    }

    public void stopTimer() {
        timeManager.stopTimer();
    }

    /**
     * enterRoomSuccess starts this only after the server confirms room entry.
     */
    public void startHeartBeatTimer() {
        timeManager.startHeartBeatTimer();
    }

    public void stopHeartBeatTimer() {
        timeManager.stopHeartBeatTimer();
    }

    /**
     * Countdown lengths are fixed by the method names. stopCountdown, called from executeNextStep,
     * stops either one.
     */
    public void start5sCountdown() {
        timeManager.start5sCountdown();
    }

    public void start3sCountdown() {
        timeManager.start3sCountdown();
    }

    public void stopLoop() {
        messageManager.stopLoop();
    }

    public void setGettingFace(boolean gettingFace) {
        isGettingFace = gettingFace;
    }

    public boolean isGettingFace() {
        return isGettingFace;
    }

    public void stopCountdown() {
        timeManager.stopCountdown();
    }

    public void setCurrentBigPhaseBeginTime() {
        // Only the first little phase, with sequence 0, sets the big phase begin time, so later
        // phases in the same big phase cannot overwrite it.
        if (currentLittlePhase.getLittlePhaseSequence() == 0) {
            currentBigPhase.setBigPhaseBeginTime(getCurrentVideoRecordTime());
        }
    }

    public List<BigPhase> getBigPhaseList() {
        return mBigPhaseList;
    }

    public Video getVideo() {
        return mVideo;
    }

    public void setCurrentLittlePhase(LittlePhase littlePhase) {
        this.currentLittlePhase = littlePhase;
    }

    public LittlePhase getCurrentLittlePhase() {
        return currentLittlePhase;
    }

    public void setCurrentBigPhase(BigPhase bigPhase) {
        this.currentBigPhase = bigPhase;
    }

    public int getCurrentBigPhaseSequence() {
        // Sequences are 0-based here. Outgoing messages add 1 to them.
        return currentBigPhase.getBigPhaseSequence();
    }

    public int getCurrentLittlePhaseSequence() {
        return currentLittlePhase.getLittlePhaseSequence();
    }

    public int getCurrentLittlePhaseType() {
        return currentLittlePhase.getLittlePhaseType();
    }

    public String getCurrentLittlePhaseTtsContent() {
        return currentLittlePhase.getLittlePhaseTtsContent();
    }

    public int getCurrentLittlePhaseIdentityNum() {
        // Returns 0 when there is no current phase. Async callbacks compare this value with the
        // identity number they were started with.
        return null == currentLittlePhase ? 0 : currentLittlePhase.getIdentityNum();
    }

    public int getCurrentLittlePhaseStatus() {
        return currentLittlePhase.getLittlePhaseStatus();
    }

    public int getCurrentLittlePhaseResultCode() {
        return currentLittlePhase.getLittlePhaseResultCode();
    }

    public String getCurrentLittlePhaseTitle() {
        return currentLittlePhase.getLittlePhaseTitle();
    }

    //获取当前环节执行次数
    public int getCurrentLittlePhaseExecuteTimes() {
        return currentLittlePhase.getExecuteTimes();
    }

    //获取当前环节的图片名称列表
    public String getCurrentLittlePhaseImageNameArray() {
        // A single string that grows through addCurrentLittlePhaseImageNameToArray. Callers test
        // membership with contains, which matches substrings.
        return currentLittlePhase.getLittlePhaseImageNameArray();
    }

    //保存当前环节的识别结果
    private void saveFaceData(Bitmap bitmap, final int resultCode, final String similarity, final String qualities) {
        // The image goes to the server as a Base64 string made by NorvaRen64Util. resultCode is 1
        // from facePairSuc, 2 from a final facePairFail and 3 from the non-ID-card path in
        // startFacePair.
        String imageStr = NorvaRen64Util.bitmap2Base64(bitmap);
        SaveFaceHelper.config(getContext()).addListener(new ISaveFaceDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                // A confirmed save clears the retry counter, so the next pairing starts fresh.
                restartTimes = 0;
            }

            @Override
            public void onFailure(long errorCode, String message) {
                // A failed save only shows an alert. The phase's result and flow are left as they
                // were.
                activity.showAlertDialog(message, null);
            }

            @Override
            public void onLoginTimeout() {

            }
        }).saveFaceData(getCurrentLittlePhaseIdCardNumber(), orderRecordId, imageStr, resultCode, similarity, qualities);
    }

    //开始人脸识别
    public void startFacePair(Bitmap bitmap, int identityNum) {
        // The face name is registered with put, while the ID card name is only looked up. Both are
        // keyed by card number, user role and execute count.
        String faceBitmapName = getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseIdCardType(), getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
        String idCardBitmapName = getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes());
        // For input types 7 and 9 only the face name is recorded. Otherwise both names are
        // recorded as one entry joined by a comma, for example "face,card".
        if (inputInformationType == 7 || inputInformationType == 9) {
            addCurrentLittlePhaseImageNameToArray(faceBitmapName);
        } else {
            addCurrentLittlePhaseImageNameToArray(faceBitmapName + "," + idCardBitmapName);
        }
        // A card type other than 0 skips pairing entirely. The phase fails at once with result 2
        // and passed-by-machine 1, both images are saved, the next button is enabled and the face
        // data is stored with code 3.
        if (getCurrentLittlePhaseIdCardType() != 0) {  // 非身份证
            restartTimes = 0;
            //仅身份证有人脸照片,返回提示，执行下一个环节
            addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(identityNum, getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, 2, "：非身份证"));
            Bitmap idCardBitmap = idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber());
            saveBitmapToVideoDir(idCardBitmap, getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes()));
            // With verification method 1 the bitmap passed in is saved. Any other method saves
            // mnnManager's most recent frame.
            if (getCurrentLittlePhaseRemoteVerificationMethod() == 1) {
                saveBitmapToVideoDir(bitmap, faceBitmapName);
            } else {
                saveBitmapToVideoDir(mnnManager.getRecentBitmap(), faceBitmapName);
            }
            viewSwitchManager.startFacePairAndHideView();
            setCurrentLittlePhaseResultCode(2);
            setCurrentLittlePassedByMachine(1);
            setTvClassifyHintAndResultVisibility(View.VISIBLE);
            setTvClassifyHintAndResultText(String.format("%s：%s", "人脸识别不通过", "非身份证"));
            setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_ai_record_classify_failure, null, null);
            //显示下一步按钮，并可点击
            showAndEnableButtonOfNextStep();
            saveFaceData(bitmap, 3, "", "");
        } else {
            // For an ID card, method 1 sends the passed bitmap for remote two-element pairing.
            // Other methods run native pairing on the most recent classified frame.
            if (getCurrentLittlePhaseRemoteVerificationMethod() == 1) {
                startTwoElementsFacePair(identityNum, bitmap);
            } else {
                startNativeFacePair(identityNum, mnnManager.getRecentBitmap());
            }
        }
    }

    /**
     * 开始二要素人脸识别
     */
    private void startTwoElementsFacePair(final int pushedIdentityNum, Bitmap faceBitmap) {
        // Name and card number are read now, while the cursor is still on the requesting phase.
        // The callbacks below may run after it has moved.
        String idCartNumber = getCurrentLittlePhaseIdCardNumber();
        String userFullName = getCurrentLittlePhaseUserFullName();
        RemoteFacePairHelper.config(getContext()).addListener(new IRemoteFacePairListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(boolean passed, String score, String qualities) {
                // A result for an earlier phase is dropped, so a slow reply cannot write its
                // result or images into the phase now on screen.
                if (getCurrentLittlePhaseIdentityNum() != pushedIdentityNum) {
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                // The pairing view is hidden before branching, so it closes for both a pass and a
                // reject.
                viewSwitchManager.startFacePairAndHideView();
                if (passed) {
                    facePairSuc(pushedIdentityNum, faceBitmap, score, qualities);
                } else {
                    facePairFail(pushedIdentityNum, faceBitmap, score, qualities);
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                if (getCurrentLittlePhaseIdentityNum() != pushedIdentityNum) {
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                viewSwitchManager.startFacePairAndHideView();
                // The code is kept so that restartTimeSelfIncreasing can decide whether the coming
                // retry counts.
                facePairFailedCode = errorCode;
                facePairFail(pushedIdentityNum, faceBitmap, "", message);
            }

            @Override
            public void onLoginTimeout() {
                if (getCurrentLittlePhaseIdentityNum() != pushedIdentityNum) {
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                showLoginTimeoutDialog();
            }
        }).facePair(faceBitmap, getCurrentLittlePhaseUserRole(), orderRecordId, userFullName, idCartNumber);
    }

    /**
     * 开始本地人脸识别
     */
    private void startNativeFacePair(final int pushIdentityNum, Bitmap faceBitmap) {
        // The check runs before any request is built, so a frame that arrives after the phase
        // changed sends nothing.
        if (pushIdentityNum != getCurrentLittlePhaseIdentityNum()) {
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }
        // The listener is built first. toFacePair sends the request later, on the branch that role
        // and configuration choose.
        FacePairHelper helper = FacePairHelper.config(getContext()).addListener(new IFacePairListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(boolean passed, String score, String qualities) {
                if (getCurrentLittlePhaseIdentityNum() != pushIdentityNum) {
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                viewSwitchManager.startFacePairAndHideView();
                CLog.e("人脸识别相似度" + score);
                if (passed) {
                    facePairSuc(pushIdentityNum, faceBitmap, score, qualities);
                } else {
                    facePairFail(pushIdentityNum, faceBitmap, score, qualities);
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                if (getCurrentLittlePhaseIdentityNum() != pushIdentityNum) {
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                viewSwitchManager.startFacePairAndHideView();
                facePairFailedCode = errorCode;
                facePairFail(pushIdentityNum, faceBitmap, "", message);
            }

            @Override
            public void onLoginTimeout() {
                if (getCurrentLittlePhaseIdentityNum() != pushIdentityNum) {
                    CLog.e("已进入下个环节，不处理上个环节的结果");
                    return;
                }
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        });
        // Role 1 needs both the saler ID card management and identity verification config flags,
        // and then an organisation license check. Only status "1" or "3" goes straight to pairing;
        // any other status or a failed check goes to faceCompareFailed. Other roles pair only when
        // customer identity audit is on.
        final int userRole = getCurrentLittlePhaseUserRole();
        Bitmap idCardBitmap = idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber());
        if (userRole == 1) {
            if (!ConfigDataHelper.getInstance().salerIdcardManagement() || !ConfigDataHelper.getInstance()
                    .identityVerification()) {
                faceCompareFailed(helper, idCardBitmap, faceBitmap, userRole, pushIdentityNum);
                return;
            }

            // The license query is asynchronous. Its callbacks run later and do not recheck the
            // phase identity.
            LicenseManageHelper.getInstance().licenseManageByOrg(activity, new OnLicenseManageListener() {
                @Override
                public void onSuccess(CardManageStatus statusBean) {
                    String saler_idcard_management = statusBean.getSaler_idcard_management();
                    if (TextUtils.equals(saler_idcard_management, "1") || TextUtils.equals(saler_idcard_management, "3")) {
                        toFacePair(helper, idCardBitmap, faceBitmap, userRole);
                    } else {
                        faceCompareFailed(helper, idCardBitmap, faceBitmap, userRole, pushIdentityNum);
                    }
                }

                @Override
                public void onFailure(int reason, String msg, boolean showDialog) {
                    faceCompareFailed(helper, idCardBitmap, faceBitmap, userRole, pushIdentityNum);
                }
            });
        } else {
            if (ConfigDataHelper.getInstance().customerIdentityAudit()) {
                toFacePair(helper, idCardBitmap, faceBitmap, userRole);
            } else {
                faceCompareFailed(helper, idCardBitmap, faceBitmap, userRole, pushIdentityNum);
            }
        }
    }

    /**
     * A missing card image is replaced by a default drawable only when customer identity audit is
     * on. Otherwise the bitmap goes to the compressor as it is.
     */
    private void toFacePair(FacePairHelper helper, Bitmap idCardBitmap, Bitmap faceBitmap, int userRole) {
        if (idCardBitmap == null && ConfigDataHelper.getInstance().customerIdentityAudit()) {
            idCardBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_no_recognition_default);
        }
        // Both images are compressed to Base64 at the lower quality setting before sending. The
        // oslpId of the current phase goes with them.
        Boolean highQuality = false;
        helper.facePair(StImageUtil.compressImage2Base64(idCardBitmap, highQuality), StImageUtil.compressImage2Base64(faceBitmap, highQuality), orderRecordId, userRole, getCurrentLittlePhaseUserFullName(), getCurrentLittlePhaseIdCardNumber(), getOslpId());
    }

    /**
     * This is a fallback, not an outright failure. With a cached card image it still pairs. Only
     * with no card image does it report a missing document, save the face image and enable the
     * next button.
     */
    private void faceCompareFailed(FacePairHelper helper, Bitmap idCardBitmap, Bitmap faceBitmap, int userRole, int pushIdentityNum) {
        if (idCardBitmap != null) {
            toFacePair(helper, idCardBitmap, faceBitmap, userRole);
        } else {
            // Sequences are sent 1-based. For example, big sequence 0 and little sequence 1 are
            // sent as 1 and 2.
            addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(pushIdentityNum, getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, 2, "，请核实客户身份"));

            viewSwitchManager.startFacePairAndHideView();
            setTvClassifyHintAndResultVisibility(View.VISIBLE);
            setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_classify_failed_in_video_record, null, null);
            setTvClassifyHintAndResultText("人脸识别不通过：无匹配证件");
            String faceBitmapName = getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseIdCardType(), getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
            saveBitmapToVideoDir(faceBitmap, faceBitmapName);
            //显示下一步按钮，并可点击
            showAndEnableButtonOfNextStep();
        }
    }

    /**
     * Failure text and the retry offer depend on whether the video has a card show with card pop.
     * Result 2 and passed-by-machine 1 are set in both branches.
     */
    private void facePairFail(int pushIdentityNum, Bitmap faceBitmap, String similarity, String qualities) {
        boolean identityIdCardFrontShow = mVideo.isHaveCardShowAndCardPop(mBigPhaseList);
        addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(pushIdentityNum, getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, 2,
                "，请核实客户身份"));
        CLog.e("人脸识别失败");
        AsyncLogger.Logging("远程双录", "人脸识别失败");
        setCurrentLittlePhaseResultCode(2);
        setCurrentLittlePassedByMachine(1);
        setTvClassifyHintAndResultVisibility(View.VISIBLE);
        setTvClassifyHintAndResultText(identityIdCardFrontShow ? "人脸识别不通过，请核实客户身份" : "人脸识别不通过");
        setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(null, R.drawable.ic_ai_record_classify_failure, null, null);

        // Example: restartTimes 0 or 1 with a card show gives the retry button. After two counted
        // retries, restartTimes 2 leads to the final branch, which saves face data with code 2 and
        // both images.
        if (restartTimes < 2 && identityIdCardFrontShow) {
            setButtonRetryVisibility(View.VISIBLE);
        } else {
            // The counter is cleared before the final save, so the next pairing for another phase
            // starts from 0.
            restartTimes = 0;
            saveFaceData(faceBitmap, 2, similarity, qualities);
            Bitmap idCardBitmap = idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber());
            String idCardFrontPhotoNameInList = getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes());
            saveBitmapToVideoDir(idCardBitmap, idCardFrontPhotoNameInList);
            String facePhotoNameInList = getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseIdCardType(), getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
            saveBitmapToVideoDir(faceBitmap, facePhotoNameInList);
            //显示下一步按钮，并可点击
            showAndEnableButtonOfNextStep();
        }
    }

    private void facePairSuc(final int pushIdentityNum, final Bitmap faceBitmap, final String similarity, final String qualities) {
        // The success message is queued at once. The remaining bookkeeping waits until the toast
        // leaves the window.
        addMsgQueue(MsgFactory.createMsgWhenAiHasAResult(getCurrentLittlePhaseIdentityNum(), getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, 1, " "));

        showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
            @SuppressLint("DefaultLocale")
            @Override
            public void onViewDetachedFromWindow(View v) {
                // Runs when the toast detaches: it stores code-1 face data and both images, then
                // sets result 1 and passed-by-machine 0.
                restartTimes = 0;
                CLog.e("人脸识别成功 toast消失");
                saveFaceData(faceBitmap, 1, similarity, qualities);
                Bitmap idCardBitmap = idCardBitmapMap.get(getCurrentLittlePhaseIdCardNumber());
                String idCardFrontPhotoNameInList = getFileNameCache().getIdCardFrontPhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseExecuteTimes());
                saveBitmapToVideoDir(idCardBitmap, idCardFrontPhotoNameInList);
                String facePhotoNameInList = getFileNameCache().putFacePhotoNameInList(getCurrentLittlePhaseIdCardNumber(), getCurrentLittlePhaseUserRole(), getCurrentLittlePhaseIdCardType(), getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
                saveBitmapToVideoDir(faceBitmap, facePhotoNameInList);
                setCurrentLittlePhaseResultCode(1);
                setCurrentLittlePassedByMachine(0);
                int remoteUserRole = getCurrentLittlePhaseUserRole();
                // A local participant moves on at once. For a remote one a signature-params
                // message is queued, and the echo of that message reaches handleReceivedMsg, which
                // calls executeNextStep.
                if (isRoleInLocal(remoteUserRole)) {
                    //本地
                    executeNextStep(pushIdentityNum);
                } else {
                    addMsgQueue(MsgFactory.createMsgSignatureParams(pushIdentityNum, getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, remoteUserRole, " ", " "));
                }
            }
        });
    }

    /**
     * 设置当前环节的识别结果是否通过
     */
    public void setCurrentLittlePassedByMachine(int passedByMachine) {
        currentLittlePhase.setPassedByMachine(passedByMachine);
    }

    /**
     * 获取当前环节的用户角色
     */
    public int getCurrentLittlePhaseUserRole() {
        // -1 means there is no current phase. isRoleInLocal receives it unchanged.
        if (currentLittlePhase != null) {
            return currentLittlePhase.getUserRole();
        } else {
            return -1;
        }
    }

    //保存当前环节的截屏
    public void pdfFileShowScreenShot() {
        // Only FILE_SHOW phases are captured. The name is keyed by big phase sequence, identity
        // number and execute count, and the contains check stops a repeat capture.
        if (null == currentLittlePhase) {
            return;
        }
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == getCurrentLittlePhaseType()) {
            String videoScreenFileNameInList = getFileNameCache().putFileShowScreenShotPhotoNameInList(getCurrentBigPhaseSequence(), getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
            if (!getCurrentLittlePhaseImageNameArray().contains(videoScreenFileNameInList)) {
                File photoFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), videoScreenFileNameInList);
                String videoScreenFilePath = photoFile != null ? photoFile.getAbsolutePath() : null;
                if (photoFile != null) {
                    activity.recordScreenShot(videoScreenFilePath);
                    addCurrentLittlePhaseImageNameToArray(videoScreenFileNameInList);
                }
            }
        }
    }

    //保存电子执照截屏
    public void saveElectronicBitmap(Bitmap bitmap) {
        // The name is recorded only when a file was created and the bitmap is not null. Whether
        // the JPEG write succeeded is not checked.
        if (null == currentLittlePhase) {
            return;
        }
        String picName = getFileNameCache().putElecLicensePhotoNameInList(getCurrentBigPhaseSequence(), getCurrentLittlePhaseSequence(), getCurrentLittlePhaseExecuteTimes());
        if (!getCurrentLittlePhaseImageNameArray().contains(picName)) {
            File file = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), picName);
            String filePath = file != null ? file.getAbsolutePath() : null;
            if (file != null && bitmap != null) {
                StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, filePath);
                addCurrentLittlePhaseImageNameToArray(picName);
            }
        }
    }

    //保存当前环节的截屏
    public void saveH5FilePopScreenShot() {
        // Same pattern as saveSignShowScreenShot, with a name made for H5 pop-up files.
        // currentLittlePhase must not be null here.
        String videoScreenFileNameInList = mnnManager.putH5FilePopScreenShotPhotoNameInList(getCurrentLittlePhaseIdentityNum(), getCurrentLittlePhaseExecuteTimes());
        if (!currentLittlePhase.getLittlePhaseImageNameArray().contains(videoScreenFileNameInList)) {
            File cardShowFile = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(orderRecordId), activity.getVideoIndex(), videoScreenFileNameInList);
            String videoScreenFilePath = cardShowFile != null ? cardShowFile.getAbsolutePath() : null;
            if (cardShowFile != null) {
                activity.recordScreenShot(videoScreenFilePath);
                addCurrentLittlePhaseImageNameToArray(videoScreenFileNameInList);
            }
        }
    }


    /**
     * 查询订单录制详情
     */
    public void queryAiOrderRecordDetail() {
        // The start time is taken once and passed both to the detail query and, through
        // downloadMp3Zip, to the TTS request.
        final long startTime = System.currentTimeMillis();
        AiOrderRecordDetailQueryHelper.config(getContext()).addListener(new IAiOrderRecordDetailQueryListener() {
            @Override
            public void onStart() {
                showUploadOrDownloadDialog("话术准备中...");
            }

            @Override
            public void onSuccess(Video video) {
                //远程 H5填充
                createH5Fragment(video.getBigPhaseList(), false);
                updateUploadOrDownloadDialog(100);
                mVideo = video;
                isTtsOpened = mVideo.isTtsOpened();
                // The list is cleared and refilled rather than reassigned, because mBigPhaseList
                // is final and other code may hold it.
                mBigPhaseList.clear();
                mBigPhaseList.addAll(mVideo.getBigPhaseList());
                // With TTS on, the progress dialog stays open while audio downloads and
                // preparation finishes later. With TTS off, preparation completes at once.
                if (mVideo.isTtsOpened()) {//下载话术音频文件
                    downloadMp3Zip(startTime);
                } else {
                    closeUploadOrDownloadDialog();
                    prepareCompletedSyreVex();
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog(message, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // A retry runs the whole query again and takes a new start time.
                        queryAiOrderRecordDetail();
                    }
                });
            }

            @Override
            public void onLoginTimeout() {
                closeUploadOrDownloadDialog();
                activity.showLoginTimeoutDialog();
            }
        }).queryAiOrderRecordDetail(orderRecordId, startTime, false);
    }

    /**
     * 远程TTS
     */
    final void downloadMp3Zip(final long startTime) {
        // Both the zip file and the target directory sit under the current user and order record
        // id.
        File mp3ZipFile = AiOrderFileManager.getInstance().addMp3ZipFile(currentUser, String.valueOf(orderRecordId));
        File mp3Dir = AiOrderFileManager.getInstance().addMp3Dir(currentUser, String.valueOf(orderRecordId));
        // The helper reports success through onCompletion; TtsDownloadListener unzips then, and
        // offers a retry with the same start time on failure.
        TextToSpeechHelper.config(getContext())
                .addListener(new TtsDownloadListener(this, mp3ZipFile, mp3Dir, startTime))
                .textToSpeech(orderRecordId, startTime, ttsSpeed, mp3ZipFile);
    }

    /**
     * 远程音频压缩包解压
     */
    final void unZipMp3File(final String zipPath, final String targetPath) {
        // AudioUnzipListener receives both paths along with this manager, so it can report back
        // once extraction ends.
        UnZippingFileHelper.config(getContext()).addListener(new AudioUnzipListener(this, zipPath, targetPath)).unZipFile(zipPath, targetPath);
    }

    /**
     * 录制前的准备完成
     */
    final void prepareCompletedSyreVex() {
        // Tells the activity that the phase data, and the audio if any, are ready.
        activity.prepareCompletedSyreVex();
    }

    /**
     * 下载资源压缩包
     */
    public void downloadResourceZipFile() {
        // If the ASR file already exists and its MD5 equals the fixed digest, the download is
        // skipped and ASR starts directly. Any other case removes the resource directory and
        // downloads the zip again.
        File asrFile = AiResourceFileManager.getInstance().queryAsrFileInFileDir();
        if (asrFile != null && asrFile.exists()) {
            String md5Code = StMd5Util.getFileMd5(asrFile);
            if (TextUtils.equals("4343b32d16f148ba151bdf4b1df99d3f", md5Code)) {
                asrManager.initAsrService();
                return;
            }
        }
        AiResourceFileManager.getInstance().deleteResourceDir();
        final File resourceZipFile = AiResourceFileManager.getInstance().addResourceZipFileInFileDir();
        if (null != resourceZipFile) {
            // Progress drives the dialog. On success the zip is extracted, and any failure offers
            // a retry that calls this method again from the start.
            ResourceZipFileDownloadHelper.config(getContext()).addListener(new IResourceZipFileDownloadListener() {

                @Override
                public void onStart() {
                    showUploadOrDownloadDialog("资源包下载中...");
                }

                @Override
                public void onProgress(int progress) {
                    updateUploadOrDownloadDialog(progress);
                }

                @Override
                public void onSuccess() {
                    unZipResourceFile(resourceZipFile.getAbsolutePath());
                }

                @Override
                public void onFailure(long errorCode, String message) {
                    closeUploadOrDownloadDialog();
                    activity.showBackToPrePageOrRetryConfirmDialog(message, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            downloadResourceZipFile();
                        }
                    });
                }
            }).downloadResourceZipFile(resourceZipFile.getAbsolutePath());
        } else {
            // If the zip file cannot be created, the user gets the same retry dialog without a
            // download being tried.
            activity.showBackToPrePageOrRetryConfirmDialog("资源包文件创建失败", new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    downloadResourceZipFile();
                }
            });
        }
    }

    final void unZipResourceFile(final String zipPath) {
        // Extraction goes into the zip's own parent directory. A path with no parent makes
        // requireNonNull throw NullPointerException.
        final File file = new File(zipPath).getParentFile();
        final String absolutePath = Objects.requireNonNull(file).getAbsolutePath();
        UnZippingFileHelper.config(getContext()).addListener(new ResourceUnzipListener(this, zipPath)).unZipFile(zipPath, absolutePath);
    }

    /**
     * 初始化识别模型
     */
    public void initAiModelResource() {
        // On success classifier setup continues in mnnManager.initAll. On failure the dialog
        // closes and a retry runs this method again.
        StAi.config(getContext()).addListener(new IAiInitListener() {
            @Override
            public void onStart() {
                showUploadOrDownloadDialog("资源初始化中...");
            }

            @Override
            public void onSuccess() {
                mnnManager.initAll();
            }

            @Override
            public void onFailure(long errorCode, String message) {
                closeUploadOrDownloadDialog();
                showBackToPrePageOrRetryConfirmDialog(message, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        initAiModelResource();
                    }
                });
            }
        }).init();
    }

    /**
     * @return 当前环节所属角色是否在本地
     */
    public boolean isRoleInLocal() {
        // Uses the current phase's role, which is -1 when no phase is set.
        return isRoleInLocal(getCurrentLittlePhaseUserRole());
    }

    /**
     * @param userRole 用户角色
     * @return 用户角色是否在本地
     */
    @Override
    public boolean isRoleInLocal(int userRole) {
        return activity.isRoleInLocal(userRole);
    }

    /**
     * 通知服务端进入房间成功，成功后启动心跳
     */
    public void enterRoomSuccess() {
        // The heartbeat starts only after the server confirms room entry. Failure and login
        // timeout are ignored, so no heartbeat runs in those cases.
        EnterRoomSuccessHelper.config(getContext()).addListener(new IEnterRoomSuccessListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess() {
                //启动协议心跳
                startHeartBeatTimer();
            }

            @Override
            public void onFailure(long errorCode, String message) {
            }

            @Override
            public void onLoginTimeout() {

            }
        }).enterRoomSuccess(remoteRoomInfo.getRciId());
    }

    /**
     * @return 是否跳过当前环节
     */
    public boolean skipCurrentLittlePhase() {
        // A skippable sign phase is set to status 12 and ended through executeNextStep under its
        // own identity. That call can skip again, so consecutive skippable phases are passed in
        // one chain. Java's monitors are reentrant, so the synchronized calls do not block each
        // other. Returning true tells callers not to queue a jump message.
        if (mVideo.isSignSkip(currentLittlePhase)) {
            currentLittlePhase.setLittlePhaseStatus(12);
            executeNextStep(currentLittlePhase.getIdentityNum());
            return true;
        } else {
            return false;
        }
    }

    public void closeLoadingDialog() {
        activity.closeLoadingDialog();
    }

    /**
     * @param message 弹窗显示文字
     */
    public void showLoadingDialog(String message) {
        activity.showLoadingDialog(message);
    }

    /**
     * Toast消息
     *
     * @param text   toast内容
     * @param listen 监听回调
     */
    @Override
    public void showClassifySuccessToast(final CharSequence text, final View.OnAttachStateChangeListener listen) {
        activity.showClassifySuccessToast(text, listen);
    }

    /**
     * 显示/隐藏 重新开始
     */
    @Override
    public void setButtonRetryVisibility(int visibility) {
        activity.setButtonRetryVisibility(visibility);
    }

    /**
     * @param text 显示文字
     */
    @Override
    public void setDoubleFaceDetectionResultText(String text) {
        activity.setDoubleFaceDetectionResultText(text);
    }

    /**
     * @param visibility 显示/隐藏
     */
    @Override
    public void setDoubleFaceDetectionResultVisibility(int visibility) {
        activity.setDoubleFaceDetectionResultVisibility(visibility);
    }

    /**
     * @param color 显示颜色
     */
    @Override
    public void setDoubleFaceDetectionResultTextColor(int color) {
        activity.setDoubleFaceDetectionResultTextColor(color);
    }

    /**
     * 获取远程身份证正面
     */
    public String getIdCardFrontUrl() {
        // Front and back both read the same combined field of the phase.
        return currentLittlePhase.getIdCardFrontBackUrl();
    }

    /**
     * 获取远程身份证背面
     */
    public String getIdCardBackUrl() {
        return currentLittlePhase.getIdCardFrontBackUrl();
    }

    /**
     * 获取远程销售许可证
     */
    public String getSalesLicenseUrl() {
        return currentLittlePhase.getSalesLicenseUrl();
    }

    // 获取当前环节的投保人身份证
    public String getCurrentLittlePhaseApplicantIdCard() {
        return currentLittlePhase.getApplicantIdCard();
    }

    // 获取当前环节投保人名称
    public String getCurrentLittlePhaseApplicantName() {
        return currentLittlePhase.getApplicantName();
    }

    // 获取当前环节的投保人证件类型
    public int getCurrentLittlePhaseApplicantIdCardType() {
        return currentLittlePhase.getApplicantIdCardType();
    }

    //获取当前环节身份证号
    public String getCurrentLittlePhaseIdCardNumber() {
        return currentLittlePhase.getIdCardNum();
    }

    //获取当前环节身份证类型
    public int getCurrentLittlePhaseIdCardType() {
        return currentLittlePhase.getIdCardType();
    }

    /**
     * 获取当前环节的证件类型
     */
    public int getCurrentLittlePhaseLittlePhaseIdCardType() {
        return currentLittlePhase.getLittlePhaseIdCardType();
    }

    /**
     * 获取当前环节的oslpId
     */
    public String getOslpId() {
        return currentLittlePhase.getOslpId();
    }

    /**
     * 获取当前环节的MP3名称
     */
    public String getCurrentLittlePhaseMp3Name() {
        return currentLittlePhase.getLittlePhaseMp3Name();
    }

    /**
     * 获取当前环节的productCode
     */
    public String getCurrentLittlePhaseProductCode() {
        return currentLittlePhase.getProductCode();
    }

    /**
     * 获取当前环节MP3文件路径
     */
    public String getCurrentLittlePhaseMp3FilePath(int index) {
        // The file name is the phase's mp3 name plus "_" and the index. For example, name "p3"
        // with index 2 gives "p3_2".
        return AiOrderFileManager.getInstance().getMp3FilePath(currentUser, String.valueOf(orderRecordId), currentLittlePhase.getLittlePhaseMp3Name() + "_" + index);
    }

    /**
     * 获取当前环节被保险人是否成年
     */
    public boolean isCurrentLittlePhaseInsuredPersonAdult() {
        return currentLittlePhase.isInsuredPersonAdult();
    }

    //获取当前环节识别结果的答案
    public String[] getCurrentLittlePhaseAnswer() {
        // Expected answers are separated by "/". For example, "A/B" gives {"A", "B"}, an empty
        // answer gives one empty element, and a null answer throws NullPointerException.
        return currentLittlePhase.getLittlePhaseAnswer().split("/");
    }

    //获取当前环节的用户姓名
    public String getCurrentLittlePhaseUserFullName() {
        return currentLittlePhase.getName();
    }

    /**
     * 显示/隐藏人脸识别结果
     */
    @Override
    public void setTvClassifyHintAndResultVisibility(int visibility) {
        activity.setTvClassifyHintAndResultVisibility(visibility);
    }

    /**
     * 设置是否需要保存Bitmap
     */
    public void setNeedTextureBitmap() {
        needTextureBitmap = true;
    }

    /**
     * 设置不需要保存Bitmap
     */
    public void setNoNeedTextureBitmap() {
        needTextureBitmap = false;
    }

    /**
     * @return 是否需要保存Bitmap
     */
    public boolean isNeedTextureBitmap() {
        return needTextureBitmap;
    }

    /**
     * @param identityNum 当前环节标识
     * @param bitmap      当前帧bitmap
     * @param cameraId    摄像头ID
     */
    public void identify(final int identityNum, final Bitmap bitmap, int cameraId) {
        // The identity number travels with the frame, so mnnManager can tie the result to the
        // phase that produced it.
        mnnManager.identify(identityNum, bitmap, cameraId);
    }

    public void closeAsr() {
        if (videoRoomManager != null) {
            // The flag turns the ASR of the other end on or off through the room manager. Nothing
            // happens before a room manager is set.
            videoRoomManager.openAClientAsr(false);
        }
    }

    public void setVideoRoomManager(RemoteVideoRoomManager videoRoomManager) {
        this.videoRoomManager = videoRoomManager;
    }

    /**
     * 开启语音识别服务
     */
    public void openAsr() {
        if (videoRoomManager != null) {
            videoRoomManager.openAClientAsr(true);
        }
    }

    /**
     * 停止语音识别服务
     */
    public void stopAsrService() {
        asrManager.stopAsrService();
    }

    /**
     * 由坐席端判断ASR结果
     */
    public void showAsrAnswer(final int pushIdentityNum) {
        // While the question audio is still playing, nothing is started. The showing of the answer
        // is delayed until playback ends.
        if (viewSwitchManager.isAskSoundPlaying()) {
            return;
        }
        viewSwitchManager.showAskHint();
        // ASR listens for the split expected answers, and the TTS end time is stamped. The
        // classifier then switches to double face detection for the answer period.
        asrManager.startAsrService(getCurrentLittlePhaseAnswer(), pushIdentityNum);
        setCurrentLittlePhaseTtsEndTime();
        mnnManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        // Example with a limit of 2: the first two calls show the replay button and count to 2,
        // and the third hides it and enables the next button. A limit of 0 or less enables the
        // next button at once.
        int number = ConfigDataHelper.getInstance().phaseReplayTimes();
        if (number > 0 && mAskRePlayTimes < number) {
            viewSwitchManager.showAskReplayBtn();
            mAskRePlayTimes++;
        } else {
            viewSwitchManager.hideAskReplayBtn();
            showAndEnableButtonOfNextStep();
        }
    }

    public void showClassifySuccessToast(int pushIdentityNum, int resultCode, String msg) {
        // Result code and message are written when the toast detaches. Advancing uses the pushed
        // identity number, so executeNextStep ignores the call if the phase already changed.
        activity.showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
            @Override
            public void onViewDetachedFromWindow(View v) {
                CLog.e("asr检测成功 toast消失");
                setCurrentLittlePhaseResultCode(resultCode);
                setCurrentLittlePhaseResultMsg(msg);
                executeNextStep(pushIdentityNum);
            }
        });
    }

    public void setClassifierType(ClassifierType... classifierTypes) {
        // The types replace the active classifier set in mnnManager. initClassifierType resets it
        // for each new phase.
        mnnManager.setClassifierType(classifierTypes);
    }

    public ClassifierType[] getClassifierTypes() {
        return mnnManager.getClassifierTypes();
    }

    public void initClassifierType() {
        mnnManager.initClassifierType();
    }

    /**
     * Frames from the room's surface views are classified per role. left is passed through
     * unchanged.
     */
    public void classifyBitmap(int left, Map<String, RoleInfo> roleInfo, Map<String, SurfaceViewData> surfaceViewMap) {
        mnnManager.classifyBitmap(left, roleInfo, surfaceViewMap);
    }

    public FragmentManager getSupportFragmentManager() {
        return activity.getSupportFragmentManager();
    }

    /**
     * A big phase is marked for additional recording when any of its little phases has result code
     * 2. For example, results {1,3,2} mark it and {1,3,3} clear it. The inner loop stops at the
     * first 2.
     */
    public void resetAllBigPhaseAdditionalRecordStatus() {
        boolean isPass;
        for (BigPhase bigPhase : mBigPhaseList) {
            isPass = true;
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            for (LittlePhase littlePhase : littlePhaseList) {
                if (littlePhase.getLittlePhaseResultCode() == 2) {
                    isPass = false;
                    break;
                }
            }
            bigPhase.setAdditionalRecord(!isPass);
        }
    }

    /**
     * 结束当前环节并切换到下一个环节
     *
     * @param identityNum 环节标识
     */
    @Override
    public synchronized void executeNextStep(int identityNum) {
        // Only the phase that was pushed may end itself. A stale identity number from a late
        // callback or message returns here.
        if (getCurrentLittlePhaseIdentityNum() != identityNum) {
            return;
        }
        // A phase already at status 13 has ended, so duplicate calls for it do nothing.
        if (getCurrentLittlePhaseStatus() == 13) {
            return;
        }
        // Status 12 becomes 13 on the cursor object and on the entry found by sequence index in
        // mBigPhaseList. The last little phase also moves its big phase to 13.
        if (getCurrentLittlePhaseStatus() == 12) {
            currentLittlePhase.setLittlePhaseStatus(13);
            mBigPhaseList.get(getCurrentBigPhaseSequence()).getLittlePhaseList().get(getCurrentLittlePhaseSequence()).setLittlePhaseStatus(13);
            if (currentLittlePhase.isLastOne()) {
                currentBigPhase.setBigPhaseStatus(13);
                mBigPhaseList.get(getCurrentBigPhaseSequence()).setBigPhaseStatus(13);
            }
        }
        //说明上个环节已经结束，执行下个环节
        hideAndDisableButtonOfNextStep();
        // The frame, end time, countdown stop and ASR stop all apply to the phase being left,
        // because the cursor moves only after them.
        mnnManager.saveBitmapOfCurrentStep();
        //保存环节结束的时间
        currentLittlePhase.setLittlePhaseEndTime(getCurrentVideoRecordTime());
        if (currentLittlePhase.isLastOne()) {
            //保存大环节结束的时间
            currentBigPhase.setBigPhaseEndTime(getCurrentVideoRecordTime());
        }
        //停止倒计时
        stopCountdown();
        //停止语音识别服务
        stopAsrService();
        //判断是不是质检模式
        if (currentBigPhase.isAdditionalRecord()) {
            //进入质检模式，判断是不是最后一个环节了
            if (checkQualityBigPhaseState() && currentBigPhase.getBigPhaseStatus() == 13 && currentLittlePhase.isLastOne() && currentLittlePhase.getLittlePhaseStatus() == 13) {
                // In quality-test mode the session ends only when no later big phase needs
                // additional recording and the current last phase is at status 13.
                addMsgQueue(MsgFactory.createMsgWhenJumpToEndPhase(getCurrentLittlePhaseIdentityNum()));
            } else {
                //朗读环节，记得下当前音频播放的时间
                if (LittlePhase.PHASE_TYPE.READ.getValue() == getCurrentLittlePhaseType()) {
                    setLittlePhaseTTsFinishTime();
                }
                // The cursor moves to the next phase needing additional recording, the default
                // result is preset on it, and the jump message is queued unless it is skipped.
                checkQualityTestNextPhase();
                setLittlePhaseAiQualityTestResult();
                executeQualityTestNextLittlePhase();
            }
        } else {
            //判断是不是最后一个环节了
            if (currentBigPhase.isLastOne() && currentBigPhase.getBigPhaseStatus() == 13 && currentLittlePhase.isLastOne() && currentLittlePhase.getLittlePhaseStatus() == 13) {
                //所有环节都执行完毕
                addMsgQueue(MsgFactory.createMsgWhenJumpToEndPhase(getCurrentLittlePhaseIdentityNum()));
            } else {
                //朗读环节，记得下当前音频播放的时间
                if (LittlePhase.PHASE_TYPE.READ.getValue() == getCurrentLittlePhaseType()) {
                    setLittlePhaseTTsFinishTime();
                }
                //执行下个环节
                checkNextPhaseStep();
                // The defaults are applied to the phase just reached. Outcomes reported while it
                // runs overwrite them.
                setLittlePhaseAiQualityTestResult();
                // A skipped phase has already advanced through the nested executeNextStep, so
                // queuing a jump here would announce a phase that was left.
                if (skipCurrentLittlePhase()) {
                    return;
                }
                // The jump message carries 1-based sequences plus the current phase's ID card pop
                // flag and URL.
                addMsgQueue(MsgFactory.createMsgWhenJumpToSpecifiedPhase(getCurrentLittlePhaseIdentityNum(), getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, isIdCardFrontPop(), getIdCardFrontUrl()));
            }
        }
    }

    /**
     * Quality-test counterpart of the tail of executeNextStep. A skippable phase is passed instead
     * of being announced.
     */
    public void executeQualityTestNextLittlePhase() {
        if (skipCurrentLittlePhase()) {
            return;
        }
        addMsgQueue(MsgFactory.createMsgWhenJumpToSpecifiedPhase(getCurrentLittlePhaseIdentityNum(), getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1, isIdCardFrontPop(), getIdCardFrontUrl()));
    }

    /**
     * The view is set up before saveBeginTimeOfCurrentStep, so the begin time is taken once the
     * phase is on screen. mVideo must be loaded.
     */
    public void executeNextLittlePhase() {
        activity.setCurrentUserId();
        initClassifierType();
        activity.hideAllLittlePhaseView();
        hideAndDisableButtonOfNextStep();
        dispatchLittlePhaseEvent();
        saveBeginTimeOfCurrentStep();
    }

    /**
     * 根据当前环节类型显示对应界面
     */
    public void dispatchLittlePhaseEvent() {
        // The ASR of the other end is closed, the double-face result is shown and frame saving is
        // off by default. Each branch then enables what its type needs. A type not listed shows
        // nothing.
        closeAsr();
        setDoubleFaceDetectionResultVisibility(View.VISIBLE);
        setNoNeedTextureBitmap();
        int littlePhaseType = getCurrentLittlePhaseType();
        if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhaseType) {
            mAskRePlayTimes = 0;
            showAskFragment();
        } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhaseType) {
            showStateFragment(true);
        } else if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhaseType) {
            showFileShowFragment();
        } else if (LittlePhase.PHASE_TYPE.CARD_SHOW.getValue() == littlePhaseType) {
            showCardShowFragment();
        } else if (LittlePhase.PHASE_TYPE.COMMON.getValue() == littlePhaseType) {
            showCommonFragment();
        } else if (LittlePhase.PHASE_TYPE.RECOGNIZE.getValue() == littlePhaseType) {
            showFacePairFragment();
            setNeedTextureBitmap();
        } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhaseType) {
            showStateFragment(false);
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhaseType) {
            hideAndDisableButtonOfNextStep();
            showCommonFragment();
        } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhaseType) {
            // When the sign-show type is 0 the confirm fragment is shown. Any other value presets
            // result 2, resets the retry count and downloads the signature file instead.
            if (MainApplication.getGlobalConfig().getSignShowType() == 0) {
                showSignConfirmFragment();
            } else {
                setCurrentLittlePhaseResultCode(2);
                reTryNum = 0;
                downloadCaPicture();
            }
        } else if (LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue() == littlePhaseType) {
            showH5Fragment();
        }
    }

    /**
     * 处理收到的消息
     */
    public synchronized void handleReceivedMsg(String msg) {
        // Shares the monitor with executeNextStep, so received messages and phase ends are handled
        // one at a time.
        if (MsgFactory.isMsgStartRecord(msg)) {
            activity.askScreenRecordPermission();
        } else if (MsgFactory.isMsgPhaseAction(msg)) {
            // A phase-action message acts only on a phase at status 11. It moves the phase to 12
            // and shows it, so repeated phase-action messages are ignored.
            if (getCurrentLittlePhaseStatus() != 11) {
                return;
            }
            if (getCurrentLittlePhaseStatus() == 11) {
                currentLittlePhase.setLittlePhaseStatus(12);
            }
            executeNextLittlePhase();
        } else if (MsgFactory.isMsgPhaseShowAsrAnswer(msg)) {
            int bigPhaseStep = MsgFactory.getBigPhaseStep(msg);
            int littlePhaseStep = MsgFactory.getLittlePhaseStep(msg);
            // The message's 1-based steps must match the current phase, and SIGN_SHOW phases never
            // show an ASR answer.
            if (getCurrentBigPhaseSequence() + 1 == bigPhaseStep
                    && getCurrentLittlePhaseSequence() + 1 == littlePhaseStep
                    && getCurrentLittlePhaseType() != LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
                showAsrAnswer(getCurrentLittlePhaseIdentityNum());
            }
        } else if (MsgFactory.isMsgAiResultSynchronize(msg)
                && !activity.isMsgMapContainsKey(MsgFactory.getMsgAiResultSynchronizeMsg(msg))) {
            // Each AI result is stored in the activity's map only once. The condition above skips
            // keys already present.
            String aiResultMsg = MsgFactory.getMsgAiResultSynchronizeMsg(msg);
            activity.putMsgIntoMsgMap(aiResultMsg, null);
        } else if (!MsgFactory.isMsgShowPdfFile(msg) && !MsgFactory.isMsgHidePdfFile(msg)
                && !MsgFactory.isMsgJumpToPageInPdfFile(msg)) {
            //PDF相关消息不在此处理
            if (MsgFactory.isMsgEndPhaseAction(msg)) {
                // The remaining messages are ordered checks. An end-phase message finishes all
                // phases, a restart message retries face pairing, and signature-params or
                // stop-phase messages end the current phase.
                activity.allBigPhaseCompleted();
            } else if (MsgFactory.isMsgPhaseRestartFacePair(msg)) {
                restartFacePair();
            } else if (MsgFactory.isMsgSignatureParams(msg)) {
                executeNextStep(getCurrentLittlePhaseIdentityNum());
            } else if (MsgFactory.isMsgStopPhase(msg)) {
                activity.hideBoardContainerView();
                executeNextStep(getCurrentLittlePhaseIdentityNum());
            } else if (!MsgFactory.isMsgStartPhase(msg) && MsgFactory.isMsgShowConfirm(msg)) {
                CLog.e("小程序已正确显示提交按钮");
            }
        }
    }

    /**
     * 开始录屏
     */
    @Override
    public void startRecordScreen() {
        activity.startRecordScreen();
    }

    /**
     * 停止录屏
     */
    @Override
    public void stopRecordVideo() {
        activity.stopRecordVideo();
    }

    @Override
    public void setTimeVisibility(int visibility) {
        activity.setTimeVisibility(visibility);
    }

    @Override
    public void setTimeText(String timeText) {
        activity.setTimeText(timeText);
    }

    //显示录制时间增量
    @Override
    public void setTimeCostText(String timeCostText) {
        activity.setTimeCostText(timeCostText);
    }

    @Override
    public void setTimerVisibility(int visibility) {
        activity.setTimerVisibility(visibility);
    }

    @Override
    public void setTimerText(String timerText) {
        activity.setTimerText(timerText);
    }

    @Override
    public void setCountdownVisibility(int visibility) {
        activity.setCountdownVisibility(visibility);
    }

    @Override
    public void setCountdownText(String countdownText) {
        activity.setCountdownText(countdownText);
    }

    /**
     * 创建H5Fragment
     */
    public void createH5Fragment(final List<BigPhase> bigPhases, final boolean isReadOnly) {
        // isReadOnly is passed through to the view manager unchanged.
        viewSwitchManager.createH5Fragment(bigPhases, isReadOnly);
    }

    /**
     * 刷新签字界面H5
     */
    public void refreshSignatureShowH5() {
        if (viewSwitchManager != null) {
            viewSwitchManager.refreshSignatureShowH5();
        }
    }

    /**
     * @return 是否存在签字环节
     */
    public boolean existSignPhase() {
        // Returns true at the first SIGN phase with remote signature method 1. It reads mVideo's
        // list, so it needs the order detail to be loaded.
        for (BigPhase bigPhase : mVideo.getBigPhaseList()) {
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
                    if (littlePhase.getRemoteSignatureMethod() == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return 签字环节数量
     */
    public int getSignPhaseNum() {
        // Counts SIGN phases with offline signature method 1. For example, three SIGN phases of
        // which two use method 1 give 2. buildDto sends this as the sign number.
        int count = 0;
        for (BigPhase bigPhase : mVideo.getBigPhaseList()) {
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()
                        && littlePhase.getOfflineSignatureMethod() == 1) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * @return 是否开启TTS
     */
    public boolean isTtsOpened() {
        return isTtsOpened;
    }

    /**
     * @return 当前环节的userRole
     */
    public String getCurrentLittlePhaseUserRoleStr() {
        // Returns an empty string rather than null when no phase is current.
        if (null != currentLittlePhase) {
            return currentLittlePhase.getUserRoleStr();
        }
        return "";
    }

    /**
     * 弹出图片是否就绪
     */
    public boolean isPopImageReady() {
        // Returns false when no view manager exists.
        if (viewSwitchManager != null) {
            return viewSwitchManager.isPopImageReady();
        } else {
            return false;
        }
    }

    /**
     * 记录当前环节TTS开始播放的时间
     */
    public void setLittlePhaseTTsBeginTime() {
        // Stamped in video-record time, like the other phase timestamps.
        currentLittlePhase.setLittlePhaseTtsBeginTime(timeManager.getCurrentVideoRecordTime());
    }

    //记录当前音频播放的时间
    public void setLittlePhaseTTsFinishTime() {
        // executeNextStep also calls this for READ phases just before the cursor moves, so the
        // time belongs to the phase being left.
        currentLittlePhase.setLittlePhaseTTsFinishTime(timeManager.getCurrentVideoRecordTime());
    }

    /**
     * @param pdfPath 文件地址
     */
    @Override
    public void setSignConfirmPdfUrl(String pdfPath, String url) {
        activity.setSignConfirmPdfUrl(pdfPath, url);
    }

    /**
     * @param visibility 显示/隐藏
     */
    @Override
    public void setBoardContainerVisibility(int visibility) {
        activity.setBoardContainerVisibility(visibility);
    }

    /**
     * @param enable 是否具有操作Pdf权限
     */
    @Override
    public void setBoardContainerEnable(boolean enable) {
        activity.setBoardContainerEnable(enable);
    }

    /**
     * @return 是否识别完成
     */
    public boolean isClassifyCompleted() {
        // The flag lives in mnnManager. The setter below clears or sets it for the next
        // classification.
        return mnnManager.isClassifyCompleted();
    }

    public void setClassifyCompleted(boolean classifyCompleted) {
        mnnManager.setClassifyCompleted(classifyCompleted);
    }

    public void cardShowRecognitionBoxWhenPassed() {
        viewSwitchManager.cardShowRecognitionBoxWhenPassed();
    }

    public void cardShowRecognitionBoxWhenRejected() {
        viewSwitchManager.cardShowRecognitionBoxWhenRejected();
    }

    public void fileShowRecognitionBoxWhenPassed() {
        viewSwitchManager.fileShowRecognitionBoxWhenPassed();
    }

    public void fileShowRecognitionBoxWhenRejected() {
        viewSwitchManager.fileShowRecognitionBoxWhenRejected();
    }

    public void hideAllFragment() {
        viewSwitchManager.hideAllFragment();
    }

    public void showStateFragment(boolean active) {
        viewSwitchManager.showStateFragment(active);
    }

    public void showAskFragment() {
        viewSwitchManager.showAskFragment();
    }

    public void showCardShowFragment() {
        viewSwitchManager.showCardShowFragment();
    }

    public void showFileShowFragment() {
        viewSwitchManager.showFileShowFragment();
    }

    public void showCommonFragment() {
        viewSwitchManager.showCommonFragment();
    }

    public void showFacePairFragment() {
        viewSwitchManager.showFacePairFragment();
    }

    public void showSignConfirmFragment() {
        viewSwitchManager.showSignConfirmFragment();
    }

    public void showH5Fragment() {
        viewSwitchManager.showH5Fragment();
    }

    /**
     * The view manager restarts face pairing. handleReceivedMsg calls this when a restart message
     * arrives.
     */
    public void restartFacePair() {
        viewSwitchManager.restartFacePair();
    }

    public void restartTimeSelfIncreasing() {
        // A retry counts unless input type is 6 and the last failure code was -13. For example,
        // type 6 with code -13 leaves the count, while type 6 with code -1 adds one. The code then
        // goes back to -1, so each failure counts only once.
        if (inputInformationType != 6 || facePairFailedCode != -13) {
            restartTimes++;
        }
        facePairFailedCode = -1;
    }

    /**
     * 设置当前环节的默认质检结果
     */
    public void setLittlePhaseAiQualityTestResult() {
        // Defaults applied when a phase becomes current. ASK, FILE_SHOW, CARD_SHOW and RECOGNIZE
        // start as 2 with passed-by-machine 1, so they stay failed unless a pass is recorded.
        // STATE, COMMON and READ get 3, SIGN gets 1 for remote method 1 and 3 otherwise, and
        // SIGN_SHOW and H5_FILE_POP get 1. Other types are left unchanged.
        if (currentLittlePhase == null) {
            return;
        }
        int littlePhaseType = getCurrentLittlePhaseType();
        if (littlePhaseType == LittlePhase.PHASE_TYPE.ASK.getValue()) {
            setCurrentLittlePhaseResultCode(2);
            setCurrentLittlePassedByMachine(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.STATE.getValue()) {
            setCurrentLittlePhaseResultCode(3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.FILE_SHOW.getValue()) {
            setCurrentLittlePhaseResultCode(2);
            setCurrentLittlePassedByMachine(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.CARD_SHOW.getValue()) {
            setCurrentLittlePhaseResultCode(2);
            setCurrentLittlePassedByMachine(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.COMMON.getValue()) {
            setCurrentLittlePhaseResultCode(3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.RECOGNIZE.getValue()) {
            setCurrentLittlePhaseResultCode(2);
            setCurrentLittlePassedByMachine(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.READ.getValue()) {
            setCurrentLittlePhaseResultCode(3);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN.getValue()) {
            setCurrentLittlePhaseResultCode(getCurrentLittlePhaseRemoteSignatureMethod() != 1 ? 3 : 1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue()) {
            setCurrentLittlePhaseResultCode(1);
        } else if (littlePhaseType == LittlePhase.PHASE_TYPE.H5_FILE_POP.getValue()) {
            setCurrentLittlePhaseResultCode(1);
        }
    }

    /**
     * 定位到第一个环节
     *
     * @return 是否存在可执行的环节
     */
    public boolean confirmPhase() {
        // The progress text is the 1-based sequence over the count. For example, five big phases
        // give "1/5". currentBigPhase is assigned even when false is returned because it has no
        // little phases.
        if (mBigPhaseList.size() > 0) {
            currentBigPhase = mBigPhaseList.get(0);
            if (currentBigPhase != null) {
                activity.setBigPhaseProgress((currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
            }
            if (currentBigPhase.getLittlePhaseList() != null && currentBigPhase.getLittlePhaseList().size() > 0) {
                currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
                setLittlePhaseAiQualityTestResult();
                return true;
            }
        }
        return false;
    }

    /**
     * Starts quality-test mode at the first big phase marked for additional recording and sets its
     * rectify flag to 1. If none is marked, currentBigPhase becomes null and currentLittlePhase
     * keeps its old value.
     */
    public void checkQualityTestFirstPhase() {
        currentBigPhase = null;
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.isAdditionalRecord()) {
                bigPhase.setRectifyFlag(1);
                currentBigPhase = bigPhase;
                break;
            }
        }
        if (currentBigPhase == null) return;
        if (null != currentBigPhase.getLittlePhaseList() && currentBigPhase.getLittlePhaseList().size() > 0) {
            for (LittlePhase littlePhase : currentBigPhase.getLittlePhaseList()) {
                // Every little phase goes back to status 11 and its execute count rises by one.
                // Image names keyed by that count then differ from the first recording.
                littlePhase.setLittlePhaseStatus(11);
                littlePhase.setExecuteTimes(littlePhase.getExecuteTimes() + 1);
            }
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
        }
        if (currentBigPhase != null) {
            activity.setBigPhaseProgress((currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
        }
    }

    /**
     * Returns the first later big phase, in list order, that needs additional recording and sets
     * its rectify flag. If none exists it returns the current big phase.
     */
    private BigPhase findNextQualityTestBigPhase() {
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.getBigPhaseSequence() > currentBigPhase.getBigPhaseSequence() && bigPhase.isAdditionalRecord()) {
                bigPhase.setRectifyFlag(1);
                return bigPhase;
            }
        }
        return currentBigPhase;
    }

    public void checkQualityTestNextPhase() {
        // After the last little phase the cursor moves to the next marked big phase, resetting all
        // its little phases. Otherwise it moves to the index given by the next-phase sequence
        // inside the same big phase.
        if (currentLittlePhase.isLastOne()) {
            currentBigPhase = findNextQualityTestBigPhase();
            // A big phase without a little-phase list leaves currentLittlePhase on the previous
            // phase.
            if (null == currentBigPhase.getLittlePhaseList()) return;
            for (LittlePhase littlePhase : currentBigPhase.getLittlePhaseList()) {
                littlePhase.setLittlePhaseStatus(11);
                littlePhase.setExecuteTimes(littlePhase.getExecuteTimes() + 1);
            }
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
        } else {
            int index = currentLittlePhase.getNextPhaseSequence();
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(index);
        }
        if (currentBigPhase != null) {
            activity.setBigPhaseProgress((currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
        }
    }

    /**
     * Returns true when no later big phase needs additional recording. executeNextStep uses this
     * as the end condition in quality-test mode.
     */
    private boolean checkQualityBigPhaseState() {
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase.getBigPhaseSequence() > currentBigPhase.getBigPhaseSequence() && bigPhase.isAdditionalRecord()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Normal mode moves by next-phase sequence used directly as a list index, so sequences must
     * match list positions. Crossing into a new big phase always starts at its first little phase.
     */
    private void checkNextPhaseStep() {
        if (currentLittlePhase.isLastOne()) {
            currentBigPhase = mBigPhaseList.get(currentBigPhase.getNextPhaseSequence());
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(0);
        } else {
            int index = currentLittlePhase.getNextPhaseSequence();
            currentLittlePhase = currentBigPhase.getLittlePhaseList().get(index);
        }
        if (currentBigPhase != null) {
            activity.setBigPhaseProgress((currentBigPhase.getBigPhaseSequence() + 1) + "/" + mBigPhaseList.size());
        }
    }

    /**
     * 添加图片名称到当前环节
     */
    public void addCurrentLittlePhaseImageNameToArray(String photoFileName) {
        // The name is appended to the phase's image-name string. Duplicates are checked by
        // callers, not here.
        currentLittlePhase.addLittlePhaseImageNameToArray(photoFileName);
    }

    public void resetCurrentLittlePhaseImageNameArray() {
        currentLittlePhase.resetLittlePhaseImageNameArray();
    }

    /**
     * 远程阅读H5展板完成后的处理
     *
     * @param callback 回调
     */
    public boolean afterRemoteReadH5(Consumer<Boolean> callback) {
        // Returns false without calling the callback when no view manager exists.
        if (viewSwitchManager != null) {
            return viewSwitchManager.afterRemoteReadH5(callback);
        }
        return false;
    }

    /**
     * 滚动H5展板
     *
     * @param angle
     */
    public void scrollH5(float angle) {
        if (viewSwitchManager != null) {
            viewSwitchManager.scrollH5(angle);
        }
    }

    /**
     * @param pdfType PDF文件类型
     */
    @Override
    public void addBoardContainerCAPdfImageFiles(int pdfType, String pdfFilePath) {
        // The CA variant is kept separate from addBoardContainerPdfImageFiles. Both hand the type
        // and path to the activity.
        activity.addBoardContainerCAPdfImageFiles(pdfType, pdfFilePath);
    }

    @Override
    public void addBoardContainerPdfImageFiles(int pdfType, String pdfFilePath) {
        activity.addBoardContainerPdfImageFiles(pdfType, pdfFilePath);
    }

    /**
     * @param isReadNote 是否可阅读
     */
    @Override
    public void setBoardContainerIfShowReadNoteView(boolean isReadNote) {
        activity.setBoardContainerIfShowReadNoteView(isReadNote);
    }

    /**
     * @param isShowSignOperation 是否展示签字操作按钮
     */
    @Override
    public void setBoardContainerSignShowOperation(boolean isShowSignOperation) {
        activity.setBoardContainerSignShowOperation(isShowSignOperation);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    @Override
    public void setTvClassifyHintAndResultText(String title) {
        activity.setTvClassifyHintAndResultText(title);
    }

    @Override
    public void setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(Drawable left, int top, Drawable right, Drawable bottom) {
        activity.setTvClassifyHintAndResultCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    /**
     * @param visibility 显示/隐藏
     */
    @Override
    public void setIvSignVisibility(int visibility) {
        activity.setIvSignVisibility(visibility);
    }

    @Override
    public void getFaceAuthHash(int method) {
        activity.getFaceAuthHash(method);
    }

    @Override
    public Bitmap getRemoteAppletCaBitmap() {
        // When the activity has no CA image, the most recent frame classified by mnnManager is
        // returned instead.
        Bitmap result = activity.getRemoteAppletCaBitmap();
        if (result == null) {
            result = mnnManager.getRecentBitmap();
        }
        return result;
    }

    public Bitmap getRecentBitmap() {
        return mnnManager.getRecentBitmap();
    }

    public void hideLicense() {
        if (viewSwitchManager != null) {
            viewSwitchManager.hideLicense();
        }
    }

    /**
     * @param text  toast内容
     * @param listener 监听回调
     */
    @Override
    public void showClassifyFailureToast(CharSequence text, final View.OnAttachStateChangeListener listener) {
        activity.showClassifyFailureToast(text, listener);
    }

    /**
     * 获取当前环节签字数据
     */
    @Override
    public List<SignConfirmData> getCurrentLittlePhaseSignData() {
        return activity.getCurrentLittlePhaseSignData();
    }

    @Override
    public void addPdfImageFilesAndCombination(int pdfType, String pdfFilePath, List<SignConfirmData> lists) {
        activity.addPdfImageFilesAndCombination(pdfType, pdfFilePath, lists);
    }

    @Override
    public void showBackToPrePageOrRetryConfirmDialog(String msg, OnNonDoubleClickListener retryListener) {
        activity.showBackToPrePageOrRetryConfirmDialog(msg, retryListener);
    }

    @Override
    public void showAndEnableButtonOfNextStep() {
        activity.showAndEnableButtonOfNextStep();
    }

    @Override
    public void hideAndDisableButtonOfNextStep() {
        activity.hideAndDisableButtonOfNextStep();
    }

    @Override
    public void sendGroupMessage(String msg) {
        activity.sendGroupMessage(msg);
    }

    /**
     * 设置当前环节识别结果
     *
     * @param resultCode 识别结果
     */
    public void setCurrentLittlePhaseResultCode(int resultCode) {
        currentLittlePhase.setLittlePhaseResultCode(resultCode);
    }

    public void setCurrentLittlePhaseResultMsg(String msg) {
        currentLittlePhase.setLittlePhaseResultMsg(msg);
    }

    /**
     * 设置当前环节TTS播放结束时间
     */
    public void setCurrentLittlePhaseTtsEndTime() {
        currentLittlePhase.setLittlePhaseTtsEndTime(timeManager.getCurrentVideoRecordTime());
    }

    public void closeUploadOrDownloadDialog() {
        activity.closeUploadOrDownloadDialog();
    }

    public void showUploadOrDownloadDialog(String message) {
        activity.showUploadOrDownloadDialog(message);
    }

    public void updateUploadOrDownloadDialog(int progress) {
        activity.updateUploadOrDownloadDialog(progress);
    }

    public void showLoginTimeoutDialog() {
        activity.showLoginTimeoutDialog();
    }

    public void showConfirmDialog(String title, String message, String positiveText, String negativeText,
                                  OnNonDoubleClickListener positiveListener, OnNonDoubleClickListener negativeListener) {
        activity.showConfirmDialog(title, message, positiveText, negativeText, positiveListener, negativeListener);
    }

    /**
     * 获取签字文件
     */
    private void downloadCaPicture() {
        // The request is keyed by order record id, order id, product code and file type. On
        // success it either downloads a PDF or shows the result directly.
        SignatureGetFileHelper.config(getContext()).addListener(new ISignConfirmListener() {
            @Override
            public void onStart() {
                showLoadingDialog("签字文件获取中，请稍后...");
            }

            @Override
            public void onSuccess(String url, String fileName, int fileType) {
                closeLoadingDialog();
                // Only upload type 1 with a non-empty URL downloads the PDF into the order's file
                // directory before showing it.
                if (MainApplication.getGlobalConfig().getUploadSignCommentType() == 1 && !TextUtils.isEmpty(url)) {
                    File file = AiOrderFileManager.getInstance().addFileInAiOrderFileDir(SharedPreferenceUtil.getInstance(activity).getUsr(), String.valueOf(order.getOrderRecordId()), fileName);
                    downPdf(file, url, fileName, fileType);
                } else {
                    showSign(url, fileName, fileType);
                }
            }

            @Override
            public void onFailure(long errorCode, String message) {
                closeLoadingDialog();
                // The first three failures show a simple retry alert and raise reTryNum, from 0 to
                // 3. From the fourth on, a dialog offers retry, which restarts the count, or
                // moving to the next step.
                if (reTryNum < 3) {
                    reTryNum++;
                    activity.showAlertDialog("签字文件获取失败，请点击重试", "重试", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            downloadCaPicture();
                        }
                    });
                } else {
                    showConfirmDialog("温馨提示", "签字文件获取失败", "重试", "下一步", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            downloadCaPicture();
                            reTryNum = 0;
                        }
                    }, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            // Next step ends the current phase under its own identity, which
                            // leaves the SIGN_SHOW phase with the result 2 preset in
                            // dispatchLittlePhaseEvent.
                            executeNextStep(currentLittlePhase.getIdentityNum());
                        }
                    });
                }
            }

            @Override
            public void onLoginTimeout() {
                // On login timeout only the loading dialog closes. No retry or next step is
                // offered.
                closeLoadingDialog();
            }
        }).getSignatureFile(orderRecordId, order.getOrderId(), currentLittlePhase.getProductCode(), currentLittlePhase.getLittlePhaseFileType());
    }

    /**
     * 下载签字PDF文件
     */
    private void downPdf(final File pdfFile, final String url, final String fileName, final int fileType) {
        // After the download, the local PDF path is handed to the sign-confirm view and a message
        // tells the other side that the PDF is ready. A failure offers retry or next step with no
        // limit on retries.
        StFileDownloadHelper.config(activity).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                closeLoadingDialog();
                setSignConfirmPdfUrl(pdfFile.getAbsolutePath(), "");
                showSign(url, fileName, fileType);
                String msg = MsgFactory.createSignPdfDownload(getCurrentLittlePhaseIdentityNum(), getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1);
                addMsgQueue(msg);
            }

            @Override
            public void onFailure(long errorCode, String message) {
                closeLoadingDialog();
                showConfirmDialog("温馨提示", "签字文件获取失败", "重试", "下一步", new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        downPdf(pdfFile, url, fileName, fileType);
                    }
                }, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        executeNextStep(currentLittlePhase.getIdentityNum());
                    }
                });
            }
        }).download(pdfFile.getAbsolutePath(), url);
    }

    /**
     * A local participant gets an active board. A remote one gets a read-only board plus a
     * start-phase message so that side can begin. With an empty URL no board is shown.
     */
    private void showSign(String url, String fileName, int fileType) {
        if (isRoleInLocal(getCurrentLittlePhaseUserRole())) {
            if (!TextUtils.isEmpty(url)) {
                showCaFileInBoardContainer(fileName, fileType, true);
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                showCaFileInBoardContainer(fileName, fileType, false);
            }
            addMsgQueue(MsgFactory.createMsgStartPhase(getCurrentLittlePhaseIdentityNum(), getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1));
        }
    }

    /**
     * The board shows the file with sign controls. enable decides both whether it can be used and
     * whether the read-note view appears. A show-confirm message follows.
     */
    private void showCaFileInBoardContainer(String fileName, int fileType, boolean enable) {
        viewSwitchManager.showFileShowFragment();
        fileShowRecognitionBoxWhenRejected();
        setBoardContainerVisibility(View.VISIBLE);
        setBoardContainerSignShowOperation(true);
        setBoardContainerEnable(enable);
        addBoardContainerPdfImageFiles(fileType, fileName);
        setBoardContainerIfShowReadNoteView(enable);
        addMsgQueue(MsgFactory.createMsgShowConfirm(getCurrentLittlePhaseIdentityNum(), getCurrentBigPhaseSequence() + 1, getCurrentLittlePhaseSequence() + 1));
    }

    /**
     * 保存邀请二维码图片到相册
     */
    public void downLoadWeChatImage() {
        // The flag blocks concurrent saves until a download callback clears it.
        if (downLoadWechatImage) {
            return;
        }
        downLoadWechatImage = true;
        File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
        File imageDir = new File(picturesDir, "Northwind");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        } else {
            // Old files are listed before the folder is emptied, so each can be rescanned
            // afterwards and the gallery drops it.
            File[] oldFiles = imageDir.listFiles();
            StFileUtil.deleteDir(imageDir, false);
            //刷新相册中已删除的图片
            if (oldFiles != null && oldFiles.length > 0) {
                for (File oldFile : oldFiles) {
                    StFileUtil.scanMediaFile(getContext(), oldFile);
                }
            }
        }
        // The elapsed-realtime suffix gives each save a new file name.
        String fileName = "北风场景智能面签_" + SystemClock.elapsedRealtime() + ".jpg";
        File imageFile = new File(imageDir, fileName);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        saveWechat(imageFile);
    }

    private void saveWechat(final File imageFile) {
        StFileDownloadHelper.config(getContext()).addListener(new IStFileDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onSuccess() {
                // On success the saved file is scanned so it shows in the gallery. The flag is
                // cleared on both success and failure.
                StToastUtil.showShort(getContext(), "邀请二维码图片保存相册成功，请进入相册分享");
                StFileUtil.scanMediaFile(getContext(), imageFile);
                downLoadWechatImage = false;
            }

            @Override
            public void onFailure(long errorCode, String message) {
                StToastUtil.showShort(getContext(), "二维码保存失败，请检查网络和存储卡权限！");
                downLoadWechatImage = false;
            }
        }).download(imageFile.getAbsolutePath(), remoteRoomInfo.getWeChatUrl());
    }

    /**
     * Logs a sent message to both the console log and the async log, tagged with the room's user
     * id.
     */
    public void AsyncLoggerMsg(String msg) {
        CLog.e("A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + msg);
        AsyncLogger.Logging("", "A端:" + remoteRoomInfo.getUserId() + " 发送消息：" + msg);
    }

    /**
     * Fills a signature DTO from the current phase, the order and the room. Temporary signature
     * and comment images go in the order root directory, named by identity number; for example, 7
     * gives "7remoteSignatureTemporaryBitmap.png". requireNonNull throws if either file cannot be
     * created.
     */
    public SignatureAndCommentDTO buildDto() {
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO();
        SignatureAndCommentDTO chain = dto.setFaceHash("").setLocal(false)
                .setFullName(getCurrentLittlePhaseUserFullName()).setIdCardNum(getCurrentLittlePhaseIdCardNumber())
                .setOriginFileName(getCurrentLittlePhaseOriginFileName())
                .setRelativeFileName(getCurrentLittlePhaseRemoteFileName())
                .setIdCardType(getCurrentLittlePhaseIdCardType()).setPolicyNumber(order.getPolicyNo())
                .setIdentifyNumber(getCurrentLittlePhaseIdentityNum()).setOrderRecordId(orderRecordId)
                .setSignatureObject(getCurrentLittlePhaseRemoteSignatureObject())
                .setSignaturePrompt(getCurrentLittlePhaseRemoteSignaturePrompt())
                .setSignatureRiskPrompt(getCurrentLittlePhaseRemoteSignatureRiskPrompt())
                .setSignatureType(getCurrentLittlePhaseRemoteSignatureType())
                .setUserRole(getCurrentLittlePhaseUserRole()).setIpNumber(getCurrentLittlePhaseRemoteIpNo())
                .setSystemSource(order.getSystemSource()).setCustomerName(order.getCustomerName())
                .setSignOcrType(getCurrentLittlePhaseSignOrcType());
        File signatureFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(currentUser, String.valueOf(orderRecordId), getCurrentLittlePhaseIdentityNum() + "remoteSignatureTemporaryBitmap.png");
        chain = chain.setSignatureTemporaryFilePath(Objects.requireNonNull(signatureFile).getAbsolutePath());
        File commentFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(currentUser, String.valueOf(orderRecordId), getCurrentLittlePhaseIdentityNum() + "remoteCommentTemporaryBitmap.png");
        chain.setCommentTemporaryFilePath(Objects.requireNonNull(commentFile).getAbsolutePath()).setRemoteRoomInfo(remoteRoomInfo.getTempInfo())
                .setSignNum(getSignPhaseNum());
        return dto;
    }

    public SignatureAndCommentDTO buildDto(GetSignPositionBean bean) {
        SignatureAndCommentDTO dto = buildDto();
        // Without a position bean, the business id falls back to the policy number, the channel to
        // the literal string "null" and the encryption mode to "RSA".
        dto.setBusinessId(bean == null ? order.getPolicyNo() : bean.getBusinessId())
                .setChannel(bean == null ? "null" : bean.getChannel())
                .setEncryptionMode(bean == null ? "RSA" : bean.getEncryptionMode());
        return dto;
    }

    public void showSignatureOrComment(GetSignPositionBean bean, String destinationUrl) {
        int signatureThirdPartType = MainApplication.getGlobalConfig().getSignatureThirdPartType();
        int commentThirdPartType = MainApplication.getGlobalConfig().getCommentThirdPartType();
        // The dispatcher is built once, with the third-party types read at that first call.
        // release() clears it, so the next call builds a new one.
        if (signatureAndCommentInitializationDispatcher == null) {
            signatureAndCommentInitializationDispatcher = new SignatureAndCommentInitializationDispatcher(activity, signatureThirdPartType, commentThirdPartType);
        }
        SignatureAndCommentDTO dto = buildDto(bean);
        if (destinationUrl != null) {
            dto.setDestinationUrl(destinationUrl);
        }
        if (bean != null) {
            dto.setGetSignPositionBean(bean);
        }
        // Signature type 1 asks for a signature. Any other type runs the copy flow.
        if (getCurrentLittlePhaseRemoteSignatureType() == 1) {
            signatureAndCommentInitializationDispatcher.sign(dto);
        } else {
            signatureAndCommentInitializationDispatcher.copy(dto);
        }
    }

    public void showSignatureOrCommentVersion2(GetSignPositionBeanVersion2 version, String destinationUrl) {
        int signatureThirdPartType = MainApplication.getGlobalConfig().getSignatureThirdPartType();
        int commentThirdPartType = MainApplication.getGlobalConfig().getCommentThirdPartType();
        if (signatureAndCommentInitializationDispatcher == null) {
            signatureAndCommentInitializationDispatcher = new SignatureAndCommentInitializationDispatcher(activity, signatureThirdPartType, commentThirdPartType);
        }
        // Builds the DTO inline rather than through buildDto. It sets business id, channel and
        // encryption mode from the version-2 bean, and leaves out customer name, sign OCR type,
        // room info and sign number.
        SignatureAndCommentDTO dto = new SignatureAndCommentDTO();
        SignatureAndCommentDTO chain = dto.setFaceHash("").setLocal(false)
                .setFullName(getCurrentLittlePhaseUserFullName()).setIdCardNum(getCurrentLittlePhaseIdCardNumber())
                .setOriginFileName(getCurrentLittlePhaseOriginFileName())
                .setRelativeFileName(getCurrentLittlePhaseRemoteFileName())
                .setIdCardType(getCurrentLittlePhaseIdCardType()).setPolicyNumber(order.getPolicyNo())
                .setIdentifyNumber(getCurrentLittlePhaseIdentityNum()).setOrderRecordId(orderRecordId)
                .setSignatureObject(getCurrentLittlePhaseRemoteSignatureObject())
                .setSignaturePrompt(getCurrentLittlePhaseRemoteSignaturePrompt())
                .setSignatureRiskPrompt(getCurrentLittlePhaseRemoteSignatureRiskPrompt())
                .setSignatureType(getCurrentLittlePhaseRemoteSignatureType())
                .setUserRole(getCurrentLittlePhaseUserRole()).setIpNumber(getCurrentLittlePhaseRemoteIpNo())
                .setBusinessId(version == null ? order.getPolicyNo() : version.getBusinessId())
                .setChannel(version == null ? "null" : version.getChannel()).setSystemSource(order.getSystemSource())
                .setEncryptionMode(version == null ? "RSA" : version.getEncryptionMode());
        File signatureFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(currentUser, String.valueOf(orderRecordId), getCurrentLittlePhaseIdentityNum() + "remoteSignatureTemporaryBitmap.png");
        chain = chain.setSignatureTemporaryFilePath(Objects.requireNonNull(signatureFile).getAbsolutePath());
        File commentFile = AiOrderFileManager.getInstance().addFileInOrderRootDir(currentUser, String.valueOf(orderRecordId), getCurrentLittlePhaseIdentityNum() + "remoteCommentTemporaryBitmap.png");
        chain.setCommentTemporaryFilePath(Objects.requireNonNull(commentFile).getAbsolutePath());
        if (destinationUrl != null) {
            dto.setDestinationUrl(destinationUrl);
        }
        if (version != null) {
            dto.setGetSignPositionBeanVersion2(version);
        }
        if (getCurrentLittlePhaseRemoteSignatureType() == 1) {
            signatureAndCommentInitializationDispatcher.sign(dto);
        } else {
            signatureAndCommentInitializationDispatcher.copy(dto);
        }
    }

    /**
     * Drops the signature dispatcher, then releases each helper manager. Calls made after this
     * still reach the released managers.
     */
    public void release() {
        signatureAndCommentInitializationDispatcher = null;
        mnnManager.release();
        messageManager.release();
        timeManager.release();
        viewSwitchManager.release();
        asrManager.release();
    }

    @Override
    public void setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        activity.setTvDoubleFaceDetectionResultCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    @Override
    public void clearMsgMap() {
        activity.clearMsgMap();
    }

    @Override
    public void showCaBoard() {
        activity.showCaBoard();
    }

    public void keepAgentAlive() {
        activity.keepAgentAlive();
    }

    public String getCurrentLittlePhaseRemoteFileName() {
        return currentLittlePhase.getRemoteFileName();
    }

    public String getCurrentLittlePhaseRemoteIpNo() {
        return currentLittlePhase.getIpNo();
    }

    public String getCurrentLittlePhaseOriginFileName() {
        return currentLittlePhase.getRemoteOriginalFileName();
    }

    public String getCurrentLittlePhasePdfFileName() {
        return currentLittlePhase.getPdfFileName();
    }

    public RemoteFileInfo getCurrentLittlePhaseRemoteFileInfo() {
        return currentLittlePhase.getRemoteFileInfo();
    }

    public String getCurrentLittlePhaseRemoteSignaturePrompt() {
        return currentLittlePhase.getRemoteSignaturePrompt();
    }

    public int getCurrentLittlePhaseRemoteSignatureType() {
        return currentLittlePhase.getRemoteSignatureType();
    }

    public int getCurrentLittlePhaseRemoteSignatureObject() {
        return currentLittlePhase.getRemoteSignatureObject();
    }

    public RemoteCAInfo getCurrentLittlePhaseRemoteCAInfo() {
        return currentLittlePhase.getRemoteCAInfo();
    }

    public int getCurrentLittlePhaseRemoteVerificationMethod() {
        return currentLittlePhase.getRemoteVerificationMethod();
    }

    public int getCurrentLittlePhaseRemoteSignatureMethod() {
        return currentLittlePhase.getRemoteSignatureMethod();
    }

    public String getCurrentLittlePhaseRemoteSignatureRiskPrompt() {
        return currentLittlePhase.getRemoteSignatureRiskPrompt();
    }

    public RemoteFileInfo getCurrentLittlePhaseRemoteCAFileInfo() {
        return currentLittlePhase.getRemoteLittlePhaseFileInfo();
    }

    public boolean isIdCardFrontPop() {
        return currentLittlePhase.isIdCartFrontBackPop();
    }

    public int isCurrentLittlePhasePassedByMachine() {
        return currentLittlePhase.isPassedByMachine();
    }

    /**
     * @return 签字验证
     */
    public int getCurrentLittlePhaseSignOrcType() {
        return currentLittlePhase.getSignOcrType();
    }

    @Override
    public void showArsNegative(int reason, String errorMsg, int negativeTimes) {
        activity.showArsNegative(reason, errorMsg, negativeTimes);
    }

    //保存当前环节的识别结果
    @Override
    public void saveDoubleFaceDetectionResult(int back, boolean isTrue) {
        activity.saveDoubleFaceDetectionResult(back, isTrue);
    }

    //保存当前环节的识别结果
    public void saveDoubleFaceDetectionResult(boolean isTrue) {
        // Stamps the result with the current video-record time.
        saveDoubleFaceDetectionResult(timeManager.getCurrentVideoRecordTime(), isTrue);
    }

    @Override
    public FileNameCache getFileNameCache() {
        return activity.getFileNameCache();
    }

    @Override
    public void showAndEnableSignButton() {
        activity.showAndEnableSignButton();
    }

    @Override
    public void showDialogWhenGestureDownOrExit() {
        activity.showDialogWhenGestureDownOrExit();
    }

    @Override
    public boolean showPdfFile() {
        return activity.showPdfFile();
    }

    @Override
    public boolean showSignByPdfFile() {
        return activity.showSignByPdfFile();
    }

    @Override
    public void updateUsersStatus() {
        activity.updateUsersStatus();
    }

    public void reStartAsrService(int pushIdentityNum) {
        // Restarts ASR with the current phase's expected answers, without the hint, timestamp or
        // replay handling of showAsrAnswer.
        asrManager.startAsrService(getCurrentLittlePhaseAnswer(), pushIdentityNum);
    }

    public Activity getContext() {
        // The activity serves as the Context for every helper configured in this class.
        return activity;
    }

    public Resources getResources() {
        return activity.getResources();
    }

    public boolean isFinishing() {
        return activity.isFinishing();
    }

    public long getOrderRecordId() {
        return orderRecordId;
    }

}
