/*
 * Drives a handwritten comment (抄录) step for one user. copy picks the comment position for the
 * user's role from the dto, installs callbacks on the OldmutualCaHelper the dto carries, and asks
 * it to show the writing dialog, placed either by keyword or by an XY box. When the helper reports
 * a finished comment, saveSignData uploads the image through UploadSignatureAndCommentHelper and,
 * once the upload succeeds, writes the image to a temporary JPEG. Cancel, failure and upload
 * events are broadcast through the inherited intent and sendBroadcast, with 2 as the comment type
 * and the helper's identify number.
 */
package com.galravo.module_signatureAndComment.impl.comment;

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
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

/**
 * 描述：BJCA抄录业务实现类
 */
public class OldmutualBJCACommentImpl extends SignatureAndCommentBaseImpl implements CommentFoundationFunctionService {

    private final Context context;
    /**
     * Guards the loading broadcast in onStart: it starts false and the first upload start sets it
     * true. Nothing in this class clears it, so only the first upload through an instance shows
     * the loading message.
     */
    private boolean isUploadClicked;//是否点击上传数据

    public OldmutualBJCACommentImpl(Context context) {
        this.context = context;
        this.isUploadClicked = false;
    }

    /**
     * Returns nothing. A missing position gives only a toast, and every other outcome arrives
     * later through the callbacks installed first.
     */
    @Override
    public void copy(SignatureAndCommentDTO dto) {
        int userRole = dto.getUserRole();
        GetSignPositionBean getSignPositionBean = dto.getGetSignPositionBean();
        OldmutualCaHelper oldmutualCaHelper = dto.getOldmutualCaHelper();
        // The callback is installed before either show call below, so it is already in place when
        // the helper reports back.
        oldmutualCaHelper.setCallBack(new OldmutualCaHelper.ICaCallback() {
            // Cancellation uses result type 2, the same type as a dialog failure, and echoes the
            // helper's identify number.
            @Override
            public void onCancel(int identifyNumber) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            // The helper's message is appended to a fixed failure prefix so the receiver can show
            // the reason.
            @Override
            public void onFailure(String msg, int identifyNumber) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + msg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            // Signature results are ignored; this class acts only on the comment callback.
            @Override
            public void onSignSuccess(Bitmap signBitmap, Bitmap noteBitmap, String base64, int identifyNumber) {

            }

            // The base64 string is stored on the dto before saveSignData, which hands that same
            // dto to the upload.
            @Override
            public void onCommentSuccess(Bitmap bitmap, String base64, int identifyNumber) {
                dto.setBjcaSignatureSecretString(base64);
                saveSignData(bitmap, identifyNumber, dto);
            }
        });

        // Role 1 reads the agent entry and role 2 the getAppnt() entry. Any other value, for
        // example 0 or 3, falls through to the insured entry.
        GetSignPositionBean.GetSignPositionBeanCommentData commentData;
        if (userRole == 1) {
            commentData = getSignPositionBean.getAgent().getComment();
        } else if (userRole == 2) {
            commentData = getSignPositionBean.getAppnt().getComment();
        } else {
            commentData = getSignPositionBean.getInsured().getComment();
        }

        // A missing position stops here with a toast and no broadcast, so a receiver waiting on a
        // result gets none for this call.
        if (commentData == null) {
            StToastUtil.showShort(context, "数据有误");
            return;
        }

        // Only the exact string "1" selects keyword placement. Any other risk type, such as "2" or
        // "", takes the XY branch.
        if (commentData.getRiskType().equals("1")) {//关键字签字
            String keyword = commentData.getKeyWord().getKeyWord();
            String pagerNo = commentData.getKeyWord().getPageNo();
            String keywordIndex = commentData.getKeyWord().getKWIndex();
            String xOffset = commentData.getKeyWord().getXOffset();
            String yOffset = commentData.getKeyWord().getYOffset();

            // The empty string fills the slot between the risk prompt and the identify number. The
            // page, keyword index and x/y offsets are passed as the strings read above.
            oldmutualCaHelper.addCommentByKeyWordAndShow(
                    keyword, //关键字
                    dto.getFullName(), //录屏用户的名称
                    dto.getIdCardNum(), //录屏用户的身份证号码
                    String.valueOf(dto.getIdCardType()), //录屏用户的证件类型
                    dto.getSignaturePrompt(), //签名内容
                    dto.getSignatureRiskPrompt(), //风险提示内容
                    "",
                    dto.getIdentifyNumber(), //互斥参数，用于弹框互斥
                    pagerNo,
                    keywordIndex,
                    xOffset,
                    yOffset
            );
        } else {//XY坐标签字
            String pagerNo = commentData.getXYOffset().getPageNo();
            String left = commentData.getXYOffset().getLeft();
            String top = commentData.getXYOffset().getTop();
            String right = commentData.getXYOffset().getRight();
            String bottom = commentData.getXYOffset().getBottom();
            // The XY branch passes the four box edges in left, top, right, bottom order.
            oldmutualCaHelper.addCommentByXYZOffsetAndShow(
                    dto.getFullName(), //录屏用户的姓名
                    dto.getIdCardNum(), //录屏用户的身份证号
                    String.valueOf(dto.getIdCardType()), //录屏用户的证件类型
                    dto.getSignaturePrompt(), //签名内容
                    dto.getSignatureRiskPrompt(), //风险提示内容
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
     * identifyNumber is the value the helper reported, not one read from the dto, and it tags both
     * result broadcasts.
     */
    private void saveSignData(Bitmap commentBitmap, final int identifyNumber, SignatureAndCommentDTO dto) {
        final String idCardNumber = dto.getIdCardNum();
        // The listener is attached and the upload started in one chain. The comment image goes in
        // the second data argument and the first is empty, the reverse of
        // AvivacofcoBJCASignatureImpl.
        UploadSignatureAndCommentHelper.config(context).addListener(new IUploadSignatureAndCommentDataListener() {
            // The loading broadcast has its own action and carries only the message text.
            @Override
            public void onStart() {
                //展示加载小白点
                if (!isUploadClicked) {
                    isUploadClicked = true;
                    intent.setAction("com.galravo.gdym.action.show.loading.dialog")
                            .putExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT", "抄录风险提示语提交中，请稍候。");
                    sendBroadcast();
                }
            }

            @Override
            public void onSuccess(String response, int number) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "抄录风险提示语完成")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                // The image is written to the dto's temporary path only after the upload succeeds.
                // A null image gives an empty path extra, so receivers always find the key.
                if (commentBitmap != null) {
                    StFileUtil.getInstance().saveBitmapToJPEGFile(commentBitmap, dto.getCommentTemporaryFilePath());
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
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }
        }).uploadSignAndCommentData("", NorvaRen64Util.bitmap2Base64(commentBitmap, true),
                new UploadSignatureAndCommentData(), identifyNumber, dto);
    }
}
