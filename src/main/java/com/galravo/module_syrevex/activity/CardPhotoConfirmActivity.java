/*
 * Shows a freshly captured document photo, runs recognition on it, checks the recognised data
 * against the expected card, and returns the outcome to the caller through setResult. The launch
 * extras are read in initData. setListeners then loads the image and starts recognition: the
 * on-device classifier followed by server OCR for ID cards, or licence OCR for type "12". The
 * recognised values are kept in fields until the confirm tap, when detectFile compares them. A
 * pass copies the photo to a permanent path and returns cardInfo with isNeedClose true. A failure
 * either returns isNeedClose false with a raised retake count or, once the limit is reached,
 * accepts the photo with flag 0.
 */
package com.galravo.module_syrevex.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.ai.IAiInitListener;
import com.galravo.ai.R;
import com.galravo.ai.StAi;
import com.galravo.app.databinding.ActivityCardPhotoConfirmBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StIdCardNumUtil;
import com.galravo.base.util.StImageUtil;
import com.galravo.base.util.ViewUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.mnn.ClassifierCode;
import com.galravo.module_base.mnn.ClassifierResult;
import com.galravo.module_base.mnn.ClassifierType;
import com.galravo.module_base.mnn.IClassifierListener;
import com.galravo.module_base.mnn.MnnHelperManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_syrevex.entity.CardInfo;
import com.galravo.module_syrevex.entity.IdCardBackInfo;
import com.galravo.module_syrevex.entity.IdCardFrontInfo;
import com.galravo.module_syrevex.helper.IdCardOcrHelper;
import com.galravo.module_syrevex.helper.LicenseOcrHelper;
import com.galravo.module_syrevex.result.IdCardOcrResult;
import com.galravo.module_syrevex.result.LicenseOcrResult;
import com.galravo.module_syrevex.util.CardFileNameCache;

import java.io.File;

/**
 * 证件上传确认页
 */
public class CardPhotoConfirmActivity extends BaseVBActivity<ActivityCardPhotoConfirmBinding> {

    /**
     * Temporary photo path from the caller; it is deleted on retake or back press and copied to
     * picPath on acceptance.
     */
    private String             filePath;
    /**
     * Selects front (info face) or back (emblem face) for the classifier type, OCR flag, file
     * name, expiry-versus-number check and error wording.
     */
    private boolean            idFront;
    /**
     * Defaults to 0; used only for cards whose roleType is not 1, to build the order card
     * directory path.
     */
    private long               orderRecordId;
    private CardInfo           cardInfo;
    /**
     * Attempt counter carried across page instances: the caller passes it in and a retake sends it
     * back incremented. With a limit of 3, starting at 1, the first failure retakes with 2, the
     * second with 3, and the third fails 3 < 3 and shows the final warning.
     */
    private int                mIdNumCheckCount = 1; //个人信息验证错误已重拍次数
    /**
     * Set in setListeners to the ID front or back name; for role 1 types "12" and "11" it is
     * replaced in renameTempFileToRealFile.
     */
    private String             mRealFileName;
    /**
     * Decoded once in initData; used both for display and, scaled, for the classifier.
     */
    private Bitmap             mBitmap;
    /**
     * Remains null until front-face OCR succeeds; detectFile reads whatever value is present at
     * tap time.
     */
    private String             mOcrIdNum;
    /**
     * Back-face end date from OCR; the literal "长期" is accepted as never expiring.
     */
    private String             mOcrEndTime;
    /**
     * Licence number from licence OCR, compared with cardInfo's idNum for type "12".
     */
    private String             licenseNum;
    /**
     * Permanent photo path; empty when the file manager returns no file.
     */
    private String             picPath;
    /**
     * The startActivityForResult helper below does not put this extra or the next one, so launches
     * through it get the defaults true and false.
     */
    protected boolean firstRecord;
    protected boolean rejected2ReRecord;
    /**
     * Chooses between the saler and customer OCR switches and retry limits throughout the page.
     */
    private boolean cardManager;            // 是否是员工证件信息标识（默认是客户）

