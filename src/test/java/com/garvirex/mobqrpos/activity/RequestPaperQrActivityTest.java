package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15: paper QRs requested for the ticked TIDs (all of the merchant's, or the one shown). */
@RunWith(RobolectricTestRunner.class)
public class RequestPaperQrActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void paperQrsAreRequestedForTheTickedActiveTids() throws Exception {
        QRsubmenu menu = QrFlow.openQrMenu(QrFlow.DEVICE_1, "10000001");
        AppFlow.row(menu.recyclerview, 1).itemView.performClick();
        RequestPaperQrActivity request = AppFlow.openNext(menu, RequestPaperQrActivity.class);
        RecyclerView list = request.recyclerview;
        // Waits until the fetched TIDs reach the list; ticking earlier would find no row for
        // 10000002.
        assertTrue(AppFlow.idleUntil(() -> QrFlow.position(list, R.id.tid, "10000002") >= 0));

        tick(list, "10000001");
        tick(list, "10000002");
        request.button_submit.performClick();

        assertEquals("Request sent successfully for these TID 10000001, 10000002.", QrFlow.okDialog());
        assertTrue(requested("10000001") && requested("10000002"));
        // After the success dialog the screen goes back to the QR menu.
        AppFlow.expectStarted(QRsubmenu.class, AppFlow.nextStarted(request));
    }

    @Test
    public void aRepeatedRequestIsRefusedAndAnEmptyOneNotSent() throws Exception {
        ShowQRCode show = MystaticqrtidTest.openQr(QrFlow.DEVICE_8, "80000001", "80000001");
        assertTrue(AppFlow.idleUntil(() -> show.bitmap != null));
        show.requestpaperqr_tv.performClick();
        RequestPaperQrActivitySecond second = AppFlow.openNext(show, RequestPaperQrActivitySecond.class);
        RecyclerView list = second.recyclerview;

        second.button_submit.performClick();
        AppFlow.idleUntil(() -> QrFlow.dialogText() != null);
        assertEquals(null, QrFlow.dialogText());
        assertTrue(!requested("80000001"));

        tick(list, "80000001");
        second.button_submit.performClick();
        assertEquals("Request sent successfully for these TID 80000001.", QrFlow.okDialog());
        // Submitting again with the tick still on gets the already-requested text, and the count
        // below stays at 1.
        second.button_submit.performClick();
        assertEquals("Request sent successfully for these TID 80000001 is already requested.", QrFlow.okDialog());
        assertEquals(1, count("80000001"));
    }

    /**
     * Finds the row by its TID text rather than a fixed index, then clicks its checkbox so that
     * the row's own listener runs.
     */
    static void tick(RecyclerView list, String tid) {
        ((CheckBox) AppFlow.row(list, QrFlow.position(list, R.id.tid, tid)).itemView.findViewById(R.id.checkbox_paperqr))
                .performClick();
    }

    static boolean requested(String tid) throws Exception {
        return count(tid) > 0;
    }

    static int count(String tid) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray requests = QrFlow.qr().getJSONArray("paperQrRequests");
            int n = 0;
            for (int i = 0; i < requests.length(); i++) {
                n += requests.getString(i).equals(tid) ? 1 : 0;
            }
            return n;
        }
    }
}
