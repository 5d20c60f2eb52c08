/*
 * Hosts product selection as tabs in a ViewPager that a presenter fills. initData2 binds the
 * views, and setListeners reads the extras, sets the title and starts the presenter.
 * onProductClick sets an OK result with the product fields, posts event 2005 with a ProductInfo
 * built from the same product, and finishes.
 */
package com.galravo.module_createorder.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.galravo.app.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.insurance.config.helper.ConfigDataHelper;
import com.galravo.module_createorder.contract.entity.ProductInfo;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.InsuranceProduct;
import com.galravo.module_createorder.module_orderCreatePaper.base.view.smarttablayout.SmartTabLayout;
import com.galravo.module_createorder.product.presenter.ProductSelectPresenter;
import com.galravo.module_createorder.product.view.IProductSelectView;

/**
 * 险种选择页面
 * <p>
 */

public class ProductSelectActivity extends BaseActivity implements IProductSelectView {

	private ProductSelectPresenter mPresenter;
	private SmartTabLayout          mTabLayout;
	private ViewPager               mViewPager;
	private int                     position;

	/**
	 * The exact label 自保件 maps to insuranceType 1, and any other label, null included, maps to 2;
	 * requestCode travels as the position extra that setListeners reads.
	 */
	public static void startActivity(Activity activity, int requestCode, String insuranceType) {
		Intent intent = new Intent(activity, ProductSelectActivity.class);
		if ("自保件".equals(insuranceType)) {
			intent.putExtra("insuranceType", 1);
		} else {
			intent.putExtra("insuranceType", 2);
		}
		intent.putExtra("position", requestCode);
		activity.startActivity(intent);
	}

	@Override
	public void onProductClick(InsuranceProduct product) {
		Intent data = new Intent();
		data.putExtra("insurance_product_name", product.getProductName());
		data.putExtra("insurance_product_code", product.getProductCode());
		data.putExtra("insurance_product_type", product.getProductType());
		data.putExtra("insurance_product_type_name", product.getProductTypeName());
		// Echoes the position extra this page was opened with, or -1 when none was given.
		data.putExtra("position", position);
		setResult(Activity.RESULT_OK, data);
		ProductInfo productInfo = new ProductInfo(product.getProductName(),
				product.getProductCode(),
				product.getProductTypeName(),
				String.valueOf(product.getProductType()));
		// ProductType is turned into text with String.valueOf for ProductInfo.
		StEventBusUtils.post(new StMsgEvent(2005, productInfo));
		finish();
	}

	@Override
	protected void initData2(Bundle savedInstanceState) {
		mTabLayout = findViewById(R.id.tablayout);
		mViewPager = findViewById(R.id.view_pager);
	}

	@Override
	protected void setListeners() {
		Intent intent = getIntent();
		position = intent.getIntExtra("position", -1);
		// -1 means no position extra was given, which picks the main-insurance title; any other
		// value picks the rider title.
		setTitleContent(position == -1 ? "选择主险" : "选择附加险");
		setLeftClickListener(null);
		// Defaults to 0 when absent; startActivity here only ever writes 1 or 2.
		int insuranceType = intent.getIntExtra("insuranceType", 0);
		// mTabLayout and mViewPager are bound in initData2, so that method must run before
		// setListeners or these calls meet null views.
		mTabLayout.setSelectedIndicatorColors(ConfigDataHelper.getInstance().getMainColor());
		mPresenter = new ProductSelectPresenter(this, this);
		mPresenter.init(mTabLayout, mViewPager, position, insuranceType);
	}

	@Override
	protected void initViews() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_paper_ai_order_insurance_detail;
	}

}
