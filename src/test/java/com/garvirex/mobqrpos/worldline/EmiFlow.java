package com.garvirex.mobqrpos.worldline;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.OthersActivity;
import com.garvirex.mobqrpos.adapter.OtherAdapter;
import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Test helper for the EMI calculator jobs: merchant 100200328 (device a1b2c3d4e5f60028, no other
 * test uses it) from the app's start through login, the home's arc menu "Others" and its
 * "EMI calculator" row.
 */
final class EmiFlow {
    static final String DEVICE = "a1b2c3d4e5f60028";
    static final String PIN = "284071";
    static final int EMI_ROW = 1;

    private EmiFlow() {
    }

    /** FlashScreen → login → home → arc menu "Others" → the EMI calculator, its data loaded. */
    static MainActivity openCalculator() throws Exception {
        Activity home = AppFlow.open(AppFlow.loginIntent(DEVICE, PIN));
        View arcMenu = home.findViewById(R.id.arcMenuX);
        tapVisible(arcMenu, "+", View.FIND_VIEWS_WITH_TEXT);
        tapVisible(arcMenu, "Others", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        OthersActivity others = AppFlow.open(expect(OthersActivity.class, AppFlow.nextStarted(home)));
        RecyclerView list = others.recyclerView;
        list.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        ((OtherAdapter.CurrentViewHolder) list.findViewHolderForAdapterPosition(EMI_ROW)).relative_layout_row.performClick();
        MainActivity main = AppFlow.open(expect(MainActivity.class, AppFlow.nextStarted(others)));
        if (!AppFlow.idleUntil(() -> PosManagerApp.get(main).getGlobalData().getMerchantList() != null)) {
            throw new AssertionError("the calculator's data never loaded");
        }
        return main;
    }

    /** Taps the shown view with that text or description (the arc menu's "+" opens its items). */
    static void tapVisible(View root, String text, int flags) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, flags);
        if (found.isEmpty()) {
            throw new AssertionError("nothing shown as " + text + " in " + root);
        }
        found.get(0).performClick();
    }

    /** Taps a picker field, picks that cell of the grid it opens and hands the result back. */
    static void pick(MainActivity main, View field, int position) throws Exception {
        field.performClick();
        Intent toGrid = expect(GridActivity.class, AppFlow.nextStarted(main));
        GridActivity grid = AppFlow.open(toGrid);
        GridView cells = grid.findViewById(R.id.gridview);
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
        shadowOf(main).receiveResult(toGrid, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    static Intent expect(Class<?> screen, Intent intent) {
        if (intent == null || intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but " + intent);
        }
        return intent;
    }

    /** The stand-in's EMI calculator state (synchronize on AppFlow.server.state to read it). */
    static JSONObject emi() throws Exception {
        return AppFlow.server.state.getJSONObject("emiCalculator");
    }

    static JSONArray registeredTokens() throws Exception {
        synchronized (AppFlow.server.state) {
            return new JSONArray(emi().getJSONArray("devices").toString());
        }
    }

    /** Reducing-balance EMI at a yearly rate in percent. */
    static double monthlyEmi(double amount, double yearlyRate, int months) {
        double r = yearlyRate / 12 / 100;
        double f = Math.pow(1 + r, months);
        return amount * r * f / (f - 1);
    }
}
