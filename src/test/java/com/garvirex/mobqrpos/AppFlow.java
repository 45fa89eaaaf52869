package com.garvirex.mobqrpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.garvirex.mobqrpos.activity.FlashScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.BackendServer;

/** Test helper: one backend stand-in for the run, and the app driven by its own intents. */
public final class AppFlow {
    public static BackendServer server;

    private AppFlow() {
    }

    /** Starts the stand-in once and points the app's remote settings at it; call from @BeforeClass. */
    public static void startServer() throws Exception {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("standin.port", String.valueOf(server.port()));
        }
    }

    /** Lets the app's start-up (anonymous sign-in, settings read, injection) finish. */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void setDeviceId(String id) {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, id);
    }

    /** Launches FlashScreen, the launcher, with the given device id. */
    public static ActivityController<FlashScreen> launch(String deviceId) {
        setDeviceId(deviceId);
        settle();
        return Robolectric.buildActivity(FlashScreen.class).setup();
    }

    /** Runs the main looper (timers included) until the activity starts another one, at most 20 s. */
    public static Intent nextStarted(Activity from) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Intent next = shadowOf(from).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Starts the activity an intent names, as the app would. */
    public static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
