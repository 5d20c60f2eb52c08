/*
 * Runs the SDK start-up chain on top of the base helper. init checks the network and signals
 * start, then fetches the server security code with the client code. That result plus SDK_VERSION
 * fetches the model list, and models whose local zip MD5 differs from the server value are
 * downloaded one after another. Each step makes a fresh helper and forwards its failures to the
 * single init listener, and only the final download success reaches onSuccess. Each step starts
 * only from the success callback of the step before it.
 */
package com.galravo.ai;

import android.content.Context;
import android.text.TextUtils;

import com.galravo.ai.core.entity.AiModel;
import com.galravo.ai.core.helper.AiBaseHelper;
import com.galravo.ai.core.helper.AiModelFileListDownloadHelper;
import com.galravo.ai.core.helper.AiModelListQueryHelper;
import com.galravo.ai.core.helper.AiServerSecurityCodeQueryHelper;
import com.galravo.ai.core.listener.IAiModelFileListDownloadListener;
import com.galravo.ai.core.listener.IAiModelListQueryListener;
import com.galravo.ai.core.listener.IAiServerSecurityCodeQueryListener;
import com.galravo.ai.util.ModelFileManager;
import com.galravo.base.util.StMd5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AiInitHelper extends AiBaseHelper {
    /**
     * Sent as the sdkVersion argument of the model list query.
     */
    private static final String SDK_VERSION = "1.0.0";
    private IAiInitListener mAiInitListener;

    /**
     * Setting the base listener as well lets base checks such as checkNetworkAvailable and
     * checkModelsAvailable report failures to this same listener.
     */
    public AiInitHelper addListener(IAiInitListener mAiInitListener) {
        super.setListener(mAiInitListener);
        this.mAiInitListener = mAiInitListener;
        return this;
    }


    /**
     * 下载AI模型文件列表-->下载本地MD5与服务器不一致的AI模型文件
     *
     * @param aiModelList AI模型列表
     */
    public void downloadAiModelFileList(List<AiModel> aiModelList) {
        // Builds the list of models to download. For a model of type T the file is the one
        // addModelZipFile returns for T + ".zip", and the model is queued when that file's MD5
        // string differs from getAiModelMd5, including when only one of the two is null. If every
        // digest matches, an empty list is handed on, and the list helper reports that as success
        // at once.
        List<AiModel> downloadAiModelList = new ArrayList<>();
        for (int i = 0; i < aiModelList.size(); i++) {
            File aiModelZipFile = ModelFileManager.getInstance(context).addModelZipFile(aiModelList.get(i).getAiModelType() + ".zip");
            String md5 = StMd5Util.getFileMd5(aiModelZipFile);
            if (!TextUtils.equals(md5, aiModelList.get(i).getAiModelMd5())) {
                AiModel aiModel = aiModelList.get(i);
                // Mutates the model object in the caller's list, so the list download helper
                // receives the target file together with the model.
                aiModel.setAiModelFile(aiModelZipFile);
                downloadAiModelList.add(aiModel);
            }
        }

        AiModelFileListDownloadHelper.config(context).addListener(new IAiModelFileListDownloadListener() {
            @Override
            public void onFailure(long code, String msg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(code, msg);
                }
            }

            @Override
            public void onStart() {

            }

            // Per-file positions from the list helper are dropped; the init listener only hears
            // start, failure and success.
            @Override
            public void onProgress(int currentCount, int totalCount) {

            }

            @Override
            public void onSuccess() {
                if (mAiInitListener != null) {
                    mAiInitListener.onSuccess();
                }
            }
        }).downloadAiModelFileList(downloadAiModelList);
    }

    /**
     * 初始化AI中台SDK
     */
    public void init(String clientSecurityCode) {
        // Without network the base check reports NO_NETWORK and returns false, so neither onStart
        // nor any query happens.
        if (checkNetworkAvailable()) {
            handler.obtainMessage(BaseHandler.START).sendToTarget();
            // queued behind START, so a refusal reported at once still comes after onStart
            handler.post(() -> queryAiServerSecurityCodeQuery(clientSecurityCode));
        }
    }

    /**
     * 查询AI模型列表
     *
     * @param clientSecurityCode   客户端加密码
     * @param aiServerSecurityCode 服务器秘钥
     * @param sdkVersion           SDK_VERSION
     */
    public void queryAiModelList(String clientSecurityCode, String aiServerSecurityCode, String sdkVersion) {
        AiModelListQueryHelper.config(context).addListener(new IAiModelListQueryListener() {
            @Override
            public void onFailure(long code, String msg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(code, msg);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(List<AiModel> aiModelList) {
                // checkModelsAvailable reports an expired model to the init listener; for the
                // other blocking states it returns false with no callback, and the chain stops
                // there either way.
                if (checkModelsAvailable(aiModelList)) {
                    downloadAiModelFileList(aiModelList);
                }
            }
        }).queryAiModelList(clientSecurityCode, aiServerSecurityCode, sdkVersion);
    }

    /**
     * AI中台服务器秘钥查询
     */
    public void queryAiServerSecurityCodeQuery(String clientSecurityCode) {
        AiServerSecurityCodeQueryHelper.config(context).addListener(new IAiServerSecurityCodeQueryListener() {
            @Override
            public void onFailure(long code, String msg) {
                if (mAiInitListener != null) {
                    mAiInitListener.onFailure(code, msg);
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String aiServerSecurityCode) {
                // The client code is kept from the outer call and passed along with the fetched
                // server code.
                queryAiModelList(clientSecurityCode, aiServerSecurityCode, SDK_VERSION);
            }
        }).queryAiServerSecurityCodeQuery(clientSecurityCode);
    }

    private AiInitHelper(Context context) {
        super(context);
    }

    public static AiInitHelper config(Context context) {
        return new AiInitHelper(context);
    }
}
