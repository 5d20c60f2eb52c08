/*
 * Text view that shows either real content in color_mine_shaft or a placeholder in color_alto,
 * with helpers that choose between the two.
 */
package com.galravo.module_createorder.module_orderCreatePaper.base.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.galravo.ai.R;

public class ColorfulTextView extends AppCompatTextView {


    public ColorfulTextView(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(CharSequence text){
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            setTextColor(getResources().getColor(R.color.color_mine_shaft));
        } else {
            setText("请选择");
            setTextColor(getResources().getColor(R.color.color_alto));
        }
    }

    /**
     * Null text becomes 请选择, but any text given here is still shown in the placeholder color.
     */
    public void setContentToSelect(CharSequence text) {
        if (text == null) {
            text = "请选择";
        }
        setText(text);
        setTextColor(getResources().getColor(R.color.color_alto));
    }

    /**
     * Empty text leaves the current text and color unchanged.
     */
    public void setContentToShow(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            setText(text);
            setTextColor(getResources().getColor(R.color.color_mine_shaft));
        }
    }

    public void setCustomerContent(CharSequence content, CharSequence placeHolder){
        if (!TextUtils.isEmpty(content)) {
            setText(content);
            setTextColor(getResources().getColor(R.color.color_mine_shaft));
        } else {
            setText(placeHolder);
            setTextColor(getResources().getColor(R.color.color_alto));
        }
    }

    /**
     * Returns the trimmed visible text, so after a placeholder is set it returns that placeholder
     * rather than an empty string.
     */
    public String getContent(){
        return getText().toString().trim();
    }
}
