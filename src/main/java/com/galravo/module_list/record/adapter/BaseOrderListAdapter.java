/*
 * Base adapter for the order lists. It holds the orders, adds one extra row after them, and keeps
 * a load-more status that decides the footer's text. With orders present, the extra row is a
 * footer that shows that status. With no orders, the single row is an empty view. The base only
 * creates the footer and empty holders and returns no holder for NORMAL rows, so subclasses create
 * and bind the order rows and pass the other types back here. The selection methods are empty
 * defaults.
 */
package com.galravo.module_list.record.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.module_base.entity.Order;

import java.util.ArrayList;
import java.util.List;

public class BaseOrderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    /**
     * These three values are used both as view types in getItemViewType and as load-more statuses
     * in onBindViewHolder.
     */
    public static final int NORMAL = 0;
    public static final int LOADING = 1;
    public static final int DONE = 2;
    
    private final Context mContext;
    protected LayoutInflater inflater;
    protected List<Order> orders;
    /**
     * Starts at 0, which is NORMAL, so the footer shows the pull-up prompt until
     * changeLoadMoreStatus is called.
     */
    private int loadMoreStatus;
    protected ItemOperationListener itemOperationListener;
    
    protected BaseOrderListAdapter(Context context, List<Order> orderList) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        // A null list becomes a new empty list. A non-null list is kept by reference, so changes
        // the owner makes to it show after the next notify.
        orders = null == orderList ? new ArrayList<>() : orderList;
    }
    
    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.itemOperationListener = itemOperationListener;
    }
    
    public void remove(int position) {
        orders.remove(position);
        // Only the item's own removal is notified. The extra row after the orders stays in place.
        notifyItemRemoved(position);
    }
    
    public void clearSelectedOrder() {
    }
    
    public void removeSelectedOrder(Order removeOrder) {
    }
    
    public void removeSelectedOrder(long orderId) {
    }
    
    /**
     * The base has no selection, so it returns null.
     */
    public List<Order> getSelectedOrderList() {
        return null;
    }
    
    /**
     * 改变上拉加载更多的状态
     *
     * @param status
     */
    public void changeLoadMoreStatus(int status) {
        loadMoreStatus = status;
        // Rebinds every row, not just the footer, because notifyDataSetChanged does not target one
        // position.
        notifyDataSetChanged();
    }
    
    @Override
    public int getItemViewType(int position) {
        // With no orders, getItemCount is 1, so position 0 becomes the empty view. Example: 3
        // orders give 4 rows, with positions 0 to 2 NORMAL and position 3 LOADING, the footer.
        if (orders.isEmpty()) {
            return DONE;
        }
        if (position + 1 == getItemCount()) {
            return LOADING;
        }
        return NORMAL;
    }
    
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Only footer rows are bound here, and the empty view has nothing to bind. LOADING shows
        // the spinner with loading text, DONE hides it with the end-of-list text, and NORMAL hides
        // it with the pull-up prompt.
        if (viewHolder instanceof FootViewHolder) {
            switch (loadMoreStatus) {
                case LOADING:
                    FootViewHolder footViewHolder = (FootViewHolder) viewHolder;
                    footViewHolder.progressbar.setVisibility(View.VISIBLE);
                    footViewHolder.tvFooter.setText("正在加载...");
                    break;
                case DONE:
                    footViewHolder = (FootViewHolder) viewHolder;
                    footViewHolder.progressbar.setVisibility(View.GONE);
                    footViewHolder.tvFooter.setText("~已经到底了哦~");
                    break;
                case NORMAL:
                    footViewHolder = (FootViewHolder) viewHolder;
                    footViewHolder.progressbar.setVisibility(View.GONE);
                    footViewHolder.tvFooter.setText("上拉加载更多");
                    break;
                default:
                    break;
            }
        }
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case LOADING:
                holder = new FootViewHolder(inflater.inflate(R.layout.item_order_footer, parent, false));
                break;
            case DONE:
                holder = new EmptyViewHolder(inflater.inflate(R.layout.item_order_empty, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }
    
    @Override
    public int getItemCount() {
        // The +1 is the footer when there are orders, or the empty view when there are none.
        return orders.size() + 1;
    }
    
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFooter;
        public ProgressBar progressbar;
        
        public FootViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
        
        private void initView(View view) {
            tvFooter = view.findViewById(R.id.tv_footer);
            progressbar = view.findViewById(R.id.progressbar);
        }
    }
    
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
    
    /**
     * An abstract class with empty bodies, so a listener overrides only the callbacks it needs, as
     * Wait2RecordListActivity does with two of them.
     */
    public static abstract class ItemOperationListener {
        /**
         * 选中状态改变
         */
        public void onItemSelectedStatusChanged() {
        }
        
        /**
         * 录制按钮
         *
         * @param position
         * @param canRecord
         */
        public void onRecordButtonClick(int position, boolean canRecord) {
        }
        
        /**
         * 播放按钮
         *
         * @param position
         */
        public void onPlaybackButtonClick(int position) {
        }
        
        /**
         * 查看视频时长
         *
         * @param position
         */
        public void onItemDurationClick(int position) {
        }
        
        /**
         * 详情按钮
         *
         * @param position
         */
        public void onDetailButtonClick(int position) {
        }
    }
}
