/*
 * Queries the card list for a role on a pool thread and passes the certificate flag and card list
 * to a listener. queryAppCardListInfo checks the network, posts handler messages and calls
 * CardServiceImpl. onResult then picks onSuccess or onFailure by the result code. Unlike most
 * helpers here, the class is not final and its constructor is protected, so subclasses can reuse
 * the flow.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.listener.AppCardListQueryListener;
import com.galravo.module_syrevex.result.AppCardListQueryResult;

import java.util.List;

public class AppCardListQueryHelper extends BaseHelper {
    private AppCardListQueryListener mAppCardListQueryListener;

    /**
     * Protected rather than private, so subclasses can construct it while other callers go through
     * config.
     */
    protected AppCardListQueryHelper(Context context) {
        super(context);
    }

    public static AppCardListQueryHelper config(Context context) {
        return new AppCardListQueryHelper(context);
    }

    /**
     * Stores the listener in both the base class and a typed field; with no listener set, onResult
     * returns early and the result is lost.
     */
    public AppCardListQueryHelper addListener(AppCardListQueryListener listener) {
        super.setListener(listener);
        mAppCardListQueryListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == mAppCardListQueryListener) {
            return;
        }
        // Cast to AppCardListQueryResult; only code 0 unpacks certFlag and the card list, and any
        // other code goes to onFailure.
        AppCardListQueryResult r = (AppCardListQueryResult) result;
        if (0 == r.getCode()) {
            mAppCardListQueryListener.onSuccess(r.getCertFlag(), r.getCardInfoList());
        } else {
            mAppCardListQueryListener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 信息查询
     *
     * @param certFlag       证件上传标志
     * @param preEntryCertNo 证件号码
     * @param userRole       角色
     * @param roleList       角色列表
     */
    public void queryAppCardListInfo(int certFlag, String preEntryCertNo, long userRole, List<Integer> roleList) {
        // Without network nothing is posted and the service is never called.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            CardServiceImpl service = new CardServiceImpl(context);
            // All four arguments are captured by the lambda and passed unchanged; roleList is the
            // same list object the caller holds.
            AppCardListQueryResult result = service.queryAppCardListInfo(certFlag, preEntryCertNo, userRole, roleList);
            // A null result becomes message 4, and the early return keeps message 6 from also
            // being sent.
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            handler.obtainMessage(6, result).sendToTarget();
        });
    }
}
