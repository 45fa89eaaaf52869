// Stand-in for com.google.android.gms.iid.InstanceIDListenerService (play-services-gcm/-iid are not served by any registry).
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    /** Called when the tokens must be fetched again; subclasses do the work. */
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
