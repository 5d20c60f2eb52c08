/*
 * Wraps the SignatureAPI handwriting engine for one bundled PDF: the constructor sets the default
 * certificate algorithm, creates the API, selects a channel, loads the raw PDF as original content
 * keyed by the order id, and registers a single result listener. Callers then add either a comment
 * (意思表示) object or a signature object, placed by keyword or by page coordinates, and open the
 * matching dialog. Dialog results reach the listener and are forwarded to ICaCallback. A comment
 * bitmap is cached under the signer's id number, so a later signature for the same id delivers
 * both images. Each add-and-show call overwrites curIdNum and identityNum, so callbacks report the
 * participant set most recently; setCallBack must precede any dialog result, because the listener
 * calls mICaCallback directly.
 */
package com.galravo.ca.beijinglife;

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

public class BeiJinglifeCaHelper {

    /**
     * Used to create the API, to read the raw PDF resource and to show every toast in this class.
     */
    private Context mContext;
    /**
     * Status of the most recent api call; zero is treated as success throughout. Each step
     * overwrites it, so it only ever reflects the last call made.
     */
    private int apiResult;
    /**
     * Assigned in init; stays null if init throws before SignatureAPI is constructed, which is why
     * finalizeAPI checks it.
     */
    private SignatureAPI api;
    /**
     * orderId becomes the original content's identifier; channelNo and certEncAlg are replaced in
     * init by "" and "RSA" when empty.
     */
    private final String orderId, channelNo, certEncAlg;
    /**
     * Opaque ARGB orange used as the text color of the comment dialog's current input.
     */
    private final int COLOR_ORANGE = 0xffffaa00;
    /**
     * Id number of the participant from the latest add call; it is the key the listener uses to
     * store and fetch cached comment bitmaps.
     */
    private String curIdNum;
    /**
     * An entry is put when a comment result arrives and removed only after a signature for the
     * same id is packaged successfully, so a failed signature leaves the comment bitmap cached.
     */
    private final Map<String, Bitmap> commentBitmapMap = new HashMap<>();//暂存当前CA参与者的批注图片
    /**
     * Not interpreted here; it is only passed back unchanged in every ICaCallback method.
     */
    private int identityNum; //当前参与者身份
    /**
     * Fixed in the constructor: 21 characters per comment line, a 100×100 signature box and a
     * 500×500 comment box.
     */
    private final int commentWordsNumberPerLine, signatureWordHeight, signatureWordWidth, commentWordWidth, commentWordHeight;

    private ICaCallback mICaCallback;

    /**
     * Stores the arguments and the fixed layout sizes, then calls init last, because init reads
     * certEncAlg, channelNo and orderId. Failures inside init are caught there, so construction
     * itself does not throw from them.
     */
    public BeiJinglifeCaHelper(Context context, String mOrderId, String mChannelNo, String mCertEncAlg) {
        this.mContext = context;
        this.orderId = mOrderId;
        this.channelNo = mChannelNo;
        this.certEncAlg = mCertEncAlg;
        this.commentWordsNumberPerLine = 21;
        this.signatureWordHeight = 100;  //签字框高度
        this.signatureWordWidth = 100; //签字框宽度
        this.commentWordWidth = 500;  //意思表示框宽度
        this.commentWordHeight = 500;  //意思表示框高度

        init();
    }

    /**
     * Every method receives identityNum as set by the most recent add-and-show call, not a value
     * tied to the dialog that produced the result.
     */
    public interface ICaCallback {
        void onSignSuccess(Bitmap signature, Bitmap commentSignature, String signRequest, int identityNum); //签名成功回调

        void onCancel(int identityNum);//取消签名弹窗回调

        void onFailure(String actionName, int identityNum);//失败回调

        void onCommentSuccess(Bitmap commentSignature, String signRequest, int identityNum); //意思表示签署成功回调
    }

    /**
     * Must be called before any dialog is shown, since the listener registered in init calls these
     * methods as results arrive.
     */
    public void setCallBack(ICaCallback iCaCallback) {
        this.mICaCallback = iCaCallback;
    }

