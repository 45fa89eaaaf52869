package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.adapter.OfferAdapterNew;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J24: a brand-EMI sale from the app's start to the approval code the stand-in books. */
@RunWith(RobolectricTestRunner.class)
public class BrandEmiSaleTest {
    /** Merchant 100200324 (seed "ttms"): brand EMI on, one TID. */
    static final String DEVICE = "a1b2c3d4e5f60024";
    static final String PIN = "246813";

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /** FlashScreen → login → arc menu "Others" → row Brand EMI → the options. */
    static BrandEmilOptionsActivity openOptions() throws Exception {
        Activity home = AppFlow.login(DEVICE, PIN);
        OthersFlow.tapMenuItem(home, "Others");
        Intent others = AppFlow.nextStarted(home);
        OthersFlow.assertStarts(OthersActivity.class, others);
        OthersActivity menu = AppFlow.open(others);
        Intent options = OthersFlow.tapRow(menu, 0);
        OthersFlow.assertStarts(BrandEmilOptionsActivity.class, options);
        return AppFlow.open(options);
    }

    static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent next = AppFlow.nextStarted(from);
        OthersFlow.assertStarts(screen, next);
        return AppFlow.open(next);
    }

    static <F extends Fragment> F page(FragmentActivity host, Class<F> type) throws Exception {
        AppFlow.idleUntil(() -> host.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
        return host.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .findFirst().orElseThrow(() -> new AssertionError("no " + type.getSimpleName() + " page"));
    }

    /** The bound row at that position of a list laid out tall enough for every row. */
    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Options → sale → the SKU typed → its serial typed → the sale form, loaded. */
    static BankActivity saleForm(BrandEmilOptionsActivity options, String sku, String serial) throws Exception {
        options.button_sale.performClick();
        ScanSkuEnterSkuActivity skuScreen = next(options, ScanSkuEnterSkuActivity.class);
        TypeSkuFragment typeSku = page(skuScreen, TypeSkuFragment.class);
        typeSku.type_sku_code.setText(sku);
        typeSku.continue_button.performClick();
        ScanSerialNoActivity serialScreen = next(skuScreen, ScanSerialNoActivity.class);
        TypeSerialNoFragment typeSerial = page(serialScreen, TypeSerialNoFragment.class);
        typeSerial.type_sku_code.setText(serial);
        typeSerial.continue_button.performClick();
        BankActivity form = next(serialScreen, BankActivity.class);
        assertTrue(AppFlow.idleUntil(() -> form.layout_main.getVisibility() == android.view.View.VISIBLE));
        return form;
    }

    static void fill(BankActivity form, int bank, String amount, String invoice, String mobile) throws Exception {
        form.spin3.setSelection(bank);
        AppFlow.idleUntil(() -> form.textView_bank != null && form.spin3.getSelectedItemPosition() == bank);
        form.editText_amount.setText(amount);
        form.edittext_invoice.setText(invoice);
        form.editText_mobile.setText(mobile);
        form.button_continue.performClick();
    }

    static String uniqueSerial() {
        return "OR" + String.format("%08d", System.nanoTime() % 100000000L);
    }

    static JSONObject booking(String serial) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray urns = AppFlow.server.state.getJSONObject("ttms").getJSONArray("urns");
            for (int i = 0; i < urns.length(); i++) {
                if (urns.getJSONObject(i).getString("serial").equals(serial)) {
                    return new JSONObject(urns.getJSONObject(i).toString());
                }
            }
        }
        return null;
    }

    @Test
    public void typedSkuAndSerialWithANoCostEmiOfferGetTheApprovalCodeTheServerBooked() throws Exception {
        String serial = uniqueSerial();
        BankActivity form = saleForm(openOptions(), "ortv43", serial);
        assertEquals("SKU Code : ORTV43", form.sku_text.getText().toString());
        assertEquals("HDFC Bank", form.spin3.getItemAtPosition(1).toString());

        fill(form, 1, "30000", "INV-7001", "9812345678");
        OffersActivity offers = next(form, OffersActivity.class);
        assertTrue(AppFlow.idleUntil(() -> offers.list_pojos.size() == 3));
        assertEquals("OF101", offers.list_pojos.get(0).getOffer_id());
        assertEquals("5000.00", offers.list_pojos.get(0).getAmount());
        ((OfferAdapterNew.CurrentViewHolder) row(offers.recyclerView, 0)).layout_row.performClick();
        offers.imageview.performClick();

        ApprovedEmiActivity approved = next(offers, ApprovedEmiActivity.class);
        JSONObject booked = booking(serial);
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
    public void anSkuUnknownAtThisMidStaysOnTheSkuScreen() throws Exception {
        BrandEmilOptionsActivity options = openOptions();
        options.button_sale.performClick();
        ScanSkuEnterSkuActivity skuScreen = next(options, ScanSkuEnterSkuActivity.class);
        TypeSkuFragment typeSku = page(skuScreen, TypeSkuFragment.class);
        typeSku.continue_button.performClick();
        assertEquals("Enter SKU code", ShadowToast.getTextOfLatestToast());

        typeSku.type_sku_code.setText("NOSUCH1");
        typeSku.continue_button.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Invalid MID / SKU Code".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(skuScreen).getNextStartedActivity());
    }

    @Test
    public void aSerialNotOfTheProductsPatternOrAnAmountBelowEveryOfferIsRefused() throws Exception {
        BankActivity form = saleForm(openOptions(), "ORTV43", "12345");
        fill(form, 1, "30000", "INV-7002", "9812345678");
        assertTrue(AppFlow.idleUntil(() -> "Invalid Serial Number".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(form).getNextStartedActivity());

        BankActivity small = saleForm(openOptions(), "ORTV43", uniqueSerial());
        fill(small, 1, "4000", "INV-7003", "9812345678");
        assertTrue(AppFlow.idleUntil(() -> "No Offers".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(small).getNextStartedActivity());
    }
}
