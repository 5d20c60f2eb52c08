/*
 * Builds one row of the insured-person form. The same row can also act as a group header with a
 * delete button, or as a read-only line. It inflates layout_insured_child_info, finds the title,
 * delete, subtitle, input, scanner, arrow, divider and unit views, and sizes the row by the height
 * passed with a FormListVo. The FormListVo supplies the placeholder, key and type. moduleType,
 * moduleKey, pickerKey and delIndex are plain tags that callers set and read back, and moduleKey
 * with delIndex form the group key. Clicks on the input, delete text and scanner icon all go
 * through OnNonDoubleClickListener to a caller's componentClick.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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
import com.galravo.module_login.listener.OnComponentClickListener;

public class InsuredInfoChildLayout extends FrameLayout {

    private Context mContext;
    private FormListVo renderVo;
    /**
     * Wrap content unless the FormListVo constructor sets it before initView builds the row's
     * layout params.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private TextView tvTitle;
    private TextView tvDelete;
    private TextView tvSubTitle;
    private AmountEditText etComponent;
    private ImageView ivScaner;
    private ImageView componentArrow;
    private View componentLine;
    private TextView tvUnit;

    /**
     * Tags set by callers through the setters; none of them changes what the row shows. delIndex
     * is 0 until setDelIndex is called.
     */
    private String moduleType;
    private String moduleKey;
    private String pickerKey;
    private int delIndex;

    public InsuredInfoChildLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InsuredInfoChildLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public InsuredInfoChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public InsuredInfoChildLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    public InsuredInfoChildLayout(@NonNull Context context, FormListVo formListVo, int componentHeight) {
        super(context);
        mContext = context;
        renderVo = formListVo;
        this.componentHeight = componentHeight;
        initView();
    }

    private void initView() {
        LayoutParams flp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, componentHeight);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_insured_child_info, null);
        // The title id comes from com.galravo.ai.R, while the other ids come from
        // com.galravo.app.R.
        tvTitle = view.findViewById(com.galravo.ai.R.id.tvTitle);
        tvDelete = view.findViewById(R.id.tvDelete);
        tvSubTitle = view.findViewById(R.id.tvSubTitle);
        etComponent = view.findViewById(R.id.etComponent);
        ivScaner = view.findViewById(R.id.ivScaner);
        componentArrow = view.findViewById(R.id.componentArrow);
        componentLine = view.findViewById(R.id.componentLine);
        tvUnit = view.findViewById(R.id.tvUnit);
        addView(view, flp);
    }

    public int getDelIndex() {
        return delIndex;
    }

    /**
     * Hands out the input view itself, so callers can change it beyond what the setters here
     * offer.
     */
    public EditText getEtComponent() {
        return etComponent;
    }

    /**
     * Joins moduleKey and delIndex with an underscore. For example, moduleKey "insured" with
     * delIndex 2 gives "insured_2", and a null moduleKey gives "_2".
     */
    public String getGroupKey() {
        String key = TextUtils.isEmpty(moduleKey) ? "" : moduleKey;
        return String.format("%s_%d", key, delIndex);
    }

    public String getKey() {
        if (renderVo == null) {
            return "";
        }
        return renderVo.getKey();
    }

    public String getModuleKey() {
        return moduleKey;
    }

    public String getModuleType() {
        return moduleType;
    }

    /**
     * Built exactly like getGroupKey, so both return the same string for the same row.
     */
    public String getParentKey() {
        String key = TextUtils.isEmpty(moduleKey) ? "" : moduleKey;
        return String.format("%s_%d", key, delIndex);
    }

    public String getPickerKey() {
        return pickerKey;
    }

    public FormListVo getRenderVo() {
        return renderVo;
    }

    /**
     * Trimmed text of the subtitle, or an empty string when the layout has no such view.
     */
    public String getSubTitle() {
        if (tvSubTitle == null) {
            return "";
        }
        return tvSubTitle.getText().toString().trim();
    }

    public String getTitle() {
        if (tvTitle == null) {
            return "";
        }
        return tvTitle.getText().toString().trim();
    }

    /**
     * Field type from the FormListVo, or an empty string when none was given.
     */
    public String getType() {
        if (renderVo == null) {
            return "";
        }
        return renderVo.getType();
    }

    public String getValue() {
        if (etComponent == null) {
            return "";
        }
        return etComponent.getText().toString().trim();
    }

    /**
     * Empties the input but keeps its hint.
     */
    public void clearEditText() {
        if (etComponent != null) {
            etComponent.setText("");
        }
    }

    public void render(String subTitle, boolean hasScan) {
        String firstStr = "";
        if (!TextUtils.isEmpty(subTitle)) {
            firstStr = subTitle;
        }
        tvSubTitle.setText(firstStr);

        // Needs the FormListVo constructor, since it reads renderVo. Without a placeholder, the
        // hint falls back to "请输入" (please enter) when hasScan is true and to "请选择" (please
        // select) when it is false.
        String tips = renderVo.getPlaceholder();
        if (TextUtils.isEmpty(tips)) {
            tips = hasScan ? "请输入" : "请选择";
        }
        etComponent.setHint(tips);
    }

    /**
     * Read-only variant: the input is disabled and then filled, so the value shows but cannot be
     * edited.
     */
    public void renderText(String subTitle, String value) {
        String firstStr = "";
        if (!TextUtils.isEmpty(subTitle)) {
            firstStr = subTitle;
        }
        tvSubTitle.setText(firstStr);

        etComponent.setEnabled(false);
        etComponent.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    /**
     * Makes the row a header. The subtitle and input go GONE, so they take no space, and only the
     * title text shows.
     */
    public void renderTitle(String title) {
        tvSubTitle.setVisibility(GONE);
        etComponent.setVisibility(GONE);
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
    }

    /**
     * Only toggles the delete text and the arrow; GONE removes them from the layout instead of
     * leaving blank space.
     */
    public void renderTitle(boolean visible, boolean arrowVisible) {
        tvDelete.setVisibility(visible ? VISIBLE : GONE);
        componentArrow.setVisibility(arrowVisible ? VISIBLE : GONE);
    }

    /**
     * Like renderText, but it leaves the current subtitle as it is.
     */
    public void renderToday(String value) {
        etComponent.setEnabled(false);
        etComponent.setText(TextUtils.isEmpty(value) ? "" : value);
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
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE; it is skipped when the
     * layout has no unit view.
     */
    public void setComponentUnitVisible(int visible) {
        if (tvUnit != null) {
            tvUnit.setVisibility(visible);
        }
    }

    public void setDelIndex(int delIndex) {
        this.delIndex = delIndex;
    }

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
     * Restricts typed characters to those in digits, for example "0123456789X". A null or empty
     * string leaves the key listener unchanged.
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

    public void setEditTextLength(boolean isDecimal, int length) {
        if (etComponent != null) {
            etComponent.addFilters(isDecimal, length);
        }
    }

    public void setEditTextHint(String hint) {
        if (etComponent != null) {
            etComponent.setHint(hint);
        }
    }

    /**
     * Allows numbers with a decimal point. TextView.setInputType installs its own key listener, so
     * a later setEditTextDigits call is what narrows the allowed characters.
     */
    public void setInputTypeAmount() {
        if (etComponent != null) {
            etComponent.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
    }

    /**
     * Sends each tap on the delete text to the listener's componentClick; the row does not remove
     * itself.
     */
    public void setOnDelClick(OnComponentClickListener listener) {
        tvDelete.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                listener.componentClick();
            }
        });
    }

    /**
     * Sends each scanner tap to the listener. After setScanerEnable(false) the disabled icon no
     * longer fires its click listener.
     */
    public void setOnScanerClick(OnComponentClickListener listener) {
        ivScaner.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                listener.componentClick();
            }
        });
    }

    public void setModuleKey(String moduleKey) {
        this.moduleKey = moduleKey;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public void setPickerKey(String pickerKey) {
        this.pickerKey = pickerKey;
    }

    public void setScanerEnable(boolean enable) {
        if (ivScaner != null) {
            ivScaner.setEnabled(enable);
        }
    }

    /**
     * Returns the scanner view so callers can set it up further, or null when the layout has no
     * scanner view.
     */
    public ImageView setScanerVisible(int visibility) {
        if (ivScaner != null) {
            ivScaner.setVisibility(visibility);
            return ivScaner;
        }
        return null;
    }

    public void setValue(String value) {
        // A null or empty value clears the input.
        etComponent.setText(TextUtils.isEmpty(value) ? "" : value);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }
}
