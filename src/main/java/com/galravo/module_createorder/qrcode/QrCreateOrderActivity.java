/*
 * Shows the details of an order from a scanned QR code and lets the user confirm it. startActivity
 * puts the order request JSON into the "qrOrderInfo" extra. setListeners creates the presenter
 * with the content container and hands it that string. The confirm button calls the presenter's
 * qrCreateOrder. Through the view interface, the presenter handles back presses, closes the screen
 * with finishActivity and shows or hides the confirm button with updateBtnConfirm.
 */
package com.galravo.module_createorder.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_createorder.qrcode.presenter.QrCreateOrderPresenter;
import com.galravo.module_createorder.qrcode.view.IQrCreateOrderView;

public class QrCreateOrderActivity extends BaseActivity implements IQrCreateOrderView {
    private LinearLayout llContent;
    private CustomText tvConfirm;

    private QrCreateOrderPresenter qrCreateOrderPresenter;

    /**
     * qrOrderInfo is the JSON text of a QrOrderInfoRequestBean, as built in
     * QrCodeScanActivity.doNext.
     */
    public static void startActivity(Activity activity, String qrOrderInfo) {
        Intent intent = new Intent(activity, QrCreateOrderActivity.class);
        intent.putExtra("qrOrderInfo", qrOrderInfo);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the screen stays open unless the presenter calls
        // finishActivity.
        if (qrCreateOrderPresenter != null) {
            qrCreateOrderPresenter.backPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qrCreateOrderPresenter != null) {
            // Lets the presenter drop its view references when the screen is destroyed.
            qrCreateOrderPresenter.onDetachedView();
        }
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        llContent = findViewById(R.id.llContent);
        // The confirm button's id comes from the com.galravo.ai resource class, not the app's own
        // R.
        tvConfirm = findViewById(com.galravo.ai.R.id.tvConfirm);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(null);
        setTitleContent("保单详情");

        // The presenter gets llContent, so initData2 must have looked it up before this runs.
        qrCreateOrderPresenter = new QrCreateOrderPresenter(this, this, llContent);
        String qrOrderInfo = getIntent().getStringExtra("qrOrderInfo");
        qrCreateOrderPresenter.qrOrderInfo(qrOrderInfo);
    }

    @Override
    protected void initViews() {
        tvConfirm.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Clicks before the presenter exists are ignored.
                if (qrCreateOrderPresenter != null) {
                    qrCreateOrderPresenter.qrCreateOrder();
                }
            }
        });
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qrcode_order_create;
    }

    @Override
    public void updateBtnConfirm(int visibility) {
        // visibility is a View constant such as VISIBLE or GONE, chosen by the presenter.
        tvConfirm.setVisibility(visibility);
    }
}
