// Stand-in for the BJCA AnySign SDK (cn.org.bjca.anysign), which is not served on Maven Central.
// No certificate, encryption or handwriting recognition: it collects the handwriting and
// describes it as JSON.
package cn.org.bjca.anysign.android.api.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Base64;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.org.bjca.anysign.android.api.Interface.OnSignatureResultListener;
import cn.org.bjca.anysign.android.api.core.domain.AnySignBuild;
import cn.org.bjca.anysign.android.api.core.domain.BioType;
import cn.org.bjca.anysign.android.api.core.domain.DataType;
import cn.org.bjca.anysign.android.api.core.domain.SignResult;
import cn.org.bjca.anysign.android.api.core.domain.SignatureType;
import cn.org.bjca.anysign.core.BJCAAnySignOCRCapture;

/**
 * One signing session over one document: register signature and comment objects by id, show a
 * dialog for one of them (a finger drawing area with 取消/确定), and pack what was captured with
 * genSignRequest. Methods return 0 on success or one of the ERR_ codes.
 */
public class SignatureAPI {
    public static final int RESULT_OK = 0;
    /** A null or incomplete argument. */
    public static final int ERR_PARAM = 1;
    /** No signature or comment object with that id. */
    public static final int ERR_NO_OBJECT = 2;
    /** setOrigialContent was not called. */
    public static final int ERR_NO_CONTENT = 3;
    /** No signature was captured yet. */
    public static final int ERR_NOT_SIGNED = 4;
    /** The context cannot show a dialog, or one is showing. */
    public static final int ERR_DIALOG = 5;

    private static final class Evidence {
        final int signatureIndex;
        final int evidenceIndex;
        final String data;
        final BioType bioType;
        final DataType dataType;

        Evidence(int signatureIndex, int evidenceIndex, String data, BioType bioType, DataType dataType) {
            this.signatureIndex = signatureIndex;
            this.evidenceIndex = evidenceIndex;
            this.data = data;
            this.bioType = bioType;
            this.dataType = dataType;
        }
    }

    private final Context context;
    private final Map<Integer, SignatureObj> signatureObjs = new LinkedHashMap<>();
    private final Map<Integer, CommentObj> commentObjs = new LinkedHashMap<>();
    private final Map<Integer, Bitmap> signatures = new LinkedHashMap<>();
    private final Map<Integer, Bitmap> comments = new LinkedHashMap<>();
    private final List<Evidence> evidences = new ArrayList<>();
    private String channel;
    private OriginalContent originalContent;
    private BJCAAnySignOCRCapture ocrCapture;
    private OnSignatureResultListener listener;
    private Dialog dialog;

    public SignatureAPI(Context context) {
        this.context = context;
    }

    public int setChannel(String channel) {
        if (channel == null) {
            return ERR_PARAM;
        }
        this.channel = channel;
        return RESULT_OK;
    }

    public int setOrigialContent(OriginalContent content) {
        if (content == null || content.getContent() == null || content.getContent().length == 0) {
            return ERR_PARAM;
        }
        this.originalContent = content;
        return RESULT_OK;
    }

    /** Registers (or replaces) the signature object under its index. */
    public int addSignatureObj(SignatureObj obj) {
        if (obj == null || obj.signer == null || obj.signRule == null || !obj.signRule.isComplete()) {
            return ERR_PARAM;
        }
        signatureObjs.put(obj.index, obj);
        signatures.remove(obj.index);
        return RESULT_OK;
    }

    /** Registers (or replaces) the comment object under its index. */
    public int addCommentObj(CommentObj obj) {
        if (obj == null || obj.signer == null || obj.signRule == null || !obj.signRule.isComplete()) {
            return ERR_PARAM;
        }
        commentObjs.put(obj.index, obj);
        comments.remove(obj.index);
        return RESULT_OK;
    }

    /** Attaches evidence (e.g. the hash of the signer's face photo) to a registered signature. */
    public int addEvidenceHash(int signatureIndex, int evidenceIndex, String data, BioType bioType, DataType dataType) {
        if (TextUtils.isEmpty(data) || bioType == null || dataType == null) {
            return ERR_PARAM;
        }
        if (!signatureObjs.containsKey(signatureIndex)) {
            return ERR_NO_OBJECT;
        }
        evidences.add(new Evidence(signatureIndex, evidenceIndex, data, bioType, dataType));
        return RESULT_OK;
    }

