/*
 * Checks where the launcher screen leads under Robolectric. A device the backend knows reaches
 * login with its merchant row stored and a GCM token saved, an unknown one reaches sign-up, and
 * with no network nothing is started. Each test launches through AppFlow, which sets the device id
 * and runs the registration service FlashScreen starts, then idles until the next activity.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.gcm.MyInstanceIDListenerService;
import com.garvirex.mobqrpos.gcm.RegistrationIntentService;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;
import com.garvirex.mobqrpos.pojo.Login;
import com.google.android.gms.iid.InstanceID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** J1: the start registers for GCM, asks the backend whether this device is registered and routes to login or sign-up. */
@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

    @BeforeClass
    public static void server() throws Exception {
        // Starts the backend once for the run and gives the app its port.
        AppFlow.startServer();
    }

    @Test
    public void registeredDeviceReachesLoginWithItsRowStored() throws Exception {
        FlashScreen flash = AppFlow.launch("a1b2c3d4e5f60002").get();

        Intent next = AppFlow.nextStarted(flash);

        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The merchant row the screen stored locally must be the backend's record for device
        // a1b2c3d4e5f60002.
        Login login = new PosmanagerHelper(flash).get_Login();
        assertEquals("100200302", login.getAppId());
        assertEquals("9123456780", login.getMobile_no());
        assertEquals("Y", flash.getSharedPreferences("PosPreferences", Context.MODE_PRIVATE)
                .getString("pinResetFlag", ""));
        // Play services found: the GCM registration FlashScreen starts stored the token
        assertEquals(InstanceID.getInstance(flash).getToken("YOUR_GCM_SENDER_ID", "GCM", null),
                new PosmanagerHelper(flash).get_GcmValue());
    }

    @Test
    public void aRefreshedTokenReplacesTheStoredOne() throws Exception {
        FlashScreen flash = AppFlow.launch("a1b2c3d4e5f60002").get();
        String first = new PosmanagerHelper(flash).get_GcmValue();
        // the instance id drops its token and tells the listener, which registers again
        flash.getSharedPreferences(InstanceID.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        Robolectric.buildService(MyInstanceIDListenerService.class).create().get().onTokenRefresh();
        // The refresh only starts the registration service and Robolectric does not run it, so the
        // test takes the started intent and runs it by hand.
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildIntentService(RegistrationIntentService.class, again).create().handleIntent();

        String token = InstanceID.getInstance(flash).getToken("YOUR_GCM_SENDER_ID", "GCM", null);
        // The new token must differ from the first one and replace it in the database.
        assertNotEquals(first, token);
        assertEquals(token, new PosmanagerHelper(flash).get_GcmValue());
    }

    @Test
    public void unknownDeviceGoesToSignUp() throws Exception {
        FlashScreen flash = AppFlow.launch("unknown-device").get();

        Intent next = AppFlow.nextStarted(flash);

        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // A device that is sent to sign-up leaves no login row.
        assertEquals(0, new PosmanagerHelper(flash).get_Login_Count());
    }

    @Test
    public void offlineShowsTheMessageAndSendsNothing() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the app sees itself as offline before it sends anything.
        shadowOf(cm).setActiveNetworkInfo(null);
        FlashScreen flash = AppFlow.launch("a1b2c3d4e5f60002").get();

        assertEquals(View.VISIBLE, flash.message.getVisibility());
        assertEquals(View.GONE, flash.textView_message.getVisibility());
        // Three seconds of looper time let any delayed step run; still no screen is started and no
        // row is stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(flash).getNextStartedActivity());
        assertEquals(0, new PosmanagerHelper(flash).get_Login_Count());
    }
}
