/*
 * Shows one read-only line of an insurance preview, either as a title line or as a subtitle
 * followed by its value. It inflates layout_insurance_preview_child at full width and at the
 * height given to the two-argument constructor. The parent preview card creates one row per map
 * entry and calls one of the two render overloads on it.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;

public class InsuredPreviewChildLayout extends FrameLayout {

    private Context mContext;
    /**
     * Wrap content unless the height constructor sets it before initView uses it for the row's
     * layout params.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvComponent;

    public InsuredPreviewChildLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InsuredPreviewChildLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public InsuredPreviewChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public InsuredPreviewChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    public InsuredPreviewChildLayout(@NonNull Context context, int componentHeight) {
        super(context);
        mContext = context;
        this.componentHeight = componentHeight;
        initView();
    }

    private void initView() {
        LayoutParams flp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, componentHeight);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_insurance_preview_child, null);
        tvTitle = view.findViewById(com.galravo.ai.R.id.tvTitle);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        tvComponent = view.findViewById(R.id.tvComponent);
        addView(view, flp);
    }

    /**
     * Title form: the value becomes the title and the value text is cleared, so a reused row shows
     * no old value. A null or empty value shows as empty text.
     */
    public void render(String value) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(value) ? "" : value);
        tvComponent.setText("");
    }

    /**
     * Entry form: the subtitle names the field and tvComponent shows its value. This overload does
     * not touch tvTitle's visibility.
     */
    public void render(String subTitle, String value) {
        tvSubTitle.setVisibility(VISIBLE);
        tvSubTitle.setText(TextUtils.isEmpty(subTitle) ? "" : subTitle);
        tvComponent.setText(TextUtils.isEmpty(value) ? "" : value);
    }
}
