package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J10: the last QR transactions from the gateway's status check, and a receipt sent to a mobile. */
@RunWith(RobolectricTestRunner.class)
public class TransactionStatusTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void homeListsTheLastQrTransactionsAndARowSendsItsReceipt() throws Exception {
        // Both tests log in with the same device and PIN, so they see the same transaction list.
        CustomKeyboard home = AppFlow.login("a1b2c3d4e5f60083", "246883");
        home.textView_quick_txn_status.performClick();
        TransactionStatus status = AppFlow.open(AppFlow.nextStarted(home));
        // The list is filled only after the status fetch returns, so the test waits for a first
        // row.
        assertTrue(AppFlow.idleUntil(() -> status.mAdapter.getItemCount() > 0));

        // newest first: the seed's UPI sale of 120.50 after the card sale of 250.00
        assertEquals(View.VISIBLE, status.recyclerView.getVisibility());
        View first = AppFlow.row(status.recyclerView, 0).itemView;
        assertEquals("RRN 615314000102", ((TextView) first.findViewById(R.id.textView_rrn)).getText().toString());
        first.findViewById(R.id.custom_held_row).performClick();

        BharatQrApprovedActivity approved = AppFlow.open(AppFlow.nextStarted(status));
        // The amount shows whole rupees after the rupee sign, so the 120.50 sale displays as 120.
        assertEquals("\u20B9 120", ((TextView) approved.findViewById(R.id.textView_amount_value)).getText().toString());
        assertEquals("asha@upi", ((TextView) approved.findViewById(R.id.textView_card_type_val)).getText().toString());
        approved.edittext_mobile_no.setText("9811122233");
        approved.imageview_next.performClick();

        Intent home2 = AppFlow.nextStarted(approved);
        assertEquals(CustomKeyboard.class.getName(), home2.getComponent().getClassName());
        assertEquals("Receipt sent to this mobile number successfully.", ShadowToast.getTextOfLatestToast());
        JSONObject receipt = lastReceipt();
        assertEquals("9811122233", receipt.getString("mobile"));
        // The stored receipt carries the tapped row's invoice number, which ties it to that
        // transaction.
        assertEquals("000102", receipt.getString("invoice"));
    }

    @Test
    public void shortMobileIsRefusedAndAnUnknownTransactionGetsTheGatewaysError() throws Exception {
        CustomKeyboard home = AppFlow.login("a1b2c3d4e5f60083", "246883");
        home.textView_quick_txn_status.performClick();
        TransactionStatus status = AppFlow.open(AppFlow.nextStarted(home));
        assertTrue(AppFlow.idleUntil(() -> status.mAdapter.getItemCount() > 0));
        // Copies the card sale's row through its string form, so the rrn edit below changes this
        // copy and not approved_rows.
        JSONObject card = new JSONObject(TransactionStatus.approved_rows.get("000101").toString());
        NFCPayment.payment_approved_object = card;
        BharatQrApprovedActivity approved = AppFlow.open(new Intent(status, BharatQrApprovedActivity.class)
                .putExtra("amount", "25000").putExtra("invoiceno", "000101"));
        int receipts = receipts().length();
        // Five digits fail the ten-digit check with a toast. task stays null, so no request went
        // out.
        approved.edittext_mobile_no.setText("98111");
        approved.imageview_next.performClick();
        assertEquals("Please enter your 10 digits mobile no", ShadowToast.getTextOfLatestToast());
        assertNull(approved.task);

        // Changing rrn on the object that was handed to the screen makes the gateway's status
        // check miss.
        card.put("rrn", "999999999999");
        approved.edittext_mobile_no.setText("9811122233");
        approved.imageview_next.performClick();
        // Only the toast and the receipt count are checked; the started intent is not.
        AppFlow.nextStarted(approved);
        assertEquals("ERROR:TRANSACTION NOT FOUND", ShadowToast.getTextOfLatestToast());
        assertEquals(receipts, receipts().length());
    }

    static JSONArray receipts() throws Exception {
        synchronized (AppFlow.server.state) {
            return new JSONArray(AppFlow.server.state.getJSONObject("pay").getJSONArray("receipts").toString());
        }
    }

    static JSONObject lastReceipt() throws Exception {
        JSONArray r = receipts();
        // The last element is the newest receipt. With no receipts, index -1 makes getJSONObject
        // throw.
        return r.getJSONObject(r.length() - 1);
    }
}
