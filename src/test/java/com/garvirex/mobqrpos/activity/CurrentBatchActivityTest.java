/*
 * Checks the current batch screen against the batch and held records the server stores for a TID.
 * The first test covers paging, the sale total and count, and the held list with the details of
 * its newest entry. The second test narrows the merchant to the Paper TID and checks the 12-hour
 * time format. The third test checks a TID with no batch. Server JSON is changed only while
 * holding AppFlow.server.state and is put back in a finally block.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;

/** J11: the current batch, paged ten rows at a time with its totals, and the held transactions. */
@RunWith(RobolectricTestRunner.class)
public class CurrentBatchActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void batchPagesInWithItsTotalsAndAHeldTransactionOpensItsDetails() throws Exception {
        // Opens the screen through the home menu's "Current Batch" entry for CARD_TID.
        CurrentBatchActivity batch = AppFlow.open(AppFlow.fromHome(ReportsFlow.DEVICE, "Current Batch", ReportsFlow.CARD_TID));
        List<JSONObject> stored = ReportsFlow.stored(ReportsFlow.CARD_TID, "batch");
        // The expected total and count take only rows whose txnType is "sale"; for example, sales
        // of 100.00 and 50.50 plus one other type give ₹150.50 and "2 txns".
        BigDecimal sales = BigDecimal.ZERO;
        int saleCount = 0;
        for (JSONObject t : stored) {
            if (t.getString("txnType").equals("sale")) {
                sales = sales.add(new BigDecimal(t.getString("amount")));
                saleCount++;
            }
        }

        // the first page is ten rows; the load-more listener brings the rest as the list scrolls
        assertTrue(AppFlow.idleUntil(() -> batch.list_pojos.size() >= 10));
        // Scrolling 5000 pixels down reaches the end of the first page so the rest loads.
        batch.recyclerView.scrollBy(0, 5000);
        assertTrue(AppFlow.idleUntil(() -> batch.list_pojos.size() == stored.size()));
        // setScale(2) without a rounding mode throws ArithmeticException if a stored amount has
        // more than two decimals.
        assertEquals("₹" + sales.setScale(2).toPlainString(), batch.textview_amount.getText().toString());
        assertEquals(saleCount + " txns", batch.textView_txns.getText().toString());
        assertEquals("Today", batch.list_pojos.get(0).getDay_txn());

        // The held section shows because this TID has held records.
        assertEquals(View.VISIBLE, batch.relative_layout_held.getVisibility());
        batch.textview_held.performClick();
        HeldTxnActivity held = AppFlow.open(AppFlow.nextStarted(batch));
        List<JSONObject> heldStored = ReportsFlow.stored(ReportsFlow.CARD_TID, "held");
        // Waits both for the full count and for row 0 to be bound, since the click below needs its
        // view.
        assertTrue(AppFlow.idleUntil(() -> held.list_pojos.size() == heldStored.size()
                && held.recyclerView.findViewHolderForAdapterPosition(0) != null));
        held.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.relative_main_layout).performClick();
        HeldTransactionDetails details = AppFlow.open(AppFlow.nextStarted(held));

        // The newest held entry is the one with the smallest daysAgo; optInt gives 0 when the
        // field is missing, so such an entry counts as newest.
        JSONObject newest = heldStored.stream().min(Comparator.comparingInt((JSONObject t) -> t.optInt("daysAgo"))).get();
        assertEquals(newest.getString("heldId"), details.textView_held_id.getText().toString());
        assertEquals("₹" + newest.getString("amount"), details.textView_amount.getText().toString());
        // The card text is the association in upper case, then " **", then the stored pan.
        assertEquals(newest.getString("association").toUpperCase() + " **" + newest.getString("pan"),
                details.textView_card.getText().toString());
        assertEquals(newest.getString("heldStatus"), details.textView_status.getText().toString());
    }

    @Test
    public void paperTidBatchShowsAfternoonTimesAsPm() throws Exception {
        JSONObject merchant = AppFlow.merchantOfDevice(ReportsFlow.DEVICE);
        JSONArray tids;
        // The lock matters because the server thread reads the same merchant JSON.
        synchronized (AppFlow.server.state) {
            tids = merchant.getJSONArray("tids");
            merchant.put("tids", new JSONArray().put(tids.getJSONObject(1))); // the Paper TID 10000002 alone
        }
        // The try/finally puts the full TID list back so later tests see every TID.
        try {
            CustomKeyboard home = AppFlow.login(ReportsFlow.DEVICE);
            AppFlow.tapMenu(home, "Current Batch");
            CurrentBatchActivity batch = AppFlow.openNext(home, CurrentBatchActivity.class);

            assertTrue(AppFlow.idleUntil(() -> batch.list_pojos.size() == 1));
            // The screen shows the time in 12-hour form with an AM/PM suffix.
            assertEquals("03:42 PM", batch.list_pojos.get(0).getTime());
        } finally {
            synchronized (AppFlow.server.state) {
                merchant.put("tids", tids);
            }
        }
    }

    @Test
    public void tidWithoutABatchShowsNoRecordAndZeroTotals() throws Exception {
        // QR_TID has no batch records.
        CurrentBatchActivity batch = AppFlow.open(AppFlow.fromHome(ReportsFlow.DEVICE, "Current Batch", ReportsFlow.QR_TID));

        assertTrue(AppFlow.idleUntil(() -> batch.textView_norecord.getVisibility() == View.VISIBLE));
        assertEquals(View.GONE, batch.recyclerView.getVisibility());
        // An empty total shows as "₹0" with no decimals, unlike the two-decimal form of a
        // non-empty total.
        assertEquals("₹0", batch.textview_amount.getText().toString());
        assertEquals("0 txns", batch.textView_txns.getText().toString());
    }
}
