package com.galravo.module_recording.module_videoRecordLocal;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.StFileUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.activity.NorvaRenActivity;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_recording.module_remote.adapter.RecordQualityTestResultAdapter;
import com.galravo.module_recording.torlaRio.constant.FacesInSameFrameDetectionResult;
import com.galravo.module_recording.torlaRio.helper.SignatureGetFileHelper;
import com.galravo.module_recording.torlaRio.helper.SignatureGetListener;
import com.galravo.module_recording.torlaRio.util.CameraViewManager;
import com.galravo.module_recording.torlaRio.util.FileNameCache;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;
import com.galravo.module_signatureAndComment.core.SignCommentBaseControl;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 智能质检融合
 * 录制页面基类
 */
public abstract class BaseAiOrderRecordActivity extends NorvaRenActivity {

    protected BigPhase bigPhase;
    protected LittlePhase littlePhase;
    protected long bigPhaseBeginTime;
    protected Video video;
    protected Order order;

    private int curVideoRecordingTime;
    private boolean isReadToTakePicture;
    protected final CameraViewManager cameraViewManager = new CameraViewManager();
    public Bitmap mBitmap;
    private TextView tvClassifyHintAndResult;
    private TextView tvRecord;

    /**
     * Each single call is synchronized, but iterating over the list still needs to lock on the
     * list.
     */
    private final List<BigPhase> mBigPhaseList = Collections.synchronizedList(new ArrayList<BigPhase>());
    protected FileNameCache fileNameCache = new FileNameCache();

    private Button btnNextStep;
    /** 需要签字或签字口令或文件展示 */
    private ConstraintLayout clSignatureLittlePhase, clFileShowLittlePhase;
    /** 需要签字或签字口令或文件展示 */
    private TextView tvSignatureLittlePhaseTtsContent, tvFileShowLittlePhaseTtsContent;
    private ImageView iv_sign;
    /** 保存身份证号及对应的身份证正面图片数据 */
    private final HashMap<String, Bitmap> idCardBitmapMap = new HashMap<>();

    // 文件展示组合控件,用于显示或隐藏所有相关的控件
    private Group fileShowLittlePhaseGroup;

    /** 流程的质检结果 */
    private View v_black;
    private LinearLayout ll_quality_test_result;
    private TextView tv_quality_check_passed;
    private RecyclerView rcv_quality_test_root;
    private TextView tv_additional_recording;
    private ImageView iv_check_quality_test_report;
    /**
     * Counts how many times the failed-result list has been shown; it is compared with the
     * configured modify limit.
     */
    private int qualityTestTimes = 0;

    // 签字评语相关变量
    private SignCommentBaseControl signCommentControl;
    private SignatureAndCommentBroadcastReceiver signatureAndCommentBroadcastReceiver;
    protected final Map<String, List<SignConfirmData>> signConfirmDataMap = new HashMap<>();

    /**
     * Reset whenever the next-step button is shown, so counting starts again for each step.
     */
    private int clickTime = 0;

    // 同框人脸检测结果
    private final List<String> facesInSameFrameDetectionResultList = new ArrayList<>();

    /**
     * Set once the float view service is bound, so the camera is not paused and the service not
     * bound twice.
     */
    protected boolean floatViewBound = false;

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
        // The all-passed path never increments qualityTestTimes, so passing does not use up a
        // modify chance.
        if (isAllLittlePhasesPassed()) {   // 所有小阶段均为通过状态，认为质检通过
            showQualityCompleteView();

            // 质检通过后进入结束录制状态
            parseShowRecordEnd(0);
        } else {
            int modifyQualityReportTimes = ConfigDataHelper.getInstance().aiReportModifyTimes();
            // qualityTestTimes grows only when the failed-result list is shown. With a limit of 2,
            // the first two failed reports go to the else branch, and the third reaches this
            // branch.
            if (qualityTestTimes >= modifyQualityReportTimes) {// 没有修改质检报告的机会
                // With the limit flag on, the list is shown again and counted again. Confirming
                // the dialog closes the activity, while cancelling only dismisses it. With the
                // flag off, no list is shown and only this branch passes 1 to parseShowRecordEnd.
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
        tv_quality_check_passed.setVisibility(View.GONE);
        v_black.setVisibility(View.VISIBLE);
        ll_quality_test_result.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setVisibility(View.VISIBLE);
        rcv_quality_test_root.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        RecordQualityTestResultAdapter adapter = new RecordQualityTestResultAdapter(this, mBigPhaseList);
        adapter.setItemOperationListener(this::onQualityTestItemClick);
        rcv_quality_test_root.setAdapter(adapter);
        // Both result views use the same listener for the additional recording action.
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
        // Incremented after the list is set up; only this view counts toward the limit.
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
        adapter.setItemOperationListener(this::onQualityCompleteItemClick);
        rcv_quality_test_root.setAdapter(adapter);
        tv_additional_recording.setOnClickListener(mOnNonDoubleClickListener);
    }

    /**
     * Shows the native file display when the H5 file pop could not be used.
     */
    private void showFileShowLogicWhenH5FilePopFailed() {
        clFileShowLittlePhase.setVisibility(View.VISIBLE);
        tvFileShowLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());
        fileShowRecognitionBoxWhenRejected();

        showQualityTestView();
        hideQualityTestView();
        fileShowLittlePhaseGroup.setVisibility(View.VISIBLE);

        // Classifiers switch to double face detection plus file show for the fallback file
        // display.
        MnnHelperManager.mnnHelperManager.setClassifierType(ClassifierType.DOUBLE_FACE_DETECTION, ClassifierType.FILE_SHOW);
    }

