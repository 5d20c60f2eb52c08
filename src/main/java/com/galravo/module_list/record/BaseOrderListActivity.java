/*
 * Shows a paged, pull-to-refresh list of orders loaded from the server, and is used as the base
 * for the status-specific list screens. Each onResume first runs the per-status count query and
 * then, whether that succeeds or fails, loads page 1; a pull to refresh also reloads page 1.
 * Scrolling to the last row while fewer than totalCount orders are held requests currentPage + 1.
 * Results are merged into the shared orders list that the subclass's adapter displays, and the
 * volatile loading flag keeps a second query from starting while one is in flight. Subclasses must
 * assign adapter in initViews, because appendPage, the failure callback and the scroll listener
 * all call it.
 */
package com.galravo.module_list.record;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.util.StDateUtil;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_base.entity.EventInfo;
import com.galravo.module_base.entity.Order;
import com.galravo.module_base.helper.EventLogReportHelper;
import com.galravo.module_list.module_orderShow.constant.AiOrderStatus;
import com.galravo.module_list.module_orderShow.helper.AiOrderListCountQueryHelper;
import com.galravo.module_list.module_orderShow.helper.AiOrderListQueryHelper;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListCountQueryListener;
import com.galravo.module_list.module_orderShow.listener.IAiOrderListQueryListener;
import com.galravo.module_list.record.adapter.BaseOrderListAdapter;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * 订单列表页面基类
 */
public class BaseOrderListActivity extends BaseActivity {

    // 刷新控件
    protected SwipeRefreshLayout refreshLayout;

    //列表控件
    protected SwipeRecyclerView recyclerView;

    //当前页码
    private int currentPage = 1;

    // 列表适配器
    protected BaseOrderListAdapter adapter;

    /**
     * The same list instance is handed to each subclass adapter, so it is cleared and refilled in
     * place rather than replaced.
     */
    protected List<Order> orders = new ArrayList<>();

    /**
     * Total reported by the last successful query, starting at 0. Until the first page arrives,
     * orders.size() >= totalCount is true, so the scroll listener requests no further pages.
     */
    private int totalCount;

    /**
     * Set before a query starts and cleared in each of its success, login-timeout and failure
     * callbacks. While it is true, queryOrderList returns at once, so a refresh or scroll made
     * during a load is dropped rather than queued.
     */
    protected volatile boolean loading;

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_order_list;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        refreshLayout = (SwipeRefreshLayout) findViewById(com.galravo.app.R.id.swipeRefreshLayout);
        recyclerView = (SwipeRecyclerView) findViewById(com.galravo.app.R.id.mRecyclerView);

