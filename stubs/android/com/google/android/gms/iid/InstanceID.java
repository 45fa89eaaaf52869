// Stand-in for com.google.android.gms.iid.InstanceID (play-services-gcm/-iid are not served by any registry).
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

/**
 * Instance id kept on the device: a token is made the first time it is asked for a sender and
 * scope, and stored in a SharedPreferences file of its own, so it lasts as long as the install.
 */
public class InstanceID {

    /** Also used by GcmPubSub for the subscribed topics. */
    public static final String PREFS = "com.google.android.gms.iid.standin";

    private final SharedPreferences prefs;

    private InstanceID(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        if (authorizedEntity == null || authorizedEntity.isEmpty() || scope == null || scope.isEmpty()) {
            throw new IOException("INVALID_PARAMETERS");
        }
        String key = "token|" + authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            String token = prefs.getString(key, null);
            if (token == null) {
                // Made locally with no network call, unlike Play services, which fetches tokens
                // over the network.
                token = UUID.randomUUID().toString().replace("-", "") + ":" + scope;
                prefs.edit().putString(key, token).commit();
            }
            return token;
        }
    }
}
