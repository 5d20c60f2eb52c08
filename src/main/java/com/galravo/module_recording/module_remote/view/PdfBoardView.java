/*
 * Shows a document as a series of page images in a zoomable PhotoView, with previous/next arrows
 * and a confirm checkbox plus read button that appear only once the last page is on screen and a
 * timer has completed. One of the add methods fills pdfImageList and calls load(), which starts
 * the timer on first use and loads the current page through Glide. When isNeedCombination is set,
 * load() first draws signature or comment bitmaps onto that page. Arrow clicks and gotoPage change
 * currentPage, then call load() and updateView() to redraw the image and recompute which controls
 * show. Callers get clicks through IPageCallBack and call resetView() before reusing the view for
 * another document.
 */
package com.galravo.module_recording.module_remote.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.galravo.app.R;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.base.util.StImageUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.util.glide.GlideUtils;
import com.galravo.module_signatureAndComment.bean.SignConfirmData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读须知PDF图片预览区域
 */
public class PdfBoardView extends FrameLayout {

    private static final int MAX_PAGES = 1;

    /**
     * One-shot guard for the read button: 0 lets the next click reach onReadClick, after which it
     * stays 1 until resetView.
     */
    private int btnNextClickTimes = 0;

    /**
     * When true, a disabled board leaves the checkbox and read button visibility untouched in
     * updateView; initView and resetView set it false.
     */
    private boolean isSignShowOperation;

    /**
     * Ensures the timer starts once per document, on the first load() or updatePages; resetView
     * clears it.
     */
    private boolean isBoardOpened = false;

    private StTimerHelper stTimerHelper;
    /**
     * 当前页码
     */
    private int currentPage = 1;

    /**
     * Page count; pdfImageList holds one path per page at index page - 1.
     */
    private int totalPages;

    private Context mContext;

    private PhotoView largeImageView;

    private IPageCallBack mIPageCallBack;

    private ProgressBar pbLoading;

    private ImageView ivPrePage, ivNextPage;

    private TextView tvReadNote;

    private Button btnRead;

    /**
     * 图片文件列表
     */
    private List<String> pdfImageList = new ArrayList<>();

    /**
     * Latch set by showReadNoteView(true); once set, multi-page updateView stops recomputing the
     * checkbox, so going back from the last page keeps it shown and keeps its checked state.
     */
    private boolean isReadyToShowButton;

    /**
     * When false, updateView hides both arrows whatever the page.
     */
    private boolean enable = true;

    /**
     * Both this flag and the read condition must hold for the checkbox and button to become
     * visible.
     */
    private boolean ifShowReadNoteView = false;

    public PdfBoardView(@NonNull Context context) {
        super(context);
        mContext = context;
        initTimer(context);
        initView();
    }

