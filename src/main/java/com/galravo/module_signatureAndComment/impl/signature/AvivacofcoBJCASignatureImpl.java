/*
 * Drives a handwritten signature step for one user. sign picks the signature position for the
 * user's role, installs callbacks on the AvivacofcoCaHelper the dto carries, and asks it to show
 * the signing dialog, placed either by keyword or by an XY box. On a signature result,
 * saveSignData uploads the signature image, and after a successful upload it saves that image and
 * an optional note image as temporary JPEGs. Cancel, failure and upload events are broadcast
 * through the inherited intent and sendBroadcast, with 1 as the signature type.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;
import android.graphics.Bitmap;

import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.ca.avivacofco.AvivacofcoCaHelper;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * 描述：BJCA签字业务实现类
 */
public class AvivacofcoBJCASignatureImpl extends SignatureAndCommentBaseImpl implements SignatureFoundationFunctionService {
    private final Context context;
    /**
     * Starts false, and the first upload start sets it true. Nothing here clears it, so only the
     * first upload through an instance broadcasts the loading message.
     */
    private boolean isUploadClicked;//是否点击上传数据

    public AvivacofcoBJCASignatureImpl(Context context) {
        this.context = context;
        this.isUploadClicked = false;
    }

    /**
     * Returns nothing. A missing position gives a toast, and every other outcome comes back
     * through the callbacks installed first.
     */
    @Override
    public void sign(SignatureAndCommentDTO dto) {
        int userRole = dto.getUserRole();
        GetSignPositionBean getSignPositionBean = dto.getGetSignPositionBean();
        AvivacofcoCaHelper avivacofcoCaHelper = dto.getAvivacofcoCaHelper();
        // Installed before the show calls, so the helper's results reach saveSignData and the
        // broadcasts below.
        avivacofcoCaHelper.setCallBack(new AvivacofcoCaHelper.ICaCallback() {
            // The base64 string is stored on the dto first, so the upload, which receives the dto,
            // has it alongside the images.
            @Override
            public void onSignSuccess(Bitmap signBitmap, Bitmap noteBitmap, String base64, int tag) {
                dto.setBjcaSignatureSecretString(base64);
                saveSignData(signBitmap, noteBitmap, tag, dto);
            }

            // Failure and cancel both use result type 2. The helper's tag is echoed as the
            // identify number.
            @Override
            public void onFailure(String msg, int tag) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + msg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", tag);
                sendBroadcast();
            }

            @Override
            public void onCancel(int tag) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", tag);
                sendBroadcast();
            }

            // Comment results are ignored; this class acts only on signatures.
            @Override
            public void onCommentSuccess(Bitmap bitmap, String base64, int tag) {

            }
        });

        // Role 1 reads the agent entry and role 2 the getAppnt() entry. Any other value, for
        // example 0 or 3, uses the insured entry.
        GetSignPositionBean.GetSignPositionBeanSignData signData;
        if (userRole == 1) {
            signData = getSignPositionBean.getAgent().getSign();
        } else if (userRole == 2) {
            signData = getSignPositionBean.getAppnt().getSign();
        } else {
            signData = getSignPositionBean.getInsured().getSign();
        }

        // A missing position ends with a toast and no broadcast, so a waiting receiver gets no
        // result for this call.
        if (signData == null) {
            StToastUtil.showShort(context, "数据有误");
            return;
        }

        // Only the exact string "1" selects keyword placement; every other risk type uses the XY
        // box.
        if (signData.getRiskType().equals("1")) {//关键字签字
            String keyword = signData.getKeyWord().getKeyWord();
            String pagerNo = signData.getKeyWord().getPageNo();
            String keywordIndex = signData.getKeyWord().getKWIndex();
            String xOffset = signData.getKeyWord().getXOffset();
            String yOffset = signData.getKeyWord().getYOffset();

            // Unlike the comment call in OldmutualBJCACommentImpl, there is no risk prompt. The
            // empty string sits between the signature prompt and the identify number.
            avivacofcoCaHelper.addSignerAndShowByKeyWord(
                    keyword,
                    dto.getFullName(), //录屏用户的姓名
                    dto.getIdCardNum(), //录屏用户的身份证号
                    String.valueOf(dto.getIdCardType()), //录屏用户的证件类型
                    dto.getSignaturePrompt(), //签名内容
                    "",
                    dto.getIdentifyNumber(), //互斥参数，用于弹框互斥
                    pagerNo,
                    keywordIndex,
                    xOffset,
                    yOffset
            );
        } else {//XY坐标签字
            String pagerNo = signData.getXYOffset().getPageNo();
            String left = signData.getXYOffset().getLeft();
            String top = signData.getXYOffset().getTop();
            String right = signData.getXYOffset().getRight();
            String bottom = signData.getXYOffset().getBottom();
            // The four box edges are passed in left, top, right, bottom order.
            avivacofcoCaHelper.addSignerAndShowByXYZOffset(
                    dto.getFullName(), //录屏用户的姓名
                    dto.getIdCardNum(), //录屏用户的身份证号
                    String.valueOf(dto.getIdCardType()), //录屏用户的证件类型
                    dto.getSignaturePrompt(), //签名内容
                    "",
                    dto.getIdentifyNumber(), //互斥参数，用于弹框互斥
                    pagerNo,
                    left,
                    top,
                    right,
                    bottom
            );
        }
    }

    /**
     * Maps the upload listener's events to broadcasts. noteBitmap is written out only after the
     * upload succeeds.
     */
    private void saveSignData(Bitmap signatureBitmap, Bitmap noteBitmap, final int identifyNumber, SignatureAndCommentDTO dto) {
        final String idCardNumber = dto.getIdCardNum();
        // The listener is attached and the upload started in one chain. The signature image fills
        // the first data argument and the second is left empty.
        UploadSignatureAndCommentHelper.config(context).addListener(new IUploadSignatureAndCommentDataListener() {
            @Override
            public void onStart() {
                if (!isUploadClicked) {
                    isUploadClicked = true;
                    intent.setAction("com.galravo.gdym.action.show.loading.dialog")
                            .putExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT", "签字提交中，请稍候。");
                    sendBroadcast();
                }
            }

            // The success broadcast takes its identify number from the dto, while the failure
            // broadcast uses the tag the helper reported.
            @Override
            public void onSuccess(String response, int number) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字完成")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
                StFileUtil.getInstance().saveBitmapToJPEGFile(signatureBitmap, dto.getSignatureTemporaryFilePath());
                intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", dto.getSignatureTemporaryFilePath());
                // A null note image gives an empty COMMENT_BITMAP_FILE_PATH, so the key is always
                // present.
                if (noteBitmap != null) {
                    StFileUtil.getInstance().saveBitmapToJPEGFile(noteBitmap, dto.getCommentTemporaryFilePath());
                    intent.putExtra("COMMENT_BITMAP_FILE_PATH", dto.getCommentTemporaryFilePath());
                } else {
                    intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
                }
                sendBroadcast();
            }

            // Upload failures use result type 3, kept apart from the dialog's type 2, and ask the
            // user to sign again.
            @Override
            public void onFailure(long code, String msg) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 3)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", msg + "请重新签名")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }
        }).uploadSignAndCommentData(NorvaRen64Util.bitmap2Base64(signatureBitmap, true), "",
                new UploadSignatureAndCommentData(), identifyNumber, dto);
    }
}