    @Override
    protected void initViews() {
        setLeftClickListener(null);
        // Only the confirm button is routed to onViewClick.
        setClickListeners(binding.tvConfirm);
    }

    @Override
    protected ActivityCardPhotoConfirmBinding createBinding(ViewGroup parentView) {
        return ActivityCardPhotoConfirmBinding.inflate(getLayoutInflater(), parentView);
    }

    @Override
    protected void onViewClick(View v) {
        if (v.getId() == R.id.tvConfirm) {
            // Verification runs only on tap, using the OCR fields filled by the asynchronous
            // callbacks started in setListeners.
            detectFile();
        }
    }

    /**
     * 识别是否是本人证件
     */
    private void detectFile() {
        // With the matching OCR switch off, an ID card is accepted unchecked with flag 0; flag 1
        // marks a card that passed a local check.
        if (cardInfo.isIdCard()) {
            if (cardManager) {
                //查看在线配置开关
                if (!ConfigDataHelper.getInstance().salerIdcardOcr()) {
                    //没开【身份证OCR校验开关】，默认就是本人证件
                    afterSuccess(0);
                    return;
                }
            } else {
                if (!ConfigDataHelper.getInstance().customerIdcardOcr()) {
                    //没开【身份证OCR校验开关】，默认就是本人证件
                    afterSuccess(0);
                    return;
                }
            }
            // The front face must carry a valid number equal to the expected idNum; the back face
            // is checked only for expiry.
            if (idFront) {
                //判断身份证id校验
                if (StIdCardNumUtil.isIdCardNumValid(mOcrIdNum)) {
                    //判断身份证是否是本人

                    if (TextUtils.equals(mOcrIdNum, cardInfo.getIdNum())) {
                        afterSuccess(1);
                    } else {
                        checkErrorCount("请拍摄本人证件");
                    }
                } else {
                    //证件号校验异常
                    checkErrorCount("证件号校验异常，请重新拍摄");
                }
            } else {
                //检查身份证是否逾期
                if ("长期".equals(mOcrEndTime) || StDateUtil.checkIdCardEndTime(mOcrEndTime)) {
                    afterSuccess(1);
                } else {
                    checkErrorCount("身份证已到期，请重新上传");
                }
            }

        } else {
            // 非身份证
            String idType = cardInfo.getIdType();
            // An empty type returns without finishing, so the page stays open.
            if (TextUtils.isEmpty(idType)) {
                return;
            }
            switch (idType) {
                // Type "11" is accepted unchecked with flag 0.
                case "11":
                    //港澳通行证和台胞证不做校验
                    afterSuccess(0);
                    break;
                case "12":
                    // Type "12" uses the saler certificate switch whatever cardManager is.
                    if (!ConfigDataHelper.getInstance().salerCertificateOcr()) {
                        //没开执业证OCR校验开关，默认就是本人证件
                        afterSuccess(0);
                        return;
                    }
                    if (TextUtils.equals(licenseNum, cardInfo.getIdNum())) {
                        afterSuccess(1);
                    } else {
                        checkErrorCount("请拍摄本人执业证证件");
                    }
                    break;
                // Any other type is accepted with flag 1 without comparison.
                default:
                    afterSuccess(1);
                    break;
            }

        }
    }

    /**
     * 身份证或企业营业执照验证通过
     */
    private void afterSuccess(int localOcrFlag) {
        // The copy runs first so cardInfo's photo path is set before cardInfo is put into the
        // result.
        renameTempFileToRealFile();
        //  保存证件信息后跳回证件列表
        jumpToCardListActivity(localOcrFlag);
    }

