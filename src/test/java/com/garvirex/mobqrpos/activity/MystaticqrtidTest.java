package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** J14: my static QR — the QR menu's "My QR Code" list, a TID's UPI QR, share and download. */
@RunWith(RobolectricTestRunner.class)
public class MystaticqrtidTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void myQrCodeShowsTheTidsUpiQrAndDownloadsIt() throws Exception {
        ShowQRCode show = openQr(QrFlow.DEVICE_1, "10000001", "10000001");

        assertTrue(AppFlow.idleUntil(() -> show.bitmap != null));
        assertEquals(QrFlow.upi("10000001", "Asha General Stores"), QrFlow.decode(show.bitmap));
        assertEquals("asha.10000001@garvirex", show.vpa.getText().toString());
        assertEquals("Asha General Stores", show.merchant_name.getText().toString());
        assertEquals("Scan this code to pay", show.scan_code_pay_tv.getText().toString());

        show.downloadQR_tv.performClick();
        assertTrue(AppFlow.idleUntil(() -> "QR Saved in Download /Pos Manager Folder".equals(ShadowToast.getTextOfLatestToast())));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Pos Manager").listFiles((d, name) -> name.endsWith(".png"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void aQrWhoseVpaIsNotActiveYetCannotBeSharedOrDownloaded() throws Exception {
        ShowQRCode show = openQr(QrFlow.DEVICE_8, "80000001", "80000002");

        assertTrue(AppFlow.idleUntil(() -> show.bitmap != null));
        assertEquals(QrFlow.upi("80000002", "Meera Tea Stall"), QrFlow.decode(show.bitmap));
        assertEquals("QR code will be activated after two hour", show.scan_code_pay_tv.getText().toString());
        assertFalse(show.shareQR_tv.isEnabled());
        assertFalse(show.downloadQR_tv.isEnabled());
        assertFalse(show.requestpaperqr_tv.isEnabled());
    }

    /** The QR menu of that login TID, "My QR Code", then the row of that QR TID. */
    static ShowQRCode openQr(String device, String loginTid, String qrTid) throws Exception {
        QRsubmenu menu = QrFlow.openQrMenu(device, loginTid);
        QrFlow.row(menu.recyclerview, 0).itemView.performClick();
        Mystaticqrtid list = AppFlow.open(QrFlow.started(menu, Mystaticqrtid.class));
        assertTrue(AppFlow.idleUntil(() -> QrFlow.position(list.recyclerview, R.id.textview_tidno, qrTid) >= 0));
        QrFlow.row(list.recyclerview, QrFlow.position(list.recyclerview, R.id.textview_tidno, qrTid)).itemView.performClick();
        Intent next = QrFlow.started(list, ShowQRCode.class);
        assertEquals(qrTid, next.getStringExtra("forwarded_tid"));
        return AppFlow.open(next);
    }
}
