/*
 * Shows one row per video upload, built from a map of upload beans keyed by order record ID. The
 * constructor copies the map's values into a list that fixes the row order. Binding reads rows
 * from that list, while taps on the continue text look the bean up again in the map by the row's
 * order ID. updateUploadInfo writes a new bean into both the map and the matching list slot, then
 * refreshes the affected rows. Upload progress decides the percentage text, bar colour, status
 * icon and whether the continue text shows.
 */
package com.galravo.module_list.module_orderShow.upload.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.CommonApplication;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.HorizontalProgressBar;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 视频上传列表
 */
public class UploadVideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Shared with the caller; updateUploadInfo writes into it, and row clicks read the current
     * bean from it by order record ID.
     */
    private final Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap;
    /**
     * Row order is the map's key-set iteration order at construction; rows are never added or
     * removed afterwards.
     */
    private final List<VideoUploadInformationBean> videoUploadInformationBeanList;
    private ItemOperationListener mItemOperationListener;

    public UploadVideoListAdapter(Context mContext, Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.videoUploadInformationBeanMap = videoUploadInformationBeanMap;

        videoUploadInformationBeanList = new ArrayList<>();
        // Each key's value is appended, so a key mapped to null gives a null row, which
        // onBindViewHolder skips.
        for (long mKey : videoUploadInformationBeanMap.keySet()) {
            videoUploadInformationBeanList.add(videoUploadInformationBeanMap.get(mKey));
        }
    }


    @Override
    public int getItemCount() {
        if (videoUploadInformationBeanMap == null) {
            return 0;
        }
        return videoUploadInformationBeanList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

            VideoUploadInformationBean bean = videoUploadInformationBeanList.get(position);


            // A null entry returns early, so a recycled row keeps whatever it showed last.
            if (null == bean) {
                return;
            }

            // The configured main colour is used for the percentage text, the continue text and
            // the reached part of the bar, except on interrupted uploads.
            int targetLoadingBar = ConfigDataHelper.getInstance().getMainColor();
            itemViewHolder.tvName.setText(bean.getCustomerName());
            itemViewHolder.tvProgress.setTextColor(targetLoadingBar);
            // Progress is shown as a whole-number percentage, e.g. 42 becomes "42%"; %% yields the
            // literal percent sign.
            itemViewHolder.tvProgress.setText(String.format(Locale.getDefault(), "%d%%", bean.getProgress()));
            itemViewHolder.tvVideoSize.setText(bean.getVideoSize());
            // The hidden notice is INVISIBLE rather than GONE, so it keeps its space and the row
            // layout does not shift between states.
            if (bean.isNeedShowNotice()) {
                itemViewHolder.tv_notice.setVisibility(View.VISIBLE);
                itemViewHolder.tv_notice.setOnClickListener(new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View view) {
                        StToastUtil.showLong(bean.getErrorMessage());
                    }
                });
            } else {
                itemViewHolder.tv_notice.setVisibility(View.INVISIBLE);
            }
            itemViewHolder.tvContinue.setTextColor(targetLoadingBar);
            // Exactly 100 marks a finished upload: the continue text is reused as a success label,
            // and since its click listener is attached in every holder, tapping it still forwards
            // the bean.
            if (100 == bean.getProgress()) {
                itemViewHolder.pbLoading.setmReachedBarColor(targetLoadingBar);
                itemViewHolder.tvContinue.setVisibility(View.VISIBLE);
                itemViewHolder.tvContinue.setText("上传成功");
                itemViewHolder.ivLoading.setImageResource(R.drawable.ic_upload_status_normal);
            } else {
                // Interrupted uploads get a grey bar, the interrupted icon and a visible continue
                // text; running uploads hide the continue text with INVISIBLE.
                itemViewHolder.pbLoading.setmReachedBarColor(bean.isInterrupted() ? getColor(com.galravo.ai.R.color.ST_COLOR_GRAY_C6C6C6): targetLoadingBar);
                itemViewHolder.tvContinue.setVisibility(bean.isInterrupted() ? View.VISIBLE : View.INVISIBLE);
                itemViewHolder.tvContinue.setText("继续上传");
                itemViewHolder.ivLoading.setImageResource(bean.isInterrupted() ? R.drawable.ic_upload_status_interrupted : R.drawable.ic_upload_status_normal);
            }
            itemViewHolder.pbLoading.setProgress(bean.getProgress());
        }
    }

    /**
     * Replaces the bean for its order record ID. When that ID is already in the list, only that
     * row is refreshed; otherwise the bean goes into the map only, the row count stays the same,
     * and every existing row is rebound.
     */
    public void updateUploadInfo(VideoUploadInformationBean bean) {
        videoUploadInformationBeanMap.put(bean.getOrderRecordId(), bean);
        int updatePosition = -1;
        for (int i = 0; i < videoUploadInformationBeanList.size(); i++) {
            if (bean.getOrderRecordId() == videoUploadInformationBeanList.get(i).getOrderRecordId()) {
                videoUploadInformationBeanList.set(i, bean);
                updatePosition = i;
                break;
            }
        }
        if (updatePosition != -1) {
            notifyItemChanged(updatePosition);
        } else {
            notifyItemRangeChanged(0, getItemCount());
        }
    }

    /**
     * Resolves colours through the application context rather than mContext.
     */
    private int getColor(@ColorRes int colorId) {
        return ContextCompat.getColor(CommonApplication.getInstance(), colorId);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return this.new ItemViewHolder(mInflater.inflate(R.layout.st_listitem_batch_order_upload, parent, false));
    }

    public void setItemOperationListener(ItemOperationListener onItemClicked) {
        this.mItemOperationListener = onItemClicked;
    }

    private final class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvProgress;
        private TextView tvVideoSize;
        private TextView tvContinue;
        private TextView tv_notice;
        private ImageView ivLoading;
        private HorizontalProgressBar pbLoading;

        /**
         * Views are looked up once per holder; the unreached bar colour is fixed here, while the
         * reached colour is set on each bind.
         */
        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            initView();
            initListener();
        }

        private void initView() {
            tvName = itemView.findViewById(R.id.tv_name);
            pbLoading = itemView.findViewById(R.id.pb_progress);
            tvProgress = itemView.findViewById(R.id.tv_progress);
            tvVideoSize = itemView.findViewById(R.id.tv_videoSize);
            tvContinue = itemView.findViewById(R.id.tv_continue);
            ivLoading = itemView.findViewById(R.id.iv_loading);
            tv_notice = itemView.findViewById(R.id.tv_notice);
            pbLoading.setmUnreachedBarColor(getColor(com.galravo.ai.R.color.ST_COLOR_GRAY_F2F2F2));
        }

        private void initListener() {
            tvContinue.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    if (null != mItemOperationListener) {
                        // The position is range-checked because it can be NO_POSITION (-1) while
                        // the row is detached or pending an update.
                        int dataPosition = getBindingAdapterPosition();
                        if (dataPosition >= 0 && dataPosition < videoUploadInformationBeanList.size()) {
                            // The bean is fetched from the map by the list entry's order ID;
                            // updateUploadInfo writes both together, so this is the latest bean
                            // for that row.
                            mItemOperationListener.onUploadClick(videoUploadInformationBeanMap.get(videoUploadInformationBeanList.get(dataPosition).getOrderRecordId()));
                        }
                    }
                }
            });
        }
    }

    @FunctionalInterface
    public interface ItemOperationListener {
        void onUploadClick(VideoUploadInformationBean statusBean);
    }
}
