/*
 * Serves one screen for both account activation and password reset, chosen by the "source" extra
 * that startActivity puts in the intent. setListeners creates the presenter, sets the title and
 * button text from the source, and passes the source to the presenter's init. After that, taps on
 * the reset button go to checkParams.
 */
package com.galravo.module_login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_login.presenter.ResetpasswordPresenter;
import com.galravo.module_login.view.IResetpasswordView;

public class ResetPasswordActivity extends BaseActivity implements IResetpasswordView {

    /**
     * Created in setListeners; the click handler and onDestroy both check it for null.
     */
    private ResetpasswordPresenter mPresenter;
    private LinearLayout llContent;
    private CustomText tvReset;
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            if (v.getId() == R.id.tvReset && mPresenter != null) {
                mPresenter.checkParams();
            }
        }
    };

    public static void startActivity(Context context, int source) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra("source", source);
        context.startActivity(intent);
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
        return R.layout.activity_reset_password;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        setLeftClickListener(null);
        llContent = findViewById(R.id.llContent);
        tvReset = findViewById(R.id.tvReset);
    }

    @Override
    protected void setListeners() {
        mPresenter = new ResetpasswordPresenter(this, this, llContent);
        // A missing extra reads as 0, meaning activation; 0 gives the title 账号激活, 1 gives 忘记密码,
        // and any other value gives 重置密码.
        int intExtra = getIntent().getIntExtra("source", 0);
        String title;
        if (intExtra == 0) {
            title = "账号激活";
        } else if (intExtra == 1) {
            title = "忘记密码";
        } else {
            title = "重置密码";
        }
        setTitleContent(title);
        // Only source 0 labels the button 立即激活; 1 and every other value label it 重置密码.
        tvReset.setText(intExtra == 0 ? "立即激活" : "重置密码");
        mPresenter.init(intExtra);
    }

    @Override
    protected void initViews() {
        tvReset.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    public void showTvReset() {
        tvReset.setVisibility(View.VISIBLE);
    }
}
