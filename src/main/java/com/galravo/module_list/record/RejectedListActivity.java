/*
 * Shows the rejected-orders list on top of the base paged list, pinned to the REJECTED status, so
 * each loaded page is also reported as a type-107 event. Tapping an item's detail button saves
 * that order to a local file and opens RejectedDetailActivity with request code 90. A RESULT_OK
 * reply from it closes this list with RESULT_OK, passing success up to the caller.
 */
package com.galravo.module_list.record;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.record.adapter.BaseOrderListAdapter;
import com.galravo.module_list.record.adapter.RejectedListAdapter;

/**
 * 已驳回列表
 */
public class RejectedListActivity extends BaseOrderListActivity {

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, RejectedListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void queryOrderList(AiOrderStatus aiOrderStatus, int page) {
        super.queryOrderList(AiOrderStatus.REJECTED, page);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setTitleContent("已驳回列表");
        setLeftClickListener(null);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Wraps the shared orders list that the base class fills.
        adapter = new RejectedListAdapter(this, orders);
        //设置数据相关操作
        adapter.setItemOperationListener(new BaseOrderListAdapter.ItemOperationListener() {

            @Override
            public void onDetailButtonClick(int position) {
                //存储订单数据
                long orderRecordId = orders.get(position).getOrderRecordId();
                // The order is written under usr and its record id before the detail screen opens.
                // position indexes orders directly, so it must match the adapter's row order.
                AiOrderFileManager.getInstance().write2AiOrderTxtFile(
                        usr,
                        String.valueOf(orderRecordId),
                        orders.get(position)
                );
                RejectedDetailActivity.startActivityForResult(RejectedListActivity.this, orders.get(position), 90);

            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // 90 is the request code used for the detail screen above; any other result leaves the
            // list open.
            if (requestCode == 90) {
                //重新录制成功，或者补录成功
                setResult(Activity.RESULT_OK);
                finish();

            }
        }
    }
}
