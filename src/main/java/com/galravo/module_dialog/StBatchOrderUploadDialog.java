/*
 * A dialog that lists upload entries vertically through StBatchOrderUploadListAdapter, starting
 * from an empty SparseArray. Callers supply new entry states, the cancel-icon listener and
 * per-item actions through chained setters. Each setter uses views or the adapter created in
 * initView, so it must be called after initView has run.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.base.widget.dialog.NorvaRenDialog;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_base.entity.UploadInfo;
import com.galravo.module_list.module_orderShow.adapter.StBatchOrderUploadListAdapter;

/**
 * 批量订单上传弹窗
 */
public class StBatchOrderUploadDialog extends NorvaRenDialog {

    private RecyclerView mRecyclerView;
    private ImageView ivCancel;
    private CustomText tvBackToApp;
    private StBatchOrderUploadListAdapter mAdapter;

    public StBatchOrderUploadDialog(Context context) {
        super(context, com.galravo.ai.R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_batch_order_upload;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        ivCancel = findViewById(R.id.iv_cancel);
        tvBackToApp = findViewById(R.id.tvBackToApp);
        // The back-to-app button from the shared layout is hidden here, and nothing in this class
        // shows it again.
        tvBackToApp.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The adapter starts empty; updateUploadInfo later supplies the entries, keyed by int.
        mAdapter = new StBatchOrderUploadListAdapter(getContext(), new SparseArray<>());
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Hands the entries to the adapter and returns this so calls can be chained.
     */
    public StBatchOrderUploadDialog updateUploadInfo(SparseArray<UploadInfo> infos) {
        mAdapter.updateUploadInfo(infos);
        return this;
    }

    /**
     * The listener is attached to the close icon only; the list's own actions go through
     * setItemOperationListener.
     */
    public StBatchOrderUploadDialog setCancelUploadListener(View.OnClickListener listener) {
        ivCancel.setOnClickListener(listener);
        return this;
    }

    public StBatchOrderUploadDialog setItemOperationListener(StBatchOrderUploadListAdapter.ItemOperationListener listener) {
        mAdapter.setItemOperationListener(listener);
        return this;
    }
}
