/*
 * Tests for the merchant profile opened from the third row (index 2) of the Others menu, covering
 * its Merchant, MDR and Assets tabs as filled from the shared server. Tests that change the server
 * reset it in finally, either by writing a terminal's TID back or by re-registering the Others
 * endpoints. The last test holds background tasks, destroys the profile, points the rates URL at
 * an address where nothing answers, and then runs the held tasks.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.fragment.AssetsFragment;
import com.garvirex.mobqrpos.fragment.MDRFragment;
import com.garvirex.mobqrpos.fragment.MerchantFragment;
import com.garvirex.mobqrpos.util.ProductionUrl;

import org.json.JSONObject;
import standin.OthersEndpoints;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** J21: the merchant profile from the Others menu, its Merchant, MDR and Assets tabs. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailsActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void profileShowsTheMerchantsDetailsRatesAndTerminal() throws Exception {
        // openOthersRow taps row 2 of the Others list and opens the started activity as
        // ProfileDetailsActivity.
        ProfileDetailsActivity profile = AppFlow.openOthersRow(OthersFlow.openOthers(), 2, ProfileDetailsActivity.class);
        assertEquals("TID 41000001", profile.lblSelectedTID.getText().toString());

        MerchantFragment merchant = AppFlow.fragment(profile, MerchantFragment.class);
        assertTrue(AppFlow.idleUntil(() -> merchant.rvList.getAdapter() != null));
        // Keyed by the row label in display order; rows with the same label would collapse, so 13
        // counts distinct labels.
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < merchant.rvList.getAdapter().getItemCount(); i++) {
            View row = AppFlow.row(merchant.rvList, i).itemView;
            rows.put(AppFlow.text(row, R.id.tv_text_merchant_detail_adapter), AppFlow.text(row, R.id.tv_merchant_detail_adapter));
        }
        assertEquals(13, rows.size());
        assertEquals("Nila Textiles and Garments", rows.get("Merchant Legal Name"));
        assertEquals("Nila Textiles", rows.get("Merchant DBA Name"));
        // An absent second address line is shown as an empty value, not dropped.
        assertEquals("", rows.get("Merchant Address Line 2"));
        assertEquals("9000000041", rows.get("Primary Mobile Number"));
        assertEquals("Garvirex Bank", rows.get("Bank Name"));

        MDRFragment mdr = AppFlow.fragment(profile, MDRFragment.class);
        assertTrue(AppFlow.idleUntil(() -> mdr.rvList.getAdapter() != null));
        View rates = AppFlow.row(mdr.rvList, 0).itemView;
        assertEquals("1.50", AppFlow.text(rates, R.id.tv_intDom_standard_amt));
        assertEquals("<=100", AppFlow.text(rates, R.id.tv_UPI_amt_lesser));
        assertEquals("Bank EMI", AppFlow.text(rates, R.id.tv_emitype_value));

        // The Assets tab is the third page, so it is selected and settled before AssetsFragment is
        // looked up.
        profile.viewPager.setCurrentItem(2);
        AppFlow.settle();
        AssetsFragment assets = AppFlow.fragment(profile, AssetsFragment.class);
        assertTrue(AppFlow.idleUntil(() -> assets.rvList.getAdapter() != null));
        View terminal = AppFlow.row(assets.rvList, 0).itemView;
        assertEquals("MDP810", AppFlow.text(terminal, R.id.tv_asset_type_detail_adapter));
        assertEquals("GPRS", AppFlow.text(terminal, R.id.tv_communication_mode_detail_adapter));
        assertEquals("41000001", AppFlow.text(terminal, R.id.tv_tid_val));
        assertEquals("Yes", AppFlow.text(terminal, R.id.tv_ap_refund_value));
        assertEquals("No", AppFlow.text(terminal, R.id.tv_ap_pre_auth_value));
    }

    @Test
    public void aTerminalNoLongerTheMerchantsShowsTheServersRefusalOnTheRatesTab() throws Exception {
        JSONObject tid;
        synchronized (AppFlow.server.state) {
            // The first terminal object is kept so its TID can be changed and written back.
            tid = AppFlow.merchant(OthersFlow.APP_ID).getJSONArray("tids").getJSONObject(0);
        }
        // Others is opened before the TID changes, so the profile still asks for 41000001 while
        // the server now holds 41009999, and the rates request is refused with the server's
        // message.
        OthersActivity others = OthersFlow.openOthers();
        synchronized (AppFlow.server.state) {
            tid.put("tid", "41009999");
        }
        try {
            ProfileDetailsActivity profile = AppFlow.openOthersRow(others, 2, ProfileDetailsActivity.class);
            MDRFragment mdr = AppFlow.fragment(profile, MDRFragment.class);
            TextView message = mdr.getView().findViewById(R.id.lblNorecords);
            assertTrue(AppFlow.idleUntil(() -> message.getText().toString().equals("No MDR details found for TID 41000001")));
            assertEquals(View.VISIBLE, mdr.getView().findViewById(R.id.viewNorecords).getVisibility());
            assertEquals(View.GONE, mdr.rvList.getVisibility());
        } finally {
            synchronized (AppFlow.server.state) {
                tid.put("tid", "41000001");
            }
        }
    }

    @Test
    public void anUnreadableReplyShowsServerBusyOnTheRatesAndAssetsTabs() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        // Replaces the endpoint's handler with one that throws, so both tabs get an unreadable
        // reply; re-registering the Others endpoints in finally restores the normal handler.
        AppFlow.server.aes("mdrandassetAPI", req -> {
            throw new IllegalStateException("rates unavailable");
        });
        try {
            ProfileDetailsActivity profile = AppFlow.openOthersRow(others, 2, ProfileDetailsActivity.class);
            String busy = profile.getString(R.string.server_busy);
            MDRFragment mdr = AppFlow.fragment(profile, MDRFragment.class);
            TextView rates = mdr.getView().findViewById(R.id.lblNorecords);
            assertTrue(AppFlow.idleUntil(() -> busy.equals(rates.getText().toString())));
            assertEquals(View.GONE, mdr.rvList.getVisibility());

            profile.viewPager.setCurrentItem(2);
            AppFlow.settle();
            AssetsFragment assets = AppFlow.fragment(profile, AssetsFragment.class);
            TextView terminal = assets.getView().findViewById(R.id.lblNorecords);
            assertTrue(AppFlow.idleUntil(() -> busy.equals(terminal.getText().toString())));
            assertEquals(View.VISIBLE, assets.getView().findViewById(R.id.viewNorecords).getVisibility());
            assertEquals(View.GONE, assets.rvList.getVisibility());
        } finally {
            OthersEndpoints.register(AppFlow.server);
        }
    }

    @Test
    public void leavingTheProfileBeforeItsRatesServerFailsIsSafe() throws Exception {
        // tapOthersRow returns the intent without opening it, so the tasks can be held before the
        // profile starts.
        Intent toProfile = AppFlow.tapOthersRow(OthersFlow.openOthers(), 2);
        List<Runnable> held = AppFlow.holdTasks();
        ActivityController<ProfileDetailsActivity> profile = AppFlow.start(toProfile);
        // Selecting the assets page makes its fragment queue a fetch among the held tasks too.
        profile.get().viewPager.setCurrentItem(2);
        AppFlow.settle();
        AppFlow.fragment(profile.get(), AssetsFragment.class);

        // Destroyed before the held tasks run against an address where nothing answers; passing
        // means runHeld did not throw.
        profile.pause().stop().destroy();
        String url = ProductionUrl.mdrandassetAPI;
        ProductionUrl.mdrandassetAPI = "http://127.0.0.1:1/json/mdrandassetAPI";
        try {
            AppFlow.runHeld(held);
        } finally {
            ProductionUrl.mdrandassetAPI = url;
        }
    }
}
