/*
 * Shows a third-party web page on which the user signs or copies a risk statement, takes the
 * result from the page through a JavaScript bridge, uploads it and broadcasts the outcome.
 * doStartActivity puts a SignatureAndCommentDTO in the intent, and onCreate reads it into dto
 * before initEvent checks the URL, registers a bridge and loads the page. The bridge sends the
 * data either to SunLifeUploadSignsHelper or to UploadSignatureAndCommentHelper, depending on
 * global config. On success, sendSignCommentResult saves the image and broadcasts a result.
 * Closing or backing out broadcasts a cancel result instead. Every step reads dto, so dto must be
 * set before initEvent runs.
 */
package com.galravo.module_signatureAndComment.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.galravo.app.R;
import com.galravo.app.databinding.ActivityThirdPartWebViewShowSignatureAndCommentBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.AsyncLogger;
import com.galravo.base.log.CLog;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.NorvaRen64Util;
import com.galravo.base.util.StFileUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.bean.SignCommentDataBean;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.SunLifeUploadSignsHelper;
import com.galravo.module_signatureAndComment.helper.UploadSignatureAndCommentHelper;
import com.galravo.module_signatureAndComment.listener.ISunlifeSignAndCommentsListener;
import com.galravo.module_signatureAndComment.listener.IUploadSignatureAndCommentDataListener;
import com.galravo.module_signatureAndComment.result.UploadSignAndCommentDataResult;

import java.util.Locale;

public class ThirdPartWebViewShowSignatureAndCommentActivity extends BaseVBActivity<ActivityThirdPartWebViewShowSignatureAndCommentBinding> {
    /**
     * Read once from global config when the instance is built. It picks the upload call in
     * uploadSignCommentByHelper, and in initEvent a value of 1 adds the Ergolife bridge.
     */
    private final int inputInformationType = MainApplication.getGlobalConfig().getCustomInputInformationType();

    SignatureAndCommentDTO dto;

    /**
     * Kept so the retry button can upload again through the same helper and listener.
     */
    private UploadSignatureAndCommentHelper uploadHelper;

    /**
     * Registered as "messageHandlers" only when the remote signature comment type is 1.
     */
    private class SignCommentSyncInterface {
        @JavascriptInterface
        public void onSignatureSuccess(String url) {
            // Despite its name, url carries JSON that is parsed into SignCommentDataBean. A parse
            // error, or an exception thrown while starting the upload, shows a toast asking the
            // user to sign again. Upload failures reported later go to the helper listeners
            // instead.
            try {
                SignCommentDataBean bean = GsonUtils.getInstance().fromJson(url, SignCommentDataBean.class);
                // Upload type 1 takes the SunLife path, with isVital false on the first attempt.
                if (MainApplication.getGlobalConfig().getUploadSignCommentType() == 1) {
                    uploadSunSignComment(bean, false);
                } else {
                    uploadSignComment(bean);
                }
            } catch (Exception e) {
                StToastUtil.showShort(ThirdPartWebViewShowSignatureAndCommentActivity.this, "请重新签字");
                CLog.e("SignCommentScriptInterface", "" + e.getMessage());
            }
        }
    }


    /**
     * Registered as "AndroidSignatureCallBack" only when the remote type is not 1 and
     * inputInformationType is 1. The data argument is ignored.
     */
    private class ErgolifeSignInterface {
        @JavascriptInterface
        public void onSignatureSucceeded(String data) {
            // Nothing is uploaded on this path: the result is broadcast with a null bitmap and the
            // activity closes.
            sendSignCommentResult(null);
            finish();
        }
    }

