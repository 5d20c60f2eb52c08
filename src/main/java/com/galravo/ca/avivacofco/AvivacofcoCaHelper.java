/*
 * Wraps a handwriting-signature SDK so a caller can collect hand-written comments and signatures
 * on one PDF. The constructor picks box sizes from the system type, then init creates the
 * SignatureAPI, sets the channel, loads a raw-resource PDF as the original content tagged with
 * orderId, starts OCR capture and registers one result listener. Each public show method records
 * the signer's ID and the caller's request number in fields, registers a comment or signature
 * object under id 0, placed by keyword or by page coordinates, and opens the matching dialog.
 * Results arrive later through the listener, which packages the request data and forwards it to
 * ICaCallback. A comment image is cached under the signer's ID and handed over with that signer's
 * next signature.
 */
package com.galravo.ca.avivacofco;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.CommentObj;
import cn.org.bjca.anysign.android.api.core.OriginalContent;
import cn.org.bjca.anysign.android.api.core.SignRule;
import cn.org.bjca.anysign.android.api.core.SignatureAPI;
import cn.org.bjca.anysign.android.api.core.SignatureObj;
import cn.org.bjca.anysign.android.api.core.Signer;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.BioType;
import cn.org.bjca.anysign.android.api.core.domain.CommentInputType;
import cn.org.bjca.anysign.android.api.core.domain.DataType;
import cn.org.bjca.anysign.android.api.core.domain.OriginalContentType;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;
import cn.org.bjca.anysign.core.BJCAAnySignOCRCapture;
import cn.org.bjca.anysign.core.domain.BJCASignatureBoardType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance owns one SignatureAPI and one original document. Per-request state in curIdNum and
 * identityNum is read only when the listener fires, so it belongs to whichever show call ran last.
 */
public class AvivacofcoCaHelper {
    // 接口回调监听
    private ICaCallback mICaCallback;
    /**
     * Passed with the PDF bytes into OriginalContent during init; changing it later has no effect
     * on the loaded content.
     */
    private String orderId; // 订单号
    private String channelNo;     // 产品渠道号
    private String certEncAlg;    // 数字证书加密算法
    /**
     * Created in init and stays null if anything before its construction throws; finalizeAPI
     * checks for that case.
     */
    private SignatureAPI api;
    /**
     * Shared status slot overwritten by each SDK call; a value of 0 is treated as success, and
     * otherwise it is only logged or shown in a toast.
     */
    private int apiResult;
    private Context mContext;

    /**
     * ID number of the signer in the most recent show call, used as the key into commentBitmapMap
     * when a result comes back.
     */
    private String curIdNum;
    /**
     * Caller-supplied request number that is echoed back as requestId in every ICaCallback method.
     */
    private int identityNum;
    /**
     * Holds at most one comment image per signer ID, from the comment result until that signer's
     * next successful signature removes it.
     */
    private final Map<String, Bitmap> commentBitmapMap = new HashMap<>();

    /**
     * Compared against the constructor's systemType to choose the larger comment-box layout.
     */
    private final static String SYSTEM_JYB = "1";

    /**
     * Both constructor branches assign all five size fields, so the comment and signature objects
     * always see final values.
     */
    private final int commentWordsNumberPerLine; // 签字框每行显示字数
    private final int signatureWordHeight; // 签字框高
    private final int signatureWordWidth; // 签字框宽
    private final int commentWordWidth;  // 签字意见填写框宽
    private final int commentWordHeight; // 签字意见填写框高

