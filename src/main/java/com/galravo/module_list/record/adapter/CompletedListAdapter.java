/*
 * Shows completed orders as read-only rows. NORMAL rows inflate the completed layout and fill in
 * the holder's name, product, creation time, order type and order number. Order type 2 is shown as
 * bq, with its code and, if the global config allows, its item. Global config also decides whether
 * the order type is shown. Footer and empty rows go to the base adapter.
 */
package com.galravo.module_list.record.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.constants.GlobalConfig;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;

import java.util.List;

public class CompletedListAdapter extends BaseOrderListAdapter {
    
    public CompletedListAdapter(Context context, List<Order> orderList) {
        super(context, orderList);
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Order rows come before the single extra row, so the adapter position indexes orders
            // directly.
            Order order = orders.get(position);
            int orderType = order.getOrderType();
            // Only type 2 counts as bq. Any other type is labelled 新契约.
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
            // A type 2 order shows its policy number, and any other type shows its order id.
            holder.tvOrderId.setText(isBq ? order.getPolicyNo() : order.getOrderId());
        } else {
            super.onBindViewHolder(viewHolder, position);
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only NORMAL rows get this layout. LOADING and DONE fall through to the base footer and
        // empty holders.
        if (viewType == NORMAL) {
            return new ItemViewHolder(inflater.inflate(R.layout.item_order_completed, parent, false));
        }
        return super.onCreateViewHolder(parent, viewType);
    }
    
    private static final class ItemViewHolder extends RecyclerView.ViewHolder {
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
        
        private ItemViewHolder(View itemView) {
            super(itemView);
            initView();
            // The row is marked disabled, and this adapter attaches no click handler to it.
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
        }
    }
    
}
