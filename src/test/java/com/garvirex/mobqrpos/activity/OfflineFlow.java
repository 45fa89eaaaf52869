package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.view.View;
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
 * Test helper for the brand-EMI jobs (J24-J27): the brand-EMI options from the app's start through
 * login, the arc menu "Others" and its row "Brand EMI"; the offline lists and blocked assets of
 * merchant 100200326 (device a1b2c3d4e5f60026, MID000000000026, whose bookings no other test uses);
 * the stand-in's bookings.
 */
final class OfflineFlow {
    /**
     * This merchant's bookings are changed only by these tests, so the URN lists they assert stay
     * predictable.
     */
    static final String DEVICE = "a1b2c3d4e5f60026";

    private OfflineFlow() {
    }

    /** FlashScreen → login → home → arc menu "Others" → row 0 "Brand EMI" → the options screen. */
    static BrandEmilOptionsActivity openOptions(String device) throws Exception {
        return AppFlow.openOthersRow(AppFlow.openOthers(AppFlow.login(device)), 0, BrandEmilOptionsActivity.class);
    }

    /** Taps that option and opens the screen it starts, once its list has come in. */
    static <T extends Activity> T choose(BrandEmilOptionsActivity options, Button option, Class<T> screen) throws Exception {
        option.performClick();
        // Rows are read only after loaded(), because before the answer arrives the list is empty.
        T opened = AppFlow.openNext(options, screen);
        loaded(opened);
        return opened;
    }

    /** Waits until the screen's list request has been answered (its progress dialog closed). */
    static void loaded(Activity screen) throws Exception {
        // This looks at the latest dialog of any screen. If no dialog was ever shown, it counts as
        // loaded at once.
        AppFlow.idleUntil(() -> {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            return d == null || !d.isShowing();
        });
    }

    /** The list laid out tall enough for every row. */
    static RecyclerView list(Activity screen) {
        // Laying the list out tall enough matters because findViewHolderForAdapterPosition returns
        // null for positions that have no laid-out view.
        return AppFlow.layOut(screen.findViewById(R.id.recyclerview));
    }

    /** The URN each row of the screen's list shows (null for an entry row), by adapter position. */
    static List<String> rows(Activity screen) {
        RecyclerView list = list(screen);
        List<String> urns = new ArrayList<>();
        // A list with no adapter yet counts as zero rows instead of failing.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            TextView urn = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.textView_item);
            // Entry rows have no textView_item. Adding null for them keeps each index equal to its
            // adapter position.
            urns.add(urn == null ? null : urn.getText().toString());
        }
        return urns;
    }

    /** The URNs the screen's list shows (its parent / asset rows), in order. */
    static List<String> urns(Activity screen) {
        List<String> urns = rows(screen);
        // Dropping the entry rows leaves only the URNs, in list order.
        urns.removeIf(u -> u == null);
        return urns;
    }

    /** The row view showing that URN. */
    static View row(Activity screen, String urn) {
        // The URN must be on the list.
        return list(screen).findViewHolderForAdapterPosition(rows(screen).indexOf(urn)).itemView;
    }

    /** Expands the URN's row and gives its entry row (the one after it). */
    static View entryRow(Activity screen, String urn) {
        // The click expands the row and inserts its entry row right after it, so the rows are read
        // again after the click.
        row(screen, urn).performClick();
        return list(screen).findViewHolderForAdapterPosition(rows(screen).indexOf(urn) + 1).itemView;
    }

    /** The stand-in's booking whose field ("urn", "serial") has that value (a copy), null if none. */
    static JSONObject booking(String field, String value) throws Exception {
        // The server thread changes this state while it answers, so it is read under the same
        // lock.
        synchronized (AppFlow.server.state) {
            JSONArray urns = AppFlow.server.state.getJSONObject("ttms").getJSONArray("urns");
            for (int i = 0; i < urns.length(); i++) {
                if (urns.getJSONObject(i).getString(field).equals(value)) {
                    // Returned as a copy through toString, so the caller reads a snapshot taken
                    // under the lock and cannot change the server's booking.
                    return new JSONObject(urns.getJSONObject(i).toString());
                }
            }
        }
        return null;
    }
}
