/*
 * A form row built as a FrameLayout around an inflated layout_common_component, holding an icon,
 * text field, arrow, password eye, verification-code text and divider. Callers construct it with a
 * FormListVo and a height, call render to set the hint and icon, then enable features through the
 * setters: digits, max length, password, click-only field and SMS button. render and
 * setEditTextLength dereference renderVo, which only the three-argument constructor sets. The show
 * flag carries password visibility from one eye click to the next.
 */
package com.galravo.module_login.widget;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_login.listener.OnComponentClickListener;

public class CommonComponent extends FrameLayout {
    private Context mContext;
    private FormListVo renderVo;
    private ImageView componentImageView;
    private ImageView componentArrow;
    private ImageView ivCheckPassword;
    private TextView tvVerificationCode;
    private EditText etComponent;
    private View componentLine;

    /**
     * Starts as WRAP_CONTENT for the XML constructors; the three-argument constructor assigns it
     * before calling initView, its only reader.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    /**
     * false means the next eye click reveals the text; it flips after each click.
     */
    private boolean show = false;

    /**
     * Returns the TextView so the caller can keep configuring it after setting visibility.
     */
    public TextView setVerifacationCodeVisible(int visible) {
        tvVerificationCode.setVisibility(visible);
        return tvVerificationCode;
    }

    /**
     * Turns the field into a tap target: with focus and cursor off it takes no typing, and each
     * tap calls componentClick on the given listener, which must be non-null.
     */
    public void setEditTextClickable(OnComponentClickListener onComponentClickListener) {
        etComponent.setCursorVisible(false);
        etComponent.setFocusable(false);
        etComponent.setFocusableInTouchMode(false);
        etComponent.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                onComponentClickListener.componentClick();
            }
        });
    }

    public CommonComponent(@NonNull Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CommonComponent(@NonNull Context context, FormListVo renderVo, int height) {
        super(context);
        this.mContext = context;
        this.renderVo = renderVo;
        this.componentHeight = height;
        initView();
    }

    public CommonComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public CommonComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    public CommonComponent(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutParams frameparams = new LayoutParams(LayoutParams.MATCH_PARENT, componentHeight);

        // Inflated with no parent, so the layout's root params are dropped and frameparams, passed
        // to addView, decides the size.
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_common_component,null);
        componentImageView = inflate.findViewById(R.id.componentImageView);
        componentArrow = inflate.findViewById(R.id.componentArrow);
        ivCheckPassword = inflate.findViewById(R.id.ivCheckPassword);
        tvVerificationCode = inflate.findViewById(R.id.tvVerificationCode);
        etComponent = inflate.findViewById(R.id.etComponent);
        componentLine = inflate.findViewById(R.id.componentLine);
        addView(inflate,frameparams);
    }

    public EditText getEtComponent() {
        return etComponent;
    }

    public FormListVo getRenderVo() {
        return renderVo;
    }

    public void render(boolean isInputText) {
        String leftImgSrc = renderVo.getUrl();
        String placeholder = renderVo.getPlaceholder();
        if (TextUtils.isEmpty(placeholder)) {
            // With no configured placeholder, text inputs get the hint "请输入" and selections get
            // "请选择".
            placeholder = isInputText ? "请输入" : "请选择";
        }
        etComponent.setHint(placeholder);
        // The icon loads only when renderVo has a URL, keyed by renderVo.getKey(); otherwise the
        // layout's icon stays.
        if (!TextUtils.isEmpty(leftImgSrc)) {
            ConfigDataHelper.getInstance().loadBitmap(renderVo.getKey(),leftImgSrc, componentImageView, false,false);
        }
    }

    /**
     * 设置键盘按键
     *
     * @param strDigits
     */
    public void setEditTextDigits(String strDigits) {
        // Null or empty leaves the current key listener; otherwise only characters in strDigits
        // can be typed, so "0123456789" allows digits only.
        if(!TextUtils.isEmpty(strDigits)){
            DigitsKeyListener keyListener = DigitsKeyListener.getInstance(strDigits);
            etComponent.setKeyListener(keyListener);
        }
    }

    public void setEditTextLength() {
        int length = renderVo.getLength();
        // Zero or negative adds no limit; a positive value replaces every existing filter with one
        // cap, so 11 keeps at most 11 characters.
        if (length > 0) {
            InputFilter[] filters = {new InputFilter.LengthFilter(length)};
            etComponent.setFilters(filters);
        }
    }

    public void setInputTypePassword() {
        etComponent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public String getValue() {
        // Trimmed, so "  ab " reads as "ab"; returns an empty string when the layout had no
        // etComponent.
        return etComponent == null ? "" : etComponent.getText().toString().trim();
    }

    public void setValue(String value) {
        etComponent.setText(value);
    }

    public void setOnSmsCodeClick(OnComponentClickListener onComponentClickListener) {
        tvVerificationCode.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                onComponentClickListener.smsCodeClick();
            }
        });
    }

    public void setBtnSmsCodeClickable(boolean flag){
        tvVerificationCode.setEnabled(flag);
    }

    public void setComponentLineVisible(int visible) {
        componentLine.setVisibility(visible);
    }

    public void setComponentArrowVisible(int visible) {
        componentArrow.setVisibility(visible);
    }

    public void setOnPasswrodClick(){
        ivCheckPassword.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Chooses the icon and transformation from show before flipping it. From false, a
                // click shows the open eye and plain text and sets show to true; the next click
                // restores the closed eye and masking.
                ivCheckPassword.setImageResource(show ? R.drawable.ic_close_eye : R.drawable.ic_open_eye);
                //更改密码显示状态
                etComponent.setTransformationMethod(show ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
                // Moves the cursor to the end of the trimmed text after the transformation swap.
                etComponent.setSelection(etComponent.getText().toString().trim().length());
                show = !show;
            }
        });
    }

    public void refreshCheckPasswordVisible(String urls) {
        // Only the emptiness of urls is checked: null or empty hides the eye with GONE, and
        // anything else shows it.
        ivCheckPassword.setVisibility(TextUtils.isEmpty(urls)?GONE:VISIBLE);
    }
}
