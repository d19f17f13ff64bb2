package com.dalremex.kleosandroid.kleos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.activity.SplashScreenActivity;
import com.dalremex.kleosandroid.kleos.utils.LocaleManager;

import io.realm.Realm;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import standin.server.StandInServer;

/**
 * Drives the app the way a user's device does: starts the launcher activity and follows each
 * activity that a screen starts.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts a stand-in server with its seed data on a free port, points the app's configuration
     * at it and empties the app's local store, as on a first start.
     */
    public static StandInServer serve() throws IOException {
        Realm.resetForTests();
        StandInServer server = StandInServer.start(0);
        ConfigLoader.getInstance().remoteConfigurationServerUrl = server.getBaseUrl();
        return server;
    }

    /**
     * Launches the app and logs in as the stand-in's user; returns the main screen.
     */
    public static MainActivity logIn() throws Exception {
        Activity login = launch();
        fillLogin(login, "demo", "it", "avvocato", "kleos");
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) next(login);
    }

    /**
     * Starts the app from its launcher intent and lets the splash hand over (after its 2 s);
     * returns the screen it opened.
     */
    public static Activity launch() throws ClassNotFoundException {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return next(splash);
    }

    /**
     * Fills the login screen as a user does and taps Login.
     */
    public static void fillLogin(Activity login, String office, String extension, String user, String password) {
        ((EditText) login.findViewById(R.id.et_office)).setText(office);
        ((Spinner) login.findViewById(R.id.sp_domain)).setSelection(LocaleManager.EXTENSIONS.indexOf(extension));
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
    }

    /**
     * Runs the main thread's queued work until the condition holds (background calls to the
     * stand-in server post their results there); fails after 10 s.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the app did not get there in 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /**
     * Creates, starts and resumes the activity that the given one started last.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) throws ClassNotFoundException {
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
    /**
     * Answers the case picker that the activity started for a result: taps the case whose row
     * title holds the text and hands the picker's result back.
     */
    public static void pickCase(Activity from, String title) throws Exception {
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(ContainerActivity.class, request.intent).setup().get();
        ListView list = ((StickyListHeadersListView) picker.findViewById(android.R.id.list)).getWrappedList();
        await(() -> rowWith(list, title) >= 0);
        int row = rowWith(list, title);
        list.performItemClick(null, row, list.getAdapter().getItemId(row));
        shadowOf(from).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private static int rowWith(ListView list, String title) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title);
            if (text.getText().toString().contains(title)) {
                return i;
            }
        }
        return -1;
    }
}
