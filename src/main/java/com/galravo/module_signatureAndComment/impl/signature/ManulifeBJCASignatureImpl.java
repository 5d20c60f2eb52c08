/*
 * Drives one signer's certificate-backed signature on a document and reports each outcome through
 * the inherited intent and sendBroadcast. sign finds the signer's placement entries in the
 * position bean by role, ID number and file name. It then registers callbacks on the CA helper
 * carried in the DTO and asks the helper to place the signature either by keyword or by a
 * rectangle. A successful signature goes through saveSignData, which uploads the signature data,
 * then, unless the DTO is local, through uploadSignaturePictureInformation, and ends in
 * signatureSuccess, which writes PNG files and broadcasts their paths with the placement values. A
 * cancel, a CA failure or a data-upload failure each broadcasts a result instead.
 */
package com.galravo.module_signatureAndComment.impl.signature;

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
import com.galravo.module_signatureAndComment.service.SignatureFoundationFunctionService;

import java.util.ArrayList;
import java.util.List;

/**
 * BJCA签名功能类：按关键字或坐标进行签章
 */
public class ManulifeBJCASignatureImpl extends SignatureAndCommentBaseImpl implements SignatureFoundationFunctionService {
    /**
     * Used to configure both upload helpers and to show the toast and the confirm dialogs; the
     * same context is kept for the object's lifetime.
     */
    final Context context;
    /**
     * Guards the loading broadcast in saveSignData's onStart. It is only ever set to true and
     * nothing here clears it, so one instance sends the "submitting" loading broadcast at most
     * once across all of its uploads.
     */
    private boolean isUploadClicked;//是否已显示上传加载框

    /**
     * Starts false so that the first upload's onStart shows the loading dialog.
     */
    public ManulifeBJCASignatureImpl(Context context) {
        this.context = context;
        this.isUploadClicked = false;
    }

