/*
 * Hosts the first bq order screen, where basic order information is filled in. The activity only
 * finds its container and button views and hands llContent to PaperBqPresenter, which builds the
 * form and drives the flow. Taps on the title back arrow and on the next-step button go through
 * one listener that guards against double clicks and dispatches by view id. The presenter calls
 * back through IPaperBqView: renderComplete shows the next-step button and finishActivity closes
 * the screen. Back presses go to the presenter instead of the default handling.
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
import com.galravo.module_createorder.bq.presenter.PaperBqPresenter;
import com.galravo.module_createorder.bq.view.IPaperBqView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PaperBqActivity extends BaseActivity implements IPaperBqView {

    private LinearLayout llContent;
    private CustomText tvNextStep;
    private PaperBqPresenter mPresenter;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PaperBqActivity.class);
        context.startActivity(intent);
    }

    private final OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            // The title back id comes from com.galravo.ai.R and the other ids from
            // com.galravo.app.R. Each id must be compared against the R class it was declared
            // in.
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
     * Returning true opts this screen into the base class's event-bus handling, which
     * onReceiveEvent depends on to receive the close event.
     */
    @Override
    protected boolean isEventBusEnabled() {
        return Boolean.TRUE;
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
        this.setTitleContent("填写订单基本信息");
        this.setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        // llContent must already have been looked up in initData2, because the presenter builds
        // its form into it, and init() starts that work.
        mPresenter = new PaperBqPresenter(this, this, llContent);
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

    @Override
    public void renderComplete() {
        tvNextStep.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//定义处理接收的方法
    public void onReceiveEvent(StMsgEvent msgEvent) {
        if (msgEvent.getType() == 2008) {
            finishActivity();// 同样把当前界面也关闭
        }
    }
}
