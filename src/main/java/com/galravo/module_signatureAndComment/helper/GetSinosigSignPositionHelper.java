/*
 * Requests signature positions built from a response string and passes them to a
 * GetSinosigSignPositionListener. The call order is config, then addListener, then the request
 * method. The request method checks the network, posts message 1, and runs the Impl call on
 * StThreadPoolUtil's executor. That task posts message 4 when the Impl returns null and message 6
 * with the bean otherwise, and onResult turns a bean into success or failure by its code.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_signatureAndComment.bean.GetSinosigSignPositionBean;
import com.galravo.module_signatureAndComment.impl.SignatureAndCommentImpl;
import com.galravo.module_signatureAndComment.listener.GetSinosigSignPositionListener;

public class GetSinosigSignPositionHelper extends BaseHelper {

  /**
   * Null until addListener runs, and onResult ignores results while it stays null.
   */
  private GetSinosigSignPositionListener mListener;

  public GetSinosigSignPositionHelper addListener(GetSinosigSignPositionListener listener) {
    super.setListener(listener);
    mListener = listener;
    return this;
  }

  public static GetSinosigSignPositionHelper config(Context context) {
    return new GetSinosigSignPositionHelper(context);
  }

  private GetSinosigSignPositionHelper(Context context) {
    super(context);
  }


  /**
   * 一些其他的判断可在此方法进行，如 callback order status
   *
   * @param result 原始结果对象
   */
  @Override protected void onResult(RootResult result) {
    if (null != mListener) {
      GetSinosigSignPositionBean sign = (GetSinosigSignPositionBean) result;
      // Code 0 goes to onSuccess with the whole bean; any other code goes to onFailure with the
      // bean's code and message.
      if (0 == sign.getCode()) {
        mListener.onSuccess(sign);
      } else {
        mListener.onFailure(sign.getCode(), sign.getMsg());
      }
    }
  }

  /**
   * The string argument is handed to the Impl as is; it is not parsed or checked here, so a null
   * or empty value reaches the Impl.
   */
  public void getSinosigSignPosition(String response) {
    if (!checkNetwork()) {
      return;
    }
    handler.obtainMessage(1).sendToTarget();
    StThreadPoolUtil.getInstance().execute(() -> {
      SignatureAndCommentImpl signatureAndCommentImpl =
          new SignatureAndCommentImpl(context);
      GetSinosigSignPositionBean getSinosigSignPositionBean =
          signatureAndCommentImpl.getSinosigSignPosition(response);
      if (null == getSinosigSignPositionBean) {
        handler.obtainMessage(4).sendToTarget();
      } else {
        handler.obtainMessage(6, getSinosigSignPositionBean)
            .sendToTarget();
      }
    });
  }
}
