/*
 * Shows a paged, pull-to-refresh list of insurance products in a RecyclerView. handlerIntent reads
 * back the arguments packed by Invoke, and initListener builds the adapter, attaches the scroll
 * listener and loads page 1. loadData runs one query at a time through
 * InsuranceProductListQueryHelper, and its success callback hands each page to appendPage.
 * appendPage replaces the list on page 1, appends otherwise, and sets the load-more status by
 * comparing the list size with totalCount.
 */
package com.galravo.module_createorder.product;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galravo.ai.R;
import com.galravo.base.util.StToastUtil;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_createorder.module_orderCreatePaper.base.adapter.BaseInsuranceListAdapter;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;
import com.galravo.module_createorder.module_orderCreatePaper.base.fragment.BaseFragment;
import com.galravo.module_createorder.module_orderCreatePaper.base.helper.InsuranceProductListQueryHelper;
import com.galravo.module_createorder.module_orderCreatePaper.base.listener.IInsuranceProductListQueryListener;
import com.galravo.module_createorder.product.adapter.ProductSelectAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 险种详情列表页面
 * <p>
 */

public class ProductSelectFragment extends BaseFragment {

    /**
     * Cleared by appendPage on page 1 and extended by each page; its size compared with totalCount
     * decides whether more pages remain.
     */
    private List<InsuranceProduct> mList = new ArrayList<>();
    private ProductSelectAdapter mInsuranceDetailListAdapter;
    /**
     * Last page loaded successfully, set only in onSuccess: after page 2 succeeds loadNextPage
     * asks for 3, and if 3 fails this stays 2, so the next scroll asks for 3 again.
     */
    private int mCurPage;
    private RecyclerView mRecyclerView;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private int mInsuredType;
    private int mProductType;
    private int mRiskType;
    /**
     * Total from the last successful reply; it starts at 0, so before the first success the scroll
     * listener does nothing.
     */
    private int totalCount;
    /**
     * The adapter receives this value only once, in initListener, so setItemOperationListener must
     * be called before then to take effect.
     */
    private ProductSelectAdapter.ItemOperationListener mItemOperationListener;
    private String data;

    /**
     * Blocks overlapping loads. It is set before the query starts and cleared in onFailure,
     * onLoginTimeout and onSuccess.
     */
    private volatile boolean inProgress;

    public static ProductSelectFragment Invoke(String data, int insuranceProductType, int insuranceType, int riskType) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        bundle.putInt("insuranceProductType", insuranceProductType);
        bundle.putInt("insuranceType", insuranceType);
        bundle.putInt("riskType", riskType);
        ProductSelectFragment fragment = new ProductSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initPageData() {
        mCurPage = 1;
        loadData(mProductType, mCurPage, mInsuredType, mRiskType);
    }

