/*
 * Serves a RecyclerView whose rows are the product list followed by one extra row that reports
 * load-more progress. The view type depends only on position and emptiness. With an empty list,
 * the single row is an empty-state holder; otherwise the last row is the footer. Callers change
 * the footer text by passing NORMAL, LOADING or DONE to changeLoadMoreStatus, which rebinds the
 * list.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.adapter;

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
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载更多保险数据列表适配器基类
 */
public class BaseInsuranceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These three values serve both as view types returned by getItemViewType and as load-more
     * states kept in loadMoreStatus.
     */
    public static final int NORMAL = 0;
    public static final int LOADING = 1;
    public static final int DONE = 2;

    /**
     * Starts at NORMAL (0) and is read only when a footer row is bound.
     */
    private int loadMoreStatus;

    protected final Context context;
    protected LayoutInflater inflater;
    protected List<InsuranceProduct> productList;

    protected BaseInsuranceListAdapter(Context context, List<InsuranceProduct> list) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        // A null list is replaced with an empty ArrayList, so the other methods never need a null
        // check.
        this.productList = list == null ? new ArrayList<>() : list;
    }

    /**
     * 更改加载更多的状态
     */
    public void changeLoadMoreStatus(int status) {
        loadMoreStatus = status;
        // Rebinds every row; only a FootViewHolder reacts to the new status.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list getItemCount is 1, so position 0 gets DONE and becomes the
        // empty-state row rather than a footer.
        if (productList.isEmpty()) {
            return DONE;
        }

        // With three products the count is 4, so position 3 is the footer and positions 0 to 2 are
        // NORMAL.
        if (position + 1 == getItemCount()) {
            return LOADING;
        }

        return NORMAL;
    }

    @Override
    public int getItemCount() {
        // One slot beyond the products holds the footer or, on an empty list, the empty-state row.
        return productList.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Empty-state holders also return here, so only the footer row is filled in.
        if (!(holder instanceof FootViewHolder)) {
            // 说明是正常数据源
            return;
        }

        switch (loadMoreStatus) {
            case NORMAL:
                // 上拉加载更多，初始显示
                FootViewHolder footViewHolder = ((FootViewHolder) holder);
                footViewHolder.progressbar.setVisibility(View.GONE);
                footViewHolder.tvFooter.setText("上拉加载更多");
                break;
            case LOADING:
                // 正在加载更多
                FootViewHolder loadingHolder = ((FootViewHolder) holder);
                loadingHolder.progressbar.setVisibility(View.VISIBLE);
                loadingHolder.tvFooter.setText("正在加载...");
                break;
            case DONE:
                // 已经到底了
                FootViewHolder doneHolder = ((FootViewHolder) holder);
                doneHolder.progressbar.setVisibility(View.GONE);
                doneHolder.tvFooter.setText("~已经到底了哦~");
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case LOADING:
                // The LOADING view type always carries the footer; which text it shows is decided
                // later from loadMoreStatus in onBindViewHolder.
                return new FootViewHolder(inflater.inflate(R.layout.item_order_footer, parent, false));
            case DONE:
                return new EmptyViewHolder(inflater.inflate(R.layout.listitem_ai_order_empty, parent, false));
            default:
                return null;
        }
    }

    public void remove(int position) {
        // The position must lie within productList (0 to size − 1); the footer slot is not a list
        // item.
        productList.remove(position);
        notifyItemRemoved(position);
    }

    // 底部加载更多的ViewHolder
    public static class FootViewHolder extends RecyclerView.ViewHolder {
        public TextView tvFooter; // 底部显示的文字
        public ProgressBar progressbar; // 加载动画

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            tvFooter = view.findViewById(R.id.tv_footer);
            progressbar = view.findViewById(R.id.progressbar);
        }
    }

    public void clearSelectedOrder() {

    }

    public void removeSelectedOrder(Order selectedOrder) {

    }

    public List<Order> getSelectedOrderList() {
        return null;
    }

    // 空布局
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
