package com.garvirex.mobqrpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.RuntimeEnvironment;

import com.garvirex.mobqrpos.activity.CustomKeyboard;
import com.garvirex.mobqrpos.activity.FlashScreen;
import com.garvirex.mobqrpos.activity.LoginActivity;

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
        }
        // each Robolectric sandbox has its own AppFlow and server: the app must use this one
        System.setProperty("standin.port", String.valueOf(server.port()));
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

    /** FlashScreen with that device, then the LoginActivity it starts. */
    public static LoginActivity openLogin(String deviceId) throws Exception {
        Intent toLogin = nextStarted(launch(deviceId).get());
        if (toLogin == null || !LoginActivity.class.getName().equals(toLogin.getComponent().getClassName())) {
            throw new AssertionError("FlashScreen did not start LoginActivity but " + toLogin);
        }
        return open(toLogin);
    }

    /** Logs in through the PIN screen and gives the intent the login starts (null if none). */
    public static Intent loginIntent(String deviceId, String pin) throws Exception {
        LoginActivity login = openLogin(deviceId);
        login.editText_pin.setText(pin);
        login.button_login.performClick();
        return nextStarted(login);
    }

    /** Runs the main looper until the condition holds, at most 20 s; returns whether it held. */
    public static boolean idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    /** FlashScreen → LoginActivity → the PIN entered and sent → the payment home it starts. */
    public static CustomKeyboard login(String deviceId, String pin) throws Exception {
        Intent next = loginIntent(deviceId, pin);
        if (next == null || !CustomKeyboard.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("the login did not start CustomKeyboard but " + next);
        }
        return open(next);
    }
}
