/*
 * Two-button confirmation dialog. The base constructor inflates st_dialog_confirm and initView
 * caches the title, content, cancel and confirm views, and each setter returns this for chaining.
 * For text, color and listener alike, the left button is the cancel view and the right button is
 * the confirm view.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.CommonApplication;
import com.galravo.sample.common.R;

/**
 * 带两个按钮的提示框
 */
public class StConfirmDialog extends NorvaRenDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnCancel;
    private TextView btnConfirm;

    public StConfirmDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnCancel = (TextView) findViewById(R.id.tvCancel);
        btnConfirm = (TextView) findViewById(R.id.tvConfirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_confirm;
    }

    public StConfirmDialog setTitle(String title) {
        // A null or empty title falls back to R.string.tip.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.tip) : title);
        return this;
    }

    public StConfirmDialog setContent(CharSequence text) {
        // Empty content is ignored, keeping the text already shown.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
        return this;
    }

    public StConfirmDialog setLeftButtonText(CharSequence text) {
        // Empty text restores the default R.string.cancel label, and the right button falls back
        // to R.string.confirm the same way.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    public StConfirmDialog setRightButtonText(CharSequence text) {
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }
    /**
     * The no-argument form passes 0, which selects the application's main color.
     */
    public StConfirmDialog setLeftButtonTextColor() {
        return setLeftButtonTextColor(0);
    }

    public StConfirmDialog setRightButtonTextColor() {
        return setRightButtonTextColor(0);
    }
    public StConfirmDialog setLeftButtonTextColor( int colorRes) {
        // A nonzero value is a color resource id resolved through the context's resources, while 0
        // picks CommonApplication's main color.
        if (colorRes != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor( colorRes));
        } else {
            btnCancel.setTextColor(CommonApplication.getInstance().getMainColor());
        }
        return this;
    }

    public StConfirmDialog setRightButtonTextColor( int colorRes) {
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        } else {
            btnConfirm.setTextColor(CommonApplication.getInstance().getMainColor());
        }
        return this;
    }

    public StConfirmDialog setCancelListener(View.OnClickListener listener) {
        // A null listener is ignored, so any existing listener is kept.
        if (listener != null) {
            btnCancel.setOnClickListener(listener);
        }
        return this;
    }

    public StConfirmDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

}
