/*
 * Shows Order records as rows built from the item_order_wait2audit layout, with
 * BaseOrderListAdapter supplying the orders list, the inflater and footer creation and binding.
 * onCreateViewHolder makes an ItemViewHolder only for view type 0. onBindViewHolder fills those
 * rows from the Order at the same position and hands footer holders back to the base. Whether a
 * row shows its type label and its endorsement fields depends on global-config flags and on an
 * order type of 2.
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

public class Wait2AuditListAdapter extends BaseOrderListAdapter {

    public Wait2AuditListAdapter(Context context, List<Order> orders) {
        super(context, orders);
    }

    /**
     * 绑定列表项数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders that are neither ItemViewHolder nor FootViewHolder get no binding here.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // position must be a valid index into orders; a footer position never reaches this
            // line because of the instanceof check.
            Order item = orders.get(position);
            //订单类型 2：保全，其余按新契约显示
            int orderType = item.getOrderType();
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            //投保人姓名
            itemViewHolder.tvName.setText(String.format("投保人·%s", item.getCustomerName()));
            itemViewHolder.tvProductName.setText(item.getProductName()); //产品名
            itemViewHolder.tvCreateTime.setText(item.getCreateTime());
            // Any orderType other than 2 is shown as a new contract, with the order id and no code
            // row.
            boolean isEndorsement = (orderType == 2);
            // Only the config flag matters here; the order decides only the label text.
            itemViewHolder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setText(isEndorsement ? "保全" : "新契约");
            // The text is reset to empty for new contracts so a reused holder cannot show a
            // previous row's code.
            itemViewHolder.tvBqCodeTip.setVisibility(isEndorsement ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqCode.setVisibility(isEndorsement ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqCode.setText(isEndorsement ? item.getSelfNo() : "");
            // Example: with isShowBqItem false, even an orderType 2 row hides the pair; with the
            // flag true it appears only for type 2.
            itemViewHolder.tvBqItemTip.setVisibility((globalConfig.isShowBqItem() && isEndorsement) ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqItem.setVisibility((globalConfig.isShowBqItem() && isEndorsement) ? View.VISIBLE : View.GONE);
            // The text is assigned unconditionally; the visibility set above controls display.
            itemViewHolder.tvBqItem.setText(item.getQuotaType());
            itemViewHolder.tvOrderIdTip.setText(ConfigDataHelper.getInstance().getOrderNoTitle());
            // The label is the same for every row, while the value switches between policy number
            // and order id by type.
            itemViewHolder.tvOrderId.setText(isEndorsement ? item.getPolicyNo() : item.getOrderId());
        } else if (holder instanceof FootViewHolder) {
            super.onBindViewHolder(holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0: 订单项
        if (viewType == 0) {
            // Passing attachToRoot false lets RecyclerView attach the inflated row itself.
            return new ItemViewHolder(inflater.inflate(R.layout.item_order_wait2audit, parent, false));
        }

        // Footer and any other non-zero view types come from the base implementation.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Public and static, so code outside the adapter can test for or create this holder without an
     * adapter instance.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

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

        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
            // The whole row is disabled after the lookups because this list only displays orders.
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
