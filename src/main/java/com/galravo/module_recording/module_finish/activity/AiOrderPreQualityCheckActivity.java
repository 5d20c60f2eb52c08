/*
 * Builds the AI pre-quality-check report screen from the Video passed in the intent. showReport
 * sorts every little phase into passed, failed or pending-review counts, feeds the three
 * percentages to the pie view and legend, and picks an overall verdict. It then hands the same
 * list to showBigPhaseResults, which adds one colored line per big phase. setListeners is where
 * the extra is read and the whole report is drawn.
 */
package com.galravo.module_recording.module_finish.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galravo.app.R;
import com.galravo.app.databinding.ActivityAiOrderPreQuailtyCheckBinding;
import com.galravo.base.activity.BaseVBActivity;
import com.galravo.module_base.entity.BigPhase;
import com.galravo.module_base.entity.LittlePhase;
import com.galravo.module_base.entity.Video;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * AI预质检报告：按小环节的质检结果统计通过/不通过/待人工复核的占比（饼图），
 * 并逐个大环节列出结果。
 */
public class AiOrderPreQualityCheckActivity extends BaseVBActivity<ActivityAiOrderPreQuailtyCheckBinding> {

    /**
     * Index order is passed, failed, review; the rates, tips, counts and legend view arrays in
     * showReport use the same order, so reordering one requires reordering all of them.
     */
    private static final int[] PIE_COLORS = {R.color.ST_COLOR_GREEN_00D7B3, R.color.ST_COLOR_RED_FF555B, R.color.ST_COLOR_ORANGE_FFAA00};

    private Video mVideo;

    /**
     * Callers pass the Video as a Serializable extra under the key "video", which setListeners
     * reads back.
     */
    public static void startActivity(Activity activity, Video video) {
        activity.startActivity(new Intent(activity, AiOrderPreQualityCheckActivity.class)
                .putExtra("video", video));
    }

    @Override
    protected ActivityAiOrderPreQuailtyCheckBinding createBinding(ViewGroup container) {
        return ActivityAiOrderPreQuailtyCheckBinding.inflate(getLayoutInflater(), container, true);
    }

    @Override
    protected void setListeners() {
        setTitleContent(getString(R.string.recfinish_report_title));
        // A missing extra gives a null Video, which becomes an empty report instead of a crash.
        mVideo = (Video) getIntent().getSerializableExtra("video");
        showReport(mVideo == null ? null : mVideo.getBigPhaseList());
    }

    private void showReport(List<BigPhase> bigPhaseList) {
        // An empty list lets both the counting loop and showBigPhaseResults run with zero items,
        // which ends in the "none" verdict and a hidden content list.
        if (bigPhaseList == null) {
            bigPhaseList = new ArrayList<>();
        }
        // 按小环节统计：1-通过，2-不通过，3(转人工)/0(未进行)-待人工复核
        int passed = 0;
        int failed = 0;
        int review = 0;
        for (BigPhase bigPhase : bigPhaseList) {
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                int code = littlePhase.getLittlePhaseResultCode();
                if (code == LittlePhase.LITTLE_PHASE_RESULT_CODE_POSITIVE) {
                    passed++;
                } else if (code == LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE) {
                    failed++;
                } else {
                    review++;
                }
            }
        }
        // Example: 6 passed, 1 failed and 1 pending give a total of 8 and rates of 75.0, 12.5 and
        // 12.5.
        int total = passed + failed + review;
        float[] rates = {percent(passed, total), percent(failed, total), percent(review, total)};

        binding.stPieView.setRatesAndColors(PIE_COLORS, rates);
        TextView[] colorViews = {binding.tvColor1, binding.tvColor2, binding.tvColor3};
        TextView[] tipViews = {binding.tvTip1, binding.tvTip2, binding.tvTip3};
        TextView[] percentViews = {binding.tvPercentResult1, binding.tvPercentResult2, binding.tvPercentResult3};
        String[] tips = {getString(R.string.recfinish_report_passed), getString(R.string.recfinish_report_failed), getString(R.string.recfinish_report_review)};
        int[] counts = {passed, failed, review};
        // The arrays are walked in parallel, so entry i of each view array shows category i.
        for (int i = 0; i < 3; i++) {
            colorViews[i].setBackgroundColor(ContextCompat.getColor(this, PIE_COLORS[i]));
            tipViews[i].setText(tips[i]);
            // Prints one decimal and then the raw count, so a rate of 12.5 with a count of 1
            // becomes "12.5%（1）".
            percentViews[i].setText(String.format(Locale.getDefault(), "%.1f%%（%d）", rates[i], counts[i]));
        }

