/*
 * Drives a karaoke-style display on one TextView. initData turns each sentence's begin and end
 * times into a millisecond duration, and start posts AUDIO_START to a Handler on the main looper.
 * That message resets the translation and sets a reference line two text lines down. Each
 * NEXT_SECTION message then colours the text up to the end of the next sentence white and
 * reschedules itself after that sentence's duration. When the sentence's bottom falls below the
 * reference line, it also schedules a SCROLL_ANIMATOR that slides the view up. The handler, the
 * position counters and the accumulated offset are shared state, so initData must run before
 * start.
 */
package com.galravo.module_recording.torlaRio.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galravo.module_recording.torlaRio.ktv.bean.Mp3Bean;
import com.galravo.module_recording.torlaRio.ktv.bean.SentenceBean;

import java.util.ArrayList;

/**
 * KTV效果的帮助工具
 * 依赖于mp3文件的时长进行处理
 * 不依赖于语音与显示文字的同步,会将文字的发音本身尽量填充播放到mp3文件的时间轴上
 */
public class KTVHelper {

    /**
     * Message codes handled by sectionHandler; only the what value is used, never arguments or
     * objects.
     */
    private static final int AUDIO_START = 10;
    private static final int NEXT_SECTION = 11;
    private static final int SCROLL_ANIMATOR = 22;

    private ArrayList<Mp3Bean> mp3Beans;
    private SentenceBean sentenceBean;
    private TextView showContentTextView;
    //当前显示的文字
    private String currentContent;
    private String allContent;
    private Spannable allSpannable;

    /**
     * Index of the next Mp3Bean to show; NEXT_SECTION reads it and then increments it, and a value
     * equal to the list size ends the sequence.
     */
    private int mp3Position;

    /**
     * Character offset in allContent just past the last highlighted sentence; it is both where the
     * next search starts and where the white span ends, and it is capped at allContent.length().
     */
    private int endIndex = 0;

    /**
     * Pixel position the text bottom should not pass, set to two line heights, e.g. 80 for a 40 px
     * line height.
     */
    private int showLineY;
    /**
     * Translation already applied, zero or negative as the text moves up; it changes when an
     * animation starts, not when it ends.
     */
    private int hasTransferY;
    /**
     * Signed pixel distance for the next scroll, showLineY minus the sentence bottom after the
     * current offset, so negative when moving up.
     */
    private int needTransferY;
    /**
     * Milliseconds the next scroll animation runs, the part of the sentence's duration left after
     * any delay.
     */
    private long transferDuration;

    private ObjectAnimator animator;

    /**
     * 初始化内容和所有文字数据
     *
     * @param showContentTextView 显示文字的控件
     * @param sentenceBean        每个语句的数据数据，包含开始与结束时间和播放的声音
     * @param allContent          全部文字内容
     */
    public void initData(TextView showContentTextView, SentenceBean sentenceBean, String allContent) {
        // Cancelling the animator and clearing every pending message first stops an earlier run
        // from highlighting or scrolling with the new data.
        if (animator != null) {
            animator.cancel();
        }
        sectionHandler.removeCallbacksAndMessages(null);
        if (showContentTextView != null) {
            showContentTextView.scrollTo(0, 0);
        }
        this.showContentTextView = showContentTextView;
        this.sentenceBean = sentenceBean;
        mp3Beans = new ArrayList<>();
        mp3Position = 0;
        this.allContent = allContent;
        endIndex = 0;
        currentContent = "";
        // Each duration is end_time minus begin_time parsed as integers, e.g. "1200" and "4200"
        // give "3000"; a non-numeric time throws NumberFormatException here.
        for (SentenceBean.SentenceData s : sentenceBean.getSentences()) {
            int duration = Integer.parseInt(s.getEnd_time()) -
                    Integer.parseInt(s.getBegin_time());
            mp3Beans.add(new Mp3Bean(duration + "", s.getBegin_time(), s.getEnd_time(), s.getText()));
        }
    }

    /**
     * 开始授权的内容
     */
    public void start() {
        if (animator != null) {
            animator.cancel();
        }
        sectionHandler.removeCallbacksAndMessages(null);
        if (showContentTextView != null) {
            showContentTextView.scrollTo(0, 0);
        }
        // AUDIO_START is posted rather than handled inline, so setup and every later step run on
        // the main looper in message order.
        sectionHandler.sendEmptyMessage(AUDIO_START);
    }


    /**
     * 销毁释放
     */
    public void destroy() {
    }

