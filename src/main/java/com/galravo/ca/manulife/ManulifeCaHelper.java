/*
 * Wraps one SignatureAPI session that gathers a handwritten signature and a handwritten comment (a
 * written statement) for one order, placed on a PDF loaded from a raw resource. The constructor
 * runs init, which sets the signing algorithm and channel, loads the PDF as the original content
 * and registers one result listener for every dialog. Each public add…AndShow method registers a
 * signature or comment object at a fixed index and opens its dialog. The listener reports results
 * through ICaCallback, using the curIdNum and identityNum fields that the latest add…AndShow call
 * set. A comment's bitmap is stored by ID number so that a later signature for the same ID number
 * hands it back along with the packed sign request.
 */
package com.galravo.ca.manulife;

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
import cn.org.bjca.anysign.android.api.core.SignRule.KWRule;
import cn.org.bjca.anysign.android.api.core.SignRule.XYZRule;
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
import cn.org.bjca.anysign.core.domain.BJCASignatureBoardType;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import static cn.org.bjca.anysign.android.api.core.SignRule.SignRuleType.TYPE_KEY_WORD;
import static cn.org.bjca.anysign.android.api.core.SignRule.SignRuleType.TYPE_XYZ;

/**
 * CA工具类封装
 */

public class ManulifeCaHelper {

    /**
     * Sizes given to the SDK objects: comment characters get 500x500, signature characters get
     * 100x100, and comment input wraps after 21 characters per line. All are set once in the
     * constructor.
     */
    private final int commentWordWidth, commentWordHeight, commentWordsNumberPerLine, signatureWordWidth, signatureWordHeight;
    private final Context mContext;

    /**
     * Created in init. It stays null if the SignatureAPI constructor throws, and finalizeAPI
     * guards against that case.
     */
    private SignatureAPI api;
    /**
     * Holds the status code of the most recent SDK call, where 0 means success. Each call
     * overwrites it, so it only reflects the last step.
     */
    private int apiResult;

    private final String orderId;
    private final String channelNo;
    private final String certEncAlg;
    /**
     * Packed ARGB int in the same form as the android.graphics.Color constants, used as the text
     * color of the comment edit bar's current character.
     */
    private final int COLOR_ORANGE = -22016;

    /**
     * ID number of the signer in the dialog that was opened last. The listener uses it as the key
     * into commentBitmapMap.
     */
    private String curIdNum;
    /**
     * Each add…AndShow call overwrites it, so every callback reports the value from the most
     * recent call. Results only match their request when one dialog is open at a time.
     */
    private int identityNum;//用于回调时保证数据对应。
    /**
     * Keyed by signer ID number. onSignResult fills it when a comment finishes and empties it when
     * the matching signature is packed, so a comment is expected to come before its signature.
     */
    private final Map<String, Bitmap> commentBitmapMap = new HashMap<>();//用于承载各提交说明框产生的图片；

    private ICaCallback mICaCallback;
    /**
     * Must be called before any dialog result arrives, because the listener calls mICaCallback
     * without a null check.
     */
    public void setCallBack(ICaCallback callBack){
        mICaCallback = callBack;
    }

