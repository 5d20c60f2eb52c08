/*
 * Entry point that reads the client security code from the app's meta-data under
 * aiClientSecurityCode and starts AiInitHelper with it. It relays start, failure and success to
 * the listener set through addListener.
 */
package com.galravo.ai;

import android.app.Activity;
import android.content.Context;

import com.galravo.ai.util.AiUtil;

public class StAi {
    private IAiInitListener mAiInitListener;
    private Context mContext;

    private StAi(Activity context) {
        this.mContext = context;
    }

    public void init() {
        //从meta-data中读取客户端加密码
        String clientSecurityCode = AiUtil.getMetaData(mContext, "aiClientSecurityCode");
        // The relay reads mAiInitListener at callback time, so a listener set after init() still
        // gets callbacks that arrive later.
        AiInitHelper.config(mContext).addListener(new IAiInitListener() {
            @Override
            public void onFailure(long code, String msg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(code, msg);
                }
            }

            @Override
            public void onStart() {
                if (mAiInitListener != null) {
                    mAiInitListener.onStart();
                }
            }

            @Override
            public void onSuccess() {
                if (mAiInitListener != null) {
                    mAiInitListener.onSuccess();
                }
            }
        }).init(clientSecurityCode);
    }

    /**
     * Instances are created only here, and the Activity is kept as the Context passed to every
     * helper.
     */
    public static StAi config(Activity context) {
        return new StAi(context);
    }

    public StAi addListener(IAiInitListener mAiInitListener) {
        this.mAiInitListener = mAiInitListener;
        return this;
    }
}
