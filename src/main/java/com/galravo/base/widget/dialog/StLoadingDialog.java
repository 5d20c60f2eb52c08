/*
 * Loading dialog built on NorvaRenDialog. It supplies the layout, finds the message TextView in
 * initView, and shrinks the window to wrap its content, centered on screen.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galravo.sample.common.R;

/**
 * 加载中提示框：转圈加上一行提示文字
 */
public class StLoadingDialog extends NorvaRenDialog {

    private TextView tvLoadingContent;

    public StLoadingDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_loading;
    }

    @Override
    protected void initView() {
        // This is the only place tvLoadingContent is set, so setLoadingContent must be called only
        // after initView has run.
        tvLoadingContent = (TextView) findViewById(R.id.tvLoadingContent);
    }

    /**
     * 加载框只占内容大小，居中显示
     */
    @Override
    protected void configureWindow() {
        Window window = getWindow();
        if (window != null) {
            // Both window dimensions are set to wrap content, and the changed attributes are
            // applied with setAttributes.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(lp);
        }
    }

    /**
     * 空文字时显示默认的“加载中...”
     */
    public StLoadingDialog setLoadingContent(String content) {
        // Both null and "" fall back to the st_loading string. Returns this so calls can be
        // chained.
        tvLoadingContent.setText(TextUtils.isEmpty(content) ? getContext().getString(R.string.st_loading) : content);
        return this;
    }
}
