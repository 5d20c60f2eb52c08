/*
 * Base activity that sets up the window, layout and helpers in a fixed order and offers shared
 * dialogs, title bar helpers and permission result handling. onCreate applies fullscreen settings
 * before super.onCreate, reads the stored user, inflates the subclass layout, creates the handler
 * and optionally registers for events. It then calls initData3 and initViews. Subclasses override
 * the boolean hooks to change window and event behavior. The loading and progress dialogs are
 * reused, while alert and confirm dialogs are replaced on each show. onDestroy dismisses four of
 * them and clears pending handler messages.
 */
package com.galravo.module_base.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.window.StatusBarUtil;
import com.galravo.base.util.window.WindowFullScreenUtil;
import com.galravo.base.widget.dialog.StAlertDialog;
import com.galravo.base.widget.dialog.StConfirmDialog;
import com.galravo.base.widget.dialog.StInputConfirmDialog;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.module_dialog.StBatchOrderUploadDialog;
import com.galravo.module_dialog.StUploadOrDownloadDialog;
import com.galravo.module_login.ui.LoginActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: Activity基类
 */
public abstract class NorvaRenActivity extends AppCompatActivity {

    /**
     * The only request code onRequestPermissionsResult acts on; results for other codes go
     * straight to super.
     */
    private static final int REQUEST_CODE_PERMISSION = 0x1111;
    protected StLoadingDialog loadingDialog;
    protected StAlertDialog alertDialog;
    protected StConfirmDialog confirmDialog;
    protected StInputConfirmDialog inputConfirmDialog;
    private StBatchOrderUploadDialog stBatchOrderUploadDialog;
    private StUploadOrDownloadDialog stUploadOrDownloadDialog;
    private IPermissionRequestListener mPermissionRequestListener;
    /**
     * Permissions still awaiting a grant: granted ones are removed as results arrive, and whatever
     * remains is reported as denied.
     */
    private List<String> needRequestPermissionList = new ArrayList<>();
    /**
     * Created in onCreate after setContentView; onDestroy uses it without a null check, so it
     * relies on onCreate having run.
     */
    protected UtilHandler uiHandler;
    /**
     * Read from shared preferences once in onCreate and not refreshed afterwards.
     */
    public String currentUser;
    /**
     * Built in every onCreate, even with fullscreen disabled, so requestFullScreen and
     * clearFullScreen work later.
     */
    private WindowFullScreenUtil fullscreenUtil;
    /**
     * The title bar fields stay null until initTitleViews runs, and the title setters below assume
     * it has.
     */
    protected ImageView titleLeftIcon;
    protected ImageView titleRightIcon;
    protected TextView titleContentView;
    protected TextView titleLeftView;
    protected TextView titleRightView;
    protected ConstraintLayout titleLayout;

    @LayoutRes
    protected abstract int getLayoutResId();

