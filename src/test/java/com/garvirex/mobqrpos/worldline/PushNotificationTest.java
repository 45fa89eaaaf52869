/*
 * Drives the push path under Robolectric. deliver() hands MyFirebaseMessagingService a data
 * message whose "body" is a JSON array, then returns the notification the tests open through its
 * content intent. Offer pushes must reach AdvertActivity with one page per offer, and each offer
 * must be stored as a NotificationData row. The bell test compares NotiActivity's list with the
 * "products" and "brands" in the server state, which it reads under that state's lock. Other tests
 * check that a new token reaches the backend once the calculator loads, that a UPI push opens
 * LoginActivity, and that an offer without an image shows the no-offers dialog.
 */
package com.garvirex.mobqrpos.worldline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.garvirex.mobqrpos.AppFlow;
import com.garvirex.mobqrpos.PosManagerApp;
import com.garvirex.mobqrpos.R;
import com.garvirex.mobqrpos.activity.LoginActivity;
import com.garvirex.mobqrpos.worldline.adapter.NotifyDataAdapter;
import com.garvirex.mobqrpos.worldline.emi.activity.AdvertActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.MainActivity;
import com.garvirex.mobqrpos.worldline.emi.activity.NotiActivity;
import com.garvirex.mobqrpos.worldline.emi.db_.entity.NotificationData;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.firebase.MyFirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** J29: pushes become notifications and offer rows; the offers history; the push token's registration. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @BeforeClass
    public static void server() throws Exception {
        AppFlow.startServer();
    }

    @Test
    public void anOfferPushShowsANotificationWhoseScreenStoresEachOfferAsARow() throws Exception {
        AppFlow.launch(EmiFlow.DEVICE);
        AppFlow.settle();
        // Two offers whose images are served by the local test server; ids 701 and 702 are checked
        // later as stored rows.
        JSONArray offers = new JSONArray()
                .put(offer("701", "Sunbeam S10 phone", "s10.png"))
                .put(offer("702", "Coolair split AC", "ac.png"));

        Notification shown = deliver(offers);

        // An offer push is titled with the fixed text "EMI Offers", not with any offer's title.
        assertEquals("EMI Offers", shown.extras.getString(Notification.EXTRA_TEXT));
        // The PendingIntent is resolved to the Intent it wraps, and that Intent must target
        // AdvertActivity.
        Intent tap = AppFlow.expectStarted(AdvertActivity.class, shadowOf(shown.contentIntent).getSavedIntent());
        AdvertActivity advert = AppFlow.open(tap);
        // The offers travel as a parcelable list under "offer", in the order of the pushed array.
        ArrayList<OfferData> pages = tap.getExtras().getParcelableArrayList("offer");
        assertEquals("Sunbeam S10 phone", pages.get(0).getTitle());
        assertEquals("Coolair split AC", pages.get(1).getTitle());
        assertEquals(2, ((ViewPager) advert.findViewById(R.id.viewpager)).getAdapter().getCount());
        // Storage is checked by polling, because the rows need not exist the moment the screen
        // opens.
        assertTrue(AppFlow.idleUntil(() -> rowIds(advert).contains("701") && rowIds(advert).contains("702")));
    }

    @Test
    public void theBellListsTheOffersHistoryAndARowOpensItsOffer() throws Exception {
        MainActivity main = EmiFlow.openCalculator();

        main.tv_noti_icon.performClick();
        NotiActivity noti = AppFlow.open(AppFlow.expectStarted(NotiActivity.class, AppFlow.nextStarted(main)));
        // The adapter appears only once the history has loaded; this wait is not asserted, so the
        // item-count check below is what fails if it never arrives.
        AppFlow.idleUntil(() -> noti.recycler_view.getAdapter() != null);

        JSONArray products;
        // The state is copied by serialising and reparsing it while its monitor is held, so later
        // reads do not touch the live object.
        synchronized (AppFlow.server.state) {
            products = new JSONArray(EmiFlow.emi().getJSONArray("products").toString());
        }
        RecyclerView list = noti.recycler_view;
        assertEquals(products.length(), list.getAdapter().getItemCount());
        NotifyDataAdapter.NotifyView first = (NotifyDataAdapter.NotifyView) AppFlow.row(list, 0);
        // Row text is the brand name, a space, then the product name; for example, brand "A" and
        // product "B" give "A B".
        String title = brandName(products.getJSONObject(0).getInt("brand")) + " " + products.getJSONObject(0).getString("name");
        assertEquals(title, first.tv_noti_data.getText().toString());

        // Tapping a row opens AdvertActivity with just that product, as a single offer titled like
        // the row.
        first.ll_noti_row.performClick();
        Intent advert = AppFlow.expectStarted(AdvertActivity.class, AppFlow.nextStarted(noti));
        ArrayList<OfferData> shown = advert.getExtras().getParcelableArrayList("offer");
        assertEquals(1, shown.size());
        assertEquals(title, shown.get(0).getTitle());
    }

    @Test
    public void aNewPushTokenIsRegisteredWithTheBackendWhenTheCalculatorLoads() throws Exception {
        // A random token, so the check below can only pass if this run's token was registered.
        String token = "fcm-" + UUID.randomUUID();
        // The token arrives before the calculator opens; registration is awaited after
        // MainActivity loads, through the FCMSUCCESS preference.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken(token);

        MainActivity main = EmiFlow.openCalculator();

        assertTrue(AppFlow.idleUntil(() -> PosManagerApp.get(main).getSharedPreferences().getBoolean(Utility.FCMSUCCESS, false)));
        // The token is looked for as a quoted JSON string in the backend's recorded registrations.
        assertTrue(EmiFlow.registeredTokens().toString().contains("\"" + token + "\""));
    }

    @Test
    public void aUpiAlertOpensLoginAndAPushWithoutOfferImagesShowsNoOffers() throws Exception {
        AppFlow.launch(EmiFlow.DEVICE);
        AppFlow.settle();

        // A UPI push uses its "notification" text as the notification body.
        Notification upi = deliver(new JSONArray().put(new JSONObject()
                .put("notification_type", "UPI").put("notification", "Received Rs 250.00 from 98xxxx1234")));
        assertEquals("Received Rs 250.00 from 98xxxx1234", upi.extras.getString(Notification.EXTRA_TEXT));
        AppFlow.expectStarted(LoginActivity.class, shadowOf(upi.contentIntent).getSavedIntent());

        // An empty image name gives an empty offer_image, which must lead to the no-offers dialog
        // instead of pages.
        Notification bare = deliver(new JSONArray().put(offer("703", "Offer without picture", "")));
        AdvertActivity advert = AppFlow.open(AppFlow.expectStarted(AdvertActivity.class, shadowOf(bare.contentIntent).getSavedIntent()));
        assertEquals(advert.getString(R.string.no_offers),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Confirming the dialog must take the user back to MainActivity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.expectStarted(MainActivity.class, AppFlow.nextStarted(advert));
    }

    /** Delivers a data message whose "body" is that array, as FCM does, and gives the newest notification. */
    private static Notification deliver(JSONArray body) {
        Bundle data = new Bundle();
        data.putString("body", body.toString());
        // Each delivery builds a fresh service, and the RemoteMessage is made straight from the
        // bundle, like an FCM data message.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        // Notifications pile up across calls; the helper takes the last entry as the one just
        // posted.
        return all.get(all.size() - 1);
    }

    private static JSONObject offer(String id, String title, String image) throws Exception {
        // An empty name gives an empty offer_image instead of a URL; any other name points at
        // /static/emi/ on the local server.
        return new JSONObject().put("noti_id", id).put("noti_date", "2026-12-10").put("title", title)
                .put("offer_image", image.isEmpty() ? "" : "http://127.0.0.1:" + AppFlow.server.port() + "/static/emi/" + image)
                .put("offer_description", title + " on no-cost EMI");
    }

    private static List<String> rowIds(AdvertActivity advert) {
        List<String> ids = new ArrayList<>();
        // Reads every stored row again on each call, so each poll sees rows written since the last
        // one.
        for (NotificationData row : PosManagerApp.get(advert).getDaoSession().getNotificationDataDao().loadAll()) {
            ids.add(row.getNotification_id());
        }
        return ids;
    }

    private static String brandName(int id) throws Exception {
        // Looks up oem_name by oem_id in the server's brands under the state lock; an unknown id
        // fails the test rather than building a partial title.
        synchronized (AppFlow.server.state) {
            JSONArray brands = EmiFlow.emi().getJSONArray("brands");
            for (int i = 0; i < brands.length(); i++) {
                if (brands.getJSONObject(i).getInt("oem_id") == id) {
                    return brands.getJSONObject(i).getString("oem_name");
                }
            }
        }
        throw new AssertionError("no brand " + id);
    }
}
