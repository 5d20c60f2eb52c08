/*
 * A progress dialog with a title, a horizontal bar and a percentage label. setProgress keeps the
 * bar and the label in step, and both setters return the dialog so calls can be chained.
 */
package com.galravo.module_dialog;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.galravo.app.R;
import com.galravo.base.widget.HorizontalProgressBar;
import com.galravo.base.widget.dialog.NorvaRenDialog;

import java.util.Locale;

/**
 * 上传/下载进度弹窗
 */
public class StUploadOrDownloadDialog extends NorvaRenDialog {

    private HorizontalProgressBar pbProgress;
    private TextView tvProgress;
    private TextView tvTitle;

    public StUploadOrDownloadDialog(Context context) {
        super(context, com.galravo.ai.R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_upload_or_download;
    }

    @Override
    public void initView() {
        pbProgress = findViewById(R.id.pb_progress);
        tvProgress = findViewById(R.id.tv_progress);
        tvTitle = findViewById(R.id.tv_title);
        // Starts at 0, so the label reads "0%" before any update arrives.
        setProgress(0);
    }

    public StUploadOrDownloadDialog setLoadingMsg(String msg) {
        // A null or empty message falls back to the default loading string.
        tvTitle.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.st_upload_or_download_loading) : msg);
        return this;
    }

    public StUploadOrDownloadDialog setProgress(int progress) {
        pbProgress.setProgress(progress);
        // %% prints a literal percent sign, so 42 becomes "42%".
        tvProgress.setText(String.format(Locale.getDefault(), "%d%%", progress));
        return this;
    }
}