    /**
     * systemType must not be null because equals is called on it. The fields are assigned before
     * init runs, because init reads certEncAlg, channelNo and orderId.
     */
    public AvivacofcoCaHelper(Context context, String orderId, String channelNo, String certEncAlg, String systemType) {
        mContext = context;
        this.orderId = orderId;
        this.channelNo = channelNo;
        this.certEncAlg = certEncAlg;
        // For example, systemType "1" gives a 2000x2000 comment box with 50 characters per line,
        // and "2" or any other value gives 500x500 with 21 per line. The signature box is 100x100
        // in both cases.
        if (systemType.equals(SYSTEM_JYB)) {
            commentWordsNumberPerLine = 50;
            signatureWordHeight = 100;
            signatureWordWidth = 100;
            commentWordWidth = 2000;
            commentWordHeight = 2000;
        } else {
            commentWordsNumberPerLine = 21; // 签字框每行显示字数
            signatureWordHeight = 100; // 签字框高
            signatureWordWidth = 100; // 签字框宽
            commentWordWidth = 500; // 签字意见填写框宽
            commentWordHeight = 500; // 签字意见填写框高
        }
        // The callback is still unset here; the listener registered in init only reaches it once
        // setCallBack has been called.
        init();
    }

    /**
     * 签字板设置模式为单行右边或者跨页的时候，只供参考设置
     * 如果要设置的宽高尺寸合适，签字版则用设置的尺寸，如果设置的尺寸过大将放不下，则用推荐尺寸
     *
     * @param index 表示生成印章图片的标识符
     */
    private void addSignerByKeyWord(int index, String key, String PersonName, String idTypeNo,
                                    String identityType, String title, String photo,
                                    String positionOffsetX, String positionOffsetY,
                                    String rangeOffsetBottom, String rangeOffsetTop) {
        // KW addKeyWord  坐标定位
        /*keyword - 查找关键字，即在该关键字上添加印章
        keywordRange - 查找范围，如果keyword属性有多个坐标，则只选择其中一个坐标添加印章
        positionXOffset - 在选取的关键字坐标基础上对x值添加的偏移量
        positionYOffset - 在选取的关键字坐标基础上对y值添加的偏移量*/
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // The four offset strings are parsed with Integer.parseInt, so "10" becomes 10, while null
        // or non-numeric text throws NumberFormatException. This is not caught here and propagates
        // to the public caller.
        rule.setKWRule(new SignRule.KWRule(key,
                Integer.parseInt(rangeOffsetBottom),
                (Integer.parseInt(rangeOffsetTop)),
                Integer.parseInt(positionOffsetX),
                Integer.parseInt(positionOffsetY)));

        // Maps the caller's certificate-type code to the SDK enum; a null identityType throws in
        // the string switch.
        Signer.SignerCardType cardType = null;
        switch (identityType) {
            case "0":
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
                break;
            case "1":
                cardType = Signer.SignerCardType.TYPE_PASSPORT_CARD; // 护照
                break;
            case "2":
                cardType = Signer.SignerCardType.TYPE_OFFICER_CARD; // 军官证
                break;
            case "5":
                // 为内地居住证
                cardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = Signer.SignerCardType.TYPE_BIRTH_CARD; // 出生证
                break;
            case "7":
                cardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD; // 回乡证
                break;
            case "11":
                cardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD; // 永久居留证
                break;
            // Unlisted codes such as "3" or "4" fall back to an identity card rather than failing.
            default:
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
        }
        Signer signer = new Signer(PersonName, idTypeNo, cardType);
        // The index passed in (callers use 0) is the id that showSignatureDialog must later be
        // given to open this box.
        SignatureObj siganatureObj = new SignatureObj(index, rule, signer);
        // 签署框宽度
        siganatureObj.single_width = signatureWordWidth;
        // 签署框高度
        siganatureObj.single_height = signatureWordHeight;
        // 签名是否打开照相机 true：要打开照相机；false：不打开照相机
        siganatureObj.openCamera = false;
        // 签名是否开启签名记录,只有siganatureObj.openCamera=true时才有效 该功能需要授权
        siganatureObj.enableSignatureRecording = true;
        // 是否启动智能识别 true：启动；false：不启动
        siganatureObj.isdistinguish = false;
        // 是否强制要求签名 true：强制要求；false：不强制要求
        siganatureObj.nessesary = false;
        // 签名字体的颜色，使用了默认黑色
        siganatureObj.penColor = Color.BLACK;
        // 签名是否需要画笔支持，使用默认值 true：需要画笔；false不需要画笔(在android 6.0以及以上,如果需要照相机请授权Camera权限)
        siganatureObj.isNoBrushes = true;
        // 签名字体大小 注意：针对不同的dpi，需要选择使用pt(像素)还是px(点)
        siganatureObj.penSize = 10;
        // 签署框标题
        siganatureObj.title = title;
        // 开始
        siganatureObj.titleSpanFromOffset = 0;
        // 结束
        siganatureObj.titleSpanToOffset = 0;
        // 签名识别失败的提示信息
        siganatureObj.distinguishErrorText = "识别错误";
        // 签署框版式
        siganatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;
        // 添加签名对象
        apiResult = api.addSignatureObj(siganatureObj);
        // A non-zero result is only logged; the method still goes on to attach evidence and the
        // caller still opens the dialog.
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);

