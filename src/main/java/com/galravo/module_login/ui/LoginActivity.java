/*
 * Drives the login screen as the view side of LoginPresenter: initData2 binds the views, initViews
 * attaches the click handlers, and setListeners sizes the status-bar spacer and creates the
 * presenter, which then calls back through the ILoginView methods to reveal links, the privacy
 * agreement row and the remember-password state. Two SharedPreferenceUtil booleans, "remember" and
 * "privacy", hold the checkbox states shared by the tap handler, the event handler and the
 * presenter callbacks. While the privacy popup is showing, touches and the back key are dropped.
 * An install result with request code 9 and RESULT_OK closes the screen.
 */
package com.galravo.module_login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StSpanUtils;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_login.PrivacyPopupWindow;
import com.galravo.module_login.presenter.LoginPresenter;
import com.galravo.module_login.view.ILoginView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.galreza.http.StHttp;

public class LoginActivity extends BaseActivity implements ILoginView, View.OnLongClickListener {

    /**
     * Only created in setListeners, so the other methods that use it check for null first.
     */
    private LoginPresenter loginPresenter;

    /**
     * Built anew on each tap of the agreement link; it stays null until the first tap, which is
     * why the back and touch guards test it for null.
     */
    private PrivacyPopupWindow privacyPopupWindow;

    private ImageView ivLeftDeck, ivRightDeck, ivLogo, ivPasswrod, ivAgreement, ivMascot;
    private View viewBar, vMiddle;
    private NestedScrollView mScrollView;
    private LinearLayout llContent;
    private CustomText tvLogin;
    private TextView tvAccountActivation, tvForgetPassword, tvAgreement, tvEnvironment;
    /**
     * Icon for the selected agreement box, supplied by showAgreement; while it is null or empty,
     * selecting the box leaves the background as it was.
     */
    private String agreementIconUrl;
    /**
     * One handler for the five tappable views wired in initViews, dispatched on view id.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.tvLogin:
                    if (loginPresenter != null) {
                        loginPresenter.checkRoot();
                    }
                    break;
                case R.id.ivPasswrod:
                    // Toggle: reads the stored flag, shows the opposite icon and stores the
                    // negation; for example, a stored false loads the configured checked icon and
                    // saves true.
                    boolean passWordCheck = passWordCheck();
                    if (passWordCheck) {
                        ivPasswrod.setBackground(getDrawable(R.drawable.ic_checkbox_uncheck));
                    } else {
                        parsePasswordIcon();
                    }
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setBoolean("remember", !passWordCheck);
                    break;
                case R.id.tvAccountActivation:
                    // Source 0 gives ResetPasswordActivity its activation title and button text;
                    // source 1 below gives the forgot-password title.
                    ResetPasswordActivity.startActivity(LoginActivity.this, 0);
                    break;
                case R.id.tvForgetPassword:
                    ResetPasswordActivity.startActivity(LoginActivity.this, 1);
                    break;
                case R.id.ivAgreement:
                    // Same toggle as the password box, but on the "privacy" key, which
                    // agreementStatus also reads.
                    boolean agreementStatus = agreementStatus();
                    if (agreementStatus) {
                        ivAgreement.setBackground(getDrawable(R.drawable.ic_radio_uncheck));
                    } else {
                        parseAgreementIcon();
                    }
                    SharedPreferenceUtil.getInstance(LoginActivity.this).setBoolean("privacy", !agreementStatus);
                    break;
            }
        }
    };

    /**
     * 解析隐私协议复选框图标
     */
    private void parseAgreementIcon() {
        // Skips loading when showAgreement has not supplied a URL yet or the view is not bound.
        if (!TextUtils.isEmpty(agreementIconUrl) && ivAgreement != null) {
            ConfigDataHelper.getInstance().loadBitmap("icon_agreement", agreementIconUrl, ivAgreement, true, true);
        }
    }

