/*
 * Shows rejected orders with the same fields and bq rules as the completed list, plus a detail
 * control on each row. Tapping the detail control reports the row's position to the
 * ItemOperationListener set on the base adapter. NORMAL rows inflate the rejected layout, and
 * footer and empty rows go to the base adapter.
 */
package com.galravo.module_list.record.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;

import java.util.List;

public class RejectedListAdapter extends BaseOrderListAdapter {
    
    public RejectedListAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
    }
    
    /**
     * The suppressed lint check is about using the bind-time position inside the click listener.
     * The listener reports the position the row had when it was last bound.
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            Order order = orders.get(position);
            int orderType = order.getOrderType();
            // Only type 2 counts as bq. It decides the type label, whether the code shows, and
            // whether the order number is the policy number or the order id.
            boolean isBq = orderType == 2;
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            holder.tvName.setText(String.format("投保人·%s", order.getCustomerName()));
            holder.tvProductName.setText(order.getProductName());
            holder.tvCreateTime.setText(order.getCreateTime());
            // The label and its value share one config flag, so they always show or hide together.
            holder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            holder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            holder.tvOrderType.setText(isBq ? "保全" : "新契约");
            holder.tvBqCodeTip.setVisibility(isBq ? View.VISIBLE : View.GONE);
            holder.tvBqCode.setVisibility(isBq ? View.VISIBLE : View.GONE);
            // Non-bq rows get an empty string so a recycled holder does not keep a previous
            // order's code.
            holder.tvBqCode.setText(isBq ? order.getSelfNo() : "");
            holder.tvBqItemTip.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            holder.tvBqItem.setVisibility(globalConfig.isShowBqItem() && isBq ? View.VISIBLE : View.GONE);
            // The quota type text is always set, but it is only visible when the config flag is on
            // and the order is bq.
            holder.tvBqItem.setText(order.getQuotaType());
            holder.tvOrderIdTip.setText(ConfigDataHelper.getInstance().getOrderNoTitle());
            holder.tvOrderId.setText(isBq ? order.getPolicyNo() : order.getOrderId());
            // A new listener is set on every bind, so a recycled holder reports its current
            // position, not the one it was first bound with.
            holder.tvDetail.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // The listener is read when the click happens, so clicks before
                    // setItemOperationListener is called do nothing.
                    if (itemOperationListener != null) {
                        itemOperationListener.onDetailButtonClick(position);
                    }
                }
            });
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only NORMAL rows get the rejected layout. LOADING and DONE are created by the base
        // adapter.
        if (viewType == NORMAL) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_order_rejected, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }
    
    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    private final class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvProductName;
        private TextView tvOrderTypeTip;
        private TextView tvOrderType;
        private TextView tvBqItemTip;
        private TextView tvBqItem;
        private TextView tvOrderIdTip;
        private TextView tvOrderId;
        private TextView tvBqCodeTip;
        private TextView tvBqCode;
        private TextView tvCreateTime;
        private CustomText tvDetail;
        
        private ItemViewHolder(View itemView) {
            super(itemView);
            initView();
            // The row itself is marked disabled. The detail control is the only view here that
            // gets a click listener.
            itemView.setEnabled(false);
        }
        
        private void initView() {
            tvName = itemView.findViewById(R.id.tvName);
            tvProductName = itemView.findViewById(R.id.tvProductName);
            tvOrderTypeTip = itemView.findViewById(R.id.tvOrderTypeTip);
            tvOrderType = itemView.findViewById(R.id.tvOrderType);
            tvBqItemTip = itemView.findViewById(R.id.tvBqItemTip);
            tvBqItem = itemView.findViewById(R.id.tvBqItem);
            tvOrderIdTip = itemView.findViewById(R.id.tvOrderIdTip);
            tvOrderId = itemView.findViewById(R.id.tvOrderId);
            tvBqCodeTip = itemView.findViewById(R.id.tvBqCodeTip);
            tvBqCode = itemView.findViewById(R.id.tvBqCode);
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);
            tvDetail = itemView.findViewById(R.id.tvDetail);
        }
    }
    
}
