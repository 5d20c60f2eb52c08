/*
 * Submits a new paper order and reports the outcome through an IPaperNewAiOrderCreateListener. The
 * flow matches the profession-list helper: config, then addListener, then createPaperNewAiOrder.
 * After the network check, message 1 is sent and the request runs on the thread pool. A null
 * result is posted as message 4, and a parsed one as message 6 with the result attached. onResult
 * sorts the result three ways: code 0 goes to onSuccess with the existed flag and the order, code
 * 2909 goes to onLoginTimeout, and any other code goes to onFailure.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.impl.PaperNewOrderCreateServiceImpl;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.listener.IPaperNewAiOrderCreateListener;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.result.PaperNewAiOrderCreateResult;

public final class PaperNewAiOrderCreateHelper extends BaseHelper {
    /**
     * Typed as the specific listener so onSuccess and onLoginTimeout can be called; the base
     * listener field only receives the shared callbacks.
     */
    private IPaperNewAiOrderCreateListener mPaperNewAiOrderCreateListener;

    public PaperNewAiOrderCreateHelper addListener(IPaperNewAiOrderCreateListener iPaperNewAiOrderCreateListener) {
        super.setListener(iPaperNewAiOrderCreateListener);
        mPaperNewAiOrderCreateListener = iPaperNewAiOrderCreateListener;
        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (mPaperNewAiOrderCreateListener != null) {
            PaperNewAiOrderCreateResult result = (PaperNewAiOrderCreateResult) rootResult;
            if (0 == result.getCode()) {
                mPaperNewAiOrderCreateListener.onSuccess(result.isExisted(), result.getOrder());
            } else if (2909L == result.getCode()) {
                mPaperNewAiOrderCreateListener.onLoginTimeout();
            } else {
                mPaperNewAiOrderCreateListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * The body string is passed unchanged to the service. If it is not valid JSON, the service
     * returns null, and that is posted as message 4.
     */
    public void createPaperNewAiOrder(String jsonBodyString) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();
            //耗时操作放到子线程中去处理
            StThreadPoolUtil.getInstance().execute(() -> {
                PaperNewAiOrderCreateResult result = new PaperNewOrderCreateServiceImpl(context).createPaperNewAiOrder(jsonBodyString);
                if (result == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, result).sendToTarget();
                }
            });
        }
    }

    /**
     * Private, so every instance comes from config.
     */
    private PaperNewAiOrderCreateHelper(Context context) {
        super(context);
    }

    /**
     * 初始化
     *
     * @param context 上下文环境
     * @return PaperNewAiOrderCreateHelper
     */
    public static PaperNewAiOrderCreateHelper config(Context context) {
        return new PaperNewAiOrderCreateHelper(context);
    }
}
