/*
 * Resets a salesman's password on a pool thread with a mobile number, SMS code, new password,
 * platform type and verify code, and reports to an IPwdRetrieveListener. config builds a fresh
 * helper each time, and addListener must be called before results can reach anyone. retrievePwd
 * follows the shared flow: check the network, post message 1, then post message 6 with the result
 * or message 4 on null. onResult sends code 0 to onSuccess with no data, and any other code to
 * onFailure with its message.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IPwdRetrieveListener;
import com.galravo.module_login.result.PwdRetrieveResult;

public final class PwdRetrieveHelper extends BaseHelper {
    /**
     * Null until addListener is called; without it, onResult drops the result.
     */
    private IPwdRetrieveListener mPwdRetrieveListener;

    public PwdRetrieveHelper addListener(IPwdRetrieveListener pwdRetrieveListener) {
        super.setListener(pwdRetrieveListener);
        mPwdRetrieveListener = pwdRetrieveListener;

        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (null != mPwdRetrieveListener) {
            // The cast holds because message 6 from this helper only ever carries a
            // PwdRetrieveResult.
            PwdRetrieveResult result = (PwdRetrieveResult) rootResult;

            if (0l == result.getCode()) {
                mPwdRetrieveListener.onSuccess();
            } else {
                mPwdRetrieveListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * Returns at once. All five values are passed through unchanged and the outcome arrives later
     * through the handler.
     */
    public void retrievePwd(final String mobile,
                            final String smsCode,
                            final String salesManNewPwd,
                            final String platformType,
                            final String verifyCode
    ) {
        // Without a network, no message is posted and no callback is made from here.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                PwdRetrieveResult result = new LoginServiceImpl(context).retrievePwd(mobile,
                        smsCode,
                        salesManNewPwd,
                        platformType,
                        verifyCode
                );

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    private PwdRetrieveHelper(Context context) {
        super(context);
    }

    public static PwdRetrieveHelper config(Context context) {
        return new PwdRetrieveHelper(context);
    }
}
