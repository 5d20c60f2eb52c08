/*
 * Runs one CA signing for a single signer and reports each outcome as a broadcast. sign registers
 * a callback on the OldmutualCaHelper carried by the DTO, picks the signer's position data by user
 * role, and asks the helper to add the signer either by keyword or by page coordinates. When the
 * helper reports a finished signature, the signature string is stored on the DTO and saveSignData
 * uploads the signature image. The upload listener then saves the images locally and broadcasts
 * the result. Cancel and CA failure send result type 2, upload success sends type 1, and upload
 * failure sends type 3.
 */
package com.galravo.module_signatureAndComment.impl.signature;

import android.content.Context;
import android.graphics.Bitmap;

import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.ca.oldmutual.OldmutualCaHelper;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBean;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

/**
 * descriptions:CA签字（北京CA版）
 */

public class OldmutualBJCASignatureImpl extends SignatureAndCommentBaseImpl implements SignatureFoundationFunctionService {

    private final Context context;
    /**
     * Only ever moves from false to true in this class, so the loading-dialog broadcast is sent at
     * most once for the life of this object.
     */
    private boolean isUploadClicked;
    public OldmutualBJCASignatureImpl(Context context) {
        this.context = context;
        isUploadClicked = false;
    }

    /**
     * 保存数据
     *
     * @param signatureBitmap 签名图片
     * @param commentBitmap   批注图片
     * @param identifyNumber  签字人标识
     * @param dto             数据
     */
    private void saveSignData(Bitmap signatureBitmap, Bitmap commentBitmap, int identifyNumber,
                              SignatureAndCommentDTO dto) {
        String idCardNum = dto.getIdCardNum();
        // Registers the listener and starts the upload in one chain. Only the signature bitmap is
        // sent, as Base64, with an empty comment string, a fresh UploadSignatureAndCommentData,
        // the caller's identifyNumber and the DTO, which already carries the signature string set
        // in onSignSuccess. The comment bitmap is not uploaded; it is only written to a local file
        // on success.
        UploadSignatureAndCommentHelper.config(context).addListener(new IUploadSignatureAndCommentDataListener() {
            @Override
            public void onStart() {
                // Guards against repeated onStart calls so the loading dialog is requested only
                // once.
                if (!isUploadClicked) {
                    isUploadClicked = true;
                    intent.setAction("com.galravo.gdym.action.show.loading.dialog")
                            .putExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT", "签字提交中，请稍候。");
                    sendBroadcast();
                }

            }

            @Override
            public void onSuccess(String result, int identifyNumber) {
                // Reports the DTO's identify number rather than the identifyNumber argument of
                // this callback.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字完成")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
                //保存签名图片
                StFileUtil.getInstance().saveBitmapToJPEGFile(signatureBitmap, dto.getSignatureTemporaryFilePath());
                // The JPEG is written before its path is put on the intent and broadcast.
                intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", dto.getSignatureTemporaryFilePath());

                //保存批注图片
                if (commentBitmap != null) {
                    StFileUtil.getInstance().saveBitmapToJPEGFile(commentBitmap, dto.getCommentTemporaryFilePath());
                    intent.putExtra("COMMENT_BITMAP_FILE_PATH", dto.getCommentTemporaryFilePath());
                } else {
                    // An empty path means there is no comment image, so the extra is present on
                    // every success broadcast.
                    intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
                }
                sendBroadcast();
            }

            @Override
            public void onFailure(long code, String result) {
                // This callback gets no identify number, so the one passed to saveSignData is
                // reported. The failure message is followed by a prompt to sign again.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 3)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", result + "请重新签名")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }
        }).uploadSignAndCommentData(NorvaRen64Util.bitmap2Base64(signatureBitmap, true), "",
                    new UploadSignatureAndCommentData(),identifyNumber,dto);
    }

    @Override
    public void sign(SignatureAndCommentDTO dto) {
        int userRole = dto.getUserRole();
        GetSignPositionBean getSignPositionBean = dto.getGetSignPositionBean();
        OldmutualCaHelper oldmutualCaHelper = dto.getOldmutualCaHelper();
        // The callback is set before either addSigner call below, so it is already in place when
        // the helper reports back.
        oldmutualCaHelper.setCallBack(new OldmutualCaHelper.ICaCallback() {
            @Override
            public void onCancel(int identifyNumber) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            @Override
            public void onFailure(String result, int identifyNumber) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + result)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            // Comment-only results are ignored here; this flow picks up comments only through the
            // commentBitmap passed to onSignSuccess.
            @Override
            public void onCommentSuccess(Bitmap commentBitmap, String commentArray, int identifyNumber) {
            }

            @Override
            public void onSignSuccess(Bitmap signatureBitmap, Bitmap commentBitmap, String signatureArray, int identifyNumber) {
                // Stored on the DTO first because the DTO is what saveSignData hands to the upload
                // call.
                dto.setBjcaSignatureSecretString(signatureArray);
                saveSignData(signatureBitmap, commentBitmap, identifyNumber, dto);
            }
        });
        GetSignPositionBean.GetSignPositionBeanSignData signData;
        // Role 1 reads the agent position and role 2 the appnt position; any other value falls
        // back to the insured position.
        if (userRole == 1) {
            signData = getSignPositionBean.getAgent().getSign();
        } else if (userRole == 2) {
            signData = getSignPositionBean.getAppnt().getSign();
        } else {
            signData = getSignPositionBean.getInsured().getSign();
        }
        // Without position data the user only sees a toast. No result broadcast is sent, so
        // receivers get no outcome for this attempt.
        if(signData==null){
            StToastUtil.showShort(context, "数据有误");
            return;
        }
        // 关键字签名
        if (signData.getRiskType().equals("1")) {
            // A risk type of exactly "1" selects keyword placement. The keyword, page number,
            // keyword index and x/y offsets go to the helper unchanged as strings, together with
            // the signer's name, ID number, ID type converted to a string, and the prompt.
            String keyWord = signData.getKeyWord().getKeyWord();
            String pageNo = signData.getKeyWord().getPageNo();
            String KWIndex = signData.getKeyWord().getKWIndex();
            String xOffset = signData.getKeyWord().getXOffset();
            String yOffset = signData.getKeyWord().getYOffset();
            oldmutualCaHelper.addSignerAndShowByKeyWord(keyWord, dto.getFullName(), dto.getIdCardNum(),
                    String.valueOf(dto.getIdCardType()), dto.getSignaturePrompt(),"", dto.getIdentifyNumber(),pageNo,KWIndex,xOffset,yOffset);
        } else { // 坐标签字
            // Any other risk type places the signature by a left, top, right and bottom box on the
            // given page, passed through unchanged as strings.
            String pageNo = signData.getXYOffset().getPageNo();
            String left = signData.getXYOffset().getLeft();
            String top = signData.getXYOffset().getTop();
            String right = signData.getXYOffset().getRight();
            String bottom = signData.getXYOffset().getBottom();
            oldmutualCaHelper.addSignerAndShowByXYZOffset(dto.getFullName(), dto.getIdCardNum(),
                    String.valueOf(dto.getIdCardType()), dto.getSignaturePrompt(),"", dto.getIdentifyNumber(),pageNo,left,top,right,bottom);
        }
    }

}