    /**
     * 根据身份证和文件名获取签名数据
     *
     * @param dto 传递签名信息用的DTO
     * @param bean 签名数据的列表
     * @return 该对象的签名数据
     */
    private GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 getSignData(SignatureAndCommentDTO dto, GetSignPositionBeanVersion2 bean) {
        // The role picks which list is scanned: 1 for agents, 2 for appnts, and any other value,
        // such as 0 or 3, falls to insureds. An entry matches only when its sign type is 1 and
        // both its cert number and its file name equal the DTO's ID number and original file name.
        // The first match is returned and later ones are ignored.
        if (dto.getUserRole() == 1) {
            List<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> dataList = bean.getAgents();
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : dataList) {
                if (data.getSignType() == 1 && data.getCertNo().equals(dto.getIdCardNum()) && data.getFileName().equals(dto.getOriginFileName())){
                    return data;
                }
            }
        } else if (dto.getUserRole() == 2) {
            List<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> dataList = bean.getAppnts();
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : dataList) {
                if (data.getSignType() == 1 && data.getCertNo().equals(dto.getIdCardNum()) && data.getFileName().equals(dto.getOriginFileName())){
                    return data;
                }
            }
        } else {
            List<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> dataList = bean.getInsureds();
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : dataList) {
                if (data.getSignType() == 1 && data.getCertNo().equals(dto.getIdCardNum()) && data.getFileName().equals(dto.getOriginFileName())){
                    return data;
                }
            }
        }
        // Null means the role's list had no matching entry, including when that list is empty;
        // sign checks for this before calling the CA helper.
        return null;
    }

    /**
     * 根据身份证和文件名获取全部签名数据
     *
     * @param dto 传递签名信息用的DTO
     * @param bean 签名数据的列表
     * @return 该对象的全部签名数据
     */
    private ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> getSignDataList(SignatureAndCommentDTO dto, GetSignPositionBeanVersion2 bean) {
        // Uses the same role choice and three-part filter as getSignData but collects every match
        // in list order, so its first element is the entry getSignData returns. For example, with
        // two matching appnts entries for role 2, this returns both while getSignData returns only
        // the first.
        ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> signPositionList = new ArrayList<>();

        if (dto.getUserRole() == 1) {
            List<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> dataList = bean.getAgents();
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : dataList) {
                if (data.getSignType() == 1 && data.getCertNo().equals(dto.getIdCardNum()) && data.getFileName().equals(dto.getOriginFileName())){
                    signPositionList.add(data);
                }
            }
        } else if (dto.getUserRole() == 2) {
            List<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> dataList = bean.getAppnts();
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : dataList) {
                if (data.getSignType() == 1 && data.getCertNo().equals(dto.getIdCardNum()) && data.getFileName().equals(dto.getOriginFileName())){
                    signPositionList.add(data);
                }
            }
        } else {
            List<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> dataList = bean.getInsureds();
            for (GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data : dataList) {
                if (data.getSignType() == 1 && data.getCertNo().equals(dto.getIdCardNum()) && data.getFileName().equals(dto.getOriginFileName())){
                    signPositionList.add(data);
                }
            }
        }
        // Empty rather than null when nothing matches; the list is handed unchanged to the
        // picture-information upload.
        return signPositionList;
    }

    /**
     * 上传签名数据
     *
     * @param data 该对象的签名数据
     * @param signature 签名后的图片
     * @param identifyNumber 用户身份标识
     * @param dto 签名相关数据
     */
    private void saveSignData(GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data, ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> signPositionList, Bitmap signature, Bitmap commentBitmap, int identifyNumber, SignatureAndCommentDTO dto) {
        String identifyID = dto.getIdCardNum();

        // The listener is attached before the upload call, so onStart, onSuccess and onFailure
        // route to this object's broadcasts and follow-up steps. The signature bitmap is sent as
        // Base64 text, together with an empty string and a fresh data object.
        UploadSignatureAndCommentHelper.config(context)
                .addListener(new IUploadSignatureAndCommentDataListener() {
                    @Override
                    public void onStart() {
                        // Checking and setting the flag together keeps a repeated onStart from
                        // sending a second loading broadcast.
                        if (!isUploadClicked) {
                            isUploadClicked = true;
                            intent.setAction("com.galravo.gdym.action.show.loading.dialog")
                                    .putExtra("SIGNATURE_AND_COMMENT_LOADING_RESULT", "签字提交中，请稍候。");
                            sendBroadcast();
                        }
                    }

                    @Override
                    public void onSuccess(String orderRecordId, int identifyNumber) {
                        // For a local DTO the picture-information upload is skipped and the result
                        // is reported at once. Otherwise the returned order record ID and identify
                        // number are passed on to the second upload.
                        if (dto.isLocal()) {
                            signatureSuccess(dto, data, signature,commentBitmap);
                            return;
                        }
                        // The identifyNumber here is this callback's own argument, which shadows
                        // saveSignData's parameter.
                        uploadSignaturePictureInformation(orderRecordId, identifyNumber, data, signPositionList, dto, signature, commentBitmap);
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        // Result type 3 marks an upload failure, as distinct from 1 for success
                        // and 2 for a cancelled or failed CA signature. The identify number here
                        // is saveSignData's own parameter, because this callback receives none.
                        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 3)
                                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", message + "请重新签名")
                                .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                                .putExtra("IDENTIFY_NUMBER", identifyNumber);
                        sendBroadcast();
                    }
                })
                .uploadSignAndCommentData(NorvaRen64Util.bitmap2Base64(signature, true), "", new UploadSignatureAndCommentData(), identifyNumber, dto);
    }

    /**
     * 签名成功
     *
     * @param dto 签名相关数据
     * @param data 该对象的签名数据
     * @param signature 签名后的图片
     */
    final void signatureSuccess(SignatureAndCommentDTO dto, GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data, Bitmap signature, Bitmap commentBitmap) {
        // Result type 1 carries the matched entry's placement values: echo page number, source
        // width, X and Y offsets, and width.
        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
                .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字完成")
                .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber())
                .putExtra("SIGNATURE_AND_COMMENT_PAGE_INDEX", data.getEchePageNo())
                .putExtra("SIGNATURE_AND_COMMENT_SRC_WIDTH", data.getSrcw())
                .putExtra("SIGNATURE_AND_COMMENT_X_OFFSET", data.getXOffset())
                .putExtra("SIGNATURE_AND_COMMENT_Y_OFFSET", data.getYOffset())
                .putExtra("SIGNATURE_AND_COMMENT_WIDTH", data.getWidth());

        //签字图片保存本地
        StFileUtil.getInstance().saveBitmapToPNGFile(signature, dto.getSignatureTemporaryFilePath());
        // The PNG is written before the path extra is added and before the broadcast goes out, so
        // the file already exists when the path is sent.
        intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", dto.getSignatureTemporaryFilePath());
        //批注图片保存本地
        if (commentBitmap != null) {
            StFileUtil.getInstance().saveBitmapToPNGFile(commentBitmap, dto.getCommentTemporaryFilePath());
            intent.putExtra("COMMENT_BITMAP_FILE_PATH", dto.getCommentTemporaryFilePath());
        } else {
            // With no comment bitmap the extra is still set, to an empty string, so the broadcast
            // always carries the key.
            intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
        }
        // Sent once, after both files are written and all extras are in place.
        sendBroadcast();
    }

    /**
     * 上传签署后的图片等信息
     *
     * @param orderRecordId 上传签名数据的回调结果
     * @param identifyNumber 用户身份标识
     * @param data 该对象的签名数据
     * @param signPositionList 签名位置列表
     * @param dto 签名相关数据
     * @param signature 签名后的图片
     */
    final void uploadSignaturePictureInformation(String orderRecordId, int identifyNumber, GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 data, ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> signPositionList, SignatureAndCommentDTO dto, Bitmap signature, Bitmap commentBitmap) {
        // The width string is parsed as a double and truncated. The height keeps the bitmap's
        // aspect ratio using integer division, and Math.max prevents division by zero for a
        // zero-width bitmap. For example, width "120.7" gives 120, and a 400×200 signature gives
        // 120 × 200 / 400 = 60.
        int width = (int) Double.parseDouble(data.getWidth());
        int height = (width * signature.getHeight()) / (Math.max(1, signature.getWidth()));
        UploadSignaturePictureInformationHelper.config(context)
                .addListener(new UploadSignaturePictureInformationListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(UploadSignaturePictureInformationBean result) {
                        // Only code 0 counts as success; any other code opens the same
                        // exit-or-retry dialog as a transport failure.
                        if (result.getCode() == 0) {
                            signatureSuccess(dto, data, signature, commentBitmap);
                        } else {
                            showConfirmDialog(context, "图片上传失败", "退出", "重试",
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            // Exit still reports the signature as complete and
                                            // saves the local files, even though the picture
                                            // information was not stored.
                                            signatureSuccess(dto, data, signature, commentBitmap);
                                        }
                                    },
                                    new OnNonDoubleClickListener() {
                                        @Override
                                        public void onNonDoubleClick(View v) {
                                            // Retry calls this method again with the same
                                            // arguments, so each failed attempt can open a new
                                            // dialog until an attempt succeeds or the user exits.
                                            uploadSignaturePictureInformation(orderRecordId, identifyNumber, data, signPositionList, dto, signature, commentBitmap);
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onFailure(long code, String message) {
                        showConfirmDialog(context, "图片上传失败", "退出", "重试",
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        signatureSuccess(dto, data, signature, commentBitmap);
                                    }
                                },
                                new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View v) {
                                        uploadSignaturePictureInformation(message, identifyNumber, data, signPositionList, dto, signature, commentBitmap);
                                    }
                                }
                        );
                    }
                })
                .uploadSignatureInformation(dto.getOrderRecordId(), signPositionList, data.getFileName(), width, height, NorvaRen64Util.bitmap2Base64(signature, true));
    }

    @Override
    public void sign(SignatureAndCommentDTO dto) {
        // The single entry and the full list are both resolved up front and captured by the
        // callback below.
        GetSignPositionBeanVersion2 version2 = dto.getGetSignPositionBeanVersion2();
        GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2 signPosition = getSignData(dto, version2);
        ArrayList<GetSignPositionBeanVersion2.GetSignPositionBeanDataVersion2> signPositionList = getSignDataList(dto, version2);

        ManulifeCaHelper caHelper = dto.getManulifeCaHelper();
        // The callback is registered before the null check, so it is set on the helper even when
        // no entry is found and the method returns early.
        caHelper.setCallBack(new ManulifeCaHelper.ICaCallback() {
            @Override
            public void onSignSuccess(Bitmap bitmap, Bitmap bitmap2, String signatureBase64Data, int identifyNumber) {
                // The CA's Base64 signature data is stored on the DTO before saveSignData runs, so
                // the DTO already holds it during the upload.
                dto.setBjcaSignatureSecretString(signatureBase64Data);
                // The first bitmap is the signature and the second becomes the comment bitmap,
                // which signatureSuccess saves only when it is not null.
                saveSignData(signPosition, signPositionList, bitmap, bitmap2, identifyNumber, dto);
            }

            @Override
            public void onCommentSuccess(Bitmap bitmap, String base64String, int identifyNumber) {

            }

            @Override
            public void onCancel(int identifyNumber) {
                // Cancel and failure both use result type 2 and differ only in the message text;
                // neither one starts an upload.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字已取消")
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }

            @Override
            public void onFailure(String errorMsg, int identifyNumber) {
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", "签字失败，原因：" + errorMsg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", 1)
                        .putExtra("IDENTIFY_NUMBER", identifyNumber);
                sendBroadcast();
            }
        });

        // A missing entry shows a short toast and returns before the CA helper is asked to sign,
        // so no result broadcast follows.
        if (signPosition == null) {
            StToastUtil.showShort(context, "数据有误");//未找到对应的签名位置
            return;
        }
        // Risk type "1" places the signature by a keyword on the page, using the keyword index and
        // the X and Y offsets. Any other value places it inside the left, top, right and bottom
        // rectangle. Both branches turn the page number into a string by concatenation.
        if (signPosition.getRiskType().equals("1")) {
            String keyword = signPosition.getKeyWord();
            String pageNo = signPosition.getPageNo() + "";
            String KWIndex = signPosition.getKWIndex();
            String XOffset = signPosition.getXOffset();
            String YOffset = signPosition.getYOffset();
            caHelper.addSignerAndShowByKeyWord(keyword, dto.getFullName(), dto.getIdCardNum(), String.valueOf(dto.getIdCardType()), dto.getSignaturePrompt(), "", dto.getIdentifyNumber(), pageNo, KWIndex, XOffset, YOffset);
        } else {
            String pageNo = signPosition.getPageNo() + "";
            String left = signPosition.getLeft();
            String top = signPosition.getTop();
            String right = signPosition.getRight();
            String bottom = signPosition.getBottom();
            caHelper.addSignerAndShowByXYZOffset(dto.getFullName(), dto.getIdCardNum(), String.valueOf(dto.getIdCardType()), dto.getSignaturePrompt(), "", dto.getIdentifyNumber(), pageNo, left, top, right, bottom);
        }
    }
}
