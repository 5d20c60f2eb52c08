/*
 * Runs the profession-list request off the main thread and reports the outcome through an
 * IAiOrderQueryProfessionListListener. A caller builds a new helper with config, attaches the
 * listener with addListener, and then calls getProfessionList. That call checks the network, sends
 * message 1, and runs the service call on the shared thread pool. A null result is posted as
 * message 4, and a parsed result is posted as message 6 with the result attached. onResult then
 * sends code 0 to onSuccess and any other code to onFailure.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.impl.PaperNewOrderCreateServiceImpl;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.listener.IAiOrderQueryProfessionListListener;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.result.ProfessionListResult;

/**
 * Description 纸面证明申请中查询职业代码
 */
public final class AiOrderQueryProfessionListHelper extends BaseHelper {
    /**
     * Kept apart from the base listener so onResult can call onSuccess, which INorvaRenListener does
     * not declare.
     */
    private IAiOrderQueryProfessionListListener mIAiOrderQueryProfessionListListener;

    public AiOrderQueryProfessionListHelper addListener(IAiOrderQueryProfessionListListener iAiOrderQueryProfessionListListener) {
        // The listener goes to the base helper and to the typed field. addListener must be called
        // before getProfessionList, otherwise onResult finds a null field and drops the result.
        super.setListener(iAiOrderQueryProfessionListListener);
        mIAiOrderQueryProfessionListListener = iAiOrderQueryProfessionListListener;
        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (mIAiOrderQueryProfessionListListener != null) {
            // The cast holds because the only result this helper posts is the ProfessionListResult
            // built in getProfessionList.
            ProfessionListResult result = (ProfessionListResult) rootResult;
            if (0 == result.getCode()) {
                mIAiOrderQueryProfessionListListener.onSuccess(result.getProfessionInfoList());
            } else {
                // Any non-zero code, including ones set during parsing, is handed to onFailure
                // together with the server message.
                mIAiOrderQueryProfessionListListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    public void getProfessionList() {
        // When checkNetwork fails, this method sends no message and starts no work.
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            //耗时操作放到子线程中去处理
            StThreadPoolUtil.getInstance().execute(() -> {
                // This runs on a pool thread. The outcome goes back only through handler messages,
                // so listener calls are not made from this thread.
                ProfessionListResult result = new PaperNewOrderCreateServiceImpl(context).getProfessionList();
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * The private constructor forces creation through config, which gives a new helper for each
     * request.
     */
    private AiOrderQueryProfessionListHelper(Context context) {
        super(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文环境
     * @return AiOrderQueryProfessionListHelper
     */
    public static AiOrderQueryProfessionListHelper config(Context context) {
        return new AiOrderQueryProfessionListHelper(context);
    }
}
