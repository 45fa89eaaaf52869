package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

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
        int row = QrFlow.position(list, R.id.textview_tidno, "TID 10000001");
        assertEquals("", text(list, row, R.id.textView_soundboxno));

        ((CheckBox) QrFlow.row(list, row).itemView.findViewById(R.id.radio)).performClick();
        link.link_dlink_submit.performClick();
        assertEquals("Sound box SB58000123: linked [10000001], delinked []", QrFlow.okDialog());
        synchronized (AppFlow.server.state) {
            assertEquals("SB58000123", QrFlow.tidRow("10000001").getString("soundboxSerialNo"));
        }
        // the OK refreshes the stored TIDs; back, the sound box again: the TID now shows on it
        assertTrue(AppFlow.idleUntil(() -> "SB58000123".equals(new com.garvirex.mobqrpos.helper.PosmanagerHelper(link)
                .getTidList().stream().filter(t -> t.getTid().equals("10000001")).findFirst().get().getSoundboxserialno())));
        link.onBackPressed();
        MyQrTID again = openBox(AppFlow.open(QrFlow.started(link, SoundBoxList.class)), "SB58000123");
        int after = QrFlow.position(again.recyclerview, R.id.textview_tidno, "TID 10000001");
        assertEquals("SB58000123", text(again.recyclerview, after, R.id.textView_soundboxno));
        assertTrue(((CheckBox) QrFlow.row(again.recyclerview, after).itemView.findViewById(R.id.radio)).isChecked());
    }

    @Test
    public void submittingWithoutAChangeSendsNothing() throws Exception {
        MyQrTID link = openBox(openSoundBoxes(QrFlow.DEVICE_1, "10000001"), "SB58000123");
        link.link_dlink_submit.performClick();
        assertEquals("\"There is no change detected\"", QrFlow.okDialog());
    }

    @Test
    public void aSoundBoxWithoutASerialIsNotOpened() throws Exception {
        SoundBoxList boxes = openSoundBoxes(QrFlow.DEVICE_8, "80000001");
        assertEquals("Sound Box TID 80000003", text(boxes.recyclerview, 0, R.id.textview_tidno));
        QrFlow.row(boxes.recyclerview, 0).itemView.performClick();
        assertEquals("SoundBox not mapped properly with serial number. please contact customer care to map sound box properly.",
                QrFlow.okDialog());
        assertEquals(null, AppFlow.nextStarted(boxes));
    }

    static SoundBoxList openSoundBoxes(String device, String loginTid) throws Exception {
        QRsubmenu menu = QrFlow.openQrMenu(device, loginTid);
        QrFlow.row(menu.recyclerview, 2).itemView.performClick();
        return AppFlow.open(QrFlow.started(menu, SoundBoxList.class));
    }

    static MyQrTID openBox(SoundBoxList boxes, String serial) throws Exception {
        int row = QrFlow.position(boxes.recyclerview, R.id.textView_soundboxno, serial);
        QrFlow.row(boxes.recyclerview, row).itemView.performClick();
        Intent next = QrFlow.started(boxes, MyQrTID.class);
        assertEquals(serial, next.getStringExtra("forwarded_soundbox"));
        return AppFlow.open(next);
    }

    static String text(RecyclerView list, int row, int id) {
        return ((TextView) QrFlow.row(list, row).itemView.findViewById(id)).getText().toString();
    }
}
