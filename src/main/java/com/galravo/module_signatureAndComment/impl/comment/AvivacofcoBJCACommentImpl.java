/*
 * Runs the copy step through the CA helper carried by the DTO. copy registers callbacks, picks the
 * comment placement for the user's role and shows the comment either at a keyword or in a
 * rectangle. When the helper reports success, the returned attach string is stored on the DTO and
 * saveSignData uploads the comment bitmap as base64. Helper and upload outcomes are broadcast on
 * the inherited Intent with comment type 2: result type 1 after upload success, 2 on CA failure or
 * cancel, and 3 on upload failure.
 */
package com.galravo.module_signatureAndComment.impl.comment;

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
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

public class AvivacofcoBJCACommentImpl extends SignatureAndCommentBaseImpl implements CommentFoundationFunctionService {
    private final Context context;
    /**
     * Set on the first upload start and not cleared afterwards, so each instance broadcasts the
     * loading dialog at most once.
     */
    private boolean isUploadClicked;

    public AvivacofcoBJCACommentImpl(Context context) {
        this.context = context;
        this.isUploadClicked = false;
    }

    /**
     * The listener is registered before uploadSignAndCommentData is called, so the start, success
     * and failure callbacks of this upload reach it.
     */
    private void saveSignData(final Bitmap bitmap, final int identifyNumber, SignatureAndCommentDTO signatureAndCommentDTO) {
        signatureAndCommentDTO.getIdCardNum();
        UploadSignatureAndCommentHelper uploadSignatureAndCommentHelper = UploadSignatureAndCommentHelper.config(context).addListener(new IUploadSignatureAndCommentDataListener() {
            @Override
            public void onFailure(long code, String msg) {
                // Upload failure broadcasts result type 3 with the server message followed by a
                // prompt to sign again.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 3)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", msg + "请重新签名")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            @Override
            public void onStart() {
                if (!isUploadClicked) {
                    isUploadClicked = true;

                    intent.setAction("com.galravo.gdym.action.show.loading.dialog")
                            .putExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT", "抄录风险提示语提交中，请稍候。");

                    sendBroadcast();
                }
            }

            @Override
            public void onSuccess(String resultObj, int resultIdentifyNumber) {
                // Success reports the identify number passed into saveSignData, not the one the
                // upload returns.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "抄录风险提示语完成")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                // The bitmap is written to the DTO's temporary path only after the upload has
                // succeeded. With no bitmap, an empty path is sent so that receivers still find
                // the key.
                if (null != bitmap) {
                    StFileUtil stFileUtil = StFileUtil.getInstance();
                    stFileUtil.saveBitmapToJPEGFile(bitmap, signatureAndCommentDTO.getCommentTemporaryFilePath());
                    intent.putExtra("COMMENT_BITMAP_FILE_PATH", signatureAndCommentDTO.getCommentTemporaryFilePath());
                } else {
                    intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
                }
                sendBroadcast();
            }
        });
        // The same bitmap is encoded to base64 and sent as the signature data; it is also the
        // image saved on success.
        String signatureBase64 = NorvaRen64Util.bitmap2Base64(bitmap, true);
        uploadSignatureAndCommentHelper.uploadSignAndCommentData("", signatureBase64, new UploadSignatureAndCommentData(), identifyNumber, signatureAndCommentDTO);
    }

    @Override
    public void copy(SignatureAndCommentDTO signatureAndCommentDTO) {
        int userRole = signatureAndCommentDTO.getUserRole();
        GetSignPositionBean getSignPositionBean = signatureAndCommentDTO.getGetSignPositionBean();
        AvivacofcoCaHelper avivacofcoCaHelper = signatureAndCommentDTO.getAvivacofcoCaHelper();
        // Only the comment callbacks do work here; a signature result from the helper is ignored
        // in this flow.
        avivacofcoCaHelper.setCallBack(new AvivacofcoCaHelper.ICaCallback() {
            @Override
            public void onCommentSuccess(Bitmap bitmapPortrait, String attachString, int identifyNumber) {
                // The attach string is stored on the DTO before the upload, which receives the
                // same DTO.
                signatureAndCommentDTO.setBjcaSignatureSecretString(attachString);
                saveSignData(bitmapPortrait, identifyNumber, signatureAndCommentDTO);

            }

            @Override
            public void onSignSuccess(Bitmap bitmapSignature, Bitmap bitmapSignatureDot, String base64String, int identifyNumber) {
            }

            @Override
            public void onFailure(String msg, int identifyNumber) {

                // CA failure and cancel both broadcast result type 2, one with the reason after a
                // prefix and the other with a fixed cancel text.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + msg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            @Override
            public void onCancel(int identifyNumber) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }


        });
        GetSignPositionBean.GetSignPositionBeanCommentData getSignPositionBeanCommentData;
        // Role 1 reads the agent's placement, role 2 reads getAppnt(), and any other value reads
        // the insured's.
        if (userRole == 1) {
            getSignPositionBeanCommentData = getSignPositionBean.getAgent().getComment();
        } else if (userRole == 2) {
            getSignPositionBeanCommentData = getSignPositionBean.getAppnt().getComment();
        } else {
            getSignPositionBeanCommentData = getSignPositionBean.getInsured().getComment();
        }
        // With no placement data only a toast is shown; the callback stays registered but nothing
        // is broadcast.
        if (getSignPositionBeanCommentData == null) {
            StToastUtil.showShort(context, "数据有误");
        } else {
            String riskType = getSignPositionBeanCommentData.getRiskType();
            // Risk type "1" places the comment by keyword, page, keyword index and x/y offsets.
            // Any other value places it in the left, top, right and bottom rectangle on the given
            // page.
            if (riskType.equals("1")) {
                String keyWord = getSignPositionBeanCommentData.getKeyWord().getKeyWord();
                String pageNo = getSignPositionBeanCommentData.getKeyWord().getPageNo();
                String kwIndex = getSignPositionBeanCommentData.getKeyWord().getKWIndex();
                String xOffset = getSignPositionBeanCommentData.getKeyWord().getXOffset();
                String yOffset = getSignPositionBeanCommentData.getKeyWord().getYOffset();
                // Both calls pass the signer's name, ID number, ID type as text, the two prompts,
                // an empty string and the identify number, followed by the placement values.
                avivacofcoCaHelper.addCommentByKeyWordAndShow(keyWord, signatureAndCommentDTO.getFullName(), signatureAndCommentDTO.getIdCardNum(), String.valueOf(signatureAndCommentDTO.getIdCardType()), signatureAndCommentDTO.getSignaturePrompt(), signatureAndCommentDTO.getSignatureRiskPrompt(), "", signatureAndCommentDTO.getIdentifyNumber(), pageNo, kwIndex, xOffset, yOffset);
            } else {
                String pageNo = getSignPositionBeanCommentData.getXYOffset().getPageNo();
                String left = getSignPositionBeanCommentData.getXYOffset().getLeft();
                String top = getSignPositionBeanCommentData.getXYOffset().getTop();
                String right = getSignPositionBeanCommentData.getXYOffset().getRight();
                String bottom = getSignPositionBeanCommentData.getXYOffset().getBottom();
                avivacofcoCaHelper.addCommentByXYZOffsetAndShow(signatureAndCommentDTO.getFullName(), signatureAndCommentDTO.getIdCardNum(), String.valueOf(signatureAndCommentDTO.getIdCardType()), signatureAndCommentDTO.getSignaturePrompt(), signatureAndCommentDTO.getSignatureRiskPrompt(), "", signatureAndCommentDTO.getIdentifyNumber(), pageNo, left, top, right, bottom);

            }
        }
    }


}
