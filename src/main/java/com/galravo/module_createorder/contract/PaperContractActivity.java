/*
 * Screen for entering applicant and insured details of the order whose record id arrives in the
 * intent. PaperContractPresenter is given llContent and that id through init, runs paramsCheck on
 * next step and handles back. EventBus messages 2006 and 2009 pass their text to it to refresh
 * profession and order number. Message 2008 closes the screen, and renderComplete reveals the
 * next-step button.
 */
package com.galravo.module_createorder.contract;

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
import com.galravo.module_createorder.contract.presenter.PaperContractPresenter;
import com.galravo.module_createorder.contract.view.IPaperContractView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperContractActivity extends BaseActivity implements IPaperContractView {

    private LinearLayout llContent;
    private PaperContractPresenter mPresenter;
    private CustomText tvNextStep;

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {

        @Override
        public void onNonDoubleClick(View v) {
            int id = v.getId();
            if (id == R.id.iv_title_left) {
                onBackPressed();
            } else if (id == com.galravo.app.R.id.tvNextStep) {
                if (mPresenter != null) {
                    mPresenter.paramsCheck();
                }
            }
        }
    };

    /**
     * The record id is the only extra, read back in setListeners under the same key.
     */
    public static void startActivity(Context context, long orderRecordId) {
        Intent intent = new Intent(context, PaperContractActivity.class);
        intent.putExtra("orderRecordId", orderRecordId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_contract;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        llContent = findViewById(com.galravo.app.R.id.llContent);
        tvNextStep = findViewById(com.galravo.app.R.id.tvNextStep);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(mOnNonDoubleClickListener);
        setTitleContent("填写投被保人信息");
        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        mPresenter = new PaperContractPresenter(this, this, llContent);
        // A missing extra yields -1, which is passed to init unchanged.
        mPresenter.init(getIntent().getLongExtra("orderRecordId", -1L));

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
            case 2006:
                // Events that arrive before the presenter exists are dropped.
                if (mPresenter != null) {
                    mPresenter.refreshProfession(event.getMessage());
                }
                break;
            case 2009:
                if (mPresenter != null) {
                    mPresenter.refreshOrderNumber(event.getMessage());
                }
                break;
            case 2008:
                finishActivity();
                break;
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back never reaches the superclass, so closing is left to the presenter; without one,
        // back does nothing.
        if (mPresenter != null) {
            mPresenter.backPress();
        }
    }

    @Override
    public void renderComplete() {
        // Reveals the next-step button once the presenter reports that rendering is done.
        tvNextStep.setVisibility(View.VISIBLE);
    }

}
