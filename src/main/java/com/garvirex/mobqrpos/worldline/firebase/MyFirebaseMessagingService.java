/*
 * Turns incoming push data into notifications. The data field "body" holds a JSON array. Its UPI
 * items carry a message text, and its other items become offers, kept only when they have an
 * image. The type of the last parsed item picks the outcome. A UPI item posts its text and, when
 * the voice setting is "1", reads it aloud through TextToSpeech, which shuts down once the
 * utterance ends or fails. Otherwise an "EMI Offers" notification lists the offer titles.
 * Malformed JSON drops the whole message.
 */
package com.garvirex.mobqrpos.worldline.firebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.garvirex.mobqrpos.worldline.emi.model.OfferData;
import com.garvirex.mobqrpos.worldline.emi.utility.Utility;
import com.garvirex.mobqrpos.worldline.firebase.notification.NotificationHelper;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Kept as not yet sent: MainActivity posts it to the server on its next data load.
        getSharedPreferences(Utility.SHAREDPREF, Context.MODE_PRIVATE).edit().putString(Utility.FCMTOEKN, token).putBoolean(Utility.FCMSUCCESS, false).apply();
    }

    /**
     * Holds the engine for the latest spoken message; each UPI message with voice on replaces it.
     */
    public TextToSpeech t1;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage.getData() == null) {
            return;
        } else {
            try {
                JSONObject jsonMainObj = null;
                // Each data-map entry becomes a key here. body is a string that holds the array.
                jsonMainObj = new JSONObject(remoteMessage.getData());

                JSONArray jsonArray = new JSONArray(jsonMainObj.getString("body"));

                ArrayList<OfferData> offerDataList = new ArrayList<>();

                NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

                // After the loop offerData holds the last item parsed.
                OfferData offerData = new OfferData();

                for (int i = 0; i < jsonArray.length(); i++) {
                    offerData = new OfferData();
                    // Elements are read as strings and parsed again, so both nested objects and
                    // JSON-encoded strings work.
                    JSONObject object = new JSONObject(jsonArray.getString(i));


                    // optString never returns null, so a missing type fails the case-insensitive
                    // UPI match and the item is handled as an offer.
                    if (object.optString("notification_type") != null && !object.optString("notification_type").equals("") && object.optString("notification_type").equalsIgnoreCase("UPI")) {
                        offerData.setnotificationtype(object.optString("notification_type"));
                        offerData.setnotification(object.optString("notification"));
                        offerDataList.add(offerData);

                    } else {
                        offerData.setTitle(object.optString("title"));
                        offerData.setOffer_image(object.optString("offer_image"));
                        offerData.setOffer_description(object.optString("offer_description"));
                        offerData.setNotification_id(object.optString("noti_id"));
                        offerData.setNotification_date(object.optString("noti_date"));

                        // Offers without an image are dropped, title and all. A kept offer adds an
                        // inbox line only when it has a non-empty title.
                        if (offerData.getOffer_image() != null && !offerData.getOffer_image().equals("")) {
                            if (offerData.getTitle() != null && !offerData.getTitle().equals("")) {
                                inboxStyle.addLine(offerData.getTitle());
                            }

                            offerDataList.add(offerData);
                        }
                    }
                }

                NotificationHelper notificationHelper = new NotificationHelper(this);

                final OfferData lastOffer = offerData;
                // Only the last parsed item is checked. Earlier UPI items do not start speech, but
                // they stay in offerDataList.
                if (offerData.getnotificationtype() != null && !offerData.getnotificationtype().equals("") && offerData.getnotificationtype().equalsIgnoreCase("UPI")) {

                    notificationHelper.createNotification(offerData.getnotification(), inboxStyle, offerDataList);

                    final SharedPreferences voiceEnble = getSharedPreferences("voice_notification_enable", Context.MODE_PRIVATE);

                    // A missing setting falls back to the text "null", which is not "1", so speech
                    // stays off.
                    String enable = voiceEnble.getString("voice_notification", "null");


                    if (enable.equalsIgnoreCase("1")) {

                        // Setup is asynchronous. onInit queues the last item's text under the
                        // utterance id "upi" and shuts the engine down at once if speak reports
                        // ERROR.
                        t1 = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                            @Override
                            public void onInit(int i) {

                                String notification = lastOffer.getnotification();

                                if (t1.speak(notification, TextToSpeech.QUEUE_ADD, null, "upi") == TextToSpeech.ERROR) {
                                    t1.shutdown();
                                }
                                t1.setSpeechRate(0.5f);

                                if (i != TextToSpeech.ERROR) {

                                    t1.setLanguage(Locale.ENGLISH);

                                }


                            }
                        });

                        // A final copy lets the listener release this exact engine when the "upi"
                        // utterance finishes or fails.
                        final TextToSpeech engine = t1;
                        engine.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                            @Override
                            public void onStart(String utteranceId) {
                            }

                            @Override
                            public void onDone(String utteranceId) {
                                if ("upi".equals(utteranceId)) {
                                    engine.shutdown();
                                }
                            }

                            @Override
                            public void onError(String utteranceId) {
                                if ("upi".equals(utteranceId)) {
                                    engine.shutdown();
                                }
                            }
                        });

                        // Five seconds of silence is queued with a null utterance id, so the
                        // listener's id checks ignore it.
                        t1.playSilentUtterance(5000, TextToSpeech.QUEUE_ADD, null);
                    }
                } else {
                    // The offers path uses a fixed title and passes the inbox lines and the full
                    // list.
                    notificationHelper.createNotification("EMI Offers", inboxStyle, offerDataList);

                }
            } catch (JSONException e) {
            }
        }
    }
}
