package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the brand-EMI offline lists and blocked assets (J26, J27): merchant 100200326
 * (device a1b2c3d4e5f60026, MID000000000026, whose bookings no other test uses) from the app's start
 * through login, the arc menu "Others" and its row "Brand EMI" to the brand-EMI options.
 */
final class OfflineFlow {
    static final String DEVICE = "a1b2c3d4e5f60026";
    static final String APP_ID = "100200326";

    private OfflineFlow() {
    }

    /** FlashScreen → login → home → arc menu "Others" → row 0 "Brand EMI" → the options screen. */
    static BrandEmilOptionsActivity openOptions() throws Exception {
        String pin;
        synchronized (AppFlow.server.state) {
            pin = OthersFlow.liveMerchant(APP_ID).getString("pin");
        }
        Activity keyboard = AppFlow.login(DEVICE, pin);
        OthersFlow.tapMenuItem(keyboard, "Others");
        Intent others = AppFlow.nextStarted(keyboard);
        OthersFlow.assertStarts(OthersActivity.class, others);
        return OthersFlow.openRow((OthersActivity) AppFlow.open(others), 0, BrandEmilOptionsActivity.class);
    }

    /** Taps that option and opens the screen it starts, once its list has come in. */
    static <T extends Activity> T choose(BrandEmilOptionsActivity options, Button option, Class<T> screen) throws Exception {
        option.performClick();
        Intent next = AppFlow.nextStarted(options);
        OthersFlow.assertStarts(screen, next);
        T opened = AppFlow.open(next);
        loaded(opened);
        return opened;
    }

    /** Waits until the screen's list request has been answered (its progress dialog closed). */
    static void loaded(Activity screen) throws Exception {
        AppFlow.idleUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The list laid out tall enough for every row. */
    static RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(6000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        return list;
    }

    /** The URN each row of the screen's list shows (null for an entry row), by adapter position. */
    static List<String> rows(Activity screen) {
        RecyclerView list = list(screen);
        List<String> urns = new ArrayList<>();
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TextView urn = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView_item);
            urns.add(urn == null ? null : urn.getText().toString());
        }
        return urns;
    }

    /** The URNs the screen's list shows (its parent / asset rows), in order. */
    static List<String> urns(Activity screen) {
        List<String> urns = rows(screen);
        urns.removeIf(u -> u == null);
        return urns;
    }

    /** The row view showing that URN. */
    static View row(Activity screen, String urn) {
        return list(screen).findViewHolderForAdapterPosition(rows(screen).indexOf(urn)).itemView;
    }

    /** Expands the URN's row and gives its entry row (the one after it). */
    static View entryRow(Activity screen, String urn) {
        row(screen, urn).performClick();
        return list(screen).findViewHolderForAdapterPosition(rows(screen).indexOf(urn) + 1).itemView;
    }

    /** The stand-in's booking of that URN (a copy). */
    static JSONObject booking(String urn) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray urns = AppFlow.server.state.getJSONObject("ttms").getJSONArray("urns");
            for (int i = 0; i < urns.length(); i++) {
                if (urns.getJSONObject(i).getString("urn").equals(urn)) {
                    return new JSONObject(urns.getJSONObject(i).toString());
                }
            }
        }
        return null;
    }
}
