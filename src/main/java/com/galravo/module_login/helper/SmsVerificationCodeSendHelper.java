/*
 * Asks LoginServiceImpl on a pool thread to send an SMS verification code to a mobile number, with
 * a type chosen by the caller, and reports to an ISmsVerificationCodeSendListener. The helper is
 * built by config and wired by addListener. sendSmsVerificationCode then posts message 1, and
 * later message 6 with the result or message 4 when the service returns null. onResult maps code 0
 * to onSuccess and any other code to onFailure with the server message.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.ISmsVerificationCodeSendListener;
import com.galravo.module_login.result.SmsVerificationCodeSendResult;

public final class SmsVerificationCodeSendHelper extends BaseHelper {
    /**
     * Null until addListener is called; while it is null, onResult does nothing.
     */
    private ISmsVerificationCodeSendListener mSmsVerificationCodeSendListener;

    public SmsVerificationCodeSendHelper addListener(ISmsVerificationCodeSendListener smsVerificationCodeSendListener) {
        super.setListener(smsVerificationCodeSendListener);
        mSmsVerificationCodeSendListener = smsVerificationCodeSendListener;

        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (null != mSmsVerificationCodeSendListener) {
            // Safe only because this helper posts SmsVerificationCodeSendResult objects with
            // message 6.
            SmsVerificationCodeSendResult result = (SmsVerificationCodeSendResult) rootResult;

            // Only 0 is success; a code such as 2 goes to onFailure with its message.
            if (0l == result.getCode()) {
                mSmsVerificationCodeSendListener.onSuccess();
            } else {
                mSmsVerificationCodeSendListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * type is passed to the service unchanged; this class gives its values no meaning.
     */
    public void sendSmsVerificationCode(final String mobile, int type) {
        // A failed network check ends the call silently here, with no message and no callback.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                SmsVerificationCodeSendResult result = new LoginServiceImpl(context).sendSmsVerificationCode(mobile, type);

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    private SmsVerificationCodeSendHelper(Context context) {
        super(context);
    }

    public static SmsVerificationCodeSendHelper config(Context context) {
        return new SmsVerificationCodeSendHelper(context);
    }
}
