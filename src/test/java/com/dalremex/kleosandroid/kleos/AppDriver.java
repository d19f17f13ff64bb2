package com.dalremex.kleosandroid.kleos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.activity.SplashScreenActivity;
import com.dalremex.kleosandroid.kleos.utils.LocaleManager;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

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
        closeScreens();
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
        Activity splash = open(Robolectric.buildActivity(SplashScreenActivity.class, launcher));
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
        return open(Robolectric.buildActivity(type, intent));
    }

    /**
     * Lays external storage out as a device does, the public folders (Documents, DCIM) inside it,
     * in one empty folder (target/device-storage) that every test reuses, since FileProvider keeps
     * the first paths it resolves; returns it.
     */
    public static File deviceStorage() throws IOException {
        Path storage = Path.of("target", "device-storage").toAbsolutePath();
        if (Files.exists(storage)) {
            try (Stream<Path> files = Files.walk(storage)) {
                files.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(storage);
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        return Environment.getExternalStorageDirectory();
    }

    /**
     * Answers the permission request that the activity made last as a user who taps Allow.
     */
    public static void allow(Activity activity) {
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        int[] granted = new int[names.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, granted));
    }

    /** In the picker screen the activity started for a result, taps the row showing the text and hands its result back. */
    public static void pickFrom(Activity from, String text) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        Activity picker = controller.get();
        ListView rows = ((StickyListHeadersListView) picker.findViewById(android.R.id.list)).getWrappedList();
        await(() -> rowShowing(rows, text) >= 0);
        int row = rowShowing(rows, text);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
        controller.pause().stop().destroy();
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The position of the first row of the list with a text view that contains the text, or -1. */
    public static int rowShowing(AdapterView<?> list, String text) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            ArrayList<View> found = new ArrayList<>();
            list.getAdapter().getView(i, null, list).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Launches the app and logs in as the given user of the stand-in's office demo.it; returns the
     * main screen.
     */
    public static MainActivity logIn(String user, String password) throws Exception {
        Activity login = launch();
        fillLogin(login, "demo", "it", user, password);
        return (MainActivity) awaitNext(login);
    }

    /**
     * Runs the main thread until the given activity has started another, then opens that one.
     */
    public static Activity awaitNext(Activity from) throws Exception {
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /**
     * Whether a shown text view in the view tree under root reads exactly the given text.
     */
    public static boolean shows(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return true;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (shows(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The screens the driver opened, for closing them before the next test. */
    private static final List<ActivityController<? extends Activity>> SCREENS = new ArrayList<>();

    private static Activity open(ActivityController<? extends Activity> controller) {
        SCREENS.add(controller);
        return controller.setup().get();
    }

    /**
     * Destroys the screens that an earlier test left open, as the system does when a task ends,
     * so that their fragments no longer receive the app's events.
     */
    private static void closeScreens() {
        for (ActivityController<? extends Activity> screen : SCREENS) {
            if (!screen.get().isDestroyed()) {
                try {
                    screen.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a screen of a failed test may not close cleanly; the next test starts anew
                }
            }
        }
        SCREENS.clear();
    }
}
