package com.galravo.base.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galravo.base.CommonApplication;
import com.galravo.sample.common.R;

/**
 * Spannable Utils
 */
public class StSpanUtils {

    /**
     * Agreement
     *
     * @param context        Context
     * @param startStr       startStr
     * @param contentText    Clickable text
     * @param endStr         endStr
     * @param textView       TextView
     * @param contentClicked Clicked
     */
    public static void agreement(Context context, String startStr, String contentText, String endStr, TextView textView, ClickableSpan contentClicked) {
        // The span offsets come from the untrimmed parts, shifted by the leading whitespace that
        // trim removes and kept within the trimmed text.
        String rawText = startStr + contentText + endStr;
        String fullText = rawText.trim();
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        int lead = 0;
        while (lead < rawText.length() && rawText.charAt(lead) <= ' ') {
            lead++;
        }
        int start = Math.min(fullText.length(), Math.max(0, startStr.length() - lead));
        int end = Math.max(start, Math.min(fullText.length(), startStr.length() + contentText.length() - lead));
        ForegroundColorSpan contentColor = new ForegroundColorSpan(CommonApplication.getInstance().getMainColor());
        ssb.setSpan(contentColor, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when a LinkMovementMethod is set. The highlight
        // colour resource sets the background shown on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(ContextCompat.getColor(context, R.color.ST_COLOR_TRANSLATE_00000000));
        // The click span covers exactly the same start..end range as the colour span.
        ssb.setSpan(contentClicked, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
    }
}
