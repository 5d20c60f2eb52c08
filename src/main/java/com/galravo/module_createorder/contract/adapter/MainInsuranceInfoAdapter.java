/*
 * Binds MainInsuranceBean items into rows that appear either as a title or as a subtitle with an
 * arrow, each with an optional divider line. When a SwipeRecyclerView is passed in, subtitle rows
 * are the only ones whose swipe menu is enabled.
 */
package com.galravo.module_createorder.contract.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravo.app.R;
import com.galravo.module_createorder.contract.entity.MainInsuranceBean;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class MainInsuranceInfoAdapter extends BaseQuickAdapter<MainInsuranceBean, BaseViewHolder> {

    private Context mContext;
    private SwipeRecyclerView mRecyclerView;

    public MainInsuranceInfoAdapter(Context context, SwipeRecyclerView recyclerView) {
        super(R.layout.item_main_insured, null);
        mContext = context;
        mRecyclerView = recyclerView;
    }

    @Override
    protected void convert(BaseViewHolder helper, MainInsuranceBean item) {
        // 保险信息标题
        int position = helper.getAbsoluteAdapterPosition();
        TextView titleView = helper.getView(com.galravo.ai.R.id.tvTitle);
        TextView subTitleView = helper.getView(R.id.tvSubTitle);
        ImageView componentArrow = helper.getView(R.id.componentArrow);
        View componentLine = helper.getView(R.id.componentLine);

        // isSubTitle picks the row style: true hides the title and shows the subtitle and arrow,
        // and false does the reverse.
        boolean isTail = item.isSubTitle();
        titleView.setVisibility(isTail ? View.GONE : View.VISIBLE);
        subTitleView.setVisibility(isTail ? View.VISIBLE : View.GONE);
        componentArrow.setVisibility(isTail ? View.VISIBLE : View.GONE);
        componentLine.setVisibility(item.isDividLine() ? View.VISIBLE : View.GONE);

        String title = item.getTitle();
        // Both views get the same text, with a null or empty title mapped to an empty string; the
        // visibility flags above decide which one shows.
        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        subTitleView.setText(TextUtils.isEmpty(title) ? "" : title);

        // Swipe state is set by position on every bind, so a recycled row never keeps the previous
        // item's setting.
        if (mRecyclerView != null) {
            mRecyclerView.setSwipeItemMenuEnabled(position, isTail);
        }
    }
}
