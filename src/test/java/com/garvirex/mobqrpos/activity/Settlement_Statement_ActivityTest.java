/*
 * Tests the settlement report for the card and QR terminals: its count and total, and the filter
 * panel opened with the fab, which narrows rows by an amount range, debit or credit, and card
 * brand. Expected rows are recomputed from ReportsFlow.stored for the terminal. The views and
 * adapter are read through static fields of SettlementFragment and FragmentFilter, which hold the
 * most recently built screen. open keeps the controller in screen so that leave, run after each
 * test, destroys it, and destroying the screen resets the kept filter choices.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.fragment.FragmentFilter;
import com.garvirex.mobqrpos.fragment.SettlementFragment;
import com.garvirex.mobqrpos.util.ProductionUrl;

import org.florescu.android.rangeseekbar.RangeSeekBar;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.math.BigDecimal;
import java.util.List;
import java.util.function.Predicate;

/** J12: the settlement report by day, filtered by amount range, debit/credit and card brand. */
@RunWith(RobolectricTestRunner.class)
public class Settlement_Statement_ActivityTest {
    /**
     * Controller of the screen currently open; it stays null in tests that never call open.
     */
    private ActivityController<Settlement_Statement_Activity> screen;

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /** Leaving the screen is what resets the filter's kept choices. */
    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private Settlement_Statement_Activity open(String tid) throws Exception {
        screen = AppFlow.start(AppFlow.fromHome(ReportsFlow.DEVICE, "Settlement & \nStatement", tid));
        return screen.get();
    }

    private static long count(List<JSONObject> rows, Predicate<JSONObject> p) {
        return rows.stream().filter(p).count();
    }

    private static double amount(JSONObject t) {
        // Throws NumberFormatException if a stored amount is empty or not numeric.
        return Double.parseDouble(t.optString("amount"));
    }

    private static int shown() {
        // Counts the rows in the static adapter, that is, the list most recently shown.
        return SettlementFragment.mAdapter.getItemCount();
    }

    @Test
    public void settlementByDayNarrowsByAmountRangeCardTypeAndBrand() throws Exception {
        Settlement_Statement_Activity activity = open(ReportsFlow.CARD_TID);
        List<JSONObject> settled = ReportsFlow.stored(ReportsFlow.CARD_TID, "settled");
        // Summed as BigDecimal to avoid binary rounding; setScale(2) pads, e.g. 12.5 + 3 gives
        // "15.50", and throws if an amount has more than two decimals.
        BigDecimal total = BigDecimal.ZERO;
        for (JSONObject t : settled) {
            total = total.add(new BigDecimal(t.getString("amount")));
        }
        // Waits until the count label shows the number of settled rows, which means the report has
        // loaded.
        assertTrue(AppFlow.idleUntil(() -> String.valueOf(settled.size()).equals(SettlementFragment.textView_count.getText().toString())));
        assertEquals("₹" + total.setScale(2).toPlainString(), SettlementFragment.textView_txn_amount.getText().toString());
        assertEquals(settled.size(), shown());

        activity.findViewById(R.id.fab).performClick();
        AppFlow.settle();
        // the range runs up to the largest amount, fraction included: nothing is left out yet
        assertEquals(settled.size(), shown());

        RangeSeekBar<?> bar = activity.findViewById(R.id.rangebar_amount);
        // The drag positions depend on the bar's width, so it must be laid out first.
        assertTrue(AppFlow.idleUntil(() -> bar.getWidth() > 0));
        // Moving the maximum thumb to the middle lowers the upper bound, which is then read back
        // from the static FragmentFilter.maximum_value.
        dragMaxThumbTo(bar, bar.getWidth() / 2f);
        int max = FragmentFilter.maximum_value;
        assertTrue(max > 0 && max < 2500);
        // The bound is inclusive: a row whose amount equals max is still shown.
        assertEquals(count(settled, t -> amount(t) <= max), shown());

        // Each tap adds a condition on top of the amount range.
        activity.findViewById(R.id.linearlayout_card_debit).performClick();
        assertEquals(count(settled, t -> amount(t) <= max && t.optString("crDrCardType").equals("Debit")), shown());

        activity.findViewById(R.id.linearlayout_card_visa).performClick();
        List<JSONObject> expected = settled.stream().filter(t -> amount(t) <= max
                && t.optString("crDrCardType").equals("Debit") && t.optString("association").equals("Visa")).toList();
        // The stored data holds exactly one debit Visa row under the bound, so its RRN can be
        // checked.
        assertEquals(1, expected.size());
        assertEquals(1, shown());
        // Settled so that the single row is laid out before its view holder is looked up.
        AppFlow.settle();
        TextView rrn = SettlementFragment.mAdapter.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.textView_rrn);
        assertEquals("RRN " + expected.get(0).getString("rrn"), rrn.getText().toString());

