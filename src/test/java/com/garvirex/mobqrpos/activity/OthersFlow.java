package com.garvirex.mobqrpos.activity;

import com.garvirex.mobqrpos.AppFlow;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Test helper for the Others menu jobs: merchant 100200341 (device a1b2c3d4e5f60041, one TID, no
 * other test uses it) from the app's start through login and the home's arc menu to its screens.
 */
final class OthersFlow {
    /**
     * This device and merchant belong to these tests only, so logout counts and menu changes don't
     * collide with other tests.
     */
    static final String DEVICE = "a1b2c3d4e5f60041";
    static final String APP_ID = "100200341";

    private OthersFlow() {
    }

    /** FlashScreen → login with the merchant's current PIN → home → arc menu "Others". */
    static OthersActivity openOthers() throws Exception {
        return AppFlow.openOthers(AppFlow.login(DEVICE));
    }

    /** The stand-in's "others" state (a live reference: synchronize on state). */
    static JSONObject others() throws Exception {
        // Returns the server's own object, not a copy. Reading it is safe only while holding the
        // lock on state.
        return AppFlow.server.state.getJSONObject("others");
    }

    /**
     * Counts the logout requests recorded for this exact appId and device pair. Returns 0 if there
     * are none.
     */
    static int logouts(String appId, String device) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray logouts = others().getJSONArray("logouts");
            int n = 0;
            for (int i = 0; i < logouts.length(); i++) {
                JSONObject l = logouts.getJSONObject(i);
                n += l.getString("appId").equals(appId) && l.getString("imeiNumber").equals(device) ? 1 : 0;
            }
            return n;
        }
    }
}