    /**
     * 通过 UploadSignatureAndCommentHelper 上传签名，失败时可重试
     *
     * @param bean
     */
    private void uploadSignComment(SignCommentDataBean bean) {
        // The helper and listener are built once here. Retry calls uploadSignCommentByHelper
        // directly, so it reuses this listener instead of building a new one.
        uploadHelper = UploadSignatureAndCommentHelper.config(this)
            .addListener(new IUploadSignatureAndCommentDataListener() {
                @Override
                public void onStart() {
                    showLoadingDialog(getResources().getString(com.galravo.ai.R.string.msg_loading));
                }

                @Override
                public void onFailure(long errorCodeError, String errorMsg) {
                    closeLoadingDialog();
                    // The message names a signature for type 1 and a transcription otherwise.
                    // Error code 5002 shows the server's errorMsg, and any other code asks the
                    // user to sign again. For example, type 1 with code 5002 and message "X" gives
                    // "签字提交失败，X".
                    String type = dto.getSignatureType() == 1 ? "签字" : "抄录";
                    String msg = String.format(Locale.getDefault(), type + "提交失败，%s", errorCodeError == 5002 ? errorMsg : "请重新签名");
                    showAlertDialog(msg, "重试", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            uploadSignCommentByHelper(bean);
                        }
                    });
                }

                @Override
                public void onSuccess(String result, int signatureType) {
                    // The image comes from the base64 the page sent, not from the upload result.
                    // The loading dialog is closed only after the broadcast.
                    Bitmap bitmap = NorvaRen64Util.base642Bitmap(bean.getBase64());
                    sendSignCommentResult(bitmap);
                    closeLoadingDialog();
                    finish();
                }
            });
        uploadSignCommentByHelper(bean);
    }

    /**
     * 通过 SunLifeUploadSignsHelper 上传签名，失败时可退出或重试
     *
     * @param bean
     * @param isVital 重试时为 true
     */
    final void uploadSunSignComment(SignCommentDataBean bean, boolean isVital) {
        // A new helper and listener are built on every call. A retry comes back here with isVital
        // true.
        SunLifeUploadSignsHelper.config(this)
            .addListener(new ISunlifeSignAndCommentsListener() {
                @Override
                public void onStart() {
                    showLoadingDialog("签字提交中请稍候...");
                }

                @Override
                public void onFailure(long errorCodeError, String errorMsg) {
                    closeLoadingDialog();
                    // The exit button finishes this activity and then broadcasts the fail-exit
                    // action. The retry button uploads again with isVital true.
                    showConfirmDialog("温馨提示", errorMsg, "退出录制", "重试", new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            AsyncLogger.Logging("现场双录", "签字失败点击退出");
                            finish();
                            exit();
                        }
                    }, new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            uploadSunSignComment(bean, true);
                        }
                    });
                }

                @Override
                public void onLittlePhaseFinish() {
                    // Broadcasts and finishes like onSuccess, but does not call
                    // closeLoadingDialog.
                    Bitmap bitmap = NorvaRen64Util.base642Bitmap(bean.getBase64());
                    sendSignCommentResult(bitmap);
                    finish();
                }

                @Override
                public void onSuccess(UploadSignAndCommentDataResult result) {
                    Bitmap bitmap = NorvaRen64Util.base642Bitmap(bean.getBase64());
                    sendSignCommentResult(bitmap);
                    closeLoadingDialog();
                    finish();
                }

            })
            .uploadSignAndComment(bean.getBase64(), dto, isVital);
    }

    /**
     * 按输入信息类型选择上传签名的方式
     */
    final void uploadSignCommentByHelper(SignCommentDataBean bean) {
        // Values 4, 7, 8, 9 and 10 each map to a helper upload call. Any other value makes no
        // call, so the page stays open. uploadHelper must already be set, which uploadSignComment
        // does before calling this.
        switch (inputInformationType) {
            case 4:
                uploadHelper.uploadYiGaoSignAndCommentData(bean.getData(), bean.getBase64(), dto.getIdentifyNumber(), dto);
                break;
            case 7:
                uploadHelper.uploadSinosigSignAndCommentData(bean.getData(), bean.getBase64(), dto);
                break;
            case 9:
            case 8: {
                // Types 8 and 9 share the Lianlife upload, which takes the order record id as a
                // String.
                uploadHelper.uploadLianlifeSignAndCommentData(dto.getSignatureObject(), String.valueOf(dto.getOrderRecordId()),
                    bean.getData(), bean.getBase64(),
                    dto.getUserRole(), dto.getSignatureType(), dto.getIdentifyNumber());
            }
            break;
            case 10: {
                uploadHelper.uploadBJLifeSignAndCommentData(bean.getData(), bean.getBase64(), dto.getIdentifyNumber(), dto);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Broadcasts result type 2 with a signature-comment type fixed at 2, whatever the dto's
     * signature type. Only the message text depends on the dto: it names the signature for type 1
     * and the risk statement otherwise.
     */
    private void cancelSign() {

        Intent intent = new Intent();
        String name = dto.getSignatureType() == 1 ? "签字" : "抄录风险提示语";
        String msg = name + "已取消";
        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
            .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
            .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", msg)
            .putExtra("SIGNATURE_AND_COMMENT_TYPE", 2)
            .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
        // The broadcast is limited to receivers that hold the given permission.
        MainApplication.getInstance().sendBroadcast(intent, "com.galravo.gdym.limited.broadcast.receiver.permission");
    }

    public static void doStartActivity(Context context, SignatureAndCommentDTO dto) {
        Intent intent = new Intent(context, ThirdPartWebViewShowSignatureAndCommentActivity.class);
        intent.putExtra("SIGNATURE_AND_COMMENT_DTO", dto);
        // CLEAR_TOP with SINGLE_TOP clears any activities above an existing instance of this
        // activity in the task, instead of stacking a new copy on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    final void exit() {
        Intent exitIntent = new Intent();
        exitIntent.setAction("com.galravo.gdym.action.signature.fail.exit");
        sendBroadcast(exitIntent, "com.galravo.gdym.limited.broadcast.receiver.permission");
    }

    private void initEvent() {
        // Downloads from the page are handed to a browsable app. If no app can take them, the
        // error is logged and the download is dropped.
        binding.webViewLayout.getBinding().webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                CLog.e("DownloadListener", "" + e.getMessage());
            }
        });
        String webUrlAddress = dto.getDestinationUrl();
        // Only spaces are stripped, so a URL of "  " becomes "" and is rejected with a toast and
        // finish.
        if (webUrlAddress == null || webUrlAddress.replace(" ", "").equals("")) {
            StToastUtil.showShort(this, "地址无效请稍后重试");
            finish();
        } else {
            CLog.e("webUrlAddress", webUrlAddress);
        }

        // Type 1 takes the sync bridge, which uploads. Otherwise the Ergolife bridge is added only
        // for inputInformationType 1, and every other type gets no bridge.
        if (MainApplication.getGlobalConfig().getRemoteSignatureCommentType() == 1) {
            binding.webViewLayout.addJavascriptInterface(new SignCommentSyncInterface(), "messageHandlers");
        } else {
            if (inputInformationType == 1) {
                binding.webViewLayout.addJavascriptInterface(new ErgolifeSignInterface(), "AndroidSignatureCallBack");
            }
        }
        CLog.e("webViewLoad:", webUrlAddress);
        binding.webViewLayout.loadUrl(webUrlAddress);
    }

    final void sendSignCommentResult(Bitmap bitmap) {
        Intent intent = new Intent();
        // Result type 1 carries the dto's signature type. Type 1 saves the image to the signature
        // temp path and leaves the comment path empty; any other type does the reverse. Receivers
        // can tell which file was written by which path extra is not empty.
        String subName = dto.getSignatureType() == 1 ? "签字" : "抄录风险提示语";
        String msg = subName + "完成";
        intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
            .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 1)
            .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", msg)
            .putExtra("SIGNATURE_AND_COMMENT_TYPE", dto.getSignatureType())
            .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
        if (dto.getSignatureType() == 1) {
            StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, dto.getSignatureTemporaryFilePath());
            intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", dto.getSignatureTemporaryFilePath());
            intent.putExtra("COMMENT_BITMAP_FILE_PATH", "");
        } else {
            StFileUtil.getInstance().saveBitmapToJPEGFile(bitmap, dto.getCommentTemporaryFilePath());
            intent.putExtra("SIGNATURE_BITMAP_FILE_PATH", "");
            intent.putExtra("COMMENT_BITMAP_FILE_PATH", dto.getCommentTemporaryFilePath());
        }
        sendBroadcast(intent, "com.galravo.gdym.limited.broadcast.receiver.permission");
    }

    @Override
    protected void onViewClick(View v) {
        // Only the close button is handled. The cancel broadcast goes out before finish.
        switch (v.getId()) {
            case R.id.iv_close:
                cancelSign();
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a binding there is no web view to check, so the default back behaviour runs.
        if (binding == null) {
            super.onBackPressed();
            return;
        }
        // Back first walks the page history. Only when no history is left does it broadcast a
        // cancel and close.
        if (binding.webViewLayout.getBinding().webView.canGoBack()) {
            binding.webViewLayout.getBinding().webView.goBack();
        } else {
            cancelSign();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same extra key that doStartActivity writes.
        this.dto = (SignatureAndCommentDTO) getIntent().getSerializableExtra("SIGNATURE_AND_COMMENT_DTO");

        // Sends close-button clicks to onViewClick.
        setClickListeners(binding.ivClose);

        initEvent();
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // Tears down the web view layout before the base class destroys the activity.
        if (binding != null) {
            binding.webViewLayout.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected ActivityThirdPartWebViewShowSignatureAndCommentBinding createBinding(ViewGroup parent) {
        return ActivityThirdPartWebViewShowSignatureAndCommentBinding.inflate(getLayoutInflater(), parent);
    }
}
