/*
 * Drives a brand-EMI sale through the app under Robolectric: the options screen, the SKU and
 * serial screens, the bank form, the offers list and then the approval screen. Every screen change
 * goes through AppFlow, which idles the main looper until the next activity starts, so each step
 * waits for the app's requests to the backend to answer. The backend's JSON state is shared by
 * every test in the run. One test appends an offer and removes it again in a finally block, and
 * each sale uses a fresh serial so its booking can be found by that serial alone.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.OfferAdapterNew;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** J24: a brand-EMI sale from the app's start to the approval code the stand-in books. */
@RunWith(RobolectricTestRunner.class)
public class BrandEmiSaleTest {
    /** Merchant 100200324 (seed "ttms"): brand EMI on, one TID. */
    static final String DEVICE = "a1b2c3d4e5f60024";

    @BeforeClass
    public static void server() throws Exception {
        // Starts the backend once per run and points the app at its port before any test opens a
        // screen.
        AppFlow.startServer();
    }

    /** Options → sale → the SKU typed → its serial typed → the sale form, loaded. */
    static BankActivity saleForm(BrandEmilOptionsActivity options, String sku, String serial) throws Exception {
        options.button_sale.performClick();
        ScanSkuEnterSkuActivity skuScreen = AppFlow.openNext(options, ScanSkuEnterSkuActivity.class);
        TypeSkuFragment typeSku = AppFlow.fragment(skuScreen, TypeSkuFragment.class);
        typeSku.type_sku_code.setText(sku);
        // Continue sends the SKU for lookup; openNext then waits for the serial screen and fails
        // if another screen starts instead.
        typeSku.continue_button.performClick();
        ScanSerialNoActivity serialScreen = AppFlow.openNext(skuScreen, ScanSerialNoActivity.class);
        TypeSerialNoFragment typeSerial = AppFlow.fragment(serialScreen, TypeSerialNoFragment.class);
        typeSerial.type_sku_code.setText(serial);
        typeSerial.continue_button.performClick();
        BankActivity form = AppFlow.openNext(serialScreen, BankActivity.class);
        // openNext returns as soon as the form activity exists, but the form can be used only once
        // its main layout is visible, so the test idles for that, up to 20 s.
        assertTrue(AppFlow.idleUntil(() -> form.layout_main.getVisibility() == android.view.View.VISIBLE));
        return form;
    }

    static void fill(BankActivity form, int bank, String amount, String invoice, String mobile) throws Exception {
        form.spin3.setSelection(bank);
        // The selection is applied through the looper, so the test idles until the spinner reports
        // that position.
        AppFlow.idleUntil(() -> form.textView_bank != null && form.spin3.getSelectedItemPosition() == bank);
        form.editText_amount.setText(amount);
        form.edittext_invoice.setText(invoice);
        form.editText_mobile.setText(mobile);
        form.button_continue.performClick();
    }

