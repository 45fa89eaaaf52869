package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.fragment.AssetsFragment;
import com.garvirex.mobqrpos.fragment.MDRFragment;
import com.garvirex.mobqrpos.fragment.MerchantFragment;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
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
        ProfileDetailsActivity profile = OthersFlow.openRow(OthersFlow.openOthers(), 2, ProfileDetailsActivity.class);
        assertEquals("TID 41000001", profile.lblSelectedTID.getText().toString());

        MerchantFragment merchant = fragment(profile, MerchantFragment.class);
        assertTrue(AppFlow.idleUntil(() -> merchant.rvList.getAdapter() != null));
        Map<String, String> rows = new LinkedHashMap<>();
        for (int i = 0; i < merchant.rvList.getAdapter().getItemCount(); i++) {
            View row = bind(merchant.rvList, i);
            rows.put(text(row, R.id.tv_text_merchant_detail_adapter), text(row, R.id.tv_merchant_detail_adapter));
        }
        assertEquals(13, rows.size());
        assertEquals("Nila Textiles and Garments", rows.get("Merchant Legal Name"));
        assertEquals("Nila Textiles", rows.get("Merchant DBA Name"));
        assertEquals("", rows.get("Merchant Address Line 2"));
        assertEquals("9000000041", rows.get("Primary Mobile Number"));
        assertEquals("Garvirex Bank", rows.get("Bank Name"));

        MDRFragment mdr = fragment(profile, MDRFragment.class);
        assertTrue(AppFlow.idleUntil(() -> mdr.rvList.getAdapter() != null));
        View rates = bind(mdr.rvList, 0);
        assertEquals("1.50", text(rates, R.id.tv_intDom_standard_amt));
        assertEquals("<=100", text(rates, R.id.tv_UPI_amt_lesser));
        assertEquals("Bank EMI", text(rates, R.id.tv_emitype_value));

        profile.viewPager.setCurrentItem(2);
        AppFlow.settle();
        AssetsFragment assets = fragment(profile, AssetsFragment.class);
        assertTrue(AppFlow.idleUntil(() -> assets.rvList.getAdapter() != null));
        View terminal = bind(assets.rvList, 0);
        assertEquals("MDP810", text(terminal, R.id.tv_asset_type_detail_adapter));
        assertEquals("GPRS", text(terminal, R.id.tv_communication_mode_detail_adapter));
        assertEquals("41000001", text(terminal, R.id.tv_tid_val));
        assertEquals("Yes", text(terminal, R.id.tv_ap_refund_value));
        assertEquals("No", text(terminal, R.id.tv_ap_pre_auth_value));
    }

    @Test
    public void aTerminalNoLongerTheMerchantsShowsTheServersRefusalOnTheRatesTab() throws Exception {
        JSONObject tid;
        synchronized (AppFlow.server.state) {
            tid = OthersFlow.liveMerchant(OthersFlow.APP_ID).getJSONArray("tids").getJSONObject(0);
        }
        OthersActivity others = OthersFlow.openOthers();
        synchronized (AppFlow.server.state) {
            tid.put("tid", "41009999");
        }
        try {
            ProfileDetailsActivity profile = OthersFlow.openRow(others, 2, ProfileDetailsActivity.class);
            MDRFragment mdr = fragment(profile, MDRFragment.class);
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

    static <T extends Fragment> T fragment(ProfileDetailsActivity profile, Class<T> type) {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** A row of the list as its adapter binds it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
