/*
 * Covers ordering paper rolls from the home's arc menu, either for one chosen TID or per TID from
 * a list on a second device. Each test reaches PaperRollActivity through AppFlow.fromHome, notes
 * how many orders the server holds, acts on the screen, and then compares the server's
 * paperRollOrders array with that count. Counts are taken relative to the starting number because
 * all tests share the server and the array may already hold orders. Accepted orders are checked
 * line by line and through the toast carrying the request number; refused orders must leave the
 * count unchanged.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J18: ordering paper rolls from the home's arc menu, for the chosen TID or (WL user) per TID. */
@RunWith(RobolectricTestRunner.class)
public class PaperRollActivityTest {

    /**
     * DEVICE picks a single TID from the TID list; WL_DEVICE reaches a screen that lists several
     * TIDs, each with its own count.
     */
    static final String DEVICE = "a1b2c3d4e5f60001";
    static final String WL_DEVICE = "a1b2c3d4e5f60091";

    /**
     * Started once for the class; orders are posted to and read from this server's state.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void threeRollsForTheCardTerminalAreOrdered() throws Exception {
        PaperRollActivity paper = openPaperRoll("10000003");
        int before = orders().length();

        // The quantity starts at 1, so two plus taps give the 3 that the recorded line shows.
        paper.plus.performClick();
        paper.plus.performClick();
        paper.button_submit.performClick();

        // The order is sent in the background, so the test idles until the server holds one more;
        // the new order sits at index before.
        assertTrue(AppFlow.idleUntil(() -> orders().length() == before + 1));
        JSONObject order = orders().getJSONObject(before);
        JSONObject line = order.getJSONArray("lines").getJSONObject(0);
        assertEquals("10000003", line.getString("tid"));
        assertEquals("MID000000000001", line.getString("mid"));
        assertEquals(3, line.getInt("quantity"));
        // The server creates the request number, so the test first waits for a toast that contains
        // it, then checks the full message: 3 rolls, TID 10000003, and that number.
        assertTrue(AppFlow.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(order.optString("requestNo"))));
        assertEquals("Your request for 3 paper roll(s) for TID 10000003 is registered. Request no "
                + order.getString("requestNo"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroOrNoRollsAreNotSent() throws Exception {
        PaperRollActivity paper = openPaperRoll("10000003");
        int before = orders().length();

        // Zero and an empty field are both rejected locally, each with its own message in
        // textView_message.
        paper.editText_paper_roll.setText("0");
        paper.button_submit.performClick();
        assertEquals(paper.getString(R.string.please_enter_number_greater_than_zero), paper.textView_message.getText().toString());

        paper.editText_paper_roll.setText("");
        paper.button_submit.performClick();
        assertEquals(paper.getString(R.string.please_enter_number), paper.textView_message.getText().toString());

        // task stays null, so no request was started, and the server's order count is unchanged.
        assertNull(paper.task);
        assertEquals(before, orders().length());
    }

    @Test
    public void aQrTidIsRefusedWithTheServersReason() throws Exception {
        PaperRollActivity paper = openPaperRoll("10000001");
        int before = orders().length();

        // This TID is a QR TID, so the server refuses the order with its reason, shown as a toast,
        // and stores nothing.
        paper.button_submit.performClick();

        assertTrue(AppFlow.idleUntil(() -> "Paper rolls are not available for the QR TID 10000001"
                .equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, orders().length());
    }

    @Test
    public void aWlUserOrdersEachTidsCountButNotZeroRolls() throws Exception {
        Intent next = AppFlow.fromHome(WL_DEVICE, "Paper Roll", "91000001");
        PaperRollActivity paper = AppFlow.open(next);
        int before = orders().length();

        // With every TID's count at zero, submitting is refused by a toast and no order reaches
        // the server.
        paper.button_submit.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Paper Roll should be greater than 0".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, orders().length());

        ListView list = paper.listView;
        // Row views built straight from the adapter are enough to reach each row's add and remove
        // buttons.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // The first row goes 0 to 2 with two adds; the second goes 0 to 2 to 1 with two adds and a
        // remove; the total shown is therefore 3.
        first.findViewById(R.id.add).performClick();
        first.findViewById(R.id.add).performClick();
        second.findViewById(R.id.add).performClick();
        second.findViewById(R.id.add).performClick();
        second.findViewById(R.id.remove).performClick();
        assertEquals("3", paper.text_totalcount.getText().toString());
        paper.button_submit.performClick();

        assertTrue(AppFlow.idleUntil(() -> orders().length() == before + 1));
        JSONArray lines = orders().getJSONObject(before).getJSONArray("lines");
        // The order has two lines, in list order, each with its own TID and quantity.
        assertEquals(2, lines.length());
        assertEquals("91000001", lines.getJSONObject(0).getString("tid"));
        assertEquals(2, lines.getJSONObject(0).getInt("quantity"));
        assertEquals("91000002", lines.getJSONObject(1).getString("tid"));
        assertEquals(1, lines.getJSONObject(1).getInt("quantity"));
        String requestNo = orders().getJSONObject(before).getString("requestNo");
        // With several TIDs, the message gives the total rolls and the number of TIDs in place of
        // a single TID.
        assertTrue(AppFlow.idleUntil(() -> ("Your request for 3 paper roll(s) for 2 TID(s) is registered. Request no "
                + requestNo).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Login, the home's arc menu "Paper Roll", then that TID in the TID list. */
    static PaperRollActivity openPaperRoll(String tid) throws Exception {
        Intent next = AppFlow.fromHome(DEVICE, "Paper Roll", tid);
        // fromHome returns the intent the TID list started, so the target is checked by class name
        // before the activity is opened.
        assertEquals(PaperRollActivity.class.getName(), next.getComponent().getClassName());
        return AppFlow.open(next);
    }

    static JSONArray orders() {
        synchronized (AppFlow.server.state) {
            // The returned array is the one held in the server state, so later calls to length()
            // see orders added since.
            return AppFlow.server.state.optJSONObject("tickets").optJSONArray("paperRollOrders");
        }
    }
}