    static String uniqueSerial() {
        // Keeps the last eight digits of nanoTime, zero-padded: nanoTime 123456789012 gives
        // "OR56789012", and 5 gives "OR00000005". A serial not used before lets booking("serial",
        // ...) pick out this test's booking from all those the run has made.
        return "OR" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    @Test
    public void typedSkuAndSerialWithANoCostEmiOfferGetTheApprovalCodeTheServerBooked() throws Exception {
        String serial = uniqueSerial();
        BankActivity form = saleForm(OfflineFlow.openOptions(DEVICE), "ortv43", serial);
        // The SKU is typed in lower case, and the form shows it upper-cased.
        assertEquals("SKU Code : ORTV43", form.sku_text.getText().toString());
        assertEquals("HDFC Bank", form.spin3.getItemAtPosition(1).toString());

        fill(form, 1, "30000", "INV-7001", "9812345678");
        OffersActivity offers = AppFlow.openNext(form, OffersActivity.class);
        // The offers arrive from the backend after the screen opens, so the list is polled until
        // it holds three offers.
        assertTrue(AppFlow.idleUntil(() -> offers.list_pojos.size() == 3));
        assertEquals("OF101", offers.list_pojos.get(0).getOffer_id());
        assertEquals("5000.00", offers.list_pojos.get(0).getAmount());
        ((OfferAdapterNew.CurrentViewHolder) AppFlow.row(offers.recyclerView, 0)).layout_row.performClick();
        // Row 0, offer OF101, was tapped just above; the image view then moves on to the approval
        // screen.
        offers.imageview.performClick();

        ApprovedEmiActivity approved = AppFlow.openNext(offers, ApprovedEmiActivity.class);
        JSONObject booked = OfflineFlow.booking("serial", serial);
        // The booking the backend recorded must match what was entered and chosen, and the code on
        // screen must be its urn.
        assertEquals("Blocked", booked.getString("status"));
        assertEquals("OF101", booked.getString("offer_id"));
        assertEquals("30000.00", booked.getString("amount"));
        assertEquals("INV-7001", booked.getString("invoice"));
        assertEquals(booked.getString("urn"), ((TextView) approved.findViewById(R.id.textView_code)).getText().toString());
        assertEquals("HDFC Bank", ((TextView) approved.findViewById(R.id.textview_bank_name_value)).getText().toString());
        assertEquals("₹5000.00", ((TextView) approved.findViewById(R.id.textview_emi_amount_value)).getText().toString());
        assertEquals("₹1500.00", ((TextView) approved.findViewById(R.id.textview_cashAmount_value)).getText().toString());
    }

    @Test
    public void aDiscountOfferShowsItsTypePercentageAndAmount() throws Exception {
        // The extra offer goes into the shared "ttms" offers under the state lock, since the
        // server thread reads the same JSON.
        JSONObject discount = new JSONObject().put("offer_id", "OF105").put("SKUCode", "ORTV43").put("bank", "HDFC Bank")
                .put("ITEM", "Discount").put("discount_type", "P").put("discount_percent", "10").put("discount_cap", "2000")
                .put("discount_amount", "0").put("Program_name", "Orion Festive Discount").put("minAmount", "10000");
        synchronized (AppFlow.server.state) {
            AppFlow.server.state.getJSONObject("ttms").getJSONArray("offers").put(discount);
        }
        try {
            BankActivity form = saleForm(OfflineFlow.openOptions(DEVICE), "ORTV43", uniqueSerial());
            fill(form, 1, "30000", "INV-7004", "9812345678");
            OffersActivity offers = AppFlow.openNext(form, OffersActivity.class);
            assertTrue(AppFlow.idleUntil(() -> offers.list_pojos.size() == 4));
            assertEquals("OF105", offers.list_pojos.get(3).getOffer_id());
            android.view.View row = AppFlow.row(offers.recyclerView, 3).itemView;
            assertEquals("Percentage", AppFlow.text(row, R.id.textview_discount_type_value));
            assertEquals("10%", AppFlow.text(row, R.id.textview_discount_percentage_value));
            // The amount shown is the offer's cap of 2000, which is below 10% of the 30000 typed
            // (3000).
            assertEquals("₹2000.00", AppFlow.text(row, R.id.textview_discount_amount_value));
        } finally {
            synchronized (AppFlow.server.state) {
                JSONArray all = AppFlow.server.state.getJSONObject("ttms").getJSONArray("offers");
                // Removing the last entry undoes the append above, so the other tests still see
                // three offers.
                all.remove(all.length() - 1);
            }
        }
    }

    @Test
    public void leavingTheSkuScreenBeforeTheLookupAnswersOpensNothing() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(DEVICE);
        options.button_sale.performClick();
        ActivityController<ScanSkuEnterSkuActivity> skuScreen = AppFlow.start(
                AppFlow.expectStarted(ScanSkuEnterSkuActivity.class, AppFlow.nextStarted(options)));
        TypeSkuFragment typeSku = AppFlow.fragment(skuScreen.get(), TypeSkuFragment.class);
        typeSku.type_sku_code.setText("ORTV43");
        // From here the app's AsyncTasks are queued and not run, so the SKU lookup the click
        // starts cannot answer before the screen is destroyed.
        List<Runnable> held = AppFlow.holdTasks();
        typeSku.continue_button.performClick();

        skuScreen.pause().stop().destroy();
        // The held lookup runs and posts its result only after the destroy, and the screen must
        // start nothing from it.
        AppFlow.runHeld(held);
        assertNull(org.robolectric.Shadows.shadowOf(skuScreen.get()).getNextStartedActivity());
    }

    @Test
    public void anSkuUnknownAtThisMidStaysOnTheSkuScreen() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(DEVICE);
        options.button_sale.performClick();
        ScanSkuEnterSkuActivity skuScreen = AppFlow.openNext(options, ScanSkuEnterSkuActivity.class);
        TypeSkuFragment typeSku = AppFlow.fragment(skuScreen, TypeSkuFragment.class);
        typeSku.continue_button.performClick();
        assertEquals("Enter SKU code", ShadowToast.getTextOfLatestToast());

        typeSku.type_sku_code.setText("NOSUCH1");
        typeSku.continue_button.performClick();
        // An unknown SKU is refused only once the backend answers, so the test waits for the
        // toast.
        assertTrue(AppFlow.idleUntil(() -> "Invalid MID / SKU Code".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(skuScreen).getNextStartedActivity());
    }

    @Test
    public void aSerialNotOfTheProductsPatternOrAnAmountBelowEveryOfferIsRefused() throws Exception {
        BankActivity form = saleForm(OfflineFlow.openOptions(DEVICE), "ORTV43", "12345");
        fill(form, 1, "30000", "INV-7002", "9812345678");
        // The serial 12345 gets past the serial screen and is refused only when the form is sent.
        assertTrue(AppFlow.idleUntil(() -> "Invalid Serial Number".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());

        BankActivity small = saleForm(OfflineFlow.openOptions(DEVICE), "ORTV43", uniqueSerial());
        fill(small, 1, "4000", "INV-7003", "9812345678");
        // With a valid serial, an amount of 4000 brings the "No Offers" toast, and the offers
        // screen never opens.
        assertTrue(AppFlow.idleUntil(() -> "No Offers".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(small).getNextStartedActivity());
    }
}
