package com.garvirex.mobqrpos.worldline.emi.network;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers and unregisters a ConnectivityReceiver for connectivity changes on an activity.
 * One application-scoped instance is shared (NetworkModule).
 */
public class NetworkAvailability {

    public NetworkAvailability() {
    }

    /** Starts delivering ConnectivityManager.CONNECTIVITY_ACTION to the receiver. */
    public void registerNetworkAvailability(Activity activity, ConnectivityReceiver receiver) {
        if (activity == null || receiver == null) {
            return;
        }
        // Each registration must be undone on the same activity before it is destroyed, or Android
        // reports a leaked receiver.
        activity.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Stops the receiver; a receiver that was never registered (or already removed) is ignored. */
    public void unregisterNetworkAvailability(Activity activity, ConnectivityReceiver receiver) {
        if (activity == null || receiver == null) {
            return;
        }
        try {
            // Also throws when the receiver was registered on a different activity; that case is
            // swallowed too and the other registration stays.
            activity.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
            // Not registered with this activity: nothing to undo.
        }
    }
}
