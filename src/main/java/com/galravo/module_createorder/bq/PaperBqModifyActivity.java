/*
 * Shows the bq screen for entering a changed policyholder's information. It inflates its layout,
 * finds the content container and the next-step button, and sets the title and the grey
 * background; no presenter backs it. The title back arrow and the system back key both lead to
 * onBackPressed, which asks for confirmation before closing.
 */
package com.galravo.module_createorder.bq;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.widget.CustomText;

/**
 * @Description: 更换投保人信息录入
 */
public class PaperBqModifyActivity extends BaseActivity {

    private LinearLayout llContent;
    private CustomText tvNextStep;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PaperBqModifyActivity.class);
        context.startActivity(intent);
    }

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            if (view.getId() == R.id.iv_title_left) {
                onBackPressed();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_bq_modify;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        llContent = findViewById(com.galravo.app.R.id.llContent);
        tvNextStep = findViewById(com.galravo.app.R.id.tvNextStep);
    }

    @Override
    protected void setListeners() {
        // The shared listener is attached to the title's left button, so the back arrow goes
        // through the same confirmation as the system back key.
        setLeftClickListener(mOnNonDoubleClickListener);
        this.setTitleContent("变更投保人信息录入");
        this.setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);

    }

    @Override
    protected void initViews() {
        tvNextStep.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen stays open unless the user taps the
        // confirm button, whose listener is the only one that calls finish().
        showConfirmDialog(getString(R.string.tip), "退出后将不会创建任务，是否退出？",
                getString(R.string.cancel), getString(R.string.confirm),
                null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        finish();
                    }
                });
    }

}
