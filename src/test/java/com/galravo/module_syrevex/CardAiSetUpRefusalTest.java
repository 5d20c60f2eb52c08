package com.galravo.module_syrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravo.ai.util.AiErrorMsg;
import com.galravo.app.R;
import com.galravo.module_base.entity.Order;
import com.galravo.module_syrevex.activity.AiOrderCardListActivity;
import com.galravo.module_syrevex.entity.CardInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * The AI model set-up as the card screens meet it: the customer card list sets up the AI models first; the set-up is
 * a licence check that refuses (no client security code is issued), the list shows the refusal,
 * builds no rows and offers no next step; retrying from the dialog is refused again.
 */
@RunWith(RobolectricTestRunner.class)
public class CardAiSetUpRefusalTest {

    @Test
    public void cardListShowsTheRefusalAndListsNothing() {
        CardInfo card = new CardInfo().setCertType("0").setIdType("0").setCardFace("A");
        card.setCertNo("310106198702080424");
        card.setName("陈静");
        card.setUserRole(2);
        card.setLocalFileSide(1);
        ArrayList<CardInfo> cards = new ArrayList<>();
        cards.add(card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiOrderCardListActivity.class)
                .putExtra("order", new Order().setOrderId("TB2024000001").setOrderRecordId(1001))
                .putExtra("cardInfoList", cards);

        AiOrderCardListActivity activity = Robolectric.buildActivity(AiOrderCardListActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(AiErrorMsg.CLIENT_SECURITY_CODE_NULL.value(),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvNextStep).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());

        dialog.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(AiErrorMsg.CLIENT_SECURITY_CODE_NULL.value(),
                ((TextView) again.findViewById(R.id.tv_content)).getText().toString());
        assertNull(((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter());
    }
}
