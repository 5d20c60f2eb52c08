/*
 * Drives a RecyclerView list of batch uploads, with one row per UploadInfo in a SparseArray. Each
 * row shows name, percentage, video size and a progress bar. When an upload is interrupted, the
 * row turns grey and shows a tappable continue label. Taps on that label go to the listener set
 * through setItemOperationListener. updateUploadInfo swaps in a whole new array and rebinds every
 * row.
 */
package com.galravo.module_list.module_orderShow.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.CommonApplication;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.widget.HorizontalProgressBar;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.entity.UploadInfo;

import java.util.Locale;

public class StBatchOrderUploadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Rows are read with get(position), which looks up by key, while getItemCount uses size().
     * Rows therefore bind only when the keys run from 0 to size minus one; a missing key leaves
     * that row's views showing whatever they held before.
     */
    private SparseArray<UploadInfo> orderUploadInfoSparseArray;
    /**
     * Stays null until setItemOperationListener is called; while it is null, taps on the continue
     * label do nothing.
     */
    private ItemOperationListener mItemOperationListener;

    /**
     * Resolves color resources against the application instance rather than the adapter's context.
     */
    private int getColor(@ColorRes int colorId) {
       return ContextCompat.getColor(CommonApplication.getInstance(), colorId);
    }

    public interface ItemOperationListener {
        void onClick(UploadInfo info);
    }

    public StBatchOrderUploadListAdapter(Context context, SparseArray<UploadInfo> infos) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.orderUploadInfoSparseArray = infos;
    }

    @Override
    public int getItemCount() {
        // A null array gives zero rows, so the adapter can be built before data arrives.
        return (null == orderUploadInfoSparseArray) ? 0 : orderUploadInfoSparseArray.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            UploadInfo info = orderUploadInfoSparseArray.get(position);
            if (null != info) {
                // The configured main color is used for the percent text, the reached part of the
                // bar, the continue label and the icon background.
                int mainColor = ConfigDataHelper.getInstance().getMainColor();
                itemViewHolder.tvName.setText(info.getCustomerName());
                // For example, progress 45 prints "45%"; the %% produces a literal percent sign.
                itemViewHolder.tvProgress.setText(String.format(Locale.getDefault(), "%d%%", info.getProgress()));
                itemViewHolder.tvProgress.setTextColor(mainColor);
                // Interrupted uploads draw the reached part of the bar in grey instead of the main
                // color.
                itemViewHolder.pbLoading.setmReachedBarColor(info.isInterrupted() ? getColor(R.color.ST_COLOR_GRAY_C6C6C6) : mainColor);
                itemViewHolder.pbLoading.setProgress(info.getProgress());
                itemViewHolder.tvVideoSize.setText(info.getVideoSize());
                itemViewHolder.tvContinue.setVisibility(info.isInterrupted() ? View.VISIBLE : View.INVISIBLE);
                itemViewHolder.tvContinue.setTextColor(mainColor);
                // Puts back the label text captured from the layout, because a recycled holder may
                // still show the success text set just below.
                itemViewHolder.tvContinue.setText(itemViewHolder.continueText);
                // A finished upload overrides the visibility chosen above: at progress 100 the
                // label shows the success text even when not interrupted.
                if (100 == info.getProgress()) {
                    itemViewHolder.tvContinue.setVisibility(View.VISIBLE);
                    itemViewHolder.tvContinue.setText("上传成功");
                }
                // Both branches set the background and the image, so a recycled view never keeps
                // the other state's look.
                if (info.isInterrupted()) {
                    itemViewHolder.ivLoading.setBackground(null);
                    itemViewHolder.ivLoading.setImageResource(com.galravo.app.R.drawable.st_ic_batch_order_upload_interrupted);
                } else {
                    itemViewHolder.ivLoading.setBackground(DrawableHelper.getInstance().getRectDrawableColor(mainColor, 6, 40, 40));
                    itemViewHolder.ivLoading.setImageResource(com.galravo.app.R.drawable.st_ic_batch_order_upload_normal);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View itemView = mInflater.inflate(com.galravo.app.R.layout.st_listitem_batch_order_upload, parent, false);
        return new ItemViewHolder(itemView);
    }

    public void updateUploadInfo(SparseArray<UploadInfo> infos) {
        // Keeps the caller's array rather than a copy, so later changes to it appear on the next
        // bind.
        orderUploadInfoSparseArray = infos;
        // Rebinds every row, with no per-item change animations.
        notifyDataSetChanged();
    }

    private final class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private HorizontalProgressBar pbLoading;
        private TextView tvProgress;
        private TextView tvVideoSize;
        private TextView tvContinue;
        private ImageView ivLoading;
        /**
         * The layout's original label text, kept so that each bind can reset the label after a
         * success text was shown.
         */
        private CharSequence continueText;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
            initListener();
        }

        private void initView() {
            tvName = (TextView) itemView.findViewById(com.galravo.app.R.id.tv_name);
            pbLoading = (HorizontalProgressBar) itemView.findViewById(com.galravo.app.R.id.pb_progress);
            tvProgress = (TextView) itemView.findViewById(com.galravo.app.R.id.tv_progress);
            tvVideoSize =(TextView) itemView.findViewById(com.galravo.app.R.id.tv_videoSize);
            tvContinue = (TextView) itemView.findViewById(com.galravo.app.R.id.tv_continue);
            // Captured in the constructor, before any bind changes the label text.
            continueText = tvContinue.getText();
            ivLoading = (ImageView) itemView.findViewById(com.galravo.app.R.id.iv_loading);
            // Set once per holder, because the unreached color does not depend on row data.
            pbLoading.setmUnreachedBarColor(getColor(R.color.ST_COLOR_GRAY_F2F2F2));
        }

        private void initListener() {
            tvContinue.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (null != mItemOperationListener) {
                        // While the item is being removed or a layout is pending, this returns
                        // NO_POSITION (-1), so the range check below drops such taps.
                        int position = getBindingAdapterPosition();
                        if (position >= 0 && position < orderUploadInfoSparseArray.size()) {
                            mItemOperationListener.onClick(orderUploadInfoSparseArray.get(position));
                        }
                    }
                }
            });
        }
    }

    public void setItemOperationListener(ItemOperationListener itemOperationListener) {
        this.mItemOperationListener = itemOperationListener;
    }
}
