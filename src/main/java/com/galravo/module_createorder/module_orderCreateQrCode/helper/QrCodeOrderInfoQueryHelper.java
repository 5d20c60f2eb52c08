/*
 * Queries order details by QR code or by electric data and hands them to a listener as a string.
 * Each of the three query methods checks the network, posts message 1, then calls the matching
 * service method on a pool thread. It posts message 4 for a null result, or message 6 carrying the
 * result. onResult maps code 0 to onSuccess with the order info, 2909 to onLoginTimeout, and other
 * codes to onFailure.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.listener.IBaseResultListener;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_createorder.module_orderCreateQrCode.impl.QrCodeOrderCreateServiceImpl;
import com.galravo.module_createorder.module_orderCreateQrCode.result.QrCodeOrderInfoQueryResult;
import com.galravo.module_createorder.module_orderCreateQrCode.service.IQrCodeOrderCreateService;

/**
 * description:    单据查询
 */
public final class QrCodeOrderInfoQueryHelper extends BaseHelper {

    /**
     * Kept beside the base-class copy so onResult can pass the order info string to onSuccess.
     */
    private IBaseResultListener<String> mQrCodeOrderInfoQueryListener;

    private QrCodeOrderInfoQueryHelper(Context context) {
        super(context);
    }

    public static QrCodeOrderInfoQueryHelper config(Context context) {
        return new QrCodeOrderInfoQueryHelper(context);
    }

    public QrCodeOrderInfoQueryHelper addListener(IBaseResultListener<String> listener) {
        super.setListener(listener);
        this.mQrCodeOrderInfoQueryListener = listener;
        return this;
    }


    @Override
    protected void onResult(RootResult result) {
        // With no listener the result is ignored.
        if (this.mQrCodeOrderInfoQueryListener == null) {
            return;
        }

        // Every query method posts a QrCodeOrderInfoQueryResult with message 6, and this cast
        // depends on that.
        QrCodeOrderInfoQueryResult qrCodeOrderInfoQueryResult = (QrCodeOrderInfoQueryResult) result;

        if (0 == qrCodeOrderInfoQueryResult.getCode()) {
            this.mQrCodeOrderInfoQueryListener.onSuccess(qrCodeOrderInfoQueryResult.getQrCodeOrderInfo());
        } else if (2909 == qrCodeOrderInfoQueryResult.getCode()) {
            this.mQrCodeOrderInfoQueryListener.onLoginTimeout();
        } else {
            this.mQrCodeOrderInfoQueryListener.onFailure(qrCodeOrderInfoQueryResult.getCode(), qrCodeOrderInfoQueryResult.getMsg());
        }
    }

    /**
     * Sends the request data unchanged; the service picks the endpoint from the global input-type
     * setting.
     */
    public void queryQrCodeOrderInfo(String requestData) {
        if (checkNetwork()) {
            // Posted before the worker starts; if the network check fails, nothing is posted and
            // this method never reaches the listener.
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                IQrCodeOrderCreateService iQrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);

                QrCodeOrderInfoQueryResult qrCodeOrderInfoQueryResult = iQrCodeOrderCreateService.queryQrCodeOrderInfo(requestData);

                // Null means the service caught an exception while posting or parsing.
                if (qrCodeOrderInfoQueryResult == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, qrCodeOrderInfoQueryResult).sendToTarget();
                }
            });
        }
    }

    /**
     * Looks up an order from electric data; the service wraps the data in a JSON body with
     * orderSource 6.
     */
    public void queryElectricOrderInfo(String data) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                IQrCodeOrderCreateService iQrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);

                QrCodeOrderInfoQueryResult qrCodeOrderInfoQueryResult = iQrCodeOrderCreateService.queryElectricOrderInfo(data);

                if (qrCodeOrderInfoQueryResult == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, qrCodeOrderInfoQueryResult).sendToTarget();
                }
            });
        }
    }

    /**
     * Like queryElectricOrderInfo but also sends rescueType; a null rescueType leaves that key out
     * of the body.
     */
    public void queryElectricBqOrderInfo(String data, String rescueType) {
        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            StThreadPoolUtil.getInstance().execute(() -> {
                IQrCodeOrderCreateService iQrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);

                QrCodeOrderInfoQueryResult qrCodeOrderInfoQueryResult = iQrCodeOrderCreateService.queryElectricBqOrderInfo(data, rescueType);

                if (qrCodeOrderInfoQueryResult == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, qrCodeOrderInfoQueryResult).sendToTarget();
                }
            });
        }
    }
}
