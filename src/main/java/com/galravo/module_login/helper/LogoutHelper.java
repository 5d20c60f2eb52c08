/*
 * Sends a logout through LoginServiceImpl on a pool thread, using the same steps as the other
 * helpers: check the network, post message 1, then post message 6 with the result or message 4.
 * onResult is empty and no typed listener is kept, so this class does nothing with the result.
 */
package com.galravo.module_login.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_login.impl.LoginServiceImpl;
import com.galravo.module_login.result.LogoutResult;

public final class LogoutHelper extends BaseHelper {
    @Override
    protected void onResult(RootResult rootResult) {

    }

    /**
     * Nothing is posted when checkNetwork fails. A null service result posts message 4 without an
     * object.
     */
    public void logout() {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                LogoutResult result = new LoginServiceImpl(context).logout();

                if (null == result) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    private LogoutHelper(Context context) {
        super(context);
    }

    public static LogoutHelper config(Context context) {
        return new LogoutHelper(context);
    }
}
