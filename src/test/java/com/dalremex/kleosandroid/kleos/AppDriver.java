package com.dalremex.kleosandroid.kleos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.activity.SplashScreenActivity;
import com.dalremex.kleosandroid.kleos.utils.LocaleManager;

import io.realm.Realm;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
        return logIn("avvocato", "kleos");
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
     * Launches the app and logs in as that user of the stand-in's office; returns the main screen.
     */
    public static MainActivity logIn(String user, String password) throws Exception {
        Activity login = launch();
        fillLogin(login, "demo", "it", user, password);
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return (MainActivity) next(login);
    }

    /**
     * In the case picker that the given screen opened, taps the case whose row shows that text and
     * hands the choice back to the screen.
     */
    public static void pickCase(Activity from, String text) throws Exception {
        Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
        ActivityController<ContainerActivity> picker = Robolectric.buildActivity(ContainerActivity.class, request).setup();
        ListView cases = ((StickyListHeadersListView) picker.get().findViewById(android.R.id.list)).getWrappedList();
        await(() -> cases.getAdapter() != null && cases.getAdapter().getCount() > 0);
        int row = rowShowing(cases, text);
        cases.performItemClick(cases.getAdapter().getView(row, null, cases), row, cases.getAdapter().getItemId(row));
        picker.pause().stop().destroy();
        shadowOf(from).receiveResult(request, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The position of the first row of the list whose views show that text.
     */
    public static int rowShowing(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getAdapter().getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return i;
            }
        }
        throw new AssertionError("no row shows " + text);
    }
}
