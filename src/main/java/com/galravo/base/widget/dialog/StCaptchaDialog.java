/*
 * Captcha prompt with an image, an input field, an error line and two buttons. The base
 * constructor inflates st_dialog_captcha and initView caches the views. After that, chainable
 * setters fill the views and getContent reads what the user typed.
 */
package com.galravo.base.widget.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.sample.common.R;

/**
 * 验证码dialog
 */

public class StCaptchaDialog extends NorvaRenDialog {


    private TextView tvTitle;
    private ImageView ivGaptcha;
    private EditText etGaptcha;
    private TextView tvGaptchaError;
    private TextView tvCancel;
    private TextView tvConfirm;

    public StCaptchaDialog(Context context) {
        super(context, R.style.StDialogStyle);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        ivGaptcha = (ImageView) findViewById(R.id.ivGaptcha);
        etGaptcha = (EditText) findViewById(R.id.etGaptcha);
        tvGaptchaError = (TextView) findViewById(R.id.tvGaptchaError);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvConfirm = (TextView) findViewById(R.id.tvConfirm);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.st_dialog_captcha;
    }

    /**
     * Empties only the input field; the image and the error line are left as they are.
     */
    public StCaptchaDialog clearContent() {
        etGaptcha.setText("");
        return this;
    }

    public StCaptchaDialog setTextViewContent(String cancel, String confirm) {
        // Each label is replaced only when its argument is non-empty, so passing null for one
        // keeps that button's current text.
        if (!TextUtils.isEmpty(cancel)) {
            tvCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(confirm)) {
            tvConfirm.setText(confirm);
        }
        return this;
    }

    public String getContent() {
        // Surrounding whitespace is trimmed, so "  ab12 " returns "ab12", and blank input returns
        // "".
        return etGaptcha.getText().toString().trim();
    }

    public StCaptchaDialog refreshCaptchaError(boolean refresh) {
        // false uses GONE, so the hidden error line also gives up its layout space.
        tvGaptchaError.setVisibility(refresh ? View.VISIBLE : View.GONE);
        return this;
    }

    public StCaptchaDialog setBitmap(Bitmap bitmap) {
        // A null bitmap keeps the previous image.
        if (bitmap != null) {
            ivGaptcha.setImageBitmap(bitmap);
        }
        return this;
    }

    public StCaptchaDialog setCaptchaClickListener(OnNonDoubleClickListener listener) {
        // Unlike the button setters, this passes null through, which removes the image's click
        // listener.
        ivGaptcha.setOnClickListener(listener);
        return this;
    }

    public StCaptchaDialog setCancelListener(View.OnClickListener listener) {
        if (listener != null) {
            tvCancel.setOnClickListener(listener);
        }
        return this;
    }

    public StCaptchaDialog setConfirmListener(View.OnClickListener listener) {
        if (listener != null) {
            tvConfirm.setOnClickListener(listener);
        }
        return this;
    }

    public StCaptchaDialog setLeftTextColor(int color) {
        // Takes a color value, not a resource id. 0, which as an ARGB int is fully transparent
        // black, leaves the current color unchanged.
        if (color != 0) {
            tvCancel.setTextColor(color);
        }
        return this;
    }

    public StCaptchaDialog setRightTextColor(int color) {
        if (color != 0) {
            tvConfirm.setTextColor(color);
        }
        return this;
    }
}
