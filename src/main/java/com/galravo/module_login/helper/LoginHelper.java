/*
 * Runs a salesman login on a pool thread through LoginServiceImpl and turns the answer into
 * listener callbacks. Each config call builds a new helper. addListener registers the listener
 * with BaseHelper and keeps a typed copy for onResult. Both login overloads check the network and
 * post message 1 to the inherited handler. They then post message 6 carrying the result, or
 * message 4 when the service returns null. onResult treats code 0 as success and passes on the
 * token and salesman info; any other code goes with its message to onFailure.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.listener.ILoginListener;
import com.galravo.module_login.result.LoginResult;

public final class LoginHelper extends BaseHelper {
    /**
     * Null until addListener is called; while null, onResult ignores every result.
     */
    private ILoginListener mBiLoginListener;

    public LoginHelper addListener(ILoginListener biLoginListener) {
        // Stored both in BaseHelper and here, so the base class and onResult use the same
        // listener.
        super.setListener(biLoginListener);
        mBiLoginListener = biLoginListener;

        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (null != mBiLoginListener) {
            // The cast relies on the object posted with message 6 being the LoginResult that login
            // produced.
            LoginResult result = (LoginResult) rootResult;

            // Only code 0 counts as success; for example, code 1001 goes to onFailure together
            // with the server message.
            if (0l == result.getCode()) {
                mBiLoginListener.onSuccess(result.getToken(), result.getSalesmanInfo());
            } else {
                mBiLoginListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void login(final String salesManCode,
                      final String salesManInitPwd,
                      final String deviceId) {
        // When checkNetwork returns false, nothing is posted and this method makes no callback.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            // The service call runs off the calling thread, and its result leaves the worker only
            // as a handler message.
            StThreadPoolUtil.getInstance().execute(() -> {
                LoginResult result = new LoginServiceImpl(context).login(salesManCode,
                        salesManInitPwd,
                        deviceId);

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * Follows the same flow as the three-argument login, and also sends a department code and
     * start and end codes.
     */
    public void login(final String salesManCode,
                      final String salesManInitPwd,
                      final String deviceId,
                      final String departmentCode,
                      final String startCode,
                      final String endCode) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                LoginResult result = new LoginServiceImpl(context).login(salesManCode,
                        salesManInitPwd,
                        deviceId,
                        departmentCode,
                        startCode,
                        endCode);

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * Private, so instances come only from config.
     */
    private LoginHelper(Context context) {
        super(context);
    }

    public static LoginHelper config(Context context) {
        return new LoginHelper(context);
    }
}
