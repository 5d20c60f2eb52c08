package com.galravo.module_recording.module_videoRecordLocal;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.cv.classifier.ClassifierBox;
import com.galravo.cv.util.BitmapUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_base.listener.SimpleViewAttachListener;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.torlaRio.helper.KTVHelper;
import com.galravo.module_recording.torlaRio.ktv.audio.KTVAudioPlayer;
import com.galravo.module_recording.torlaRio.util.FileNameCache;

import java.io.File;
import java.util.Map;

/**
 * Base for local AI order recording screens. It plays the prompt audio of the current little
 * phase, drives the karaoke text, and reacts to classifier results for that phase.
 */
public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {
    public Bitmap mBitmap;
    protected boolean firstRecord;
    protected Order order;
    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected final KTVAudioPlayer ktvAudioPlayer = new KTVAudioPlayer();
    protected FileNameCache fileNameCache = new FileNameCache();
    Button btnAskReplay;
    private Button btnNextStep;
    private TextView tvFacesInSameFrameDetectionResult;
    private TextView tvAskLittlePhaseHint;
    private TextView tvAskLittlePhaseTtsContent;
    private NestedScrollView svAskLittlePhaseTtsContent;
    private TextView tvRecordEnd;
    private int curVideoRecordingTime;
    /**
     * Replays used so far, compared with phaseReplayTimes().
     */
    private int mAskRePlayTimes = 0;
    private float ktvTransferedY;
    /**
     * Set back to true whenever a result ends without handing off to the success toast or a
     * 3-second handler.
     */
    private boolean classifyCompleted = true;
    private boolean isGettingFace = false;
    private float actionDownY = 0.0F;
    private float hasTransferedY = 0.0F;


    /**
     * Moves the TTS text by translationY and keeps it between ktvTransferedY and 0. Each move
     * applies the finger delta since the last anchor, then re-anchors, so moves add up step by
     * step. Example: limit -300, current -100, finger up 250 px gives -350, which is clamped to
     * -300 without re-anchoring. Dragging to 0 or above resets to 0 and clears the scroll view's
     * touch listener. The method always returns true, so the scroll view never handles these
     * events itself.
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
     * When the AI files contain a PDF, file-show recognition stays off and only double-face
     * detection runs.
     */
    private void openFileRecognize() {
        if (isPdfFileInAiFiles()) {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
        } else {
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
        }
    }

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

                // Offline verification method 1 crops to the detected face boxes; any other value
                // passes the whole frame.
                if (littlePhase.getOfflineVerificationMethod() == 1) {
                    cropBitmap = getCroppedBitmap(mBitmap, classifierBoxHashMap);
                } else {
                    cropBitmap = mBitmap;
                }
                if (null != cropBitmap) {
                    CLog.e("正确截取到人脸");
                    if (isGettingFace) {
                        // Cleared before prepareFacePair so only one frame is used per face
                        // capture.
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

        // A frame counts as same-frame when the head count reaches the order's camera count, never
        // less than one. With getSameCameraCount() of 0 or 1, one head is enough. With 3, three
        // heads are needed.
        classifier.setDoubleFaceInScreen(classifier.getHeadNumInScreen() >= Math.max(order.getSameCameraCount(), 1));
        String headNumInfo = classifier.isDoubleFaceInScreen() ? "同框中" : "未同框";
        // Offline and with custom input information type 7, the head count is appended, e.g.
        // "同框中（2）".
        if (!EnvironmentHelper.isOnline() && MainApplication.getGlobalConfig().getCustomInputInformationType() == 7) {
            headNumInfo += "（" + classifier.getHeadNumInScreen() + "）";
        }
        tvFacesInSameFrameDetectionResult.setText(headNumInfo);
        tvFacesInSameFrameDetectionResult.setTextColor(getResources().getColor(classifier.isDoubleFaceInScreen() ? R.color.color_spring_green : R.color.text_color_d9));
        tvFacesInSameFrameDetectionResult.setCompoundDrawablesWithIntrinsicBounds(classifier.isDoubleFaceInScreen() ? R.drawable.ic_faces_in_same_frame_detection_passed : R.drawable.ic_faces_in_same_frame_detection_failed, 0, 0, 0);
        saveDoubleFaceDetectionResult(classifier.getStartTime(), classifier.isDoubleFaceInScreen());

        // Results carry the identity of the little phase that was current when the frame was
        // taken. A result from an earlier phase stops here. The same-frame text and the saved
        // detection result above have already been handled for it by this point. classifyCompleted
        // is set back to true before returning.
        if (littlePhase.getIdentityNum() != classifier.getUniqueIdentifier()) {
            classifyCompleted = true;
            CLog.e("已进入下个环节，不处理上个环节的结果");
            return;
        }

        // Every image saved below comes from this horizontally mirrored frame.
        mBitmap = BitmapUtil.turnBitmapByHorizontalMirror(classifier.getBitmap());
        dealFailureRecognizePhoto(classifier.getClassifierEntityMap(), mBitmap);

        // Next step is disabled so it can't be pressed while the toast shows. classifyCompleted is
        // reset and the step advances only when the toast view detaches.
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
            // The plain ID card front uses ID card naming. The popup variant uses electronic
            // license naming keyed by big and little phase sequence.
            if (LittlePhase.ID_TYPE.ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                idCardFrontImageName = fileNameCache.putIdCardFrontPhotoNameInList(littlePhase.getIdCardNum(), littlePhase.getUserRole(), littlePhase.getExecuteTimes());
            } else {
                idCardFrontImageName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
            }
            // If this name is already listed for the phase, the image is not saved again. The name
            // is still requested from fileNameCache on every detection.
            boolean needSaveImage = !littlePhase.getLittlePhaseImageNameArray().contains(idCardFrontImageName);
            // The crop of the detection box is preferred. The full mirrored frame is used when
            // there is no box or cropping returns null.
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
                // License back always uses agent license naming, with no electronic license
                // alternative.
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
                // H5 popup files and regular file-show phases use different naming schemes.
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
            classifyCompleted = true;
        }
    }

    /**
     * Only 1 shows the end text; any other value hides it. showNormalEnd() runs either way.
     */
    private void parseShowRecordEnd(int showRecordEnd) {
        tvRecordEnd.setVisibility(showRecordEnd == 1 ? View.VISIBLE : View.GONE);

        showNormalEnd();
    }

    ////////////////////////////////////// 从本地读取mp3 播放 ////////////////////////////////////

    private void playNativeSoundInAskLittlePhase(final int indexAskLittle, final int indexTts, final KTVHelper ktvHelper, boolean needStartAsr) {
        // Prompt audio is stored as numbered files "<mp3Name>_<index>", and each completion
        // recurses with the next index. The first missing or empty file ends the sequence, so an
        // empty segment stops playback even if later ones exist.
        final String ttsName = littlePhase.getLittlePhaseMp3Name();
        String curPath = AiOrderFileManager.getInstance().getMp3FilePath(
                audioCacheIndex,
                String.valueOf(order.getOrderRecordId()), ttsName + "_" + indexTts);
        final String answer = littlePhase.getLittlePhaseAnswer();
        // Answers are "/"-separated, e.g. "A/B" gives answers[0] = "A" and answers[1] = "B". The
        // hint text is only set when there are at least two.
        final String[] answers = answer.split("/");
        if (null != curPath && StFileUtil.getInstance().getFileSize(new File(curPath)) > 0) {
            final String nextPath = AiOrderFileManager.getInstance().getMp3FilePath(
                    audioCacheIndex,
                    String.valueOf(order.getOrderRecordId()), ttsName + "_" + (indexTts + 1));
            if (null == nextPath || StFileUtil.getInstance().getFileSize(new File(nextPath)) <= 0) {
                // Last segment. The countdown is its duration in whole seconds minus one, e.g.
                // 5400 ms gives 5400/1000-1 = 4. A segment shorter than 1000 ms gives -1. The
                // countdown starts before playback does.
                startAskLittlePhaseCountDown(indexAskLittle, ktvAudioPlayer.getMp3Duration(curPath) / 1000 - 1, indexTts + 1, ktvHelper);
                ktvAudioPlayer.play(curPath, new KTVAudioPlayer.OnStateChangedListener() {
                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public void onPrepare(int totalDuration) {
                        // While this segment plays, ConfigDataHelper.ktv() decides whether scroll
                        // view touches are consumed. The drag anchors are reset so a later manual
                        // drag starts from zero.
                        svAskLittlePhaseTtsContent.setOnTouchListener((view, event) -> ConfigDataHelper.getInstance().ktv());
                        actionDownY = 0;
                        hasTransferedY = 0;
                        startKtv(ktvHelper);
                    }

                    @Override
                    public void onCompletion() {
                        // The offset the karaoke scroll reached becomes the furthest offset
                        // allowed in onNestedScrollViewTouch.
                        ktvTransferedY = tvAskLittlePhaseTtsContent.getTranslationY();
                        setNestedScrollViewTouchEvent(svAskLittlePhaseTtsContent, tvAskLittlePhaseTtsContent);
                        // No next segment existed when checked, so the recursive call runs the
                        // end-of-audio branch (hint, replay or next step). Only after that is ASR
                        // started and the TTS end and finish times recorded.
                        playNativeSoundInAskLittlePhase(indexAskLittle, indexTts + 1, ktvHelper, true);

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
            tvAskLittlePhaseHint.setVisibility(View.VISIBLE);
            final String userRoleStr = littlePhase.getUserRoleStr();
            final String prefix = TextUtils.isEmpty(userRoleStr) ? "" : "请" + userRoleStr + "回答，";

            if (answers.length > 1) {
                String tips = prefix + "如您同意请大声回复<font><big>“" + answers[0] + "”</big></font>，不同意请回复<font><big>“" + answers[1] + "”</big></font>";
                tvAskLittlePhaseHint.setText(Html.fromHtml(tips));
            }
            // Once the question audio has ended, only double-face detection stays active.
            MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION);
            // Replay is offered while the configured count is positive and not used up. With
            // phaseReplayTimes() of 2, the replay button appears after the first play and after
            // the first replay; after the second replay the next step button shows. Returning here
            // skips ktvHelper.destroy().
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
     * Plays the card-show prompt segment by segment. Only after the last segment are the requested
     * classifier type, the next step button and the TTS finish time set.
     */
    private void playNativeSoundInCardShowLittlePhase(final int index, final ClassifierType classifierType) {
        final String ttsName = littlePhase.getLittlePhaseMp3Name();
        String curPath = AiOrderFileManager.getInstance().getMp3FilePath(
                audioCacheIndex,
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
     * Same sequence as the card-show prompt, but only double-face detection is enabled afterwards.
     */
    private void playNativeSoundInCommonLittlePhase(final int index) {
        final String ttsName = littlePhase.getLittlePhaseMp3Name();
        String curPath = AiOrderFileManager.getInstance().getMp3FilePath(
                audioCacheIndex,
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
    }

}
