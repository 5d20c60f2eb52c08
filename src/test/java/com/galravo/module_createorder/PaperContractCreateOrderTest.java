/*
 * Exercises the paper new-contract flow: the contract form, the profession picker, the
 * main-insurance plan list and plan, the preview, and task creation. Two confirmation dialogs
 * follow creation. fillContract fills the shared part of the form, so one test can complete it and
 * another can leave the applicant's name empty and expect a toast with no next screen. A last test
 * pins the age given for an empty birth date.
 */
package com.galravo.module_createorder;

import static com.galravo.module_createorder.CreateOrderFlow.next;
import static com.galravo.module_createorder.CreateOrderFlow.pick;
import static com.galravo.module_createorder.CreateOrderFlow.type;
import static com.galravo.module_createorder.CreateOrderFlow.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.widget.ExpandableListView;

import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.base.util.StDateUtil;
import com.galravo.module_createorder.contract.AddMainInsuranceInfoActivity;
import com.galravo.module_createorder.contract.MainInsuranceInfoActivity;
import com.galravo.module_createorder.contract.PaperContractActivity;
import com.galravo.module_createorder.contract.PaperContractPreviewActivity;
import com.galravo.module_createorder.module_orderCreatePaper.newOrder.activity.PaperAiOrderProfessionSelectActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The paper new-contract form (with the profession picker), its main-insurance plan, preview and order/hand/add. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PaperContractCreateOrderTest extends DemoAgentTest {

    @Test
    public void filledInContractIsCreatedAndListed() throws Exception {
        PaperContractActivity contract = fillContract("TB2024100001", "周明");
        // The profession field opens the picker screen, and the chosen value is written back into
        // the same field.
        CreateOrderFlow.tap(CreateOrderFlow.field(contract, "profession", 0));
        PaperAiOrderProfessionSelectActivity professions = next(PaperAiOrderProfessionSelectActivity.class);
        ExpandableListView groups = professions.findViewById(R.id.elv_root);
        // The adapter is set only after the profession data has loaded, so expanding earlier would
        // find no groups.
        until(() -> groups.getExpandableListAdapter() != null);
        groups.expandGroup(0);
        until(() -> groups.getChildCount() > 1);
        // After expanding group 0, child 0 is the group header and child 1 is the nested list of
        // subgroups, which is why a child count above 1 is awaited.
        ExpandableListView subGroups = (ExpandableListView) groups.getChildAt(1);
        subGroups.expandGroup(0);
        until(() -> subGroups.getChildCount() > 1);
        // Position 1 is the first item row under the expanded subgroup 0, position 0 being that
        // subgroup's header.
        subGroups.performItemClick(subGroups.getChildAt(1), 1, 0);
        // The picker returns asynchronously; a non-empty profession field shows the choice reached
        // the contract.
        until(() -> CreateOrderFlow.field(contract, "profession", 0).length() > 0);
        CreateOrderFlow.tap(contract.findViewById(R.id.tvNextStep));

        MainInsuranceInfoActivity plans = next(MainInsuranceInfoActivity.class);
        until(() -> plans.findViewById(R.id.tvAddInsuredInfo) != null);
        CreateOrderFlow.tap(plans.findViewById(R.id.tvAddInsuredInfo));

        AddMainInsuranceInfoActivity plan = next(AddMainInsuranceInfoActivity.class);
        until(() -> plan.findViewById(R.id.tvComplete).isShown());
        CreateOrderFlow.chooseInsuredAndProduct(plan);

        type(plan, "amount", 0, "500000");
        type(plan, "premium", 0, "12800");
        pick(plan, "payType", 0, 0);
        pick(plan, "paymentPeriod", 0, 0);
        pick(plan, "insurancePeriod", 0, 0);
        CreateOrderFlow.tap(plan.findViewById(R.id.tvComplete));

        // Waiting for the plan screen to finish ensures the plan is back on the list before next
        // step reads it.
        until(() -> plan.isFinishing());
        CreateOrderFlow.tap(plans.findViewById(R.id.tvNextStep));
        PaperContractPreviewActivity preview = next(PaperContractPreviewActivity.class);
        until(() -> preview.findViewById(R.id.tvCreateTask).isShown());
        CreateOrderFlow.tap(preview.findViewById(R.id.tvCreateTask));
        // Creation first asks to confirm the customer's information, then reports success; both
        // dialogs must be answered in this order.
        CreateOrderFlow.click(CreateOrderFlow.dialog("客户投保信息一致"), R.id.tvConfirm);
        CreateOrderFlow.click(CreateOrderFlow.dialog("创建成功"), R.id.tvCancel); // 返回列表

        Wait2RecordListActivity waiting = CreateOrderFlow.next(Wait2RecordListActivity.class);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "customerName", "周明"));
        until(() -> CreateOrderFlow.shows(waiting, "周明"));
    }

    @Test
    public void contractWithoutTheApplicantsNameIsRefused() throws Exception {
        // Only the applicant's name is empty; fillContract still gives the insured a name, so the
        // refusal can come from this one field.
        PaperContractActivity contract = fillContract("TB2024100002", "");
        CreateOrderFlow.tap(contract.findViewById(R.id.tvNextStep));
        // Idling the main looper lets the validation toast be posted before it is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals("投保人信息姓名不能为空", ShadowToast.getTextOfLatestToast());
        // No started activity means the form stopped at validation.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A contract without a birth date gets age 0, not the current year. */
    @Test
    public void noBirthDateGivesAgeZero() {
        // An empty birth date yields the string "0".
        assertEquals("0", StDateUtil.BirthdayToAge(""));
    }

    /** The contract screen with order, agent, applicant and one insured (the applicant himself) filled in. */
    private static PaperContractActivity fillContract(String orderId, String name) throws Exception {
        PaperContractActivity contract = Robolectric.buildActivity(PaperContractActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), PaperContractActivity.class)
                        .putExtra("orderRecordId", -1L)).setup().get();
        until(() -> contract.findViewById(R.id.tvNextStep).isShown());
        type(contract, "orderId", 0, orderId);
        pick(contract, "policyType", 0, 0);
        type(contract, "agentCode", 0, "800001");
        type(contract, "name", 0, name);
        pick(contract, "certType", 0, 0);
        // The same certificate number as the applicant, because relation option 0 makes the
        // insured the applicant himself.
        type(contract, "certNo", 0, "110101199003071233");
        type(contract, "mobile", 0, "13900001234");
        pick(contract, "relation", 0, 0);
        // Falls back to 周明 when the applicant's name is empty, so the refusal test lacks only the
        // applicant's name.
        type(contract, "name", 1, name.isEmpty() ? "周明" : name);
        pick(contract, "certType", 1, 0);
        type(contract, "certNo", 1, "110101199003071233");
        return contract;
    }
}
