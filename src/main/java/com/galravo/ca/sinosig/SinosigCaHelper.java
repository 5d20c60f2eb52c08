/*
 * Wraps the AnySign SignatureAPI so a caller can collect handwritten signatures and handwritten
 * comments on PDF content loaded from a raw resource. The constructor fixes the board sizes and
 * runs init, which sets the certificate algorithm, channel and original content and registers one
 * result listener. Each public add...AndShow method stores the card number and identityNum in
 * shared fields, registers a signature or comment object at a fixed index, placed by keyword or by
 * coordinates, and opens that index's dialog. The listener then reads those shared fields and
 * keeps each comment bitmap under its card number until that card's signature arrives. It reports
 * through the ICaCallback given to setCallBack, which must be set before any dialog returns a
 * result.
 */
package com.galravo.ca.sinosig;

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
import cn.org.bjca.anysign.core.domain.BJCASignatureBoardType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SinosigCaHelper {

    /**
     * Used to build the SignatureAPI, to open the raw PDF resource and to show every Toast.
     */
    private final Context mContext;
    /**
     * Assigned in init; stays null if an exception is thrown before or inside the SignatureAPI
     * constructor.
     */
    private SignatureAPI api;
    /**
     * The listener calls this directly in every branch except onDismiss, so setCallBack has to run
     * before a dialog can finish.
     */
    private ICaCallback mICaCallback;

    /**
     * Comment bitmaps keyed by card number: filled when a comment result arrives and emptied for
     * that key when the matching signature is packed.
     */
    private final Map<String, Bitmap> commentBitmapMap = new HashMap<>();
    /**
     * Card number of the most recent show call; the listener uses it as the key into
     * commentBitmapMap.
     */
    private String curIdNum;
    /**
     * Caller tag echoed back in every callback. It holds the value from the latest show call, so a
     * result that arrives after another show call carries the newer tag.
     */
    private int identityNum;
    /**
     * Last status code from the API. The logs treat 0 as success, and each step overwrites it
     * without stopping on a non-zero value.
     */
    private int apiResult;

    /**
     * Passed as the third argument of the OriginalContent built in init.
     */
    private final String orderId;
    private final String channelNo;
    /**
     * May be null or empty; init then falls back to "RSA".
     */
    private final String certEncAlg;

    private final int commentWordsNumberPerLine;
    private final int signatureWordHeight;
    private final int signatureWordWidth;
    private final int commentWordWidth;
    private final int commentWordHeight;
    /**
     * Opaque ARGB orange, used as the text color of the comment bar currently being edited.
     */
    private final int COLOR_ORANGE = 0xffffaa00;

    /**
     * Runs init before returning. Failures inside init show a Toast and are not rethrown, so a
     * caller cannot tell from the constructor alone whether the API is usable.
     */
    public SinosigCaHelper(Context context,String orderId,String channelNo,String certEncAlg) {
        this.mContext = context;
        this.orderId = orderId;
        this.channelNo = channelNo;
        this.certEncAlg = certEncAlg;
        commentWordsNumberPerLine = 21; // 备注界面输入框每行字数
        signatureWordHeight = 100;      // 签名板的高度
        signatureWordWidth = 100;       // 签名板的宽度
        commentWordHeight = 500;        // 备注输入框的高度
        commentWordWidth = 500;         // 备注输入框的宽度
        init();
    }


    /**
     * 初始化API：设置证书算法、渠道号、原文，并注册签名结果回调。
     */
    private void init() {
        try {
            if (TextUtils.isEmpty(certEncAlg)) {
                // Default_Cert_EncAlg is a static field, so the value chosen here also applies to
                // any other SignatureAPI created later in the process.
                AnySignBuild.Default_Cert_EncAlg = "RSA";
            } else {
                AnySignBuild.Default_Cert_EncAlg = certEncAlg;
            }
            // The channel must be set after this object exists, since setChannel is an instance
            // call; the algorithm above is set first so it is in place when the API is built.
            api = new SignatureAPI(mContext);
            // 设置渠道号
            apiResult = api.setChannel(TextUtils.isEmpty(channelNo) ? "" : channelNo);

            // A failed setChannel is only logged; init carries on and still loads the original
            // content.
            Log.e("XSS", "apiResult -- setChannel：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- setChannel：" + "成功");
            } else {
                Log.e("XSS", "apiResult -- setChannel：" + "失败");
            }

            // The whole PDF resource becomes the original content that every signature and comment
            // object is placed on.
            InputStream inputStream = mContext.getResources().openRawResource(R.raw.test_pdf);
            byte[] buffer;
            try {
                // The buffer is sized from available() and filled with a single read; the finally
                // block closes the stream even if read throws.
                buffer = new byte[inputStream.available()];
                inputStream.read(buffer);
            } finally {
                inputStream.close();
            }
            // 设置原文
            apiResult = api.setOrigialContent(new OriginalContent(OriginalContentType.CONTENT_TYPE_PDF, buffer, orderId));
            Log.e("XSS", "apiResult -- setOrigialContent：" + apiResult);
            Log.e("XSS", "apiResult -- addChachetObj：" + apiResult);

            // 签名结果回调
            api.setOnSignatureResultListener(new OnSignatureResultListener() {
                // One listener serves both kinds of dialog, and the branch is chosen by
                // result.signType rather than by index.
                @Override
                public void onSignResult(SignResult result) {
                    // Comment results are reported at once and their bitmap is cached, so the
                    // later signature callback for the same card can return both images together.
                    if (result.signType == SignatureType.SIGN_TYPE_COMMENT) {
                        // genSignRequest returns an Object, so it is cast to String before it
                        // reaches the callback.
                        String req = (String) api.genSignRequest();
                        mICaCallback.onCommentSuccess(result.signature, req, identityNum);
                        // The put happens after the callback, so a callback that throws leaves
                        // nothing cached for this card number.
                        commentBitmapMap.put(curIdNum, result.signature);
                    } else {
                        // 0 from isReadyToGen means the request can be packed. Any other value
                        // goes to onFailure, with the code read by a second call.
                        if (api.isReadyToGen() == 0) {
                            String req = (String) api.genSignRequest();
                            // A null or empty request is reported as a packing failure, and any
                            // cached comment bitmap for this card is kept.
                            if (req != null && !"".equals(req)) {
                                // Gives null when no comment was captured for curIdNum. For
                                // example, a signature shown without an earlier comment reaches
                                // onSignSuccess with commentBmp == null.
                                Bitmap commentBmp = commentBitmapMap.containsKey(curIdNum) ? commentBitmapMap.get(curIdNum) : null;
                                mICaCallback.onSignSuccess(result.signature, commentBmp, req, identityNum);
                                // Removing the entry stops a later signature for the same card
                                // number from picking up this comment a second time.
                                commentBitmapMap.remove(curIdNum);
                            } else {
                                mICaCallback.onFailure("打包失败", identityNum);
                            }
                        } else {
                            mICaCallback.onFailure("数据未准备，错误码：" + api.isReadyToGen(), identityNum);
                        }
                    }
                }

                // The dialog index and type are only logged; the caller gets back just the
                // identityNum stored by the last show call.
                @Override
                public void onCancel(int index, SignatureType signType) {
                    Log.e("XSS", "onCancel index : " + index + "  signType : " + signType);
                    mICaCallback.onCancel(identityNum);
                }

                // Dismissal is only logged and causes no callback.
                @Override
                public void onDismiss(int index, SignatureType signType) {
                    Log.e("XSS", "onDismiss index : " + index + "  signType : " + signType);
                }
            });
        } catch (Exception e) {
            // Any failure here, including a missing resource or an I/O error, ends init at that
            // point, so the listener may not be registered.
            e.printStackTrace();
            Toast.makeText(mContext, "初始化API失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 给api添加一个关键字签名板
     *
     * @param index          签名板顺序
     * @param key            关键字
     * @param name           签字人（证书持有人）姓名
     * @param certId         证件号码
     * @param cardType       证件类型
     * @param title          签名板标题
     * @param jpgHash        照片的哈希值
     * @param startXOffset   X偏移
     * @param startYOffset   Y偏移
     * @param keyNumberType  第多少个关键字
     * @param rectNumberType 第多少个矩形区域
     */
    private void addSignerByKeyWord(int index, String key, String name, String certId, String cardType, String title, String jpgHash,
                                    String startXOffset, String startYOffset, String keyNumberType, String rectNumberType) {
        // 1、关键字规则
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // Each numeric string is parsed with Integer.parseInt outside any try block, so input such
        // as "1.5" or null throws NumberFormatException to the public caller before the board is
        // added.
        rule.setKWRule(new SignRule.KWRule(key, Integer.parseInt(keyNumberType), // 第多少个关键字
                        Integer.parseInt(rectNumberType), // 第多少个矩形区域
                        Integer.parseInt(startXOffset), Integer.parseInt(startYOffset)));
        // Card type codes map as follows: "0" identity, "1" passport, "2" officer, "5" resident,
        // "6" birth, "7" return-home, "11" permanent residence. Any other code, for example "3",
        // falls to the identity card. A null cardType throws NullPointerException in the String
        // switch.
        Signer.SignerCardType signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0": //
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1": //
                signerCardType = Signer.SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2": //
                signerCardType = Signer.SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5": //
                signerCardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6": //
                signerCardType = Signer.SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7": //
                signerCardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11": //
                signerCardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        Signer sign = new Signer(name, certId, signerCardType);
        // The index given here is also the one the caller later passes to showSignatureDialog and
        // addEvidenceHash.
        SignatureObj signatureObj = new SignatureObj(index, rule, sign);
        // Both signature-placing methods share the 100 by 100 board size set in the constructor.
        signatureObj.single_width = signatureWordWidth;
        signatureObj.single_height = signatureWordHeight;
        signatureObj.openCamera = false; // 不开启相机
        signatureObj.enableSignatureRecording = true;
        signatureObj.isdistinguish = false;// 不开启笔迹识别
        signatureObj.nessesary = false; // 非必须签字

        signatureObj.penColor = Color.BLACK;
        signatureObj.isNoBrushes = true;
        signatureObj.penSize = 16;
        signatureObj.title = title;
        signatureObj.titleSpanFromOffset = 0;
        signatureObj.titleSpanToOffset = 0;
        signatureObj.distinguishErrorText = "识别错误";
        signatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType; //签名板类型 单页

        // 2、添加签名板
        apiResult = api.addSignatureObj(signatureObj);
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);
        // 3、添加照片
        if (!TextUtils.isEmpty(jpgHash)) {
            apiResult = api.addEvidenceHash(
                    index,
                    index,
                    jpgHash,
                    BioType.FACE_PHOTO_OF_SIGNER,
                    DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：" + "成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：" + "失败");
            }
        }
    }

    /**
     * 给api添加一个坐标签名板
     *
     * @param index           签名板顺序
     * @param name            签字人（证书持有人）姓名
     * @param certId          证件号码
     * @param cardType        证件类型
     * @param title           签名板标题
     * @param photoHash       照片哈希
     * @param pageIndex       第多少页
     * @param startXOffset    起始X坐标
     * @param startYOffset    起始Y坐标
     * @param signatureWidth  区域宽
     * @param signatureHeight 区域高
     */
    private void addSignerByKeyXYZOffset(int index, String name, String certId, String cardType, String title, String photoHash, String pageIndex, String startXOffset, String startYOffset, String signatureWidth, String signatureHeight) {
        // Coordinates and sizes are parsed as floats, so "12.5" is accepted, but pageIndex goes
        // through Integer.parseInt, where "1.0" throws NumberFormatException.
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        rule.setXYZRule(new SignRule.XYZRule(Float.parseFloat(startXOffset), Float.parseFloat(startYOffset), // 起始XY坐标
                        Float.parseFloat(signatureWidth), Float.parseFloat(signatureHeight), // 区域宽高
                        Integer.parseInt(pageIndex), // 第多少页
                        "dp" // 单位
                ));
        // Same code-to-type mapping as the keyword method: codes not listed become
        // TYPE_IDENTITY_CARD.
        Signer.SignerCardType signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0": //
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1": //
                signerCardType = Signer.SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2": //
                signerCardType = Signer.SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5": //
                signerCardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6": //
                signerCardType = Signer.SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7": //
                signerCardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11": //
                signerCardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        Signer sign = new Signer(name, certId, signerCardType);
        SignatureObj signatureObj = new SignatureObj(index, rule, sign);
        signatureObj.single_width = signatureWordWidth;
        signatureObj.single_height = signatureWordHeight;
        signatureObj.openCamera = false; // 不开启相机
        signatureObj.enableSignatureRecording = true;
        signatureObj.isdistinguish = false;// 不开启笔迹识别
        signatureObj.nessesary = false; // 非必须签字


        signatureObj.penColor = Color.BLACK;
        signatureObj.isNoBrushes = true;
        signatureObj.penSize = 16;
        signatureObj.title = title;
        signatureObj.titleSpanFromOffset = 0;
        signatureObj.titleSpanToOffset = 0;
        signatureObj.distinguishErrorText = "识别错误";
        signatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType; //签名板类型 单页

        // 添加签名板
        apiResult = api.addSignatureObj(signatureObj);
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);

        // 添加照片
        if (!TextUtils.isEmpty(photoHash)) {
            // Evidence is registered against this board's index only when a photo hash is
            // supplied.
            apiResult = api.addEvidenceHash(
                    index,
                    index,
                    photoHash,
                    BioType.FACE_PHOTO_OF_SIGNER,
                    DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：" + "成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：" + "失败");
            }
        }
    }

    /**
     * Stores the card number and tag for the listener, builds a keyword-placed comment at index 2
     * using the 21-characters-per-line, 500 by 500 input box from the constructor, and opens
     * dialog 2. Parsing errors in the offsets or counts propagate before any state other than the
     * two fields changes.
     */
    public void addCommentByKeyWordAndShow(String key, String name, String cardNum, String cardType, String photoHash, String commitment, String index,
                                           int identityNum,
                                           String startXOffset, String startYOffset, String keyNumberType, String rectNumberType) {
        // These two fields must be set before the dialog opens, because the listener reads them
        // when the comment result arrives.
        this.curIdNum = cardNum;
        this.identityNum = identityNum;
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        rule.setKWRule(new SignRule.KWRule(key, Integer.parseInt(keyNumberType), // 第多少个关键字
                Integer.parseInt(rectNumberType), // 第多少个矩形区域
                Integer.parseInt(startXOffset), Integer.parseInt(startYOffset)));
        Signer.SignerCardType signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0": //
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1": //
                signerCardType = Signer.SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2": //
                signerCardType = Signer.SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5": //
                signerCardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6": //
                signerCardType = Signer.SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7": //
                signerCardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11": //
                signerCardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        Signer cert = new Signer(name, cardNum, signerCardType);
        // Index 2 is hardcoded and must match the showCommentDialog(2) call below; the XYZ comment
        // uses 3.
        CommentObj commentObj = new CommentObj(2, rule, cert);
        commentObj.mass_dlg_type = CommentInputType.Normal;
        commentObj.commitment = commitment;
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine; // 备注界面输入框每行字数
        commentObj.single_width = commentWordWidth;
        commentObj.single_height = commentWordHeight;
        commentObj.editBarTextSize = 20;
        commentObj.editBarTextColor = Color.YELLOW;
        commentObj.currentEditBarTextSize = -2;
        commentObj.currentEditBarTextColor = COLOR_ORANGE;
        commentObj.distinguishErrorText = "错误";
        commentObj.isShowBgText = true;
        commentObj.isdistinguish = false;
        commentObj.penColor = Color.BLACK;
        commentObj.penSize = 18;
        commentObj.isOriginalMode = false;

        // An add failure is only logged, and the dialog is still requested.
        apiResult = api.addCommentObj(commentObj);
        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);
        try {
            apiResult = api.showCommentDialog(2);
            // A non-zero return code is shown to the user as a Toast containing the code and is
            // not passed to ICaCallback.
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Same flow as the keyword comment, but the comment is placed by page index, offsets and area
     * size in dp, and it uses index 3 for both the comment object and its dialog.
     */
    public void addCommentByXYZOffsetAndShow(String name, String cardNum, String cardType, String photoHash, String commitment, String index,
                                             int identityNum,
                                             String pageIndex, String startXOffset, String startYOffset, String signatureWidth, String signatureHeight) {
        this.curIdNum = cardNum;
        this.identityNum = identityNum;
        SignRule rule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        rule.setXYZRule(new SignRule.XYZRule(Float.parseFloat(startXOffset), Float.parseFloat(startYOffset), // 起始XY坐标
                Float.parseFloat(signatureWidth), Float.parseFloat(signatureHeight), // 区域宽高
                Integer.parseInt(pageIndex), // 第多少页
                "dp"));
        Signer.SignerCardType signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
        switch (cardType) {
            case "0": //
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1": //
                signerCardType = Signer.SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2": //
                signerCardType = Signer.SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5": //
                signerCardType = Signer.SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6": //
                signerCardType = Signer.SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7": //
                signerCardType = Signer.SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11": //
                signerCardType = Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                signerCardType = Signer.SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        Signer cert = new Signer(name, cardNum, signerCardType);
        // Index 3 keeps this comment separate from the keyword comment at index 2 in the same API
        // instance.
        CommentObj commentObj = new CommentObj(3, rule, cert);
        commentObj.mass_dlg_type = CommentInputType.Normal;
        commentObj.commitment = commitment;
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;
        commentObj.single_width = commentWordWidth;
        commentObj.single_height = commentWordHeight;
        commentObj.editBarTextSize = 20;
        commentObj.editBarTextColor = Color.YELLOW;
        commentObj.currentEditBarTextSize = -2;
        commentObj.currentEditBarTextColor = COLOR_ORANGE;
        commentObj.distinguishErrorText = "错误";
        commentObj.isShowBgText = true;
        commentObj.isdistinguish = false;
        commentObj.penColor = Color.BLACK;
        commentObj.penSize = 18;
        commentObj.isOriginalMode = false;

        apiResult = api.addCommentObj(commentObj);
        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);
        try {
            // Must use the same index as the CommentObj above; a mismatched index would open a
            // dialog for a different object or fail with a code.
            apiResult = api.showCommentDialog(3);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 添加一个关键字签名板CA
     */
    public void addSignerAndShowByKeyWord(String key, String name, String cardNum, String cardType, String title, String jpgHash,
                                          int identityNum,
                                          String startXOffset, String startYOffset, String keyNumberType, String rectNumberType) {
        // Set before the board is added so the listener can match this signature with any comment
        // cached under the same card number.
        this.curIdNum = cardNum;
        this.identityNum = identityNum;
        // Keyword signatures always use board index 0, so a second keyword signature is added at
        // the same index.
        addSignerByKeyWord(0, key, name, cardNum, cardType, title, jpgHash, startXOffset, startYOffset, keyNumberType, rectNumberType);
        // 4、添加关键字后就可以开启签名
        try {
            // Index 0 matches the board added just above; a non-zero code only produces a Toast.
            apiResult = api.showSignatureDialog(0);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) { // 需要初始化API
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 添加一个坐标签名板CA
     */
    public void addSignerAndShowByXYZOffset(String name, String cardNum, String cardType, String title, String jpgHash,
                                            int identityNum,
                                            String pageIndex, String startXOffset, String startYOffset, String signatureWidth, String signatureHeight) {
        // The card number links this signature with a comment captured earlier for the same
        // number, through commentBitmapMap.
        this.curIdNum = cardNum;
        this.identityNum = identityNum;
        // Coordinate signatures use board index 1, so they do not share an index with keyword
        // signatures.
        addSignerByKeyXYZOffset(1, name, cardNum, cardType, title, jpgHash, pageIndex, startXOffset, startYOffset, signatureWidth, signatureHeight);
        // 4、添加坐标后就可以开启签名
        try {
            // Index 1 must match the board registered by addSignerByKeyXYZOffset above.
            apiResult = api.showSignatureDialog(1);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) { // 需要初始化API
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * The null check covers the case where init failed before api was assigned, so it is guarded
     * even when setup did not complete.
     */
    public void finalizeAPI() {
        if (api != null) {
            api.finalizeAPI();
        }
    }

    /**
     * Must be called before any dialog completes, because the listener calls mICaCallback without
     * checking for null.
     */
    public void setCallBack(ICaCallback iCaCallback) {
        mICaCallback = iCaCallback;
    }

    /**
     * Every method receives the identityNum stored by the most recent show call, which lets the
     * caller tell which signer a result belongs to.
     */
    public interface ICaCallback {
        /**
         * commentBitmap is the comment image cached for the same card number, or null if none was
         * captured.
         */
        void onSignSuccess(Bitmap bitmap, Bitmap commentBitmap, String signRequest, int identityNum);

        void onCommentSuccess(Bitmap bitmap, String req, int identityNum);

        void onCancel(int identityNum);

        void onFailure(String msg, int identityNum);
    }
}
