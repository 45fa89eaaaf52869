package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

import java.util.ArrayList;
import java.util.List;

/** J18: ordering paper rolls from the home's arc menu, for the chosen TID or (WL user) per TID. */
@RunWith(RobolectricTestRunner.class)
public class PaperRollActivityTest {

    static final String DEVICE = "a1b2c3d4e5f60001";
    static final String WL_DEVICE = "a1b2c3d4e5f60091";

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void threeRollsForTheCardTerminalAreOrdered() throws Exception {
        PaperRollActivity paper = openPaperRoll("10000003");
        int before = orders().length();

        paper.plus.performClick();
        paper.plus.performClick();
        paper.button_submit.performClick();

        assertTrue(AppFlow.idleUntil(() -> orders().length() == before + 1));
        JSONObject order = orders().getJSONObject(before);
        JSONObject line = order.getJSONArray("lines").getJSONObject(0);
        assertEquals("10000003", line.getString("tid"));
        assertEquals("MID000000000001", line.getString("mid"));
        assertEquals(3, line.getInt("quantity"));
        assertTrue(AppFlow.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains(order.optString("requestNo"))));
        assertEquals("Your request for 3 paper roll(s) for TID 10000003 is registered. Request no "
                + order.getString("requestNo"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void zeroOrNoRollsAreNotSent() throws Exception {
        PaperRollActivity paper = openPaperRoll("10000003");
        int before = orders().length();

        paper.editText_paper_roll.setText("0");
        paper.button_submit.performClick();
        assertEquals(paper.getString(R.string.please_enter_number_greater_than_zero), paper.textView_message.getText().toString());

        paper.editText_paper_roll.setText("");
        paper.button_submit.performClick();
        assertEquals(paper.getString(R.string.please_enter_number), paper.textView_message.getText().toString());

        assertNull(paper.task);
        assertEquals(before, orders().length());
    }

    @Test
    public void aQrTidIsRefusedWithTheServersReason() throws Exception {
        PaperRollActivity paper = openPaperRoll("10000001");
        int before = orders().length();

        paper.button_submit.performClick();

        assertTrue(AppFlow.idleUntil(() -> "Paper rolls are not available for the QR TID 10000001"
                .equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, orders().length());
    }

    @Test
    public void aWlUserOrdersEachTidsCountButNotZeroRolls() throws Exception {
        Intent next = openFromHome(WL_DEVICE, "MID000000000091", "Paper Roll", "91000001");
        PaperRollActivity paper = AppFlow.open(next);
        int before = orders().length();

        paper.button_submit.performClick();
        assertTrue(AppFlow.idleUntil(() -> "Paper Roll should be greater than 0".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, orders().length());

        ListView list = paper.listView;
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        first.findViewById(R.id.add).performClick();
        first.findViewById(R.id.add).performClick();
        second.findViewById(R.id.add).performClick();
        second.findViewById(R.id.add).performClick();
        second.findViewById(R.id.remove).performClick();
        assertEquals("3", paper.text_totalcount.getText().toString());
        paper.button_submit.performClick();

        assertTrue(AppFlow.idleUntil(() -> orders().length() == before + 1));
        JSONArray lines = orders().getJSONObject(before).getJSONArray("lines");
        assertEquals(2, lines.length());
        assertEquals("91000001", lines.getJSONObject(0).getString("tid"));
        assertEquals(2, lines.getJSONObject(0).getInt("quantity"));
        assertEquals("91000002", lines.getJSONObject(1).getString("tid"));
        assertEquals(1, lines.getJSONObject(1).getInt("quantity"));
        String requestNo = orders().getJSONObject(before).getString("requestNo");
        assertTrue(AppFlow.idleUntil(() -> ("Your request for 3 paper roll(s) for 2 TID(s) is registered. Request no "
                + requestNo).equals(ShadowToast.getTextOfLatestToast())));
    }

    /** Login, the home's arc menu "Paper Roll", then that TID in the TID list. */
    static PaperRollActivity openPaperRoll(String tid) throws Exception {
        Intent next = openFromHome("Paper Roll", tid);
        assertEquals(PaperRollActivity.class.getName(), next.getComponent().getClassName());
        return AppFlow.open(next);
    }

    /** Login of merchant 1 (several TIDs), the home's arc item, then the TID: the intent it starts. */
    static Intent openFromHome(String menuTitle, String tid) throws Exception {
        return openFromHome(DEVICE, "MID000000000001", menuTitle, tid);
    }

    static Intent openFromHome(String device, String mid, String menuTitle, String tid) throws Exception {
        CustomKeyboard keyboard = AppFlow.login(device, merchant(mid).getString("pin"));
        tapArcItem(keyboard.arcMenu, menuTitle);
        Intent pick = AppFlow.nextStarted(keyboard);
        assertEquals(TidActivityTwo.class.getName(), pick.getComponent().getClassName());
        TidActivityTwo tids = AppFlow.open(pick);
        ListView list = tids.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tid.equals(tids.listViewAdapter.getItem(i).getTid())) {
                list.getAdapter().getView(i, null, list).performClick();
                return AppFlow.nextStarted(tids);
            }
        }
        throw new AssertionError("TID " + tid + " not listed");
    }

    /** Taps the arc menu item with that title (the stand-in's items carry it as content description). */
    static void tapArcItem(View arcMenu, String title) {
        ArrayList<View> found = new ArrayList<>();
        collect(arcMenu, title, found);
        assertEquals("arc item " + title, 1, found.size());
        found.get(0).performClick();
    }

    private static void collect(View v, String title, List<View> out) {
        if (v.getContentDescription() != null && title.contentEquals(v.getContentDescription())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), title, out);
            }
        }
    }

    static JSONObject merchant(String mid) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray merchants = AppFlow.server.state.getJSONArray("merchants");
            for (int i = 0; i < merchants.length(); i++) {
                if (merchants.getJSONObject(i).getString("mid").equals(mid)) {
                    return merchants.getJSONObject(i);
                }
            }
        }
        throw new AssertionError("merchant " + mid + " missing");
    }

    static JSONArray orders() {
        synchronized (AppFlow.server.state) {
            return AppFlow.server.state.optJSONObject("tickets").optJSONArray("paperRollOrders");
        }
    }
}
