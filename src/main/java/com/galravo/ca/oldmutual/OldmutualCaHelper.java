/*
 * Wraps a handwritten-signature SDK so a caller can place one signature or comment field on a
 * bundled PDF, open its capture dialog and get the result through ICaCallback. The constructor
 * sets up the SDK once: algorithm, channel, PDF content tied to orderId, OCR service and one
 * result listener. Each public add...AndShow method stores curIdNum and an index in shared fields,
 * registers a field at a fixed SDK index and opens its dialog. The listener reads those fields
 * later to label the outcome. A comment bitmap is kept per curIdNum until a signature for the same
 * id uses it.
 */
package com.galravo.ca.oldmutual;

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
import cn.org.bjca.anysign.android.api.core.Signer.SignerCardType;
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
 * One instance holds one SDK session; the fields written by each show method are overwritten by
 * the next call, so results always carry the values of the most recent show call.
 */
public class OldmutualCaHelper {
    /**
     * Used as the current-text colour of the comment edit bar in both comment methods.
     */
    private final int COLOR_ORANGE = 0xFFFFAA00;
    private Context mContext;
    /**
     * Stays null if constructing SignatureAPI throws in init; finalizeAPI checks for that case.
     */
    private SignatureAPI api;
    /**
     * Last SDK return code, overwritten by each call; the checks below treat 0 as success and show
     * or log any other value as an error code.
     */
    private int apiResult;
    /**
     * orderId labels the PDF original content; channelNo and certEncAlg are read once in init,
     * with empty values falling back to "" and "RSA".
     */
    private String orderId, channelNo, certEncAlg;
    /**
     * Receives all results; the listener calls it without a null check, so setCallBack must run
     * before any dialog completes.
     */
    private ICaCallback mICallback;
    /**
     * Id number of the signer from the latest show call; it is the key into commentBitmapMap and
     * is passed to each Signer.
     */
    private String curIdNum;
    /**
     * Passed back as index in every callback; the signature methods take it from index, the
     * comment methods from identityNum.
     */
    private int identityNum;//当前是第几个签字/批注
    /**
     * Holds one comment image per signer id between its comment result and the later signature
     * result; the signature path removes the entry once it is delivered.
     */
    private final Map<String, Bitmap> commentBitmapMap = new HashMap<>();

    /**
     * Stores the four arguments and then calls init, so all SDK setup happens here; a setup
     * failure is reported only by a toast, not by an exception.
     */
    public OldmutualCaHelper(Context context, String orderId, String channelNo, String certEncAlg) {
        this.mContext = context;
        this.orderId = orderId;
        this.channelNo = channelNo;
        this.certEncAlg = certEncAlg;

        init();
    }

    /**
     * These sizes are set in init; the comment values go into each CommentObj and the signature
     * sizes into each SignatureObj.
     */
    private int commentWordsNumberPerLine;//批注每行字数
    private int signatureWordHeight;//签字位高度
    private int signatureWordWidth;//签字位宽度
    private int commentWordWidth;//批注位宽度
    private int commentWordHeight;//批注位高度

