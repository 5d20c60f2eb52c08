/*
 * Shows the home screen with available storage, available time and a progress bar, and hands the
 * screen's logic to a HomePresenter that reports back through the IHomeView methods. Launch
 * options come in as intent extras, and setListeners reads them and creates the presenter. The
 * swipe-refresh listener, the resume handling and the back key all use that presenter. On the
 * first resume the presenter is set up after a 200 ms delay, and it may then show a card tip; on
 * every later resume the presenter refreshes instead.
 */
package com.galravo.module_list.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.widget.HorizontalProgressBar;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.helper.EnvironmentHelper;
import com.galravo.module_list.presenter.HomePresenter;
import com.galravo.module_list.view.IHomeView;
import com.galravo.module_login.ui.UserCenterActivity;

/**
 * 首页
 *
 */
public class HomeActivity extends BaseActivity implements IHomeView {
    private LinearLayout llInputLayout;
    private LinearLayout llOrderLayout;
    private HorizontalProgressBar progressBar;
    private View viewGuideLine;
    private TextView tvAvailableStorage;
    private TextView tvAvailableTime;
    private ImageView ivMascot;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private boolean firstRender = true;

    private HomePresenter mPresenter;

    private boolean isOrderInput;
    private int tipType;
    private String licenseStatus;

    /**
     * 启动Activity
     *
     * @param context     启动组件
     */
    public static void startActivity(Context context, boolean isOrderInput, int tipType, String licenseStatus) {
        // These extra keys must match the ones read back in setListeners.
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("isOrderInput", isOrderInput);
        intent.putExtra("tipType", tipType);
        intent.putExtra("licenseStatus", licenseStatus);
        // If a HomeActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_home;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        progressBar = findViewById(com.galravo.app.R.id.progress_bar);
        tvAvailableStorage = findViewById(com.galravo.app.R.id.tv_availableStorage);
        tvAvailableTime = findViewById(com.galravo.app.R.id.tv_availableTime);
        llInputLayout = findViewById(com.galravo.app.R.id.llInputLayout);
        viewGuideLine = findViewById(com.galravo.app.R.id.viewGuideLine);
        llOrderLayout = findViewById(com.galravo.app.R.id.llOrderLayout);
        ivMascot = findViewById(com.galravo.app.R.id.ivMascot);

        mSwipeRefreshLayout = findViewById(com.galravo.app.R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ConfigDataHelper.getInstance().getMainColor());
        // A false scale flag with 150 places the spinner's resting point 150 pixels down without
        // scaling it.
        mSwipeRefreshLayout.setProgressViewEndTarget(false, 150);
    }

    @Override
    protected void setListeners() {
        setLeftIcon(com.galravo.app.R.drawable.ic_logout_black, mOnNonDoubleClickListener);
        setRightIcon(com.galravo.app.R.drawable.ic_usercenter, mOnNonDoubleClickListener);
        setTitleContent("首页");
        hideShadow();

        // The mascot image is hidden only in the online environment.
        if (EnvironmentHelper.isOnline()) {
            ivMascot.setVisibility(View.GONE);
        }

        Intent mIntent = getIntent();
        // If an extra is missing, the defaults are false, -1 and null.
        isOrderInput = mIntent.getBooleanExtra("isOrderInput", false);
        tipType = mIntent.getIntExtra("tipType", -1);
        licenseStatus = mIntent.getStringExtra("licenseStatus");

        int activeColor = ConfigDataHelper.getInstance().getActiveColor();
        progressBar.setmUnreachedBarColor(ConfigDataHelper.getInstance().getAlphaMainColor(8));
        progressBar.setmReachedBarColor(activeColor);
        tvAvailableStorage.setTextColor(activeColor);

        // The activity is passed both as context and as view, together with the refresh layout
        // that the presenter drives.
        mPresenter = new HomePresenter(this, this, mSwipeRefreshLayout);
    }

    @Override
    protected void initViews() {

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mPresenter != null) {
                    mPresenter.refresh();
                }
            }
        });
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume takes this branch, because the flag is cleared before the delayed
        // setup is posted.
        if (firstRender) {
            firstRender = false;
            StAppUtil.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    mPresenter.init(llInputLayout, llOrderLayout, viewGuideLine);

                    // The card tip is shown only when the launch asked for order input, using the
                    // tip type and license status from the intent.
                    if (isOrderInput) {
                        mPresenter.showCardTip(tipType, licenseStatus);
                    }
                }
            }, 200);
        } else {
            mPresenter.refreshOnResume();
        }
    }

    @Override
    public void onBackPressed() {
        // The default back handling is not called, so leaving the screen is left to the
        // presenter's exitApp.
        if (mPresenter != null) {
            mPresenter.exitApp();
        }
    }

    @Override
    public void refreshAvailableStorage(String size) {
        // A null or empty value clears the label instead of showing stale text.
        tvAvailableStorage.setText(TextUtils.isEmpty(size) ? "" : size);
    }

    @Override
    public void refreshAvailableTime(String time) {
        tvAvailableTime.setText(TextUtils.isEmpty(time) ? "" : time);
    }

    @Override
    public void refreshProgress(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * The left title icon logs the user out through the presenter, and the right icon opens the
     * user center; clicks on other views do nothing.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.iv_title_left://点击退出
                    if (mPresenter != null) {
                        mPresenter.exitLogin();
                    }
                    break;
                case R.id.iv_title_right://点击跳转用户中心
                    UserCenterActivity.startActivity(HomeActivity.this);
                    break;
            }
        }
    };
}
