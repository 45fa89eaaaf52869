package com.garvirex.mobqrpos.worldline;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.activity.GridActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;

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
        MainActivity main = AppFlow.openOthersRow(AppFlow.openOthers(AppFlow.login(DEVICE, PIN)), EMI_ROW, MainActivity.class);
        // The merchant list stays null until the calculator's data arrives; if it never does, the
        // helper fails.
        if (!AppFlow.idleUntil(() -> PosManagerApp.get(main).getGlobalData().getMerchantList() != null)) {
            throw new AssertionError("the calculator's data never loaded");
        }
        return main;
    }

    /** Taps a picker field, picks that cell of the grid it opens and hands the result back. */
    static void pick(MainActivity main, View field, int position) throws Exception {
        field.performClick();
        Intent toGrid = AppFlow.expectStarted(GridActivity.class, AppFlow.nextStarted(main));
        GridActivity grid = AppFlow.open(toGrid);
        GridView cells = grid.findViewById(R.id.gridview);
        // The adapter builds the cell view that the click reports, and the position doubles as the
        // item id.
        cells.performItemClick(cells.getAdapter().getView(position, null, cells), position, position);
        // Robolectric does not pass a finished activity's result back on its own; this delivers
        // the grid's result code and intent to main.
        shadowOf(main).receiveResult(toGrid, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
    }

    /** The stand-in's EMI calculator state (synchronize on AppFlow.server.state to read it). */
    static JSONObject emi() throws Exception {
        return AppFlow.server.state.getJSONObject("emiCalculator");
    }

    static JSONArray registeredTokens() throws Exception {
        synchronized (AppFlow.server.state) {
            // This copies under the lock, so callers get an array the server cannot change
            // afterwards.
            return new JSONArray(emi().getJSONArray("devices").toString());
        }
    }

    /** Reducing-balance EMI at a yearly rate in percent. */
    static double monthlyEmi(double amount, double yearlyRate, int months) {
        // Example: 100000 at 12 for 12 months gives r = 0.01, f ≈ 1.126825 and an EMI of about
        // 8884.88. Zero months, or a zero rate, makes f - 1 zero and the result not a number.
        double r = yearlyRate / 12 / 100;
        double f = Math.pow(1 + r, months);
        return amount * r * f / (f - 1);
    }
}
