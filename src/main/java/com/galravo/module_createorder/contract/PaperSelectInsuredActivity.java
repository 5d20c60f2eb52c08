/*
 * Lists the insured persons of an order and returns the ones the user ticks. The order arrives as
 * a JSON string in the requetParm extra, and setListeners rejects an empty one. initAdapter and
 * parseData then turn each insured map into an InsuredBean row. The confirm text in the title bar
 * asks the adapter for the checked rows, refuses an empty choice, closes the screen and posts the
 * selection as event 2007.
 */
package com.galravo.module_createorder.contract;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.GsonUtils;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.module_createorder.contract.adapter.PaperSelectInsuredAdapter;
import com.galravo.module_createorder.contract.entity.InsuredBean;
import com.galravo.module_createorder.contract.entity.PaperOrderInfoBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PaperSelectInsuredActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    protected PaperSelectInsuredAdapter insuredAdapter;

    public static void startActivity(Activity activity, String requetParm) {
        Intent intent = new Intent(activity, PaperSelectInsuredActivity.class);
        intent.putExtra("requetParm", requetParm);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_select_insured;
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        mRecyclerView = findViewById(com.galravo.app.R.id.mRecyclerView);
    }

    @Override
    protected void setListeners() {
        setLeftClickListener(null);
        setTitleContent("被保人信息");
        setRightText("确 定", mOnNonDoubleClickListener);

        setContentBackgroundColorRes(R.color.ST_COLOR_GRAY_F5F6F7);
        setRightTextColor2(R.color.ST_COLOR_GRAY_676767);

        String requetParm = getIntent().getStringExtra("requetParm");
        // A null or empty extra shows a toast and closes the screen before the adapter is built,
        // so parseData never runs.
        if (TextUtils.isEmpty(requetParm)) {
            showToast("数据有误！");
            finish();
            return;
        }

        // The adapter must exist before parseData, which calls setRelation and setNewData on it.
        initAdapter();
        parseData(requetParm);
    }

    @Override
    protected void initViews() {

    }

    private void initAdapter() {
        insuredAdapter = new PaperSelectInsuredAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(insuredAdapter);
    }

    private void parseData(String requetParm) {
        PaperOrderInfoBean orderInfoBean = GsonUtils.getInstance().fromJson(requetParm, PaperOrderInfoBean.class);
        List<InsuredBean> insureds = new ArrayList<>();
        List<LinkedHashMap<String, Object>> insuredList = orderInfoBean.getInsureds();
        // With no insured entries this returns before setNewData, leaving the list empty.
        if (insuredList.size() <= 0) return;
        // Only the first insured is checked: when it has no relation key, the applicant's
        // relationEcho value becomes the adapter's fallback relation label. The value is cast to
        // String, so a non-string value throws ClassCastException.
        if (!insuredList.get(0).containsKey("relation")) {
            LinkedHashMap<String, Object> mInsured = orderInfoBean.getApplicant();
            Map.Entry<String, Object> holderEntry;
            for (Map.Entry<String, Object> entry : mInsured.entrySet()) {
                if (TextUtils.equals(entry.getKey(), "relationEcho")) {
                    holderEntry = entry;
                    insuredAdapter.setRelation((String) holderEntry.getValue());
                }
            }
        }

        InsuredBean itemInsureds;
        // Each raw map is wrapped in its own InsuredBean, and the adapter later reads the name,
        // certificate and relation fields from it by key.
        for (LinkedHashMap<String, Object> insured : insuredList) {
            itemInsureds = new InsuredBean(insured);
            insureds.add(itemInsureds);
        }
        insuredAdapter.setNewData(insureds);
    }

    private OnNonDoubleClickListener mOnNonDoubleClickListener = new OnNonDoubleClickListener() {
        @Override
        public void onNonDoubleClick(View v) {
            if (v.getId() == R.id.tv_title_right) {
                if (insuredAdapter == null) return;

                // The result is a single InsuredBean that holds only the checked maps, with
                // selectName taken from the first checked row.
                InsuredBean checkedList = insuredAdapter.getInsureds();
                if (checkedList.getInsureds().isEmpty()) {
                    showToast("至少选择一个被保人");
                    return;
                }
                finish();
                StEventBusUtils.post(new StMsgEvent(2007, checkedList));
            }
        }
    };
}