    /** Java system property with the handwriting recognition address to use on this machine. */
    public static final String OCR_URL_PROPERTY = "galravo.bjca.ocr.url";

    /**
     * Stores the recognition service settings; recognition itself is not done here. The address
     * the caller gives is replaced by the one in {@link #OCR_URL_PROPERTY}; without that setting
     * recognition stays off, so the caller's address is never used.
     */
    public int startOCR(BJCAAnySignOCRCapture capture) {
        if (capture == null) {
            return ERR_PARAM;
        }
        String url = System.getProperty(OCR_URL_PROPERTY);
        if (TextUtils.isEmpty(url)) {
            this.ocrCapture = null;
            return RESULT_OK;
        }
        capture.IPAddress = url;
        this.ocrCapture = capture;
        return RESULT_OK;
    }

    public void setOnSignatureResultListener(OnSignatureResultListener listener) {
        this.listener = listener;
    }

    public int showSignatureDialog(int index) {
        SignatureObj obj = signatureObjs.get(index);
        if (obj == null) {
            return ERR_NO_OBJECT;
        }
        String title = TextUtils.isEmpty(obj.title) ? "请签名" : obj.title;
        return showDialog(index, SignatureType.SIGN_TYPE_SIGN, title, null, obj.penColor, obj.penSize, 240);
    }

    public int showCommentDialog(int index) {
        CommentObj obj = commentObjs.get(index);
        if (obj == null) {
            return ERR_NO_OBJECT;
        }
        return showDialog(index, SignatureType.SIGN_TYPE_COMMENT, "请抄录以下内容", obj, obj.penColor, obj.penSize, 360);
    }

    /** 0 when the document is set and at least one signature was captured. */
    public int isReadyToGen() {
        if (originalContent == null) {
            return ERR_NO_CONTENT;
        }
        if (signatures.isEmpty()) {
            return ERR_NOT_SIGNED;
        }
        return RESULT_OK;
    }

    /**
     * A JSON string with the document's type, business id, length and SHA-256, the channel and
     * certificate algorithm, and every captured signature and comment (signer, placement, PNG in
     * Base64) with its evidence; null when nothing was captured.
     */
    public Object genSignRequest() {
        if (signatures.isEmpty() && comments.isEmpty()) {
            return null;
        }
        try {
            JSONObject request = new JSONObject();
            request.put("channel", channel == null ? "" : channel);
            request.put("certEncAlg", AnySignBuild.Default_Cert_EncAlg);
            if (originalContent != null) {
                JSONObject content = new JSONObject();
                content.put("type", String.valueOf(originalContent.getContentType()));
                content.put("businessId", originalContent.getBusinessId());
                content.put("length", originalContent.getContent().length);
                content.put("sha256", sha256Hex(originalContent.getContent()));
                request.put("content", content);
            }
            JSONArray signArray = new JSONArray();
            for (Map.Entry<Integer, Bitmap> entry : signatures.entrySet()) {
                SignatureObj obj = signatureObjs.get(entry.getKey());
                JSONObject item = describe(entry.getKey(), obj.signer, obj.signRule, entry.getValue());
                item.put("title", obj.title);
                JSONArray evidenceArray = new JSONArray();
                for (Evidence evidence : evidences) {
                    if (evidence.signatureIndex == entry.getKey()) {
                        evidenceArray.put(new JSONObject()
                                .put("index", evidence.evidenceIndex)
                                .put("bioType", evidence.bioType.name())
                                .put("dataType", evidence.dataType.name())
                                .put("data", evidence.data));
                    }
                }
                item.put("evidence", evidenceArray);
                signArray.put(item);
            }
            request.put("signatures", signArray);
            JSONArray commentArray = new JSONArray();
            for (Map.Entry<Integer, Bitmap> entry : comments.entrySet()) {
                CommentObj obj = commentObjs.get(entry.getKey());
                JSONObject item = describe(entry.getKey(), obj.signer, obj.signRule, entry.getValue());
                item.put("commitment", obj.commitment);
                commentArray.put(item);
            }
            request.put("comments", commentArray);
            if (ocrCapture != null) {
                request.put("ocr", new JSONObject().put("url", ocrCapture.IPAddress)
                        .put("appID", ocrCapture.appID).put("serviceID", ocrCapture.serviceID));
            }
            return request.toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Closes any dialog and forgets everything registered and captured. */
    public int finalizeAPI() {
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
            dialog = null;
        }
        signatureObjs.clear();
        commentObjs.clear();
        signatures.clear();
        comments.clear();
        evidences.clear();
        originalContent = null;
        ocrCapture = null;
        listener = null;
        return RESULT_OK;
    }

    private int showDialog(final int index, final SignatureType type, String title, CommentObj comment,
                           int penColor, float penSize, int padHeightDp) {
        if (dialog != null && dialog.isShowing()) {
            return ERR_DIALOG;
        }
        final Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);

        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        root.addView(titleView);
        if (comment != null && !TextUtils.isEmpty(comment.commitment)) {
            TextView commitmentView = new TextView(context);
            commitmentView.setText(comment.commitment);
            commitmentView.setTextColor(comment.editBarTextColor);
            if (comment.editBarTextSize > 0) {
                commitmentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, comment.editBarTextSize);
            }
            root.addView(commitmentView);
        }

