/*
 * Shows the bq information-confirmation screen that comes before a task is created. startActivity
 * passes the request parameters and the preview info as string extras, and setListeners forwards
 * both to PreviewBqInsuranceInfoPresenter.init, which renders the summary into llContent. Tapping
 * the create-task button calls the presenter's addQuota, and the presenter closes the screen
 * through finishActivity. Back presses are not overridden here, so the base class handles them.
 */
package com.galravo.module_createorder.bq;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_createorder.bq.presenter.PreviewBqInsuranceInfoPresenter;
import com.galravo.module_createorder.bq.view.IPreviewBqInsuranceInfoView;

/**
 * @Description: 信息确认
 */
public class PaperBqPreviewActivity extends BaseActivity implements IPreviewBqInsuranceInfoView {

    private LinearLayout llContent;
    private CustomText tvCreateTask;
    private PreviewBqInsuranceInfoPresenter mPresenter;

    public static void startActivity(Context context, String requestParm, String previewInfo) {
        Intent intent = new Intent(context, PaperBqPreviewActivity.class);
        // These keys, including the "requetParm" spelling, must match the ones read in
        // setListeners, or init receives null for them.
        intent.putExtra("requetParm", requestParm);
        intent.putExtra("previewInfo", previewInfo);
        context.startActivity(intent);
    }

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.tvCreateTask) {
                // A tap that arrives before setListeners has created the presenter is ignored
                // rather than failing.
                if (mPresenter != null) {
                    mPresenter.addQuota();
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_preview_paper_bq;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        llContent = findViewById(com.galravo.app.R.id.llContent);
        tvCreateTask = findViewById(com.galravo.app.R.id.tvCreateTask);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(mOnNonDoubleClickListener);
        hideShadow();
        this.setTitleContent("信息确认");
        // llContent from initData2 is needed here. The intent extras are read at this point
        // instead of being kept in fields, because only the presenter uses them.
        mPresenter = new PreviewBqInsuranceInfoPresenter(this, this, llContent);
        mPresenter.init(getIntent().getStringExtra("requetParm"),
                getIntent().getStringExtra("previewInfo"));
    }

    @Override
    protected void initViews() {
        tvCreateTask.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    public void finishActivity() {
        finish();
    }

}
