package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.util.MrlConstantField;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J17: a new QR TID after the terms, its QR, then picked from the refreshed TID list. */
@RunWith(RobolectricTestRunner.class)
public class TidActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void aNewQrTidIsCreatedShownAndPickedFromTheRefreshedList() throws Exception {
        // When creation succeeds, accepting the terms starts GenerateQR straight from the menu.
        QRsubmenu menu = newQrTid(QrFlow.DEVICE_9, "90000001");
        Intent shown = AppFlow.expectStarted(GenerateQR.class, AppFlow.nextStarted(menu));
        String tid;
        synchronized (AppFlow.server.state) {
            JSONArray tids = AppFlow.merchantOfDevice(QrFlow.DEVICE_9).getJSONArray("tids");
            tid = tids.getJSONObject(tids.length() - 1).getString("tid");
            assertEquals("Static", QrFlow.tidRow(tid).getString("assetType"));
        }
        assertEquals(tid, shown.getStringExtra("tid"));

        GenerateQR qr = AppFlow.open(shown);
        assertTrue(AppFlow.idleUntil(() -> qr.bitmap != null));
        // The bitmap is decoded back and must equal the UPI string built from the new TID and the
        // merchant's name.
        assertEquals(QrFlow.upi(tid, "Kiran Bakery"), QrFlow.decode(qr.bitmap));
        assertEquals("QR code will be activated after two hour", qr.scan_code_pay_tv.getText().toString());

        // back: the QR menu, the current batch, then its TID list, which refetches the TIDs
        qr.onBackPressed();
        QRsubmenu back = AppFlow.openNext(qr, QRsubmenu.class);
        back.onBackPressed();
        CurrentBatchActivity batch = AppFlow.openNext(back, CurrentBatchActivity.class);
        batch.onBackPressed();
        TidActivity list = AppFlow.openNext(batch, TidActivity.class);
        assertTrue(AppFlow.idleUntil(() -> QrFlow.position(list.listview, R.id.tid, tid) >= 0));
        // The static generated_qr_tid flag is false once the list has been reached.
        assertTrue(!Termsconditiondialog.generated_qr_tid);

        // Tapping the new row stores it in the static selectTid and opens the batch screen. The
        // communication code of a static QR TID is Paper.
        AppFlow.row(list.listview, QrFlow.position(list.listview, R.id.tid, tid)).itemView.performClick();
        AppFlow.expectStarted(CurrentBatchActivity.class, AppFlow.nextStarted(list));
        assertEquals(tid, MrlConstantField.selectTid);
        assertEquals("Paper", MrlConstantField.communicationcode);
    }

    @Test
    public void aMidWithTheMostQrTidsGetsTheFieldErrors() throws Exception {
        int before;
        synchronized (AppFlow.server.state) {
            before = AppFlow.merchantOfDevice(QrFlow.DEVICE_8).getJSONArray("tids").length();
        }
        QRsubmenu menu = newQrTid(QrFlow.DEVICE_8, "80000001");

        assertEquals("add_Terminal - MID MID000000000008 already has 3 QR TIDs (the most allowed)", QrFlow.okDialog());
        // No activity starts after the error dialog.
        assertEquals(null, AppFlow.nextStarted(menu));
        synchronized (AppFlow.server.state) {
            assertEquals(before, AppFlow.merchantOfDevice(QrFlow.DEVICE_8).getJSONArray("tids").length());
        }
    }

    /** The QR menu's "New QR TID", then Accept in the terms dialog. */
    static QRsubmenu newQrTid(String device, String loginTid) throws Exception {
        QRsubmenu menu = QrFlow.openQrMenu(device, loginTid);
        // Row 3 of the QR menu is the new QR TID entry. The terms dialog must be showing before
        // Accept is tapped.
        AppFlow.row(menu.recyclerview, 3).itemView.performClick();
        Dialog terms = ShadowDialog.getLatestDialog();
        assertTrue(terms.isShowing());
        terms.findViewById(R.id.accept_text).performClick();
        return menu;
    }
}
