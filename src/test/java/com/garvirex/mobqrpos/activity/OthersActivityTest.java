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

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void rowsOpenTheirScreensAndLogoutEndsTheSessionBeforeTheLoginScreen() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        int before = OthersFlow.logouts(OthersFlow.APP_ID, OthersFlow.DEVICE);

        Intent emi = OthersFlow.tapRow(others, 1);
        OthersFlow.assertStarts(MainActivity.class, emi);
        assertEquals("1", emi.getStringExtra("EMICflag"));
        OthersFlow.assertStarts(ProfileDetailsActivity.class, OthersFlow.tapRow(others, 2));
        OthersFlow.assertStarts(VideoListActivity.class, OthersFlow.tapRow(others, 3));
        OthersFlow.assertStarts(FaqActivity.class, OthersFlow.tapRow(others, 4));
        Intent pin = OthersFlow.tapRow(others, 5);
        OthersFlow.assertStarts(ChangePinOthers.class, pin);
        assertEquals("true", pin.getStringExtra("changePinFlag"));
        Intent call = OthersFlow.tapRow(others, 6);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:5550102", call.getDataString());
        OthersFlow.assertStarts(PrivacyPolicy.class, OthersFlow.tapRow(others, 8));

        assertEquals("Logout", OthersFlow.row(others, 10).textView_ticket.getText().toString());
        OthersFlow.row(others, 10).relative_layout_row.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.declineButton).performClick();
        Intent login = AppFlow.nextStarted(others);

        OthersFlow.assertStarts(LoginActivity.class, login);
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertEquals(before + 1, OthersFlow.logouts(OthersFlow.APP_ID, OthersFlow.DEVICE));
    }

    @Test
    public void voiceNotificationSwitchTurnsItsPreferenceOnAndOff() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        Switch voice = OthersFlow.row(others, 9).toggleButton;
        String key = "voice_notification";

        assertEquals(View.VISIBLE, voice.getVisibility());
        voice.performClick();
        assertEquals("1", others.getSharedPreferences("voice_notification_enable", Context.MODE_PRIVATE).getString(key, null));
        voice.performClick();
        assertEquals("0", others.getSharedPreferences("voice_notification_enable", Context.MODE_PRIVATE).getString(key, null));
        assertEquals(View.GONE, OthersFlow.row(others, 2).toggleButton.getVisibility());
    }

    @Test
    public void brandEmiAndTheWorldlineSupportRowShowOnlyWhenTheyApply() throws Exception {
        OthersActivity others = OthersFlow.openOthers();
        assertEquals(View.GONE, OthersFlow.row(others, 0).textView_ticket.getVisibility());
        assertEquals(View.GONE, OthersFlow.row(others, 7).textView_ticket.getVisibility());

        JSONObject menu;
        synchronized (AppFlow.server.state) {
            menu = OthersFlow.liveMerchant(OthersFlow.APP_ID).getJSONObject("menu");
            menu.put("brandEmi", "1");
        }
        try {
            OthersActivity entitled = OthersFlow.openOthers();
            assertEquals(View.VISIBLE, OthersFlow.row(entitled, 0).textView_ticket.getVisibility());
            OthersFlow.assertStarts(BrandEmilOptionsActivity.class, OthersFlow.tapRow(entitled, 0));
        } finally {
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
        synchronized (AppFlow.server.state) {
            merchant = OthersFlow.liveMerchant(OthersFlow.APP_ID);
            devices = merchant.getJSONArray("devices");
            merchant.put("devices", new JSONArray());
        }
        try {
            OthersFlow.row(others, 10).relative_layout_row.performClick();
            Dialog confirm = ShadowDialog.getLatestDialog();
            confirm.findViewById(R.id.declineButton).performClick();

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
        PrivacyPolicy policy = OthersFlow.openRow(OthersFlow.openOthers(), 8, PrivacyPolicy.class);
        String url = shadowOf((WebView) policy.findViewById(R.id.webView)).getLastLoadedUrl();

        assertEquals("http://127.0.0.1:" + AppFlow.server.port() + "/utility/privacypolicy.html", url);
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        try (InputStream in = page.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy Policy</h1>"));
        }
    }
}
