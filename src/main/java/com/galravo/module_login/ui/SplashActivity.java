/*
 * Shows the splash screen and hands startup work to SplashPresenter. The exception is a launcher
 * start into a task that already has a root activity, in which case the activity finishes at once.
 */
package com.galravo.module_login.ui;

import android.content.Intent;
import android.os.Bundle;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.module_login.presenter.SplashPresenter;
import com.galravo.module_login.view.ISplashView;

public class SplashActivity extends BaseActivity implements ISplashView {
    private SplashPresenter mPresenter;

    @Override
    protected void setListeners() {
        hideTitleLayout();
        StStatuBarUtils.hideBarForSplash(this);
        // 不是任务栈的根Activity且是从桌面启动时，直接结束，避免重复实例
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            // Both conditions are needed: only a launcher-style start, with the MAIN action and
            // the LAUNCHER category, is dropped, so other non-root starts still create the
            // presenter.
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                // Returning here skips presenter creation, so mPresenter stays null and
                // onDestroy's null check skips the detach.
                finishActivity();
                return;
            }
        }

        mPresenter = new SplashPresenter(this, this);
        mPresenter.init();
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
    }
}
