/*
 * A ConstraintLayout that shows a PDF in a vertical RecyclerView through PdfLocalAdapter, keeps a
 * page counter, and reveals a read button only once a timer has completed and the list has been
 * scrolled to its end, in either order. Each width the list reports is clamped and rebuilds the
 * adapter; half a second later readiness is reported and, when both scrolling and scroll callbacks
 * are enabled, a polling timer starts reporting the scroll ratio with a rising sequence number.
 * onScroll replays such reports by turning a ratio back into a scroll distance. loadPdf and
 * detaching both reset all state through destroy.
 */
package com.galravo.module_recording.torlaRio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.math.MathUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.app.R;
import com.galravo.app.databinding.LayoutPdfLocalBinding;
import com.galravo.base.helper.StTimerHelper;
import com.galravo.base.helper.TimerListenerUtil;
import com.galravo.base.log.CLog;
import com.galravo.base.util.DrawableHelper;
import com.galravo.module_base.util.AlreadyReadManager;
import com.galravo.module_recording.torlaRio.listener.IPdfLocalCallBack;
import com.galravo.module_recording.torlaRio.listener.IPdfLocalListener;

import java.util.Locale;

/**
 * pdf展示的View
 */
public class PdfLocalView extends ConstraintLayout {

    /**
     * Bounds for MathUtils.clamp in onWidthSizeChanged: a reported width of 1200 becomes 960, and
     * 500 becomes 640.
     */
    public static final int MIN_WIDTH = 640; //最小宽度
    public static final int MAX_WIDTH = 960;//最大宽度

    private LayoutPdfLocalBinding binding;

    private StTimerHelper timerHelper;
    private boolean timerEnd = false;//弹屏计时是否结束
    private AlreadyReadManager manager;
    private PdfLocalAdapter adapter;
    private int width;
    /**
     * Pairs with timerEnd: whichever of the two becomes true last shows the read button, and
     * destroy clears both for the next load.
     */
    private boolean isScrollToBottom = false;
    private IPdfLocalCallBack callBack;
    /**
     * Checked both before starting the scroll timer and on every tick, so turning it off silences
     * reports without cancelling the timer.
     */
    private boolean needScrollCallback = false;//是否需要滑动的回调
    private boolean canScroll = false;

    private StTimerHelper scrollTimerHelper;//滑动监听计时器
    /**
     * Raised by one per local scroll report and set to the incoming id in onScroll; onScroll drops
     * any id lower than this, so stale steps arriving late are ignored.
     */
    private int currentScrollTime = 0;//当前滚动的时间点，不回退
    /**
     * Last offset reported or targeted; a tick at the same offset sends nothing, and onScroll
     * skips a target equal to it.
     */
    private int lastScroll = 0;//上次滚动的距离

    /**
     * Posted 500 ms after each adapter attach; it is removed before every repost, so only the
     * newest attach fires it.
     */
    private final Runnable loadReadyRunnable = () -> {
        tryStartScrollTimer();
        if (callBack != null) {
            callBack.onLoadReady();
        }
    };


    public PdfLocalView(@NonNull Context context) {
        this(context, null);
    }

    public PdfLocalView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PdfLocalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public PdfLocalView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Created lazily on first use; an existing timer is cancelled before start so polling begins
     * afresh after each rebuild.
     */
    private void tryStartScrollTimer() {
        if (!canScroll || !needScrollCallback) {
            return;
        }
        if (scrollTimerHelper == null) {
            initScrollTimer(getContext());
        } else {
            scrollTimerHelper.cancel();
        }
        scrollTimerHelper.start();
    }


    /**
     * 初始化滚动的计时器
     */
    private void initScrollTimer(Context context) {
        scrollTimerHelper = StTimerHelper.config(context)
                .addListener(new StTimerHelper.IStTimerListener() {
                    @Override
                    public void onStart() {
                        CLog.e("滑动监听开始");
                    }

                    @Override
                    public void onProgress(int progress) {
                        // Skips the first tick (progress 0) and any tick while callbacks are off
                        // or the layout is gone.
                        if (!needScrollCallback || binding == null || progress == 0) {
                            return;
                        }
                        int scroll = getCurrentScroll();
                        if (lastScroll != scroll) {
                            lastScroll = scroll;
                            // Example: offset 300 with a full scroll of 1200 gives a rate of 0.25.
                            float rate = scroll / (float) getFullScroll();
                            //回调
                            if (callBack != null) {
                                // The sequence only advances while a callback is set, so numbering
                                // resumes from the last sent value.
                                currentScrollTime++;
                                callBack.onPdfScroll(currentScrollTime, rate);
                            }
                        }
                    }

                    @Override
                    public void onCompletion() {

                    }
                });
        scrollTimerHelper.setUnit(500);
        // Keeps polling until destroy or tryStartScrollTimer cancels it.
        scrollTimerHelper.setMaxTime(Integer.MAX_VALUE);//不设置最大时间
    }

