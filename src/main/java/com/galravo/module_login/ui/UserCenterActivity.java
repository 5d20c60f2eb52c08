/*
 * Hosts the user center screen. initData2 looks up views, initViews wires the back arrow, and
 * setListeners sizes the status-bar spacer, hides the title, creates a UserCenterPresenter and
 * starts it 200 ms later. The presenter gets llContent plus this as both context and view, and can
 * pull the header ImageViews through updateBackground and updateUserHeader. EventBus types 2012
 * and 2013 close the screen, and onDestroy detaches the presenter.
 */
package com.galravo.module_login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StAppUtil;
import com.galravo.base.util.StScreenUtil;
import com.galravo.base.util.StStatuBarUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.module_login.presenter.UserCenterPresenter;
import com.galravo.module_login.view.IUserCenterView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用户中心
 *
 */

public class UserCenterActivity extends BaseActivity implements IUserCenterView {

    private View viewBar;

    private ImageView ivLeftBack, ivUserCenterTop, ivUserHeader;

    private TextView tvUserName;

    private LinearLayout llContent;

    private UserCenterPresenter mPresenter;

    /**
     * One shared listener dispatches on view id; only the back arrow is handled, and other ids
     * fall through silently.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            switch (v.getId()) {
                case R.id.ivLeftBack:
                    finishActivity();
                    break;
            }
        }
    };

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against destruction before setListeners has created the presenter.
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StMsgEvent event) {
        // Both types share one branch; any other type is ignored.
        switch (event.getType()) {
            //关闭用户中心
            case 2012:
            case 2013:
                finishActivity();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_center;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        viewBar = findViewById(R.id.viewBar);

        ivLeftBack = findViewById(R.id.ivLeftBack);
        ivUserCenterTop = findViewById(R.id.ivUserCenterTop);
        ivUserHeader = findViewById(R.id.ivUserHeader);
        tvUserName = findViewById(R.id.tvUserName);
        llContent = findViewById(R.id.llContent);

    }

    /**
     * Uses ivLeftBack, so it relies on initData2 having already assigned the view fields.
     */
    @Override
    protected void initViews() {
        ivLeftBack.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected void setListeners() {
        StStatuBarUtils.transStatusBar(this, false);
        int statusBarHeight = StScreenUtil.getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = viewBar.getLayoutParams();
        // Edits the spacer's existing params object in place so its height equals the status bar
        // height.
        layoutParams.height = statusBarHeight;

        hideTitleLayout();

        // this is passed both as the Context and as the IUserCenterView.
        mPresenter = new UserCenterPresenter(this, this, llContent);

        //延迟初始化
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            // Runs on the UI thread after 200 ms, by which time mPresenter has been assigned, so
            // no null check is needed here.
            @Override
            public void run() {
                mPresenter.init();
            }
        }, 200L);

        String usr = getUsr();
        // Masks the middle of the name: "abcdefgh" becomes "ab*****fgh". With exactly three
        // characters the parts overlap, so "abc" gives "ab*****abc". Shorter or empty names leave
        // tvUserName unchanged.
        if (!TextUtils.isEmpty(usr) && usr.length() >= 3) {
            int length = usr.length();
            tvUserName.setText(String.format("%s*****%s", usr.substring(0, 2), usr.substring(length - 3, length)));
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, UserCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public ImageView updateBackground() {
        return ivUserCenterTop;
    }

    @Override
    public ImageView updateUserHeader() {
        return ivUserHeader;
    }
}