        final SignaturePadView padView = new SignaturePadView(context, penColor, penSize);
        padView.setBackgroundColor(0xFFF2F2F2);
        root.addView(padView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(padHeightDp)));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button ok = new Button(context);
        ok.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(ok, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        d.setContentView(root);

        final boolean[] confirmed = {false};
        ok.setOnClickListener(v -> {
            Bitmap bitmap = padView.getSignatureBitmap();
            if (bitmap == null) {
                Toast.makeText(context, type == SignatureType.SIGN_TYPE_COMMENT ? "请先书写" : "请先签名", Toast.LENGTH_SHORT).show();
                return;
            }
            confirmed[0] = true;
            if (type == SignatureType.SIGN_TYPE_COMMENT) {
                comments.put(index, bitmap);
            } else {
                signatures.put(index, bitmap);
            }
            d.dismiss();
            if (listener != null) {
                listener.onSignResult(new SignResult(type, bitmap));
            }
        });
        cancel.setOnClickListener(v -> d.cancel());
        d.setOnCancelListener(dlg -> {
            if (listener != null) {
                listener.onCancel(index, type);
            }
        });
        d.setOnDismissListener(dlg -> {
            if (dialog == d) {
                dialog = null;
            }
            if (listener != null) {
                listener.onDismiss(index, type);
            }
        });
        try {
            d.show();
        } catch (RuntimeException e) {
            return ERR_DIALOG;
        }
        Window window = d.getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog = d;
        return RESULT_OK;
    }

    private JSONObject describe(int index, Signer signer, SignRule rule, Bitmap image) throws JSONException {
        JSONObject item = new JSONObject();
        item.put("index", index);
        item.put("signer", new JSONObject()
                .put("name", signer.getName())
                .put("idNo", signer.getIdNo())
                .put("cardType", String.valueOf(signer.getCardType())));
        JSONObject ruleJson = new JSONObject().put("type", rule.getRuleType().name());
        if (rule.getKWRule() != null) {
            SignRule.KWRule kw = rule.getKWRule();
            ruleJson.put("keyWord", kw.keyWord).put("keyWordIndex", kw.keyWordIndex)
                    .put("rangeIndex", kw.rangeIndex).put("align", kw.alignMethod.name())
                    .put("xOffset", kw.xOffset).put("yOffset", kw.yOffset).put("pageNo", kw.pageNo);
        }
        if (rule.getXYZRule() != null) {
            SignRule.XYZRule xyz = rule.getXYZRule();
            ruleJson.put("left", xyz.left).put("top", xyz.top).put("width", xyz.width)
                    .put("height", xyz.height).put("pageNo", xyz.pageNo).put("unit", xyz.unit);
        }
        item.put("rule", ruleJson);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        item.put("image", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        return item;
    }

    private static String sha256Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
