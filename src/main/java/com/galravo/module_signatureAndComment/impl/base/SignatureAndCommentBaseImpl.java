package com.galravo.module_signatureAndComment.impl.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.widget.dialog.StConfirmDialog;
import com.galravo.module_launcher.app.MainApplication;
import com.galravo.module_signatureAndComment.service.SignatureAndCommentBaseService;

/**
 * Subclasses fill this one shared intent and send it; extras from earlier broadcasts stay on it
 * unless overwritten.
 */
public class SignatureAndCommentBaseImpl implements SignatureAndCommentBaseService {
    protected final Intent intent = new Intent();
    private StConfirmDialog confirmDialog;
    protected void showConfirmDialog(Context context, String message, String leftButtonText, String rightButtonText, OnNonDoubleClickListener cancelListener, OnNonDoubleClickListener confirmListener) {
        // Dismissing the previous dialog keeps at most one confirm dialog open per instance.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        confirmDialog = new StConfirmDialog(context)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The dialog is closed before the caller's listener runs, whichever button
                        // is pressed.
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

    @Override
    public void sendBroadcast() {
        // Only receivers holding this permission get the broadcast.
        MainApplication.getInstance().sendBroadcast(intent, "com.galravo.gdym.limited.broadcast.receiver.permission");

    }
}
