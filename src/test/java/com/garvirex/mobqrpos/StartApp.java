package com.garvirex.mobqrpos;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvirex.mobqrpos.activity.LoginActivity;
import com.garvirex.mobqrpos.helper.PosmanagerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's "start the app in its host": launches FlashScreen under Robolectric against the
 * backend stand-in and follows the app's own intents, printing what each screen shows.
 * On the login screen it enters -Dpin (default: the seed PIN of the device's merchant).
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Ddevice=...] [-Dpin=...]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        AppFlow.startServer();
        // This device id is used when -Ddevice is not given.
        String device = System.getProperty("device", "a1b2c3d4e5f60001");
        Activity screen = AppFlow.launch(device).get();
        System.out.println("GCM token stored: " + new PosmanagerHelper(screen).get_GcmValue());
        // At most five screens; the loop stops early when a screen starts none.
        for (int i = 0; i < 5 && screen != null; i++) {
            print(screen);
            // The getProperty default is evaluated first, so the merchant lookup runs even with
            // -Dpin. A device no merchant holds throws AssertionError.
            if (screen instanceof LoginActivity) {
                ((LoginActivity) screen).editText_pin.setText(System.getProperty("pin",
                        AppFlow.merchantOfDevice(device).getString("pin")));
                ((LoginActivity) screen).button_login.performClick();
            }
            Intent next = AppFlow.nextStarted(screen);
            screen = next == null ? null : AppFlow.open(next);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // TextViews with empty text are not printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