        binding.tvTip.setText(getString(R.string.recfinish_report_tip, total));
        // The order of checks matters. An empty report is checked first. Then any failure turns
        // the result red, however many phases await review. Only when nothing failed does the
        // review count choose between the two tips.
        if (total == 0) {
            binding.tvResult.setText(R.string.recfinish_report_result_none);
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.ST_COLOR_GRAY_676767));
            binding.tvResultTip.setText(R.string.recfinish_report_result_none_tip);
        } else if (failed == 0) {
            binding.tvResult.setText(R.string.recfinish_report_result_passed);
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.ST_COLOR_GREEN_00D7B3));
            binding.tvResultTip.setText(review == 0 ? getString(R.string.recfinish_report_result_passed_tip)
                    : getString(R.string.recfinish_report_result_review_tip, review));
        } else {
            binding.tvResult.setText(R.string.recfinish_report_result_failed);
            binding.tvResult.setTextColor(ContextCompat.getColor(this, R.color.ST_COLOR_RED_FF555B));
            binding.tvResultTip.setText(getString(R.string.recfinish_report_result_failed_tip, failed));
        }

        showBigPhaseResults(bigPhaseList);
    }

    /**
     * 每个大环节一行：名称及结果，不通过的小环节附上原因
     */
    private void showBigPhaseResults(List<BigPhase> bigPhaseList) {
        // Clearing first keeps repeated calls from stacking duplicate rows.
        LinearLayout llContent = binding.llContent;
        llContent.removeAllViews();
        for (BigPhase bigPhase : bigPhaseList) {
            // Within a big phase, failures outrank review: one failed and one pending little phase
            // show red with the failed titles, and orange appears only when nothing failed.
            List<String> failedTitles = new ArrayList<>();
            boolean needReview = false;
            for (LittlePhase littlePhase : bigPhase.getLittlePhaseList()) {
                int code = littlePhase.getLittlePhaseResultCode();
                if (code == LittlePhase.LITTLE_PHASE_RESULT_CODE_NEGATIVE) {
                    // A null or empty title becomes "", so a failure that has only a reason shows
                    // as "（reason）".
                    String title = TextUtils.isEmpty(littlePhase.getLittlePhaseTitle()) ? "" : littlePhase.getLittlePhaseTitle();
                    if (!TextUtils.isEmpty(littlePhase.getLittlePhaseResultMsg())) {
                        title = title + "（" + littlePhase.getLittlePhaseResultMsg() + "）";
                    }
                    failedTitles.add(title);
                } else if (code != LittlePhase.LITTLE_PHASE_RESULT_CODE_POSITIVE) {
                    needReview = true;
                }
            }
            String result;
            int color;
            if (!failedTitles.isEmpty()) {
                // Failed entries are joined with a full-width comma after the localized failed
                // label, for example "title A（reason），title B".
                result = getString(R.string.recfinish_report_failed) + "：" + TextUtils.join("，", failedTitles);
                color = R.color.ST_COLOR_RED_FF555B;
            } else if (needReview) {
                result = getString(R.string.recfinish_report_review);
                color = R.color.ST_COLOR_ORANGE_FFAA00;
            } else {
                result = getString(R.string.recfinish_report_passed);
                color = R.color.ST_COLOR_GREEN_00D7B3;
            }
            TextView tvPhase = new TextView(this);
            tvPhase.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvPhase.setTextColor(ContextCompat.getColor(this, color));
            // Converts 6dp to pixels for the current screen density so the vertical spacing scales
            // across devices.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            tvPhase.setPadding(0, padding, 0, padding);
            tvPhase.setText(bigPhase.getBigPhaseName() + "    " + result);
            llContent.addView(tvPhase, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The container is hidden only when there are no big phases at all.
        llContent.setVisibility(bigPhaseList.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Guards the empty report: a zero total gives 0 for every slice instead of NaN from 0/0.
     */
    private static float percent(int count, int total) {
        return total == 0 ? 0f : count * 100f / total;
    }
}
