/*
 * Exercises the Others menu that opens from the home's arc menu, for a merchant that OthersFlow
 * keeps apart from other tests. Rows are reached by fixed adapter index: row 0 is brand EMI, rows
 * 1 to 8 open screens or dial, row 9 holds the voice switch and row 10 is logout, so reordering
 * the menu breaks these tests. Tests that alter the server's merchant data edit it under the
 * state's lock and restore it in finally, so later tests see the original menu and devices. Logout
 * is checked both when the server accepts it, by counting its records, and when the server refuses
 * it.
 */
package com.garvirex.mobqrpos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Switch;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** J7: the Others menu reached from the home's arc menu, its rows, the voice switch, logout. */
@RunWith(RobolectricTestRunner.class)
public class OthersActivityTest {

    /**
     * Started once for the class; every test logs in and loads the menu from this server.
     */
    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutEndsTheSessionBeforeTheLoginScreen() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        // Logouts are counted first because earlier tests may already have logged this device out;
        // the test later expects exactly one more.
        int before = OthersFlow.logouts(OthersFlow.APP_ID, OthersFlow.DEVICE);

        Intent emi = AppFlow.tapOthersRow(others, 1);
        AppFlow.expectStarted(MainActivity.class, emi);
        assertEquals("1", emi.getStringExtra("EMICflag"));
        AppFlow.expectStarted(ProfileDetailsActivity.class, AppFlow.tapOthersRow(others, 2));
        AppFlow.expectStarted(VideoListActivity.class, AppFlow.tapOthersRow(others, 3));
        AppFlow.expectStarted(FaqActivity.class, AppFlow.tapOthersRow(others, 4));
        Intent pin = AppFlow.tapOthersRow(others, 5);
        AppFlow.expectStarted(ChangePinOthers.class, pin);
        assertEquals("true", pin.getStringExtra("changePinFlag"));
        // Row 6 starts a dial intent rather than one of the app's activities, so its action and
        // tel URI are checked instead of a component.
        Intent call = AppFlow.tapOthersRow(others, 6);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550102", call.getDataString());
        // Row 7 is skipped because it is hidden for this merchant, as the entitlement test shows.
        AppFlow.expectStarted(PrivacyPolicy.class, AppFlow.tapOthersRow(others, 8));

        assertEquals("Logout", AppFlow.othersRow(others, 10).textView_ticket.getText().toString());
        // Logout asks for confirmation first, and clicking declineButton in that dialog is what
        // proceeds.
        AppFlow.othersRow(others, 10).relative_layout_row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        Intent login = AppFlow.nextStarted(others);

        AppFlow.expectStarted(LoginActivity.class, login);
        // FLAG_ACTIVITY_CLEAR_TASK drops the existing task, so Back cannot return from login to
        // Others or home.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(before + 1, OthersFlow.logouts(OthersFlow.APP_ID, OthersFlow.DEVICE));
    }

    @Test
    public void voiceNotificationSwitchTurnsItsPreferenceOnAndOff() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        Switch voice = AppFlow.othersRow(others, 9).toggleButton;
        String key = "voice_notification";

        assertEquals(View.VISIBLE, voice.getVisibility());
        // Each click flips the switch and writes the string "1" or "0" under voice_notification in
        // the voice_notification_enable file; from the starting state, the first click gives "1".
        voice.performClick();
        assertEquals("1", others.getSharedPreferences("voice_notification_enable", Context.MODE_PRIVATE).getString(key, null));
        voice.performClick();
        assertEquals("0", others.getSharedPreferences("voice_notification_enable", Context.MODE_PRIVATE).getString(key, null));
        // Row 2 stands for the rows without a switch, whose toggle is gone.
        assertEquals(View.GONE, AppFlow.othersRow(others, 2).toggleButton.getVisibility());
    }

    @Test
    public void brandEmiAndTheWorldlineSupportRowShowOnlyWhenTheyApply() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        // Hidden rows stay in the adapter, so later rows keep their indexes; only the text is
        // hidden and the height drops to zero.
        assertEquals(View.GONE, AppFlow.othersRow(others, 0).textView_ticket.getVisibility());
        assertEquals(View.GONE, AppFlow.othersRow(others, 7).textView_ticket.getVisibility());
        // hidden rows take no room, so no tap reaches them
        assertEquals(0, AppFlow.othersRow(others, 0).itemView.getHeight());
        assertEquals(0, AppFlow.othersRow(others, 7).itemView.getHeight());

        JSONObject menu;
        // The menu object is part of the live server state, so it is changed under the state's
        // lock and is seen by the next login.
        synchronized (AppFlow.server.state) {
            menu = AppFlow.merchant(OthersFlow.APP_ID).getJSONObject("menu");
            menu.put("brandEmi", "1");
        }
        try {
            // A new login and a new Others screen are opened so the menu is fetched again with
            // brandEmi set to "1".
            OthersActivity entitled = OthersFlow.openOthers();
            assertEquals(View.VISIBLE, AppFlow.othersRow(entitled, 0).textView_ticket.getVisibility());
            AppFlow.expectStarted(BrandEmilOptionsActivity.class, AppFlow.tapOthersRow(entitled, 0));
        } finally {
            // Restored in finally so that a failed assertion does not leave brand EMI switched on
            // for other tests sharing the server.
            synchronized (AppFlow.server.state) {
                menu.put("brandEmi", "0");
            }
        }
    }

    @Test
    public void logoutRefusedByTheServerStaysOnOthersWithItsMessage() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        JSONObject merchant;
        JSONArray devices;
        // Others was opened while the device was still registered; emptying the device list now
        // makes the server refuse the logout, and the original array is kept to put back
        // afterwards.
        synchronized (AppFlow.server.state) {
            merchant = AppFlow.merchant(OthersFlow.APP_ID);
            devices = merchant.getJSONArray("devices");
            merchant.put("devices", new JSONArray());
        }
        try {
            AppFlow.othersRow(others, 10).relative_layout_row.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.declineButton).performClick();

            // The refusal arrives as a toast carrying the server's message, and no activity is
            // started, neither login nor any other.
            assertTrue(AppFlow.idleUntil(() ->
                    "This device is not registered for the user".equals(ShadowToast.getTextOfLatestToast())));
            assertNull(shadowOf(others).getNextStartedActivity());
        } finally {
            synchronized (AppFlow.server.state) {
                merchant.put("devices", devices);
            }
        }
    }

    @Test
    public void privacyPolicyShowsThePageTheServerHolds() throws Exception {
        PrivacyPolicy policy = AppFlow.openOthersRow(OthersFlow.openOthers(), 8, PrivacyPolicy.class);
        // Robolectric's WebView loads nothing, so the test reads the last URL the screen asked for
        // and fetches that page itself.
        String url = shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl();

        // The page comes from the local server at /utility/privacypolicy.html, on whatever port
        // that server started on.
        assertEquals("http://127.0.0.1:" + AppFlow.server.port() + "/utility/privacypolicy.html", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        // Fetching over HTTP checks that the server really answers with 200 and a body containing
        // the expected heading.
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
    }
}
