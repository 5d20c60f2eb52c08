/*
 * Activates a salesman account on a pool thread with a mobile number, activation code, initial
 * password and confirmation password, and reports to an IUsrActivateListener. config creates the
 * helper and addListener wires it. activateUsr then posts message 1, followed by message 6 with
 * the result or message 4 when the service returns null. onResult treats code 0 as success and
 * passes any other code with its message to onFailure.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.IUsrActivateListener;
import com.galravo.module_login.result.UsrActivateResult;

public final class UsrActivateHelper extends BaseHelper {
    /**
     * Null until addListener is called; while it is null, onResult ignores every result.
     */
    private IUsrActivateListener mUsrActivateListener;

    /**
     * Both passwords are passed on unchanged, and nothing here compares them.
     */
    public void activateUsr(final String mobile,
                            final String salesManActiveCode,
                            final String salesManInitPwd,
                            final String salesManConfirmPwd
    ) {
        // If the network check fails, nothing is posted and the listener hears nothing from this
        // call.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                UsrActivateResult result = new LoginServiceImpl(context).activateUsr(mobile,
                        salesManActiveCode,
                        salesManInitPwd,
                        salesManConfirmPwd
                );

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    public UsrActivateHelper addListener(IUsrActivateListener usrActivateListener) {
        super.setListener(usrActivateListener);
        mUsrActivateListener = usrActivateListener;

        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (null != mUsrActivateListener) {
            // The cast depends on message 6 from this helper carrying only a UsrActivateResult.
            UsrActivateResult result = (UsrActivateResult) rootResult;

            // Code 0 means success, and onSuccess takes no data. Any other code, for example 3, is
            // passed with its message to onFailure.
            if (0l == result.getCode()) {
                mUsrActivateListener.onSuccess();
            } else {
                mUsrActivateListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    private UsrActivateHelper(Context context) {
        super(context);
    }

    public static UsrActivateHelper config(Context context) {
        return new UsrActivateHelper(context);
    }
}
