/*
 * Checks linking static QR TIDs to a sound box. openSoundBoxes logs in and takes row 2 of the QR
 * menu to the sound box list, and openBox picks a box by serial and opens its TID screen with that
 * serial as an extra. The first test links TID 10000001 to SB58000123 and checks the dialog, the
 * server row, the device's stored TIDs and the list shown on reopening. The other tests cover a
 * submit with no change and a box that has no serial.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: static QR TIDs linked to a sound box; the sound boxes of the MID. */
@RunWith(RobolectricTestRunner.class)
public class MyQrTIDTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void aStaticQrLinkedToTheSoundBoxShowsInTheNextList() throws Exception {
        SoundBoxList boxes = openSoundBoxes(QrFlow.DEVICE_1, "10000001");
        MyQrTID link = openBox(boxes, "SB58000123");
        RecyclerView list = link.recyclerview;
        // The row is found by its label rather than by index, because the order is not fixed here.
        int row = QrFlow.position(list, R.id.textview_tidno, "TID 10000001");
        // The TID has no sound box before the link.
        assertEquals("", AppFlow.text(AppFlow.row(list, row).itemView, R.id.textView_soundboxno));

        ((CheckBox) AppFlow.row(list, row).itemView.findViewById(R.id.radio)).performClick();
        link.link_dlink_submit.performClick();
        // The dialog lists the linked and the delinked TIDs.
        assertEquals("Sound box SB58000123: linked [10000001], delinked []", QrFlow.okDialog());
        synchronized (AppFlow.server.state) {
            // The server's TID row now carries the sound box serial.
            assertEquals("SB58000123", QrFlow.tidRow("10000001").getString("soundboxSerialNo"));
        }
        // the OK refreshes the stored TIDs; back, the sound box again: the TID now shows on it
        assertTrue(AppFlow.idleUntil(() -> "SB58000123".equals(new com.garvirex.mobqrpos.helper.PosmanagerHelper(link)
                .getTidList().stream().filter(t -> t.getTid().equals("10000001")).findFirst().get().getSoundboxserialno())));
        // Back leads to the sound box list, which is then used to reopen the same box.
        link.onBackPressed();
        MyQrTID again = openBox(AppFlow.openNext(link, SoundBoxList.class), "SB58000123");
        int after = QrFlow.position(again.recyclerview, R.id.textview_tidno, "TID 10000001");
        assertEquals("SB58000123", AppFlow.text(AppFlow.row(again.recyclerview, after).itemView, R.id.textView_soundboxno));
        // On reopening, the TID shows the serial and its check box is ticked.
        assertTrue(((CheckBox) AppFlow.row(again.recyclerview, after).itemView.findViewById(R.id.radio)).isChecked());
    }

    @Test
    public void submittingWithoutAChangeSendsNothing() throws Exception {
        MyQrTID link = openBox(openSoundBoxes(QrFlow.DEVICE_1, "10000001"), "SB58000123");
        link.link_dlink_submit.performClick();
        // The expected message includes its own quote marks.
        assertEquals("\"There is no change detected\"", QrFlow.okDialog());
    }

    @Test
    public void aSoundBoxWithoutASerialIsNotOpened() throws Exception {
        SoundBoxList boxes = openSoundBoxes(QrFlow.DEVICE_8, "80000001");
        // Row 0 is a sound box that has no serial number.
        assertEquals("Sound Box TID 80000003", AppFlow.text(AppFlow.row(boxes.recyclerview, 0).itemView, R.id.textview_tidno));
        AppFlow.row(boxes.recyclerview, 0).itemView.performClick();
        assertEquals("SoundBox not mapped properly with serial number. please contact customer care to map sound box properly.",
                QrFlow.okDialog());
        // The box is refused with a dialog, and nothing is started.
        assertEquals(null, AppFlow.nextStarted(boxes));
    }

    static SoundBoxList openSoundBoxes(String device, String loginTid) throws Exception {
        QRsubmenu menu = QrFlow.openQrMenu(device, loginTid);
        // Row 2 of the QR menu opens the sound box list.
        AppFlow.row(menu.recyclerview, 2).itemView.performClick();
        return AppFlow.openNext(menu, SoundBoxList.class);
    }

    static MyQrTID openBox(SoundBoxList boxes, String serial) throws Exception {
        int row = QrFlow.position(boxes.recyclerview, R.id.textView_soundboxno, serial);
        AppFlow.row(boxes.recyclerview, row).itemView.performClick();
        // Checks that the row click started MyQrTID and returns that intent.
        Intent next = AppFlow.expectStarted(MyQrTID.class, AppFlow.nextStarted(boxes));
        // The chosen serial reaches the next screen as the "forwarded_soundbox" extra.
        assertEquals(serial, next.getStringExtra("forwarded_soundbox"));
        return AppFlow.open(next);
    }
}
