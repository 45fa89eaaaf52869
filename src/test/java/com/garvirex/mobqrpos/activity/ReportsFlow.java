package com.garvirex.mobqrpos.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper of the report jobs: from the app's start to the home's arc menu, through the TID
 * picker, and the stand-in's stored transactions the results are computed from.
 */
public final class ReportsFlow {
    /** Asha General Stores: three TIDs (so the arc menu goes through TidActivityTwo), held_flag Y. */
    public static final String DEVICE = "a1b2c3d4e5f60001";
    public static final String PIN = "482916";
    public static final String CARD_TID = "10000003";
    public static final String QR_TID = "10000001";

    private ReportsFlow() {
    }

    /** FlashScreen → login → the home; taps the arc menu item, picks the TID; the intent it starts. */
    public static Intent fromHome(String menuTitle, String tid) throws Exception {
        Activity keyboard = AppFlow.login(DEVICE, PIN);
        tap(keyboard.getWindow().getDecorView(), menuTitle);
        Activity picker = AppFlow.open(AppFlow.nextStarted(keyboard));
        ListView list = picker.findViewById(com.garvirex.mobqrpos.R.id.listview);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView shown = row.findViewById(com.garvirex.mobqrpos.R.id.tid);
            if (tid.equals(shown.getText().toString())) {
                row.performClick();
                return AppFlow.nextStarted(picker);
            }
        }
        throw new AssertionError("TID " + tid + " not offered");
    }

    public static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Opens the arc menu with its main "+" button and taps the item of that title (the stand-in's
     * items carry it as content description).
     */
    public static void tap(View root, String title) {
        View menu = root.findViewById(com.garvirex.mobqrpos.R.id.arcMenuX);
        ArrayList<View> found = new ArrayList<>();
        menu.findViewsWithText(found, "+", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        found.clear();
        menu.findViewsWithText(found, title, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (found.isEmpty()) {
            throw new AssertionError("nothing titled " + title);
        }
        found.get(0).performClick();
    }

    /** The stand-in's transactions of that TID in that state ("batch", "settled", "held"). */
    public static List<JSONObject> stored(String tid, String state) throws Exception {
        JSONArray all = AppFlow.server.state.getJSONObject("reports").getJSONArray("transactions");
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            if (t.getString("tid").equals(tid) && t.getString("state").equals(state)) {
                out.add(t);
            }
        }
        return out;
    }
}
