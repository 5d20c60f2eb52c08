/*
 * Click handler for the activity's input confirm dialog. It dismisses the dialog; if a next
 * listener is set, it puts the dialog's input into the clicked view's tag and forwards the click.
 */
package com.galravo.module_base.activity;

import android.view.View;

import com.galravo.base.listener.OnNonDoubleClickListener;

class NorvaRenActivity$4 extends OnNonDoubleClickListener {
    NorvaRenActivity activity;
    OnNonDoubleClickListener nextListener;

    @Override
    public void onNonDoubleClick(View v) {
        activity.inputConfirmDialog.dismiss();
        if (nextListener != null) {
            v.setTag(activity.inputConfirmDialog.getInput());
            nextListener.onClick(v);
        }
    }
}
