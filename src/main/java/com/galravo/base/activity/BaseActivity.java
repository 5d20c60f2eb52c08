/*
 * Base screen that builds every page inside a shared frame of a title bar, a shadow and a content
 * FrameLayout. onCreate sets up fullscreen, reads the stored user, inflates the frame, then calls
 * bindViews, which places the subclass layout into the content area, and then the subclass hooks
 * initData2, initViews and setListeners in that order. Alert, confirm, input, captcha, loading,
 * delayed-loading and video-saving dialogs are each kept in a field, so repeated calls reuse or
 * replace them and onDestroy can dismiss them. A main-looper handler holding a weak reference
 * closes the delayed loading dialog, and overridable flags control fullscreen, notch fitting,
 * navigation hiding and event bus registration.
 */
package com.galravo.base.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.base.CommonApplication;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StActivityManager;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StCaptchaHelper;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.window.StatusBarUtil;
import com.galravo.base.util.window.WindowFullScreenUtil;
import com.galravo.base.widget.dialog.StAlertDialog;
import com.galravo.base.widget.dialog.NorvaRenDialog;
import com.galravo.base.widget.dialog.StCaptchaDialog;
import com.galravo.base.widget.dialog.StConfirmDialog;
import com.galravo.base.widget.dialog.StInputConfirmDialog;
import com.galravo.base.widget.dialog.StLoadingDialog;
import com.galravo.base.widget.dialog.StVideoSavingDialog;
import com.galravo.sample.common.R;
import com.galravo.sample.common.databinding.ActivityBaseBinding;
import com.galravo.sample.common.databinding.LayoutBaseTitleBinding;

import java.lang.ref.WeakReference;

abstract public class BaseActivity extends AppCompatActivity {
    /**
     * Message code that MyHandler turns into closing the delayed loading dialog.
     */
    private static final int DISMISS_DELAY_DIALOG = 0x100;
    protected ActivityBaseBinding binding;
    protected View contentView;
    private ConstraintLayout layoutTitle;
    private ConstraintLayout llRoot;
    private View viewShadow;
    private ImageView ivTitleLeft, ivTitleRight;
    private TextView tvTitleContent, tvTitleLeft, tvTitleRight;
    private FrameLayout flContent;
    private StLoadingDialog mLoadingDialog;
    private StVideoSavingDialog stVideoSavingDialog;
    /**
     * Read from SharedPreferenceUtil in onCreate before any subclass hook runs, so initData2 can
     * already use it.
     */
    protected String usr;
    /**
     * Created with the activity so dismissDelayCloseDialog always has a handler; a delayed message
     * holds only the handler, which reaches the activity through a weak reference.
     */
    private final Handler handler = new MyHandler(this);

    private StAlertDialog alertDialog;

    private StConfirmDialog confirmDialog;

    private StInputConfirmDialog inputConfirmDialog;
    private StCaptchaDialog captchaDialog;

    private StLoadingDialog mDelayLoadingDialog;

    /**
     * Time the delayed loading dialog last went from hidden to shown; stays 0 until it is first
     * shown, which makes dismissDelayCloseDialog close it at once.
     */
    private long startTime;

    /**
     * Built in onCreate; clearFullScreen and requestFullScreen depend on it and so may only be
     * called after onCreate.
     */
    private WindowFullScreenUtil fullscreenUtil;