    /**
     * 解析密码复选框图标
     */
    private void parsePasswordIcon() {
        // The checked-box image path comes from ConfigDataHelper; when it is empty, the box keeps
        // its current background.
        String imagePath = ConfigDataHelper.getInstance().getCheckBox();
        if (!TextUtils.isEmpty(imagePath) && ivPasswrod != null) {
            ConfigDataHelper.getInstance().loadBitmap("checkbox_select", imagePath, ivPasswrod, true, true);
        }
    }

    /**
     * 根据TextView是否显示调整中间分隔的显示
     *
     * @param tv TextView
     */
    private void updateMiddle(TextView tv) {
        // Callers pass the other link after making their own link visible, so the separator shows
        // only when both links are visible; for example, showing activation while forget-password
        // is GONE hides it.
        if (tv.getVisibility() == View.VISIBLE) {
            vMiddle.setVisibility(View.VISIBLE);
        } else {
            vMiddle.setVisibility(View.GONE);
        }
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    public boolean agreementStatus() {
        // A missing "privacy" entry counts as not accepted; the tap toggle, onReceiveEvent and
        // showAgreement all read or write this key.
        return SharedPreferenceUtil.getInstance(this).getBoolean("privacy", false);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void setListeners() {
        // Depends on initData2 having bound viewBar, ivMascot, llContent, mScrollView and
        // tvEnvironment, because all of them are used here.
        StStatuBarUtils.transStatusBar(this, false);
        int statusBarHeight = StScreenUtil.getStatusBarHeight(this);
        // Sizes the spacer to the status-bar height, so content under the transparent bar starts
        // below it.
        viewBar.getLayoutParams().height = statusBarHeight;
        hideTitleLayout();
        if(EnvironmentHelper.isOnline()) {
            //生产环境 不显示uat吉祥物
            ivMascot.setVisibility(View.GONE);
        }

        // The presenter receives this activity as both Context and ILoginView, plus llContent as
        // its container, and is initialised before parseEnvironment fills the environment label.
        loginPresenter = new LoginPresenter(this, this, llContent);
        loginPresenter.init(mScrollView);
        tvEnvironment.setText(loginPresenter.parseEnvironment());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 9 matches installApk, and -1 is Activity.RESULT_OK, so the screen closes
        // only when the launched install intent reports success.
        if (requestCode == 9 && resultCode == -1) {
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and display on non-secure screens for this window; it is
        // added before super.onCreate runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean passWordCheck() {
        return SharedPreferenceUtil.getInstance(this).getBoolean("remember", false);
    }

    @Override
    public ImageView refreshLeftDeck() {
        return ivLeftDeck;
    }

    @Override
    public ImageView refreshRightDeck() {
        return ivRightDeck;
    }

    /**
     * Delivered on the main thread because it changes views; 2010 marks the agreement accepted and
     * 2011 clears it, keeping the icon and the stored "privacy" flag in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StMsgEvent event) {
        switch (event.getType()) {
            case 2010:
                parseAgreementIcon();
                SharedPreferenceUtil.getInstance(this).setBoolean("privacy", true);
                break;
            case 2011:
                ivAgreement.setBackground(getDrawable(R.drawable.ic_radio_uncheck));
                SharedPreferenceUtil.getInstance(this).setBoolean("privacy", false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter; the null check covers a teardown before
        // setListeners has run.
        if (loginPresenter != null) {
            loginPresenter.onDetachedView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        viewBar = findViewById(R.id.viewBar);
        ivLeftDeck = findViewById(R.id.ivLeftDeck);
        ivRightDeck = findViewById(R.id.ivRightDeck);
        ivLogo = findViewById(R.id.ivLogo);
        mScrollView = findViewById(R.id.mScrollView);
        llContent = findViewById(R.id.llContent);
        tvLogin = findViewById(R.id.tvLogin);
        ivPasswrod = findViewById(R.id.ivPasswrod);
        tvAccountActivation = findViewById(R.id.tvAccountActivation);
        vMiddle = findViewById(R.id.vMiddle);
        tvForgetPassword = findViewById(R.id.tvForgetPassword);
        ivAgreement = findViewById(R.id.ivAgreement);
        tvAgreement = findViewById(R.id.tvAgreement);
        tvEnvironment = findViewById(R.id.tvEnvironment);
        ivMascot = findViewById(R.id.ivMascot);
    }

    @Override
    protected void initViews() {
        tvLogin.setOnClickListener(mOnNonDoubleClickListener);
        ivPasswrod.setOnClickListener(mOnNonDoubleClickListener);
        tvAccountActivation.setOnClickListener(mOnNonDoubleClickListener);
        tvForgetPassword.setOnClickListener(mOnNonDoubleClickListener);
        ivAgreement.setOnClickListener(mOnNonDoubleClickListener);
        tvEnvironment.setOnLongClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back is dropped rather than forwarded while the popup is up; before the first link tap
        // the popup is null and back works normally.
        if (privacyPopupWindow == null || !privacyPopupWindow.isShowing()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only at creation, so the logo is rendered again each time the
        // screen returns.
        if (loginPresenter != null) {
            loginPresenter.renderLogo(ivLogo);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false without calling super drops every touch meant for this activity's views
        // while the popup is showing.
        if (privacyPopupWindow != null && privacyPopupWindow.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showAccountActivation() {
        tvAccountActivation.setVisibility(View.VISIBLE);
        updateMiddle(tvForgetPassword);
    }

    @Override
    public void showAgreement(final String title, final String url, String agreementIconUrl) {
        // Kept so that later toggles of the box can reload the same icon.
        this.agreementIconUrl = agreementIconUrl;
        ivAgreement.setVisibility(View.VISIBLE);
        tvAgreement.setVisibility(View.VISIBLE);
        // Restores the saved agreement state when the row appears: true loads the icon, and false
        // shows the unchecked radio drawable.
        boolean privacy = SharedPreferenceUtil.getInstance(this).getBoolean("privacy", false);
        if (privacy) {
            parseAgreementIcon();
        } else {
            ivAgreement.setBackground(getDrawable(R.drawable.ic_radio_uncheck));
        }
        // Builds the prompt with the title wrapped in 《》 as the clickable part; for example, title
        // T becomes 《T》.
        StSpanUtils.agreement(this, "为了保护您的隐私权益，请您点击",
                String.format("《%s》", title), "认真阅读并了解",
                tvAgreement, new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        // Each tap builds a fresh popup that loads the base URL followed by
                        // privacyAgreement?url= and the raw agreement url, trimmed; for example,
                        // base B/ and url X give B/privacyAgreement?url=X.
                        privacyPopupWindow = new PrivacyPopupWindow(LoginActivity.this);
                        privacyPopupWindow.loadData(title, (StHttp.getInstance().getBaseUrl() + "privacyAgreement?url=" + url).trim());
                        if (!privacyPopupWindow.isShowing()) {
                            privacyPopupWindow.show(getWindow().getDecorView().findViewById(android.R.id.content));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                });
    }

    @Override
    public void showForgetPassword() {
        tvForgetPassword.setVisibility(View.VISIBLE);
        updateMiddle(tvAccountActivation);
    }

    @Override
    public void updatePassWordCheck(boolean isSelected) {
        // Lets the presenter set the remember state directly; the icon and the stored "remember"
        // flag change together, as in the tap toggle.
        if (isSelected) {
            parsePasswordIcon();
        } else {
            ivPasswrod.setBackground(getDrawable(R.drawable.ic_checkbox_uncheck));
        }
        SharedPreferenceUtil.getInstance(this).setBoolean("remember", isSelected);
    }

    @Override
    public boolean onLongClick(View v) {
        // A long press on the environment label goes to the presenter's modifyUrl, and returning
        // true marks the press as consumed.
        if (loginPresenter != null) {
            loginPresenter.modifyUrl();
        }
        return true;
    }

    @Override
    public void installApk(Intent intent) {
        // 9 is the request code that onActivityResult checks before closing this screen.
        startActivityForResult(intent, 9);
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
