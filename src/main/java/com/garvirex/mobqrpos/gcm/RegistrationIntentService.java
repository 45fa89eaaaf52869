/*
 * Fetches a GCM token on the IntentService worker thread when the "status" preference is false,
 * and stores it in the local database. If the fetch or the store throws, the sent-token preference
 * is set to false. A local REGISTRATION_COMPLETE broadcast is then sent whether or not a token was
 * fetched.
 */
package com.garvirex.mobqrpos.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

import java.io.IOException;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    /**
     * Each entry becomes a topic path in subscribeTopics, e.g. "global" gives "/topics/global".
     */
    private static final String[] TOPICS = {"global"};
    public PosmanagerHelper helper;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false, so a device with no stored value fetches a token; onTokenRefresh in
        // MyInstanceIDListenerService writes false to force a new fetch.
        boolean status = sharedPreferences.getBoolean("status", false);
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            String token;
            if (!status) {
                token = instanceID.getToken("YOUR_GCM_SENDER_ID",
                        "GCM", null);
                sendRegistrationToServer(token);
            }

        } catch (Exception e) {
            // Catches every exception, including any thrown while storing the token.
            sharedPreferences.edit().putBoolean(PosmanagerPreferences.SENT_TOKEN_TO_SERVER, false).apply();
        }
        // Notify listeners that registration has completed.
        Intent registrationComplete = new Intent(PosmanagerPreferences.REGISTRATION_COMPLETE);
        // Listeners cannot tell success from this broadcast alone; they must read
        // SENT_TOKEN_TO_SERVER or the database.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

    private String getMyPhoneNO() {
        TelephonyManager tMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String mPhoneNumber = tMgr.getLine1Number();
        return mPhoneNumber;
    }

    /**
     * A new helper is created on each call and kept in the public field.
     */
    private void sendRegistrationToServer(final String token) {
        helper = new PosmanagerHelper(this);
        // The first token is inserted; a refreshed token replaces the one already stored.
        if (helper.get_Gcm() == 0) {
            helper.insertGCM(token);
        } else {
            helper.updateGCM(token);
        }
    }

    private void subscribeTopics(String token) throws IOException {
        GcmPubSub pubSub = GcmPubSub.getInstance(this);
        for (String topic : TOPICS) {
            pubSub.subscribe(token, "/topics/" + topic, null);
        }
    }
}
