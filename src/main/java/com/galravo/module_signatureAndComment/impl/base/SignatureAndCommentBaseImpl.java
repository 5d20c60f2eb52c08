/*
 * Shared base for the signature and comment implementations. Subclasses fill the protected Intent
 * and call sendBroadcast, which sends it app-wide under a custom permission. showConfirmDialog
 * keeps at most one confirmation dialog open. openIndependentDevelopmentH5 asks the server for a
 * signing page address, builds the full URL with SignCommentBuilder and opens it in the web
 * activity, or broadcasts a failure result if the request fails.
 */
package com.galravo.module_signatureAndComment.impl.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.widget.dialog.StConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.activity.ThirdPartWebViewShowSignatureAndCommentActivity;
import com.galravo.module_signatureAndComment.data.dto.SignatureAndCommentDTO;
import com.galravo.module_signatureAndComment.helper.GetSignHelper;
import com.galravo.module_signatureAndComment.listener.IGetSignListener;
import com.galravo.module_signatureAndComment.service.SignatureAndCommentBaseService;

import java.util.HashMap;
import java.util.Map;

public class SignatureAndCommentBaseImpl implements SignatureAndCommentBaseService {
    /**
     * One Intent is reused for every broadcast of an instance, so extras put by an earlier
     * broadcast stay on it unless the same key is set again.
     */
    protected final Intent intent = new Intent();
    private StConfirmDialog confirmDialog;
    /**
     * Dismisses any dialog still held before building the new one. Each button dismisses the
     * dialog first and then passes the view to the caller's listener, which may be null.
     */
    protected void showConfirmDialog(Context context, String message, String leftButtonText, String rightButtonText, OnNonDoubleClickListener cancelListener, OnNonDoubleClickListener confirmListener) {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new StConfirmDialog(context)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        confirmDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        confirmDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(view);
                        }
                    }
                })
                .setTitle(context.getString(R.string.tip))
                .setContent(message)
                .setLeftButtonTextColor()
                .setLeftButtonText(leftButtonText)
                .setRightButtonTextColor()
                .setRightButtonText(rightButtonText);
        confirmDialog.show();
    }

    /**
     * 自研H5签字/抄录：先向服务端取签字页地址(signature/getSign)，再带上提示语(content)打开网页，抄录时以抄录场景(situCopy)打开；
     * 结果由网页通过 messageHandlers 回传给 ThirdPartWebViewShowSignatureAndCommentActivity 上传并广播。
     * 取地址失败时广播该类型(type: 1 签字, 2 抄录)的失败结果。
     */
    protected void openIndependentDevelopmentH5(Context context, SignatureAndCommentDTO dto, String content, boolean copy, int type, String failure) {
        GetSignHelper.config(context).addListener(new IGetSignListener() {
            @Override
            public void onSuccess(String url, String ocrUrl) {
                // The order record id serves as the builder's order id and as the key passed to
                // getSign below.
                SignCommentSyncImpl.SignCommentBuilder builder = new SignCommentSyncImpl.SignCommentBuilder(String.valueOf(dto.getOrderRecordId()));
                Map<String, String> otherMap = new HashMap<>();
                otherMap.put("content", content);
                // Copying switches the scene to situCopy and adds the configured line count and a
                // white result background to the URL.
                if (copy) {
                    builder.setScene("situCopy").setCopy();
                }
                if (!dto.isLocal()) {
                    builder.setRemote(dto.getRemoteRoomInfo());
                }
                // setBaseUrl ignores an empty address, so in that case the environment's default
                // page is used.
                builder.setBaseUrl(url);
                builder.builderOther(otherMap);
                dto.setDestinationUrl(builder.buildUrl());
                ThirdPartWebViewShowSignatureAndCommentActivity.doStartActivity(context, dto);
            }

            @Override
            public void onFailure(long code, String msg) {
                // Result type 2 marks failure. The text is the caller's failure prefix joined
                // directly to the server message.
                intent.setAction("com.galravo.gdym.action.signature.and.comment.result")
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_TYPE", 2)
                        .putExtra("SIGNATURE_AND_COMMENT_RESULT_RESULT", failure + msg)
                        .putExtra("SIGNATURE_AND_COMMENT_TYPE", type)
                        .putExtra("IDENTIFY_NUMBER", dto.getIdentifyNumber());
                sendBroadcast();
            }

            @Override
            public void onStart() {
            }
        }).getSign(String.valueOf(dto.getOrderRecordId()));
    }

    @Override
    public void sendBroadcast() {
        // Only receivers holding the named permission get the result.
        MainApplication.getInstance().sendBroadcast(intent, "com.galravo.gdym.limited.broadcast.receiver.permission");

    }
}