    /**
     * 核心的声音与文字设置
     */
    private final Handler sectionHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AUDIO_START://开始播放第一条声音
                    showContentTextView.setVisibility(View.VISIBLE);
                    // A fresh SpannableString drops colour spans from an earlier run; the
                    // reference line is set to two line heights below the view's top.
                    allSpannable = new SpannableString(allContent);
                    hasTransferY = 0;
                    needTransferY = 0;
                    showContentTextView.setTranslationY(0);
                    showLineY = showContentTextView.getLineHeight() * 2;
                    sectionHandler.sendEmptyMessage(NEXT_SECTION);
                    break;
                case SCROLL_ANIMATOR://动画执行
                    if (animator != null) {
                        animator.cancel();
                    }
                    // Animates from the current offset to the current offset plus the needed
                    // distance, e.g. from 0 to -40.
                    animator = ObjectAnimator.ofFloat(showContentTextView, "translationY", hasTransferY, hasTransferY + needTransferY);
                    animator.setDuration(transferDuration);
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            // The offset is added when the animation starts, so a NEXT_SECTION
                            // arriving mid-animation already measures against the target position.
                            hasTransferY += needTransferY;
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                    animator.start();
                    break;
                case NEXT_SECTION://下一条声音的读取，同时开启下一条语句的高亮显示
                    // Drops a scroll still waiting on its delay from the previous sentence, so it
                    // cannot fire after the text has moved on.
                    sectionHandler.removeMessages(SCROLL_ANIMATOR);
                    //判断是否遍历完成
                    if (mp3Position >= mp3Beans.size()) {
                        sectionHandler.removeCallbacksAndMessages(null);
                        return;
                    }
                    Mp3Bean bean = mp3Beans.get(mp3Position);
                    currentContent = mp3Beans.get(mp3Position).getText();
                    int startY, endY, needUpY;
                    startY = getTextViewSelectionBottomY(showContentTextView, endIndex);
                    //查询到对应的下一条语句的开始位置
                    endIndex = allContent.indexOf(currentContent, endIndex) + currentContent.length() + 1;
                    if (endIndex >= allContent.length()) {
                        endIndex = allContent.length();
                    }
                    endY = getTextViewSelectionBottomY(showContentTextView, endIndex);
                    //设置高亮显示
                    if (allSpannable != null) {
                        // Each call adds another span starting at 0, so the white region only
                        // grows and earlier spans stay underneath.
                        allSpannable.setSpan(new ForegroundColorSpan(Color.WHITE),
                                0, endIndex,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        showContentTextView.setText(allSpannable);
                    }
                    // A scroll is needed only when the sentence's last line would end below the
                    // reference line once the current offset is applied.
                    if (hasTransferY + endY > showLineY) {
                        //判断是否是显示坐标处于两行的中间位置，如果是，则计算占用比重的时长，不是则立刻切换，同时该动画开始时，还不需要渲染新的文字
                        if (hasTransferY + startY < showLineY && hasTransferY + endY > showLineY) {
                            // Example with showLineY 80, offset 0, startY 60, endY 120 and a 3000
                            // ms sentence: rate is (80-60-0)/(120-60)=1/3, giving a delay of 1000
                            // ms, a transferDuration of 2000 ms and a needTransferY of -40. The
                            // scroll therefore begins once a third of the sentence has played; the
                            // branch condition keeps endY above startY, so the divisor is nonzero.
                            float rate = (float) (showLineY - startY - hasTransferY) /
                                    (endY - startY);
                            long delay = (long) (Long.parseLong(bean.getDuration()) * rate);
                            transferDuration = Long.parseLong(bean.getDuration()) - delay;
                            needTransferY = showLineY - (hasTransferY + endY);
                            sectionHandler.sendEmptyMessageDelayed(SCROLL_ANIMATOR, delay);
                        } else if (startY + hasTransferY > showLineY && hasTransferY + endY > showLineY) {
                            //判断是否是第一个判断的数据在第二行，但是判断后的数据依旧在下一行
                            //立刻执行动画同时要把文字渲染
                            transferDuration = Long.parseLong(bean.getDuration());
                            // When the sentence already starts below the line, the scroll runs at
                            // once for the whole duration; if startY plus the offset equals
                            // showLineY exactly, neither branch schedules a scroll.
                            needTransferY = showLineY - (hasTransferY + endY);
                            sectionHandler.sendEmptyMessageDelayed(SCROLL_ANIMATOR, 0);
                        }
                    }
                    // The next sentence is scheduled after this one's duration whether or not a
                    // scroll was set, so highlighting follows the timeline alone.
                    sectionHandler.sendEmptyMessageDelayed(NEXT_SECTION,
                            Long.parseLong(mp3Beans.get(mp3Position).getDuration()));
                    mp3Position++;
                    break;
            }
        }
    };

    /**
     * @param tv  要处理的TextView对象
     * @param end 结束位置
     * @return 从0到end之间的文字展示的高度
     */
    private int getTextViewSelectionBottomY(TextView tv, int end) {
        // Returns the bottom pixel of the layout line that holds offset end, not a text height;
        // getLayout is null before the TextView's first layout pass, so this needs a laid-out
        // view.
        Layout layout = tv.getLayout();
        int line = layout.getLineForOffset(end);
        Rect bounds = new Rect();
        layout.getLineBounds(line, bounds);
        return bounds.bottom;
    }

}
