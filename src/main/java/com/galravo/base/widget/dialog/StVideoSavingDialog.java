/*
 * Saving-in-progress dialog that inflates st_dialog_video_saving through the base class and
 * exposes one setter for its message text.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.widget.TextView;

import com.galravo.sample.common.R;

/**
 * 视频保存中提示框
 */
public class StVideoSavingDialog extends NorvaRenDialog {

    private TextView tvContent;

    public StVideoSavingDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_video_saving;
    }

    @Override
    public void initView() {
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    public StVideoSavingDialog setTvContent(String content) {
        // Unlike the other dialogs' setters, the text is set exactly as given, with no empty check
        // or fallback.
        tvContent.setText(content);
        return this;
    }
}
