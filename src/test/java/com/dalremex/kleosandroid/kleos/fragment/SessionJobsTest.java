/*
 * Drives the app under Robolectric against a test server, which each test gets from
 * AppDriver.serve() and stops afterwards. The tests check log-in and session handling and the
 * start page's navigation. Most log in through AppDriver, then reach views through startPage, top,
 * title and tapDrawer. These helpers idle the main looper so that clicks and fragment transactions
 * have run before anything is asserted. Background work in the app is waited for with
 * AppDriver.await rather than a single idle.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.LoginActivity;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.utils.LocaleManager;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

/**
 * Log in, auto-login, re-login after a reset connection, the legal notice, the
 * start page, its boxes, rows and + buttons, the drawer and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {

    /** The section titles, in the drawer's order after Home. */
    private static final String[] SECTIONS = {"Cases", "Calendar", "Tasks", "Activities", "Documents", "Contacts"};

    /**
     * aLostSessionLogsInAgain replaces this with a restarted server, so tearDown stops whichever
     * instance is current.
     */
    private StandInServer server;

    @Before
    public void setUp() throws IOException {
        server = AppDriver.serve();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void logInOpensTheStartPageWithTheUsersDay() throws Exception {
        // startPage waits for the case list's adapter, so the counters below are read only after
        // the start page's data has come.
        View start = startPage(AppDriver.logIn());

        assertEquals("avvocato", text(start, R.id.tv_user));
        assertEquals("demo.it", text(start, R.id.tv_office));
        assertEquals("2", text(start, R.id.tv_casesCount));
        assertEquals("2", text(start, R.id.tv_tasksCount));
        assertEquals("2", text(start, R.id.tv_appointmentCount));
        assertEquals("1", text(start, R.id.tv_activitiesCount));
        assertTrue(AppDriver.shows(start, "2024/0012 - Ferrari v. Acme Logistica"));
    }

    @Test
    public void theLoginButtonStaysDisabledWhileAFieldIsEmpty() throws Exception {
        Activity login = AppDriver.launch();
        View button = login.findViewById(R.id.btn_login);

        // The button follows every edit: with only office and user name set it is off, the
        // password turns it on, and emptying any one field turns it off again.
        type(login, R.id.et_office, "demo");
        type(login, R.id.et_userName, "avvocato");
        assertFalse(button.isEnabled());
        type(login, R.id.et_password, "kleos");
        assertTrue(button.isEnabled());
        type(login, R.id.et_office, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void aWrongPasswordShowsLoginFailedOnTheLoginScreen() throws Exception {
        Activity login = AppDriver.launch();
        AppDriver.fillLogin(login, "demo", "it", "avvocato", "wrong");
        // The failed log-in is reported asynchronously, so the test waits for the first toast
        // before checking its text.
        AppDriver.await(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        // No activity was started and the login screen stays open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void theUiTakesTheSessionsCulture() throws Exception {
        View start = startPage(AppDriver.logIn("praticante", "kleos"));

        // The weekday is formatted on the day the test runs, so the check holds on any date; it
        // expects the Italian name for this user's session.
        assertEquals(new SimpleDateFormat("EEEE", Locale.ITALY).format(new Date()), text(start, R.id.tv_dayOfWeek));
    }

    @Test
    public void withAutoLoginTheNextStartLogsInByItself() throws Exception {
        Activity login = AppDriver.launch();
        // Ticked before the fields are filled, so the choice is in place when the log-in goes out.
        login.findViewById(R.id.cb_autoLogin).performClick();
        AppDriver.fillLogin(login, "demo", "it", "avvocato", "kleos");
        AppDriver.awaitNext(login);

        // A fresh launch with nothing typed must move on to the main screen by itself.
        Activity next = AppDriver.awaitNext(AppDriver.launch());

        assertEquals("avvocato", text(startPage((MainActivity) next), R.id.tv_user));
    }

    /**
     * With the Calendar opened before (its loads keep Realms open on the background threads), the
     * start page's failed load leaves no write open that would hold up the log-in.
     */
    @Test
    public void aLostSessionLogsInAgain() throws Exception {
        MainActivity main = AppDriver.logIn();
        AppDriver.openSection(main, EDrawerItem.CALENDAR);
        // Waits until the Calendar has resumed, so its loads have run before the server goes away.
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_calendar").isResumed());
        int port = server.getPort();
        server.stop();
        // A new server on the same port: the app's requests still reach it, but the earlier
        // session is gone. The next start page load fails and sends the app back to the login
        // screen with CONN_RESET.
        server = StandInServer.start(port);
        AppDriver.openSection(main, EDrawerItem.HOME);
        Activity login = AppDriver.awaitNext(main);
        assertTrue(login.getIntent().hasExtra("CONN_RESET"));
        // A write left open would hold the log-in's clearing of the stored data for ever
        FutureTask<Void> write = new FutureTask<>(() -> {
            // Realm runs one write transaction at a time, so beginTransaction blocks while another
            // thread holds one; cancelTransaction then writes nothing.
            Realm realm = RealmHelper.getInstance().getRealm();
            realm.beginTransaction();
            realm.cancelTransaction();
            realm.close();
            return null;
        });
        Thread writer = new Thread(write);
        // A daemon thread, so a writer stuck in beginTransaction cannot keep the test JVM alive.
        writer.setDaemon(true);
        writer.start();
        // After ten seconds get throws TimeoutException, which fails the test instead of leaving
        // it hanging.
        write.get(10, TimeUnit.SECONDS);

        // The login screen then logs in again by itself, with nothing typed.
        Activity again = AppDriver.awaitNext(login);

        assertEquals("avvocato", text(startPage((MainActivity) again), R.id.tv_user));
    }

    @Test
    public void theSpanishExtensionShowsItsLegalNotice() throws Exception {
        Activity login = AppDriver.launch();
        ((Spinner) login.findViewById(R.id.sp_domain)).setSelection(LocaleManager.EXTENSIONS.indexOf("es"));
        // Lets the spinner's selection reach its listener before the disclaimer is tapped, so the
        // Spanish text is the one shown.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.tv_license_disclaimer).performClick();
        // ButterKnife takes the next click only once the main thread has run on
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(login.getString(R.string.label_disclaimer_body_es),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void boxesAndDrawerItemsWithoutTheirGrantAreClosed() throws Exception {
        MainActivity main = AppDriver.logIn("praticante", "kleos");
        View start = startPage(main);

        // For this user, three boxes are covered by their disabled overlay and the cases box is
        // not.
        assertEquals(View.VISIBLE, start.findViewById(R.id.disabled_tasks_view).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.disabled_appointments_view).getVisibility());
        assertEquals(View.VISIBLE, start.findViewById(R.id.disabled_activities_view).getVisibility());
        assertEquals(View.GONE, start.findViewById(R.id.disabled_cases_view).getVisibility());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.btn_addTask).getVisibility());
        // Neither the closed tasks box nor drawer position 3 (Tasks, the third section after Home)
        // may open anything, so StartFragment must stay on top. Position 1, Cases, still opens.
        start.findViewById(R.id.container_tasks).performClick();
        tapDrawer(main, 3);
        assertTrue(top(main) instanceof StartFragment);
        tapDrawer(main, 1);
        assertEquals("Cases", title(main));
    }

    @Test
    public void aBoxOpensItsSection() throws Exception {
        MainActivity main = AppDriver.logIn();
        // Listed in SECTIONS order, so box i must open SECTIONS[i]; Contacts has no box here, and
        // activities_cases is expected to open Activities.
        int[] boxes = {R.id.container_cases, R.id.container_calendar, R.id.container_tasks, R.id.activities_cases,
                R.id.container_documents};
        for (int i = 0; i < boxes.length; i++) {
            startPage(main).findViewById(boxes[i]).performClick();
            assertEquals(SECTIONS[i], title(main));
            // Goes back to Home, so the next box is looked up on a fresh start page.
            tapDrawer(main, 0);
        }
    }

    @Test
    public void aRowOpensItsCaseTaskOrAppointment() throws Exception {
        MainActivity main = AppDriver.logIn();
        int[] lists = {R.id.lv_cases, R.id.lv_tasks, R.id.lv_appointments};
        // what each detail screen loads for the first row: court case number, description, place
        String[] details = {"RG 4521/2024", "Offer received from the employer", "Office, room 2"};
        for (int i = 0; i < lists.length; i++) {
            // Clicks the first row. The detail screen loads its data in the background, hence the
            // wait for its text.
            shadowOf((ListView) startPage(main).findViewById(lists[i])).performItemClick(0);
            // Copied into a local because the lambda below needs an effectively final value.
            String detail = details[i];
            AppDriver.await(() -> top(main).getView() != null && AppDriver.shows(top(main).getView(), detail));
            tapDrawer(main, 0);
        }
    }

    @Test
    public void thePlusOfABoxOpensANewItem() throws Exception {
        MainActivity main = AppDriver.logIn();

        // Each plus opens its new-item screen. The activity plus opens an ActivityFragment,
        // checked by type once the main looper has run.
        startPage(main).findViewById(R.id.btn_addTask).performClick();
        assertEquals("New task", title(main));
        tapDrawer(main, 0);
        startPage(main).findViewById(R.id.btn_addAppointment).performClick();
        assertEquals("New appointment", title(main));
        tapDrawer(main, 0);
        startPage(main).findViewById(R.id.btn_addActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof ActivityFragment);
    }

    /**
     * The device's Back on a screen opened on top of another returns to that screen; an unsaved
     * new task is removed as it is left.
     */
    @Test
    public void backReturnsToTheScreenBeneath() throws Exception {
        MainActivity main = AppDriver.logIn();
        shadowOf((ListView) startPage(main).findViewById(R.id.lv_tasks)).performItemClick(0);
        // Waits until the task screen is resumed on top, so Back has a screen beneath to return
        // to.
        AppDriver.await(() -> top(main) instanceof TaskFragment && top(main).isResumed());
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof StartFragment);
        assertFalse(main.isFinishing());

        // A Realm opened on the main thread counts the stored tasks before and after leaving an
        // unsaved new task; the count must not change.
        Realm realm = Realm.getInstance(main);
        long stored = realm.where(RealmTask.class).count();
        startPage(main).findViewById(R.id.btn_addTask).performClick();
        assertEquals("New task", title(main));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(stored, realm.where(RealmTask.class).count());
        realm.close();
        assertTrue(top(main) instanceof StartFragment);

        AppDriver.openSection(main, EDrawerItem.CASES);
        ((Toolbar) top(main).getView().findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_filter, 0);
        // The filter screen opens on top of the cases list, and Back must return to that list, not
        // to Home.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof CasesFilterFragment);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top(main) instanceof CasesListFragment);
    }

    @Test
    public void theDrawerOpensEachSection() throws Exception {
        MainActivity main = AppDriver.logIn();
        for (int i = 0; i < SECTIONS.length; i++) {
            // Drawer items are taken from 1 on, because SECTIONS starts after Home at 0.
            AppDriver.openSection(main, EDrawerItem.valueFromInt(i + 1));
            assertEquals(SECTIONS[i], title(main));
        }
        AppDriver.openSection(main, EDrawerItem.HOME);
        assertTrue(top(main) instanceof StartFragment);
    }

    @Test
    public void logOutReturnsToTheLoginScreenAndEndsTheSession() throws Exception {
        MainActivity main = AppDriver.logIn();
        Toolbar toolbar = startPage(main).findViewById(R.id.main_toolbar);
        // Logs out from the start page's toolbar menu.
        toolbar.getMenu().performIdentifierAction(R.id.logout, 0);

        Activity login = AppDriver.awaitNext(main);
        assertTrue(login instanceof LoginActivity);
        // The login screen comes back filled with the user name of the session that ended.
        assertEquals("avvocato", text(login.getWindow().getDecorView(), R.id.et_userName));
        try {
            // Calls the server directly through the app's client; an IOException shows the server
            // no longer accepts the old session.
            KleoService.getInstance().getStartPageData();
            fail("the stand-in still serves the logged-out session");
        } catch (IOException expected) {
            // the session ended on the server
        }
    }

    /** The start page's view once its data has come. */
    private static View startPage(MainActivity main) throws InterruptedException {
        // Idles first, so a pending transaction has added the start fragment before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        View start = main.getSupportFragmentManager().findFragmentByTag("fragment_start").getView();
        ListView cases = start.findViewById(R.id.lv_cases);
        // The cases adapter is set once the data has come. populateItems then lays out its rows so
        // they can be read or clicked.
        AppDriver.await(() -> cases.getAdapter() != null);
        shadowOf(cases).populateItems();
        return start;
    }

    /** The screen on top in the main screen's container. */
    private static Fragment top(MainActivity main) {
        // Whatever fragment the main container currently shows.
        return main.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The toolbar title of the screen on top. */
    private static String title(MainActivity main) {
        // Runs pending transactions first, so the title belongs to the screen the last click
        // opened.
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(((Toolbar) top(main).getView().findViewById(R.id.main_toolbar)).getTitle());
    }

    private static void tapDrawer(MainActivity main, int position) {
        // Position 0 is Home and the sections follow in SECTIONS order; the idle lets the chosen
        // screen replace the one on top.
        View drawer = main.getSupportFragmentManager().findFragmentById(R.id.drawer_fragment).getView();
        shadowOf((ListView) drawer.findViewById(android.R.id.list)).performItemClick(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }
}
