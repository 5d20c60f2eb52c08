/*
 * Screen with a SwipeRecyclerView and a next-step button for filling in main insurance info.
 * MainInsuranceInfoPresenter is created in setListeners and handed the recycler view. The
 * next-step click and the JSON carried by EventBus message 2003 are forwarded to it. Message 2008,
 * posted after a successful create, closes the screen, and onDestroy detaches the presenter.
 */
package com.galravo.module_createorder.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_createorder.contract.entity.MainInsuranceBean;
import com.galravo.module_createorder.contract.presenter.MainInsuranceInfoPresenter;
import com.galravo.module_createorder.contract.view.IMainInsuranceInfoView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainInsuranceInfoActivity extends BaseActivity implements IMainInsuranceInfoView {

    private MainInsuranceInfoPresenter mPresenter;
    private SwipeRecyclerView mRecyclerView;
    private CustomText tvNextStep;

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            // The title back icon finishes the screen directly, without consulting the presenter.
            if (id == R.id.iv_title_left) {
                finish();
            } else if (id == com.galravo.app.R.id.tvNextStep) {
                if (mPresenter != null) {
                    mPresenter.nextStepClick();
                }
            }
        }
    };

    /**
     * Stores four strings as extras under dataEcho, requetParm, previewInfo and policyType. The
     * presenter receives this activity, not the strings.
     */
    public static void startActivity(Context context, String dataEcho, String requetParm, String previewInfo, String policyType) {
        Intent intent = new Intent(context, MainInsuranceInfoActivity.class);
        intent.putExtra("dataEcho", dataEcho);
        intent.putExtra("requetParm", requetParm);
        intent.putExtra("previewInfo", previewInfo);
        intent.putExtra("policyType", policyType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_main_insurance;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mRecyclerView = findViewById(com.galravo.app.R.id.mRecyclerView);
        tvNextStep = findViewById(com.galravo.app.R.id.tvNextStep);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("填写主险信息");
        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        mPresenter = new MainInsuranceInfoPresenter(this, this);
        // init uses mRecyclerView, which initData2 looks up, so that step must run first.
        mPresenter.init(mRecyclerView);
    }

    @Override
    protected void initViews() {
        tvNextStep.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEvent(StMsgEvent event) {
        switch (event.getType()) {
            case 2003:
                // 2003 carries a JSON string in its message. An empty string, or a missing
                // presenter, is skipped instead of being parsed into MainInsuranceBean.
                String msg = event.getMessage();
                if (mPresenter != null && !TextUtils.isEmpty(msg)) {
                    MainInsuranceBean mainInsuranceBean = GsonUtils.getInstance().fromJson(msg, MainInsuranceBean.class);
                    mPresenter.refreshUI(mainInsuranceBean);
                }
                break;
            case 2008:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching after super.onDestroy lets the presenter drop its view and model once the
        // screen is gone.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDetachedView();
        }
    }

}
