/*
 * Dialog that lists video uploads through UploadVideoListAdapter and can show a bottom button that
 * launches another installed app by a fixed package name. initView binds the views and sets up
 * that button; setUploadInfo then builds the adapter from the caller's map, and updateUploadInfo
 * forwards single-bean updates to it, so it needs setUploadInfo to have run first. Item taps reach
 * a listener held in a field, so setItemClickListener may be called before or after setUploadInfo.
 */
package com.galravo.module_list.module_orderShow.upload.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.StToastUtil;
import com.galravo.base.widget.dialog.NorvaRenDialog;
import com.galravo.insurance.widget.CustomText;
import com.galravo.module_list.module_orderShow.upload.adapter.UploadVideoListAdapter;
import com.galravo.module_list.module_orderShow.upload.entity.VideoUploadInformationBean;

import java.util.Map;

/**
 * 视频上传弹窗
 */
public class VideoUploadDialog extends NorvaRenDialog {
    private RecyclerView mRecyclerView;
    private ImageView ivCancel;
    private CustomText tvBackToApp;
    /**
     * Read by both initView and uploadFinish to decide whether the launch button is wired and
     * shown.
     */
    private final boolean isBottomButtonNeedShow;
    private final Context mContext;
    private UploadVideoListAdapter uploadVideoListAdapter;
    private UploadVideoListAdapter.ItemOperationListener itemOperationListener;

    public VideoUploadDialog(Context mContext, boolean isBottomButtonNeedShow) {
        super(mContext, R.style.StDialogStyle);
        this.mContext = mContext;
        this.isBottomButtonNeedShow = isBottomButtonNeedShow;
    }

    @Override
    public void initView() {
        mRecyclerView = findViewById(com.galravo.app.R.id.recyclerView);
        ivCancel = findViewById(com.galravo.app.R.id.iv_cancel);
        tvBackToApp = findViewById(com.galravo.app.R.id.tvBackToApp);
        if (isBottomButtonNeedShow) {
            tvBackToApp.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    // getLaunchIntentForPackage returns null when the package is not installed;
                    // the NullPointerException from setFlags is caught here, as is any failure of
                    // startActivity, and a short toast is shown instead.
                    try {
                        String packageName = "com.avivacofco.jyb";
                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                        // NEW_TASK with CLEAR_TASK starts the target in a fresh task, clearing any
                        // existing task of that app.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        StToastUtil.showShort(mContext, "启动失败，未找到指定页面");
                    }
                }
            });
            tvBackToApp.setVisibility(View.VISIBLE);
            tvBackToApp.setEnabled(true);
        } else {
            // GONE removes the button from the layout, and disabling it as well blocks clicks.
            tvBackToApp.setVisibility(View.GONE);
            tvBackToApp.setEnabled(false);
        }


    }

    /**
     * Needs mRecyclerView from initView. Each call builds a new adapter over the given map,
     * replacing any previous one.
     */
    public VideoUploadDialog setUploadInfo(Map<Long, VideoUploadInformationBean> videoUploadInformationBeanMap) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        uploadVideoListAdapter = new UploadVideoListAdapter(mContext, videoUploadInformationBeanMap);
        // The lambda reads itemOperationListener at tap time, not when the adapter is created, so
        // a later setItemClickListener still takes effect.
        uploadVideoListAdapter.setItemOperationListener(statusBean -> {
            if (null != itemOperationListener) {
                itemOperationListener.onUploadClick(statusBean);
            }
        });
        mRecyclerView.setAdapter(uploadVideoListAdapter);
        return this;
    }

    /**
     * Applies the same button setup as initView again, replacing the click listener with an
     * identical one.
     */
    public void uploadFinish() {
        if (isBottomButtonNeedShow) {
            tvBackToApp.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View view) {
                    try {
                        String packageName = "com.avivacofco.jyb";
                        Intent intent = mContext.getPackageManager().getLaunchIntentForPackage(packageName);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        StToastUtil.showShort(mContext, "启动失败，未找到指定页面");
                    }
                }
            });
            tvBackToApp.setVisibility(View.VISIBLE);
            tvBackToApp.setEnabled(true);
        } else {
            tvBackToApp.setVisibility(View.GONE);
            tvBackToApp.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.st_dialog_batch_order_upload;
    }


    /**
     * A null listener is ignored and keeps any earlier one; ivCancel must already be bound by
     * initView.
     */
    public VideoUploadDialog setCancelUploadListener(View.OnClickListener cancelClickListener) {
        if (null != cancelClickListener) {
            ivCancel.setOnClickListener(cancelClickListener);
        }
        return this;
    }

    public VideoUploadDialog setItemClickListener(UploadVideoListAdapter.ItemOperationListener itemClickListener) {
        if (null != itemClickListener) {
            this.itemOperationListener = itemClickListener;
        }
        return this;
    }

    /**
     * Throws if setUploadInfo has not been called yet, because the adapter field is still null.
     */
    public VideoUploadDialog updateUploadInfo(VideoUploadInformationBean bean) {
        uploadVideoListAdapter.updateUploadInfo(bean);
        return this;
    }
}