    public void closeLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    public void closeUploadOrDownloadDialog() {
        if (stUploadOrDownloadDialog != null) {
            stUploadOrDownloadDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The builder and fullscreen calls come before super.onCreate and setContentView, so the
        // window settings are in place before the content view is set.
        WindowFullScreenUtil.Builder builder = new WindowFullScreenUtil.Builder(this);
        if (isNoHideNavigation()) {
            builder.noHideNavigation();
        }
        fullscreenUtil = builder.build();
        if (isFullScreenEnabled()) {
            // Notch fitting applies only together with fullscreen and is on by default.
            final boolean notchFitEnabled = isNotchFitEnabled();
            if (notchFitEnabled) {
                StatusBarUtil.fitsNotchScreen(getWindow());
            }
            fullscreenUtil.fullScreen();
        }
        super.onCreate(savedInstanceState);
        currentUser = SharedPreferenceUtil.getInstance(this).getUsr();
        // getLayoutResId is called here, before initData3 and initViews, so it must not depend on
        // their setup.
        setContentView(getLayoutResId());
        uiHandler = new UtilHandler(this);

        // The same hook is read again in onDestroy, so it must return the same value for the
        // activity's whole life to keep register and unregister paired.
        if (isEventBusEnabled()) {
            StEventBusUtils.register(this);
        }
        // initData3 runs before initViews, so initViews can use whatever initData3 prepared.
        initData3();
        initViews();
    }

    /**
     * Subclass hooks: the defaults keep navigation hideable, fullscreen off, notch fitting on and
     * events off.
     */
    protected boolean isNoHideNavigation() {
        return false;
    }

    protected boolean isFullScreenEnabled() {
        return false;
    }

    protected boolean isNotchFitEnabled() {
        return true;
    }

    /**
     * Usable any time after onCreate, because fullscreenUtil is always built there.
     */
    public void requestFullScreen() {
        fullscreenUtil.fullScreen();
    }

    public void clearFullScreen() {
        fullscreenUtil.clearFullScreen();
    }

    protected abstract void initViews();

    @Override
    protected void onPause() {
        super.onPause();
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected abstract void initData3();

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so they are not left on a destroyed
        // window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (stUploadOrDownloadDialog != null) {
            stUploadOrDownloadDialog.dismiss();
        }
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
        // Drops every pending message and callback so that UtilHandler does not close dialogs or
        // show toasts after destruction.
        uiHandler.removeCallbacksAndMessages(null);
        if (isEventBusEnabled()) {
            StEventBusUtils.unregister(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array leaves the pending list unchanged, so everything pending
            // is reported as denied.
            if (grantResults.length > 0) {
                // Example: pending [CAMERA, RECORD_AUDIO] with results [GRANTED, DENIED] leaves
                // [RECORD_AUDIO], which is passed to onPermissionsDenied.
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        // Removal changes the field itself, so a permission granted here stays
                        // removed for later results.
                        if (!needRequestPermissionList.isEmpty()) {
                            needRequestPermissionList.remove(permissions[i]);
                        }
                    }
                }
            }
            if (mPermissionRequestListener != null) {
                // Without a listener, the list is still updated but nothing is notified.
                if (needRequestPermissionList.isEmpty()) {
                    mPermissionRequestListener.onPermissionsGranted();
                } else {
                    mPermissionRequestListener.
                            onPermissionsDenied(needRequestPermissionList.
                                    toArray(new String[needRequestPermissionList.size()]));
                }
            }
        }
        // super is called for every request code, including this one.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void showLoadingDialog(final String msg) {
        if (isFinishing()) {
            return;
        }
        // A single loading dialog is reused, so later calls only change its message and show it
        // again.
        if (loadingDialog == null) {
            loadingDialog = new StLoadingDialog(this);
        }
        loadingDialog.setLoadingContent(msg);
        loadingDialog.show();
    }

    public void showUploadOrDownloadDialog(final String msg) {
        if (isFinishing()) {
            return;
        }
        if (stUploadOrDownloadDialog == null) {
            stUploadOrDownloadDialog = new StUploadOrDownloadDialog(this);
        }
        // Same reuse rule as the loading dialog: the message is set on the existing instance
        // before it is shown.
        stUploadOrDownloadDialog.setLoadingMsg(msg).show();
    }

    public void updateUploadOrDownloadDialog(int progress) {
        // Does nothing until showUploadOrDownloadDialog has created the dialog.
        if (stUploadOrDownloadDialog != null) {
            stUploadOrDownloadDialog.setProgress(progress);
        }
    }

    /**
     * Holds the activity weakly so queued messages do not keep a destroyed activity in memory.
     * Every message closes the loading dialog, and TOAST_SHOW also shows msg.obj as a short toast.
     */
    protected static class UtilHandler extends Handler {

        private static final int TOAST_SHOW = 1;

        private final WeakReference<NorvaRenActivity> reference;

        @Override
        public void handleMessage(Message msg) {
            NorvaRenActivity activity = reference.get();
            // The activity has already been collected, so the message is ignored.
            if (activity == null) {
                return;
            }
            activity.closeLoadingDialog();
            if (msg.what == TOAST_SHOW) {
                // msg.obj must be a String; any other type throws ClassCastException here.
                StToastUtil.showShort(activity, (String) msg.obj);
            }
        }

        private UtilHandler(NorvaRenActivity activity) {
            reference = new WeakReference<>(activity);
        }
    }

    /**
     * Must be called after setContentView with a layout containing these ids; otherwise the fields
     * stay null and the title setters throw NullPointerException.
     */
    protected void initTitleViews() {
        titleLayout = findViewById(R.id.cl_title);
        titleLeftIcon = findViewById(com.galravo.ai.R.id.iv_title_left);
        titleRightIcon = findViewById(com.galravo.ai.R.id.iv_title_right);
        titleContentView = findViewById(com.galravo.ai.R.id.tv_title_content);
        titleLeftView = findViewById(com.galravo.ai.R.id.tv_title_left);
        titleRightView = findViewById(com.galravo.ai.R.id.tv_title_right);
    }

    protected void setLeftClickListener(OnNonDoubleClickListener listener) {
        // A null listener installs a default that finishes the activity.
        if (listener != null) {
            titleLeftIcon.setOnClickListener(listener);
        } else {
            titleLeftIcon.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    finish();
                }
            });
        }
    }

    protected void setTitleText(String text) {
        titleContentView.setText(text);
    }

    protected void setTitleBarColor(@ColorRes int colorRes) {
        // Takes a color resource id, not a color value, and resolves it through getResources.
        titleLayout.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setTitleColor(@ColorRes int colorRes) {
        titleContentView.setTextColor(getResources().getColor(colorRes));
    }

    protected void setRightTitleColor(@ColorRes int colorRes) {
        titleRightView.setTextColor(getResources().getColor(colorRes));
    }

    public void showAlertDialog(final String msg) {
        showAlertDialogInternal(null, msg, null, null);
    }

    public void showAlertDialog(final String msg, final OnNonDoubleClickListener confirmListener) {
        showAlertDialogInternal(null, msg, null, confirmListener);
    }

    public void showAlertDialog(final String msg, final String submitText, final OnNonDoubleClickListener confirmListener) {
        showAlertDialogInternal(null, msg, submitText, confirmListener);
    }

    /**
     * title is null for all three public showAlertDialog overloads, and submitText is null for the
     * first two.
     */
    protected void showAlertDialogInternal(final String title, final String msg,
                                           final String submitText,
                                           final OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) {
            return;
        }
        // An existing alert is dismissed and replaced, so only the newest alert stays on screen.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new StAlertDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The wrapper closes the dialog before calling the caller's listener, so
                        // that listener runs with the dialog already closed.
                        alertDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(msg)
                .setConfirmButtonTextColor()
                .setConfirmButtonText(submitText);
        alertDialog.show();
    }

    public void showConfirmDialog(String title, String msg,
                                  String leftBtnText,
                                  String rightBtnText,
                                  final OnNonDoubleClickListener cancelListener,
                                  final OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) {
            return;
        }
        // Follows the alert's replace rule; both buttons dismiss the dialog before forwarding the
        // click to their listener.
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        confirmDialog = new StConfirmDialog(this)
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
                    public void onNonDoubleClick(View v) {
                        confirmDialog.dismiss();
                        if (confirmListener != null) {
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(msg)
                .setLeftButtonTextColor()
                .setLeftButtonText(leftBtnText)
                .setRightButtonTextColor()
                .setRightButtonText(rightBtnText);
        confirmDialog.show();
    }

    public void showBackToPrePageOrRetryConfirmDialog(String msg, final OnNonDoubleClickListener retryListener) {
        // The left button finishes the activity; the right button runs retryListener after the
        // dialog closes.
        showConfirmDialog(getString(com.galravo.ai.R.string.tip), msg,
                getString(com.galravo.ai.R.string.backToPrePage),
                getString(com.galravo.ai.R.string.retryAgain),
                new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        finish();
                    }
                }, retryListener);
    }

    public void showLoginTimeoutDialog() {
        // On confirm, the stored token is cleared, the login screen is started, and then
        // StActivityManager's finishAllActivity is called, in that order.
        showAlertDialog("登录超时,请重新登录", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                SharedPreferenceUtil.getInstance(NorvaRenActivity.this).clearToken();
                gotoLoginPage();
                StActivityManager.getInstance().
                        finishAllActivity();
            }
        });
    }

    protected void showRightButton(String btnName, OnNonDoubleClickListener clickListener) {
        titleRightView.setVisibility(View.VISIBLE);
        titleRightView.setText(btnName);
        // The given listener replaces any earlier one on the right text view.
        titleRightView.setOnClickListener(clickListener);
    }

    protected void showLeftIcon(int resId) {
        titleLeftIcon.setVisibility(View.VISIBLE);
        titleLeftIcon.setImageResource(resId);
    }

    protected void hideRightIcon() {
        // GONE also removes the icon from layout, not just from view.
        titleRightIcon.setVisibility(View.GONE);
    }

    protected void gotoLoginPage() {
        LoginActivity.startActivity(this);
    }

    /**
     * 功能描述: 权限请求回调
     */
    public interface IPermissionRequestListener {

        /**
         * Called when no requested permission remains pending after a result.
         */
        void onPermissionsGranted();

        /**
         * Receives the permissions still pending after a result, in list order.
         */
        void onPermissionsDenied(String[] permissions);
    }
}
