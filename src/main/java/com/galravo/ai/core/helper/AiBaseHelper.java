/*
 * Shared base for the request helpers: it holds the context, one listener, and a BaseHandler that
 * carries results from worker threads back to the thread that built the helper. Subclasses post
 * message codes to the handler, which calls the hook methods they override for progress, success,
 * completion and connection errors. The check methods here report a failure to the listener and
 * return false, so callers can stop early. Listener calls made directly from the checks run on the
 * caller's thread, while those routed through the handler run on the handler's thread.
 */
package com.galravo.ai.core.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.galravo.ai.core.entity.AiModel;
import com.galravo.ai.core.listener.IAiBaseListener;
import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.ai.util.AiAesEncryption;
import com.galravo.ai.util.AiErrorCode;
import com.galravo.ai.util.AiErrorMsg;
import com.galravo.base.util.StMd5Util;
import com.galravo.ai.util.AiUtil;

import java.lang.ref.WeakReference;
import java.util.List;

public class AiBaseHelper {
    protected Context context;
    protected IAiBaseListener listener;
    protected BaseHandler handler;
    protected boolean taskCanceled;

    protected void notifyStart() {
        if (listener != null) {
            listener.onStart();
        }
    }

    /**
     * Used for FAILURE messages, which carry no detail. If the network still works, the request
     * itself failed and CONNECTION_ERROR is reported; otherwise NO_NETWORK is reported.
     */
    protected void notifyConnectionError() {
        if (listener != null) {
            if (AiUtil.isNetworkAvailable(context)) {
                listener.onFailure(AiErrorCode.CONNECTION_ERROR.value(), AiErrorMsg.CONNECTION_ERROR.value());
            } else {
                listener.onFailure(AiErrorCode.NO_NETWORK.value(), AiErrorMsg.NO_NETWORK.value());
            }
        }
    }

    /**
     * No-op hooks called by BaseHandler; subclasses override only the ones their messages use, so
     * codes with no override are silently dropped.
     */
    protected void onProgress2(int progress) {

    }

    protected void onCanceled() {

    }

    protected void onSuccess2() {

    }

    protected void onCompletion(AiBaseResult result) {

    }

    protected void onFileError() {

    }

    /**
     * Scans in order and stops at the first model whose available value is 1 to 4. A value of 1
     * reports MODEL_RESOURCE_EXPIRED, while 2 to 4 return false with no callback. Any other value
     * lets the scan go on, and an empty list passes. Example: values [0, 3, 1] return false at the
     * second model, so the expiry is never reported.
     */
    protected boolean checkModelsAvailable(List<AiModel> aiModelList) {
        for (AiModel aiModel : aiModelList) {
            switch (aiModel.getAvailable()) {
                case 2:
                case 3:
                case 4:
                    return false;
                case 1:
                    listener.onFailure(AiErrorCode.MODEL_RESOURCE_EXPIRED.value(), AiErrorMsg.MODEL_RESOURCE_EXPIRED.value());
                    return false;
            }
        }
        return true;
    }

    /**
     * 检查当前网络情况
     */
    protected boolean checkNetworkAvailable() {
        if (!AiUtil.isNetworkAvailable(context)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.NO_NETWORK.value(), AiErrorMsg.NO_NETWORK.value());
            }
            return false;
        }
        return true;
    }

    protected boolean checkPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.APP_PACKAGE_NAME_NULL.value(), AiErrorMsg.APP_PACKAGE_NAME_NULL.value());
            }
            return false;
        }
        return true;
    }

    protected boolean checkSha1(String sha1) {
        if (TextUtils.isEmpty(sha1)) { //SHA1为空
            if (listener != null) {
                listener.onFailure(AiErrorCode.APP_SHA1_NULL.value(), AiErrorMsg.APP_SHA1_NULL.value());
            }
            return false;
        }
        return true;
    }

    /**
     * Recomputes the expected client code and compares it. The MD5 of the app's SHA1 string and
     * the MD5 of the package name go through AiAesEncryption.encrypt, and the MD5 of that output
     * must equal the given code exactly, case included. Each failing step reports its own error
     * code and stops.
     */
    public boolean preCheckClientSecurityCode(String clientSecurityCode) {
        if (TextUtils.isEmpty(clientSecurityCode)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.CLIENT_SECURITY_CODE_NULL.value(), AiErrorMsg.CLIENT_SECURITY_CODE_NULL.value());
            }
            return false;
        }
        String sha1 = AiUtil.generateSHA1(context);
        if (!checkSha1(sha1)) {
            return false;
        }
        String md5Sha1 = StMd5Util.string2Md5(sha1);
        String packageName = AiUtil.getPackageName(context);
        if (!checkPackageName(packageName)) {
            return false;
        }
        String md5PackageName = StMd5Util.string2Md5(packageName);
        //计算最终的密钥
        String resultClientSecurityCode = AiAesEncryption.encrypt(md5Sha1, md5PackageName);
        //Md5加密
        resultClientSecurityCode = StMd5Util.string2Md5(resultClientSecurityCode);
        if (!clientSecurityCode.equals(resultClientSecurityCode)) {
            if (listener != null) {
                listener.onFailure(AiErrorCode.CLIENT_SECURITY_CODE_ERROR.value(), AiErrorMsg.CLIENT_SECURITY_CODE_ERROR.value());
            }
            return false;
        }
        return true;
    }

    protected void setListener(IAiBaseListener mAiBaseListener) {
        this.listener = mAiBaseListener;
    }

    /**
     * The handler is created here, so its Looper is the constructing thread's; Handler's
     * no-argument constructor throws if that thread has none.
     */
    public AiBaseHelper(Context context) {
        this.context = context;
        handler = new BaseHandler(context, this);
    }

    /**
     * Holds the context only weakly and drops every message once the context has been collected,
     * so late results reach no listener.
     */
    public static class BaseHandler extends Handler {

        public static final int START = 1;
        public static final int PROGRESS = 2;
        public static final int SUCCESS = 3;
        public static final int FAILURE = 4;
        public static final int CANCELED = 5;
        public static final int COMPLETION = 6;
        public static final int FILE_ERROR = 7;


        private final WeakReference<Context> reference;
        private final AiBaseHelper baseHelper;

        public BaseHandler(Context context, AiBaseHelper baseHelper) {
            this.reference = new WeakReference<>(context);
            this.baseHelper = baseHelper;
        }

        @Override
        public void handleMessage(Message msg) {
            Context context = reference.get();
            if (context == null) {
                //context已被回收，不再回调
                return;
            }

            switch (msg.what) {
                case START:
                    baseHelper.notifyStart();
                    break;
                case FAILURE:
                    baseHelper.notifyConnectionError();
                    break;
                case PROGRESS:
                    baseHelper.onProgress2(((Integer) msg.obj));
                    break;
                case CANCELED:
                    baseHelper.onCanceled();
                    break;
                case SUCCESS:
                    baseHelper.onSuccess2();
                    break;
                case COMPLETION:
                    AiBaseResult result = (AiBaseResult) msg.obj;
                    baseHelper.onCompletion(result);
                    break;
                case FILE_ERROR:
                    baseHelper.onFileError();
                    break;
            }
        }
    }

    public boolean isTaskCanceled() {
        return taskCanceled;
    }

    /**
     * Returns this for chaining; only the flag is stored here, and no task is stopped.
     */
    public AiBaseHelper setTaskCanceled(boolean taskCanceled) {
        this.taskCanceled = taskCanceled;
        return this;
    }
}