    private void init() {
        try {
            // Default_Cert_EncAlg is a static field, so this value applies to every SignatureAPI
            // created afterwards in the process; it is set before the API is constructed here.
            AnySignBuild.Default_Cert_EncAlg = TextUtils.isEmpty(certEncAlg) ? "RSA" : certEncAlg;//默认证书算法
            api = new SignatureAPI(mContext);

            //选择渠道
            apiResult = api.setChannel(TextUtils.isEmpty(channelNo) ? "" : channelNo);
            // The channel status is only logged; a non-zero result does not stop init from loading
            // content or registering the listener.
            Log.e("XSS", "apiResult -- setChannel：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- setChannel：成功");
            } else {
                Log.e("XSS", "apiResult -- setChannel：失败");
            }

            //设置原文
            InputStream in = mContext.getResources().openRawResource(R.raw.test_pdf);
            // The buffer is sized from available() and filled by one read call, so the content
            // passed on is whatever that single read placed in the buffer.
            try {
                int len = in.available();
                byte[] buffer = new byte[len];
                in.read(buffer);
                // orderId travels with the PDF bytes as the content identifier; the status is
                // logged just after the stream is closed.
                apiResult = api.setOrigialContent(new OriginalContent(OriginalContentType.CONTENT_TYPE_PDF, buffer, orderId));
            } finally {
                // Closing in finally releases the resource stream even if reading or
                // setOrigialContent throws.
                in.close();
            }
            Log.e("XSS", "apiResult -- setOrigialContent：" + apiResult);

            Log.e("XSS", "apiResult -- addChachetObj：" + apiResult);

            //设置签署结果的回调函数
            api.setOnSignatureResultListener(new OnSignatureResultListener() {
                @Override
                public void onCancel(int index, SignatureType signType) {
                    Log.e("XSS", "onCancel index : " + index + "  signType : " + signType);
                    // Forwards the identityNum field rather than the dialog index or type, which
                    // are only logged.
                    mICaCallback.onCancel(identityNum);

                }

                @Override
                public void onSignResult(SignResult signResult) {
                    // Comment results are forwarded at once and cached; every other signature type
                    // goes through the packaging check below.
                    if (signResult.signType == SignatureType.SIGN_TYPE_COMMENT) {
                        //若当前是意思表示，缓存批注图片
                        final String tempSignRequest = (String) api.genSignRequest();
                        mICaCallback.onCommentSuccess(signResult.signature, tempSignRequest, identityNum);
                        // Caching after the callback lets a later signature result for the same
                        // curIdNum attach this bitmap.
                        commentBitmapMap.put(curIdNum, signResult.signature);
                    } else {
                        //若当前是签名界面，进行签名的打包操作
                        if (api.isReadyToGen() == 0) {
                            final String tempSignRequest = (String) api.genSignRequest();
                            // A null or empty request is reported as 打包失败 and the cached comment
                            // bitmap is kept.
                            if (tempSignRequest == null || "".equals(tempSignRequest)) {
                                mICaCallback.onFailure("打包失败", identityNum);
                            } else {
                                // The comment bitmap is included only when one was cached for
                                // curIdNum; otherwise null is passed. Example: comment then
                                // signature for id X gives both images; a signature alone gives
                                // null.
                                mICaCallback.onSignSuccess(signResult.signature, commentBitmapMap.containsKey(curIdNum) ? commentBitmapMap.get(curIdNum) : null, tempSignRequest, identityNum);
                                // Removing the entry keeps a later signature for the same id from
                                // reusing an old comment image.
                                commentBitmapMap.remove(curIdNum);
                            }
                        } else {
                            // isReadyToGen is called a second time here only to build the message
                            // text.
                            mICaCallback.onFailure("数据未准备，错误码：" + api.isReadyToGen(), identityNum);
                        }
                    }
                }

                @Override
                public void onDismiss(int index, SignatureType signType) {
                    // Dismissal is only logged and triggers no callback.
                    Log.e("XSS", "onDismiss index : " + index + "  signType : " + signType);
                }
            });
        } catch (Exception e) {
            // Any exception during setup ends up here; api may be null or only partly configured,
            // and the user sees a long toast.
            e.printStackTrace();
            Toast.makeText(mContext, "初始化API失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 通过关键字定位添加意思表示
     */
    public void addCommentByKeyWordAndShow(String pageNum, String name, String sfz, String sfzType, String isSignatureRecordingEnabled, String position, String dialog_title, int identityNum, final String offsetX, final String offsetY, final String keywordIndexInDocument, final String numberMatched) {
        // Keyword comments always use index 2, coordinate comments 3, and signatures 0 and 1; each
        // mode reuses its index on every call, and the show call below must pass the same number.
        final int signatureIndex = 2;
        // Set before the dialog opens so the listener caches the comment bitmap under this
        // signer's id.
        this.curIdNum = sfz;
        this.identityNum = identityNum;

        //关键字定位
        SignRule keywordSignRuleA = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // Arguments are page, keyword index, match count, offsetX, offsetY; a non-numeric string
        // makes parseInt throw NumberFormatException to the caller before anything is added to the
        // API.
        keywordSignRuleA.setKWRule(
                new SignRule.KWRule(
                        pageNum,
                        Integer.parseInt(keywordIndexInDocument),
                        Integer.parseInt(numberMatched),
                        Integer.parseInt(offsetX),
                        Integer.parseInt(offsetY)
                )
        );

        // 签字签名的签名者个人信息
        Signer signerA = null;
        // Maps card-type codes to Signer card types; unlisted codes such as "3" fall back to
        // identity card, and a null sfzType makes the switch throw.
        switch (sfzType) {
            case "0":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_IDENTITY_CARD);//身份证
                break;
            case "1":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_PASSPORT_CARD); //护照
                break;
            case "2":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_OFFICER_CARD); //军官证
                break;
            case "5":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_RESIDENT_CARD); //临时居民身份证
                break;
            case "6":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_BIRTH_CARD);//出生证
                break;
            case "7":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_RETURNHOME_CARD); //回乡证
                break;
            case "11":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD); //香港澳门居民居住证
                break;
            default:
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_IDENTITY_CARD);
                break;
        }

        //参数1为文档中标记位置的唯一标识
        //参数2为SignRule类型的签名定位规则
        CommentObj commentObjA = new CommentObj(signatureIndex, keywordSignRuleA, signerA);

        //设置意思表示弹窗类型
        commentObjA.mass_dlg_type = CommentInputType.Normal;
        //设置意思表示
        commentObjA.commitment = position;
        //设置意思表示每行文字数量
        commentObjA.mass_words_in_single_line = commentWordsNumberPerLine;
        //设置意思表示框的宽高
        commentObjA.single_width = commentWordWidth;
        // Uses the 500×500 size fixed in the constructor.
        commentObjA.single_height = commentWordHeight;
        //设置提示字体的大小、颜色
        commentObjA.editBarTextSize = 20;
        commentObjA.editBarTextColor = Color.YELLOW;
        //设置当前所输入字体的大小、颜色
        commentObjA.currentEditBarTextSize = -2;
        // currentEditBarTextSize above is -2 and the current input color is COLOR_ORANGE.
        commentObjA.currentEditBarTextColor = COLOR_ORANGE;
        //设置手写板上识别错误的提示文字
        commentObjA.distinguishErrorText = "错误";
        //输入框中是否显示提示文字
        commentObjA.isShowBgText = true;
        //设置是否开启识别功能
        commentObjA.isdistinguish = false;
        //设置笔迹颜色
        commentObjA.penColor = Color.BLACK;
        //设置笔迹大小
        commentObjA.penSize = 18;
        //设置是否是原生手写板
        commentObjA.isOriginalMode = false;


        // The add status is only logged; the dialog is shown whatever it returns.
        apiResult = api.addCommentObj(commentObjA);

        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);

        //展示意思确认弹窗
        try {
            // The literal 2 matches signatureIndex, the index the comment object was added under.
            apiResult = api.showCommentDialog(2);
            // A non-zero code is shown as a toast only; no ICaCallback method is called.
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Any exception from showing the dialog is reported with the same "请先初始化API" toast,
            // whatever its cause.
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 通过坐标定位添加意思表示
     */
    public void addCommentByXYZOffsetAndShow(String name, String sfz, String sfzType, String isSignatureRecordingEnabled, String position, String PermissionDesp, int identityNum, final String pageNumber, final String x, final String y, final String width, final String height) {
        // Index 3 separates coordinate-placed comments from keyword ones at index 2.
        final int signatureIndex = 3;
        // Set before the dialog opens so the listener caches the comment bitmap under this id.
        this.curIdNum = sfz;
        this.identityNum = identityNum;
        SignRule keywordSignRuleA = null;
        keywordSignRuleA = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        // x, y, width and height are parsed as floats in "dp" units and the page as an int; for
        // example "10.5" parses, while "abc" throws NumberFormatException to the caller.
        keywordSignRuleA.setXYZRule(new SignRule.XYZRule(Float.parseFloat(x), Float.parseFloat(y), Float.parseFloat(width), Float.parseFloat(height), Integer.parseInt(pageNumber), "dp"));

        // 签字签名的签名者个人信息
        Signer signerA = null;
        // Same card-type mapping as the keyword comment; unlisted codes fall back to identity
        // card.
        switch (sfzType) {
            case "0":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_IDENTITY_CARD);//身份证
                break;
            case "1":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_PASSPORT_CARD); //护照
                break;
            case "2":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_OFFICER_CARD); //军官证
                break;
            case "5":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_RESIDENT_CARD); //临时居民身份证
                break;
            case "6":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_BIRTH_CARD);//出生证
                break;
            case "7":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_RETURNHOME_CARD); //回乡证
                break;
            case "11":
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD); //香港澳门居民居住证
                break;
            default:
                signerA = new Signer(name, sfz, Signer.SignerCardType.TYPE_IDENTITY_CARD);
                break;
        }

        //参数1为文档中标记位置的唯一标识
        //参数2为SignRule类型的签名定位规则
        CommentObj commentObjA = new CommentObj(signatureIndex, keywordSignRuleA, signerA);

        //设置意思表示弹窗类型
        commentObjA.mass_dlg_type = CommentInputType.Normal;
        //设置意思表示
        commentObjA.commitment = position;
        //设置意思表示每行文字数量
        commentObjA.mass_words_in_single_line = commentWordsNumberPerLine;
        //设置意思表示框的宽高
        commentObjA.single_width = commentWordWidth;
        commentObjA.single_height = commentWordHeight;
        //设置提示字体的大小、颜色
        commentObjA.editBarTextSize = 20;
        commentObjA.editBarTextColor = Color.YELLOW;
        //设置当前所输入字体的大小、颜色
        commentObjA.currentEditBarTextSize = -2;
        commentObjA.currentEditBarTextColor = COLOR_ORANGE;
        //设置手写板上识别错误的提示文字
        commentObjA.distinguishErrorText = "错误";
        //输入框中是否显示提示文字
        commentObjA.isShowBgText = true;
        //设置是否开启识别功能
        commentObjA.isdistinguish = false;
        //设置笔迹颜色
        commentObjA.penColor = Color.BLACK;
        //设置笔迹大小
        commentObjA.penSize = 18;
        //设置是否是原生手写板
        commentObjA.isOriginalMode = false;


        // The add status is only logged; the dialog below is shown regardless.
        apiResult = api.addCommentObj(commentObjA);

        Log.e("XSS", "apiResult -- addCommentObj：" + apiResult);

        //展示意思确认弹窗
        try {
            // The literal 3 matches the signatureIndex this comment object was added under.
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
     * 通过关键字定位添加签名并展示签名弹窗
     */
    public void addSignerAndShowByKeyWord(String pageNum, String nameA, String sfzA, String sfzTypeA, String csxxSign, String imgHashA, int identityNum, final String offsetX, final String offsetY, final String keywordIndexInDocument, final String numberMatched) {
        // Setting curIdNum first lets the listener attach the comment bitmap cached for sfzA when
        // the signature result arrives.
        this.curIdNum = sfzA;
        this.identityNum = identityNum;

        // Keyword-placed signatures always use index 0, so each call here reuses that index.
        final int signatureIndex = 0;


        // The object must be added before the dialog for the same index is shown.
        addSignerByKeyWord(signatureIndex, pageNum, nameA, sfzA, sfzTypeA, csxxSign, imgHashA, offsetX, offsetY, keywordIndexInDocument, numberMatched);

        try {
            // A non-zero code is shown as a toast; any exception is reported as uninitialized API.
            apiResult = api.showSignatureDialog(signatureIndex);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 通过坐标定位添加签名并展示签名弹窗
     */
    public void addSignerAndShowByXYZOffset(String nameA, String sfzA, String sfzTypeA, String csxxSign, String imgHashA, int identityNum, String pageNumber, final String x, final String y, final String width, final String height) {
        // Records the participant before adding, so callbacks and the comment-bitmap lookup use
        // these values.
        this.curIdNum = sfzA;
        this.identityNum = identityNum;
        // Coordinate-placed signatures always use index 1.
        final int signatureIndex = 1;
        addSignerByKeyXYZOffset(signatureIndex, nameA, sfzA, sfzTypeA, csxxSign, imgHashA, pageNumber, x, y, width, height);
        try {
            // Shows the dialog for index 1, the index addSignerByKeyXYZOffset just added under.
            apiResult = api.showSignatureDialog(signatureIndex);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * Builds a keyword-placed SignatureObj, adds it to the API, and attaches the face-photo hash
     * when one is given; it does not open any dialog.
     */
    private void addSignerByKeyWord(int signatureIndex, String pageNum, String nameA, String sfzA, String sfzTypeA, String csxxSign, String imgHashA, String offsetX, String offsetY, String keywordIndexInDocument, String numberMatched) {

        // 签字签名的位置信息
        SignRule keywordSignRuleA = SignRule.getInstance(SignRule.SignRuleType.TYPE_KEY_WORD);
        // Parsing happens before the object is added, so a bad number throws without changing the
        // API's state.
        keywordSignRuleA.setKWRule(
                new SignRule.KWRule(
                        pageNum,
                        Integer.parseInt(keywordIndexInDocument),
                        Integer.parseInt(numberMatched),
                        Integer.parseInt(offsetX),
                        Integer.parseInt(offsetY)
                )
        );

        // 签字签名的签名者个人信息
        Signer signerA = null;
        // Same card-type mapping as the comment methods; unlisted codes fall back to identity
        // card.
        switch (sfzTypeA) {
            case "0":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_IDENTITY_CARD);//身份证
                break;
            case "1":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_PASSPORT_CARD); //护照
                break;
            case "2":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_OFFICER_CARD); //军官证
                break;
            case "5":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_RESIDENT_CARD); //临时居民身份证
                break;
            case "6":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_BIRTH_CARD);//出生证
                break;
            case "7":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_RETURNHOME_CARD); //回乡证
                break;
            case "11":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD); //香港澳门居民居住证
                break;
            default:
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_IDENTITY_CARD);
                break;
        }

        // 签字签名的签名者设置
        SignatureObj signatureObjA = new SignatureObj(signatureIndex, keywordSignRuleA, signerA);

        //设置签名框宽、高
        signatureObjA.single_width = signatureWordWidth;
        // Uses the 100×100 signature box size fixed in the constructor.
        signatureObjA.single_height = signatureWordHeight;

        //设置是否开启摄像头
        signatureObjA.openCamera = false;
        //设置是否记录笔迹
        signatureObjA.enableSignatureRecording = true;

        // Handwriting recognition is off, so distinguishErrorText below is configured but
        // recognition is not enabled.
        signatureObjA.isdistinguish = false;
        signatureObjA.nessesary = false; //是否必须书写

        // Opaque black in ARGB form.
        signatureObjA.penColor = 0xff000000; //画笔颜色
        signatureObjA.isNoBrushes = true; //true:无笔锋 false:有笔锋
        signatureObjA.penSize = 16; //动态设置笔尖大小

        // csxxSign becomes the dialog title; both span offsets are 0.
        signatureObjA.title = csxxSign; //签名框标题
        signatureObjA.titleSpanFromOffset = 0;
        signatureObjA.titleSpanToOffset = 0;
        signatureObjA.distinguishErrorText = "识别错误";
        // Uses the single-page signature board.
        signatureObjA.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;


        // 将签名信息添加至SignatureAPI中
        apiResult = api.addSignatureObj(signatureObjA);
        // The add status is only logged; the hash step and the dialog still run.
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);


        //对签名域添加签署人人脸照片的摘要信息，格式为JPEG
        if (!TextUtils.isEmpty(imgHashA)) {
            // Added only when imgHashA is non-empty; signatureIndex is passed as both of the first
            // two arguments.
            apiResult = api.addEvidenceHash(
                    signatureIndex,
                    signatureIndex,
                    imgHashA,
                    BioType.FACE_PHOTO_OF_SIGNER,
                    DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            // Success or failure is only logged; the signature flow continues either way.
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
            }
        }

    }

    /**
     * Configures the signature object the same way as addSignerByKeyWord; only the placement rule
     * differs.
     */
    private void addSignerByKeyXYZOffset(int signatureIndex, String nameA, String sfzA, String sfzTypeA, String csxxSign, String imgHashA, String pageNumber, final String x, final String y, final String width, final String height) {

        // 签字签名的位置信息
        SignRule signRule = SignRule.getInstance(SignRule.SignRuleType.TYPE_XYZ);
        // Coordinates are parsed as floats in "dp" units and the page as an int; non-numeric input
        // throws before the object is added.
        signRule.setXYZRule(new SignRule.XYZRule(Float.parseFloat(x), Float.parseFloat(y), Float.parseFloat(width), Float.parseFloat(height), Integer.parseInt(pageNumber), "dp"));



        // 签字签名的签名者个人信息
        Signer signerA = null;
        // Same card-type mapping; unlisted codes fall back to identity card.
        switch (sfzTypeA) {
            case "0":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_IDENTITY_CARD);//身份证
                break;
            case "1":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_PASSPORT_CARD); //护照
                break;
            case "2":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_OFFICER_CARD); //军官证
                break;
            case "5":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_RESIDENT_CARD); //临时居民身份证
                break;
            case "6":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_BIRTH_CARD);//出生证
                break;
            case "7":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_RETURNHOME_CARD); //回乡证
                break;
            case "11":
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_PERMANENTRESIDENCE_CARD); //香港澳门居民居住证
                break;
            default:
                signerA = new Signer(nameA, sfzA, Signer.SignerCardType.TYPE_IDENTITY_CARD);
                break;
        }

        // 签字签名的签名者设置
        SignatureObj signatureObjA = new SignatureObj(signatureIndex, signRule, signerA);
        //设置签名框宽、高
        signatureObjA.single_width = signatureWordWidth;
        // Same 100×100 box as the keyword variant.
        signatureObjA.single_height = signatureWordHeight;

        //设置是否开启摄像头
        signatureObjA.openCamera = false;
        //设置是否记录笔迹
        signatureObjA.enableSignatureRecording = true;

        signatureObjA.isdistinguish = false;
        signatureObjA.nessesary = false; //是否必须书写

        signatureObjA.penColor = 0xff000000; //画笔颜色
        signatureObjA.isNoBrushes = true; //true:无笔锋 false:有笔锋
        signatureObjA.penSize = 16; //动态设置笔尖大小

        signatureObjA.title = csxxSign; //签名框标题
        signatureObjA.titleSpanFromOffset = 0;
        signatureObjA.titleSpanToOffset = 0;
        signatureObjA.distinguishErrorText = "识别错误";
        signatureObjA.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;


        // 将签名信息添加至SignatureAPI中
        apiResult = api.addSignatureObj(signatureObjA);
        // The add status is only logged; the hash step and the dialog still run.
        Log.e("XSS", "apiResult -- addSignatureObj：" + apiResult);


        //对签名域添加签署人人脸照片的摘要信息，格式为JPEG
        if (!TextUtils.isEmpty(imgHashA)) {
            // The face-photo hash is attached under the same index for both index arguments, only
            // when imgHashA is non-empty.
            apiResult = api.addEvidenceHash(
                    signatureIndex,
                    signatureIndex,
                    imgHashA,
                    BioType.FACE_PHOTO_OF_SIGNER,
                    DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash：" + apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
            }
        }
    }

    /**
     * The null check covers the case where init threw before api was assigned.
     */
    public void finalizeAPI() {
        if (api != null) {
            api.finalizeAPI();
        }
    }
}
