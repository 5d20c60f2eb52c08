/*
 * Shows the orders awaiting audit by reusing the base paged list with the WAIT2AUDIT status and
 * its own adapter. No item operation listener is set, and no event report is made for this status.
 */
package com.galravo.module_list.record;

import android.content.Context;
import android.content.Intent;

import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.record.adapter.Wait2AuditListAdapter;

/**
 * 待审核列表
 */
public class Wait2AuditListActivity extends BaseOrderListActivity {

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, Wait2AuditListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setTitleContent("待审核列表");
        setLeftClickListener(null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new Wait2AuditListAdapter(this, orders);
        //设置数据相关操作
        adapter.setItemOperationListener(null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void queryOrderList(AiOrderStatus aiOrderStatus, int page) {
        // Replaces the DEFAULT status from the base with WAIT2AUDIT on every page request.
        super.queryOrderList(AiOrderStatus.WAIT2AUDIT, page);
    }
}
