package com.galravo.module_createorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.galravo.app.R;
import com.galravo.module_createorder.qrcode.QrCreateOrderActivity;
import com.galravo.module_createorder.ui.ElecInputActivity;
import com.galravo.module_list.record.Wait2RecordListActivity;
import com.galravo.stubserver.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

/** J9: an order number typed in (electronic entry: new contract, or 保全 with its identification code) is looked up and created. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ElecInputCreateOrderTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void logIn() throws Exception {
        CreateOrderFlow.login();
    }

    @Test
    public void typedOrderNumberCreatesTheOrder() throws Exception {
        ElecInputActivity input = Robolectric.buildActivity(ElecInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecInputActivity.class).putExtra("businessType", "1")).setup().get();
        ((EditText) input.findViewById(R.id.etOrderNum)).setText("TB2024000002");
        CreateOrderFlow.tap(input.findViewById(R.id.tvNextStep));

        QrCreateOrderActivity create = CreateOrderFlow.next(QrCreateOrderActivity.class);
        CreateOrderFlow.until(() -> create.findViewById(R.id.tvConfirm).isShown());
        CreateOrderFlow.tap(create.findViewById(R.id.tvConfirm));
        CreateOrderFlow.click(CreateOrderFlow.dialog("创建成功"), R.id.tvCancel); // 返回列表

        Wait2RecordListActivity waiting = CreateOrderFlow.next(Wait2RecordListActivity.class);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "orderId", "TB2024000002"));
        CreateOrderFlow.until(() -> CreateOrderFlow.shows(waiting, "TB2024000002"));
    }

    @Test
    public void bqPolicyNeedsItsIdentificationCode() throws Exception {
        int before = CreateOrderFlow.count(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101");
        QrCreateOrderActivity wrong = enterBq("P2023000101", "BQ0000");
        CreateOrderFlow.dialog("保全识别码错误");
        assertFalse(wrong.findViewById(R.id.tvConfirm).isShown());
        assertEquals(before, CreateOrderFlow.count(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101"));

        QrCreateOrderActivity create = enterBq("P2023000101", "BQ8801");
        CreateOrderFlow.until(() -> create.findViewById(R.id.tvConfirm).isShown());
        CreateOrderFlow.tap(create.findViewById(R.id.tvConfirm));
        if (before > 0) CreateOrderFlow.click(CreateOrderFlow.dialog("任务已存在"), R.id.tvConfirm); // 覆盖 an earlier one
        CreateOrderFlow.click(CreateOrderFlow.dialog("创建成功"), R.id.tvCancel); // 返回列表

        Wait2RecordListActivity waiting = CreateOrderFlow.next(Wait2RecordListActivity.class);
        assertTrue(CreateOrderFlow.listed(CreateOrderFlow.waitToRecord(), "policyNo", "P2023000101"));
        CreateOrderFlow.until(() -> CreateOrderFlow.shows(waiting, "P2023000101"));
    }

    /** Enters a 保全 (business type 2): policy number and 保全识别码, then 下一步. */
    private static QrCreateOrderActivity enterBq(String policyNo, String code) throws Exception {
        ElecInputActivity input = Robolectric.buildActivity(ElecInputActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ElecInputActivity.class).putExtra("businessType", "2")).setup().get();
        ((EditText) input.findViewById(R.id.etOrderNum)).setText(policyNo);
        ((EditText) input.findViewById(R.id.etBqCode)).setText(code);
        CreateOrderFlow.tap(input.findViewById(R.id.tvNextStep));
        return CreateOrderFlow.next(QrCreateOrderActivity.class);
    }
}
