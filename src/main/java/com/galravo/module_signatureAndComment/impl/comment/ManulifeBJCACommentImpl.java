/*
 * Runs the certificate-authority handwritten comment step for one signer and reports each outcome
 * by broadcast. copy picks the comment position entries that match the signer, registers a
 * callback on the DTO's ManulifeCaHelper, and then asks the helper to show the comment pad either
 * by keyword or by a rectangle. When the helper returns the drawn bitmap, saveSignData uploads it
 * as Base64. For non-local DTOs, uploadCommentPictureInformation then posts the scaled, centered
 * image placement before commentSuccess writes a PNG and broadcasts the result. The callbacks
 * reuse the inherited intent and sendBroadcast, so extras put by one broadcast stay on the intent
 * for later ones.
 */
package com.galravo.module_signatureAndComment.impl.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.ca.manulife.ManulifeCaHelper;
import com.galravo.module_signatureAndComment.bean.GetSignPositionBeanVersion2;
import com.galravo.module_signatureAndComment.bean.UploadSignaturePictureInformationBean;
import com.galravo.module_signatureAndComment.data.UploadSignatureAndCommentData;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.helper.UploadSignaturePictureInformationHelper;
import com.galravo.module_signatureAndComment.impl.base.SignatureAndCommentBaseImpl;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.listener.UploadSignaturePictureInformationListener;
import com.galravo.module_signatureAndComment.service.CommentFoundationFunctionService;

import java.util.ArrayList;

/**
 * CommentFoundationFunctionService entry point; callers use copy, and every other method runs from
 * the callbacks it registers.
 */
public class ManulifeBJCACommentImpl extends SignatureAndCommentBaseImpl implements CommentFoundationFunctionService {

    /**
     * Used to configure both upload helpers and to host toasts and confirm dialogs, so it must be
     * able to show UI.
     */
    final Context context;

    /**
     * Set on the first upload start and never reset in this class, so one instance sends the
     * loading-dialog broadcast at most once, even across re-signs and retries.
     */
    private boolean isUploadClicked;

    public ManulifeBJCACommentImpl(Context context) {
        this.context = context;
        isUploadClicked = false;
    }

