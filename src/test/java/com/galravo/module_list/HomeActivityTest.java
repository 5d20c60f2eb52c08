/*
 * Checks the home screen against the stub server. Six status tiles carry the counts that
 * order/list/count reports, with the upload tile fixed at 0, and the storage bar reflects the test
 * device. Tapping a tile opens that status list, the title bar's right icon opens the user centre,
 * and the left icon logs out after a confirm dialog. openHome waits for all six titles, because
 * the tiles are built from data loaded in the background.
 */
package com.galravo.module_list;

import static com.galravo.module_list.ListTestSupport.post;
import static com.galravo.module_list.ListTestSupport.texts;
import static com.galravo.module_list.ListTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.galravo.app.DemoAgentTest;
import com.galravo.app.R;
import com.galravo.base.util.SharedPreferenceUtil;
import com.galravo.module_list.record.CompletedListActivity;
import com.galravo.module_list.ui.HomeActivity;
import com.galravo.module_login.ui.LoginActivity;
import com.galravo.module_login.ui.UserCenterActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Home shows the scense_home form's tiles with the counts order/list/count gives, the storage
 * bar, opens a status list and the user centre, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends DemoAgentTest {

    private HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil("status tiles", () -> texts(home, "tvTitle").size() == 6);
        return home;
    }

    @Test
    public void homeShowsTheFormsTilesWithTheServersCounts() {
        // The server is asked directly, with the test's token and an empty upload list, for the
        // same counts the screen fetches.
        JsonObject n = post("order/list/count", "{\"wait2UploadOrderList\":[]}", token).getAsJsonObject("result");
        // 待上传 counts the order files on the phone: none here.
        List<String> counts = Arrays.asList(n.get("wait2RecordCount").getAsString(), "0",
                n.get("wait2QualityAuditCount").getAsString(), n.get("rejectedCount").getAsString(),
                n.get("completedCount").getAsString(), n.get("cancelledCount").getAsString());

        HomeActivity home = openHome();
        // The list order matches the tile order, so each count is compared against its own tile.
        waitUntil("counts", () -> counts.equals(texts(home, "tvOrderNum")));

        assertEquals(Arrays.asList("扫码录单", "电子投保单", "纸质投保单"), texts(home, "tvOrderInput"));
        assertEquals(Arrays.asList("待录制", "待上传", "待质检", "已驳回", "已完成", "已撤销"), texts(home, "tvTitle"));
        // TestDevice's phone has 5,000,000 free 4 KB blocks: 20,480 MB, 8 MB a minute.
        assertEquals("剩余空间20.48GB", texts(home, "tv_availableStorage").get(0));
        // 20,480 MB shows as 20.48GB, dividing by 1000, and 20,480 MB at 8 MB a minute gives 2560
        // minutes.
        assertEquals("可录制2560分钟", texts(home, "tv_availableTime").get(0));
    }

    @Test
    public void statusTileOpensItsListAndTitleBarOpensUserCentre() {
        HomeActivity home = openHome();
        ViewGroup tiles = home.findViewById(R.id.llOrderLayout);
        // the fifth status tile is 已完成
        tiles.getChildAt(4).findViewById(R.id.clOrderType).performClick();
        // Peeking rather than taking leaves the started intent in place for the assertion below.
        waitUntil("the completed list", () -> shadowOf(home).peekNextStartedActivity() != null);
        assertEquals(CompletedListActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.iv_title_right).performClick();
        assertEquals(UserCenterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutInTheTitleBarClearsTheSessionAndOpensLogin() {
        HomeActivity home = openHome();
        home.findViewById(R.id.iv_title_left).performClick();
        // The latest dialog is the logout confirmation opened by the left title icon.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();

        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
        // An empty stored token shows the session was cleared, alongside the login screen opening
        // and home finishing.
        assertTrue(TextUtils.isEmpty(SharedPreferenceUtil.getInstance(home).getToken()));
    }
}
