/*
 * Shows Order rows built from the item_order_wait2record layout, each with a record button and a
 * detail button, on top of BaseOrderListAdapter's orders list, inflater, footer and
 * itemOperationListener. getItemViewType chooses 2 for an empty list, 1 for the last position and
 * 0 otherwise, and onCreateViewHolder builds an ItemViewHolder only for type 0. onBindViewHolder
 * fills the order fields, styles the record button from a disable flag, and wires both buttons to
 * itemOperationListener. The listener is checked for null at click time, not at bind time.
 */
package com.galravo.module_list.record.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.constants.GlobalConfig;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_launcher.app.MainApplication;

import java.util.List;

public class Wait2RecordListAdapter extends BaseOrderListAdapter {

    /**
     * Kept to load the colour and drawable used to style the record button of disabled rows.
     */
    private Context mContext;

    public Wait2RecordListAdapter(Context context, List<Order> orders) {
        super(context, orders);
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        // 列表为空
        if (orders.isEmpty()) {
            return 2;
        }

        // 最后一项为尾部
        if ((position + 1) == getItemCount()) {
            return 1;
        }

        // 订单项
        return 0;
    }

    /**
     * 绑定列表项数据
     */
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only type-0 positions arrive here, so position indexes orders directly.
            Order item = orders.get(position);
            //订单类型 2：保全，其余按新契约显示
            int orderType = item.getOrderType();
            GlobalConfig globalConfig = MainApplication.getGlobalConfig();
            //投保人姓名
            itemViewHolder.tvName.setText(String.format("投保人·%s", item.getCustomerName()));
            itemViewHolder.tvProductName.setText(item.getProductName()); //产品名
            itemViewHolder.tvCreateTime.setText(item.getCreateTime());
            // Only orderType 2 counts as an endorsement; every other value shows 新契约 and the order
            // id.
            boolean isEndorsement = (orderType == 2);
            itemViewHolder.tvOrderTypeTip.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setVisibility(globalConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            itemViewHolder.tvOrderType.setText(isEndorsement ? "保全" : "新契约");
            itemViewHolder.tvBqCodeTip.setVisibility(isEndorsement ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqCode.setVisibility(isEndorsement ? View.VISIBLE : View.GONE);
            // The text is cleared for non-endorsements so a recycled view drops the previous row's
            // code.
            itemViewHolder.tvBqCode.setText(isEndorsement ? item.getSelfNo() : "");
            // The pair is visible only when the config flag is on and the order is type 2.
            itemViewHolder.tvBqItemTip.setVisibility((globalConfig.isShowBqItem() && isEndorsement) ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqItem.setVisibility((globalConfig.isShowBqItem() && isEndorsement) ? View.VISIBLE : View.GONE);
            itemViewHolder.tvBqItem.setText(item.getQuotaType());
            itemViewHolder.tvOrderIdTip.setText(ConfigDataHelper.getInstance().getOrderNoTitle());
            itemViewHolder.tvOrderId.setText(isEndorsement ? item.getPolicyNo() : item.getOrderId());

            // This is true only when the config allows disabling and the order reports itself
            // unavailable; with the config off, no row is ever styled as disabled.
            boolean disableWait2UploadItem = (MainApplication.getGlobalConfig().isSupportDisableWaitToUploadItem() && !item.isOrderAvailable());
            // Disabled rows get white text on st_capsule_solid_e5e8ec_r20, and the others get the
            // configured text colour and getGradientDrawable(90).
            int textColor = disableWait2UploadItem ? mContext.getResources().getColor(R.color.ST_COLOR_WHITE_FFFFFF) : ConfigDataHelper.getInstance().getTextColor();
            Drawable drawable = disableWait2UploadItem ? mContext.getDrawable(R.drawable.st_capsule_solid_e5e8ec_r20) : ConfigDataHelper.getInstance().getGradientDrawable(90);
            itemViewHolder.tvRecord.setTextColor(textColor);
            itemViewHolder.tvRecord.setBackground(drawable);
            // Disabled rows still forward clicks; status tells the receiver whether the row can be
            // used.
            itemViewHolder.tvRecord.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (itemOperationListener != null) {
                        // The status is recomputed at click time and equals
                        // !disableWait2UploadItem. Example: support on and available false gives
                        // false; support off gives true whatever the order says.
                        boolean status = (orders.get(position).isOrderAvailable() || (!MainApplication.getGlobalConfig().isSupportDisableWaitToUploadItem()));
                        itemOperationListener.onRecordButtonClick(position, status);
                    }
                }
            });
            // Detail clicks are forwarded regardless of whether the order is available.
            itemViewHolder.tvDetail.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (itemOperationListener != null) {
                        itemOperationListener.onDetailButtonClick(position);
                    }
                }
            });
        } else if (holder instanceof FootViewHolder) {
            super.onBindViewHolder(holder, position);
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 0: 订单项
        if (viewType == 0) {
            // Only view type 0 is inflated here, and attachToRoot false lets RecyclerView add the
            // row itself.
            return new ItemViewHolder(inflater.inflate(com.galravo.app.R.layout.item_order_wait2record, parent, false));
        }

        // The footer and the empty-list type are created by the base adapter.
        return super.onCreateViewHolder(parent, viewType);
    }

    /**
     * Not static, so each holder keeps a reference to its enclosing adapter.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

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
        private TextView tvRecord;
        private CustomText tvDetail;

        /**
         * The item view is not disabled here, unlike the display-only rows, because tvRecord and
         * tvDetail take clicks.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvName = itemView.findViewById(com.galravo.app.R.id.tvName);
            tvProductName = itemView.findViewById(com.galravo.app.R.id.tvProductName);
            tvOrderTypeTip = itemView.findViewById(com.galravo.app.R.id.tvOrderTypeTip);
            tvOrderType = itemView.findViewById(com.galravo.app.R.id.tvOrderType);
            tvBqItemTip = itemView.findViewById(com.galravo.app.R.id.tvBqItemTip);
            tvBqItem = itemView.findViewById(com.galravo.app.R.id.tvBqItem);
            tvOrderIdTip = itemView.findViewById(com.galravo.app.R.id.tvOrderIdTip);
            tvOrderId = itemView.findViewById(com.galravo.app.R.id.tvOrderId);
            tvBqCodeTip = itemView.findViewById(com.galravo.app.R.id.tvBqCodeTip);
            tvBqCode = itemView.findViewById(com.galravo.app.R.id.tvBqCode);
            tvCreateTime = itemView.findViewById(com.galravo.app.R.id.tvCreateTime);
            tvRecord = itemView.findViewById(com.galravo.app.R.id.tvRecord);
            tvDetail = itemView.findViewById(com.galravo.app.R.id.tvDetail);
        }

    }

}
