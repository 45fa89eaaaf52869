/*
 * Covers the blocked-asset list reached from the brand-EMI options. One test unblocks a URN, then
 * checks the toast, the relaunch of the same screen, a reloaded list one row shorter, and the
 * server booking now marked "Unblocked". The other test opens two copies of the list and unblocks
 * a URN through the first. It then tries the same URN through the second, older copy and expects
 * the server's refusal, no relaunch, and the row still listed. The server is started once for the
 * class, so each test works on its own URN.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J27: the blocked brand-EMI assets of the MID, from the brand-EMI options; an unblocked asset leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class BrandEmiTransactionStatusTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    /** Taps the URN's row and confirms the unblock. */
    private static void unblock(BrandEmiTransactionStatus screen, String urn) {
        // Tapping the row's main layout opens the unblock confirmation dialog for that URN.
        OfflineFlow.row(screen, urn).findViewById(R.id.relative_main_layout).performClick();
        // The latest dialog is the one this tap just opened; the view with id declineButton is the
        // confirming one here.
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
    }

    @Test
    public void anUnblockedAssetLeavesTheReloadedList() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(OfflineFlow.DEVICE);
        BrandEmiTransactionStatus blocked = OfflineFlow.choose(options, options.button_blocked_assets, BrandEmiTransactionStatus.class);
        // The count is taken before the unblock so the reloaded list can be checked for exactly
        // one fewer row.
        int before = OfflineFlow.urns(blocked).size();
        assertTrue(OfflineFlow.urns(blocked).contains("URN610106"));

        unblock(blocked, "URN610106");
        // The screen reloads by starting itself again rather than by editing its list in place, so
        // the intent is caught here and opened below.
        Intent reload = AppFlow.nextStarted(blocked);

        assertEquals("successfully unblocked", ShadowToast.getTextOfLatestToast());
        AppFlow.expectStarted(BrandEmiTransactionStatus.class, reload);
        BrandEmiTransactionStatus reloaded = AppFlow.open(reload);
        // Waits for the reloaded screen to fetch its list before its URNs are read.
        OfflineFlow.loaded(reloaded);
        assertFalse(OfflineFlow.urns(reloaded).contains("URN610106"));
        assertEquals(before - 1, OfflineFlow.urns(reloaded).size());
        // The booking is also read back from the server, so the check covers the stored status and
        // not only the screen.
        assertEquals("Unblocked", OfflineFlow.booking("urn", "URN610106").getString("status"));
    }

    @Test
    public void anAssetUnblockedMeanwhileIsRefusedOnAStaleList() throws Exception {
        BrandEmilOptionsActivity options = OfflineFlow.openOptions(OfflineFlow.DEVICE);
        BrandEmiTransactionStatus first = OfflineFlow.choose(options, options.button_blocked_assets, BrandEmiTransactionStatus.class);
        // This second copy loads its list before any unblock, so it still shows URN610107 after
        // the first copy unblocks it.
        BrandEmiTransactionStatus stale = OfflineFlow.choose(options, options.button_blocked_assets, BrandEmiTransactionStatus.class);
        unblock(first, "URN610107");
        // Takes the first copy's relaunch so that it is not confused with anything the stale copy
        // starts.
        AppFlow.nextStarted(first);

        unblock(stale, "URN610107");
        OfflineFlow.loaded(stale);
        // Idles the main looper for three seconds so the server's refusal is handled before the
        // checks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals("URN610107 is not blocked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(stale).getNextStartedActivity());
        assertTrue(OfflineFlow.urns(stale).contains("URN610107"));
    }
}
