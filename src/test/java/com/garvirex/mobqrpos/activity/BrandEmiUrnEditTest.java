/*
 * Drives the edit-URN path: URN lookup, then the offer screen for that URN, then bank and amount,
 * then the offer list for the new amount, then the update result. After that path it checks the
 * server booking and the shown amounts. editUrn is the shared way in for both tests. The second
 * test checks how the lookup screen refuses an empty URN and an unknown one.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.EditOfferAdapterNew;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** J25: a booked URN looked up, moved to another amount and offer, and the update shown. */
@RunWith(RobolectricTestRunner.class)
public class BrandEmiUrnEditTest {

    /**
     * The server is started once for the class, so a booking changed by one test stays changed for
     * the next.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /**
     * Opens the brand-EMI options for BrandEmiSaleTest.DEVICE, taps edit URN and returns the
     * lookup screen it starts.
     */
    static EditURNActivity editUrn() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(BrandEmiSaleTest.DEVICE);
        options.button_edit_urn.performClick();
        return AppFlow.openNext(options, EditURNActivity.class);
    }

    @Test
    public void aBookedUrnMovesToTheEmiOfferPickedForTheNewAmount() throws Exception {
        EditURNActivity edit = editUrn();
        edit.edt_urn.setText("URN600101");
        edit.btn_submit.performClick();
        // A known URN leads to the offer screen, with the URN passed on as the "urn" extra.
        Intent toOffer = AppFlow.nextStarted(edit);
        assertEquals("URN600101", toOffer.getStringExtra("urn"));
        OfferAvailableActivity offer = AppFlow.open(toOffer);
        // The offer list loads asynchronously, so this waits until the adapter exists and holds
        // the booking's single current offer.
        assertTrue(AppFlow.idleUntil(() -> offer.mAdapter != null && offer.mAdapter.getItemCount() == 1));
        assertEquals("URN - URN600101", offer.textview_title.getText().toString());

        offer.imageview_edit.performClick();
        Intent toBank = AppFlow.nextStarted(offer);
        // The bank screen receives the supported banks as an ordered list extra, and its spinner
        // starts on the first entry.
        assertEquals(Arrays.asList("HDFC Bank", "ICICI Bank"), toBank.getStringArrayListExtra("supportedbank"));
        EditBankActivity bank = AppFlow.open(toBank);
        assertEquals("HDFC Bank", bank.spinner_bank.getSelectedItem().toString());
        bank.edittext_amount.setText("25000");
        bank.button_continue.performClick();

        EditOffersActivity offers = AppFlow.openNext(bank, EditOffersActivity.class);
        // The new amount of 25000 yields three offers; row 1 is OF102, which is tapped and then
        // confirmed with the image view.
        assertTrue(AppFlow.idleUntil(() -> offers.list_pojos.size() == 3));
        assertEquals("OF102", offers.list_pojos.get(1).getOffer_id());
        ((EditOfferAdapterNew.CurrentViewHolder) AppFlow.row(offers.recyclerView, 1)).layout_row.performClick();
        offers.imageview.performClick();

        UpdateURN updated = AppFlow.openNext(offers, UpdateURN.class);
        // The server booking now holds the picked offer, the amount with two decimals, and
        // UPDATE_URN as its action.
        JSONObject booking = OfflineFlow.booking("urn", "URN600101");
        assertEquals("OF102", booking.getString("offer_id"));
        assertEquals("25000.00", booking.getString("amount"));
        assertEquals("UPDATE_URN", booking.getString("action"));
        assertEquals("URN600101", ((TextView) updated.findViewById(R.id.textView_code)).getText().toString());
        // EMI after a 1000 cashback: 24000 at 13% a year for 12 months
        assertEquals("₹2260.00", ((TextView) updated.findViewById(R.id.textview_emi_amount_value)).getText().toString());
        // The transaction amount stays at the full 25000, while only the EMI reflects the
        // cashback.
        assertEquals("₹25000.00", ((TextView) updated.findViewById(R.id.textview_txn_amount_value)).getText().toString());
    }

    @Test
    public void anEmptyOrUnknownUrnIsRefusedOnTheLookupScreen() throws Exception {
        EditURNActivity edit = editUrn();
        // An empty URN is refused with a toast at once, with no wait, so no server reply is
        // involved.
        edit.btn_submit.performClick();
        assertEquals("Enter URN", ShadowToast.getTextOfLatestToast());

        edit.edt_urn.setText("URN999999");
        edit.btn_submit.performClick();
        // An unknown URN is only known after the server answers, hence the wait for the toast.
        assertTrue(AppFlow.idleUntil(() -> "Invalid URN".equals(ShadowToast.getTextOfLatestToast())));
        // No next screen is started after either refusal.
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
