package com.galravo.module_recording.module_videoRecordLocal;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import com.galravo.app.R;
import com.galravo.base.log.CLog;
import com.galravo.base.util.ViewUtil;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.StFileDownloadHelper;
import com.galravo.module_base.listener.IStFileDownloadListener;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierEntity;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.util.h5preload.H5PreLoadManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.torlaRio.helper.KTVHelper;
import com.galravo.module_recording.torlaRio.ktv.bean.SentenceBean;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.core.SignCommentBaseControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
  /**
   * 当前大阶段信息
   */
  protected BigPhase bigPhase;
  /**
   * 当前小阶段信息
   */
  protected LittlePhase littlePhase;
  /**
   * 订单
   */
  protected Order order;
  /**
   * 录制时间（当前第几秒）
   */
  private int curVideoRecordingTime;
  /**
   * 签名入口
   */
  private SignCommentBaseControl signCommentControl;
  private H5PreLoadManager mH5PreLoadManager;
  private ConstraintLayout clArtificialReadLittlePhase;
  private ConstraintLayout clAskLittlePhase;
  private ConstraintLayout clCommonLittlePhase;
  private ConstraintLayout clFacePairLittlePhase;
  private ConstraintLayout clFileShowLittlePhase;
  private ConstraintLayout clStateLittlePhase;
  private Group fileShowLittlePhaseGroup;
  private ImageView ivFacePairHeadBox;
  private NestedScrollView svArtificialReadLittlePhaseTtsContent;
  private NestedScrollView svAskLittlePhaseTtsContent;
  private NestedScrollView svStateLittlePhaseTtsContent;
  private TextView tvArtificialReadLittlePhaseTitle;
  private TextView tvArtificialReadLittlePhaseTtsContent;
  private TextView tvAskLittlePhaseHint;
  private TextView tvAskLittlePhaseTitle;
  private TextView tvAskLittlePhaseTtsContent;
  private TextView tvCommonLittlePhaseTtsContent;
  private TextView tvFacePairLittlePhaseTtsContent;
  TextView tvFacePairTip;
  private TextView tvFileShowLittlePhaseTtsContent;
  private TextView tvStateLittlePhaseTitle;
  private TextView tvStateLittlePhaseTtsContent;
  protected final CameraViewManager cameraViewManager = new CameraViewManager();
  private final KTVHelper ktvHelper = new KTVHelper();
  /**
   * Starts true so the first frame can be classified.
   */
  private boolean classifyCompleted = true;
  protected FileNameCache fileNameCache = new FileNameCache();
  /**询问类回复重播次数*/
  private int mAskRePlayTimes = 0;
  /**
   * Only 0 lets doNextStepLogicCheck advance the step.
   */
  private int clickTime =0;
  int cardShowTimes = 0;
  /**
   * Set once the float-view service is bound, so later H5 phases do not bind it again.
   */
  protected boolean floatViewBound = false;

  /**
   * Only the first classifier result found is examined, in this order: ID card front, ID card
   * back, license front, license back, file show. A failure photo is saved only when that result
   * fails the type or clarity check. If none of these keys is present, nothing is saved.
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
   * Counts passed recognitions for the current card step. Three entries pass the step.
   */
  private final List<Boolean> recognitionResultList = new ArrayList<>();

  /**
   * @param index  下一步的索引
   * @param bitmap 识别成功，保存图片
   * @param path   保存路径
   */
  private void dealIdCardFrontWith3SecondEvent(int index, Bitmap bitmap, String path) {
    // Unlike dealWith3SecondEvent, this path never clears the list on a failed frame, so any three
    // calls pass the step, whether or not they come in a row.
    recognitionResultList.add(true);
    if (3 == recognitionResultList.size()) {
      saveCurrentStepPassedBitmap(bitmap, path);
      hideAndDisAbleButtonOfNextStep();
      // The success time is the recording second of the third pass, not the moment the toast
      // disappears.
      littlePhase.setAiRecognizeSuccessTime(curVideoRecordingTime);

      showClassifySuccessToast("识别通过", new SimpleViewAttachListener() {
        @Override
        public void onViewDetachedFromWindow(View v) {
          // Result code, machine flag and the move to the next step are applied only after the
          // toast detaches, so the user sees it before the phase changes.
          classifyCompleted = true;
          CLog.e("证件识别成功 toast消失");
          littlePhase.setLittlePhaseResultCode(1);
          littlePhase.setPassedByMachine(0);
          initClassifierType();
          executeNextStep(index);
        }
      });
      // The list is cleared as soon as the toast is shown, not when it goes away, so the next
      // count starts from zero.
      recognitionResultList.clear();
    } else {
      // Below three passes, classifyCompleted is set back to true so the next frame can be
      // classified. On the third pass only the toast's detach callback sets it back.
      classifyCompleted = true;
    }
  }

  /**
   * Consecutive-pass counter: a false status clears the list, so three passes in a row are needed.
   * For the sequence true, true, false, true the size goes 1, 2, 0, 1 and the step does not pass.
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
            // Repeated here because the toast may appear after the earlier call; this keeps the
            // next-step button hidden while it is on screen.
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

  private void dispatchLittlePhaseEvent(int index) {
    // Passed to ViewUtil.showHide for the same-frame detection label at the end. Only the
    // pop-card, sign-show and H5 branches change it.
    boolean isFacesInSameFrameDetectionResultGone = true;
    if (LittlePhase.PHASE_TYPE.ASK.getValue() == littlePhase.getLittlePhaseType()) {
      mAskRePlayTimes = 0;
      clAskLittlePhase.setVisibility(View.VISIBLE);
      tvAskLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());

      // Both the scroll view and the text view are reset, so a new phase does not open at the
      // scroll position of the previous one.
      svAskLittlePhaseTtsContent.scrollTo(0, 0);
      tvAskLittlePhaseTtsContent.scrollTo(0, 0);
      setKtvTextColor(tvAskLittlePhaseTtsContent);
      tvAskLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      tvAskLittlePhaseHint.setVisibility(View.INVISIBLE);
      /*显示语音回答提示*/
      String answer = littlePhase.getLittlePhaseAnswer();
      // The answer must hold at least two parts separated by "/". Part 0 is shown as the agree
      // reply and part 1 as the disagree reply; fewer parts throws at the hint below. For "A/B"
      // the hint asks for "A" to agree and "B" to disagree.
      String[] answerList = answer.split("/");

      String userRole = littlePhase.getUserRoleStr();
      String tipAnswer = "";
      if(!TextUtils.isEmpty(userRole)){
        tipAnswer = "请"+userRole+"回答，";
      }
      tvAskLittlePhaseHint.setText(Html.fromHtml(tipAnswer+"如您同意请大声回复<font><big>“"
              + answerList[0] + "”</big></font>，不同意请回复<font><big>“" + answerList[1] + "”</big></font>"));

      /*字幕*/
      SentenceBean sentenceBean = getSentenceBeanFromFile();

      // Ties the subtitle highlighting to this text view and the phase's TTS text; it is handed to
      // the ask playback below.
      ktvHelper.initData(tvAskLittlePhaseTtsContent, sentenceBean, littlePhase.getLittlePhaseTtsContent());
      /*从当前声音开始时录制时间*/
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      // Phase timings are stamped with the recording second at which this sound starts.
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*播放声音*/
      playNativeSoundInAskLittlePhase(index, 0, ktvHelper, true);
    } else if (LittlePhase.PHASE_TYPE.STATE.getValue() == littlePhase.getLittlePhaseType()) {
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

      // When the file is a PDF among the AI files, recording-flow handling finishes and the phase
      // is marked passed (result 1, passedByMachine 0) before any sound plays.
      if (isPdfFileInAiFiles()) {
        onRecordingStateChanged(true);
        finishRecordingFlow();
        fileShowLittlePhaseGroup.setVisibility(View.GONE);
        littlePhase.setLittlePhaseResultCode(1);
        littlePhase.setPassedByMachine(0);

      } else {
        // Show is followed directly by hide.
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
      resetLicenseStatus();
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
        turnCardShowRecognitionBoxToVertical();
        String pictureUrl = littlePhase.getSalesLicenseUrl();
        credentialsPop(pictureUrl, ClassifierType.LICENSE_FRONT, bitmap -> saveElectronicBitmap(bitmap));
        // The detection label stays gone when there is no picture URL to pop.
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
      clFacePairLittlePhase.setVisibility(View.VISIBLE);
      ivFacePairHeadBox.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_face_recognition_box));
      tvFacePairLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      /*从当前声音开始时录制时间*/
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      // Tip shown during face pairing.
      tvFacePairTip.setText("请确保您的人脸在框中");
      /*播放声音*/
      playNativeSoundInFacePairLittlePhase(0);
    } else if (LittlePhase.PHASE_TYPE.READ.getValue() == littlePhase.getLittlePhaseType()) {
      /*从当前声音开始时录制时间*/
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      /*陈述标题*/
      clArtificialReadLittlePhase.setVisibility(View.VISIBLE);
      tvArtificialReadLittlePhaseTitle.setText(littlePhase.getLittlePhaseTitle());
      svArtificialReadLittlePhaseTtsContent.scrollTo(0, 0);
      tvArtificialReadLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
      /*启动五秒*/
      start5sCountdown();
    } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
      setCurrentBigPhaseBeginTime(curVideoRecordingTime);
      littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
      // Method 1 runs the pre-drawn signature flow and continues in onPreSignResult. Any other
      // value opens the signature and comment view.
      if (littlePhase.getOfflineSignatureMethod() == 1) {  //签名预绘制流程
        signCommentControl.preSign(order, littlePhase, signatureResponse ->
            onPreSignResult(signatureResponse));
      } else {  //需要签名
        showSignatureAndComment();
      }
    } else if (LittlePhase.PHASE_TYPE.SIGN_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
        // With sign config 1 the method returns early, so the detection label's visibility is not
        // updated on this path.
        if (MainApplication.getGlobalConfig().getGetSignConfigInterface() == 1) {
          // Restarts the card-show counter for this sign-show phase.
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
      // Used only when the H5 page for this phase's identity number can be shown. Otherwise
      // playback gets true and the phase falls back to the file-show logic.
      if (mH5PreLoadManager.show(littlePhase.getIdentityNum())) {
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        playNativeSoundInH5FilePopLittlePhase(0, false);

        // On the first H5 phase the camera is paused before the float-view service is bound. Later
        // phases send message 2 after a 500 ms delay instead.
        if (!floatViewBound) {
          cameraViewManager.onPause();
          bindFloatViewService();
          floatViewBound = true;
        } else {
          handler.sendEmptyMessageDelayed(2, 500);
        }
        // While the H5 page is shown, the detection label is made visible.
        isFacesInSameFrameDetectionResultGone = false;
      } else {
        setCurrentBigPhaseBeginTime(curVideoRecordingTime);
        littlePhase.setLittlePhaseTtsBeginTime(curVideoRecordingTime);
        playNativeSoundInH5FilePopLittlePhase(0, true);
        hideFloatAndH5Preload();
        showFileShowLogicWhenH5FilePopFailed();
      }
    }
    // Applied to every phase type that reaches here, with the default keeping the label gone.
    ViewUtil.showHide(isFacesInSameFrameDetectionResultGone, tvFacesInSameFrameDetectionResult);
  }

  /**
   * Synchronized so concurrent calls cannot both advance the step. The advance happens only while
   * clickTime is 0.
   */
  private synchronized void doNextStepLogicCheck() {
    if(clickTime==0){
      // A step advanced this way records 0 as its AI recognition success time, unlike the
      // recognition paths, which record the current second.
      littlePhase.setAiRecognizeSuccessTime(0);
      hideAndDisAbleButtonOfNextStep();
      executeNextStep(littlePhase.getIdentityNum());
    }
  }

  private TextView tvFacesInSameFrameDetectionResult;

  /**
   * 下载签名确认PDF，完成后展示签名文件
   */
  final void downPdf(boolean isSign, File pdfFile, String url) {
    // The loading dialog is closed on both success and failure. The sign-show view is built either
    // way; only success sets the PDF path and reports it as available.
    StFileDownloadHelper.config(this).addListener(new IStFileDownloadListener() {
      @Override
      public void onSuccess() {
        closeLoadingDialog();
        // The path is set before the file-show views are shown so showSignShow can find the
        // downloaded PDF.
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

}