    /*
     * 初始化接口
     */
    private void init() {
        commentWordsNumberPerLine = 15;
        signatureWordHeight = 300;
        signatureWordWidth = 300;
        commentWordWidth = 700;
        commentWordHeight = 700;
        try {
            // Written to a static SDK field, so it applies to the whole process and must be set
            // before SignatureAPI is created; for example, a null or "" certEncAlg gives "RSA".
            AnySignBuild.Default_Cert_EncAlg = TextUtils.isEmpty(certEncAlg) ? "RSA" : certEncAlg;//sdk内部使用的算法，未指定时用RSA
            api = new SignatureAPI(mContext);//初始化

            //设置渠道号
            apiResult = api.setChannel(TextUtils.isEmpty(channelNo) ? "" : channelNo);
            Log.e("XSS", "apiResult -- setChannel：" + apiResult);
            // A non-zero channel result is only logged; init continues and still loads the
            // document.
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- setChannel：成功");
            } else {
                Log.e("XSS", "apiResult -- setChannel：失败");
            }

            //读取PDF原文为byte[]
            InputStream in = mContext.getResources().openRawResource(R.raw.test_pdf);
            byte[] pdfContent;
            try {
                // The buffer is sized from available() and filled by one read; the stream is
                // closed in finally even if reading throws.
                pdfContent = new byte[in.available()];
                in.read(pdfContent);
            } finally {
                in.close();
            }
            // The PDF bytes become the original content of type PDF, with orderId as its
            // identifier; the return code is only logged.
            apiResult = api.setOrigialContent(new OriginalContent(OriginalContentType.CONTENT_TYPE_PDF, pdfContent, orderId));//源文对象
            Log.e("XSS", "apiResult -- setOrigialContent：" + apiResult);

            /*
             * 开启字迹识别功能
             */

            BJCAAnySignOCRCapture ocr = new BJCAAnySignOCRCapture();
            ocr.IPAddress = "http://203.0.113.10:11203/HWR/RecvServlet";
            ocr.appID = "YOUR_APP_ID";
            ocr.serviceID = "YOUR_SERVICE_ID";
            // Starts handwriting recognition with the service settings above; the comment and
            // signature objects built later each set isdistinguish to false.
            api.startOCR(ocr);//开启OCR

            Log.e("XSS", "apiResult -- addChachetObj：" + apiResult);

            //设置签章结果监听，以下为各个事件回调
            api.setOnSignatureResultListener(new OnSignatureResultListener() {
                @Override
                public void onSignResult(SignResult signResult) {
                    // Comment results skip the isReadyToGen check; a sign request is generated and
                    // the bitmap is cached for a later signature by the same signer.
                    if (signResult.signType == SignatureType.SIGN_TYPE_COMMENT) {
                        // The request is cast to String before it is handed to the callback.
                        String signRequest = (String) api.genSignRequest();
                        mICallback.onCommentSuccess(signResult.signature, signRequest, identityNum);
                        // Stored after the callback and keyed by curIdNum at the time the result
                        // arrives; a second comment for the same id replaces the first.
                        commentBitmapMap.put(curIdNum, signResult.signature);
                    } else {
                        // Any non-zero value from isReadyToGen counts as not ready and is reported
                        // through onFailure with that code.
                        int isReady = api.isReadyToGen();
                        if (isReady == 0) {
                            //生成签名请求数据
                            String signRequest = (String) api.genSignRequest();
                            // Both a null and an empty request count as a packaging failure.
                            if (signRequest == null || "".equals(signRequest)) {
                                mICallback.onFailure("打包失败", identityNum);
                            } else {
                                // Example: a comment captured for id "A" followed by a signature
                                // for "A" delivers both bitmaps; a signature for "B" with no
                                // cached comment passes null as the comment.
                                mICallback.onSignSuccess(signResult.signature,
                                        commentBitmapMap.containsKey(curIdNum) ? commentBitmapMap.get(curIdNum) : null,
                                        signRequest, identityNum);
                                // After removal, a later signature for the same id gets no comment
                                // unless a new comment is captured first; the entry stays if
                                // packaging fails.
                                commentBitmapMap.remove(curIdNum);
                            }
                        } else {
                            mICallback.onFailure("数据未准备，错误码：" + api.isReadyToGen(), identityNum);
                        }
                    }
                }

                @Override
                public void onDismiss(int index, SignatureType type) {
                    // Dismissal is only logged; the callback is not notified.
                    Log.e("XSS", "onDismiss index : " + index + "  signType : " + type);
                }

                @Override
                public void onCancel(int index, SignatureType type) {
                    Log.e("XSS", "onCancel index : " + index + "  signType : " + type);
                    // Cancel is reported with the index set by the latest show call.
                    mICallback.onCancel(identityNum);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during setup, including one from reading the PDF, ends init early, so
            // later steps such as registering the listener are skipped.
            Toast.makeText(mContext, "初始化API失败", Toast.LENGTH_LONG).show();
        }
    }

    /*
     * 添加坐标签字位并显示
     */
    public void addSignerAndShowByXYZOffset(String name, String curIdNum, String cardType, String title, String imageResult, int index, String signPort, String signStartX, String signStartY, String signSizeW, String signSizeH) {
        // Both fields must be set before the dialog opens, because the listener reads them when
        // the result arrives.
        this.curIdNum = curIdNum;
        this.identityNum = index;
        // Coordinate signatures use index 1 and keyword signatures use 0, while comments use 2 and
        // 3; the index passed to showSignatureDialog must match the one registered.
        addSignerByKeyXYZOffset(1, name, curIdNum, cardType, title, imageResult, signPort, signStartX, signStartY, signSizeW, signSizeH);
        try {
            /*
             * 显示签章框
             */
            apiResult = api.showSignatureDialog(1);
            // A non-zero code is shown as a toast and nothing is sent to the callback.
            if (apiResult != 0)
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            // Catches only exceptions from the dialog call; errors while the field is being built
            // happen outside this try.
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /*
     * 添加关键字签字位并显示
     */
    public void addSignerAndShowByKeyWord(String keyword, String name, String curIdNum, String cardType, String title, String imageResult, int index, String offsetX, String offsetY, String signSizeW, String signSizeH) {
        this.curIdNum = curIdNum;
        this.identityNum = index;
        // Registers the field at index 0, the same index that is opened next.
        addSignerByKeyWord(0, keyword, name, curIdNum, cardType, title, imageResult, offsetX, offsetY, signSizeW, signSizeH);
        try {
            /*
             * 显示签章框
             */
            apiResult = api.showSignatureDialog(0);
            if (apiResult != 0)
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /*
     * 添加关键字批注位并显示
     */
    public void addCommentByKeyWordAndShow(String keyword, String name, String curIdNum, String cardType, String cardNumber, String commitment, String order, int identityNum, String offsetX, String offsetY, String signSizeW, String signSizeH) {
        // Here the index comes from the identityNum argument rather than an index parameter.
        this.curIdNum = curIdNum;
        this.identityNum = identityNum;

        SignRule signRuleBySignIndex = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // KWRule takes width, height and then the x and y offsets, which is a different order from
        // this method's parameters; each value goes through Integer.parseInt, so text such as
        // "12.5" or "" throws NumberFormatException, which is not caught here.
        signRuleBySignIndex.setKWRule(new SignRule.KWRule(keyword, Integer.parseInt(signSizeW), Integer.parseInt(signSizeH), Integer.parseInt(offsetX), Integer.parseInt(offsetY)));

        // Starts as identity card, so codes outside the switch, such as "3", keep that type; a
        // null cardType throws NullPointerException from the string switch.
        SignerCardType signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0"://民身证/居民身份证
                signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1"://护照
                signerCardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2"://军官证
                signerCardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5"://居留证
                signerCardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6"://出生证
                signerCardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7"://回乡证
                signerCardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11"://居住证
                signerCardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
        }
        Signer commentSigner = new Signer(name, curIdNum, signerCardType);

        // Comment index 2 here must equal the index passed to showCommentDialog below.
        CommentObj commentObj = new CommentObj(2, signRuleBySignIndex, commentSigner);
        commentObj.mass_dlg_type = CommentInputType.Normal;//批注文字样式
        commentObj.commitment = commitment;//批注的文字
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;//批注输入的每行字数
        commentObj.single_width = commentWordWidth;//批注输入框长度
        commentObj.single_height = commentWordHeight;//每行批注输入框高度
        commentObj.editBarTextSize = 20;//批注对话框编辑栏文字大小
        commentObj.editBarTextColor = 0xffffff00;//批注对话框编辑栏文字颜色。
        commentObj.currentEditBarTextSize = -2.0f;//批注对话框编辑栏当前文字大小。
        commentObj.currentEditBarTextColor = COLOR_ORANGE;//批注对话框编辑栏当前文字颜色。
        commentObj.distinguishErrorText = "错误";//识别错误提示文字。
        commentObj.isShowBgText = true;//进入签章条是否显示预填文字
        commentObj.isdistinguish = false;//不做字迹识别
        commentObj.penColor = Color.BLACK;//笔的颜色
        commentObj.penSize = 18;//笔的粗细
        commentObj.isOriginalMode = false;
        // The return code is only logged; the dialog is still opened if adding failed.
        apiResult = api.addCommentObj(commentObj);
        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);

        /*
         * 展示批注框
         */
        try {
            apiResult = api.showCommentDialog(2);
            if (apiResult != 0)
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /*
     * 添加坐标批注位并显示
     */
    public void addCommentByXYZOffsetAndShow(String name, String curIdNum, String cardType, String cardNumber, String commitment, String order, int identityNum, String page, String x, String y, String signSizeW, String signSizeH) {
        this.curIdNum = curIdNum;
        this.identityNum = identityNum;

        // x, y, width and height are parsed as floats in dp and the page as an int; for example,
        // page "1", x "100", y "200" builds XYZRule(100f, 200f, w, h, 1, "dp").
        SignRule signRuleBySignIndex = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        signRuleBySignIndex.setXYZRule(new SignRule.XYZRule(Float.parseFloat(x), Float.parseFloat(y), Float.parseFloat(signSizeW), Float.parseFloat(signSizeH), Integer.parseInt(page), "dp"));

        SignerCardType signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0"://民身证/居民身份证
                signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1"://护照
                signerCardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2"://军官证
                signerCardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5"://居留证
                signerCardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6"://出生证
                signerCardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7"://回乡证
                signerCardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11"://居住证
                signerCardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
        }
        Signer commentSigner = new Signer(name, curIdNum, signerCardType);

        // Index 3 is used for coordinate comments and matched by showCommentDialog(3).
        CommentObj commentObj = new CommentObj(3, signRuleBySignIndex, commentSigner);
        commentObj.mass_dlg_type = CommentInputType.Normal;//批注文字样式
        commentObj.commitment = commitment;//批注的文字
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;//批注输入的每行字数
        commentObj.single_width = commentWordWidth;//批注输入框长度
        commentObj.single_height = commentWordHeight;//每行批注输入框高度
        commentObj.editBarTextSize = 20;//批注对话框编辑栏文字大小
        commentObj.editBarTextColor = 0xffffff00;//批注对话框编辑栏文字颜色。
        commentObj.currentEditBarTextSize = -2.0f;//批注对话框编辑栏当前文字大小。
        commentObj.currentEditBarTextColor = COLOR_ORANGE;//批注对话框编辑栏当前文字颜色。
        commentObj.distinguishErrorText = "错误";//识别错误提示文字。
        commentObj.isShowBgText = true;//进入签章条是否显示预填文字
        commentObj.isdistinguish = false;//不做字迹识别
        commentObj.penColor = Color.BLACK;//笔的颜色
        commentObj.penSize = 18;//笔的粗细
        commentObj.isOriginalMode = false;
        apiResult = api.addCommentObj(commentObj);
        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);

        /*
         * 展示批注框
         */
        try {
            apiResult = api.showCommentDialog(3);
            if (apiResult != 0)
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Builds and registers one signature field at index i with a keyword rule and the shared style
     * settings, then attaches the face photo as evidence for the same index when one is given.
     */
    private void addSignerByKeyWord(int i, String keyword, String name, String curIdNum, String cardType, String title, String imageResult, String offsetX, String offsetY, String signSizeW, String signSizeH) {
        SignRule signRuleBySignIndex;
        signRuleBySignIndex = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        signRuleBySignIndex.setKWRule(new SignRule.KWRule(keyword, Integer.parseInt(signSizeW), Integer.parseInt(signSizeH), Integer.parseInt(offsetX), Integer.parseInt(offsetY)));

        SignerCardType signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0"://民身证/居民身份证
                signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1"://护照
                signerCardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2"://军官证
                signerCardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5"://居留证
                signerCardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6"://出生证
                signerCardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7"://回乡证
                signerCardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11"://居住证
                signerCardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
        }
        Signer signer = new Signer(name, curIdNum, signerCardType);

        // The signer carries name, curIdNum and the mapped card type.
        SignatureObj signatureObj = new SignatureObj(i, signRuleBySignIndex, signer);//第一个参数为签字位索引
        signatureObj.single_width = signatureWordWidth;//设置签字框单个采集区域大小
        signatureObj.single_height = signatureWordHeight;
        signatureObj.openCamera = false;//是否需要打开摄像头
        signatureObj.enableSignatureRecording = true;//是否允许签字录像
        signatureObj.isdistinguish = false;//不做字迹识别
        signatureObj.nessesary = false;//必签字位
        signatureObj.penColor = Color.BLACK;
        signatureObj.isNoBrushes = true;
        signatureObj.penSize = 16;//笔的粗细
        signatureObj.title = title;
        signatureObj.titleSpanFromOffset = 0;
        signatureObj.titleSpanToOffset = 0;
        signatureObj.distinguishErrorText = "识别错误";//识别错误提示
        signatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;

        // The return code is only logged; the evidence below is still added when this fails.
        apiResult = api.addSignatureObj(signatureObj);
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);

        // Skipped for a null or empty imageResult, so the photo evidence is optional.
        if (!TextUtils.isEmpty(imageResult)) {
            // Uses i for both index arguments, which ties the evidence to the field just added;
            // the string is passed as JPEG image data.
            apiResult = api.addEvidenceHash(i, i, imageResult, BioType.FACE_PHOTO_OF_SIGNER, DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0)
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            else
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
        }
    }

    /**
     * Same steps as addSignerByKeyWord except that the field is placed by page and coordinates;
     * style changes must be made in both methods to keep them in step.
     */
    private void addSignerByKeyXYZOffset(int i, String name, String curIdNum, String cardType, String title, String imageResult, String signPort, String signStartX, String signStartY, String signSizeW, String signSizeH) {
        SignRule signRuleBySignIndex;
        signRuleBySignIndex = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        // Arguments go in the order signStartX, signStartY, width, height, then signPort parsed as
        // the page number.
        signRuleBySignIndex.setXYZRule(new SignRule.XYZRule(Float.parseFloat(signStartX), Float.parseFloat(signStartY), Float.parseFloat(signSizeW), Float.parseFloat(signSizeH), Integer.parseInt(signPort), "dp"));

        SignerCardType signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0"://民身证/居民身份证
                signerCardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1"://护照
                signerCardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2"://军官证
                signerCardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5"://居留证
                signerCardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6"://出生证
                signerCardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7"://回乡证
                signerCardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11"://居住证
                signerCardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
        }
        Signer signer = new Signer(name, curIdNum, signerCardType);

        SignatureObj signatureObj = new SignatureObj(i, signRuleBySignIndex, signer);//第一个参数为签字位索引
        signatureObj.single_width = signatureWordWidth;//设置签字框单个采集区域大小
        signatureObj.single_height = signatureWordHeight;
        signatureObj.openCamera = false;//是否需要打开摄像头
        signatureObj.enableSignatureRecording = true;//是否允许签字录像
        signatureObj.isdistinguish = false;//不做字迹识别
        signatureObj.nessesary = false;//必签字位
        signatureObj.penColor = Color.BLACK;
        signatureObj.isNoBrushes = true;
        signatureObj.penSize = 16;//笔的粗细
        signatureObj.title = title;
        signatureObj.titleSpanFromOffset = 0;
        signatureObj.titleSpanToOffset = 0;
        signatureObj.distinguishErrorText = "识别错误";//识别错误提示
        signatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;

        apiResult = api.addSignatureObj(signatureObj);
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);

        if (!TextUtils.isEmpty(imageResult)) {
            apiResult = api.addEvidenceHash(i, i, imageResult, BioType.FACE_PHOTO_OF_SIGNER, DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0)
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            else
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
        }
    }

    /**
     * Replaces the receiver; results that arrive after this go to the new one.
     */
    public void setCallBack(ICaCallback callBack) {
        this.mICallback = callBack;
    }

    /*
     * 签字/批注结果回调
     */
    public interface ICaCallback {
        /**
         * On the signature path, comment is null when no comment was cached for curIdNum, and pkcs
         * holds the generated sign request string.
         */
        void onSignSuccess(Bitmap signature, Bitmap comment, String pkcs, int index);

        /**
         * Called for every comment result, before the comment is cached for the later signature.
         */
        void onCommentSuccess(Bitmap comment, String pkcs, int index);

        /**
         * msg is fixed text: either the packaging failure or the not-ready message with the SDK
         * code appended.
         */
        void onFailure(String msg, int index);

        /**
         * Raised only from the listener's onCancel; dismissals are not reported here.
         */
        void onCancel(int index);
    }


    /*
     * 释放API
     */
    public void finalizeAPI() {
        // Skips the call when init never created the API.
        if (api != null)
            api.finalizeAPI();
    }
}
