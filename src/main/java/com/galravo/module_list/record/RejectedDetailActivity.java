/*
 * Shows why an order was rejected and lets the user redo the recording. The Order comes in as a
 * serializable intent extra, and its record id drives the rejection-detail query. The result fills
 * the reason, advice and re-record sections and decides the action behind the record button: a
 * correction opens PaperContractActivity, otherwise PrepareRecordActivity opens with request code
 * 13. When a child returns RESULT_OK for request code 13 or 22, this screen passes RESULT_OK back
 * to its caller and closes.
 */
package com.galravo.module_list.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_createorder.contract.PaperContractActivity;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_list.module_orderShow.entity.AiOrderRejectedDetail;
import com.galravo.module_list.module_orderShow.helper.AiOrderRejectedDetailQueryHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderRejectedDetailQueryListener;

import java.util.List;

/**
 * 驳回详情，界面
 */
public class RejectedDetailActivity extends BaseActivity {

    private Order order;

    private ImageView ivReasonDeck;
    private TextView tvRejectedReasonContent;
    private ImageView ivAdviceDeck;
    private TextView tvAuditAdviceContent;
    private ImageView ivAddedDeck;
    private TextView tvAddedRecordTitle;
    private TextView tvAddedRecordContent;
    private CustomText tvRecord;

    /**
     * Both flags are filled in by the detail query's onSuccess and are false until then.
     */
    private boolean isRejected2ReRecord;
    private boolean isCorrectionStatus;

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_order_rejected_detail;
    }

    public static void startActivityForResult(Activity activity, Order order, int requestCode) {
        Intent intent = new Intent(activity, RejectedDetailActivity.class);
        intent.putExtra("order", order);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other result codes leave this screen open.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 22) {
                setResult(Activity.RESULT_OK);
                finish();
            } else if (requestCode == 13) {
                //录制成功
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void initViews() {
        //点击补录
        tvRecord.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View view) {
                // The correction path starts its screen without a request code, so its result does
                // not come back through onActivityResult.
                if (isCorrectionStatus) {
                    PaperContractActivity.startActivity(RejectedDetailActivity.this, order.getOrderRecordId());
                } else {
                    PrepareRecordActivity.startActivityForResult(RejectedDetailActivity.this, order, false, isRejected2ReRecord, 13);
                }
            }
        });
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        ivReasonDeck = (ImageView) findViewById(com.galravo.app.R.id.ivReasonDeck);
        tvRejectedReasonContent = (TextView) findViewById(com.galravo.app.R.id.tvRejectedReasonContent);
        ivAdviceDeck = (ImageView) findViewById(com.galravo.app.R.id.ivAdviceDeck);
        tvAuditAdviceContent = (TextView) findViewById(com.galravo.app.R.id.tvAuditAdviceContent);
        ivAddedDeck = (ImageView) findViewById(com.galravo.app.R.id.ivAddedDeck);
        tvAddedRecordTitle = (TextView) findViewById(com.galravo.app.R.id.tvAddedRecordTitle);
        tvAddedRecordContent = (TextView) findViewById(com.galravo.app.R.id.tvAddedRecordContent);
        tvRecord = (CustomText) findViewById(com.galravo.app.R.id.tvRecord);
    }

    @Override
    protected void setListeners() {
        setTitleContent("驳回详情");
        setLeftClickListener(null);

        //修改图片默认图片
        final String defaultDeckUrl = ConfigDataHelper.getInstance().getRejectDetailDeck();
        // The same configured image is loaded into all three section icons under one key. If no
        // URL is configured, the icons keep their layout defaults.
        if (!TextUtils.isEmpty(defaultDeckUrl)) {
            ConfigDataHelper.getInstance().loadBitmap("reject_detail_deck", defaultDeckUrl, ivReasonDeck, false, true);
            ConfigDataHelper.getInstance().loadBitmap("reject_detail_deck", defaultDeckUrl, ivAdviceDeck, false, true);
            ConfigDataHelper.getInstance().loadBitmap("reject_detail_deck", defaultDeckUrl, ivAddedDeck, false, true);
        }

        //初始化数据
        order = (Order) getIntent().getSerializableExtra("order");
        queryAiOrderRejectedDetail();
    }

    /**
     * 查询驳回详情
     */
    private void queryAiOrderRejectedDetail() {
        AiOrderRejectedDetailQueryHelper.config(RejectedDetailActivity.this)
                .addListener(new IAiOrderRejectedDetailQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(boolean isCorrection, boolean isRejected2ReRecord, List<AiOrderRejectedDetail> data) {
                        closeLoadingDialog();
                        tvRecord.setEnabled(true);
                        isCorrectionStatus = isCorrection;
                        // Each text view is cleared before it is filled, so a retry after failure
                        // does not stack text twice.
                        tvAuditAdviceContent.setText("");
                        tvAuditAdviceContent.append(isRejected2ReRecord ? "视频整段重录" : "视频分段补录");
                        // A full re-record hides the whole added-record section; segment
                        // re-recording shows it.
                        ivAddedDeck.setVisibility(isRejected2ReRecord ? View.GONE : View.VISIBLE);
                        tvAddedRecordTitle.setVisibility(isRejected2ReRecord ? View.GONE : View.VISIBLE);
                        tvAddedRecordContent.setVisibility(isRejected2ReRecord ? View.GONE : View.VISIBLE);
                        tvRecord.setText(isRejected2ReRecord ? "重  录" : "补  录");
                        RejectedDetailActivity.this.isRejected2ReRecord = isRejected2ReRecord;
                        tvRejectedReasonContent.setText("");
                        tvAddedRecordContent.setText("");
                        // Example: entries (A, "blurred") and (B, "no audio") give reasons "A:
                        // blurred\nB: no audio" with no trailing newline, and added-record text
                        // "A\nB\n". An empty list leaves both blank.
                        for (int i = 0; i < data.size(); i++) {
                            tvAddedRecordContent.append(data.get(i).getBigPhaseName());
                            tvAddedRecordContent.append("\n");
                            tvRejectedReasonContent.append(data.get(i).getBigPhaseName());
                            tvRejectedReasonContent.append(": ");
                            tvRejectedReasonContent.append(data.get(i).getReason());
                            if (i < data.size() - 1) {
                                tvRejectedReasonContent.append("\n");
                            }
                        }
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        // Keeps the button disabled while there is no valid detail. The dialog
                        // lets the user either leave the screen or run the query again.
                        tvRecord.setEnabled(false);
                        showConfirmDialog(getString(R.string.tip), msg, getString(R.string.backToPrePage)
                                , getString(R.string.retryAgain), new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        finish();
                                    }
                                }, new OnNonDoubleClickListener() {
                                    @Override
                                    public void onNonDoubleClick(View view) {
                                        queryAiOrderRejectedDetail();
                                    }
                                });
                    }
                })
                .queryAiOrderRejectedDetail(order.getOrderRecordId());
    }
}
