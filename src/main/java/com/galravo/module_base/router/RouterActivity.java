/*
 * Routes a VIEW intent and finishes at once without a layout. With HomeActivity alive it opens the
 * intent built by RouterUtil. Otherwise the intent is parked in RouterUtil.startIntent and an
 * existing LoginActivity is brought back. Every other case calls ContextUtil.foregroundApp.
 */
package com.galravo.module_base.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.base.util.StActivityManager;
import com.galravo.module_base.util.ContextUtil;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_login.ui.LoginActivity;

/**
 * 路由活动 用于页面之间的跳转
 */
public class RouterActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Intents other than ACTION_VIEW skip routing and only call foregroundApp.
        if (intent != null && TextUtils.equals(Intent.ACTION_VIEW, intent.getAction())) {
            if (isLogin()) {
                openAction(intent);
                finish();
                return;
            }
            // Kept for later pickup; stays null when the link carried no usable data.
            RouterUtil.startIntent = RouterUtil.buildBusinessIntent(this, intent);
            if (hasLoginAct()) {
                Intent loginIntent = new Intent(this, LoginActivity.class);
                // CLEAR_TOP with SINGLE_TOP reuses the existing LoginActivity and drops the
                // activities above it.
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(loginIntent);
                finish();
                return;
            }
        }
        ContextUtil.foregroundApp(this);
        finish();
    }

    private boolean hasLoginAct() {
        return StActivityManager.getInstance().requireActivity(LoginActivity.class) != null;
    }


    /**
     * 打开动作
     *
     * @param intent Intent
     */
    private void openAction(@NonNull Intent intent) {
        if (intent.getData() != null) {
            Intent startIntent = RouterUtil.buildBusinessIntent(this, intent);
            if (startIntent != null) {
                // A HomeActivity target is started alone; any other target is started with
                // ContextUtil.getLaunch(this) beneath it and the target on top.
                if (RouterUtil.isMainIntent(startIntent)) {
                    startActivity(startIntent);
                }else{
                    startActivities(new Intent[]{ContextUtil.getLaunch(this), startIntent});
                }
                return;
            }
        }
        ContextUtil.foregroundApp(this);
    }

    /**
     * 是否为登陆
     *
     * @return 是否为登陆
     */
    private boolean isLogin() {
        // Login is inferred from HomeActivity being held by StActivityManager.
        return StActivityManager.getInstance().requireActivity(HomeActivity.class) != null;
    }


}
