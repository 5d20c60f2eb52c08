/*
 * Shows Order records as display-only rows built from the item_order_revoked layout, and uses
 * BaseOrderListAdapter for the orders list, the inflater and the footer. View type 0 gets an
 * ItemViewHolder, and every other type is left to the base class, both when creating and when
 * binding. Which fields a row shows depends on two global-config flags and on whether the order
 * type is 2.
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

public class RevokedListAdapter extends BaseOrderListAdapter {

    public RevokedListAdapter(Context context, List<Order> orders) {
        super(context, orders);
    }

    /**
     * 绑定列表项数据
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // A holder of any other class matches neither branch and is left unbound.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // position is used directly as an index into orders, so it must be below orders.size()
            // or get throws.
            Order item = orders.get(position);
            //订单类型 2：保全，其余按新契约显示
            int orderType = item.getOrderType();
            // The config is read on every bind, so a changed flag takes effect the next time a row
            // is rebound.
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            //投保人姓名
            itemViewHolder.tvName.setText(String.format("投保人·%s", item.getCustomerName()));
            itemViewHolder.tvProductName.setText(item.getProductName()); //产品名
            itemViewHolder.tvCreateTime.setText(item.getCreateTime());
            // Only type 2 counts as an endorsement; every other value, including 0, is labelled
            // 新契约.
            boolean isEndorsement = (orderType == 2);
            // This label pair depends only on the config flag, while its text below depends on the
            // order.
            itemViewHolder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setText(isEndorsement ? "保全" : "新契约");
            // The text is cleared for non-endorsements so a recycled view does not keep an earlier
            // row's code.
            itemViewHolder.tvBqCodeTip.setVisibility(isEndorsement ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqCode.setVisibility(isEndorsement ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqCode.setText(isEndorsement ? item.getSelfNo() : "");
            // Both conditions must hold: with isShowBqItem true and orderType 2 the pair is
            // VISIBLE, but orderType 1 hides it even with the flag on.
            itemViewHolder.tvBqItemTip.setVisibility((globalConfig.isShowBqItem() && isEndorsement) ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqItem.setVisibility((globalConfig.isShowBqItem() && isEndorsement) ? View.VISIBLE : View.GONE);
            // The text is set whatever the visibility, which alone decides whether it is seen.
            itemViewHolder.tvBqItem.setText(item.getQuotaType());
            itemViewHolder.tvOrderIdTip.setText(ConfigDataHelper.getInstance().getOrderNoTitle());
            // Endorsements show getPolicyNo() and all other orders getOrderId(), under the label
            // that comes from ConfigDataHelper.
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
            // Passing attachToRoot false leaves adding the row to RecyclerView while the parent's
            // layout params still apply.
            return new ItemViewHolder(inflater.inflate(R.layout.item_order_revoked, parent, false));
        }

        // All non-zero view types, such as the footer, are created by the base adapter.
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
            // The row is disabled because it is only for display; no click handling is attached to
            // it.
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
