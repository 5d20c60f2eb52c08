/*
 * Shows an order's details as a read-only form built at run time from JSON returned by the detail
 * query. The record id arrives in the intent extra "orderRecordId" and is read in setListeners,
 * which starts the query. On success, jsonToView walks the orderDetails array and adds a title row
 * for each section and a key/value row for each entry into the container found in initData2.
 */
package com.galravo.module_list.record;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_list.module_orderShow.helper.AiOrderDetailQueryHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderDetailQueryListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保单详情页面
 */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Rows are added here in the order they appear in the JSON.
     */
    protected LinearLayout container;

    private long orderRecordId;

    /**
     * Expects {"orderDetails":[{"title":..., "content":[{"title":..., "content":...}]}]}. Each
     * element is re-parsed from its string form, so a non-object element throws JSONException and
     * ends parsing silently. Rows added before that point stay on screen, and a missing
     * orderDetails array adds nothing.
     */
    private void jsonToView(String data) {
        JSONObject jsonObject;
        JSONArray jsonArray;

        try {
            jsonObject = new JSONObject(data);
            jsonArray = jsonObject.optJSONArray("orderDetails");
            //最外层
            if (jsonArray != null) {
                //第二层
                for (int h = 0; h < jsonArray.length(); h++) {
                    //包含标题和内容的json
                    JSONObject titleJson = new JSONObject(jsonArray.optString(h));
                    addTitleItem(h, titleJson.optString("title"));
                    //内容数组
                    JSONArray contentArray = titleJson.optJSONArray("content");
                    if (contentArray != null) {
                        for (int i = 0; i < contentArray.length(); i++) {
                            //内容里的json
                            JSONObject jsonItem = new JSONObject(contentArray.optString(i));
                            addDetailItem(jsonItem.optString("title"), jsonItem.optString("content"), false);
                        }
                    }
                }
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_order_detail;
    }

    /**
     * 填充界面的标题
     */
    protected void addTitleItem(int index, String title) {
        // Inflated with a null parent, so the layout_ attributes on the item's root view are not
        // applied when it is added to the container.
        View view = getLayoutInflater().inflate(com.galravo.app.R.layout.listitem_ai_order_detail_title, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        View viewTop = view.findViewById(com.galravo.app.R.id.viewTop);
        // The spacer above a section title is hidden only for the first section, so the page does
        // not start with a gap.
        viewTop.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        tvTitle.setText(title);
        container.addView(view);
    }

    /**
     * 填充主界面主要内容
     */
    protected EditText addDetailItem(String title, String content, boolean isEdit) {
        View view = getLayoutInflater().inflate(com.galravo.app.R.layout.listitem_ai_order_detail_content, null);
        TextView tvTitle = (TextView) view.findViewById(com.galravo.app.R.id.tv_key);
        EditText etValue = (EditText) view.findViewById(com.galravo.app.R.id.et_value);
        tvTitle.setText(title);
        etValue.setText(content);
        // jsonToView always passes false, leaving the fields read-only. The EditText is returned
        // so a subclass can keep a handle to an editable row.
        etValue.setEnabled(isEdit);
        container.addView(view);
        return etValue;
    }

    public static void startActivity(Context context, long orderRecordId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderRecordId", orderRecordId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        container = (LinearLayout) findViewById(com.galravo.app.R.id.llContent);
    }

    @Override
    protected void setListeners() {
        setTitleContent("保单详情");
        setLeftClickListener(null);

        // Falls back to -1 when the extra is missing, and the query is still sent with that value.
        orderRecordId = getIntent().getLongExtra("orderRecordId", -1L);
        //查询保单详情
        queryAiOrderWait2RecordDetail();
    }

    /**
     * 获取保单详情
     */
    private void queryAiOrderWait2RecordDetail() {
        AiOrderDetailQueryHelper.config(OrderDetailActivity.this)
                .addListener(new IAiOrderDetailQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(String data) {
                        closeLoadingDialog();
                        // Empty or null data leaves the container blank, with no message shown.
                        if (!TextUtils.isEmpty(data)) {
                            jsonToView(data);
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
                        StToastUtil.showShort(OrderDetailActivity.this, msg);
                    }
                })
                .queryAiOrderWait2RecordDetail(orderRecordId);
    }
}