    /**
     * 校验错误次数
     */
    private void checkErrorCount(String hintStr) {
        // The limit comes from the saler or customer config according to cardManager.
        int count = cardManager ? ConfigDataHelper.getInstance().salerOcrTimes() :
                ConfigDataHelper.getInstance().customerOcrTimies();
        // The pre-increment means the retake page receives the count of the next attempt.
        if (mIdNumCheckCount < count) {
            showAlertDialogThenJumpToCaptureActivity(hintStr, ++mIdNumCheckCount);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("请销售人员注意核实");
            // Role 1 front ID or licence cards are told to confirm that the card is the holder's
            // own; all other cases are told to check the card information.
            if (cardInfo.getRoleType() == 1 && ((cardInfo.isIdCard() && idFront) || cardInfo.isLicenseCard())) {
                stringBuilder.append("是否是本人证件");
            } else {
                stringBuilder.append("证件信息");
            }
            stringBuilder.append("，证件信息不符可能造成质检驳回");
            // Once retakes are used up, the photo is still accepted, with flag 0, after the
            // warning is dismissed.
            showAlertDialog(stringBuilder.toString(), new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // 重拍次数已用完，直接跳回证件列表
                    afterSuccess(0);
                }
            });
        }
    }

    /**
     * 跳回证件拍摄页
     */
    private void jumpToCardPhotoCaptureActivity(int idNumberCheckCount) {
        //删除该图片
        StFileUtil.getInstance().deleteFile(filePath);
        // isNeedClose false signals the caller to stay on capture and use the returned
        // idNumCheckCount; the temporary photo was deleted just before.
        Intent intent = new Intent();
        intent.putExtra("idNumCheckCount", idNumberCheckCount);
        intent.putExtra("isNeedClose", false);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Intent extras are read before super.onCreate, so fields such as cardInfo and mBitmap are
        // filled before the base class's creation code runs.
        initData();
        super.onCreate(savedInstanceState);
    }

    /**
     * 证件有问题，弹窗并跳回拍摄页重拍
     */
    private void showAlertDialogThenJumpToCaptureActivity(String message, final int idNumberCheckCount) {
        // The retake happens only after the dialog is dismissed.
        showAlertDialog(message, new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                jumpToCardPhotoCaptureActivity(idNumberCheckCount);
            }
        });
    }

    private void idCardOcr(boolean switchValue, int ocrFlag) {
        // With OCR switched off, the loading dialog left by the classifier step is closed and no
        // OCR value is recorded.
        if (!switchValue) {
            closeLoadingDialog();
            return;
        }
        IdCardOcrHelper.config(this).addListener(new IBaseResultListener<IdCardOcrResult>() {
            @Override
            public void onStart() {
                showLoadingDialog(null);
            }

            @Override
            public void onSuccess(IdCardOcrResult result) {
                closeLoadingDialog();
                // The flag follows parseOcr: 1 is the front face, 2 the back face.
                switch (ocrFlag) {
                    case 1:
                        IdCardFrontInfo idCardFrontInfo = result.getIdCardFrontInfo();
                        binding.tvOcrResult.setText(
                                "姓名：" + idCardFrontInfo.getName() + "\n" +
                                        "性别：" + idCardFrontInfo.getGender() + "\n" +
                                        "民族：" + idCardFrontInfo.getNation() + "\n" +
                                        "出生：" + idCardFrontInfo.getBirthday() + "\n" +
                                        "住址：" + idCardFrontInfo.getAddress() + "\n" +
                                        "公民身份号码：" + idCardFrontInfo.getNum());
                        // Kept for the number check in detectFile.
                        mOcrIdNum = idCardFrontInfo.getNum();
                        break;
                    case 2:
                        IdCardBackInfo idCardBackInfo = result.getIdCardBackInfo();
                        // The end date is stored for the expiry check, while the full valid date
                        // is only displayed.
                        mOcrEndTime = idCardBackInfo.getEndDate();
                        binding.tvOcrResult.setText(
                                "签发机关：" + idCardBackInfo.getAgency() + "\n" +
                                        "有效期限：" + idCardBackInfo.getValidDate());
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                // An OCR failure counts as a failed attempt, with the message matching the face.
                String errorMsg = idFront ? "未识别到身份证信息面" : "未识别到身份证国徽面";

                checkErrorCount(errorMsg);
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }


        }).idCardOcrV2(filePath, ocrFlag);
    }

    /**
     * Called only when the saler certificate switch is on; on success licenseNum is set and the
     * check waits for the confirm tap.
     */
    private void licenseOcr() {
        LicenseOcrHelper.config(this).addListener(new IBaseResultListener<LicenseOcrResult>() {
            @Override
            public void onStart() {
                showLoadingDialog(null);
            }

            @Override
            public void onSuccess(LicenseOcrResult result) {
                licenseNum = result.getLicenseNum();
                closeLoadingDialog();
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                // A failed licence OCR uses up an attempt like a mismatch.
                checkErrorCount("执业证校验异常，请重新拍摄");
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }


        }).licenseOcr(filePath);
    }

    /**
     * ID cards show the OCR text area only when the matching switch is on; every other type hides
     * it and re-anchors the image.
     */
    public void parseSwitchData() {
        if (cardInfo.isIdCard()) {
            if (cardManager) {
                showOcrResult(ConfigDataHelper.getInstance().salerIdcardOcr());
            }else{
                showOcrResult(ConfigDataHelper.getInstance().customerIdcardOcr());
            }

        } else {
            refreshLayoutParams();
        }
    }

    private void refreshLayoutParams() {
        //隐藏识别结果，图片整体居中处理
        ViewUtil.showHide(false, binding.tvOcrResult);
        // Constraining the image's bottom to the parent lets it take the space left by the hidden
        // text view.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.ivCardShow.getLayoutParams();
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        binding.ivCardShow.setLayoutParams(params);
    }

    private void showOcrResult(boolean value) {
        if (value) {
            ViewUtil.showHide(true, binding.tvOcrResult);
        } else {
            refreshLayoutParams();
        }
    }

    @Override
    public void onBackPressed() {
        // The temporary photo is removed when the user backs out without confirming.
        super.onBackPressed();
        //删除该图片
        StFileUtil.getInstance().deleteFile(filePath);
    }

    private void renameTempFileToRealFile() {
        // Role 1 files go to the salesman card directory, with "A" or "B" marking the ID face; all
        // other roles go to the order's card directory under the name chosen in setListeners. A
        // role 1 card matching no branch keeps picPath's earlier value.
        if (cardInfo.getRoleType() == 1) {
            if (cardInfo.isIdCard() && idFront) {
                picPath = getCardDirBitmapPath(mRealFileName);
                //存储身份证首页
                cardInfo.setCardFace("A");
            } else if (cardInfo.isIdCard() && !idFront) {
                picPath = getCardDirBitmapPath(mRealFileName); //B面
                //存储身份证尾页
                cardInfo.setCardFace("B");
            } else if (cardInfo.getIdType().equals("12")) {
                //电子营业执照
                mRealFileName = CardFileNameCache.getEleCertPhoto(cardInfo.getRoleName());
                picPath = getCardDirBitmapPath(mRealFileName);
            } else if (cardInfo.getIdType().equals("11")) {
                //港澳通行证或台胞证
                mRealFileName = CardFileNameCache.getOtherTypeCardPhoto(cardInfo.getRoleName());
                picPath = getCardDirBitmapPath(mRealFileName);
            }
        } else {
            picPath = getOrderCardDirBitmapPath(orderRecordId, mRealFileName);
        }
        // The temporary file is copied, not moved.
        cardInfo.setPhotoPath(picPath);
        StFileUtil.copyFile(filePath, picPath);
    }

    /**
     * 跳回证件列表页
     */
    private void jumpToCardListActivity(int localOcrFlag) {
        Intent intent = new Intent();
        //设置本地OCR识别结果
        cardInfo.setLocalOcrFlag(localOcrFlag);
        intent.putExtra("isNeedClose", true);
        intent.putExtra("cardInfo", cardInfo);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void initData() {
        // Missing extras default to no front face, order 0, count 1, first record true, not
        // rejected and customer mode.
        filePath = getIntent().getStringExtra("filePath");
        idFront = getIntent().getBooleanExtra("idFront", false);
        orderRecordId = getIntent().getLongExtra("orderRecordId", 0);
        cardInfo = (CardInfo) getIntent().getSerializableExtra("cardInfo");
        mIdNumCheckCount = getIntent().getIntExtra("idNumCheckCount", 1);
        firstRecord = getIntent().getBooleanExtra("isFirstRecord", true);
        rejected2ReRecord = getIntent().getBooleanExtra("isRejected2ReRecord", false);
        cardManager = getIntent().getBooleanExtra("cardManager",false);
        // Decoded from the temporary path; mBitmap is reused for display and classification.
        mBitmap = StImageUtil.imagePath2OriginBitmap(filePath);

    }

    @Override
    protected void setListeners() {
        setTitleContent("证件上传");
        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        // The image is displayed with rounded corners of radius 8.
        GlideUtils.loadRoundBitmap(mBitmap, 8, binding.ivCardShow);
        // Front names take the extra index 0; the name is set here for every card type.
        mRealFileName = idFront ? CardFileNameCache.getIdFrontPhoto(
                cardInfo.getRoleName(), cardInfo.getIdNum(), 0) :
                CardFileNameCache.getIdBackPhoto(
                        cardInfo.getRoleName(), cardInfo.getIdNum());
        // The layout is settled before recognition starts loading dialogs.
        parseSwitchData();
        if (cardInfo.isIdCard()) {
            initMnnAndIdentify();
        } else {
            otherCardIdentify();
        }

    }

    /**
     * 初始化mnn或执行识别操作
     */
    private void initMnnAndIdentify() {
        // The manager is a shared static. When it is absent, the AI module is initialised first
        // and the method re-enters itself on success, or on failure after the user dismisses the
        // error dialog.
        if (MnnHelperManager.mnnHelperManager == null) {
            StAi.config(this).addListener(new IAiInitListener() {
                @Override
                public void onStart() {
                    showLoadingDialog("系统准备中，请稍后...");
                }

                @Override
                public void onSuccess() {
                    // Checked again so an existing manager is not replaced; the lambda closes the
                    // loading dialog once the manager reports ready.
                    if (MnnHelperManager.mnnHelperManager == null) {
                        MnnHelperManager.mnnHelperManager = new MnnHelperManager(
                                CardPhotoConfirmActivity.this, true,
                                () -> closeLoadingDialog());
                    }
                    initMnnAndIdentify();
                }

                @Override
                public void onFailure(long code, String msg) {
                    closeLoadingDialog();
                    showAlertDialog(msg, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            initMnnAndIdentify();
                        }
                    });
                }

            }).init();
        } else {
            // The shared manager is pointed at this page and its listener before each identify
            // call.
            MnnHelperManager.mnnHelperManager.setContext(this);
            MnnHelperManager.mnnHelperManager.setClassifierListener(new IClassifierListener() {
                @Override
                public void onResult(ClassifierResult classifierResult) {
                    // A clear match starts server OCR. A blurry match retakes with the count
                    // unchanged, so blur does not use up an attempt. Anything else counts as a
                    // failure.
                    if (idFront) {
                        if (ClassifierCode.ID_CARD_FRONT.getValue() == classifierResult.getResultCode()) {
                            parseOcr(1);
                        } else if (ClassifierCode.ID_CARD_FRONT_FUZZY.getValue() == classifierResult.getResultCode()) {
                            closeLoadingDialog();
                            showAlertDialogThenJumpToCaptureActivity("请确保拍摄清晰", mIdNumCheckCount);
                        } else {
                            closeLoadingDialog();
                            checkErrorCount("未识别到身份证信息面");
                        }
                    } else {
                        if (ClassifierCode.ID_CARD_BACK.getValue() == classifierResult.getResultCode()) {
                            parseOcr(2);
                        } else if (ClassifierCode.ID_CARD_BACK_FUZZY.getValue() == classifierResult.getResultCode()) {
                            closeLoadingDialog();
                            showAlertDialogThenJumpToCaptureActivity("请确保拍摄清晰", mIdNumCheckCount);
                        } else {
                            closeLoadingDialog();
                            checkErrorCount("未识别到身份证国徽面");
                        }
                    }

                }

                @Override
                public void onError() {
                    // Errors go through the same path as a result, using a fresh
                    // ClassifierResult's default code.
                    ClassifierResult classifierResult = new ClassifierResult();
                    onResult(classifierResult);
                }

                @Override
                public void onRecognizeTimeCost(long time) {
                    // A timing report carries no result; the outcome arrives through onResult.
                }
            });
            // The classifier type must match the face, since onResult compares against codes for
            // that face only.
            MnnHelperManager.mnnHelperManager.setClassifierType(idFront ?
                    ClassifierType.ID_CARD_FRONT : ClassifierType.ID_CARD_BACK);
            // The image is classified at 0.8 scale rather than full size.
            MnnHelperManager.mnnHelperManager.identify(0, scaleBitmap(mBitmap), 0);
        }

    }

    /**
     * 按0.8倍缩小图片
     */

    private Bitmap scaleBitmap(Bitmap origin) {
        // Scales both sides by 0.8 with filtering; a 1000×600 image becomes 800×480.
        float ratio = 0.8f;
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        //得到原图ratio倍的缩放图
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(),
                origin.getHeight(), matrix, true);
    }

    /**
     * The switch passed to idCardOcr follows cardManager, as in detectFile.
     */
    private void parseOcr(int ocrCode) {
        if (cardManager) {
            idCardOcr(ConfigDataHelper.getInstance().salerIdcardOcr(), ocrCode);
        }else{
            idCardOcr(ConfigDataHelper.getInstance().customerIdcardOcr(), ocrCode);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 页面不再存活时解除识别监听
        if (!ContextUtil.isAlive(this)) {
            if (MnnHelperManager.mnnHelperManager != null) {
                MnnHelperManager.mnnHelperManager.removeInitListener();
                MnnHelperManager.mnnHelperManager.setClassifierListener(null);
            }
        }
    }

    /**
     * 其他类型证件执行识别操作(港澳通行证、台胞证或电子营业执照)
     */
    private void otherCardIdentify() {
        // Only type "12" runs licence OCR, and only with its switch on; "11" falls through to
        // default and does nothing.
        String idType = cardInfo.getIdType();
        if (TextUtils.isEmpty(idType)) {
            return;
        }
        switch (idType) {
            case "12":
                if (ConfigDataHelper.getInstance().salerCertificateOcr()) {
                    licenseOcr();
                }
                break;
            case "11":
                //港澳通行证和台胞证不做识别
            default:
                break;
        }
    }

    /**
     * 启动当前页面辅助方法
     */
    public static void startActivityForResult(Activity activity, String filePath, CardInfo
            cardInfo, boolean idFront, long orderRecordId, int recheckCount,boolean cardManager, int requestCode) {
        // Passes six extras; isFirstRecord and isRejected2ReRecord are not among them.
        activity.startActivityForResult(new Intent(activity, CardPhotoConfirmActivity.class)
                .putExtra("filePath", filePath)
                .putExtra("cardInfo", cardInfo)
                .putExtra("idFront", idFront)
                .putExtra("orderRecordId", orderRecordId)
                .putExtra("idNumCheckCount", recheckCount)
                .putExtra("cardManager", cardManager), requestCode);
    }

    private String getCardDirBitmapPath(String filePath) {
        // An empty string is returned when no file is produced, and renameTempFileToRealFile then
        // stores it as the photo path.
        File file = AiOrderFileManager.getInstance().addSalesmanFileInCardDir(usr, filePath);
        return file == null ? "" : file.getAbsolutePath();
    }

    private String getOrderCardDirBitmapPath(long orderRecordId, String filePath) {
        // The order record id becomes a string subdirectory key; an empty string is returned when
        // no file is produced.
        File file = AiOrderFileManager.getInstance().addFileInOrderCardDir(usr, String.valueOf(orderRecordId), filePath);
        return file == null ? "" : file.getAbsolutePath();
    }
}
