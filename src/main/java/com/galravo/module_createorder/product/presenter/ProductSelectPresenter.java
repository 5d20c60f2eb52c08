/*
 * Builds the tabbed product-selection screen from a server list of product types. init waits 200
 * ms on the UI thread, then stores the tab layout, pager, position and insurance type, and
 * requests the type list. On success, the payload is parsed as a JSON object of id-to-title pairs.
 * A leading tab with id 0 and the title "全部" is added in front. Each tab gets one
 * ProductSelectFragment, which receives the raw data, its id, the insurance type and a mode. The
 * fragments send product clicks to the view's onProductClick. The pager adapter serves these
 * fragments, and the tab layout is then bound to the pager.
 */
package com.galravo.module_createorder.product.presenter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galreza.http.callback.HttpReqCallback;
import com.galreza.http.helper.HttpReqHelper;
import com.galravo.base.mvp.BasePresenter;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.StAppUtil;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;
import com.galravo.module_createorder.module_orderCreatePaper.base.view.smarttablayout.SmartTabLayout;
import com.galravo.module_createorder.product.ProductSelectActivity;
import com.galravo.module_createorder.product.ProductSelectFragment;
import com.galravo.module_createorder.product.model.ProductSelectModel;
import com.galravo.module_createorder.product.view.IProductSelectView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductSelectPresenter extends BasePresenter<ProductSelectModel, IProductSelectView> {
    private IProductSelectView mView;
    private ProductSelectActivity mContext;
    private ProductSelectModel mModel;
    private SmartTabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * Grows each time initViewPager runs; the pager adapter reads its size and items directly.
     */
    private List<ProductSelectFragment> mFragmentList = new ArrayList<>();
    /**
     * Only checked against -1, to choose the fragment mode in initViewPager.
     */
    private int position;
    private int mInsuranceType;

    public ProductSelectPresenter(IProductSelectView view, ProductSelectActivity mContext) {
        super(view);
        this.mView = view;
        this.mContext = mContext;
        this.mModel = new ProductSelectModel();
    }

    /**
     * idList and titleList must have the same length; index i pairs a fragment's id with its tab
     * title.
     */
    private void initViewPager(String data, List<Integer> idList, List<String> titleList) {
        for (int i = 0; i < titleList.size(); i++) {
            ProductSelectFragment fragment = ProductSelectFragment.Invoke(data, idList.get(i),
                    mInsuranceType, position == -1 ? 1 : 2);
            // Each fragment forwards its click straight to the view, so tapping a product on any
            // tab reaches onProductClick.
            fragment.setItemOperationListener(product -> {
                mView.onProductClick(product);
            });
            mFragmentList.add(fragment);
        }
        mViewPager.setAdapter(new FragmentPagerAdapter(mContext.getSupportFragmentManager()) {
            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages are kept; nothing is destroyed
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return super.getItemId(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titleList.get(position);
            }
        });

        // Bound after setAdapter, so the tab layout can read the titles from getPageTitle.
        mTabLayout.setViewPager(mViewPager);
    }

    /**
     * 查询记录
     */
    private void productSelect() {
        // The loading dialog is closed in both onSuccess and onFailure.
        mContext.showLoadingDialog(null);
        HttpReqHelper.reqHttpResBean(
                mContext,
                mModel.productSelect(),
                new HttpReqCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        mContext.closeLoadingDialog();
                        // A null payload closes the dialog and builds no tabs.
                        if (o != null) {
                            List<Integer> idList = new ArrayList<>();
                            List<String> titleList = new ArrayList<>();
                            // The "全部" tab uses id 0. The adapter treats types of 0 or below as
                            // untyped.
                            idList.add(0);
                            titleList.add("全部");
                            String data = o.toString();
                            JsonObject jsonObject = GsonUtils.getInstance().fromJson(data, JsonObject.class);
                            Set<Map.Entry<String, JsonElement>> set = jsonObject.entrySet();
                            // For example, a payload of {"3":"A","7":"B"} gives idList [0,3,7] and
                            // titleList ["全部","A","B"], so three fragments and three tabs are
                            // built.
                            for (Map.Entry<String, JsonElement> map : set) {
                                idList.add(Integer.parseInt(map.getKey()));
                                titleList.add(map.getValue().getAsString());
                            }
                            initViewPager(data, idList, titleList);
                        }
                    }

                    @Override
                    public void onFailure(int code, @Nullable String msg, boolean isSysErr) {
                        mContext.closeLoadingDialog();
                    }
                }
        );
    }

    @Override
    public void onDetachedView() {
        // Clears the view and model references when the view detaches.
        this.mView = null;
        this.mModel = null;
    }

    /**
     * The fields are assigned inside the delayed runnable, so tabLayout, viewPager, position and
     * insuranceType stay unset for the first 200 ms after init is called.
     */
    public void init(SmartTabLayout tabLayout, ViewPager viewPager, int position, int insuranceType) {
        StAppUtil.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                mTabLayout = tabLayout;
                mViewPager = viewPager;
                ProductSelectPresenter.this.position = position;
                mInsuranceType = insuranceType;
                productSelect();
            }
        }, 200L);
    }
}
