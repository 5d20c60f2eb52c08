/*
 * Builds a collapsible preview card with a header title, a close icon and a content column that
 * gets one InsuredPreviewChildLayout row per map entry. Each add method walks a LinkedHashMap in
 * insertion order. Some entries become the card title and the rest become key-and-value rows, each
 * row using the height given to the constructor. Rows are only ever appended, so calling the add
 * methods again stacks new rows under the earlier ones. Tapping the close icon shows or hides the
 * content and swaps the arrow image.
 */
package com.galravo.module_createorder.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galravo.app.R;
import com.galravo.base.listener.OnNonDoubleClickListener;

import java.util.LinkedHashMap;
import java.util.Map;

public class InsuredPreviewLayout extends LinearLayout {

    private Context mContext;
    /**
     * Height of each child row, not of the card itself, which is inflated at wrap content.
     */
    private int componentHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    private LinkedHashMap<String, String> data = new LinkedHashMap<>();
    private TextView tvTitle;
    private LinearLayout llContent;
    private ImageView ivClose;

    public InsuredPreviewLayout(@NonNull Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public InsuredPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public InsuredPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    public InsuredPreviewLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    public InsuredPreviewLayout(@NonNull Context context, int componentHeight, LinkedHashMap<String, String> dataList) {
        super(context);
        mContext = context;
        this.componentHeight = componentHeight;
        this.data = dataList;
        initView();
    }

    private void initView() {
        LayoutParams llp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_insurance_preview, null);
        tvTitle = view.findViewById(com.galravo.ai.R.id.tvTitle);
        llContent = view.findViewById(R.id.llContent);
        ivClose = view.findViewById(R.id.ivClose);
        // Only attaches the close-icon handler; the content's starting visibility comes from the
        // layout.
        refreshVisible();
        addView(view, llp);
    }

    /**
     * Every entry becomes a row. An entry with an empty value becomes a title row reading "附加险"
     * (additional insurance) plus count. For count 2, the entries {"plan": "", "amount": "1000"}
     * give a title row "附加险2" and a row showing "amount" with "1000". Every empty entry in one
     * call uses the same count.
     */
    public void addAddtionalInsurance(LinkedHashMap<String, String> dataList, int count) {
        for (Map.Entry<String, String> entry : dataList.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            InsuredPreviewChildLayout childLayout = new InsuredPreviewChildLayout(mContext, componentHeight);
            llContent.addView(childLayout);
            if (TextUtils.isEmpty(value)) {
                childLayout.render(String.format("附加险%d", count));
            } else {
                childLayout.render(key, value);
            }
        }
    }

    /**
     * Entries with an empty value add no row and set the card title to "新增附加险" (new additional
     * insurance) plus count, for example "新增附加险3" for count 3. Each later empty entry overwrites
     * that title.
     */
    public void addAddtionalInsuranceInfo(LinkedHashMap<String, String> dataList, int count) {
        for (Map.Entry<String, String> entry : dataList.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(value)) {
                tvTitle.setText(String.format("新增附加险%d", count));
                continue;
            }
            InsuredPreviewChildLayout childLayout = new InsuredPreviewChildLayout(mContext, componentHeight);
            llContent.addView(childLayout);
            childLayout.render(key, value);
        }
    }

    /**
     * This is a substring test, so keys such as "orderTitle" or "insuranceName" also match. A
     * matching entry's value becomes the card title and the entry gets no row. When several keys
     * match, the last one in map order sets the title.
     */
    public void addComponent(LinkedHashMap<String, String> dataList) {
        for (Map.Entry<String, String> entry : dataList.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.contains("order") || key.contains("agent") || key.contains("applicant")
                    || key.contains("insureds") || key.contains("insurance")) {
                tvTitle.setText(value);
                continue;
            }
            InsuredPreviewChildLayout childLayout = new InsuredPreviewChildLayout(mContext, componentHeight);
            llContent.addView(childLayout);
            childLayout.render(key, value);
        }
    }

    public void addMainInsurance(LinkedHashMap<String, String> dataList, int count) {
        for (Map.Entry<String, String> entry : dataList.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // An empty value marks a heading: key "Main" with count 1 sets the card title to
            // "Main1" and adds no row.
            if (TextUtils.isEmpty(value)) {
                tvTitle.setText(String.format("%s%d", key, count));
                continue;
            }
            InsuredPreviewChildLayout childLayout = new InsuredPreviewChildLayout(mContext, componentHeight);
            llContent.addView(childLayout);
            childLayout.render(key, value);
        }
    }

    private void refreshVisible() {
        ivClose.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // Flips the content between VISIBLE and GONE, then reads the new state. The down
                // arrow shows while the content is open and the up arrow while it is hidden.
                llContent.setVisibility(llContent.getVisibility() == VISIBLE ? GONE : VISIBLE);
                ivClose.setImageResource(llContent.getVisibility() == VISIBLE ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
            }
        });
    }
}
