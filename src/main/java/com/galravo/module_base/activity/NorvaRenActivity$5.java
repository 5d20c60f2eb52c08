/*
 * Works like the other input dialog handler but forwards the click without attaching the input;
 * activity must be set before any click arrives.
 */
package com.galravo.module_base.activity;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class NorvaRenActivity$5 extends OnNonDoubleClickListener {
    NorvaRenActivity activity;
    OnNonDoubleClickListener nextListener;

    @Override
    public void onNonDoubleClick(View v) {
        activity.inputConfirmDialog.dismiss();
        if (nextListener != null) {
            nextListener.onClick(v);
        }
    }
}
