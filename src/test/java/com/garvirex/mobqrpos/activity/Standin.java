package com.garvirex.mobqrpos.activity;

import com.garvirex.mobqrpos.AppFlow;

import org.json.JSONArray;

/** Test helper: what the backend stand-in "sent" by SMS, a refused login. */
final class Standin {
    /**
     * Only static helpers, so no instances.
     */
    private Standin() {
    }

    /** The PIN/OTP of the last SMS sent to that mobile, null if none. */
    static String lastPin(String mobile) throws Exception {
        // Read under the server state's lock, like every other read of it here.
        synchronized (AppFlow.server.state) {
            JSONArray sms = AppFlow.server.state.getJSONArray("sms");
            // Walks from the end so that the newest SMS to that mobile wins.
            for (int i = sms.length() - 1; i >= 0; i--) {
                if (sms.getJSONObject(i).getString("to").equals(mobile)) {
                    return sms.getJSONObject(i).getString("pin");
                }
            }
            return null;
        }
    }

    /**
     * The number of SMS sent to that mobile. Tests compare it before and after to prove nothing
     * was sent.
     */
    static int count(String mobile) throws Exception {
        synchronized (AppFlow.server.state) {
            JSONArray sms = AppFlow.server.state.getJSONArray("sms");
            int n = 0;
            for (int i = 0; i < sms.length(); i++) {
                n += sms.getJSONObject(i).getString("to").equals(mobile) ? 1 : 0;
            }
            return n;
        }
    }

    /** Logs in with that PIN from the device's start and gives the message the login shows. */
    static String loginMessage(String deviceId, String pin) throws Exception {
        LoginActivity login = AppFlow.openLogin(deviceId);
        login.editText_pin.setText(pin);
        login.button_login.performClick();
        // If the message never appears, the wait runs out and whatever text the view holds is
        // returned.
        AppFlow.idleUntil(() -> login.textView_message.getVisibility() == android.view.View.VISIBLE);
        return login.textView_message.getText().toString();
    }
}