        // 第二步 为签署添加证据
        if (!TextUtils.isEmpty(photo)) {
            // A face photo is attached only when photo is non-empty. The signature index is passed
            // as the first two arguments so the evidence sits under the same id as the object just
            // added.
            apiResult = api.addEvidenceHash(index, index, photo, BioType.FACE_PHOTO_OF_SIGNER, DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
            }
        }
    }

    /**
     * 签字板设置模式为单行右边或者跨页的时候，只供参考设置
     * 如果要设置的宽高尺寸合适，签字版则用设置的尺寸，如果设置的尺寸过大将放不下，则用推荐尺寸
     *
     * @param index 表示生成印章图片的标识符
     */
    private void addSignerByKeyXYZOffset(int index, String PersonName, String idTypeNo, String identityType,
                                         String title, String photo, String pageNumber,
                                         String positionOffsetX, String positionOffsetY,
                                         String width, String height) {
        //x 定位印章的坐标X
        //y 定位印章的坐标Y
        //z 所在页的页码 pageNumber
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        // Coordinates and box size are parsed as floats, so "12.5" becomes 12.5f, and the page as
        // an int, all in "dp" units. Unparsable text throws NumberFormatException to the caller.
        rule.setXYZRule(new SignRule.XYZRule(Float.parseFloat(positionOffsetX),
                Float.parseFloat(positionOffsetY),
                Float.parseFloat(width), Float.parseFloat(height),
                Integer.parseInt(pageNumber), "dp"));

        // Same code-to-enum mapping as the keyword variant, with the same identity-card fallback
        // for unknown codes.
        Signer.SignerCardType cardType = null;
        switch (identityType) {
            case "0":
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
                break;
            case "1":
                cardType = Signer.SignerCardType.TYPE_PASSPORT_CARD; // 护照
                break;
            case "2":
                cardType = Signer.SignerCardType.TYPE_OFFICER_CARD; // 军官证
                break;
            case "5":
                // 为内地居住证
                cardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = Signer.SignerCardType.TYPE_BIRTH_CARD; // 出生证
                break;
            case "7":
                cardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD; // 回乡证
                break;
            case "11":
                cardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD; // 永久居留证
                break;
            default:
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
        }
        Signer signer = new Signer(PersonName, idTypeNo, cardType);
        // Box size still comes from signatureWordWidth and signatureWordHeight; the width and
        // height parameters only size the placement rule.
        SignatureObj siganatureObj = new SignatureObj(index, rule, signer);
        // 签署框宽度
        siganatureObj.single_width = signatureWordWidth;
        // 签署框高度
        siganatureObj.single_height = signatureWordHeight;
        // 签名是否打开照相机 true：要打开照相机；false：不打开照相机
        siganatureObj.openCamera = false;
        // 签名是否开启签名记录,只有siganatureObj.openCamera=true时才有效 该功能需要授权
        siganatureObj.enableSignatureRecording = true;
        // 是否启动智能识别 true：启动；false：不启动
        siganatureObj.isdistinguish = false;
        // 是否强制要求签名 true：强制要求；false：不强制要求
        siganatureObj.nessesary = false;
        // 签名字体的颜色，使用了默认黑色
        siganatureObj.penColor = Color.BLACK;
        // 签名是否需要画笔支持，使用默认值 true：需要画笔；false不需要画笔(在android 6.0以及以上,如果需要照相机请授权Camera权限)
        siganatureObj.isNoBrushes = true;
        // 签名字体大小 注意：针对不同的dpi，需要选择使用pt(像素)还是px(点)
        siganatureObj.penSize = 10;
        // 签署框标题
        siganatureObj.title = title;
        // 开始
        siganatureObj.titleSpanFromOffset = 0;
        // 结束
        siganatureObj.titleSpanToOffset = 0;
        // 签名识别失败的提示信息
        siganatureObj.distinguishErrorText = "识别错误";
        // 签署框版式
        siganatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;
        // 添加签名对象
        apiResult = api.addSignatureObj(siganatureObj);
        // Only logged; evidence and the later dialog proceed whatever the code.
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);

        // 第二步 为签署添加证据
        if (!TextUtils.isEmpty(photo)) {
            // Skipped when photo is null or empty, so a signature can be produced with no face
            // evidence.
            apiResult = api.addEvidenceHash(index, index, photo, BioType.FACE_PHOTO_OF_SIGNER, DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
            }
        }
    }

    /**
     * 初始化API
     */
    private void init() {
        // 1、初始化SDK 相关参数
        try {
            // This is a static SDK setting, so it applies to every SignatureAPI created afterwards
            // in the process. Null or empty certEncAlg falls back to "RSA".
            AnySignBuild.Default_Cert_EncAlg = TextUtils.isEmpty(certEncAlg) ? "RSA" : certEncAlg;
            api = new SignatureAPI(mContext);
            // A null channel is turned into an empty string before being passed to the SDK.
            apiResult = api.setChannel(TextUtils.isEmpty(channelNo) ? "" : channelNo);

            Log.e("XSS", "apiResult -- setChannel：" + apiResult);

            // A failed channel setup is only logged; init still loads the document and registers
            // the listener.
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- setChannel：成功");
            } else {
                Log.e("XSS", "apiResult -- setChannel：失败");
            }

            // 从raw资源读取文件，作为原文
            InputStream openRawResource = mContext.getResources().openRawResource(R.raw.test_pdf);
            byte[] buffer;
            try {
                // The buffer is sized from available() and filled by a single read call. The
                // stream is closed in finally even if reading throws.
                buffer = new byte[openRawResource.available()];
                openRawResource.read(buffer);
            } finally {
                openRawResource.close();
            }
            OriginalContent content = new OriginalContent(OriginalContentType.CONTENT_TYPE_PDF, buffer, orderId);
            // The original content has to be set before signatures are added, because
            // genSignRequest later packages signatures against this document.
            apiResult = api.setOrigialContent(content); // 原文
            Log.e("XSS", "apiResult -- setOrigialContent：" + apiResult);

            // Configures OCR capture with a fixed endpoint and ids; the return value of startOCR
            // is not inspected.
            BJCAAnySignOCRCapture ocrAttr=new BJCAAnySignOCRCapture();
            ocrAttr.IPAddress="http://203.0.113.10:11203/HWR/RecvServlet";//测试地址
            ocrAttr.appID="123";
            ocrAttr.serviceID="999999";

            api.startOCR(ocrAttr);
            Log.e("XSS", "apiResult -- addChachetObj：" + apiResult);

            // A single listener serves both comment and signature dialogs. It tells them apart by
            // signType and reads curIdNum and identityNum at the moment the result arrives.
            api.setOnSignatureResultListener(new OnSignatureResultListener() {
                @Override
                public void onSignResult(SignResult signObj) {
                    // A comment result is forwarded right away with freshly generated request
                    // data. It skips the readiness check that signatures go through.
                    if (signObj.signType == SignatureType.SIGN_TYPE_COMMENT) {
                        // 签署意见
                        String requestData = (String) api.genSignRequest();
                        mICaCallback.onCommentSuccess(signObj.signature, requestData, identityNum);
                        // 保存这张图片
                        commentBitmapMap.put(curIdNum, signObj.signature);
                        // The return keeps a comment result from also being handled as a
                        // signature.
                        return;
                    }

                    // 判断是否就绪
                    if (api.isReadyToGen() == 0) {
                        // 获取结果
                        String requestData = (String) api.genSignRequest();
                        // A null or empty request string is reported as a packaging failure
                        // instead of a success with no data.
                        if (requestData != null && !"".equals(requestData)) {
                            // The cached comment image is handed over and then removed, so a
                            // second signature by the same ID without a new comment gets null.
                            if (commentBitmapMap.containsKey(curIdNum)) {
                                mICaCallback.onSignSuccess(signObj.signature, commentBitmapMap.get(curIdNum), requestData, identityNum);
                                // 移除已用掉的意见
                                commentBitmapMap.remove(curIdNum);
                            } else {
                                mICaCallback.onSignSuccess(signObj.signature, null, requestData, identityNum);
                            }
                        } else {
                            mICaCallback.onFailure("打包失败", identityNum);
                        }
                    } else {
                        // 失败，提示错误码
                        mICaCallback.onFailure("数据未准备，错误码：" + api.isReadyToGen(), identityNum);
                    }
                }

                @Override
                public void onCancel(int signatureID, SignatureType signatureType) {
                    Log.e("XSS", "onCancel index : " + signatureID + "  signType : " + signatureType);
                    // Cancelling either kind of dialog is reported to the caller with the current
                    // request number; dismissal below is only logged.
                    mICaCallback.onCancel(identityNum);
                }

                @Override
                public void onDismiss(int signatureID, SignatureType signatureType) {
                    Log.e("XSS", "onDismiss index : " + signatureID + "  signType : " + signatureType);
                }
            });

        } catch (Exception e) {
            // Any exception in init, including the resource read, is caught here. The API may then
            // be null or only partly configured, and the user only sees a toast.
            e.printStackTrace();
            Toast.makeText(mContext, "初始化API失败", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 签署意见
     */
    public void addCommentByKeyWordAndShow(String key, String PersonName, String idTypeNo, String identityType,
                                            String commentContent,
                                            String commitment, String attachments, int identityNum,
                                            String positionOffsetX, String positionOffsetY, String rangeOffsetBottom, String rangeOffsetTop) {
        // Set before the dialog opens so the listener caches the comment image under this signer's
        // ID and reports this request number.
        this.curIdNum = idTypeNo;
        this.identityNum = identityNum;
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // Same keyword rule as for signatures. Parse failures on the offset strings throw before
        // any SDK call is made.
        rule.setKWRule(new SignRule.KWRule(key,
                Integer.parseInt(rangeOffsetBottom),
                (Integer.parseInt(rangeOffsetTop)),
                Integer.parseInt(positionOffsetX),
                Integer.parseInt(positionOffsetY)));

        Signer.SignerCardType cardType = null;
        switch (identityType) {
            case "0":
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
                break;
            case "1":
                cardType = Signer.SignerCardType.TYPE_PASSPORT_CARD; // 护照
                break;
            case "2":
                cardType = Signer.SignerCardType.TYPE_OFFICER_CARD; // 军官证
                break;
            case "5":
                // 为内地居住证
                cardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = Signer.SignerCardType.TYPE_BIRTH_CARD; // 出生证
                break;
            case "7":
                cardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD; // 回乡证
                break;
            case "11":
                cardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD; // 永久居留证
                break;
            default:
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
        }
        Signer signer = new Signer(PersonName, idTypeNo, cardType);

        // 添加及红框实现自由输入
        CommentObj commentObj = new CommentObj(0, rule, signer);
        // 设置签署意见类型
        commentObj.mass_dlg_type = CommentInputType.Normal;
        // 设置签署意见承诺书内容
        commentObj.commitment = commitment;
        //设置输入时一行可以输入字数的长度
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;
        // Sized from the constructor's system-type branch, for example 2000x2000 when systemType
        // was "1".
        commentObj.single_width = commentWordWidth;
        commentObj.single_height = commentWordHeight;
        // 工具条提示字体大小
        commentObj.editBarTextSize = 20;
        // 工具条提示字体颜色
        commentObj.editBarTextColor = Color.RED;
        // 当前编辑字体大小
        commentObj.currentEditBarTextSize = -2;
        // 当前编辑字体颜色
        commentObj.currentEditBarTextColor = Color.BLUE;
        // 错误输出文字
        commentObj.distinguishErrorText = "错误";
        // 是否显示背景图片
        commentObj.isShowBgText = true;
        // 是否启动智能识别
        commentObj.isdistinguish = false;
        // 字体颜色
        commentObj.penColor = Color.BLACK;
        // 字体大小
        commentObj.penSize = 18;
        // 是否启用原始模式
        commentObj.isOriginalMode = false;

        // Only logged; the dialog is shown even if adding the object failed, and a failure there
        // shows up as a non-zero code below.
        apiResult = api.addCommentObj(commentObj);
        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);

        try {
            // A non-zero code means the dialog did not open and is shown as a toast. On success,
            // the text entered arrives later through onSignResult as a SIGN_TYPE_COMMENT result.
            apiResult = api.showCommentDialog(0);
            // 显示 id=0的意见输入码
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
            // 点击确定后的回调中获取结果

        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the keyword comment method, except the box is placed at fixed page coordinates.
     */
    public void addCommentByXYZOffsetAndShow(String PersonName, String idTypeNo, String identityType,
                                            String commentContent,
                                            String commitment, String attachments, int identityNum,
                                            String pageNumber, String positionOffsetX, String positionOffsetY,
                                            String width, String height) {
        this.curIdNum = idTypeNo;
        this.identityNum = identityNum;
        // Page, position and size strings are parsed into an XYZ rule in "dp". A non-numeric value
        // throws before the comment object is built.
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        rule.setXYZRule(new SignRule.XYZRule(Float.parseFloat(positionOffsetX),
                Float.parseFloat(positionOffsetY),
                Float.parseFloat(width), Float.parseFloat(height),
                Integer.parseInt(pageNumber), "dp"));

        Signer.SignerCardType cardType = null;
        switch (identityType) {
            case "0":
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
                break;
            case "1":
                cardType = Signer.SignerCardType.TYPE_PASSPORT_CARD; // 护照
                break;
            case "2":
                cardType = Signer.SignerCardType.TYPE_OFFICER_CARD; // 军官证
                break;
            case "5":
                // 为内地居住证
                cardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = Signer.SignerCardType.TYPE_BIRTH_CARD; // 出生证
                break;
            case "7":
                cardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD; // 回乡证
                break;
            case "11":
                cardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD; // 永久居留证
                break;
            default:
                cardType = Signer.SignerCardType.TYPE_IDENTITY_CARD; // 身份证
        }
        Signer signer = new Signer(PersonName, idTypeNo, cardType);

        // 添加及红框实现自由输入
        CommentObj commentObj = new CommentObj(0, rule, signer);
        // 设置签署意见类型
        commentObj.mass_dlg_type = CommentInputType.Normal;
        // 设置签署意见承诺书内容
        commentObj.commitment = commitment;
        //设置输入时一行可以输入字数的长度
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;
        commentObj.single_width = commentWordWidth;
        commentObj.single_height = commentWordHeight;
        // 工具条提示字体大小
        commentObj.editBarTextSize = 20;
        // 工具条提示字体颜色
        commentObj.editBarTextColor = Color.RED;
        // 当前编辑字体大小
        commentObj.currentEditBarTextSize = -2;
        // 当前编辑字体颜色
        commentObj.currentEditBarTextColor = Color.BLUE;
        // 错误输出文字
        commentObj.distinguishErrorText = "错误";
        // 是否显示背景图片
        commentObj.isShowBgText = true;
        // 是否启动智能识别
        commentObj.isdistinguish = false;
        // 字体颜色
        commentObj.penColor = Color.BLACK;
        // 字体大小
        commentObj.penSize = 18;
        // 是否启用原始模式
        commentObj.isOriginalMode = false;

        // The result is logged and left for showCommentDialog's code to surface.
        apiResult = api.addCommentObj(commentObj);
        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);

        try {
            // Opens comment id 0; the outcome comes back through the listener rather than this
            // return value.
            apiResult = api.showCommentDialog(0);
            // 显示 id=0的意见输入码
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
            // 点击确定后的回调中获取结果

        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 签字板设置
     *
     * @param key          电子签章关键字
     * @param PersonName   签字人姓名
     * @param idNum        签字人证件号码
     * @param identityType 签字人证件类型
     * @param title        签署框标题
     * @param photo        签字人照片
     */
    public void addSignerAndShowByKeyWord(String key, String PersonName, String idNum, String identityType,
                                          String title, String photo,
                                          int identityNum, String positionOffsetX,
                                          String positionOffsetY, String rangeOffsetBottom, String rangeOffsetTop) {
        // Recorded before the dialog opens so the listener can match a cached comment under idNum
        // and echo identityNum back.
        this.curIdNum = idNum;
        this.identityNum = identityNum;

        // Registers signature object 0, which the showSignatureDialog(0) call below opens.
        addSignerByKeyWord(0, key, PersonName, idNum, identityType, title, photo,
                positionOffsetX, positionOffsetY, rangeOffsetBottom, rangeOffsetTop);

        try {
            // A non-zero code is shown as a toast. On success the signature image and request data
            // come back through onSignResult.
            apiResult = api.showSignatureDialog(0);
            // 显示 id=0的手签
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
            // 点击确定后的回调中获取结果
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Coordinate-based counterpart of addSignerAndShowByKeyWord with the same id-0 flow and result
     * handling.
     */
    public void addSignerAndShowByXYZOffset(String PersonName, String idNum, String identityType,
                                            String title, String photo,
                                            int identityNum, String pageNumber, String positionOffsetX,
                                            String positionOffsetY, String width, String height) {

        // Must be set before the dialog, because the listener reads these fields only when the
        // result comes back.
        this.curIdNum = idNum;
        this.identityNum = identityNum;

        // Placement comes from page coordinates instead of a keyword search; the signature box
        // size still comes from the constructor.
        addSignerByKeyXYZOffset(0, PersonName, idNum, identityType, title, photo,
                pageNumber, positionOffsetX, positionOffsetY, width, height);

        try {
            // Shows signature object 0; a failure code only produces a toast.
            apiResult = api.showSignatureDialog(0);
            // 显示 id=0的手签
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
            // 点击确定后的回调中获取结果
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 销毁资源
     */
    public void finalizeAPI() {
        // Releases the SDK's resources; does nothing when init failed before the API was created.
        if (api != null) {
            api.finalizeAPI();
        }
    }

    /**
     * Should be called before any show method, since the listener calls this callback without
     * checking for null.
     */
    public void setCallBack(ICaCallback callBack) {
        mICaCallback = callBack;
    }

    /**
     * Every method receives the identityNum from the show call that opened the dialog as
     * requestId.
     */
    public interface ICaCallback {
        void onCommentSuccess(Bitmap commentBitmap, String requestData, int requestId);

        void onCancel(int requestId);

        /**
         * commentBitmap is null when no comment image was cached under the signer's ID before this
         * signature.
         */
        void onSignSuccess(Bitmap signatureBitmap, Bitmap commentBitmap, String requestData, int requestId);

        /**
         * message is either the packaging-failure text or the not-ready text with the SDK's
         * readiness code.
         */
        void onFailure(String message, int requestId);
    }
}