        //初始化列表
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        //初始化刷新控件
        refreshLayout.setColorSchemeColors(ConfigDataHelper.getInstance().getMainColor());
        // false leaves the spinner unscaled; 150 is the distance it is pulled down to while
        // refreshing.
        refreshLayout.setProgressViewEndTarget(false, 150);
    }

    @Override
    protected void setListeners() {
        //设置背景颜色
        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
    }

    /**
     * Subclasses call super first and create the adapter afterwards. That order is safe because
     * these listeners only run on later user actions.
     */
    @Override
    protected void initViews() {
        //刷新列表
        refreshLayout.setOnRefreshListener(() -> getListData(1));
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    /**
     * 查询订单各状态数量
     */
    private void queryOrderListCount() {
        // The counts passed to onSuccess are not used here; the query only runs before the list
        // load. Both success and failure go on to load page 1, while a login timeout stops the
        // chain.
        AiOrderListCountQueryHelper.config(this)
                .addListener(new IAiOrderListCountQueryListener() {
                    @Override
                    public void onStart() {
                        showLoadingDialog(getString(R.string.msg_loading));
                    }

                    @Override
                    public void onSuccess(int pendingNum, int expiredNum, int completedNum, int rejectedNum, int revokedNum, int reviewNum) {
                        //获取数据成功后，再获取列表数据
                        getListData(1);
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        showLoginTimeoutDialog();
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        //获取数据失败后，也再获取列表数据
                        getListData(1);
                    }
                })
                .queryAiOrderListCount();
    }

    /**
     * Always passes DEFAULT. Each subclass's queryOrderList override replaces it with that
     * screen's own status.
     */
    private void getListData(int page) {
        loadOrderList(AiOrderStatus.DEFAULT, page);
    }

    //加载列表数据，默认从服务端查询；待录制、待上传页面重写
    protected void loadOrderList(AiOrderStatus aiOrderStatus, int page) {
        // A hook that lets a subclass load from somewhere other than the server. The base version
        // just forwards to the server query.
        queryOrderList(aiOrderStatus, page);
    }

    //列表查询参数非默认，在各自页面重写
    protected void queryOrderList(AiOrderStatus aiOrderStatus, final int page) {
        //当正在加载中时，不再进行数据加载
        if (loading) {
            return;
        }
        // Must be cleared in every callback below, otherwise the list could never load again.
        loading = true;
        AiOrderListQueryHelper.config(BaseOrderListActivity.this)
                .addListener(new IAiOrderListQueryListener() {
                    @Override
                    public void onStart() {
                        // During a pull to refresh, the swipe spinner already shows progress, so
                        // the dialog is shown only for other loads.
                        if (!refreshLayout.isRefreshing()) {
                            showLoadingDialog(getString(R.string.msg_loading));
                        }
                    }

                    @Override
                    public void onSuccess(int total, List<Order> list) {
                        closeLoadingDialog();
                        refreshLayout.setRefreshing(false);
                        // page is the value captured at call time, so page 1 replaces the list and
                        // later pages append to it.
                        appendPage(page, list, total);
                        loading = false;
                        //存储当前加载到的页数
                        currentPage = page;
                        // aiOrderStatus is the status a subclass passed to super, so only the
                        // rejected and completed screens report the event, once per loaded page.
                        if (aiOrderStatus == AiOrderStatus.REJECTED || aiOrderStatus == AiOrderStatus.COMPLETED) {
                            // 上报事件（操作码：107）
                            reportOrderAuditResultQueryEvent(list);
                        }
                    }

                    @Override
                    public void onLoginTimeout() {
                        closeLoadingDialog();
                        refreshLayout.setRefreshing(false);
                        showLoginTimeoutDialog();
                        loading = false;
                    }

                    @Override
                    public void onFailure(long code, String msg) {
                        closeLoadingDialog();
                        refreshLayout.setRefreshing(false);
                        StToastUtil.showShort(BaseOrderListActivity.this, msg);
                        // A failed load-more puts the footer back from LOADING to NORMAL.
                        // currentPage is unchanged, so the next scroll asks for the same page
                        // again.
                        if (page > 1) {
                            adapter.changeLoadMoreStatus(BaseOrderListAdapter.NORMAL);
                        }
                        loading = false;
                    }
                })
                .queryAiOrderList(aiOrderStatus.getValue(), page);
    }

    /**
     * 上报事件（操作码：107）
     */
    private void reportOrderAuditResultQueryEvent(List<Order> list) {
        // Builds one type-107 event per order on the page. Each event gets a fresh random UUID,
        // the current time as its time and content, and the order record id as its trace id. An
        // empty page still sends an empty list.
        List<EventInfo> eventList = new ArrayList<>();
        for (Order order : list) {
            EventInfo auditEvent = new EventInfo()
                    .setEventTime(StDateUtil.getCurrentTime())
                    .setEventType(107)
                    .setEventId(UUID.randomUUID().toString())
                    .setEventContent(StDateUtil.getCurrentTime())
                    .setTraceId(String.valueOf(order.getOrderRecordId()));
            eventList.add(auditEvent);
        }
        EventLogReportHelper.config(this)
                .reportEventLog(eventList);
    }

    /**
     * 添加分页的数据
     */
    protected void appendPage(int page, Collection<Order> list, int total) {
        //如果是第一页，清空数据
        if (page == 1) {
            // Page 1 (initial load or refresh) drops the old rows so they are not duplicated.
            orders.clear();
        }
        orders.addAll(list);
        totalCount = total;
        // Example: total 25 with pages of 10 gives sizes of 10, 20, then 25; only after the third
        // page is 25 >= 25, so the footer becomes DONE. An empty result with total 0 also gives
        // DONE.
        if (orders.size() >= total) {
            adapter.changeLoadMoreStatus(BaseOrderListAdapter.DONE);
        } else {
            adapter.changeLoadMoreStatus(BaseOrderListAdapter.NORMAL);
        }
    }

    @Override
    protected void onResume() {
        // Runs every time the screen returns to the foreground, for example after a child screen
        // finishes, so the list is rebuilt from page 1 each time.
        super.onResume();
        //监听完成情况后获取列表数据
        queryOrderListCount();
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Kept up to date by onScrolled and read when the scroll state changes.
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //如果小于总数，继续接着请求
            if (orders.size() >= totalCount) {
                return;
            }
            // True when the final adapter position (getItemCount() - 1) is on screen. The footer
            // is set to LOADING before the request, which the loading guard may still drop.
            if (lastVisibleItem + 1 == adapter.getItemCount()) {
                adapter.changeLoadMoreStatus(BaseOrderListAdapter.LOADING);
                getListData(currentPage + 1);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Relies on the LinearLayoutManager set in initData2.
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //最后一个可见item的位置
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        }
    };
}
