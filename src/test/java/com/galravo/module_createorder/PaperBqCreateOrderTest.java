/*
 * Walks the paper 保全 flow from the policy form, through the rider screen and preview, to creating
 * the task. It then checks the new order in the server's wait-to-record list and on the list
 * screen. Fields are filled through CreateOrderFlow helpers that address them by name and index.
 * Each screen is used only after polling until its controls are shown, because its data loads in
 * the background on a paused looper.
 */
package com.galravo.module_createorder;

import static com.galravo.module_createorder.CreateOrderFlow.next;
import static com.galravo.module_createorder.CreateOrderFlow.pick;
import static com.galravo.module_createorder.CreateOrderFlow.type;
import static com.galravo.module_createorder.CreateOrderFlow.until;
import static org.junit.Assert.assertTrue;



import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.module_createorder.bq.PaperBqActivity;
import com.galravo.module_createorder.bq.PaperBqAdditionalInsuranceInfoActivity;
import com.galravo.module_createorder.bq.PaperBqPreviewActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** 保全 - a rider added to an in-force policy (order/quotaDetail, preview, order/addQuota). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaperBqCreateOrderTest extends DemoAgentTest {

    @Test
    public void riderIsAddedToThePolicy() throws Exception {
        PaperBqActivity bq = Robolectric.buildActivity(PaperBqActivity.class).setup().get();
        // Typing before the form is shown would reach fields that are not built yet.
        until(() -> bq.findViewById(R.id.tvNextStep).isShown());
        type(bq, "policyNo", 0, "P2023000101");
        pick(bq, "policyType", 0, 0);      // 非自保件
        pick(bq, "quotaItem", 0, 0);       // 新增附加险
        CreateOrderFlow.tap(bq.findViewById(R.id.tvNextStep));

        PaperBqAdditionalInsuranceInfoActivity rider = next(PaperBqAdditionalInsuranceInfoActivity.class);
        // The rider screen counts as ready only once its productName field exists, which the
        // insured and product choice needs.
        until(() -> rider.findViewById(R.id.tvNextStep).isShown() && CreateOrderFlow.has(rider, "productName"));
        CreateOrderFlow.chooseInsuredAndProduct(rider);

        type(rider, "amount", 0, "100000");
        type(rider, "premium", 0, "980");
        // Payment period takes option index 9; the other pickers take their first option.
        pick(rider, "paymentPeriod", 0, 9);
        pick(rider, "insurancePeriod", 0, 0);
        CreateOrderFlow.tap(rider.findViewById(R.id.tvNextStep));

        PaperBqPreviewActivity preview = next(PaperBqPreviewActivity.class);
        until(() -> preview.findViewById(R.id.tvCreateTask).isShown());
        CreateOrderFlow.tap(preview.findViewById(R.id.tvCreateTask));
        // 取消 on the success dialog leads back to the list instead of staying on the preview.
        CreateOrderFlow.click(CreateOrderFlow.dialog("创建成功"), R.id.tvCancel); // 返回列表

        Wait2RecordListActivity waiting = CreateOrderFlow.next(Wait2RecordListActivity.class);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101"));
        until(() -> CreateOrderFlow.shows(waiting, "P2023000101"));
    }
}
