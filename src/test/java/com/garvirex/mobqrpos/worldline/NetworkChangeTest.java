/*
 * Checks, under Robolectric, how the app reacts when connectivity changes. setNetwork swaps the
 * shadow ConnectivityManager's active network, sends CONNECTIVITY_ACTION and drains the main
 * looper, so receivers run before the assertions. onTop sets the single running task whose top
 * activity the app can read. The first test drops the network with the calculator in front and
 * expects a FlashScreen restart and a no-internet dialog. It then restores the network and waits
 * for a new merchant list. The second test expects no restart when FlashScreen or another package
 * is in front.
 */
package com.garvirex.mobqrpos.worldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.FlashScreen;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;
import com.garvirex.mobqrpos.worldline.emi.oem_modal.Merchant;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.List;

/** J30: a connectivity change reaches NetworkChangeReceiver and the calculator's ConnectivityReceiver. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChangeTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void losingTheNetworkRestartsAtFlashScreenAndTheCalculatorReloadsWhenItReturns() throws Exception {
        MainActivity main = EmiFlow.openCalculator();
        // Kept by reference because the later check compares identity, so a reload counts even if
        // the server returns equal merchants.
        List<Merchant> loaded = PosManagerApp.get(main).getGlobalData().getMerchantList();
        // A restart is expected only when the app's own non-splash screen is in front (the second
        // test covers the other cases), so the calculator is put on top first.
        onTop(main.getComponentName());

        setNetwork(false);
        Intent restart = shadowOf(app()).getNextStartedActivity();

        AppFlow.expectStarted(FlashScreen.class, restart);
        // NEW_TASK together with CLEAR_TASK makes FlashScreen replace the whole task, so Back
        // cannot return to the calculator.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        assertEquals(main.getString(R.string.no_internet),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        setNetwork(true);
        // Coming back online must leave the shared Utility.dialog field null.
        assertNull(Utility.dialog);
        // idleUntil keeps idling until the list object changes; assertTrue fails if it never does.
        assertTrue(AppFlow.idleUntil(() -> PosManagerApp.get(main).getGlobalData().getMerchantList() != loaded));
        assertNotSame(loaded, PosManagerApp.get(main).getGlobalData().getMerchantList());
    }

    @Test
    public void noRestartWhenFlashScreenIsInFrontOrAnotherAppIs() throws Exception {
        // Takes the launch's own start first, so the null checks below can only see starts made by
        // the broadcasts.
        AppFlow.nextStarted(AppFlow.launch(EmiFlow.DEVICE).get());

        onTop(new ComponentName(app(), FlashScreen.class));
        setNetwork(false);
        assertNull(shadowOf(app()).getNextStartedActivity());

        // The same loss with a different package on top: the app must not start itself over
        // another app.
        onTop(new ComponentName("com.example.other", "com.example.other.Home"));
        setNetwork(false);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** What the system reports as the front task's top activity. */
    private static void onTop(ComponentName top) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top;
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /** The network goes down or comes back, and the system broadcasts the change. */
    private static void setNetwork(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected is a Wi-Fi NetworkInfo in the CONNECTED state; disconnected is modelled as
        // having no active network at all (null).
        shadowOf(cm).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper; idling it runs the receivers, and anything
        // they post, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
