/*
 * Creates an AI order from QR-code request data and reports the outcome to a listener. Callers
 * chain config, then addListener, then createQrCodeAiOrder, which runs the service call on a
 * thread pool and posts handler messages. onResult sorts a finished result by its code.
 */
package com.galravo.module_createorder.module_orderCreateQrCode.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_createorder.module_orderCreateQrCode.impl.QrCodeOrderCreateServiceImpl;
import com.galravo.module_createorder.module_orderCreateQrCode.listener.IQrCodeAiOrderCreateListener;
import com.galravo.module_createorder.module_orderCreateQrCode.result.QrcodeAiOrderCreateResult;
import com.galravo.module_createorder.module_orderCreateQrCode.service.IQrCodeOrderCreateService;

public final class QrCodeAiOrderCreateHelper extends BaseHelper {

    /**
     * Typed copy of the listener also given to the base class, so onResult can call the
     * order-specific onSuccess.
     */
    private IQrCodeAiOrderCreateListener mQrCodeAiOrderCreateListener;

    private QrCodeAiOrderCreateHelper(Context context) {
        super(context);
    }

    public static QrCodeAiOrderCreateHelper config(Context context) {
        return new QrCodeAiOrderCreateHelper(context);
    }

    public QrCodeAiOrderCreateHelper addListener(IQrCodeAiOrderCreateListener listener) {
        super.setListener(listener);
        this.mQrCodeAiOrderCreateListener = listener;
        return this;
    }


    @Override
    protected void onResult(RootResult result) {
        // With no listener the result is dropped.
        if (this.mQrCodeAiOrderCreateListener == null) {
            return;
        }

        // The only result this class posts with message 6 is a QrcodeAiOrderCreateResult; the cast
        // relies on that.
        QrcodeAiOrderCreateResult qrcodeAiOrderCreateResult = (QrcodeAiOrderCreateResult) result;

        // Code 0 is success, 2909 goes to the login-timeout callback, and any other code goes to
        // onFailure with the server message.
        if (0 == qrcodeAiOrderCreateResult.getCode()) {
            this.mQrCodeAiOrderCreateListener.onSuccess(qrcodeAiOrderCreateResult.isExisted(), qrcodeAiOrderCreateResult.getOrder());
        } else if (2909 == qrcodeAiOrderCreateResult.getCode()) {
            this.mQrCodeAiOrderCreateListener.onLoginTimeout();
        } else {
            this.mQrCodeAiOrderCreateListener.onFailure(qrcodeAiOrderCreateResult.getCode(), qrcodeAiOrderCreateResult.getMsg());
        }
    }

    public void createQrCodeAiOrder(String requestData) {

        if (checkNetwork()) {
            handler.obtainMessage(1).sendToTarget();

            // Each call builds a new service on a pool thread; results come back only through
            // handler messages.
            StThreadPoolUtil.getInstance().execute(() -> {
                IQrCodeOrderCreateService iQrCodeOrderCreateService = new QrCodeOrderCreateServiceImpl(context);
                QrcodeAiOrderCreateResult qrcodeAiOrderCreate = iQrCodeOrderCreateService.createQrCodeAiOrder(requestData);
                // The service returns null when the request or its parsing throws, and that is
                // posted as message 4 with no payload.
                if (qrcodeAiOrderCreate == null) {
                    handler.obtainMessage(4).sendToTarget();
                } else {
                    handler.obtainMessage(6, qrcodeAiOrderCreate).sendToTarget();
                }
            });
        }
    }

}