    /**
     * Final success path, reached after a local upload, a successful picture upload, or the exit
     * button of a failed picture upload. Page index, source width, offsets and width come from
     * commentData, so any xOffset set earlier by uploadCommentPictureInformation is what gets
     * broadcast.
     */
    final void commentSuccess(final int identifyNumber, GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 commentData, Bitmap signBitmap, final SignatureAndCommentDTO dto) {
        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "抄录风险提示语完成")
                .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                .putExtra("IDENTIFY_NUMBER", identifyNumber)
                .putExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", commentData.getEchePageNo())
                .putExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH", commentData.getSrcw())
                .putExtra("SIGNATURE_AND_COMMENT_X_OFFSET", commentData.getXOffset())
                .putExtra("SIGNATURE_AND_COMMENT_Y_OFFSET", commentData.getYOffset())
                .putExtra("SIGNATURE_AND_COMMENT_WIDTH", commentData.getWidth());
        // The PNG is written before the broadcast that carries its path, so a receiver can read
        // the file as soon as it gets the path.
        StFileUtil.getInstance().saveBitmapToPNGFile(signBitmap, dto.getCommentTemporaryFilePath());
        intent.putExtra("COMMENT_BITMAP_FILE_PATH", dto.getCommentTemporaryFilePath());
        sendBroadcast();
    }

    /**
     * Returns the first position entry for this signer, or null if none matches. Role 1 searches
     * agents, role 2 searches appnts, and any other role searches insureds. An entry matches when
     * its sign type is 2 and both its certificate number and file name equal the DTO's ID number
     * and original file name.
     */
    private GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 getCommentData(SignatureAndCommentDTO dto, GetSignPositionBeanVersion2 getSignPositionBeanVersion2) {
        if (dto.getUserRole() == 1) {
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 temp : getSignPositionBeanVersion2.getAgents()) {
                if (temp.getSignType() == 2 && temp.getCertNo().equals(dto.getIdCardNum()) && temp.getFileName().equals(dto.getOriginFileName())) {
                    return temp;
                }
            }
        } else if (dto.getUserRole() == 2) {
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 temp : getSignPositionBeanVersion2.getAppnts()) {
                if (temp.getSignType() == 2 && temp.getCertNo().equals(dto.getIdCardNum()) && temp.getFileName().equals(dto.getOriginFileName())) {
                    return temp;
                }
            }
        } else {
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 temp : getSignPositionBeanVersion2.getInsureds()) {
                if (temp.getSignType() == 2 && temp.getCertNo().equals(dto.getIdCardNum()) && temp.getFileName().equals(dto.getOriginFileName())) {
                    return temp;
                }
            }
        }
        // A null result makes copy show a toast and skip the CA helper entirely.
        return null;
    }

    /**
     * Uses the same role choice and the same match test as getCommentData, but keeps every match
     * in list order. The first element is therefore the entry getCommentData returns, and an empty
     * list corresponds to a null there.
     */
    private ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> getCommentDataList(SignatureAndCommentDTO dto, GetSignPositionBeanVersion2 getSignPositionBeanVersion2) {
        ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> ret = new ArrayList<>();
        if (dto.getUserRole() == 1) {
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 temp : getSignPositionBeanVersion2.getAgents()) {
                if (temp.getSignType() == 2 && temp.getCertNo().equals(dto.getIdCardNum()) && temp.getFileName().equals(dto.getOriginFileName())) {
                    ret.add(temp);
                }
            }
        } else if (dto.getUserRole() == 2) {
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 temp : getSignPositionBeanVersion2.getAppnts()) {
                if (temp.getSignType() == 2 && temp.getCertNo().equals(dto.getIdCardNum()) && temp.getFileName().equals(dto.getOriginFileName())) {
                    ret.add(temp);
                }
            }
        } else {
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 temp : getSignPositionBeanVersion2.getInsureds()) {
                if (temp.getSignType() == 2 && temp.getCertNo().equals(dto.getIdCardNum()) && temp.getFileName().equals(dto.getOriginFileName())) {
                    ret.add(temp);
                }
            }
        }
        return ret;
    }

    /**
     * Uploads the drawn comment as PNG-flagged Base64 with an empty first argument and a fresh
     * UploadSignatureAndCommentData. The listener then chooses the next step.
     */
    private void saveSignData(final GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 commentData, final ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> commentDataList, final Bitmap signBitmap, final int identifyNumber, final SignatureAndCommentDTO dto) {
        dto.getIdCardNum();

        UploadSignatureAndCommentHelper.config(context)
                .addListener(new IUploadSignatureAndCommentDataListener() {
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
                    public void onSuccess(String message, int resultNumber) {
                        // Local DTOs finish right after this upload. Others must also register the
                        // picture placement, and the upload's message and result number are handed
                        // to that step.
                        if (dto.isLocal()) {
                            commentSuccess(identifyNumber, commentData, signBitmap, dto);
                        } else {
                            uploadCommentPictureInformation(message, resultNumber, commentData, commentDataList, dto, signBitmap);
                        }
                    }

                    @Override
                    public void onFailure(long resultCode, String resultDec) {
                        // Upload failure is reported as result type 3, with the helper's
                        // description followed by a request to sign again.
                        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 3)
                                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", resultDec + "请重新签名")
                                .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                                .putExtra("IDENTIFY_NUMBER", identifyNumber);
                        sendBroadcast();
                    }
                })
                .uploadSignAndCommentData("", NorvaRen64Util.bitmap2Base64(signBitmap, true), new UploadSignatureAndCommentData(), identifyNumber, dto);
    }

    /**
     * Posts the placement of the comment image for every matching entry, with a height scaled from
     * the bitmap and a centered x offset. Every outcome either finishes through commentSuccess or,
     * through a dialog, retries this same method with the same arguments.
     */
    final void uploadCommentPictureInformation(final String message, final int identifyNumber, final GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 commentData, final ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> commentDataList, final SignatureAndCommentDTO dto, final Bitmap commentBitmap) {
        String width = commentData.getWidth();
        // The width string may carry decimals and is truncated, so "400.7" becomes 400. A
        // non-numeric width throws here, because this parse sits outside the try below.
        int intWidth = (int) Double.parseDouble(width);

        // Keeps the bitmap's aspect ratio at the new width. Multiplying before dividing keeps
        // integer precision, so 400 × 200 / 800 gives 100 for an 800×200 bitmap. Math.max guards
        // against a zero-width bitmap.
        int intHeight = intWidth * commentBitmap.getHeight() / Math.max(1, commentBitmap.getWidth());
        // Center the comment image horizontally within the source width
        int xOffset = 0;
        try {
            String srcw = commentData.getSrcw();
            // The source width is taken from this comment's data. If it is absent or not an
            // integer string, the catch leaves xOffset at 0. With srcw 600 and width 400, the
            // offset is (600 - 400) * 0.5 = 100.
            xOffset = (int) ((Integer.parseInt(srcw) - intWidth) * 0.5);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every matching entry gets the same centered offset. Because commentData is the list's
        // first element, the later success broadcast carries this offset too.
        for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : commentDataList) {
            data.setXOffset("" + xOffset);
        }

        UploadSignaturePictureInformationHelper.config(context)
                .addListener(new UploadSignaturePictureInformationListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UploadSignaturePictureInformationBean bean) {
                        // Only code 0 counts as success. Any other code opens the same
                        // exit-or-retry dialog as a transport failure.
                        if (bean.getCode() == 0) {
                            commentSuccess(identifyNumber, commentData, commentBitmap, dto);
                        } else {
                            showConfirmDialog(context
                                    , "图片上传失败", "退出", "重试"
                                    , new OnNonDoubleClickListener() {
                                        // The exit choice still completes through commentSuccess
                                        // with the local PNG, so the result broadcast is sent even
                                        // though the placement was not accepted.
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            commentSuccess(identifyNumber, commentData, commentBitmap, dto);
                                        }
                                    }
                                    , new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            // Retry re-runs the whole method, which recomputes the
                                            // size and offset and posts again. Each failure opens
                                            // a new dialog, so retries are bounded only by the
                                            // user.
                                            uploadCommentPictureInformation(message, identifyNumber, commentData, commentDataList, dto, commentBitmap);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        // This listener's message parameter shadows the outer one, so a retry from
                        // here passes the failure message forward.
                        showConfirmDialog(context
                                , "图片上传失败", "退出", "重试"
                                , new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        commentSuccess(identifyNumber, commentData, commentBitmap, dto);
                                    }
                                }
                                , new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        uploadCommentPictureInformation(message, identifyNumber, commentData, commentDataList, dto, commentBitmap);
                                    }
                                });
                    }
                })
                .uploadSignatureInformation(dto.getOrderRecordId(), commentDataList, commentData.getFileName(), intWidth, intHeight, NorvaRen64Util.bitmap2Base64(commentBitmap, true));
    }

    /**
     * The callback must be set before either addComment call, because the helper reports the drawn
     * bitmap, failure or cancel through it.
     */
    @Override
    public void copy(final SignatureAndCommentDTO dto) {
        GetSignPositionBeanVersion2 getSignPositionBeanVersion2 = dto.getGetSignPositionBeanVersion2();
        final GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 commentData = getCommentData(dto, getSignPositionBeanVersion2);
        final ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> commentDataList = getCommentDataList(dto, getSignPositionBeanVersion2);

        ManulifeCaHelper manulifeCaHelper = dto.getManulifeCaHelper();
        manulifeCaHelper.setCallBack(new ManulifeCaHelper.ICaCallback() {
            @Override
            public void onCommentSuccess(Bitmap signBitmap, String signatureString, int identify) {
                // The CA signature string is stored on the DTO before the upload, so the upload
                // helper can read it from the DTO.
                dto.setBjcaSignatureSecretString(signatureString);
                // The identify value comes from the helper callback rather than from the DTO, and
                // it is used for every later broadcast.
                saveSignData(commentData, commentDataList, signBitmap, identify, dto);
            }

            @Override
            public void onSignSuccess(Bitmap signature, Bitmap fullSignature, String signatureString, int identify) {

            }

            @Override
            public void onFailure(String message, int identify) {
                // Helper failure and user cancel share result type 2 and differ only in the
                // message text.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + message)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identify);
                sendBroadcast();
            }

            @Override
            public void onCancel(int identify) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
                        .putExtra("IDENTIFY_NUMBER", identify);
                sendBroadcast();
            }
        });
        // No matching position entry means nothing is shown. The callback stays registered, but no
        // broadcast is sent.
        if (commentData == null) {
            StToastUtil.showShort(context, "数据有误");
        } else {
            // Risk type "1" places the comment relative to a keyword on the page. Any other value
            // uses a fixed rectangle. A null risk type throws here.
            if (commentData.getRiskType().equals("1")) {
                String commentString = commentData.getKeyWord();
                // The y offset must be a plain integer string. Otherwise parseInt throws out of
                // copy after the callback is already set.
                int offset = Integer.parseInt(commentData.getYOffset());
                int width = commentData.getKeyWordOffset();
                int alignMethod = commentData.getKeyWordAlignMethod();
                // The keyword path passes only the risk prompt, together with the keyword offset
                // and the alignment method, and the page number as a string.
                manulifeCaHelper.addCommentByKeyWordAndShow(commentString, dto.getFullName(), dto.getIdCardNum(), String.valueOf(dto.getIdCardType()), dto.getSignatureRiskPrompt(), dto.getIdentifyNumber(), offset, commentData.getPageNo() + "", width, alignMethod);
            } else {
                String currentPage = commentData.getPageNo() + "";
                String left = commentData.getLeft();
                String top = commentData.getTop();
                String right = commentData.getRight();
                String bottom = commentData.getBottom();
                // The rectangle path passes both the signature prompt and the risk prompt, an
                // empty string, the page as a string, and the four edges exactly as stored in the
                // entry.
                manulifeCaHelper.addCommentByXYZOffsetAndShow(dto.getFullName(), dto.getIdCardNum(), String.valueOf(dto.getIdCardType()), dto.getSignaturePrompt(), dto.getSignatureRiskPrompt(), "", dto.getIdentifyNumber(), currentPage, left, top, right, bottom);
            }
        }
    }

}
