/*
 * Binds each BigPhase to a row whose checkbox writes isAdditionalRecord back into the model and
 * whose nested list shows its little phases through LittlePhaseResultAdapter. After every checkbox
 * change, and once when the listener is registered, notifyAdditionalRecordingState rescans the
 * whole list. It then reports VISIBLE or GONE for the supplementary-recording button. The model
 * list is kept by reference, so the flags set here are what the caller reads later.
 */
package com.galravo.module_recording.module_remote.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.app.databinding.ItemRecordQualityRestResultRootBinding;
import com.galravo.app.databinding.ItemRecordQualityTestLittlePhaseResultRootBinding;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;

import java.util.ArrayList;
import java.util.List;

/**
 * 质检结果列表：每个大环节一行（勾选框 + 名称），其下列出各小环节的质检结果。
 * 勾选即标记该大环节需要补录，勾选变化时把补录按钮的可见性回调出去。
 */
public class RecordQualityTestResultAdapter extends RecyclerView.Adapter<RecordQualityTestResultAdapter.BigPhaseViewHolder> {

    private final Context mContext;
    private final List<BigPhase> mBigPhaseList;
    private ItemOperationListener mItemOperationListener;

    public RecordQualityTestResultAdapter(Context context, List<BigPhase> bigPhaseList) {
        this.mContext = context;
        // The given list is kept, not copied; a null list becomes an empty one, so getItemCount
        // and the scan never see null.
        this.mBigPhaseList = bigPhaseList == null ? new ArrayList<>() : bigPhaseList;
    }

    /**
     * 设置后立即回调一次当前的补录按钮可见性
     */
    public void setItemOperationListener(ItemOperationListener listener) {
        this.mItemOperationListener = listener;
        // Firing right away lets the caller show the button when phases are already flagged before
        // any checkbox is touched.
        notifyAdditionalRecordingState();
    }

    /**
     * 有任一大环节被标记补录时，补录按钮可见
     */
    private void notifyAdditionalRecordingState() {
        if (mItemOperationListener == null) {
            return;
        }
        // One flagged phase is enough to show the button; null entries are skipped.
        boolean anySelected = false;
        for (BigPhase bigPhase : mBigPhaseList) {
            if (bigPhase != null && bigPhase.isAdditionalRecord()) {
                anySelected = true;
                break;
            }
        }
        mItemOperationListener.onClick(anySelected ? View.VISIBLE : View.GONE);
    }

    @NonNull
    @Override
    public BigPhaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BigPhaseViewHolder(ItemRecordQualityRestResultRootBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BigPhaseViewHolder holder, int position) {
        BigPhase bigPhase = mBigPhaseList.get(position);
        holder.binding.tvTitle.setText(bigPhase.getBigPhaseName());
        // 先去掉监听再设置勾选状态，避免复用时误改其它环节
        holder.binding.cbSelect.setOnCheckedChangeListener(null);
        holder.binding.cbSelect.setChecked(bigPhase.isAdditionalRecord());
        // The lambda captures the BigPhase of this bind, so when a recycled holder binds to
        // another position the listener is replaced and never writes to the old phase.
        holder.binding.cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            bigPhase.setAdditionalRecord(isChecked);
            notifyAdditionalRecordingState();
        });
        // A fresh little-phase adapter is created on every bind, so the nested list always shows
        // the little phases of the phase now bound.
        holder.binding.mlvRoot.setAdapter(new LittlePhaseResultAdapter(bigPhase.getLittlePhaseList()));
    }

    @Override
    public int getItemCount() {
        return mBigPhaseList.size();
    }

    static class BigPhaseViewHolder extends RecyclerView.ViewHolder {
        final ItemRecordQualityRestResultRootBinding binding;

        BigPhaseViewHolder(ItemRecordQualityRestResultRootBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * 小环节质检结果：名称 + 结果图标（通过/不通过/转人工/未进行）
     */
    private class LittlePhaseResultAdapter extends BaseAdapter {
        private final List<LittlePhase> littlePhaseList;

        LittlePhaseResultAdapter(List<LittlePhase> littlePhaseList) {
            this.littlePhaseList = littlePhaseList == null ? new ArrayList<>() : littlePhaseList;
        }

        @Override
        public int getCount() {
            return littlePhaseList.size();
        }

        @Override
        public LittlePhase getItem(int position) {
            return littlePhaseList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemRecordQualityTestLittlePhaseResultRootBinding itemBinding;
            // The inflated binding is stored as the root view's tag so a recycled convertView can
            // get its child views back without inflating again.
            if (convertView == null) {
                itemBinding = ItemRecordQualityTestLittlePhaseResultRootBinding.inflate(LayoutInflater.from(mContext), parent, false);
                itemBinding.getRoot().setTag(itemBinding);
            } else {
                itemBinding = (ItemRecordQualityTestLittlePhaseResultRootBinding) convertView.getTag();
            }
            LittlePhase littlePhase = getItem(position);
            String title = littlePhase.getLittlePhaseTitle();
            if (TextUtils.isEmpty(title)) {
                // A little phase without a title gets a numbered default from its 1-based
                // position; the third row, for example, gets argument 3.
                title = mContext.getString(R.string.recfinish_little_phase_default_title, position + 1);
            }
            int resultCode = littlePhase.getLittlePhaseResultCode();
            // Only failed phases add the result message in full-width parentheses; passing and
            // pending phases show the bare title.
            if (resultCode == LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE && !TextUtils.isEmpty(littlePhase.getLittlePhaseResultMsg())) {
                title = title + "（" + littlePhase.getLittlePhaseResultMsg() + "）";
            }
            itemBinding.tvTitle.setText(title);
            int iconRes;
            int colorRes;
            // Four icon cases: pass, fail, artificial, and any other code shown as not done; only
            // a failure turns the text red.
            if (resultCode == LittlePhase.LITTLE_PHASE_RESULT_CODE_POSITIVE) {
                iconRes = R.drawable.ic_quality_result_pass;
                colorRes = R.color.ST_COLOR_BLACK_343434;
            } else if (resultCode == LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE) {
                iconRes = R.drawable.ic_quality_result_fail;
                colorRes = R.color.ST_COLOR_RED_FF555B;
            } else if (resultCode == LittlePhase.LITTLE_PHASE_RESULT_CODE_ARTIFICIAL) {
                iconRes = R.drawable.ic_quality_result_artificial;
                colorRes = R.color.ST_COLOR_BLACK_343434;
            } else {
                iconRes = R.drawable.ic_quality_result_undo;
                colorRes = R.color.ST_COLOR_BLACK_343434;
            }
            itemBinding.ivResult.setImageResource(iconRes);
            itemBinding.tvTitle.setTextColor(ContextCompat.getColor(mContext, colorRes));
            return itemBinding.getRoot();
        }
    }

    /**
     * It has a single method, so the caller can register it as a lambda.
     */
    @FunctionalInterface
    public interface ItemOperationListener {
        /**
         * @param state 补录按钮的可见性 View.VISIBLE / View.GONE
         */
        void onClick(int state);
    }
}
