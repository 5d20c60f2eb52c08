/*
 * Hosts the bq screen for entering new additional-insurance information. startActivity packs
 * policyType, the request parameters and the preview info into the intent, and setListeners reads
 * them back under the same keys and passes them to AddtionalInsuranceInfoPresenter, which builds
 * the form in llContent. Event-bus messages feed the presenter further: product and insured
 * details entered on other screens arrive here and are handed to it, and a close event finishes
 * this screen. The next-step button and the back press are both delegated to the presenter, which
 * calls finishActivity when the screen should close.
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
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_createorder.bq.presenter.AddtionalInsuranceInfoPresenter;
import com.galravo.module_createorder.bq.view.IAddtionalInsuranceInfoView;
import com.galravo.module_createorder.contract.entity.InsuredBean;
import com.galravo.module_createorder.contract.entity.ProductInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description: 新增附加险信息
 */
public class PaperBqAdditionalInsuranceInfoActivity extends BaseActivity implements IAddtionalInsuranceInfoView {

    private LinearLayout llContent;
    private CustomText tvNextStep;
    private AddtionalInsuranceInfoPresenter mPresenter;

    public static void startActivity(Context context, String policyType, String requestParm, String previewInfo) {
        Intent intent = new Intent(context, PaperBqAdditionalInsuranceInfoActivity.class);
        intent.putExtra("policyType", policyType);
        // The key is spelled "requetParm" here and setListeners reads the same spelling, so both
        // sides must change together or the presenter receives null.
        intent.putExtra("requetParm", requestParm);
        intent.putExtra("previewInfo", previewInfo);
        context.startActivity(intent);
    }

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.tvNextStep) {
                if (mPresenter != null) {
                    mPresenter.paramsCheck();
                }
            }
        }
    };

    @Override
    protected boolean isEventBusEnabled() {
        return Boolean.TRUE;
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_bq_addtional_insurance_info;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        llContent = findViewById(com.galravo.app.R.id.llContent);
        tvNextStep = findViewById(com.galravo.app.R.id.tvNextStep);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(mOnNonDoubleClickListener);
        this.setTitleContent("新增附加险信息录入");
        this.setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        Intent intent = getIntent();
        String policyType = intent.getStringExtra("policyType");
        mPresenter = new AddtionalInsuranceInfoPresenter(this, this, policyType, llContent);
        // Both setters run before init() so that the values are in place when the presenter
        // starts.
        mPresenter.setRequetParm(intent.getStringExtra("requetParm"));
        mPresenter.setPreviewInfo(intent.getStringExtra("previewInfo"));
        mPresenter.init();
    }

    @Override
    protected void initViews() {
        tvNextStep.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    public void onBackPressed() {
        if (mPresenter != null) {
            mPresenter.backPress();
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//定义处理接收的方法
    public void onReceiveEvent(StMsgEvent msgEvent) {
        switch (msgEvent.getType()) {
            // product info entered
            case 2005:
                if (mPresenter != null) {
                    // The payload is cast without a check: anything other than a ProductInfo
                    // throws ClassCastException, while a null payload is passed on as null.
                    ProductInfo mProductInfo = (ProductInfo) msgEvent.getMsg();
                    mPresenter.refreshProductInfo(mProductInfo);
                }
                break;

            // insured info entered
            case 2007:
                if (mPresenter != null) {
                    // The same unchecked cast applies here, to InsuredBean.
                    mPresenter.refreshInsuredInfo((InsuredBean) msgEvent.getMsg());
                }
                break;

            // Unlike the two cases above, closing does not need the presenter, so it works even
            // while mPresenter is null; any other event type passes through the switch with no
            // effect.
            case 2008:
                finishActivity();// 同样把当前界面也关闭
                break;

        }
    }

}