        // leaving the screen resets the filter: opened again, its amount range keeps nothing back
        leave();
        // Opening the screen again replaces screen, so the @After destroys this second instance.
        activity = open(ReportsFlow.CARD_TID);
        assertTrue(AppFlow.idleUntil(() -> shown() == settled.size()));
        activity.findViewById(R.id.fab).performClick();
        AppFlow.settle();
        assertEquals(settled.size(), shown());
    }

    @Test
    public void leavingBeforeTheSettlementServerFailsIsSafe() throws Exception {
        android.content.Intent intent = AppFlow.fromHome(ReportsFlow.DEVICE, "Settlement & \nStatement", ReportsFlow.CARD_TID);
        // Tasks queued while the screen starts, including its report fetch, are held instead of
        // run.
        List<Runnable> held = AppFlow.holdTasks();
        ActivityController<Settlement_Statement_Activity> left = AppFlow.start(intent);
        AppFlow.fragment(left.get(), SettlementFragment.class);

        // The screen is destroyed, then the URL is pointed where nothing answers, so the held
        // fetch fails after the screen is gone; passing means runHeld did not throw.
        left.pause().stop().destroy();
        String url = ProductionUrl.getSettlementReport_ProductionNew;
        ProductionUrl.getSettlementReport_ProductionNew = "http://127.0.0.1:1/json/getSettlementReportDetailsNewAES";
        try {
            AppFlow.runHeld(held);
        } finally {
            ProductionUrl.getSettlementReport_ProductionNew = url;
        }
    }

    @Test
    public void aFilterMatchingNothingEmptiesTheListAndUndoingItBringsRowsBack() throws Exception {
        Settlement_Statement_Activity activity = open(ReportsFlow.CARD_TID);
        List<JSONObject> settled = ReportsFlow.stored(ReportsFlow.CARD_TID, "settled");
        assertTrue(AppFlow.idleUntil(() -> shown() == settled.size()));
        activity.findViewById(R.id.fab).performClick();
        AppFlow.settle();

        activity.findViewById(R.id.linearlayout_card_credit).performClick();
        activity.findViewById(R.id.linearlayout_card_rupay).performClick();
        // The stored data has no credit Rupay row, so the list must become empty.
        assertEquals(0, count(settled, t -> t.optString("crDrCardType").equals("Credit") && t.optString("association").equals("Rupay")));
        assertEquals(0, shown());

        // Tapping Rupay again turns that brand off and leaves only the credit filter.
        activity.findViewById(R.id.linearlayout_card_rupay).performClick();
        assertEquals(count(settled, t -> t.optString("crDrCardType").equals("Credit")), shown());
    }

    @Test
    public void tidWithNothingSettledShowsZeroAndKeepsTheFilterShut() throws Exception {
        Settlement_Statement_Activity activity = open(ReportsFlow.QR_TID);

        assertTrue(AppFlow.idleUntil(() -> "0".equals(SettlementFragment.textView_count.getText().toString())));
        assertEquals("₹0.00", SettlementFragment.textView_txn_amount.getText().toString());
        // The static flag is true after a terminal with no settled rows, and the fab tap then adds
        // no filter fragment.
        assertTrue(Settlement_Statement_Activity.filter_show_not);
        activity.findViewById(R.id.fab).performClick();
        AppFlow.settle();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FragmentFilter));
    }

    /** Presses the bar's maximum thumb (at the right end of its track) and drags it to x. */
    private static void dragMaxThumbTo(RangeSeekBar<?> bar, float x) throws Exception {
        // Reads the private padding of RangeSeekBar by reflection; the maximum thumb at its full
        // value sits at width minus padding.
        java.lang.reflect.Field padding = RangeSeekBar.class.getDeclaredField("padding");
        padding.setAccessible(true);
        float from = bar.getWidth() - padding.getFloat(bar);
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down on the thumb, a move to x, then up, 50 ms apart, as one drag.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
    }
}