    private void saveBitmapOfCurrentStep() {
        if (LittlePhase.PHASE_TYPE.FILE_SHOW.getValue() == littlePhase.getLittlePhaseType()) {
            String screenShotPhotoName = fileNameCache.putFileShowScreenShotPhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());

            // If the phase already lists this name, nothing is written, so an image recorded
            // earlier under that name is not replaced by the placeholder.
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
                // Electronic license and popped ID card front and back share one naming scheme,
                // keyed by big and little phase sequence.
                saveElectronicBitmap(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default));
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_FRONT.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveElectronicBitmap(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default));
            } else if (LittlePhase.ID_TYPE.POP_ID_CARD_BACK.getValue() == littlePhase.getLittlePhaseIdCardType()) {
                saveElectronicBitmap(BitmapFactory.decodeResource(getResources(), com.galravo.app.R.drawable.ic_no_recognition_default));
            }
        } else if (LittlePhase.PHASE_TYPE.SIGN.getValue() == littlePhase.getLittlePhaseType()) {
            // A signature image is stored only when a bitmap exists and the offline method is not
            // 1. The name list is cleared first, so only the latest signature or comment image
            // remains. Type 1 selects the signature name; anything else selects the comment name.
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

                // The H5 fallback sets result code 2 and machine-passed only when the name was
                // newly added. A repeat call leaves the result untouched.
                littlePhase.setLittlePhaseResultCode(2);
                littlePhase.setPassedByMachine(1);
                littlePhase.addLittlePhaseImageNameToArray(h5FilePopScreenShotPhotoName);
                littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
            }
        }
    }

    /**
     * Saves an electronic image under a sequence-based name and records the name only if it is not
     * already listed.
     */
    private void saveElectronicBitmap(Bitmap bitmap) {
        String licenseElecPhotoName = fileNameCache.putElecLicensePhotoNameInList(bigPhase.getBigPhaseSequence(), littlePhase.getLittlePhaseSequence(), littlePhase.getExecuteTimes());
        if (!littlePhase.getLittlePhaseImageNameArray().contains(licenseElecPhotoName)) {
            File videoDir = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, licenseElecPhotoName);
            String path = null;
            if (videoDir != null) {
                path = videoDir.getAbsolutePath();
            }
            // The name is added whenever the file was created and a bitmap exists. The boolean
            // returned by the JPEG save is not consulted here.
            if (videoDir != null && null != bitmap) {
                StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, path);
                littlePhase.addLittlePhaseImageNameToArray(licenseElecPhotoName);
            }
        }
    }

    /**
     * Failures are only logged, never thrown. Callers that add the name afterwards do so whether
     * or not the file was written.
     */
    private void saveBitmapToVideoDir(Bitmap bitmap, String currentUsedPhotoName) {
        File videoDir = AiOrderFileManager.getInstance().addPicFileInAiOrderPicDir(currentUser, String.valueOf(order.getOrderRecordId()), bigPhaseBeginTime, currentUsedPhotoName);
        if (videoDir != null) {
            String currentPhotoPath = videoDir.getAbsolutePath();
            if (StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, currentPhotoPath)) {
                if (currentUsedPhotoName.contains("idCardFrontPhoto")) {
                    // This keeps the bitmap object itself, keyed by ID card number. A later front
                    // photo for the same number replaces the earlier one.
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
     * The name and save time are recorded even when saveBitmapToVideoDir fails.
     */
    private void saveCurrentStepPassedBitmap(Bitmap bitmap, String currentUsePhotoName) {
        saveBitmapToVideoDir(bitmap, currentUsePhotoName);
        littlePhase.addLittlePhaseImageNameToArray(currentUsePhotoName);
        littlePhase.setLittlePhasePhotoSaveTime(curVideoRecordingTime);
    }

    private void saveDoubleFaceDetectionResult(int second, boolean isMoreThanOneFace) {
        FacesInSameFrameDetectionResult result;

        if (isMoreThanOneFace)
            result = FacesInSameFrameDetectionResult.RESULT_EXIST;
        else
            result = FacesInSameFrameDetectionResult.RESULT_NON_EXIST;

        // Only transitions are kept. The first entry is always stamped at second 0, whatever
        // second is passed. After that, a new "second-result" entry is added only when both the
        // second and the result differ from the last entry. For example, with last entry "0-1", a
        // call for second 5 with the same result is dropped, and a call for second 0 with any
        // result is also dropped.
        if (!facesInSameFrameDetectionResultList.isEmpty()) {
            int size = facesInSameFrameDetectionResultList.size();
            String temp = facesInSameFrameDetectionResultList.get(size - 1);
            // Entries are split on "-", so the second and the result value must not themselves
            // contain "-".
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

    private void saveEndTimeOfCurrentStep() {
        List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
        littlePhase.setLittlePhaseEndTime(curVideoRecordingTime);
        // The little phase sequence is treated as a zero-based index. With 4 little phases,
        // sequence 3 also stamps the big phase end time.
        if (littlePhase.getLittlePhaseSequence() == littlePhaseList.size() - 1) {
            bigPhase.setBigPhaseEndTime(curVideoRecordingTime);
        }
    }

    private void saveRecognizeFailurePhotoNameOfCurrentStep() {
        // The failure names are read before the index is reset. Swapping these two calls would
        // hand this phase the next phase's list.
        littlePhase.setRecognizeFailureImageNameArray(fileNameCache.getRecognizePhotoFailureNameList());
        fileNameCache.resetFailureNameIndex();
    }

    // 设置Texview文本字体颜色
    private void setKtvTextColor(TextView textView) {
        // In ktv mode the text is hidden but still takes up layout space; otherwise it is drawn in
        // white.
        if (ConfigDataHelper.getInstance().ktv())
            textView.setVisibility(View.INVISIBLE);
        else
            textView.setTextColor(getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF));
    }

    /**
     * ASK, FILE_SHOW, CARD_SHOW and RECOGNIZE get code 2 and are marked machine-passed. STATE,
     * COMMON and READ get 3. SIGN gets 1 for offline method 1 and 3 otherwise. SIGN_SHOW and
     * H5_FILE_POP get 1. Any other type is left unchanged, and a null phase is ignored.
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

    private void showAndEnableButtonOfNextStep() {
        btnNextStep.setEnabled(true);
        btnNextStep.setVisibility(View.VISIBLE);
        // Clicks from the previous step must not carry over into this one.
        clickTime = 0;
    }

    /**
     * 线下电子签名时，弹出签字框
     */
    private void showCaBoard() {
        // The receiver is registered only once per activity. Passing the permission string means
        // only senders holding that permission are delivered, and the null handler runs onReceive
        // on the main thread.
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

        // The camera is paused and the float view bound only on the first call. The flag is set
        // even when the block is skipped.
        if (!floatViewBound) {
            cameraViewManager.onPause();
            bindFloatViewService();
        }
        floatViewBound = true;

        // Picture taking stops while the signature board is open.
        isReadToTakePicture = false;
    }

    /**
     * Returns false when offline review is supported; otherwise the argument comes back unchanged.
     */
    private boolean showSignShow(boolean isCanSignReviewPassed, boolean isAppSupportOfflineReview) {
        if (isAppSupportOfflineReview) {
            // The list comes from signConfirmDataMap and is null if no signConfirm success has
            // been stored for this file name.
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

    private void showSignatureAndComment() {
        clSignatureLittlePhase.setVisibility(View.VISIBLE);
        tvSignatureLittlePhaseTtsContent.setText(littlePhase.getLittlePhaseTtsContent());

        // Offline method 1 means the result code starts at 1 and the sign button is usable. Any
        // other method gives code 3 and hides the button.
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
     * The list is cached before onSignConfirmResult runs, so showSignShow can reuse it later.
     * littlePhase is read when the callback fires, not when signConfirm is called, so the key
     * follows whatever phase is current at that moment.
     */
    final void signConfirm(boolean isSharedResources) {
        SignatureGetFileHelper.config(this).addListener(new SignatureGetListener() {
            @Override
            public void onSuccess(List<SignConfirmData> signConfirmDataList) {
                // Storing again for the same file name replaces the earlier list.
                signConfirmDataMap.put(littlePhase.getOfflineOriginalFileName(), signConfirmDataList);
                onSignConfirmResult(isSharedResources, signConfirmDataList);
            }
        }).getSignatureFile(video.getOrderRecordId(), order.getOrderId(), littlePhase.getProductCode(), littlePhase.getLittlePhaseFileType());
    }
}
