/*
 * Base for the app's dialogs. The constructor fixes the setup order: find the owning Activity,
 * inflate the subclass layout, size the window, apply init, then let the subclass find its views.
 * show, cancel and dismiss are then gated on that owner Activity. Because getLayoutId and initView
 * run inside this constructor, subclass field initializers have not yet run when they are called.
 */
package com.galravo.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.galravo.sample.common.R;

/**
 * 自定义Dialog基类
 */
public abstract class NorvaRenDialog extends Dialog {

    public NorvaRenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        // Must come first because show and cancel do nothing without an owner Activity.
        setOwnerActivity(context);
        setContentView(getLayoutId());
        configureWindow();
        init();
        initView();
    }

    private void setOwnerActivity(Context context) {
        Activity activity = getAssociatedActivity(context);
        if (activity != null) {
            // The argument is typed Activity, so this call resolves to Dialog's own
            // setOwnerActivity and not to the private Context overload that contains it.
            setOwnerActivity(activity);
        }
    }

    /**
     * return the layout id of the Dialog
     *
     * @return the layout id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * init some params for showing dialog
     */
    public void init() {
        // The back key and outside touches cannot close the dialog, so only code calling dismiss
        // or cancel can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    protected abstract void initView();

    /**
     * set the width,height,gravity of the Dialog
     */
    protected void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Full window width with height following the content, centred on screen.
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
            window.setWindowAnimations(R.style.StPopWindowAnimStyle);
        }
    }

    @Override
    public void show() {
        // Skipped when the owner is missing or finishing, so a dialog built from a non-Activity
        // context never appears.
        if (isActivityValid(getOwnerActivity())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        // Unlike show and cancel, this only requires an owner, so a finishing Activity may still
        // dismiss it.
        if (getOwnerActivity() != null) {
            try {
                super.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void cancel() {
        if (isActivityValid(getOwnerActivity())) {
            super.cancel();
        }
    }

    public boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found. For example, a ContextThemeWrapper
     * around an Activity yields that Activity after one getBaseContext step. Any other context, or
     * a null base, ends the loop with null.
     */
    public Activity getAssociatedActivity(Context context) {
        Activity activity = null;
        while (activity == null && context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                context = null;
            }
        }
        return activity;
    }
}
