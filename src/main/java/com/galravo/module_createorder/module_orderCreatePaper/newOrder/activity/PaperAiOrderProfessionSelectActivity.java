/*
 * Fetches the profession-code tree through AiOrderQueryProfessionListHelper, shows it in an
 * expandable list, and returns the entry the user picks. The caller's "isApplicant" and "position"
 * extras are read before the fetch starts and are sent back unchanged with the chosen profession,
 * so the caller can tell which slot to fill. A pick is delivered in two ways: as the activity
 * result and as event 2006 on the event bus. Then the activity finishes. elv_root must be assigned
 * in initData2 before showData runs, because showData uses it directly.
 */
package com.galravo.module_createorder.module_orderCreatePaper.newOrder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.galravo.ai.R;
import com.galravo.base.activity.BaseActivity;
import com.galravo.base.listener.OnNonDoubleClickListener;
import com.galravo.base.util.event.StEventBusUtils;
import com.galravo.base.util.event.StMsgEvent;
import com.galravo.module_createorder.module_orderCreatePaper.base.adapter.PaperAiOrderProfessionSelectParentAdapter;
import com.galravo.module_createorder.module_orderCreatePaper.base.entity.ProfessionInfo;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.helper.AiOrderQueryProfessionListHelper;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.listener.IAiOrderQueryProfessionListListener;

import java.util.List;

/**
 * Description 创建纸面证明之职业代码选中的Activity
 */
public class PaperAiOrderProfessionSelectActivity extends BaseActivity {
    private ExpandableListView elv_root;
    private boolean isApplicant;
    private int position;

    @Override
    protected int getLayoutId() {
        return com.galravo.app.R.layout.activity_paper_ai_order_profession_select;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setListeners() {
        setLeftClickListener(null);
        setTitleContent("职业代码");
        // If the extra is missing this defaults to true, so a caller that never sets it is treated
        // as the applicant case.
        isApplicant = getIntent().getBooleanExtra("isApplicant", true);
        // -1 marks "no position given"; like isApplicant, it is only echoed back in the result.
        position = getIntent().getIntExtra("position", -1);
        getProfessionList();
    }

    @Override
    protected void initData2(Bundle savedInstanceState) {
        elv_root = findViewById(com.galravo.app.R.id.elv_root);
    }

    private void getProfessionList() {
        AiOrderQueryProfessionListHelper.config(this).addListener(new IAiOrderQueryProfessionListListener() {
            @Override
            public void onSuccess(List<ProfessionInfo> professionInfoList) {
                closeLoadingDialog();
                showData(professionInfoList);
            }

            @Override
            public void onFailure(long code, String msg) {
                closeLoadingDialog();
                // Retry calls getProfessionList again, which builds a fresh helper and listener
                // instead of reusing this one.
                showBackToPrePageOrRetryConfirmDialog(msg, new OnNonDoubleClickListener() {
                    @Override
                    public void onNonDoubleClick(View v) {
                        getProfessionList();
                    }
                });
            }

            @Override
            public void onStart() {
                showLoadingDialog(getString(R.string.msg_loading));
            }
        }).getProfessionList();
    }

    private void showData(List<ProfessionInfo> professionInfoList) {
        PaperAiOrderProfessionSelectParentAdapter adapter = new PaperAiOrderProfessionSelectParentAdapter(this, professionInfoList);
        adapter.addListener(profession -> {
            // The result carries the same isApplicant and position values the activity was started
            // with, plus the selected profession.
            setResult(RESULT_OK, new Intent().putExtra("isApplicant", isApplicant).putExtra("profession", profession).putExtra("position", position));
            // The same profession is also posted as event 2006, so subscribers that are not the
            // starting activity receive it too.
            StEventBusUtils.post(new StMsgEvent(2006, profession));
            finish();
        });
        elv_root.setAdapter(adapter);
        // Removes the default group arrow and both kinds of divider.
        elv_root.setGroupIndicator(null);
        elv_root.setDivider(null);
        elv_root.setChildDivider(null);
        // Accordion behaviour: when a group expands, every other index in professionInfoList is
        // collapsed, so at most one top-level group stays open. For example, with groups 0..3 open
        // at 1, expanding 2 collapses 0, 1 and 3.
        elv_root.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < professionInfoList.size(); i++) {
                if (i != groupPosition) {
                    elv_root.collapseGroup(i);
                }
            }
        });
    }
}
