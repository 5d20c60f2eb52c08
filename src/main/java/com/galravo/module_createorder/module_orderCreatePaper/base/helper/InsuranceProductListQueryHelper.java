/*
 * Runs a paged insurance product list query off the main thread and reports the outcome to one
 * listener. A caller builds it with config, attaches a listener with addListener, then calls
 * queryInsuranceProductList. The query posts message 1 on the handler, runs the service call on
 * the StThreadPoolUtil pool, and posts message 4 for a null result or message 6 carrying the
 * result. onResult splits a result by its code into success, login-timeout or failure callbacks.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_createorder.module_orderCreatePaper.base.impl.BasePaperOrderCreateServiceImpl;
import com.galravo.module_createorder.module_orderCreatePaper.base.listener.IInsuranceProductListQueryListener;
import com.galravo.module_createorder.module_orderCreatePaper.base.result.InsuranceProductListQueryResult;
import com.galravo.module_createorder.module_orderCreatePaper.base.service.IBasePaperOrderCreateService;

/**
 * @desc 保险产品集合查询帮助类
 */

public final class InsuranceProductListQueryHelper extends BaseHelper {

    /**
     * Kept alongside the listener passed to the base class so onResult can call the query-specific
     * callbacks; while it is null, onResult does nothing.
     */
    private IInsuranceProductListQueryListener mInsuranceProductListQueryListener;

    public InsuranceProductListQueryHelper addListener(IInsuranceProductListQueryListener listener){
        super.setListener(listener);
        mInsuranceProductListQueryListener = listener;
        return this;
    }

    @Override
    protected void onResult(RootResult rootResult) {
        if (mInsuranceProductListQueryListener != null) {
            InsuranceProductListQueryResult result = (InsuranceProductListQueryResult) rootResult;
            // Code 0 delivers the parsed total and list, code 2909 goes to onLoginTimeout, and any
            // other code goes to onFailure with its message.
            if (result.getCode() == 0) {
                mInsuranceProductListQueryListener.onSuccess(result.getTotalCount(), result.getProductList());
            } else if (2909 == result.getCode()) {
                mInsuranceProductListQueryListener.onLoginTimeout();
            } else {
                mInsuranceProductListQueryListener.onFailure(result.getCode(), result.getMsg());
            }
        }
    }

    /**
     * 查询保险产品列表
     */
    public void queryInsuranceProductList(int currentPage,int productType,int insureType,int isDontContainOldMan) {
        // Without network the method returns before sending any message or starting the background
        // task.
        if (!checkNetwork()) {
            return;
        }
        // 1: 开始
        handler.obtainMessage(1).sendToTarget();

        final StThreadPoolUtil st = StThreadPoolUtil.getInstance();
        st.execute(() -> {
            IBasePaperOrderCreateService service = new BasePaperOrderCreateServiceImpl(context);
            // Page size is fixed at 10, and a new service is built inside the task on the worker
            // thread.
            InsuranceProductListQueryResult result = service.queryInsuranceProductList(10,currentPage,productType,insureType,isDontContainOldMan);
            if (result == null) {
                // 4: 异常
                handler.obtainMessage(4).sendToTarget();
                return;
            }
            // 6: 返回结果
            handler.obtainMessage(6, result).sendToTarget();
        });
    }

    private InsuranceProductListQueryHelper(Context context) {
        super(context);
    }

    public static InsuranceProductListQueryHelper config(Context context) {
        return new InsuranceProductListQueryHelper(context);
    }
}
