/*
 * Builds one form row from an inflated layout with a subtitle, an AmountEditText input, an arrow
 * and a divider line, sized to a height the caller gives. A FormListVo passed to the five-argument
 * constructor supplies the placeholder text and the key, so render and getKey rely on that
 * constructor; the other constructors leave it unset. Callers first set up the input through the
 * setters (tap-to-pick mode, allowed characters, length filters, enabled state), then read and
 * write its trimmed text through getValue and setValue.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.db.entity.FormListVo;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.module_login.listener.OnComponentClickListener;

public class BqInsuredInfoLayout extends FrameLayout {

    private Context mContext;
    private FormListVo renderVo;
    /**
     * Defaults to wrap content; only the FormListVo constructor replaces it, before initView reads
     * it for the row height.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private TextView tvSubTitle;
    private AmountEditText etComponent;
    private ImageView componentArrow;
    private View componentLine;

    public BqInsuredInfoLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BqInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public BqInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public BqInsuredInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    public BqInsuredInfoLayout(@NonNull Context context, FormListVo formListVo, int componentHeight) {
        super(context);
        mContext = context;
        renderVo = formListVo;
        // Both fields are assigned before initView runs, because initView reads componentHeight
        // when it builds the layout params.
        this.componentHeight = componentHeight;
        initView();
    }

    private void initView() {
        LayoutParams flp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, componentHeight);
        // With a null root the inflated layout's own root size is ignored, so the params built
        // above decide the row's width and height when it is added.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_insured_child_info, null);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        etComponent = view.findViewById(R.id.etComponent);
        componentArrow = view.findViewById(R.id.componentArrow);
        componentLine = view.findViewById(R.id.componentLine);
        addView(view, flp);
    }

    /**
     * 渲染数据
     */
    public void render(String subTitle, boolean hasScan) {
        // A null or empty subtitle shows as empty text.
        String firstStr = "";
        if (!TextUtils.isEmpty(subTitle)) {
            firstStr = subTitle;
        }
        tvSubTitle.setText(firstStr);

        // Reads renderVo, so this needs the FormListVo constructor. When the form gives no
        // placeholder, the hint falls back to "请输入" (please enter) if hasScan is true, and to
        // "请选择" (please select) otherwise.
        String tips = renderVo.getPlaceholder();
        if (TextUtils.isEmpty(tips)) {
            tips = hasScan ? "请输入" : "请选择";
        }
        etComponent.setHint(tips);
    }

    public void setComponentArrowVisible(int visible) {
        if (componentArrow != null) {
            componentArrow.setVisibility(visible);
        }
    }

    public void setComponentLineVisible(int visible) {
        if (componentLine != null) {
            componentLine.setVisibility(visible);
        }
    }

    /**
     * Turns the input into a tap target. With no cursor and no focus the keyboard does not open,
     * and each tap reaches the listener's componentClick through OnNonDoubleClickListener.
     */
    public void setEditTextClickable(OnComponentClickListener listener) {
        if (etComponent != null) {
            etComponent.setCursorVisible(false);
            etComponent.setFocusable(false);
            etComponent.setFocusableInTouchMode(false);
            etComponent.setOnClickListener(new OnNonDoubleClickListener() {
                @Override
                public void onNonDoubleClick(View v) {
                    listener.componentClick();
                }
            });
        }
    }

    /**
     * Limits typed characters to those in digits, for example "0123456789X". A null or empty
     * string leaves the current key listener in place.
     */
    public void setEditTextDigits(String digits) {
        if (etComponent != null && !TextUtils.isEmpty(digits)) {
            etComponent.setKeyListener(DigitsKeyListener.getInstance(digits));
        }
    }

    public void setEditTextEnable(boolean enable) {
        if (etComponent != null) {
            etComponent.setEnabled(enable);
        }
    }

    /**
     * Passes both values on to AmountEditText.addFilters, which decides how input length is
     * restricted.
     */
    public void setEditTextLength(boolean isDecimal, int length) {
        if (etComponent != null) {
            etComponent.addFilters(isDecimal, length);
        }
    }

    /**
     * Returns an empty string instead of a key when no FormListVo was given.
     */
    public String getKey() {
        if (renderVo == null) {
            return "";
        }
        return renderVo.getKey();
    }

    public FormListVo getRenderVo() {
        return renderVo;
    }

    public String getValue() {
        if (etComponent == null) {
            return "";
        }
        // Whitespace is trimmed, so an input of "  12 " is returned as "12".
        return etComponent.getText().toString().trim();
    }

    public void setValue(String value) {
        // A null or empty value clears the input.
        etComponent.setText(TextUtils.isEmpty(value) ? "" : value);
    }
}
