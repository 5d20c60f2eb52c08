/*
 * Builds a list of phase titles from a Video and keeps one row highlighted to match playback
 * progress. The constructor filters the video's BigPhase list once into two parallel lists, one of
 * titles and one of start times, which share indexes and are not changed afterwards. update maps a
 * progress value to a row and repaints only the rows whose highlight changed. A tap on a row
 * reports that row's start time through ItemOperationListener.
 */
package com.galravo.module_recording.module_videoPlay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Video;

import java.util.ArrayList;
import java.util.List;

public class VideoPlayTxtListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;

    private ItemOperationListener mItemOperationListener;
    private final List<BigPhase> bigPhaseList;
    /**
     * True when the video's sign order status is 1; in that case getData drops phases made up only
     * of sign-type little phases.
     */
    private final boolean signSkip;

    /**
     * Parallel to phaseStartTimeList, so index i in both lists describes the same row;
     * getItemCount uses this list's size.
     */
    private final List<String> phaseTitleList = new ArrayList<>();
    private final List<Integer> phaseStartTimeList = new ArrayList<>();
    /**
     * Row drawn in the highlight color; it is the first row until progress arrives.
     */
    private int selectedPosition = 0;

    public VideoPlayTxtListAdapter(Context context, Video video){
        this.mContext = context;
        this.bigPhaseList = video.getBigPhaseList();
        this.signSkip = video.getSignOrderStatus() == 1;
        getData();
    }

    private void getData() {
        for (int i = 0;i < bigPhaseList.size();i++) {
            BigPhase bigPhase = bigPhaseList.get(i);
            // Null phases are skipped. The index test below checks the position in the source
            // list, so if the first phase is filtered out, a later phase that starts at 0 is not
            // added.
            if (bigPhase != null && !(signSkip && isAllSign(bigPhase))) {
                // 第一个阶段总是加入，其余阶段仅在开始时间大于0时加入
                if (i == 0) {
                    phaseTitleList.add(bigPhase.getBigPhaseName());
                    phaseStartTimeList.add(bigPhase.getBigPhaseBeginTime());
                } else {
                    if (bigPhase.getBigPhaseBeginTime() > 0) {
                        phaseTitleList.add(bigPhase.getBigPhaseName());
                        phaseStartTimeList.add(bigPhase.getBigPhaseBeginTime());
                    }
                }
            }
        }
    }

    /**
     * Returns false for null, and true when the little-phase list is null or empty. Otherwise it
     * returns true only if every little phase has the SIGN type; the first phase of another type
     * returns false.
     */
    private boolean isAllSign(BigPhase bigPhase) {
        if (bigPhase != null) {
            List<LittlePhase> littlePhaseList = bigPhase.getLittlePhaseList();
            if (littlePhaseList != null && !littlePhaseList.isEmpty()) {
                for (LittlePhase littlePhase: littlePhaseList) {
                    if (LittlePhase.PHASE_TYPE.SIGN.getValue() != littlePhase.getLittlePhaseType()) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Returns the last row whose start time is strictly below progress, stopping at the first
     * start time that is not. With starts 0, 30 and 90 and progress 45, rows 0 and 1 pass and 90
     * stops the loop, giving 1. Progress 30 stops at row 1 and gives 0. An empty list also gives
     * 0.
     */
    private int updateSelectedPosition(int progress) {
        int result = 0;
        for (int i = 0;i < phaseStartTimeList.size();i++) {
            if (progress <= phaseStartTimeList.get(i)) {
                break;
            }
            result = i;
        }
        return result;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tvAiResult.setText(phaseTitleList.get(position));
            // The selected row uses the pomegranate color and every other row uses white.
            itemViewHolder.tvAiResult.setTextColor(selectedPosition == position ?
                    mContext.getResources().getColor(R.color.color_pomegranate) : mContext.getResources().getColor(com.galravo.ai.R.color.white));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_videoplay_navigation, parent, false);
        return new ItemViewHolder(view);
    }

    /**
     * Both the old and the new row are refreshed so the old one loses its highlight; nothing is
     * redrawn when the row stays the same.
     */
    public void update(int newProgress) {
        int oldPosition = selectedPosition;
        selectedPosition = updateSelectedPosition(newProgress);
        if (oldPosition != selectedPosition) {
            notifyItemChanged(oldPosition);
            notifyItemChanged(selectedPosition);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder{

        private TextView tvAiResult;

        public ItemViewHolder(View itemView) {
            super(itemView);
            initView();
            initListener(itemView);
        }

        private void initListener(View view) {
            // The row view itself is disabled, so taps are handled only on the text view.
            view.setEnabled(false);
            tvAiResult.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    if (mItemOperationListener != null) {
                        int pos = getBindingAdapterPosition();
                        // getBindingAdapterPosition can return RecyclerView.NO_POSITION (-1) while
                        // a row is being rebound or removed, so positions outside the list are
                        // ignored.
                        if (pos >= 0 && pos < phaseStartTimeList.size()) {
                            mItemOperationListener.onClick(phaseStartTimeList.get(pos));
                        }
                    }
                }
            });
        }

        private void initView() {
            tvAiResult = itemView.findViewById(R.id.tv_aiResult);
        }

    }

    @Override
    public int getItemCount() {
        return phaseTitleList.size();
    }

    /**
     * 点击事件
     */
    public void setItemOperationListener(ItemOperationListener listener) {
        this.mItemOperationListener = listener;
    }


    @FunctionalInterface
    public interface ItemOperationListener {
        void onClick(int progress);
    }

}
