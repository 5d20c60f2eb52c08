/*
 * Screen for entering the data of one main insurance, driven by AddMainInsuranceInfoPresenter.
 * startActivity packs preview data, policy type, request JSON, form data and insurance number into
 * extras. setListeners reads them back to build the presenter, give it the request JSON and call
 * init with the preview data. Clicks, the back key and EventBus messages 2005 and 2007 are
 * forwarded to the presenter, while refreshAddInsuredInfo, renderComplete and finishActivity let
 * it update the screen.
 */
package com.galravo.module_createorder.contract;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_createorder.contract.entity.InsuredBean;
import com.galravo.module_createorder.contract.entity.ProductInfo;
import com.galravo.module_createorder.contract.presenter.AddMainInsuranceInfoPresenter;
import com.galravo.module_createorder.contract.view.IAddMainInsuranceInfoView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddMainInsuranceInfoActivity extends BaseActivity implements IAddMainInsuranceInfoView {

    private LinearLayout llContent;
    private TextView tvAddInsuredInfo;
    private CustomText tvComplete;
    private AddMainInsuranceInfoPresenter mPresenter;

    /**
     * Shared click handler for the title back icon, the add-insured button and the complete
     * button, dispatching on view id.
     */
    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @SuppressLint("DefaultLocale")
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                // Routes the title back icon through onBackPressed, so both back paths end in
                // presenter.backPress.
                onBackPressed();
            } else if (id == com.galravo.app.R.id.tvAddInsuredInfo) {
                if (mPresenter != null) {
                    // The add button is hidden before the additional section is rendered;
                    // refreshAddInsuredInfo can make it visible again.
                    tvAddInsuredInfo.setVisibility(View.GONE);
                    mPresenter.renderAdditionalInsuranceUI();
                }
            } else if (id == com.galravo.app.R.id.tvComplete) {
                if (mPresenter != null) {
                    mPresenter.paramsCheck();
                }
            }
        }
    };


    /**
     * The extra keys here must match those read in setListeners. insuranceNum is stored under
     * "position" and insurance under "policyType".
     */
    public static void startActivity(Context context,
                                     String previewData,
                                     String insurance,
                                     String requetParm,
                                     String formData,
                                     int insuranceNum) {
        Intent intent = new Intent(context, AddMainInsuranceInfoActivity.class);
        intent.putExtra("data", previewData);
        intent.putExtra("policyType", insurance);
        intent.putExtra("requetParm", requetParm);
        intent.putExtra("formData", formData);
        intent.putExtra("position", insuranceNum);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_add_main_insurance;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        llContent = findViewById(com.galravo.app.R.id.llContent);
        tvAddInsuredInfo = findViewById(com.galravo.app.R.id.tvAddInsuredInfo);
        tvComplete = findViewById(com.galravo.app.R.id.tvComplete);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(mOnNonDoubleClickListener);
        Intent intent = getIntent();
        // A missing number defaults to 0, giving the title 主险信息0录入; with 2 it reads 主险信息2录入.
        int insuranceNum = intent.getIntExtra("position", 0);
        String mInsurance = intent.getStringExtra("policyType");
        setTitleContent(String.format("主险信息%d录入", insuranceNum));
        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);

        // The presenter is built here with llContent, so initData2 must already have looked up the
        // views. setRequetParm is called before init.
        mPresenter = new AddMainInsuranceInfoPresenter(this, this, mInsurance, intent.getStringExtra("formData"), llContent);
        mPresenter.setRequetParm(intent.getStringExtra("requetParm"));
        mPresenter.init(intent.getStringExtra("data"));
    }

    @Override
    protected void initViews() {
        tvAddInsuredInfo.setOnClickListener(mOnNonDoubleClickListener);
        tvComplete.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is not passed to the superclass, so the screen closes only through finishActivity.
        // Without a presenter, back does nothing.
        if (mPresenter != null) {
            mPresenter.backPress();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StMsgEvent event) {
        // The message is cast without a check, so posters of 2005 must carry a ProductInfo and
        // posters of 2007 an InsuredBean. Other event types are ignored.
        if (event.getType() == 2005) {
            if (mPresenter != null) {
                ProductInfo productInfo = (ProductInfo) event.getMsg();
                mPresenter.refreshProductInfo(productInfo);
            }
        } else if (event.getType() == 2007) {
            if (mPresenter != null) {
                InsuredBean insuredBean = (InsuredBean) event.getMsg();
                mPresenter.refreshInsuredInfo(insuredBean);
            }
        }
    }

    @Override
    public void refreshAddInsuredInfo(int visibility, String name) {
        // A null or empty name keeps the current label, while the visibility is always applied.
        if (!TextUtils.isEmpty(name)) {
            tvAddInsuredInfo.setText(name);
        }
        tvAddInsuredInfo.setVisibility(visibility);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void renderComplete() {
        tvComplete.setVisibility(View.VISIBLE);
    }
}
