/*
 * Tests the Statement tab of the settlement screen: choosing from and to dates through the
 * material date picker, entering an e-mail and sending, checked against the server's list of sent
 * statements and the toast. The expected count and sum are recomputed from the server's
 * transactions by their daysAgo value. StatementFragment's widgets are static fields pointing at
 * the latest screen, and the @After destroys that screen. Dates come from daysAgo, which counts
 * back from the current day, so the picked dates and the expected texts are built the same way.
 */
package com.garvirex.mobqrpos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.ReportsFlow;
import com.garvirex.mobqrpos.activity.Settlement_Statement_Activity;

import com.google.android.material.tabs.TabLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.widget.TextView;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** J13: a statement for a date range picked with the date picker, e-mailed by the backend. */
@RunWith(RobolectricTestRunner.class)
public class StatementFragmentTest {
    /**
     * The recipient address, which the success toast must repeat.
     */
    private static final String EMAIL = "asha.stores@example.in";
    private ActivityController<Settlement_Statement_Activity> screen;

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @After
    public void leave() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    /** From the start to the Statement tab of the card terminal's settlement screen. */
    private Settlement_Statement_Activity statementTab() throws Exception {
        screen = AppFlow.start(AppFlow.fromHome(ReportsFlow.DEVICE, "Settlement & \nStatement", ReportsFlow.CARD_TID));
        Settlement_Statement_Activity activity = screen.get();
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        // Tab index 1 is the Statement tab.
        tabs.getTabAt(1).select();
        AppFlow.settle();
        return activity;
    }

    private static Calendar daysAgo(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -days);
        return c;
    }

    /** Taps the date icon, chooses that day in the picker and confirms it with its OK button. */
    private static void pick(Settlement_Statement_Activity activity, int icon, Calendar day) {
        activity.findViewById(icon).performClick();
        // The picker is a framework fragment shown under the tag "DatePickerDialog"; running
        // pending transactions makes it findable right away.
        activity.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DatePickerDialog");
        // Calendar months are 0-based, and they are passed to the picker as they are before OK
        // confirms the day.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        activity.getFragmentManager().executePendingTransactions();
        AppFlow.settle();
    }

    private static String text(Calendar c) {
        // Day, month, year with two-digit day and month, e.g. 3 February 2026 gives "03/02/2026".
        return new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(c.getTime());
    }

    @Test
    public void pickedRangeIsSentAndTheStatementHoldsItsSales() throws Exception {
        Settlement_Statement_Activity activity = statementTab();
        int fromDays = 5, toDays = 1;
        StatementFragment.editText_email.setText(EMAIL);
        pick(activity, R.id.imageview_fromdate, daysAgo(fromDays));
        pick(activity, R.id.imageview_todate, daysAgo(toDays));
        assertEquals(text(daysAgo(fromDays)), StatementFragment.editText_fromdate.getText().toString());
        assertEquals(text(daysAgo(toDays)), StatementFragment.editText_todate.getText().toString());

        int sent = sentCount();
        StatementFragment.button_send_email.performClick();
        // Waits until the server records one more statement and a toast has been shown.
        assertTrue(AppFlow.idleUntil(() -> sentCount() == sent + 1 && ShadowToast.getTextOfLatestToast() != null));

        int count = 0;
        BigDecimal sum = BigDecimal.ZERO;
        JSONArray all = AppFlow.server.state.getJSONObject("reports").getJSONArray("transactions");
        for (int i = 0; i < all.length(); i++) {
            JSONObject t = all.getJSONObject(i);
            int d = t.getInt("daysAgo");
            // Counts card-terminal sales that are not held and fall between toDays and fromDays
            // ago inclusive, here 1 to 5 days.
            if (t.getString("tid").equals(ReportsFlow.CARD_TID) && t.getString("txnType").equals("sale")
                    && !t.getString("state").equals("held") && d >= toDays && d <= fromDays) {
                count++;
                sum = sum.add(new BigDecimal(t.getString("amount")));
            }
        }
        // The toast must carry the count, the two-decimal sum, both dates and the recipient.
        assertEquals("Statement of " + count + " transactions (Rs. " + sum.setScale(2).toPlainString() + ") from "
                + text(daysAgo(fromDays)) + " to " + text(daysAgo(toDays)) + " sent to " + EMAIL,
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invertedRangesAreRefusedByThePickerAndByTheBackend() throws Exception {
        Settlement_Statement_Activity activity = statementTab();
        StatementFragment.editText_email.setText(EMAIL);
        pick(activity, R.id.imageview_fromdate, daysAgo(3));
        // A to-date earlier than the from-date is refused by the picker with a toast, and the
        // to-date field is cleared.
        pick(activity, R.id.imageview_todate, daysAgo(4));
        assertEquals(activity.getString(R.string.please_select_to_date_less_than_or_equal_to_from_date), ShadowToast.getTextOfLatestToast());
        assertEquals("", StatementFragment.editText_todate.getText().toString());

        // a from-date picked after the to-date, and later than it, still reaches the backend inverted
        pick(activity, R.id.imageview_todate, daysAgo(2));
        pick(activity, R.id.imageview_fromdate, daysAgo(1));
        int sent = sentCount();
        StatementFragment.button_send_email.performClick();
        assertTrue(AppFlow.idleUntil(() -> "From date should not be after to date".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(sent, sentCount());
    }

    @Test
    public void missingEmailIsAskedForAndNothingIsSent() throws Exception {
        Settlement_Statement_Activity activity = statementTab();
        // The one-month button fills in a range, so only the missing e-mail can stop the send.
        activity.findViewById(R.id.button_one_month).performClick();
        StatementFragment.editText_email.setText("");
        int sent = sentCount();
        StatementFragment.button_send_email.performClick();
        AppFlow.settle();

        assertEquals(activity.getString(R.string.please_enter_email), ((TextView) activity.findViewById(R.id.textView_message)).getText().toString());
        assertEquals(sent, sentCount());
    }

    @Test
    public void leavingBeforeTheStatementIsAnsweredIsSafe() throws Exception {
        Settlement_Statement_Activity activity = statementTab();
        StatementFragment.editText_email.setText(EMAIL);
        pick(activity, R.id.imageview_fromdate, daysAgo(5));
        pick(activity, R.id.imageview_todate, daysAgo(1));
        // The statement request is held, so the screen can be destroyed before it is answered.
        List<Runnable> held = AppFlow.holdTasks();
        StatementFragment.button_send_email.performClick();

        leave();
        // Cleared so the @After does not destroy the screen a second time.
        screen = null;
        AppFlow.runHeld(held);
    }

    private static int sentCount() {
        // Reads the length of the server's statementsSent array, which grows by one for each
        // statement sent.
        return AppFlow.server.state.optJSONObject("reports").optJSONArray("statementsSent").length();
    }
}
