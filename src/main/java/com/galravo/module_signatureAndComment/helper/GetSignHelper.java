/*
 * Fetches signing-page URLs for a channel and reports them to an IGetSignListener. A caller gets
 * an instance through config, registers a listener with addListener, then calls getSign. getSign
 * posts handler messages around a background request, and onResult splits a GetSignResult by its
 * code.
 */
package com.galravo.module_signatureAndComment.helper;

import android.content.Context;

import com.galravo.base.util.StThreadPoolUtil;
import com.galravo.module_base.helper.BaseHelper;
import com.galravo.module_base.result.RootResult;
import com.galravo.module_recording.module_remote.impl.RemoteImpl;
import com.galravo.module_signatureAndComment.listener.IGetSignListener;
import com.galravo.module_signatureAndComment.result.GetSignResult;

/**
 * 签名页面获取 签名URL 接口
 */
public class GetSignHelper extends BaseHelper {

  private IGetSignListener listener;

  /**
   * Code 0 is the only success value, and it passes both the URL and the OCR URL. Any other code
   * goes to onFailure with the message. A result of any other type makes the cast throw
   * ClassCastException.
   */
  @Override protected void onResult(RootResult result) {
    if (listener != null) {
      GetSignResult getSignResult = (GetSignResult)result;
      if (0 == getSignResult.getCode()) {
        listener.onSuccess(getSignResult.getUrl(),getSignResult.getOcrUrl());
      } else {
        listener.onFailure(getSignResult.getCode(), getSignResult.getMsg());
      }
    }
  }

  public void getSign(final String channel) {
    if (!checkNetwork()) {
      return;
    }
    handler.obtainMessage(1).sendToTarget();
    StThreadPoolUtil.getInstance().execute(() -> {
      GetSignResult result = new RemoteImpl(context).getSignInit(channel);
      if (null == result) {
        handler.obtainMessage(4).sendToTarget();
      } else {
        handler.obtainMessage(6, result).sendToTarget();
      }
    });
  }

  protected GetSignHelper(Context context) {
    super(context);
  }

  /**
   * Keeps the listener both in BaseHelper and in this class; without it, onResult drops every
   * result.
   */
  public GetSignHelper addListener(IGetSignListener listener) {
    super.setListener(listener);
    this.listener = listener;
    return this;
  }

  public static GetSignHelper config(Context context) {
    return new GetSignHelper(context);
  }
}
