/*
 * Shows the completed-orders list by reusing the base paged list with the COMPLETED status and its
 * own adapter. Because that status is one of the two checked in the base success callback, each
 * loaded page also triggers the event report.
 */
package com.galravo.module_list.record;

import android.content.Context;
import android.content.Intent;

import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.record.adapter.CompletedListAdapter;

/**
 * 已完成列表
 */
public class CompletedListActivity extends BaseOrderListActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, CompletedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setTitleContent("已完成列表");
        setLeftClickListener(null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Wraps the shared orders list, so rows appended by the base class show up in this
        // adapter.
        adapter = new CompletedListAdapter(this, orders);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void queryOrderList(AiOrderStatus aiOrderStatus, int page) {
        // Ignores the status passed in (DEFAULT from the base) and always queries COMPLETED.
        super.queryOrderList(AiOrderStatus.COMPLETED, page);
    }
}
