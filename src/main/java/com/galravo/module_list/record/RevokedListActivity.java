/*
 * Shows the revoked-orders list by reusing the base paged list with the REVOKED status and a
 * revoked-specific adapter; no event report is made for this status.
 */
package com.galravo.module_list.record;

import android.content.Context;
import android.content.Intent;

import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.record.adapter.RevokedListAdapter;

/**
 * 已撤单列表
 */
public class RevokedListActivity extends BaseOrderListActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RevokedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setTitleContent("已撤单列表");
        setLeftClickListener(null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Bound to the shared orders list, so it shows whatever the base class appends.
        adapter = new RevokedListAdapter(this, orders);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void queryOrderList(AiOrderStatus aiOrderStatus, int page) {
        // Always queries REVOKED, whatever status the base passes in.
        super.queryOrderList(AiOrderStatus.REVOKED, page);
    }
}
