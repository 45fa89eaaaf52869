package com.garvirex.mobqrpos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.garvirex.mobqrpos.activity.CustomKeyboard;
import com.garvirex.mobqrpos.activity.FlashScreen;
import com.garvirex.mobqrpos.activity.LoginActivity;
import com.garvirex.mobqrpos.activity.OthersActivity;
import com.garvirex.mobqrpos.activity.TidActivityTwo;
import com.garvirex.mobqrpos.adapter.OtherAdapter;
import com.garvirex.mobqrpos.gcm.RegistrationIntentService;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

    /**
     * Launches FlashScreen, the launcher, with the given device id, and runs the GCM registration
     * service it starts.
     */
    public static ActivityController<FlashScreen> launch(String deviceId) {
        setDeviceId(deviceId);
        settle();
        ActivityController<FlashScreen> flash = Robolectric.buildActivity(FlashScreen.class).setup();
        Intent service = shadowOf(flash.get()).getNextStartedService();
        if (service != null) {
            Robolectric.buildIntentService(RegistrationIntentService.class, service).create().handleIntent();
        }
        return flash;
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
        return AppFlow.<T>start(intent).get();
    }

    /** Starts the activity an intent names and gives its controller (to pause, stop or destroy it later). */
    public static <T extends Activity> ActivityController<T> start(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The intent, which must name that screen. */
    public static Intent expectStarted(Class<?> screen, Intent intent) {
        if (intent == null || intent.getComponent() == null || !screen.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but " + intent);
        }
        return intent;
    }

    /** Opens the next activity the activity starts, which must be that screen. */
    public static <T extends Activity> T openNext(Activity from, Class<T> screen) throws Exception {
        return open(expectStarted(screen, nextStarted(from)));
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

    /** From now on the app's AsyncTasks wait in the list given, unrun, until runHeld. */
    public static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held tasks' background work, one at a time off the main thread, then their results. */
    public static void runHeld(List<Runnable> held) throws InterruptedException {
        for (Runnable task : held) {
            Thread worker = new Thread(task);
            worker.start();
            worker.join();
        }
        settle();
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

    /** FlashScreen → login with the PIN the stand-in holds for the device's merchant → the payment home. */
    public static CustomKeyboard login(String deviceId) throws Exception {
        String pin;
        synchronized (server.state) {
            pin = merchantOfDevice(deviceId).getString("pin");
        }
        return login(deviceId, pin);
    }

    /** The stand-in's live merchant record of that app id (synchronize on server.state to change it). */
    public static JSONObject merchant(String appId) throws Exception {
        synchronized (server.state) {
            JSONArray merchants = server.state.getJSONArray("merchants");
            for (int i = 0; i < merchants.length(); i++) {
                if (merchants.getJSONObject(i).getString("appId").equals(appId)) {
                    return merchants.getJSONObject(i);
                }
            }
        }
        throw new AssertionError("no merchant " + appId);
    }

    /** The stand-in's live merchant record that holds that device (synchronize on server.state to change it). */
    public static JSONObject merchantOfDevice(String deviceId) throws Exception {
        synchronized (server.state) {
            JSONArray merchants = server.state.getJSONArray("merchants");
            for (int i = 0; i < merchants.length(); i++) {
                if (merchants.getJSONObject(i).getJSONArray("devices").toString().contains("\"" + deviceId + "\"")) {
                    return merchants.getJSONObject(i);
                }
            }
        }
        throw new AssertionError("no merchant has device " + deviceId);
    }

    /** Opens the home's arc menu with its "+" button and taps the one item with that title. */
    public static void tapMenu(Activity home, String title) {
        View menu = home.findViewById(R.id.arcMenuX);
        ArrayList<View> plus = new ArrayList<>();
        menu.findViewsWithText(plus, "+", View.FIND_VIEWS_WITH_TEXT);
        plus.get(0).performClick();
        List<View> found = new ArrayList<>();
        collect(menu, title, found);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " arc menu items titled " + title + " on " + home);
        }
        found.get(0).performClick();
    }

    private static void collect(View v, String title, List<View> out) {
        if (v.getContentDescription() != null && title.contentEquals(v.getContentDescription())) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), title, out);
            }
        }
    }

    /**
     * Login with the device's current PIN, the home's arc menu item, then that TID in the TID list
     * (TidActivityTwo) it opens: the intent the pick starts.
     */
    public static Intent fromHome(String deviceId, String menuTitle, String tid) throws Exception {
        CustomKeyboard home = login(deviceId);
        tapMenu(home, menuTitle);
        TidActivityTwo tids = openNext(home, TidActivityTwo.class);
        ListView list = tids.listView;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (tid.equals(tids.listViewAdapter.getItem(i).getTid())) {
                list.getAdapter().getView(i, null, list).performClick();
                return nextStarted(tids);
            }
        }
        throw new AssertionError("TID " + tid + " not listed");
    }

    /** The home's arc menu "Others": the Others menu it opens. */
    public static OthersActivity openOthers(Activity home) throws Exception {
        tapMenu(home, "Others");
        return openNext(home, OthersActivity.class);
    }

    /** The bound row at that position of the Others menu. */
    public static OtherAdapter.CurrentViewHolder othersRow(OthersActivity others, int position) {
        return (OtherAdapter.CurrentViewHolder) row(others.recyclerView, position);
    }

    /** Taps the row at that position of the Others menu and gives the intent it starts. */
    public static Intent tapOthersRow(OthersActivity others, int position) throws Exception {
        othersRow(others, position).relative_layout_row.performClick();
        return nextStarted(others);
    }

    /** Taps the row at that position of the Others menu and opens the screen it must start. */
    public static <T extends Activity> T openOthersRow(OthersActivity others, int position, Class<T> screen) throws Exception {
        return open(expectStarted(screen, tapOthersRow(others, position)));
    }

    /** Lays the list out tall enough for every row. */
    public static RecyclerView layOut(RecyclerView list) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** The bound row holder at that position (the list laid out tall enough for every row). */
    public static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        return layOut(list).findViewHolderForAdapterPosition(position);
    }

    /** The text of the TextView with that id in the view. */
    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Waits for the host's fragment of that type, with its view, and gives it. */
    public static <F extends Fragment> F fragment(FragmentActivity host, Class<F> type) throws Exception {
        List<F> found = new ArrayList<>();
        idleUntil(() -> {
            for (Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    found.add(type.cast(f));
                    return true;
                }
            }
            return false;
        });
        if (found.isEmpty()) {
            throw new AssertionError("no " + type.getSimpleName() + " shown");
        }
        return found.get(0);
    }
}
