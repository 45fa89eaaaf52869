package com.garvirex.mobqrpos.gcm;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.iid.InstanceIDListenerService;

public class MyInstanceIDListenerService extends InstanceIDListenerService {

    private static final String TAG = "MyInstanceIDLS";

    /**
     * Called if InstanceID token is updated. Clears the stored status flag and
     * restarts registration so a fresh token is fetched.
     */
    @Override
    public void onTokenRefresh() {
        // A refreshed token makes the stored one stale. Setting "status" to false makes
        // RegistrationIntentService fetch a new token on its next run.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPreferences
                .edit()
                .putBoolean("status", false)
                .apply();
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
