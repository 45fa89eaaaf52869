package com.garvirex.mobqrpos.worldline.emi.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garvirex.mobqrpos.PosManagerApp;
import com.squareup.otto.Bus;

/**
 * Receives ConnectivityManager.CONNECTIVITY_ACTION (registered by NetworkAvailability) and posts
 * a Boolean, true when a network is connected, on the application's Otto bus; subscribers such as
 * MainActivity.getConnectivity(Boolean) receive it. The sticky broadcast delivered right after
 * registration is posted too, so a subscriber learns the current state at once.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    /**
     * A public no-argument constructor lets the system instantiate the receiver by class name.
     */
    public ConnectivityReceiver() {
        super();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bus bus = PosManagerApp.get(context).getBus();
        // The bus is injected only after the app's asynchronous start-up; nothing to post to before.
        if (bus != null) {
            // Boolean is the event type, so every subscriber taking a Boolean receives this post.
            bus.post(Boolean.valueOf(isConnected(context)));
        }
    }

    /** True when the active network is connected (or connecting). */
    public static boolean isConnected(Context context) {
        // getActiveNetworkInfo() returns null when there is no default network; that counts as
        // disconnected. Connecting also counts, so true can come before traffic is possible.
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