    /**
     * Stores the order and SDK settings first and then calls init. init reads certEncAlg,
     * channelNo and orderId, so these fields must be set before it runs.
     */
    public ManulifeCaHelper(Context context, String orderId, String channelNo, String certEncAlg){
        this.mContext = context;
        this.orderId = orderId;
        this.channelNo = channelNo;
        this.certEncAlg = certEncAlg;
        //一行的字数
        commentWordsNumberPerLine = 21;
        //每单个字所占的宽和高
        signatureWordWidth = signatureWordHeight = 100;
        commentWordWidth = commentWordHeight = 500;
        init();
    }
    /**
     * Does the one-time SDK setup. Any exception is caught and only shown as a toast, so a failed
     * setup leaves api null or partly configured, and later calls report the problem through their
     * own error paths.
     */
    private void init(){
        try {
            // Default_Cert_EncAlg is a static field of AnySignBuild, so it applies to the whole
            // process, not just this helper. A null or empty certEncAlg falls back to "RSA".
            AnySignBuild.Default_Cert_EncAlg = TextUtils.isEmpty(certEncAlg) ? "RSA" : certEncAlg;
            //第一步：初始化API
            api = new SignatureAPI(mContext);
            //第二步：设置渠道号，默认为""
            apiResult = api.setChannel(TextUtils.isEmpty(channelNo) ? "" : channelNo);
            // A non-zero channel result is only logged, and setup goes on to load the content
            // anyway.
            Log.e("XSS", "apiResult -- setChannel："+apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- setChannel：成功");
            } else {
                Log.e("XSS", "apiResult -- setChannel：失败");
            }
            // Reads the bundled raw PDF into memory. Its bytes, tagged with orderId, become the
            // original content that every signature and comment is placed on.
            InputStream is = mContext.getResources().openRawResource(R.raw.test_pdf);
            byte[] bytes_pdf;
            try {
                // The buffer size comes from available(), and a single read() call fills it.
                bytes_pdf = new byte[is.available()];
                is.read(bytes_pdf);
            } finally {
                // The finally block closes the stream even when reading throws. The outer catch
                // then turns that exception into the setup-failure toast.
                is.close();
            }

            //第四步：设置需要签署的原文
            apiResult = api.setOrigialContent(new OriginalContent(OriginalContentType.CONTENT_TYPE_PDF, bytes_pdf, orderId));
            // Records the status of setting the original content. The next log line repeats this
            // same value.
            Log.e("XSS", "apiResult -- setOrigialContent："+apiResult);
            Log.e("XSS", "apiResult -- addChachetObj："+apiResult);

            //第六步：设置签署结果的监听
            api.setOnSignatureResultListener(new OnSignatureResultListener() {
                // Fires when a signature or comment dialog closes without a result; it only logs
                // the index and type.
                @Override
                public void onDismiss(int i, SignatureType signatureType) {
                    Log.e("XSS", "onDismiss index : " + i + "  signType : " + signatureType);
                }

                // One listener serves both comments and signatures. A comment result is forwarded
                // and cached. A signature result is turned into a sign request, with any cached
                // comment for the same ID number attached.
                @Override
                public void onSignResult(SignResult signResult) {
                    // A comment result is reported right away, with an empty string passed as
                    // pdfStr.
                    if (signResult.signType == SignatureType.SIGN_TYPE_COMMENT) {
                        mICaCallback.onCommentSuccess(signResult.signature, "", identityNum);

                        // The bitmap is cached under the current ID number, so a later signature
                        // for that signer can pass it to onSignSuccess. A second comment for the
                        // same ID number replaces the first.
                        commentBitmapMap.put(curIdNum, signResult.signature);
                    } else {
                        //获取待签署数据
                        if (api.isReadyToGen() == 0) {
                            //第八步：生成待签署的原文
                            String request = (String) api.genSignRequest();
                            // Success needs a non-null, non-empty request string. Otherwise
                            // onFailure is sent with the packing-failed message and the cached
                            // comment is kept.
                            if (request != null && !"".equals(request)) {
                                // The cached comment bitmap for this signer goes in as
                                // posterBitmap. It is null when no comment was made first.
                                mICaCallback.onSignSuccess(signResult.signature, commentBitmapMap.containsKey(curIdNum) ? commentBitmapMap.get(curIdNum) : null, request, identityNum);
                                // Removing the entry after success stops a later signature for the
                                // same ID number from reusing an old comment.
                                commentBitmapMap.remove(curIdNum);
                            } else {
                                //生成请求数据失败
                                mICaCallback.onFailure("打包失败", identityNum);
                            }

                        } else {
                            //第七步：数据未准备好
                            mICaCallback.onFailure("数据未准备，错误码：" + api.isReadyToGen(), identityNum);
                        }
                    }
                }

                // Called when the user closes the dialog. It is forwarded with the latest
                // identityNum.
                @Override
                public void onCancel(int i, SignatureType signatureType) {
                    Log.e("XSS", "onCancel index : " + i + "  signType : " + signatureType);
                    //取消关闭了签署框
                    mICaCallback.onCancel(identityNum);
                }
            });//setOnSignatureResultListener--end

        } catch (Exception e) {
            // The user only sees a toast. Nothing is passed to ICaCallback, and construction still
            // completes.
            e.printStackTrace();
            Toast.makeText(mContext, "初始化API失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     *通过关键字发起签名申请
     * @param title 签名框标题
     * @param faceValue 签署人人脸照片数据
     * @param signerIdType 签署人证件类型 0-身份证；1-护照；2-军官证；5-居住证；6-出生证；7-回乡证；11-永久居留证；其他按身份证处理
     * @param signWidth 签名的宽
     * @param signHeight 签名的高
     */
    public void addSignerAndShowByKeyWord(String content, String signerId, String signerIdNo, String signerIdType,
                                          String title, final String faceValue, int tempIdentityNum, final String offsetX, final String offsetY, final String signWidth, final String signHeight) {
        // Sets the correlation fields before the dialog opens, because the listener reads them
        // when the result comes in.
        curIdNum = signerIdNo;
        identityNum = tempIdentityNum;
        // Registers the keyword signature at index 0, the same index that showSignatureDialog
        // opens below. Number-parsing errors thrown here are not caught by the try block that
        // follows.
        addSignerByKeyWord(0, content, signerId, signerIdNo, signerIdType, title, faceValue, offsetX, offsetY, "0", "0");

        try {
            // A non-zero status is shown as a toast. An exception, such as api still being null
            // after a failed init, shows the initialize-first toast.
            apiResult = api.showSignatureDialog(0);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     *通过坐标位置以及页码发起签名申请
     * @param signerIdType 签署人证件类型 0-身份证；1-护照；2-军官证；5-居住证；6-出生证；7-回乡证；11-永久居留证；其他按身份证处理
     * @param title 签名框标题
     * @param faceValue 签署人人脸照片数据
     * @param pageNum 签署页码
     * @param signWidth 签名的宽
     * @param signHeight 签名的高
     */
    public void addSignerAndShowByXYZOffset(String signerId, String signerIdNo, String signerIdType,
                                            String title, final String faceValue, int tempIdentityNum , String pageNum, final String offsetX, final String offsetY, final String signWidth, final String signHeight) {
        // Same correlation setup as the keyword path. A later call overwrites these values before
        // this dialog's result arrives.
        curIdNum = signerIdNo;
        identityNum = tempIdentityNum;
        // Uses index 1, so a coordinate signature and a keyword signature are kept apart inside
        // the SDK. Parsing of the page and coordinate strings happens outside the try block.
        addSignerByKeyXYZOffset(1, signerId, signerIdNo, signerIdType, title, faceValue, pageNum, offsetX, offsetY, signWidth, signHeight);

        try {
            // Opens the dialog for index 1, matching the object registered just above.
            apiResult = api.showSignatureDialog(1);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(mContext, "请先初始化API", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     *通过关键字添加签名对象
     * @param title 签名框标题
     * @param faceValue 签署人人脸照片数据，不为空时作为证据添加
     */
    private void addSignerByKeyWord(int index, String content, String signerId, String signerIdNo, String signerIdType, String title, final String faceValue, String offsetX, String offsetY, String signWidth, String signHeight) {
        // 设置关键字规则
        final SignRule signRule = SignRule.getInstance(TYPE_KEY_WORD);
        // offsetX and offsetY must be integer strings, or Integer.parseInt throws
        // NumberFormatException; for example "20" becomes 20. The two zeros are positional KWRule
        // arguments whose meaning is not named here.
        signRule.setKWRule(new KWRule(content, 0, 0, Integer.parseInt(offsetX), Integer.parseInt(offsetY)));
        //设置签署人，个人签章证件类型
        SignerCardType cardType;
        // Maps the ID-type code to a card type. For example, "5" gives TYPE_RESIDENT_CARD, while
        // "3" and any other unlisted code fall back to the identity card. A null signerIdType
        // would throw here.
        switch (signerIdType) {
            case "0":
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1":
                cardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2":
                cardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5":
                cardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7":
                cardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11":
                cardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        // The signer is identified by signerId together with the ID number and card type.
        Signer signer = new Signer(signerId, signerIdNo, cardType);

        // The index must match the one later given to showSignatureDialog and addEvidenceHash.
        SignatureObj signatureObj = new SignatureObj(index, signRule, signer);
        //配置签名采集界面
        signatureObj.single_width = signatureWordWidth;//签名尺寸，单字体宽度
        // The signature pad uses 100x100 per character, much smaller than the 500x500 used for
        // comments.
        signatureObj.single_height = signatureWordHeight;//签名尺寸，单字体高度
        signatureObj.openCamera = false;//是否打开摄像头
        signatureObj.enableSignatureRecording = true;//签名动态数据
        signatureObj.isdistinguish = false;//是否调用识别功能
        signatureObj.nessesary = false;//识别功能必填，true表示必填，false表示非必填
        signatureObj.penColor = Color.BLACK;//笔颜色
        signatureObj.isNoBrushes = true;//是否关闭笔锋效果
        // Signature strokes are drawn at size 16, while comments use 18.
        signatureObj.penSize = 16;
        //配置标题栏
        signatureObj.title = title;
        signatureObj.titleSpanFromOffset = 0;//设置标题字体大小范围的开始坐标
        signatureObj.titleSpanToOffset = 0;//设置标题字体大小范围的结束坐标
        signatureObj.distinguishErrorText = "识别错误";

        //配置签名框样式：单页面
        signatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;

        //将印章添加到印章管理器
        apiResult = api.addSignatureObj(signatureObj);
        // A non-zero status is only logged. The caller still goes on to open the dialog.
        Log.e("XSS", "apiResult -- addSignatureObj："+apiResult);

        // The face photo is added as evidence only when faceValue is non-empty. The signature
        // index is passed for both index arguments, and the data is tagged as a JPEG face photo of
        // the signer.
        if (!TextUtils.isEmpty(faceValue)) {
            apiResult = api.addEvidenceHash(index, index, faceValue, BioType.FACE_PHOTO_OF_SIGNER, DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash："+apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
            }
        }
    }

    /**
     * 通过坐标方式添加签名对象
     * @param title 签名框标题
     * @param faceValue 签署人人脸照片数据，不为空时作为证据添加
     * @param page 签署页码
     */
    private void addSignerByKeyXYZOffset(int index, String signerName, String signerIdNo, String signerIdType, String title, final String faceValue, String page, String offsetX, String offsetY, String signWidth, String signHeight) {
        // All four position strings are parsed as floats and page as an int, measured in "dp". For
        // example, "10", "20", "120", "60", "1" places a 120x60 box at (10, 20) on page 1. Input
        // that is not a number throws before anything is registered.
        final SignRule signRule = SignRule.getInstance(TYPE_XYZ);
        signRule.setXYZRule(new XYZRule(Float.parseFloat(offsetX), Float.parseFloat(offsetY), Float.parseFloat(signWidth), Float.parseFloat(signHeight), Integer.parseInt(page), "dp"));

        SignerCardType cardType;
        // Same ID-type mapping as the keyword path. Unlisted codes become the identity card.
        switch (signerIdType) {
            case "0":
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1":
                cardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2":
                cardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5":
                cardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7":
                cardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11":
                cardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }

        Signer signer = new Signer(signerName, signerIdNo, cardType);

        // Apart from the coordinate rule, the signature object gets the same pad, pen and title
        // settings as the keyword path.
        SignatureObj signatureObj = new SignatureObj(index, signRule, signer);
        //配置签名采集界面
        signatureObj.single_width = signatureWordWidth;//签名尺寸，单字体宽度
        signatureObj.single_height = signatureWordHeight;//签名尺寸，单字体高度
        signatureObj.openCamera = false;//是否打开摄像头
        signatureObj.enableSignatureRecording = true;//签名动态数据
        signatureObj.isdistinguish = false;//是否调用识别功能
        signatureObj.nessesary = false;//识别功能必填，true表示必填，false表示非必填
        signatureObj.penColor = Color.BLACK;//笔颜色
        signatureObj.isNoBrushes = true;//是否关闭笔锋效果
        signatureObj.penSize = 16;
        //配置标题栏
        signatureObj.title = title;
        signatureObj.titleSpanFromOffset = 0;//设置标题字体大小范围的开始坐标
        signatureObj.titleSpanToOffset = 0;//设置标题字体大小范围的结束坐标
        signatureObj.distinguishErrorText = "识别错误";

        //配置签名框样式：单页面
        signatureObj.signatureBoardType = BJCASignatureBoardType.BJCAAnySignSinglePageType;

        //将印章添加到印章管理器
        apiResult = api.addSignatureObj(signatureObj);
        Log.e("XSS", "apiResult -- addSignatureObj："+apiResult);

        // Face evidence is handled the same way as in the keyword path and is keyed to this
        // object's index.
        if (!TextUtils.isEmpty(faceValue)) {
            apiResult = api.addEvidenceHash(index, index, faceValue, BioType.FACE_PHOTO_OF_SIGNER, DataType.IMAGE_JPEG);
            Log.e("XSS", "apiResult -- addEvidenceHash："+apiResult);
            if (apiResult == 0) {
                Log.e("XSS", "apiResult -- addEvidenceHash：成功");
            } else {
                Log.e("XSS", "apiResult -- addEvidenceHash：失败");
            }
        }
    }

    /**
     * 通过关键词方式申请 提交说明
     * @param keyword 关键词
     * @param signerName 签署人姓名
     * @param signerId 签署人证件号码
     * @param signerIdType 签署人证件类型
     * @param contentStr 承诺内容
     * @param identityNum 用来标记数据对应
     * @param offsetY 垂直偏移量
     * @param page 签署页码
     * @param offsetX 水平偏移量
     * @param directionType 对齐方式（2-关键词下方；3-关键词右侧；4-关键词右下角；其他-覆盖关键词）
     */
    public void addCommentByKeyWordAndShow(final String keyword, String signerName, String signerId, String signerIdType, String contentStr, int identityNum,
                                           final int offsetY, final String page, final int offsetX, int directionType) {
        // Comments set the same correlation fields as signatures, so curIdNum is the key later
        // used to store the comment bitmap.
        curIdNum = signerId;
        this.identityNum = identityNum;

        //关键词确切位置，需要按照规则计算
        final SignRule signRule = SignRule.getInstance(TYPE_KEY_WORD);
        // Chooses where the comment goes relative to the keyword. For example, 3 gives
        // to_right_of_keyword, and 1 or any other unlisted value gives overlap. Each case parses
        // page, so a page that is not a number throws here.
        switch (directionType) {
            case 2://关键词下方
                KWRule kwRule2 = new KWRule(keyword, SignRule.KWRule.SigAlignMethod.below_keyword, offsetX, offsetY, Integer.parseInt(page));
                signRule.setKWRule(kwRule2);//配置SignRule
                break;
            case 3://关键词右侧
                KWRule kwRule3 = new KWRule(keyword, SignRule.KWRule.SigAlignMethod.to_right_of_keyword, offsetX, offsetY, Integer.parseInt(page));
                signRule.setKWRule(kwRule3);//配置SignRule
                break;
            case 4://关键词右下角
                KWRule kwRule4 = new KWRule(keyword, SignRule.KWRule.SigAlignMethod.at_right_bottom_corner_of_keyword, offsetX, offsetY, Integer.parseInt(page));
                signRule.setKWRule(kwRule4);//配置SignRule
                break;
            default://关键词覆盖
                KWRule kwRule1 = new KWRule(keyword, SignRule.KWRule.SigAlignMethod.overlap, offsetX, offsetY, Integer.parseInt(page));
                signRule.setKWRule(kwRule1);//配置SignRule
                break;
        }
        // Same ID-type mapping as the signature paths, with unlisted codes treated as the identity
        // card.
        SignerCardType cardType;
        switch (signerIdType) {
            case "0":
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1":
                cardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2":
                cardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5":
                cardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7":
                cardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11":
                cardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        // 创建Signer，并设置签署人姓名和证件号码
        Signer signer = new Signer(signerName, signerId, cardType);
        // Registers the comment at index 2, which showCommentDialog opens below. This keeps it
        // separate from signature indexes 0 and 1 and from the coordinate comment at index 3.
        CommentObj commentObj = new CommentObj(2, signRule, signer);//按关键词添加CommentObj对象
        commentObj.mass_dlg_type = CommentInputType.Normal;//设置输入类型

        //承诺内容
        commentObj.commitment = contentStr;
        // Comment input wraps after 21 characters per line, with each character captured at
        // 500x500.
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;
        commentObj.single_width = commentWordWidth;
        commentObj.single_height = commentWordHeight;

        //修改部分字体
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

        apiResult = api.addCommentObj(commentObj);//签名关联
        // As with signatures, a failed addCommentObj is only logged before the dialog is opened.
        Log.e("XSS", "apiResult -- addCommentObj："+apiResult);
        try {
            // Here the toast duration is given as the literal 0, the same value as
            // Toast.LENGTH_SHORT.
            apiResult = api.showCommentDialog(2);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, 0).show();
            }
        } catch (Exception e4) {
            Toast.makeText(mContext, "请先初始化API", 0).show();
            e4.printStackTrace();
        }
    }

    /**
     * 通过坐标方式申请 提交说明
     * @param signerName 签署人姓名
     * @param signerId 签署人证件号码
     * @param signerIdType 签署人证件类型（0-身份证；1-护照；2-军官证；5-居住证；6-出生证；7-回乡证；11-永久居留证；其他按身份证处理）
     * @param contentStr 承诺内容
     * @param identityNum 用来标记数据对应
     * @param pageNum 签署页码
     * @param offsetX 坐标位置相关
     * @param offsetY 坐标位置相关
     * @param signWidth 签名的宽
     * @param signHeight 签名的高
     */
    public void addCommentByXYZOffsetAndShow(String signerName, String signerId, String signerIdType, String directionType, String contentStr, String contentText, int identityNum, String pageNum,
                                           final String offsetX, final String offsetY, final String signWidth, final String signHeight) {
        // The directionType and contentText parameters are not read in this method. Placement
        // comes only from the coordinate rule below.
        curIdNum = signerId;
        this.identityNum = identityNum;

        final SignRule signRule = SignRule.getInstance(TYPE_XYZ);
        // Parses the position and size strings as floats and the page as an int, in "dp". Any
        // value that is not a number throws NumberFormatException before curIdNum is used.
        signRule.setXYZRule(new XYZRule(Float.parseFloat(offsetX), Float.parseFloat(offsetY), Float.parseFloat(signWidth), Float.parseFloat(signHeight), Integer.parseInt(pageNum), "dp"));

        SignerCardType cardType;
        switch (signerIdType) {
            case "0":
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
            case "1":
                cardType = SignerCardType.TYPE_PASSPORT_CARD;
                break;
            case "2":
                cardType = SignerCardType.TYPE_OFFICER_CARD;
                break;
            case "5":
                cardType = SignerCardType.TYPE_RESIDENT_CARD;
                break;
            case "6":
                cardType = SignerCardType.TYPE_BIRTH_CARD;
                break;
            case "7":
                cardType = SignerCardType.TYPE_RETURNHOME_CARD;
                break;
            case "11":
                cardType = SignerCardType.TYPE_PERMANENTRESIDENCE_CARD;
                break;
            default:
                cardType = SignerCardType.TYPE_IDENTITY_CARD;
                break;
        }
        // 创建Signer，并设置签署人姓名和证件号码
        Signer signer = new Signer(signerName, signerId, cardType);
        // Index 3 is used for coordinate comments, and showCommentDialog(3) below must use the
        // same index.
        CommentObj commentObj = new CommentObj(3, signRule, signer);
        commentObj.mass_dlg_type = CommentInputType.Normal;//设置输入类型

        //承诺内容
        commentObj.commitment = contentStr;
        commentObj.mass_words_in_single_line = commentWordsNumberPerLine;
        commentObj.single_width = commentWordWidth;
        commentObj.single_height = commentWordHeight;
        //修改部分字体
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

        apiResult = api.addCommentObj(commentObj);//签名关联
        Log.e("XSS", "apiResult -- addCommentObj："+apiResult);
        try {
            // Opens the comment dialog registered at index 3. Failures are reported by toast only,
            // not through ICaCallback.
            apiResult = api.showCommentDialog(3);
            if (apiResult != 0) {
                Toast.makeText(mContext, "错误码：" + apiResult, 0).show();
            }
        } catch (Exception e4) {
            Toast.makeText(mContext, "请先初始化API", 0).show();
            e4.printStackTrace();
        }
    }

    /**
     * Releases the SDK session. The null check covers the case where the SignatureAPI constructor
     * failed in init.
     */
    public void finalizeAPI() {
        if (api != null) {
            api.finalizeAPI();
        }
    }

    /**
     * The four result paths from the listener. identityNum is always the value set by the most
     * recent add…AndShow call.
     */
    public interface ICaCallback {
        /**
         * signBytes is the signature image, posterBitmap is the cached comment image for the same
         * ID number (or null), and uploadData is the non-empty string from genSignRequest.
         */
        void onSignSuccess(Bitmap signBytes, Bitmap posterBitmap, String uploadData, int identityNum);
        /**
         * Called for every finished comment, with pdfStr always passed as an empty string.
         */
        void onCommentSuccess(Bitmap commentBitmap, String pdfStr, int identityNum);
        /**
         * Called when the user closes a signature or comment dialog.
         */
        void onCancel(int identityNum);

        /**
         * Carries either the packing-failed message or the not-ready message with the isReadyToGen
         * code.
         */
        void onFailure(String msg, int identityNum);
    }

}
