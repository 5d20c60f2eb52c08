/*
 * Collects an order number typed by hand, plus a 保全 identification code for business type "2", and
 * passes them to QrCreateOrderActivity as a JSON request string, then closes itself. The type
 * arrives as an Intent extra through startActivity. setListeners reads it to relabel the form.
 * nextStepClick checks it again on each submit to decide which fields must be filled and whether
 * the code is sent.
 */
package com.galravo.module_createorder.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.GsonUtils;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.qrcode.entity.QrOrderInfoRequestBean;

/**
 * description： 电子录单
 */
public class ElecInputActivity extends BaseActivity {

    private TextView tvOrderTip;
    private EditText etOrderNum;
    private ConstraintLayout clBqCodeLayout;
    private EditText etBqCode;
    private CustomText tvNextStep;
    private String businessType;

    /**
     * Dispatches by view id: the title's left view closes the screen and tvNextStep submits;
     * repeated fast taps are absorbed by OnNonDoubleClickListener.
     */
    private OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View view) {
            int id = view.getId();
            if (id == R.id.iv_title_left) {
                finish();
            } else if (id == com.galravo.app.R.id.tvNextStep) {
                nextStepClick();
            }
        }
    };

    /**
     * Validation depends on the type: "1" requires the number, "2" requires both the number and
     * the code, and any other value, including null, submits with no checks. The request is JSON
     * inside JSON: the inner bean carries the number, source "6" and, for type "2", the code; the
     * outer bean repeats source "6" and holds the inner bean's JSON string as its data.
     */
    private void nextStepClick() {
        String orderNum = etOrderNum.getText().toString().trim();
        String bqCode = etBqCode.getText().toString().trim();
        if (TextUtils.isEmpty(orderNum) && TextUtils.equals(businessType, "1")) {
            showToast("投保单号不能为空");
            return;
        }
        if (TextUtils.isEmpty(orderNum) && TextUtils.equals(businessType, "2")) {
            showToast("保单号不能为空");
            return;
        }
        if (TextUtils.isEmpty(bqCode) && TextUtils.equals(businessType, "2")) {
            showToast("保全识别码不能为空");
            return;
        }
        QrOrderInfoRequestBean orderInfoRequestBean = new QrOrderInfoRequestBean();
        QrOrderInfoRequestBean dataBean = new QrOrderInfoRequestBean();
        dataBean.setData(orderNum);
        dataBean.setOrderSource("6");
        // 保全: the identification code goes with the policy number.
        if (TextUtils.equals(businessType, "2")) {
            dataBean.setRescueType(bqCode);
        }
        orderInfoRequestBean.setOrderSource("6");
        orderInfoRequestBean.setData(GsonUtils.getInstance().toJson(dataBean));
        QrCreateOrderActivity.startActivity(this, GsonUtils.getInstance().toJson(orderInfoRequestBean));
        // Finishing after the launch removes this page from the back stack, so going back from the
        // next screen does not return here.
        finish();
    }

    /**
     * The extra key must match the one read in setListeners; without the extra, businessType stays
     * null, the layout keeps its default labels and no field is validated.
     */
    public static void startActivity(Context context, String businessType) {
        Intent intent = new Intent(context, ElecInputActivity.class);
        intent.putExtra("businessType", businessType);
        context.startActivity(intent);
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        // setListeners and initViews dereference these fields, so this binding has to have run
        // before them.
        tvOrderTip = findViewById(com.galravo.app.R.id.tvOrderTip);
        etOrderNum = findViewById(com.galravo.app.R.id.etOrderNum);
        clBqCodeLayout = findViewById(com.galravo.app.R.id.clBqCodeLayout);
        etBqCode = findViewById(com.galravo.app.R.id.etBqCode);
        tvNextStep = findViewById(com.galravo.app.R.id.tvNextStep);
    }

    @Override
    protected void setListeners() {
        setTitleContent("电子入件");
        setLeftClickListener(null);
        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        // Stored for nextStepClick, which checks it again on every submit; only "2" switches the
        // label and hint to the policy number and shows the code row.
        businessType = getIntent().getStringExtra("businessType");
        if (TextUtils.equals(businessType, "2")) {
            tvOrderTip.setText("保单号");
            etOrderNum.setHint("请输入保单号");
            clBqCodeLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViews() {
        tvNextStep.setOnClickListener(mOnNonDoubleClickListener);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_elec_input;
    }
}
