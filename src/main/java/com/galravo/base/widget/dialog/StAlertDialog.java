/*
 * Single-button notice dialog. The base constructor inflates st_dialog_alert, initView caches its
 * title, content and button views, and each setter returns this so calls can be chained before
 * show.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.CommonApplication;
import com.galravo.sample.common.R;

/**
 * 只带一个按钮的基本提示框
 */
public class StAlertDialog extends NorvaRenDialog {

    private TextView tvTitle;
    private TextView tvContent;
    private TextView btnConfirm;

    public StAlertDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    /**
     * This is called from the NorvaRenDialog constructor before this class's field initializers run.
     * Adding an initializer such as "= null" to these fields would wipe the views found here.
     */
    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnConfirm = (TextView) findViewById(R.id.btn_confirm);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_alert;
    }


    public StAlertDialog setTitle(String title) {
        // A null or empty title falls back to the R.string.tip text.
        tvTitle.setText(TextUtils.isEmpty(title) ? getContext().getString(R.string.tip) : title);
        return this;
    }


    public StAlertDialog setContent(CharSequence text) {
        // Empty text is ignored, so whatever the layout or an earlier call set stays visible.
        if (!TextUtils.isEmpty(text)) {
            tvContent.setText(text);
        }
        return this;
    }

    public StAlertDialog setConfirmButtonText(CharSequence text) {
        btnConfirm.setText(TextUtils.isEmpty(text) ? getContext().getString(R.string.confirm) : text);
        return this;
    }

    public StAlertDialog setConfirmButtonTextColor() {
        return setConfirmButtonTextColor(0);
    }

    /**
     * 0 means no resource, and the button then takes the application's main color. Any other value
     * is read as a color resource id.
     */
    public StAlertDialog setConfirmButtonTextColor(int colorRes) {
        if (colorRes != 0) {
            btnConfirm.setTextColor(getContext().getResources().getColor(colorRes));
        } else {
            btnConfirm.setTextColor(CommonApplication.getInstance().getMainColor());
        }
        return this;
    }
    public StAlertDialog setConfirmListener(View.OnClickListener listener) {
        // A null listener leaves any existing click listener in place rather than clearing it.
        if (listener != null) {
            btnConfirm.setOnClickListener(listener);
        }
        return this;
    }

}
