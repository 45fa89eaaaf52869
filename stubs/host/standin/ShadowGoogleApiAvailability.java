// Stand-in for the Play services app of the device (com.google.android.gms), which the host,
// Robolectric, does not have: a shadow of GoogleApiAvailability that answers "available".
// Robolectric's served shadows-playservices (4.13, its newest) does not run on Robolectric 4.18.1.
// In force for every test and the README's start: src/test/resources/robolectric.properties.
package standin;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GoogleApiAvailability.class, isInAndroidSdk = false)
public class ShadowGoogleApiAvailability {

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
