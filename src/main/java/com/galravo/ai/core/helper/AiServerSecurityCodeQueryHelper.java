/*
 * Queries the server security code that belongs to a client security code, off the main thread,
 * and reports the outcome to a listener. config creates the helper. addListener registers the
 * listener with the base class and also keeps it locally. queryAiServerSecurityCodeQuery runs the
 * network and client-code checks inherited from AiBaseHelper, posts message 1 to handler, then
 * calls AiServiceImpl on a pool thread. It posts message 4 when there is no result, or message 6
 * carrying the result. onCompletion turns a result it receives into onSuccess or onFailure.
 */
package com.galravo.ai.core.helper;

import android.content.Context;

import com.galravo.ai.core.impl.AiServiceImpl;
import com.galravo.ai.core.listener.IAiServerSecurityCodeQueryListener;
import com.galravo.ai.core.result.AiBaseResult;
import com.galravo.ai.core.result.AiServerSecurityCodeQueryResult;
import com.galravo.base.util.StThreadPoolUtil;

/**
 * description: AI服务端码查询
 */
public class AiServerSecurityCodeQueryHelper extends AiBaseHelper{
    /**
     * Kept with its concrete type so onCompletion can call onSuccess(String), which
     * IAiBaseListener does not declare.
     */
    private IAiServerSecurityCodeQueryListener mAiModelVerifyListener;

    private AiServerSecurityCodeQueryHelper(Context context) {
        super(context);
    }

    public static AiServerSecurityCodeQueryHelper config(Context context) {
        return new AiServerSecurityCodeQueryHelper(context);
    }

    /**
     * Returns this so a caller can chain
     * config(context).addListener(listener).queryAiServerSecurityCodeQuery(code).
     */
    public AiServerSecurityCodeQueryHelper addListener(IAiServerSecurityCodeQueryListener aiModelVerifyListener) {
        super.setListener(aiModelVerifyListener);
        this.mAiModelVerifyListener = aiModelVerifyListener;
        return this;
    }

    @Override
    protected void onCompletion(AiBaseResult result) {
        if (mAiModelVerifyListener != null) {
            // The cast assumes every result reaching this helper is an
            // AiServerSecurityCodeQueryResult; any other subclass would throw ClassCastException.
            AiServerSecurityCodeQueryResult aiModelUpdateResult = (AiServerSecurityCodeQueryResult) result;
            // Code 0 matches AiBaseResult.RESULT_OK, and the server code is parsed only in that
            // case, so it would be null on the failure branch.
            if (0 == aiModelUpdateResult.getCode()) { // 远程调用成功
                mAiModelVerifyListener.onSuccess(aiModelUpdateResult.getServerSecurityCode());
            } else { // 远程调用业务逻辑失败
                mAiModelVerifyListener.onFailure(aiModelUpdateResult.getCode(),
                        aiModelUpdateResult.getMsg());
            }
        }
    }

    /**
     * 查询服务端码
     *
     * @param clientSecurityCode 客户端码
     */
    public void queryAiServerSecurityCodeQuery(String clientSecurityCode) {
        // 1. 网络情况检查
        if (checkNetworkAvailable()) {
            // 2. 前置检查客户端码
            if (preCheckClientSecurityCode(clientSecurityCode)) {
                // 3. 主线程切换
                handler.obtainMessage(1).sendToTarget();
                // 4. 开启子线程查询
                StThreadPoolUtil.getInstance().execute(() -> {
                    // 5. 查询服务端码
                    AiServerSecurityCodeQueryResult setServerSecurityCodeQueryResult = new AiServiceImpl(context).queryAiServerSecurityCodeQuery(clientSecurityCode);
                    // A null result is posted as message 4 with no payload; message 6 carries the
                    // parsed result, whose code then decides success or failure.
                    if (setServerSecurityCodeQueryResult == null) {
                        // 6. 主线程切换
                        handler.obtainMessage(4).sendToTarget();
                    } else {
                        // 6. 主线程切换
                        handler.obtainMessage(6, setServerSecurityCodeQueryResult).sendToTarget();
                    }
                });
            }
        }
    }

}
