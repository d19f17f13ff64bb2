package com.dalremex.kleosandroid.kleos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.activity.SplashScreenActivity;
import com.dalremex.kleosandroid.kleos.utils.LocaleManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.Realm;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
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

    /**
     * In the picker screen the activity started for a result, taps the row showing the text and
     * hands its result back. As on a device, the picker stops the screen beneath, which starts
     * again, takes the result and resumes.
     */
    public static void pickFrom(Activity from, String text) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        ActivityController<? extends Activity> beneath = SCREENS.stream().filter(screen -> screen.get() == from)
                .findFirst().orElseThrow();
        beneath.pause();
        ActivityController<ContainerActivity> controller = Robolectric.buildActivity(ContainerActivity.class, intent).setup();
        beneath.stop();
        Activity picker = controller.get();
        ListView rows = ((StickyListHeadersListView) picker.findViewById(android.R.id.list)).getWrappedList();
        await(() -> rowShowing(rows, text) >= 0);
        int row = rowShowing(rows, text);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
        controller.pause();
        beneath.restart();
        shadowOf(from).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        beneath.resume();
        controller.stop().destroy();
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

    /**
     * Like serve(), on a copy of the seed data that the given change edits first (more rows...).
     */
    public static StandInServer serve(Consumer<JsonObject> change) throws IOException {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(Path.of(StandInServer.DEFAULT_SEED), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        }
        change.accept(seed);
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString());
        System.setProperty("standin.seed", file.toString());
        try {
            return serve();
        } finally {
            System.clearProperty("standin.seed");
        }
    }

    /**
     * A seed change for serve(change) that adds count records to a table, record i being the JSON
     * text that the function makes of i (lenient JSON: 'single quotes' do).
     */
    public static Consumer<JsonObject> adding(String table, int count, IntFunction<String> record) {
        return seed -> IntStream.range(0, count)
                .forEach(i -> seed.getAsJsonArray(table).add(JsonParser.parseString(record.apply(i))));
    }

    /**
     * Opens the drawer with the navigation button of the screen's toolbar and taps a section's
     * entry, as a user does.
     */
    public static void openSection(MainActivity main, EDrawerItem item) {
        Toolbar toolbar = main.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.main_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton
                    && ((ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                toolbar.getChildAt(i).performClick();
            }
        }
        // The drawer slides in frame by frame; this host draws no frames, so each is stepped here.
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        for (int frame = 0; frame < 100 && !drawerLayout.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawerLayout.computeScroll();
        }
        if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
            throw new AssertionError("the toolbar's navigation button did not open the drawer");
        }
        ListView drawer = main.getSupportFragmentManager().findFragmentById(R.id.drawer_fragment).getView()
                .findViewById(android.R.id.list);
        int position = EDrawerItem.valueFromItem(item);
        drawer.performItemClick(drawer.getAdapter().getView(position, null, drawer), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The list of a list screen (android.R.id.list; under sticky headers, the list of its rows).
     */
    public static ListView list(Fragment screen) {
        View list = screen.getView().findViewById(android.R.id.list);
        return list instanceof StickyListHeadersListView ? ((StickyListHeadersListView) list).getWrappedList() : (ListView) list;
    }

    /**
     * What the rows of a list screen show (see rows(AdapterView)); none while the screen, its
     * list or the list's adapter is not there yet.
     */
    public static List<String> rows(Fragment screen) {
        ListView list = screen == null || screen.getView() == null ? null : list(screen);
        return list == null || list.getAdapter() == null ? List.of() : rows(list);
    }

    /**
     * What each row of a list shows: the texts of its visible views, joined by " | ".
     */
    public static List<String> rows(AdapterView<?> list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            texts(list.getAdapter().getView(i, null, list), texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Swipes a laid-out list down to its last row (which asks a paged list for its next page).
     */
    public static void scrollToEnd(AbsListView list) {
        while (list.getLastVisiblePosition() < list.getAdapter().getCount() - 1) {
            list.scrollListBy(list.getHeight());
        }
    }

    /**
     * On a paged list screen (its toolbar main_toolbar): swipes to the end until the list holds
     * total rows and notes the toolbar's subtitle, then taps refresh and waits for the first page
     * alone again; returns the subtitle noted.
     */
    public static String pageAndRefresh(Fragment screen, int total) throws InterruptedException {
        scrollToEnd(list(screen));
        await(() -> list(screen).getAdapter().getCount() == total);
        Toolbar toolbar = screen.getView().findViewById(R.id.main_toolbar);
        String subtitle = toolbar.getSubtitle().toString();
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_refresh, 0);
        await(() -> list(screen).getAdapter().getCount() == 50);
        return subtitle;
    }

    /**
     * Picks an entry of a list toolbar's sort menu (menu_item_sort), as a user does.
     */
    public static void sortBy(Toolbar toolbar, String title) {
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_sort, 0);
        SubMenu choices = toolbar.getMenu().findItem(R.id.menu_item_sort).getSubMenu();
        for (int i = 0; i < choices.size(); i++) {
            if (choices.getItem(i).getTitle().toString().equals(title)) {
                choices.performIdentifierAction(choices.getItem(i).getItemId(), 0);
            }
        }
    }

    /**
     * On a contact screen (fragment_contact), taps phone and picks call, then SMS, then taps
     * e-mail and website; returns where each sent the user ("tel +39 02...", ..., the web address).
     */
    public static List<String> contactActions(Activity activity, View screen) {
        List<String> sent = new ArrayList<>();
        for (int choice = 0; choice < 2; choice++) {
            screen.findViewById(R.id.btn_phone).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, choice, choice);
            sent.add(address(shadowOf(activity).getNextStartedActivity()));
        }
        screen.findViewById(R.id.btn_email).performClick();
        sent.add(address(shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)));
        screen.findViewById(R.id.btn_website).performClick();
        sent.add(shadowOf(activity).getNextStartedActivity().getDataString());
        return sent;
    }

    private static String address(Intent intent) {
        return intent.getData().getScheme() + " " + intent.getData().getSchemeSpecificPart();
    }
}