    public PdfBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initTimer(context);
        initView();
    }

    public PdfBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initTimer(context);
        initView();
    }

    public PdfBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initTimer(context);
        initView();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setSignShowOperation(boolean signShowOperation) {
        isSignShowOperation = signShowOperation;
    }

    /**
     * 是否需要把签名和意见合并到阅读须知上
     */
    private boolean isNeedCombination;

    /**
     * Own copy of the overlay entries; each entry's getIndex is compared with a 1-based page
     * number.
     */
    private List<SignConfirmData> mSignConfirmDataList;

    /**
     * Set when the timer completes; the checkbox is never shown before that.
     */
    private boolean ifHasRead5Sec = false;

    /**
     * Completion sets ifHasRead5Sec and reruns updateView, which may reveal the checkbox if the
     * last page is already showing.
     */
    private void initTimer(Context context) {
        stTimerHelper = StTimerHelper.config(context)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                        CLog.e("白板开启，开始计时");
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onCompletion() {
                        CLog.e("白板开启，计时结束");
                        ifHasRead5Sec = true;
                        updateView();
                    }
                })
                .setMaxTime(5);
    }

    private void initView() {
        isSignShowOperation = false;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.
                LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Inflated without a parent, so the match-parent params are supplied when it is added
        // below.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.view_pdf_board, null);
        this.ivPrePage = rootView.findViewById(R.id.iv_prePage);
        this.ivNextPage = rootView.findViewById(R.id.iv_nextPage);
        tvReadNote = rootView.findViewById(R.id.tv_read_note);
        btnRead = rootView.findViewById(R.id.btn_read);

        btnRead.setBackground(DrawableHelper.getInstance().getBtnReadSelector());


        pbLoading = rootView.findViewById(com.galravo.ai.R.id.pb_loading);
        largeImageView = rootView.findViewById(R.id.largeImageView);
        addView(rootView, layoutParams);
        addListener();
    }

    /**
     * Arrow handlers change the page before notifying, so the callback receives the new page
     * number.
     */
    private void addListener() {
        ivPrePage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                prePage();
                if (mIPageCallBack != null) {
                    mIPageCallBack.onPrePageClick(currentPage);
                }
            }
        });
        ivNextPage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextPage();
                if (mIPageCallBack != null) {
                    mIPageCallBack.onNextPageClick(currentPage);
                }
            }
        });
        btnRead.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                doNextClick();
            }
        });
        tvReadNote.setOnClickListener(new OnNonDoubleClickListener() {
            @Override
            public void onNonDoubleClick(View v) {
                // The icon is picked from the button state before it flips: an enabled button gets
                // the unchecked icon and is then disabled. The checkbox state lives only in
                // btnRead's enabled flag.
                tvReadNote.setCompoundDrawablesWithIntrinsicBounds(btnRead.isEnabled() ? R.drawable.ic_checkbox_2_nor : R.drawable.ic_checkbox_2_checked, 0, 0, 0);
                btnRead.setEnabled(!btnRead.isEnabled());
            }
        });
    }

    /**
     * Synchronized check-and-set means onReadClick fires at most once until resetView.
     */
    private synchronized void doNextClick() {
        if (btnNextClickTimes == 0) {//只点击一次
            btnNextClickTimes = 1;
            if (mIPageCallBack != null) {
                mIPageCallBack.onReadClick();
            }
        }
    }

    private void updateView() {
        if (!enable) {
            ivPrePage.setVisibility(GONE);
            ivNextPage.setVisibility(GONE);
            if (!isSignShowOperation) {
                tvReadNote.setVisibility(GONE);
                btnRead.setVisibility(GONE);
            }
        } else {
            // Single page: visibility depends only on the timer, and because isReadyToShowButton
            // is not checked here, every call re-shows the checkbox unchecked with the button
            // disabled.
            if (totalPages == 1) {
                ivPrePage.setVisibility(GONE);
                ivNextPage.setVisibility(GONE);
                showReadNoteView(ifHasRead5Sec);
            } else {
                if (currentPage == 1) {
                    ivPrePage.setVisibility(GONE);
                    ivNextPage.setVisibility(VISIBLE);
                } else if (currentPage == totalPages) {
                    ivPrePage.setVisibility(VISIBLE);
                    ivNextPage.setVisibility(GONE);
                } else {
                    ivPrePage.setVisibility(VISIBLE);
                    ivNextPage.setVisibility(VISIBLE);
                }
                if (!isReadyToShowButton) {
                    // Equivalent to being on the last page with the timer done. For example,
                    // totalPages 3, currentPage 3, timer done gives !(false || false) = true; on
                    // page 2 it gives false.
                    showReadNoteView(!(currentPage < totalPages || !ifHasRead5Sec));
                }
            }
        }
        // The loading indicator is hidden on every path, including the disabled one.
        pbLoading.setVisibility(GONE);
    }

    /**
     * Clamps at page 1 but still reloads and refreshes.
     */
    private void prePage() {
        if (currentPage > 1) {
            currentPage--;
        }
        load();
        updateView();
    }

    private void nextPage() {
        if (currentPage < totalPages) {
            currentPage++;
        }
        load();
        updateView();
    }

    /**
     * show only ever sets the latch and never clears it. Showing resets the checkbox to unchecked
     * and disables the button until the user taps the checkbox.
     */
    private void showReadNoteView(boolean show) {
        if (show) {
            isReadyToShowButton = true;
        }

        tvReadNote.setVisibility(show && ifShowReadNoteView ? VISIBLE : GONE);
        btnRead.setVisibility(show && ifShowReadNoteView ? VISIBLE : GONE);
        if (show && ifShowReadNoteView) {
            tvReadNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_2_nor, 0, 0, 0);
            btnRead.setEnabled(false);
        }
    }

    /**
     * The first call per document also starts the read timer.
     */
    private void load() {
        if (!isBoardOpened) {
            stTimerHelper.start();
            isBoardOpened = true;
        }
        // currentPage is 1-based, so the list must hold at least currentPage entries.
        String filepath = pdfImageList.get(currentPage - 1);
        if (isNeedCombination) {
            // The captured page lets a result that arrives after the user has moved to another
            // page be dropped.
            final int loadPage = currentPage;
            GlideUtils.loadForFile(mContext, filepath, new GlideUtils.LoadImgListener() {
                @Override
                public void onResourceReady(File file) {
                    if (loadPage == currentPage) {
                        getCombinationImage(file, loadPage);
                    }
                }
            });
        } else {
            // 10000 ms timeout with memory and disk caching off, so each load reads the file
            // afresh.
            RequestOptions requestOptions = new RequestOptions().timeout(10000).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate();
            Glide.with(mContext).load(filepath).apply(requestOptions).into(largeImageView);
        }

    }

    /**
     * The parameter shadows the field. Every entry whose getIndex equals this page is drawn onto
     * the page bitmap in list order, each on top of the previous result.
     */
    private void getCombinationImage(File resource, int currentPage) {
        Bitmap bitmap1 = BitmapFactory.decodeFile(resource.getAbsolutePath());
        try {
            for (int i = 0; i < mSignConfirmDataList.size(); i++) {
                SignConfirmData signConfirmData = mSignConfirmDataList.get(i);
                if (signConfirmData.getIndex() == currentPage) {
                    Bitmap bitmap2 = BitmapFactory.decodeFile(signConfirmData.getSignOrCommentFilePath());
                    // Places the overlay by scaling its height and the string offsets by 1.333.
                    // For example, page height 1000, overlay height 60, xOffset "30" and yOffset
                    // "50" give top = 1000 - 79.98 = 920, x = 39 and y = 920 - 66.65 = 853.
                    int top = (int) (bitmap1.getHeight() - bitmap2.getHeight() * 1.333);
                    bitmap1 = StImageUtil.combineBitmap(bitmap1, bitmap2, (int) (Integer.parseInt(signConfirmData.getXOffset()) * 1.333), (int) (top - Integer.parseInt(signConfirmData.getYOffset()) * 1.333));
                }
            }

        } catch (Exception e) {
            // Any exception, such as a non-numeric offset, stops the remaining overlays; the
            // bitmap combined so far is still displayed.
            e.printStackTrace();
        }
        // Same uncached options as the plain path.
        RequestOptions requestOptions = new RequestOptions()
                .timeout(10000)
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .dontAnimate();
        Glide.with(mContext)
                .load(bitmap1)
                .apply(requestOptions)
                .into(largeImageView);
    }


    public int getCurrentPage() {
        return currentPage;
    }

    //CA情况
    public void addCAPdfImageFiles(int pdfPages, String pathPrefix) {
        // pdfPages must be at least 1 because load() reads index 0. A prefix "p" with 3 pages
        // gives p1.jpg, p2.jpg and p3.jpg.
        this.isReadyToShowButton = false;
        btnRead.setText("已确认为本人签字");
        this.isNeedCombination = false;
        this.totalPages = pdfPages;

        pdfImageList.clear();
        this.currentPage = 1;
        for (int i = 1; i <= pdfPages; i++) {
            pdfImageList.add(pathPrefix + i + ".jpg");
            CLog.e("文件链接为：" + pathPrefix + i + ".jpg");
        }
        load();
    }

    //其他情况
    public void addPdfImageFiles(int pdfPages, String pathPrefix) {
        this.isReadyToShowButton = false;
        // Identical to the CA variant except for the button label.
        btnRead.setText("我已阅读");
        this.isNeedCombination = false;
        this.totalPages = pdfPages;

        pdfImageList.clear();
        this.currentPage = 1;
        for (int i = 1; i <= pdfPages; i++) {
            pdfImageList.add(pathPrefix + i + ".jpg");
            CLog.e("文件链接为：" + pathPrefix + i + ".jpg");
        }
        load();
    }

    /**
     * Unlike the other two, this leaves isReadyToShowButton and the button text as they were.
     */
    public void addPdfImageFilesAndCombination(int pdfPages, String pathPrefix, List<SignConfirmData> mSignConfirmDataList) {
        this.mSignConfirmDataList = new ArrayList<>();
        this.mSignConfirmDataList.addAll(mSignConfirmDataList);
        this.isNeedCombination = true;
        this.totalPages = pdfPages;
        pdfImageList.clear();
        this.currentPage = 1;
        for (int i = 1; i <= pdfPages; i++) {
            pdfImageList.add(pathPrefix + i + ".jpg");
            CLog.e("文件链接为：" + pathPrefix + i + ".jpg");
        }
        load();
    }

    /**
     * Locks all controls, then scrolls the image by its bottom coordinate.
     */
    public void goToBottom() {
        tvReadNote.setEnabled(false);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(false);
        largeImageView.scrollTo(0, largeImageView.getBottom());
    }

    public interface IPageCallBack {
        void onNextPageClick(int currentPage);

        void onPrePageClick(int currentPage);

        void onReadClick();
    }

    public void setCallBack(IPageCallBack callBack) {
        mIPageCallBack = callBack;
    }

    //点击阅读须知对应的页数
    public void gotoPage(int index) {
        currentPage = index;
        load();
        updateView();
    }

    /**
     * Returns to the state before any document was loaded. Clearing isBoardOpened and
     * ifHasRead5Sec makes the next load restart the timer, and pbLoading stays visible until the
     * next updateView.
     */
    public void resetView() {
        btnNextClickTimes = 0;
        isSignShowOperation = false;
        isReadyToShowButton = false;
        this.ifShowReadNoteView = false;
        ivNextPage.setVisibility(GONE);
        ivPrePage.setVisibility(GONE);
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_2_nor, 0, 0, 0);
        tvReadNote.setVisibility(GONE);
        tvReadNote.setEnabled(true);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(true);
        btnRead.setVisibility(GONE);
        pbLoading.setVisibility(VISIBLE);
        ifHasRead5Sec = false;
        isBoardOpened = false;
    }

    /**
     * Shows a fixed, locked answer: checked icon with the main color background for true,
     * unchecked icon with gray for false.
     */
    public void setCheckBoxState(boolean state) {
        tvReadNote.setEnabled(false);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(false);
        GradientDrawable gradientDrawable = DrawableHelper.getInstance().getRectDrawable(com.galravo.ai.R.color.ST_COLOR_GRAY_DDDDDD, 6, 0, 0);
        GradientDrawable gradientDrawable1 = DrawableHelper.getInstance().getRectDrawableColor(ConfigDataHelper.getInstance().getMainColor(), 6, 0, 0);
        btnRead.setBackground(state ? gradientDrawable1 : gradientDrawable);
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(state ? R.drawable.ic_checkbox_2_checked : R.drawable.ic_checkbox_2_nor, 0, 0, 0);
    }

    /**
     * Reruns updateView so the checkbox can appear at once if the read condition already holds.
     */
    public void setIfShowReadNoteView(boolean ifShowReadNoteView) {
        this.ifShowReadNoteView = ifShowReadNoteView;
        updateView();
    }

    /**
     * Forces the checkbox and button visible but locked and unchecked.
     */
    public void showCheckBox() {
        tvReadNote.setVisibility(VISIBLE);
        btnRead.setVisibility(VISIBLE);
        tvReadNote.setEnabled(false);
        btnRead.setEnabled(false);
        largeImageView.setEnabled(false);
        tvReadNote.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_checkbox_2_nor, 0, 0, 0);
    }

    /**
     * Only changes the counters and visibility; load() is not called, so the displayed image stays
     * as it was.
     */
    public void updatePages(int currentPage, int totalPages) {
        this.currentPage = currentPage;
        this.totalPages = totalPages;
        if (!isBoardOpened) {
            stTimerHelper.start();
            isBoardOpened = true;
        }
        updateView();
    }
}
