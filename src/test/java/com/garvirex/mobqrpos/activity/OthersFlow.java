package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Test helper for the Others menu jobs: merchant 100200341 (device a1b2c3d4e5f60041, one TID, no
 * other test uses it) from the app's start through login and the home's arc menu to its screens.
 */
final class OthersFlow {
    static final String DEVICE = "a1b2c3d4e5f60041";
    static final String APP_ID = "100200341";

    private OthersFlow() {
    }

    /** FlashScreen → login with the merchant's current PIN → home → arc menu "Others". */
    static OthersActivity openOthers() throws Exception {
        String pin;
        synchronized (AppFlow.server.state) {
            pin = liveMerchant(APP_ID).getString("pin");
        }
        Intent home = AppFlow.loginIntent(DEVICE, pin);
        Activity keyboard = AppFlow.open(home);
        tapMenuItem(keyboard, "Others");
        Intent others = AppFlow.nextStarted(keyboard);
        assertStarts(OthersActivity.class, others);
        return AppFlow.open(others);
    }

    /** Taps the row at that position of the Others list and gives the intent it starts. */
    static Intent tapRow(OthersActivity others, int position) throws Exception {
        row(others, position).relative_layout_row.performClick();
        return AppFlow.nextStarted(others);
    }

    /** The bound row at that position (the list laid out tall enough for every row). */
    static com.garvirex.mobqrpos.adapter.OtherAdapter.CurrentViewHolder row(OthersActivity others, int position) {
        RecyclerView list = others.recyclerView;
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return (com.garvirex.mobqrpos.adapter.OtherAdapter.CurrentViewHolder) list.findViewHolderForAdapterPosition(position);
    }

    /** Opens the screen of that row. */
    static <T extends Activity> T openRow(OthersActivity others, int position, Class<T> screen) throws Exception {
        Intent next = tapRow(others, position);
        assertStarts(screen, next);
        return AppFlow.open(next);
    }

    /** Taps the arc menu item with that title (items are found whether the menu is open or not). */
    static void tapMenuItem(Activity activity, String title) {
        View item = find(activity.findViewById(com.garvirex.mobqrpos.R.id.arcMenuX), title);
        if (item == null) {
            throw new AssertionError("no arc menu item " + title + " on " + activity);
        }
        item.performClick();
    }

    private static View find(View v, String title) {
        if (v.getContentDescription() != null && title.contentEquals(v.getContentDescription())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void assertStarts(Class<?> screen, Intent intent) {
        if (intent == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but " + intent);
        }
    }

    /** The stand-in's "others" state (a live reference: synchronize on state). */
    static JSONObject others() throws Exception {
        return AppFlow.server.state.getJSONObject("others");
    }

    static int logouts(String appId, String device) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray logouts = others().getJSONArray("logouts");
            int n = 0;
            for (int i = 0; i < logouts.length(); i++) {
                JSONObject l = logouts.getJSONObject(i);
                n += l.getString("appId").equals(appId) && l.getString("imeiNumber").equals(device) ? 1 : 0;
            }
            return n;
        }
    }

    /** The live merchant record of the stand-in (changes are seen by the server). */
    static JSONObject liveMerchant(String appId) throws Exception {
        JSONArray merchants = AppFlow.server.state.getJSONArray("merchants");
        for (int i = 0; i < merchants.length(); i++) {
            if (merchants.getJSONObject(i).getString("appId").equals(appId)) {
                return merchants.getJSONObject(i);
            }
        }
        return null;
    }
}
