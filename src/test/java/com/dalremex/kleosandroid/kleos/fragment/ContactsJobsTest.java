/*
 * Drives the contacts section and the map launch through MainActivity under Robolectric. Each test
 * logs in through AppDriver against a local server that is started before it and stopped after it.
 * Tests that need more data swap in a seeded server before logging in. The helpers find screens by
 * fragment tag, and a tag only resolves once its fragment has been added. For that reason callers
 * idle the main looper or wait with AppDriver.await before they read views. The map tests end by
 * taking the next activity that MainActivity started and reading the address and coordinates from
 * its intent extras.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.activity.MapsActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * The contact and map jobs, run from the launcher against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobsTest {

    /**
     * Some tests replace this with a seeded server, so stop() always shuts down whichever server
     * is current.
     */
    private StandInServer server;
    /**
     * Set only when a test logs in; every screen helper dereferences it.
     */
    private MainActivity main;

    @Before
    public void serve() throws Exception {
        server = AppDriver.serve();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsContactsPageByPageAndRefreshes() throws Exception {
        // The default server must be stopped before the seeded one starts, and before logging in,
        // so that the app talks to the seeded one.
        server.stop();
        // Each added contact gets ID 100 + i and a last name ending in the two-digit index, so i =
        // 7 gives ID 107 and suffix 07.
        server = AppDriver.serve(AppDriver.adding("Contacts", 50,
                i -> String.format("{'ID': %d, 'Type': 'N', 'Gender': 'M', 'FirstName': 'Mario', 'LastName': 'Zeta %02d'}", 100 + i, i)));
        openContacts();
        // The first load shows exactly 50 rows even though more contacts exist than the list shows
        // after this load.
        assertEquals(50, list().getAdapter().getCount());

        assertEquals("60 items", AppDriver.pageAndRefresh(contacts(), 60));
    }

    @Test
    public void searchesByFirstOrLastNameAndSortsByEither() throws Exception {
        openContacts();
        search("an");
        // The filter is applied asynchronously, so the row count is awaited rather than read at
        // once.
        AppDriver.await(() -> names().size() == 4);
        // The filter label on the list screen echoes the searched text.
        assertEquals("an", ((TextView) contacts().getView().findViewById(R.id.tv_valueName)).getText().toString());

        AppDriver.sortBy(toolbar(), "First Name");
        // The expected orders show the sort is descending by the chosen name, with the company row
        // last.
        AppDriver.await(() -> names().equals(List.of("Romano Sofia", "Bianchi Marco", "Rossi Anna",
                "Banca Centrale Lombarda S.p.A.")));
        // Choosing the same sort again flips its direction, so the row that was last now comes
        // first.
        AppDriver.sortBy(toolbar(), "First Name");
        AppDriver.await(() -> names().get(0).equals("Banca Centrale Lombarda S.p.A."));
        AppDriver.sortBy(toolbar(), "Last Name");
        AppDriver.await(() -> names().equals(List.of("Rossi Anna", "Romano Sofia", "Bianchi Marco",
                "Banca Centrale Lombarda S.p.A.")));

        // A search made under a sort keeps it
        search("ar");
        AppDriver.await(() -> names().size() == 4);
        // The second search keeps the descending last-name order chosen before it rather than
        // falling back to a default.
        assertEquals(List.of("Neri Carlo", "Ferrari Luca", "Bianchi Marco", "Banca Centrale Lombarda S.p.A."), names());
    }

    /**
     * Opens the filter screen from the list's toolbar, types the name and applies it. It does not
     * wait for the result, so callers must await the new rows.
     */
    private void search(String text) {
        toolbar().getMenu().performIdentifierAction(R.id.menu_item_filter, 0);
        // Lets the fragment transaction run so the filter screen can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        View filter = screen("fragment_contact_filters").getView();
        ((EditText) filter.findViewById(R.id.et_name)).setText(text);
        filter.findViewById(R.id.btn_apply).performClick();
    }

    @Test
    public void opensAContactWithItsActionsEnabledForTheFieldsItHas() throws Exception {
        View contact = openContact("Acme Logistica S.r.l.");
        assertEquals("Acme Logistica S.r.l.", ((Toolbar) contact.findViewById(R.id.main_toolbar)).getTitle().toString());
        assertEquals("+39 02 5550 2001", ((TextView) contact.findViewById(R.id.tv_fax)).getText().toString());
        // The mobile button is disabled, while the fax field shows a number.
        assertFalse(contact.findViewById(R.id.btn_mobile).isEnabled());

        // Four actions are expected: call and SMS to the same number, then mail and the web
        // address.
        assertEquals(List.of("tel +39 02 5550 2000", "smsto +39 02 5550 2000", "mailto legal@acme-logistica.example",
                "http://www.acme-logistica.example"), AppDriver.contactActions(main, contact));
    }

    @Test
    public void showsAContactsAddressOnTheMap() throws Exception {
        openContact("Rossi Anna").findViewById(R.id.btn_map).performClick();

        Activity map = awaitMap();
        // The map screen's title is the contact's display name as the list shows it.
        assertEquals("Rossi Anna", ((Toolbar) map.findViewById(R.id.main_toolbar)).getTitle().toString());
        assertEquals("Via Dante, 12, 20121 Milano MI, Italy", map.getIntent().getStringExtra(MapsActivity.PARAM_ADDRESSTOSHOW));
        // The coordinates are doubles, compared within 1e-9.
        assertEquals(45.4662, map.getIntent().getDoubleExtra(MapsActivity.PARAM_LAT, 0), 1e-9);
        assertEquals(9.1852, map.getIntent().getDoubleExtra(MapsActivity.PARAM_LNG, 0), 1e-9);
    }

    @Test
    public void showsAPartysAddressOnTheMap() throws Exception {
        main = AppDriver.logIn();
        AppDriver.openSection(main, EDrawerItem.CASES);
        // The cases list must show its three rows before a tap lands on a loaded adapter.
        AppDriver.await(() -> AppDriver.rows(screen("fragment_cases_list")).size() == 3);
        // Taps the second case (position 1) and then waits for the case container and its view to
        // exist.
        AppDriver.list(screen("fragment_cases_list")).performItemClick(null, 1, 1);
        AppDriver.await(() -> screen("fragment_case_container") != null && screen("fragment_case_container").getView() != null);
        ((TabLayout) screen("fragment_case_container").getView().findViewById(R.id.tabs)).getTabAt(1).view.performClick();
        // The parties tab puts its list in the body container, so it is found by container ID
        // rather than by tag, and looked up again each time.
        Supplier<Fragment> parties = () -> main.getSupportFragmentManager().findFragmentById(R.id.fragment_body_container);
        AppDriver.await(() -> !AppDriver.rows(parties.get()).isEmpty());
        AppDriver.list(parties.get()).performItemClick(null, 0, 0);
        // Lets the identity screen's transaction finish before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        screen("fragment_identity").getView().findViewById(R.id.btn_map).performClick();

        Activity map = awaitMap();
        assertEquals("Ferrari Luca", ((Toolbar) map.findViewById(R.id.main_toolbar)).getTitle().toString());
        assertEquals("Corso Buenos Aires, 45, 20124 Milano MI, Italy", map.getIntent().getStringExtra(MapsActivity.PARAM_ADDRESSTOSHOW));
    }

    @Test
    public void tellsWhenTheAddressIsUnknown() throws Exception {
        openContact("Galli Elena").findViewById(R.id.btn_map).performClick();

        // An unknown address shows an AlertDialog instead of starting the map.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("The address could not be found on the map.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // getNextStartedActivity consumes the queued intent, so null proves that nothing was
        // started.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Waits until MainActivity has started something. It peeks rather than takes, so the intent is
     * still queued for AppDriver.next.
     */
    private Activity awaitMap() throws Exception {
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return AppDriver.next(main);
    }

    /**
     * Logs in, opens the contacts section and waits until the list has at least one row.
     */
    private void openContacts() throws Exception {
        main = AppDriver.logIn();
        AppDriver.openSection(main, EDrawerItem.CONTACTS);
        AppDriver.await(() -> !AppDriver.rows(contacts()).isEmpty());
    }

    /**
     * Finds the row by the title names() reports for it, then taps it. The idle lets the contact
     * screen's transaction finish before the tag lookup.
     */
    private View openContact(String name) throws Exception {
        openContacts();
        int row = names().indexOf(name);
        list().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return screen("fragment_contact").getView();
    }

    /**
     * Returns null while no fragment with that tag has been added.
     */
    private Fragment screen(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private ContactsListFragment contacts() {
        return (ContactsListFragment) screen("fragment_contacts_list");
    }

    private ListView list() {
        return AppDriver.list(contacts());
    }

    private Toolbar toolbar() {
        return contacts().getView().findViewById(R.id.main_toolbar);
    }

    /**
     * The names the list shows, in its order (each row's title, after its letter header).
     */
    private List<String> names() {
        // Each row is built through the adapter with no recycled view, so rows that are not on
        // screen are read as well. Each call to list() looks the fragment up afresh.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            View row = list().getAdapter().getView(i, null, list());
            out.add(((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        }
        return out;
    }
}
