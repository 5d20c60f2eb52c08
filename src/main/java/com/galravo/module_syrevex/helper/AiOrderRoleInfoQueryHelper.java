/*
 * Runs the query for applicant and insured-person ID data on a pool thread and hands the outcome
 * back through a listener. queryAiOrderRoleInfo posts handler messages around a CardServiceImpl
 * call. onResult splits the typed result into onSuccess or onFailure by its code. Instances come
 * only from config, and onResult drops results while no listener is set, so addListener must come
 * first.
 */
package com.galravo.module_syrevex.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_syrevex.impl.CardServiceImpl;
import com.galravo.module_syrevex.listener.IAiOrderRoleInfoQueryListener;
import com.galravo.module_syrevex.result.AiOrderRoleInfoQueryResult;

public final class AiOrderRoleInfoQueryHelper extends BaseHelper {
    private IAiOrderRoleInfoQueryListener mAiOrderRoleInfoQueryListener;

    private AiOrderRoleInfoQueryHelper(Context context) {
        super(context);
    }

    /**
     * The constructor is private, so this factory is the only way in, and each call returns a new
     * helper.
     */
    public static AiOrderRoleInfoQueryHelper config(Context context) {
        return new AiOrderRoleInfoQueryHelper(context);
    }

    /**
     * Registers the listener with the base class and also keeps it in a typed field, so onResult
     * can call its query-specific onSuccess.
     */
    public AiOrderRoleInfoQueryHelper addListener(IAiOrderRoleInfoQueryListener listener) {
        super.setListener(listener);
        mAiOrderRoleInfoQueryListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult result) {
        if (null == mAiOrderRoleInfoQueryListener) {
            return;
        }
        // The cast assumes an AiOrderRoleInfoQueryResult; any other RootResult subtype would throw
        // ClassCastException. Code 0 means success, and every other code goes to onFailure with
        // the message.
        AiOrderRoleInfoQueryResult r = (AiOrderRoleInfoQueryResult) result;
        if (0 == r.getCode()) {
            mAiOrderRoleInfoQueryListener.onSuccess(r.getApplicant(), r.getInsuredPersonList());
        } else {
            mAiOrderRoleInfoQueryListener.onFailure(r.getCode(), r.getMsg());
        }
    }

    /**
     * 查询投保人、被保人身份证信息
     *
     * @param userRole 角色
     */
    public void queryAiOrderRoleInfo(long userRole) {
        // With no network the method returns before posting any message or starting background
        // work.
        if (!checkNetwork()) {
            return;
        }
        handler.obtainMessage(1).sendToTarget();
        StThreadPoolUtil.getInstance().execute(() -> {
            // A new service is created for each call on the pool thread, so no service state is
            // shared between queries.
            CardServiceImpl service = new CardServiceImpl(context);
            AiOrderRoleInfoQueryResult result = service.queryAiOrderRoleInfo(userRole);
            // A null result is reported as message 4 with no payload; otherwise the result object
            // travels as message 6.
            if (null == result) {
                handler.obtainMessage(4).sendToTarget();
            } else {
                handler.obtainMessage(6, result).sendToTarget();
            }
        });
    }
}
