/*
 * Shows a preview of insurance information and lets the user start a recording task, or update one
 * when echoing earlier data. Callers open it through startActivity, which packs isEcho, requetParm
 * and previewInfo as extras. setListeners reads them back and hands them, with the llContent
 * container, to a PreviewInsuranceInfoPresenter. The presenter reaches back through the
 * IPreviewInsuranceInfoView methods renderComplete and finishActivity, and the task button
 * forwards its click to the presenter.
 */
package com.galravo.module_createorder.contract;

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
import com.galravo.module_createorder.contract.presenter.PreviewInsuranceInfoPresenter;
import com.galravo.module_createorder.contract.view.IPreviewInsuranceInfoView;

public class PaperContractPreviewActivity extends BaseActivity implements IPreviewInsuranceInfoView {

    private LinearLayout llContent;
    private CustomText tvCreateTask;
    private PreviewInsuranceInfoPresenter mPresenter;

    /**
     * Extra keys here must match the ones read in setListeners, where isEcho falls back to false
     * when the extra is absent.
     */
    public static void startActivity(Context context, boolean isEcho, String requetParm, String previewInfo) {
        Intent intent = new Intent(context, PaperContractPreviewActivity.class);
        intent.putExtra("isEcho", isEcho);
        intent.putExtra("requetParm", requetParm);
        intent.putExtra("previewInfo", previewInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_preview_paper_contract;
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
        setTitleContent("投保信息预览");
        // This method uses tvCreateTask and llContent, so initData2 must have bound them first;
        // isEcho only decides which of the two button labels is shown.
        boolean isEcho = getIntent().getBooleanExtra("isEcho", false);
        tvCreateTask.setText(isEcho ? "更新信息双录" : "创建双录任务");
        String requetParm = getIntent().getStringExtra("requetParm");
        String previewInfo = getIntent().getStringExtra("previewInfo");
        mPresenter = new PreviewInsuranceInfoPresenter(this, this, llContent);
        mPresenter.init(isEcho, requetParm, previewInfo);
    }

    @Override
    protected void initViews() {
        tvCreateTask.setOnClickListener(mOnNonDoubleClickListener);
    }


    /**
     * One listener serves both the title back icon and the task button, telling them apart by view
     * id; the presenter null check covers a click that arrives before setListeners has created it.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {

        @SuppressLint("DefaultLocale")
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.tvCreateTask) {
                if (mPresenter != null) {
                    mPresenter.showCreateRecordTaskTip();
                }
            }
        }
    };

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * The task button is made visible only through this view callback, so it appears once the
     * preview content reports that it is done.
     */
    @Override
    public void renderComplete() {
        tvCreateTask.setVisibility(View.VISIBLE);
    }

}