    /**
     * A null listener falls back to onBackPressed, so the left icon always does something when
     * tapped.
     */
    protected void setLeftClickListener(OnNonDoubleClickListener listener) {
        if (listener != null) {
            ivTitleLeft.setOnClickListener(listener);
        } else {
            ivTitleLeft.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    protected void setLeftIcon(@DrawableRes int ic, OnNonDoubleClickListener listener) {
        ivTitleLeft.setImageResource(ic);
        setLeftClickListener(listener);
    }

    protected void showAlertDialogWithButtons(String title, String content, String btnTitle, OnNonDoubleClickListener listener) {
        // No dialog is created for an activity that is already finishing.
        if (isFinishing()) {
            return;
        }
        // Any earlier alert is dismissed and the field is replaced, so this field tracks one alert
        // at a time.
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
        alertDialog = new StAlertDialog(this)
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        // The dialog closes first, then the click goes to the caller's listener,
                        // if one was given.
                        alertDialog.dismiss();
                        if (listener != null) {
                            listener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setContent(content)
                .setConfirmButtonTextColor()
                .setConfirmButtonText(btnTitle);
        alertDialog.show();
    }

    protected void setRightIcon(int ic, OnNonDoubleClickListener listener) {
        // The right icon is made visible here, so calling this is enough to show it.
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(ic);
        ivTitleRight.setOnClickListener(listener);
    }

    protected void setRightText(String s, OnNonDoubleClickListener listener) {
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText(s);
        tvTitleRight.setOnClickListener(listener);
    }

    public void closeLoadingDialog() {
        if (mLoadingDialog != null) {
            // The field is kept after closing, so the next showLoadingDialog reuses the same
            // instance.
            StAppUtil.closeDialog(this, mLoadingDialog);
        }
    }

    public void closeVideoSavingDialog() {
        if (stVideoSavingDialog != null) {
            stVideoSavingDialog.dismiss();
            // Clearing the field lets the next showVideoSavingDialog build a new dialog, since
            // that method only shows one when the field is null.
            stVideoSavingDialog = null;
        }
    }

    public void dismissDelayCloseDialog() {
        if (handler != null) {
            long curTime = System.currentTimeMillis();
            // A dialog shown less than a second ago is closed after 300 ms so it does not just
            // flash. For example, shown at 0 ms and closed at 400 ms, it disappears at about 700
            // ms; closed at 1500 ms, it disappears at once.
            if (curTime - startTime < 1000) {
                handler.sendEmptyMessageDelayed(DISMISS_DELAY_DIALOG, 300);
            } else {
                handler.sendEmptyMessage(DISMISS_DELAY_DIALOG);
            }
        }
    }

    protected void initContentView() {
        // Inflated without attaching and then added after removeAllViews, so calling this again
        // replaces the old content instead of stacking a second copy.
        contentView = getLayoutInflater().inflate(getLayoutId(), flContent, false);
        flContent.removeAllViews();
        flContent.addView(contentView);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs before super.onCreate, so subclass overrides of isNoHideNavigation, isFullScreen
        // and shouldFitNotch are called before any field set later in onCreate exists.
        WindowFullScreenUtil.Builder builder = new WindowFullScreenUtil.Builder(this);
        if (isNoHideNavigation()) {
            builder.noHideNavigation();
        }
        fullscreenUtil = builder.build();
        if (isFullScreen()) {
            // The notch setting is applied to the window before switching to fullscreen.
            if (shouldFitNotch()) {
                StatusBarUtil.fitsNotchScreen(getWindow());
            }
            fullscreenUtil.fullScreen();
        }
        super.onCreate(savedInstanceState);
        SharedPreferenceUtil shared = SharedPreferenceUtil.getInstance(this);
        usr = shared.getUsr();
        binding = ActivityBaseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The white status bar colour is applied only outside fullscreen mode.
        if (!isFullScreen()) {
            StStatuBarUtils.barActivity(this, R.color.ST_COLOR_WHITE_FFFFFF);
        }

        // Views are bound and the content is inflated before event bus registration and before the
        // hooks, so initData2, initViews and setListeners can all reach the content views.
        bindViews();
        if (isEventBusEnabled()) {
            StEventBusUtils.register(this);
        }
        initData2(savedInstanceState);
        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The dialogs are dismissed before super.onDestroy so they are not left on a destroyed
        // window.
        for (NorvaRenDialog dialog : new NorvaRenDialog[]{mLoadingDialog, stVideoSavingDialog, alertDialog,
                confirmDialog, inputConfirmDialog, captchaDialog, mDelayLoadingDialog}) {
            // Dialogs are created lazily, so any of these may still be null.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        super.onDestroy();
        // Unregistering mirrors the register call in onCreate and uses the same flag, so the flag
        // must not change during the activity's life.
        if (isEventBusEnabled()) {
            StEventBusUtils.unregister(this);
        }
    }

    public void showAlertDialog(String content) {
        // The short alert overloads pass null for the title and the button text and leave those
        // choices to the dialog.
        showAlertDialogWithButtons(null, content, null, null);
    }

    public void showAlertDialog(String content, OnNonDoubleClickListener listener) {
        showAlertDialogWithButtons(null, content, null, listener);
    }

    public void showAlertDialog(String content, String btnTitle, OnNonDoubleClickListener listener) {
        showAlertDialogWithButtons(null, content, btnTitle, listener);
    }

    public void showBackToPrePageOrRetryConfirmDialog(String content, OnNonDoubleClickListener rightClick) {
        // The left button finishes this activity; the right button runs the caller's retry action.
        showConfirmDialog(getString(R.string.tip), content, getString(R.string.backToPrePage), getString(R.string.retryAgain), new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                finish();
            }
        }, rightClick);
    }

    public void showCaptchaDialog(int color, OnNonDoubleClickListener confirmListener) {
        // Both text fields are empty, one colour is used for both sides and there is no cancel
        // listener.
        showCaptchaDialog("", "", color, color, null, confirmListener);
    }

    public void showConfirmDialog(String title, String content, String leftTxt,
                                  String rightTxt, OnNonDoubleClickListener cancelListener,
                                  OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) {
            return;
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        // Same replace-then-show pattern as the alert: the left button is the cancel action and
        // the right button is the confirm action, and each closes the dialog before calling its
        // listener.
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
                .setContent(content)
                .setLeftButtonTextColor()
                .setLeftButtonText(leftTxt)
                .setRightButtonTextColor()
                .setRightButtonText(rightTxt);
        confirmDialog.show();
    }

    public void showDelayCloseDialog(String hint) {
        // One instance is reused; its text is updated even while it is visible.
        if (mDelayLoadingDialog == null) {
            mDelayLoadingDialog = StAppUtil.getLoadingDialog(this);
        }
        mDelayLoadingDialog.setLoadingContent(hint);
        // The start time is recorded only when a hidden dialog becomes visible, so updating the
        // text of a visible dialog does not restart the one-second window.
        if (!mDelayLoadingDialog.isShowing()) {
            mDelayLoadingDialog.show();
            startTime = System.currentTimeMillis();
        }
    }

    public void showInputConfirmDialog(String title, String hint,
                                       String content, String leftTxt,
                                       String rightTxt, OnNonDoubleClickListener cancelListener,
                                       OnNonDoubleClickListener confirmListener) {
        if (isFinishing()) {
            return;
        }
        if (inputConfirmDialog != null) {
            inputConfirmDialog.dismiss();
        }
        inputConfirmDialog = new StInputConfirmDialog(this)
                .setCancelListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        inputConfirmDialog.dismiss();
                        if (cancelListener != null) {
                            cancelListener.onClick(v);
                        }
                    }
                })
                .setConfirmListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        inputConfirmDialog.dismiss();
                        if (confirmListener != null) {
                            // The entered text is attached as the clicked view's tag, so the
                            // confirm listener reads it with v.getTag(); this is set only when
                            // there is a confirm listener.
                            v.setTag(inputConfirmDialog.getInput());
                            confirmListener.onClick(v);
                        }
                    }
                })
                .setTitle(title)
                .setInputHint(hint)
                .setInputContent(content)
                .setLeftButtonTextColor()
                .setLeftButtonText(leftTxt)
                .setRightButtonTextColor()
                .setRightButtonText(rightTxt);
        inputConfirmDialog.show();
    }

    public void showLoadingDialog(String hint) {
        if (mLoadingDialog == null) {
            mLoadingDialog = StAppUtil.getLoadingDialog(this);
        }
        mLoadingDialog.setLoadingContent(hint);
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void showToast(String content) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(content)) {
            StToastUtil.showShort(content);
        }
    }

    public void showToast(int msgId) {
        StToastUtil.showShort(msgId);
    }

    public void showVideoSavingDialog(String hint) {
        // Only the first call while no dialog exists shows anything; later calls ignore their hint
        // until closeVideoSavingDialog clears the field.
        if (stVideoSavingDialog == null) {
            stVideoSavingDialog = new StVideoSavingDialog(this);
            stVideoSavingDialog.setTvContent(hint);
            stVideoSavingDialog.show();
        }
    }

    protected void hideLeftIcon() {
        ivTitleLeft.setVisibility(View.GONE);
    }

    protected void setContentBackgroundColor(@ColorInt int color) {
        flContent.setBackgroundColor(color);
    }

    protected void setContentBackgroundColorRes(@ColorRes int color) {
        setContentBackgroundColor(getResources().getColor(color));
    }

    protected void hideShadow() {
        viewShadow.setVisibility(View.GONE);
    }

    protected void hideTitleLayout() {
        // Hiding the title also hides the shadow, so the content starts at the top of the frame.
        layoutTitle.setVisibility(View.GONE);
        hideShadow();
    }

    /**
     * 绑定控件id
     */
    protected void bindViews() {
        // Caches the frame's views into fields that the title and content helpers use; a subclass
        // that overrides this must call super or those fields stay null.
        llRoot = binding.llRoot;
        layoutTitle = binding.layoutTitle.getRoot();
        viewShadow = binding.viewShadow;
        LayoutBaseTitleBinding topBinding = binding.layoutTitle;
        ivTitleLeft = topBinding.ivTitleLeft;
        ivTitleRight = topBinding.ivTitleRight;
        tvTitleContent = topBinding.tvTitleContent;
        tvTitleLeft = topBinding.tvTitleLeft;
        tvTitleRight = topBinding.tvTitleRight;
        flContent = binding.flContent;
        // In fullscreen the title bar and shadow are hidden before the content is added.
        if (isFullScreen()) {
            hideTitleLayout();
        }
        initContentView();
    }

    /**
     * Layout inflated into the content area by initContentView.
     */
    protected abstract int getLayoutId();

    /**
     * First subclass hook, called with the saved state before initViews and setListeners.
     */
    protected abstract void initData2(@Nullable Bundle savedInstanceState);

    protected abstract void initViews();

    protected abstract void setListeners();

    protected void setRightTextColor2(@ColorRes int textColor) {
        tvTitleRight.setTextColor(getResources().getColor(textColor));
    }

    protected void setTitleContent(String content) {
        tvTitleContent.setText(content);
    }

    public void showCaptchaDialog(String contentLeft, String contentRight,
                                  int leftTextColor, int rightTextColor,
                                  OnNonDoubleClickListener cancelListener,
                                  OnNonDoubleClickListener confirmListener) {
        // The dialog is built only once, so the texts, colours and listeners passed on later calls
        // are ignored and those from the first call stay in effect.
        if (captchaDialog == null) {
            captchaDialog = new StCaptchaDialog(this)
                    .setTextViewContent(contentLeft, contentRight)
                    .setLeftTextColor(leftTextColor)
                    .setRightTextColor(rightTextColor)
                    .setCancelListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            captchaDialog.dismiss();
                            if (cancelListener != null) {
                                cancelListener.onClick(v);
                            }
                        }
                    })
                    .setConfirmListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            if (captchaDialog != null) {
                                String input = captchaDialog.getContent();
                                // Empty input shows a toast and leaves the dialog open.
                                if (TextUtils.isEmpty(input)) {
                                    showToast("请输入图形验证码");
                                    return;
                                }
                                // The check ignores case and compares the input with the helper's
                                // current code. A wrong entry keeps the dialog open, shows the
                                // error state and draws a new image.
                                if (TextUtils.equals(input.toLowerCase(), StCaptchaHelper.getInstance().getCode().toLowerCase())) {
                                    captchaDialog.dismiss();
                                    if (confirmListener != null) {
                                        confirmListener.onClick(v);
                                    }
                                } else {
                                    captchaDialog
                                            .refreshCaptchaError(true)
                                            .setBitmap(StCaptchaHelper.getInstance().createBitmap());
                                }
                            }
                        }
                    })
                    .setCaptchaClickListener(new OnNonDoubleClickListener() {
                        @Override
                        public void onNonDoubleClick(View v) {
                            if (captchaDialog != null) {
                                captchaDialog.setBitmap(StCaptchaHelper.getInstance().createBitmap());
                            }
                        }
                    });
        }
        // Every call redraws the image, clears the previous input and resets the error state
        // before showing.
        captchaDialog
                .setBitmap(StCaptchaHelper.getInstance().createBitmap())
                .clearContent()
                .refreshCaptchaError(false)
                .show();
    }

    /**
     * Defaults: not fullscreen, no event bus, fit the notch when fullscreen, and hide navigation
     * when fullscreen; subclasses override these to change the setup done in onCreate.
     */
    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean shouldFitNotch() {
        return true;
    }

    protected boolean isNoHideNavigation() {
        return false;
    }

    public void clearFullScreen() {
        fullscreenUtil.clearFullScreen();
    }

    public ImageView getIvTitleRight() {
        return ivTitleRight;
    }

    public void requestFullScreen() {
        fullscreenUtil.fullScreen();
    }

    public String getUsr() {
        return usr;
    }

    protected void backToLogin2() {
        // Hands this activity to the application, which performs the move to the login screen.
        CommonApplication.getInstance().backToLogin(this);
    }

    /**
     * Runs on the main looper, so the dialog is closed on the UI thread even if
     * dismissDelayCloseDialog is called from another thread; messages are ignored once the
     * activity has been collected.
     */
    private static class MyHandler extends Handler {
        WeakReference<BaseActivity> activityRef;

        public MyHandler(BaseActivity activity) {
            super(Looper.getMainLooper());
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (activityRef != null) {
                BaseActivity baseActivity = activityRef.get();
                if (baseActivity != null) {
                    switch (msg.what) {
                        case DISMISS_DELAY_DIALOG:
                            baseActivity.dismissDelayLoadingDialog();
                            break;
                    }
                }
            }
        }
    }

    private void dismissDelayLoadingDialog() {
        if (mDelayLoadingDialog != null) {
            // The field is kept after closing, so showDelayCloseDialog reuses the dialog.
            StAppUtil.closeDialog(this, mDelayLoadingDialog);
        }
    }

    public void showLoginTimeoutDialog() {
        // On confirm, the stored token is cleared, the login screen is opened and every activity
        // tracked by StActivityManager is finished.
        showAlertDialog("登录超时,请重新登录", new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                SharedPreferenceUtil.getInstance(BaseActivity.this).clearToken();
                backToLogin2();
                StActivityManager.getInstance().finishAllActivity();
            }
        });
    }

}
