/*
 * Lists the orders in the waiting-to-record status and lets the user open details, start recording
 * or delete an order. Every load is forced to the WAIT2RECORD status, whatever status the caller
 * passes. The record action writes the order to a text file before launching the recording screen
 * with request code 10. The delete action swipes open a right-side menu, asks for confirmation,
 * then deletes through AiOrderDeleteHelper and reloads the list on success. When a launched screen
 * comes back with RESULT_OK under code 10 or 20, this screen passes RESULT_OK to its own caller
 * and closes.
 */
package com.galravo.module_list.record;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.module_base.database.AiOrderFileManager;
import com.galravo.module_createorder.local.PrepareRecordActivity;
import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.module_orderShow.helper.AiOrderDeleteHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderDeleteListener;
import com.galravo.module_list.record.adapter.BaseOrderListAdapter;
import com.galravo.module_list.record.adapter.Wait2RecordListAdapter;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

/**
 * 待录制列表
 */
public class Wait2RecordListActivity extends BaseOrderListActivity {
    
    @Override
    protected void loadOrderList(AiOrderStatus status, int action) {
        // The status argument is ignored and WAIT2RECORD is always sent, so every reload stays on
        // this list, including the one deleteOrder makes after a successful delete.
        super.loadOrderList(AiOrderStatus.WAIT2RECORD, action);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results leave the list open and unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 10:
            case 20:
                // Sets RESULT_OK before finish so the screen that opened this list also receives a
                // success result. Codes 10 and 20 are both handled this way.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        
        // The adapter is built on the same orders list this activity holds, so the positions
        // passed to the callbacks below index straight into orders.
        adapter = new Wait2RecordListAdapter(this, orders);
        adapter.setItemOperationListener(new BaseOrderListAdapter.ItemOperationListener() {
            @Override
            public void onDetailButtonClick(int position) {
                long orderRecordId = orders.get(position).getOrderRecordId();
                OrderDetailActivity.startActivity(Wait2RecordListActivity.this, orderRecordId);
            }
            
            @Override
            public void onRecordButtonClick(int position, boolean canRecord) {
                if (canRecord) {
                    long orderRecordId = orders.get(position).getOrderRecordId();
                    // The order is written to the user's order text file under its record id, as a
                    // string, before the recording screen opens.
                    AiOrderFileManager.getInstance()
                            .write2AiOrderTxtFile(usr, String.valueOf(orderRecordId), orders.get(position));
                    // Request code 10 matches a case in onActivityResult, so a successful
                    // recording also closes this list.
                    PrepareRecordActivity.startActivityForResult(Wait2RecordListActivity.this, orders.get(position), true, false, 10);
                } else {
                    // canRecord false only shows an alert saying the task was not created today
                    // and the proposal must be generated again. Nothing is launched.
                    showAlertDialog("该任务创建日期与当前日期不为同一日，请重新生成投保单。", null);
                }
            }
        });
        
        // Each row gets one red delete item in its right menu, as tall as the row, with its width
        // taken from the dip70 dimension.
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem delete = new SwipeMenuItem(this).setBackground(R.color.ST_COLOR_RED_D92531).setText("删除")
                    .setTextColor(getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF))
                    .setWidth(getResources().getDimensionPixelSize(R.dimen.dip70))
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            
            rightMenu.addMenuItem(delete);
        });
        
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            // The menu is closed before the dialog appears, so the row does not stay swiped open
            // whatever the user picks.
            menuBridge.closeMenu();
            // -1: 右侧菜单
            if (menuBridge.getDirection() == -1 && adapter != null) {
                // The order id is read only when the user confirms. Cancel has a null listener and
                // deletes nothing.
                showConfirmDialog(getString(R.string.tip), "确定要删除该双录任务吗？", getString(R.string.cancel), getString(R.string.confirm), null, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        long orderRecordId = orders.get(position).getOrderRecordId();
                        
                        //真正删除订单
                        deleteOrder(orderRecordId);
                    }
                });
                
            }
        });
        
        recyclerView.setAdapter(adapter);
    }
    
    //删除订单
    private void deleteOrder(long orderRecordId) {
        
        // onStart opens the loading dialog, and each of the three outcome callbacks closes it.
        IAiOrderDeleteListener aiOrderListener = new IAiOrderDeleteListener() {
            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }
            
            @Override
            public void onSuccess() {
                closeLoadingDialog();
                // After a delete the list is reloaded with action 1 instead of removing the row
                // from the adapter directly.
                loadOrderList(AiOrderStatus.WAIT2RECORD, 1);
                StToastUtil.showShort(Wait2RecordListActivity.this, "订单删除成功");
            }
            
            @Override
            public void onFailure(long orderRecordId, String msg) {
                closeLoadingDialog();
                StToastUtil.showShort(Wait2RecordListActivity.this, msg);
            }
            
            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                showLoginTimeoutDialog();
            }
        };
        
        // The listener is added before deleteOrder is called, so it receives onStart and the
        // outcome for this delete.
        AiOrderDeleteHelper.config(this)
                .addListener(aiOrderListener)
                .deleteOrder(orderRecordId);
    }
    
    @Override
    protected void setListeners() {
        super.setListeners();
        setTitleContent("待录制列表");
        setLeftClickListener(null);
    }
    
    @Override
    public void onBackPressed() {
        // Finishes without setting a result, so the caller receives the Android default of
        // RESULT_CANCELED.
        finish();
    }
    
    public static void startActivity(Context context) {
        // Plain start with no extras, not for a result.
        Intent intent = new Intent(context, Wait2RecordListActivity.class);
        context.startActivity(intent);
    }
    
}
