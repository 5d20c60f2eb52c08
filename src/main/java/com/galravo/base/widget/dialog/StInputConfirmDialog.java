/*
 * Two-button dialog with a text field. The base constructor inflates st_dialog_input_confirm,
 * initView caches the title, input and button views, and the setters chain by returning this.
 * getInput reads the trimmed text when the caller needs it. Throughout, left means the cancel
 * button and right means the confirm button.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galravo.base.CommonApplication;
import com.galravo.sample.common.R;

/**
 * 带输入框和两个按钮的提示框
 */
public class StInputConfirmDialog extends NorvaRenDialog {

    private TextView tvTitle;
    private EditText etInput;
    private TextView btnCancel;
    private TextView btnConfirm;

    public StInputConfirmDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        etInput = (EditText) findViewById(R.id.et_input);
        btnCancel = (TextView) findViewById(R.id.btn_cancel);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_input_confirm;
    }

    public StInputConfirmDialog setTitle(String title) {
        // A null or empty title falls back to R.string.tip.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.tip) : title);
        return this;
    }

    public StInputConfirmDialog setInputHint(String hint) {
        // The fallback hint is a fixed literal rather than a string resource.
        etInput.setHint(TextUtils.isEmpty(hint) ? "请输入" : hint);
        return this;
    }

    public StInputConfirmDialog setInputContent(String content) {
        // null is mapped to "", so either null or empty clears the field.
        etInput.setText(TextUtils.isEmpty(content) ? "" : content);
        return this;
    }

    public StInputConfirmDialog setLeftButtonText(CharSequence text) {
        // Empty text restores R.string.cancel.
        btnCancel.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.cancel) : text);
        return this;
    }

    public StInputConfirmDialog clearInput() {
        // Does nothing if the layout had no et_input view.
        if (etInput != null) {
            etInput.setText("");
        }
        return this;
    }

    public String getInput() {
        // Returns null only when the input view is missing. Otherwise it returns the trimmed text,
        // which is "" for blank input.
        if (etInput != null) {
            return etInput.getText().toString().trim();
        }
        return null;
    }

    public StInputConfirmDialog setRightButtonText(CharSequence text) {
        // Empty text restores R.string.confirm.
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    public StInputConfirmDialog setLeftButtonTextColor() {
        return setLeftButtonTextColor(0);
    }

    public StInputConfirmDialog setRightButtonTextColor() {
        return setRightButtonTextColor(0);
    }

    public StInputConfirmDialog setLeftButtonTextColor(int colorRes) {
        // A nonzero value is a color resource id. 0, which is also what the no-argument forms
        // pass, selects the application's main color.
        if (colorRes != 0) {
            btnCancel.setTextColor(getContext().getResources().getColor(colorRes));
        } else {
            btnCancel.setTextColor(CommonApplication.getInstance().getMainColor());
        }
        return this;
    }

    public StInputConfirmDialog setRightButtonTextColor(int colorRes) {
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        } else {
            btnConfirm.setTextColor(CommonApplication.getInstance().getMainColor());
        }
        return this;
    }

    public StInputConfirmDialog setCancelListener(View.OnClickListener listener) {
        // A null listener leaves the current listener in place.
        if (listener != null) {
            btnCancel.setOnClickListener(listener);
        }
        return this;
    }

    public StInputConfirmDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

}
