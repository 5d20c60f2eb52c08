/*
 * Binds orders waiting for upload into list rows and keeps a selection pool of at most five orders
 * for one upload. A tap on a row's checkbox image adds or removes the order in selectedOrderList
 * and sets its isChecked flag; a bind draws the checkbox from both of these. The play, re-record
 * and duration-label taps are passed with the row position to the inherited itemOperationListener.
 * Removal by object or by record id drops the order from both the displayed orders and the pool,
 * and every change redraws the whole list. Rows of any view type other than 0 are created and
 * bound by the base adapter.
 */
package com.galravo.module_list.record.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.constants.GlobalConfig;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.entity.Video;
import com.galravo.module_launcher.app.MainApplication;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 待上传列表适配器
 */
public class Wait2UploadListAdapter extends BaseOrderListAdapter {
    /**
     * Holds the same Order instances as the displayed list; every order added here is also marked
     * with setChecked(true), and the click handler keeps the size at five or below.
     */
    private final List<Order> selectedOrderList = new ArrayList<>();

    public Wait2UploadListAdapter(Context context, List<Order> orders) {
        super(context, orders);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only view type 0 gets the wait-upload row layout; any other type is built by the base
        // adapter.
        if (viewType == 0) {//Item显示时
            return new ItemViewHolder(inflater.inflate(R.layout.item_order_wait2upload, parent, false));
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        if (holder instanceof ItemViewHolder) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            final Order order = orders.get(position);
            int orderType = order.getOrderType();
            // An order type of 2 is shown as a renewal (保全); every other value is shown as a new
            // contract.
            boolean isRenewal = orderType == 2;
            final GlobalConfig mConfig = MainApplication.getGlobalConfig();
            viewHolder.tvName.setText(String.format("投保人·%s", order.getCustomerName()));
            viewHolder.tvProductName.setText(order.getProductName());//产品名
            viewHolder.tvCreateTime.setText(order.getCreateTime());//投保日期
            //订单类型
            viewHolder.tvOrderTypeTip.setVisibility(mConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            viewHolder.tvOrderType.setVisibility(mConfig.isShowOrderTye() ? View.VISIBLE : View.GONE);
            viewHolder.tvOrderType.setText(isRenewal ? "保全" : "新契约");
            //订单号
            viewHolder.tvOrderIdTip.setText(ConfigDataHelper.getInstance().getOrderNoTitle());
            // Renewal rows show the policy number in the order-number slot, and all other rows
            // show the order id.
            viewHolder.tvOrderId.setText(isRenewal ? order.getPolicyNo() : order.getOrderId());
            //保全号码
            viewHolder.tvBqCodeTip.setVisibility(isRenewal ? View.VISIBLE : View.GONE);
            viewHolder.tvBqCode.setVisibility(isRenewal ? View.VISIBLE : View.GONE);
            // Other rows get an empty string so that a recycled holder does not keep the previous
            // renewal's number.
            viewHolder.tvBqCode.setText(isRenewal ? order.getSelfNo() : "");//保全号码
            //保全项目
            viewHolder.tvBqItemTip.setVisibility((mConfig.isShowBqItem() && isRenewal) ? View.VISIBLE : View.GONE);
            viewHolder.tvBqItem.setVisibility((mConfig.isShowBqItem() && isRenewal) ? View.VISIBLE : View.GONE);
            // The text is set even while hidden; only the config flag together with the renewal
            // check controls visibility.
            viewHolder.tvBqItem.setText(order.getQuotaType());

            // A row shows as checked only while the selection pool is non-empty and its isChecked
            // flag is set.
            if (getSelectedOrderList() != null && getSelectedOrderList().size() > 0 && order.isChecked()) {
                String checkboxHover = ConfigDataHelper.getInstance().getWaitUploadCheckbox();
                if (!TextUtils.isEmpty(checkboxHover)) {
                    ConfigDataHelper.getInstance().loadBitmap("wait_upload_checkbox", checkboxHover, viewHolder.ivOrder, true, true);
                }
            } else {
                // The unchecked image is set as the view background, while the checked image is
                // loaded through the config helper.
                viewHolder.ivOrder.setBackground(ConfigDataHelper.getInstance().getDrawable(R.drawable.ic_uncheck));
            }

            Video latestVideo = orders.get(position).getLatestVideo();
            viewHolder.tvRecordTime.setText(StDateUtil.formatTime(latestVideo.getVideoBeginTime(), null));
            // The duration is split into a quotient and a remainder of 60, each padded to two
            // digits: 125 gives "02:05", while 6000 gives "100:00" because the pattern only sets a
            // minimum width.
            String mm = new DecimalFormat("00").format(latestVideo.getVideoDuration() / 60);
            String ss = new DecimalFormat("00").format(latestVideo.getVideoDuration() % 60);
            viewHolder.tvVideoDuration.setText(mm + ":" + ss);
            // Each handler captures the position from this bind; the whole-list refresh after any
            // selection or removal rebinds the rows and so refreshes the captured values.
            viewHolder.tvPlay.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (itemOperationListener != null) {
                        itemOperationListener.onPlaybackButtonClick(position);
                    }
                }
            });
            viewHolder.tvReRecord.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (itemOperationListener != null) {
                        itemOperationListener.onRecordButtonClick(position, true);
                    }
                }
            });
            viewHolder.tvVideoDurationTip.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (itemOperationListener != null) {
                        itemOperationListener.onItemDurationClick(position);
                    }
                }
            });

            viewHolder.ivOrder.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    // Adding needs the order to be absent and unchecked, and removing needs it to
                    // be present and checked; if membership and flag disagree, neither branch runs
                    // and the tap only redraws the list.
                    boolean isChecked = order.isChecked();
                    if (selectedOrderList.contains(order) && isChecked) { //如果上传数据池里 包含 本次item选中的视频则移除
                        selectedOrderList.remove(order);
                        order.setChecked(false);
                    } else if (!selectedOrderList.contains(order) && !isChecked) {//如果上传数据池里 不包含 本次item选中的视频则添加
                        // With five orders already in the pool, a sixth tap shows a toast and
                        // leaves that order unchecked.
                        if (selectedOrderList.size() >= 5) {
                            StToastUtil.showShort(viewHolder.ivOrder.getContext(), "单次最多上传5个视频");
                            order.setChecked(false);
                        } else {
                            order.setChecked(true);
                            selectedOrderList.add(order);
                        }
                    }

                    // A full refresh is used because the check state of rows depends on the pool
                    // size as well as on their own flag.
                    notifyDataSetChanged();
                    itemOperationListener.onItemSelectedStatusChanged();

                }
            });
        } else if (holder instanceof FootViewHolder) {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public void clearSelectedOrder() {
        // The pool is emptied and the isChecked flag of every order that was in it is reset.
        for (Order order : selectedOrderList) {
            order.setChecked(false);
        }
        selectedOrderList.clear();
        // Redraws all rows so that every checkbox returns to the unchecked image.
        notifyDataSetChanged();
    }

    @Override
    public void removeSelectedOrder(Order order) {
        // Both removals go through the lists' own remove, which drops the first entry equal to the
        // given order.
        orders.remove(order);
        selectedOrderList.remove(order);
        notifyDataSetChanged();
    }

    /**
     * Drops every order whose record id equals the given id from both lists, so duplicates with
     * that id all go.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void removeSelectedOrder(long id) {
        // Filtered copies are built first so that neither list is changed while it is being
        // iterated.
        List<Order> orderList = new ArrayList<>();
        List<Order> selectedList = new ArrayList<>();
        for (Order order : orders) {
            if (order.getOrderRecordId() != id) {
                orderList.add(order);
            }
        }
        for (Order order : selectedOrderList) {
            if (order.getOrderRecordId() != id) {
                selectedList.add(order);
            }
        }
        // The lists are refilled in place rather than replaced, so the shared orders list and the
        // pool keep their identity.
        orders.clear();
        orders.addAll(orderList);
        selectedOrderList.clear();
        selectedOrderList.addAll(selectedList);
        notifyDataSetChanged();
    }

    @Override
    public List<Order> getSelectedOrderList() {
        // Returns the live pool, not a copy, so a caller that changes it also changes what rows
        // show as checked.
        return selectedOrderList;
    }

    /**
     * Looks up all row views once when the holder is built, so binds only set text, visibility and
     * listeners.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private ImageView ivOrder;
        private TextView tvProductName;//产品名
        private TextView tvOrderTypeTip;//订单类型-标签
        private TextView tvOrderType;//订单类型
        private TextView tvOrderIdTip;//订单号-标签
        private TextView tvOrderId;//订单号
        private TextView tvBqCodeTip;//保全号码-标签
        private TextView tvBqCode;//保全号码
        private TextView tvBqItemTip;//保全项目-标签
        private TextView tvBqItem;//保全项目
        private TextView tvCreateTime;//投保时间
        private TextView tvRecordTime;//录制时间
        private TextView tvVideoDurationTip;//视频时长
        private TextView tvVideoDuration;//视频时长
        private CustomText tvPlay;//播放
        private CustomText tvReRecord;//重新录制

        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
        }

        private void initView() {
            tvName = itemView.findViewById(R.id.tvName);
            ivOrder = itemView.findViewById(R.id.ivOrder);
            tvProductName = itemView.findViewById(R.id.tvProductName);//保险名称
            tvOrderTypeTip = itemView.findViewById(R.id.tvOrderTypeTip);//订单类型-标签
            tvOrderType = itemView.findViewById(R.id.tvOrderType);//订单类型
            tvBqItemTip = itemView.findViewById(R.id.tvBqItemTip);//保全项目-标签
            tvBqItem = itemView.findViewById(R.id.tvBqItem);//保全项目
            tvOrderIdTip = itemView.findViewById(R.id.tvOrderIdTip);//订单号-标签
            tvOrderId = itemView.findViewById(R.id.tvOrderId);//订单号
            tvBqCodeTip = itemView.findViewById(R.id.tvBqCodeTip);//保全号码-标签
            tvBqCode = itemView.findViewById(R.id.tvBqCode);//保全号码
            tvCreateTime = itemView.findViewById(R.id.tvCreateTime);//投保日期
            tvRecordTime = itemView.findViewById(R.id.tvRecordTime);//录制时间
            tvVideoDurationTip = itemView.findViewById(R.id.tvVideoDurationTip);//视频时长-标签
            tvVideoDuration = itemView.findViewById(R.id.tvVideoDuration);//视频时长
            tvPlay = itemView.findViewById(R.id.tvPlay);//播放
            tvReRecord = itemView.findViewById(R.id.tvReRecord);//重新录制

        }

    }
}