    private void initView() {
        binding = LayoutPdfLocalBinding.inflate(LayoutInflater.from(getContext()), this, true);
        Button btn_read = binding.getRoot().findViewById(R.id.btn_read);
        btn_read.setBackground(DrawableHelper.getInstance().getBtnReadSelector());
        TextView tv_read_note = binding.getRoot().findViewById(R.id.tv_read_note);
        // The manager drives the note text and read button taken from the inflated layout.
        manager = new AlreadyReadManager(tv_read_note, btn_read);
        addListener();
    }

    /**
     * 绑定各种监听
     */
    private void addListener() {
        // findIndex casts this manager to LinearLayoutManager, so any replacement must pass that
        // cast.
        binding.recyclerView.setLayoutManager(new PdfLocalLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setPdfListener(new IPdfLocalListener() {
            @Override
            public void onWidthSizeChanged(int currentWidth) {
                // Stored even before an adapter exists; loadPdf applies it later when it is
                // non-zero.
                PdfLocalView.this.width = MathUtils.clamp(currentWidth, MIN_WIDTH, MAX_WIDTH);
                if (adapter != null) {
                    setWidthAdapter();
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll event so the counter follows the list, and again when
                // scrolling settles.
                updateCurrentPage();
                int currentScroll = getCurrentScroll();
                // The bottom is reached when offset is at least range minus extent;
                // onScrollToBottom fires on each such event, but the flag and button logic run
                // once per load.
                if (currentScroll >= getFullScroll()) {
                    //触底回调
                    if (callBack != null) {
                        callBack.onScrollToBottom();
                    }
                    if (isScrollToBottom) {
                        return;
                    }
                    isScrollToBottom = true;
                    // If the timer already finished, show the button now; otherwise onCompletion
                    // shows it.
                    if (timerEnd) {
                        showAlreadyRead();
                    }
                }
            }
        });

        //添加计时器
        timerHelper = StTimerHelper.config(getContext()).addListener(new StTimerHelper.IStTimerListener() {
            @Override
            public void onStart() {
                CLog.e("Pdf弹屏开始计时");
            }

            @Override
            public void onProgress(int progress) {
                TimerListenerUtil.notifyProgress(this, progress);
            }

            @Override
            public void onCompletion() {
                CLog.e("Pdf弹屏计时结束");
                timerEnd = true;
                if (isScrollToBottom) {
                    showAlreadyRead();
                }
            }
        });
        // The read button cannot appear before this timer completes.
        timerHelper.setMaxTime(5);
    }


    /**
     * 重新设置宽度的位置适配器
     */
    private void setWidthAdapter() {
        // The timer is started only here, so for a non-scrollable load timerEnd stays false and
        // local scrolling never reveals the button.
        if (canScroll) {
            timerHelper.start();
        }
        adapter.setWidth(width);
        // Re-setting the adapter rebinds every page at the new width.
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.removeCallbacks(loadReadyRunnable);
        binding.recyclerView.postDelayed(loadReadyRunnable, 500);
    }

    /**
     * 更新当前页码
     */
    private void updateCurrentPage() {
        if (callBack != null) {
            callBack.onPageChange(getCurrentPage());
        }
        setPageNum();
    }


    private int getCurrentScroll() {
        if (binding != null) {//当前滑动的距离
            return binding.recyclerView.computeVerticalScrollOffset();
        }
        return 0;
    }

    private int getFullScroll() {
        if (binding != null) {//总共的滑动距离
            // Example: range 5000 and extent 1200 give 3800 pixels of scrollable distance; without
            // a binding 1 is returned.
            int extent = binding.recyclerView.computeVerticalScrollExtent();
            int range = binding.recyclerView.computeVerticalScrollRange();
            return range - extent;
        }
        return 1;
    }


    /**
     * 获取当前页码
     */
    public int getCurrentPage() {
        // Converts the zero-based first visible position to a page number; an empty list yields -1
        // and so page 0.
        return findIndex() + 1;
    }

    /**
     * 获取总页码
     */
    public int getTotalPage() {
        return adapter != null ? adapter.getItemCount() : 0;
    }

    /**
     * 加载pdf
     */
    public void loadPdf(String pdfUrl) {
        loadPdf(pdfUrl, true);
    }

    /**
     * @param canScroll true:可以滑动，false：不可以滑动
     */
    public void loadPdf(String pdfUrl, boolean canScroll) {
        this.canScroll = canScroll;
        //每次加载先重置页面
        destroy();
        adapter = new PdfLocalAdapter(pdfUrl);
        // The callback is handed over only here, so a later setCallBack reaches the adapter only
        // on the next load.
        adapter.setCallBack(callBack);
        // Zero means the list has not reported a size yet; onWidthSizeChanged then attaches the
        // adapter.
        if (width != 0) {
            setWidthAdapter();
        }
        if (manager != null) {
            // Each new document starts with the read button hidden.
            manager.resetIsReadyButton();
            manager.changeShowStatus(GONE);
        }
        setPageNum();
    }

    private void setPageNum() {
        if (binding == null) {
            return;
        }
        // Shows e.g. "3/12" for page 3 of 12 items.
        binding.currentPage.setText(String.format(Locale.getDefault(), "%d/%d", getCurrentPage(), getTotalPage()));
    }

    public void destroy() {
        timerEnd = false;
        isScrollToBottom = false;
        currentScrollTime = 0;
        lastScroll = 0;
        if (timerHelper != null) {
            timerHelper.cancel();
        }
        if (scrollTimerHelper != null) {
            scrollTimerHelper.cancel();
        }
        if (binding != null) {
            binding.recyclerView.removeCallbacks(loadReadyRunnable);
            // The list lets go of the adapter before the adapter is destroyed.
            binding.recyclerView.setAdapter(null);
        }
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    /**
     * 当前在屏幕最上面的position
     */
    private int findIndex() {
        // Assumes the binding exists, which initView guarantees from construction.
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();
        if (layoutManager != null) {
            return layoutManager.findFirstVisibleItemPosition();
        }
        return 0;
    }


    public void setCallBack(IPdfLocalCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 设置按钮文字
     */
    public void setReadBtnText(String text) {
        if (manager != null) {
            manager.setReadBtnText(text);
        }
    }

    /**
     * 设置已阅读按钮监听
     */
    public void setOnReadClickListener(AlreadyReadManager.OnReadClickListener listener) {
        if (manager != null) {
            manager.setOnReadClickListener(listener);
        }
    }

    /**
     * 显示已阅读按钮
     */
    public void showAlreadyRead() {
        if (manager == null) {
            return;
        }
        manager.resetIsReadyButton();
        manager.changeShowStatus(VISIBLE);
    }

    /**
     * 代控完了做的总收尾动作
     */
    public void afterTransferController() {
        // When not yet at the bottom, a huge id passes onScroll's ordering check whatever the
        // counter holds, and rate 1.01 targets slightly past the end; the read report follows 300
        // ms later, without waiting for the scroll to finish.
        if (isScrollToBottom) {
            remoteRead();
        } else {
            onScroll(Integer.MAX_VALUE / 2, 1.01f);
            postDelayed(this::remoteRead, 300);
        }
    }


    /**
     * 代控完收尾的时候进行已阅读
     */
    private void remoteRead() {
        if (callBack != null) {
            callBack.onRemoteAfterRead();
        }
    }

    /**
     * 代控时接收的滑动操作
     *
     * @param scrollId 滑动的id
     * @param rate     当前滚动的距离占总滚动距离的比例
     */
    public void onScroll(int scrollId, float rate) {
        // Equal ids are accepted; only lower ones are dropped.
        if (currentScrollTime > scrollId) {//需要连续的滑动
            return;
        }
        //纠正过要大于等于0
        rate = Math.max(Math.min(1.01f, rate), 0);
        currentScrollTime = scrollId;
        // Example: full scroll 3800 at rate 0.5 targets 1900; from offset 1000 the list scrolls by
        // 900.
        int toScroll = (int) (getFullScroll() * rate);//根据比例获取滚动的距离
        if (lastScroll != toScroll) {
            lastScroll = toScroll;
            int currentScroll = getCurrentScroll();
            if (binding != null) {
                // smoothScrollBy takes a relative delta, hence the subtraction of the current
                // offset.
                binding.recyclerView.smoothScrollBy(0, toScroll - currentScroll);
            }
        }
    }


    public void showCurrentPage(boolean isShow) {
        if (binding != null) {
            binding.currentPage.setVisibility(isShow ? VISIBLE : GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes every touch away from the children, so neither the list nor the
        // read button reacts while scrolling is disabled.
        if (!canScroll) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels timers and pending runnables so nothing fires after the view leaves the window.
        destroy();
    }

    public void setNeedScrollCallback(boolean needScrollCallback) {
        // Read on each tick and by tryStartScrollTimer, so enabling it takes full effect from the
        // next adapter rebuild.
        this.needScrollCallback = needScrollCallback;
    }
}
