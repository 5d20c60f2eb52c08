/*
 * Drives electronic order entry under Robolectric with a paused looper. Each test fills the order
 * number, and for business type 2 also the identification code, then taps next step and confirms
 * on the QR create-order screen. It then checks the order in the server's wait-to-record list and
 * on the list screen. The 保全 test counts matching orders first, so it can show that a wrong code
 * changes nothing and expect the replace prompt only when a task already existed.
 */
package com.galravo.module_createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.ui.ElecInputActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** An order number typed in (electronic entry: new contract, or 保全 with its identification code) is looked up and created. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ElecInputCreateOrderTest extends DemoAgentTest {

    @Test
    public void typedOrderNumberCreatesTheOrder() throws Exception {
        // Business type 1 passes no code, so the etBqCode field is left untouched; the null prompt
        // means no replace dialog is expected.
        Wait2RecordListActivity waiting = CreateOrderFlow.confirm(enter("1", "TB2024000002", null), null);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "orderId", "TB2024000002"));
        // The server is asserted first; the screen is then polled, because its rows arrive in the
        // background.
        CreateOrderFlow.until(() -> CreateOrderFlow.shows(waiting, "TB2024000002"));
    }

    @Test
    public void bqPolicyNeedsItsIdentificationCode() throws Exception {
        // Counted before any entry so the refused attempt can be compared against it, and so the
        // later step knows whether a task for this policy already waits.
        int before = CreateOrderFlow.count(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101");
        QrCreateOrderActivity wrong = enter("2", "P2023000101", "BQ0000");
        CreateOrderFlow.dialog("保全识别码错误");
        // A hidden confirm button means the wrong code blocks creation; the unchanged count shows
        // nothing reached the server.
        assertFalse(wrong.findViewById(R.id.tvConfirm).isShown());
        assertEquals(before, CreateOrderFlow.count(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101"));

        // 覆盖 an earlier one, if there is one
        Wait2RecordListActivity waiting = CreateOrderFlow.confirm(enter("2", "P2023000101", "BQ8801"), before > 0 ? "任务已存在" : null);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101"));
        CreateOrderFlow.until(() -> CreateOrderFlow.shows(waiting, "P2023000101"));
    }

    /** Electronic entry: business type 1 (new contract) with its 投保单号, or 2 (保全) with the policy number and 保全识别码, then 下一步. */
    private static QrCreateOrderActivity enter(String businessType, String number, String bqCode) throws Exception {
        // The business type travels as the string extra "1" or "2"; setup() runs the screen
        // through create, start and resume before fields are filled.
        ElecInputActivity input = Robolectric.buildActivity(ElecInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecInputActivity.class).putExtra("businessType", businessType)).setup().get();
        ((EditText) input.findViewById(R.id.etOrderNum)).setText(number);
        if (bqCode != null) ((EditText) input.findViewById(R.id.etBqCode)).setText(bqCode);
        CreateOrderFlow.tap(input.findViewById(R.id.tvNextStep));
        // Returns the create-order screen the tap starts, leaving the caller to decide what to
        // check on it.
        return CreateOrderFlow.next(QrCreateOrderActivity.class);
    }
}