    private void loadData(int insuranceProductType, int page, int insuranceType, int riskType) {
        // A call made while a load runs is dropped, whether it comes from refresh or from
        // scrolling; the running load's callback still stops the refresh spinner.
        if (inProgress) {
            return;
        }

        inProgress = true;
        InsuranceProductListQueryHelper helper = InsuranceProductListQueryHelper.config(getActivity());
        helper.addListener(new IInsuranceProductListQueryListener() {
            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                StToastUtil.showShort(getActivity(), msg);
                // Only a failed next page needs its load-more status reset from LOADING to NORMAL;
                // a failed page 1 leaves the list as it was.
                if (page > 1) {
                    mInsuranceDetailListAdapter.changeLoadMoreStatus(BaseInsuranceListAdapter.NORMAL);
                }
                inProgress = false;
            }

            @Override
            public void onLoginTimeout() {
                closeLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                inProgress = false;
            }

            @Override
            public void onStart() {
                // No dialog is shown during pull-to-refresh, where the swipe spinner already shows
                // progress.
                if (!mSwipeRefreshLayout.isRefreshing()) {
                    showLoadingDialog(getString(R.string.msg_loading));
                }
            }

            @Override
            public void onSuccess(int totalCount, List<InsuranceProduct> insuranceProductList) {
                closeLoadingDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                // page is the number captured for this request, so a refresh reply replaces the
                // list and a next-page reply extends it.
                appendPage(page, insuranceProductList, totalCount);
                inProgress = false;
                mCurPage = page;
            }
        }).queryInsuranceProductList(page, insuranceProductType, insuranceType, riskType);
    }

    @Override
    public View inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.galravo.app.R.layout.fragment_insurance_list, container, false);
    }

    @Override
    public void handlerIntent(Bundle bundle) {
        // Missing keys default to 0, and a missing data string to null.
        mProductType = bundle.getInt("insuranceProductType", 0);
        mInsuredType = bundle.getInt("insuranceType", 0);
        mRiskType = bundle.getInt("riskType", 0);
        data = bundle.getString("data");
    }

    @Override
    public void initUI(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(com.galravo.app.R.id.recyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(com.galravo.app.R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setColorSchemeColors(ConfigDataHelper.getInstance().getMainColor());
        mSwipeRefreshLayout.setProgressViewEndTarget(false, 150);
    }

    @Override
    public void updateContent() {

    }

    @Override
    public void initListener(View view) {
        // Pull-to-refresh asks for page 1, which appendPage treats as a replacement.
        mSwipeRefreshLayout.setOnRefreshListener(() -> refreshList());

        mInsuranceDetailListAdapter = new ProductSelectAdapter(getContext(), mList, data);
        mInsuranceDetailListAdapter.setItemOperationListener(mItemOperationListener);
        //设置adapter
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setAdapter(mInsuranceDetailListAdapter);
        //添加滚动监听
        mRecyclerView.addOnScrollListener(mOnScrollListener);

        // The first load comes after the adapter is built, because the callbacks and appendPage
        // call into it.
        initPageData();
    }

    protected void appendPage(int page, Collection<InsuranceProduct> insuranceProductList, int cnt) {
        // Page 1 clears the adapter's selection and the old items first, so a refresh replaces the
        // list rather than duplicating it.
        if (page == 1) {
            mInsuranceDetailListAdapter.clearSelectedOrder();
            mList.clear();
        }
        mList.addAll(insuranceProductList);
        // Example: with totalCount 25, holding 20 items leaves the status NORMAL, and a page that
        // brings the list to 25 sets DONE.
        totalCount = cnt;
        // 2：没有更多，0：隐藏加载更多
        if (mList.size() >= totalCount) {
            mInsuranceDetailListAdapter.changeLoadMoreStatus(BaseInsuranceListAdapter.DONE);
        } else {
            mInsuranceDetailListAdapter.changeLoadMoreStatus(BaseInsuranceListAdapter.NORMAL);
        }
    }

    private void loadNextPage() {
        loadData(mProductType, mCurPage + 1, mInsuredType, mRiskType);
    }

    private final RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Refreshed on each scroll from findLastVisibleItemPosition; the cast in onScrolled needs
        // the LinearLayoutManager set in initListener.
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Stops once every counted item is held; before the first reply both values are 0, so
            // it returns here too.
            if (mList.size() >= totalCount) {
                return;
            }
            //判断是否滚动到底部
            if (lastVisibleItem + 1 == mInsuranceDetailListAdapter.getItemCount()) {
                //加载更多功能的代码
                mInsuranceDetailListAdapter.changeLoadMoreStatus(BaseInsuranceListAdapter.LOADING);
                // Reached when the last visible position plus one equals the item count, for
                // example position 10 with a count of 11; LOADING is shown before the request.
                loadNextPage();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //获取最后一个可见view的位置
            lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

        }
    };

    private void refreshList() {
        // Unlike initPageData, this leaves mCurPage unchanged; onSuccess sets it to 1 when the
        // reply arrives.
        loadData(mProductType, 1, mInsuredType, mRiskType);
    }

    public void setItemOperationListener(ProductSelectAdapter.ItemOperationListener itemOperationListener) {
        mItemOperationListener = itemOperationListener;
    }

}
