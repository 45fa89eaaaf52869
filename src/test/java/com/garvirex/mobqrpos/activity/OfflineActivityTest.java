/*
 * Checks the two screens that list bookings lacking a serial number or an invoice number, both
 * reached from the brand EMI options. Each test opens the options through OfflineFlow, taps one
 * option and waits for its list to load. The enter helper types a number into a row's entry row,
 * taps the tick and confirms the dialog. A successful update shows a toast, finishes the screen
 * and starts a fresh copy, and the test reads that copy's list. The server's booking is then read
 * back through OfflineFlow.booking. The last test covers an empty entry and a serial already
 * booked elsewhere; both leave the row in place.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

/**
 * J26: the bookings missing a serial or an invoice number, from the brand-EMI options; a number
 * entered on a row is recorded by the stand-in and the reloaded list no longer shows that row.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineActivityTest {

    /**
     * Started once for the class, because every test reads lists and posts updates over HTTP.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /** Types the number into the entry row, taps the tick and confirms. */
    private static void enter(View entry, String number) {
        ((EditText) entry.findViewById(R.id.editText)).setText(number);
        // Tapping the tick validates the field and, when it is filled, opens a confirmation
        // dialog.
        entry.findViewById(R.id.imageView).performClick();
        // Clicking declineButton is what lets the update go ahead, as the assertions after each
        // call show.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
    }

    @Test
    public void aSerialEnteredOnTheFirstRowIsRecordedWithThatRowsSkuAndTheRowLeavesTheList() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(OfflineFlow.DEVICE);
        OfflineActivity serials = OfflineFlow.choose(options, options.button_missing_serial, OfflineActivity.class);
        // Only the two bookings missing a serial are listed, in server order; entry rows show no
        // URN, and OfflineFlow.urns drops them.
        assertEquals(Arrays.asList("URN610101", "URN610102"), OfflineFlow.urns(serials));

        enter(OfflineFlow.entryRow(serials, "URN610101"), "OR20261401");
        // Confirming makes the screen start a new copy of itself to reload; that intent is
        // captured here, before the toast and finishing are checked.
        Intent reload = AppFlow.nextStarted(serials);

        assertEquals("Updated Successfully", ShadowToast.getTextOfLatestToast());
        // The old screen finishes instead of refreshing in place, so the reload is a new activity
        // that must be opened and waited on.
        assertTrue(serials.isFinishing());
        AppFlow.expectStarted(OfflineActivity.class, reload);
        OfflineActivity reloaded = AppFlow.open(reload);
        OfflineFlow.loaded(reloaded);
        assertEquals(Arrays.asList("URN610102"), OfflineFlow.urns(reloaded));
        // On the server the serial now holds the typed value, and the invoice keeps its earlier
        // value, so a serial update leaves the other field alone.
        assertEquals("OR20261401", OfflineFlow.booking("urn", "URN610101").getString("serial"));
        assertEquals("INV-7101", OfflineFlow.booking("urn", "URN610101").getString("invoice"));
    }

    @Test
    public void theTypedInvoiceIsWhatTheInvoiceUpdateRecords() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(OfflineFlow.DEVICE);
        OfflineInvoiceActivity invoices = OfflineFlow.choose(options, options.button_missing_invoice, OfflineInvoiceActivity.class);
        assertEquals(Arrays.asList("URN610103", "URN610104"), OfflineFlow.urns(invoices));

        // Same flow on the invoice screen, checking that exactly the typed text is recorded.
        enter(OfflineFlow.entryRow(invoices, "URN610103"), "INV-7103");
        Intent reload = AppFlow.nextStarted(invoices);

        AppFlow.expectStarted(OfflineInvoiceActivity.class, reload);
        OfflineInvoiceActivity reloaded = AppFlow.open(reload);
        OfflineFlow.loaded(reloaded);
        assertEquals(Arrays.asList("URN610104"), OfflineFlow.urns(reloaded));
        assertEquals("INV-7103", OfflineFlow.booking("urn", "URN610103").getString("invoice"));
        // The booking's existing serial is untouched by an invoice update.
        assertEquals("OR55556666", OfflineFlow.booking("urn", "URN610103").getString("serial"));
    }

    @Test
    public void anEmptySerialIsAskedForAndABookedSerialIsRefusedKeepingTheRow() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(OfflineFlow.DEVICE);
        OfflineActivity serials = OfflineFlow.choose(options, options.button_missing_serial, OfflineActivity.class);
        View entry = OfflineFlow.entryRow(serials, "URN610102");

        // With the field empty, the tick only shows a toast, and no dialog may be showing
        // afterwards.
        entry.findViewById(R.id.imageView).performClick();
        assertEquals("Enter serial number", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // This serial is already on another booking, so the server refuses the update.
        enter(entry, "VG77770001");
        OfflineFlow.loaded(serials);
        // After the list request is answered, three seconds of looper time give any reload a
        // chance to start before the test asserts that none did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(serials).getNextStartedActivity());
        assertEquals("Serial number VG77770001 is already booked on URN610105", ShadowToast.getTextOfLatestToast());
        assertFalse(serials.isFinishing());
        // The refused serial is not stored; the booking's serial stays empty.
        assertEquals("", OfflineFlow.booking("urn", "URN610102").getString("serial"));
    }
}
