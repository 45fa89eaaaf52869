/*
 * Drives the app under Robolectric from the QR menu to one TID's QR screen and checks that screen
 * against the local server. The shared openQr helper gets there in five steps: it logs in through
 * QrFlow, taps the first QR menu row, waits for the TID list, taps the row showing the wanted TID,
 * and opens the ShowQRCode activity that the tap started. The first test decodes the drawn QR,
 * then follows share and download. The second test checks that a TID whose VPA is still pending
 * shows an activation note and disables its actions.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** J14: my static QR — the QR menu's "My QR Code" list, a TID's UPI QR, share and download. */
@RunWith(RobolectricTestRunner.class)
public class MystaticqrtidTest {

    /**
     * Runs once before this class's tests, because each test logs in and loads its QR data over
     * HTTP from that server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void myQrCodeShowsTheTidsUpiQrSharesAndDownloadsIt() throws Exception {
        // Here the login TID and the QR TID are the same; the second test uses two different TIDs.
        ShowQRCode show = openQr(QrFlow.DEVICE_1, "10000001", "10000001");

        // The bitmap is set after the screen opens, so the main looper is idled until it appears;
        // assertTrue fails if idleUntil gives up first.
        assertTrue(AppFlow.idleUntil(() -> show.bitmap != null));
        // Decoding the pixels with ZXing checks the payload itself, not just that an image exists;
        // QrFlow.upi builds the expected string from the TID, the display name and the server's
        // VPA handle.
        assertEquals(QrFlow.upi("10000001", "Asha General Stores"), QrFlow.decode(show.bitmap));
        // The label follows QrFlow.vpa: the lowercased first word of the display name, a dot, the
        // TID, an at sign, then the handle.
        assertEquals("asha.10000001@garvirex", show.vpa.getText().toString());
        assertEquals("Asha General Stores", show.merchant_name.getText().toString());
        assertEquals("Scan this code to pay", show.scan_code_pay_tv.getText().toString());

        // the share: a chooser for an ACTION_SEND whose stream is the image it inserted in the MediaStore
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(show.getContentResolver()).getInsertStatements();
        // inserts is the shadow's own list, so its size is taken before the click and compared
        // after it to pick out the single insert the share performs.
        int before = inserts.size();
        show.shareQR_tv.performClick();
        // The share starts a chooser, and the real ACTION_SEND is wrapped in its EXTRA_INTENT.
        Intent chooser = AppFlow.nextStarted(show);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(before + 1, inserts.size());
        ShadowContentResolver.InsertStatement inserted = inserts.get(before);
        // The image goes into the shared external images collection under the display name the app
        // sets.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserted.getUri());
        assertEquals("QR Code", inserted.getContentValues().getAsString(MediaStore.Images.Media.DISPLAY_NAME));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Rebuilding the URI from the inserted collection and the stream's own id proves the
        // stream lies in that collection: for id 5 it must equal EXTERNAL_CONTENT_URI with 5
        // appended.
        assertEquals(ContentUris.withAppendedId(inserted.getUri(), ContentUris.parseId(stream)), stream);

        show.downloadQR_tv.performClick();
        // Saving is reported only by this toast after background work, so the test waits for the
        // exact text before looking on disk.
        assertTrue(AppFlow.idleUntil(() -> "QR Saved in Download /Pos Manager Folder".equals(ShadowToast.getTextOfLatestToast())));
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                "Pos Manager").listFiles((d, name) -> name.endsWith(".png"));
        // Only names ending in .png are counted; exactly one must exist, and it must be non-empty.
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
    }

    @Test
    public void aQrWhoseVpaIsNotActiveYetCannotBeSharedOrDownloaded() throws Exception {
        // The login TID differs from the QR TID here, so the list row is found by the second TID
        // and the screen opens for it.
        ShowQRCode show = openQr(QrFlow.DEVICE_8, "80000001", "80000002");

        assertTrue(AppFlow.idleUntil(() -> show.bitmap != null));
        assertEquals(QrFlow.upi("80000002", "Meera Tea Stall"), QrFlow.decode(show.bitmap));
        assertEquals("QR code will be activated after two hour", show.scan_code_pay_tv.getText().toString());
        // With the VPA not yet active, share, download and the paper-QR request are all disabled,
        // so no click on them is tried.
        assertFalse(show.shareQR_tv.isEnabled());
        assertFalse(show.downloadQR_tv.isEnabled());
        assertFalse(show.requestpaperqr_tv.isEnabled());
    }

    /** The QR menu of that login TID, "My QR Code", then the row of that QR TID. */
    static ShowQRCode openQr(String device, String loginTid, String qrTid) throws Exception {
        QRsubmenu menu = QrFlow.openQrMenu(device, loginTid);
        // Row 0 of the QR menu is the one that leads to the static QR list.
        AppFlow.row(menu.recyclerview, 0).itemView.performClick();
        Mystaticqrtid list = AppFlow.openNext(menu, Mystaticqrtid.class);
        // The TID list fills in from the server, so the test waits until some row shows the TID;
        // position gives -1 until then.
        assertTrue(AppFlow.idleUntil(() -> QrFlow.position(list.recyclerview, R.id.textview_tidno, qrTid) >= 0));
        AppFlow.row(list.recyclerview, QrFlow.position(list.recyclerview, R.id.textview_tidno, qrTid)).itemView.performClick();
        Intent next = AppFlow.expectStarted(ShowQRCode.class, AppFlow.nextStarted(list));
        // The QR screen receives its TID in forwarded_tid, and it must be the tapped row's TID,
        // not the login TID.
        assertEquals(qrTid, next.getStringExtra("forwarded_tid"));
        // Robolectric does not launch a started activity by itself, so open builds it from the
        // captured intent.
        return AppFlow.open(next);
    }
}
