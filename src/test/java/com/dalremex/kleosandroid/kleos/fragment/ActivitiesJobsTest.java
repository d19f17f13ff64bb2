/*
 * Drives the timesheet under Robolectric against the server returned by AppDriver.serve. Each test
 * logs in as a given user, opens the activities section from the drawer and works the list, its
 * filter and sort menus, the activity form and the billing item form as a user would. It then
 * checks the list rows, the form's widgets or what KleoService returns for the saved activity.
 * Helpers find screens by fragment tag in the MainActivity held in main, tap views and then idle
 * the main looper briefly, and poll with AppDriver.await until a screen reaches the expected
 * state. openActivities must run first in every test, since it sets main.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.BillingItem;
import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import standin.server.StandInServer;

/**
 * The timesheet (activities) and the billing items of an activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitiesJobsTest {

    /**
     * Started before each test and stopped after it.
     */
    private StandInServer server;
    /**
     * Set by openActivities; fragment() reads it, so the helpers that look up fragments work only
     * after a test has logged in.
     */
    private MainActivity main;

    @Before
    public void serve() throws Exception {
        server = AppDriver.serve();
        // A spinner reports a selection as a device does: on layout, and only when it changed.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
    }

    @After
    public void stop() {
        // System properties are JVM-wide, so the setting is cleared again before the next test
        // class runs.
        System.clearProperty("robolectric.useRealSpinnerSelection");
        server.stop();
    }

    @Test
    public void filtersActivitiesByDatesCaseAndOwner() throws Exception {
        ActivitiesListFragment list = openActivities("avvocato");
        assertEquals(Arrays.asList("Statement of claim, first draft", "Hearing Romano", "Meeting with Sofia Romano"), rows(list));

        // The filter screen is opened from the list's toolbar menu. Dates run from eight days ago
        // to yesterday, the case is 2023/0107 and the owner spinner's third entry (position 2) is
        // chosen before applying.
        menu(list).performIdentifierAction(R.id.menu_item_filter, 0);
        settle();
        View filter = fragment("fragment_activities_filters").getView();
        pickDate(filter.findViewById(R.id.tv_dateFrom), -8);
        pickDate(filter.findViewById(R.id.tv_dateTo), -1);
        tap(filter.findViewById(R.id.tv_case));
        AppDriver.pickFrom(main, "2023/0107");
        ((Spinner) filter.findViewById(R.id.sp_owner)).setSelection(2);
        tap(filter.findViewById(R.id.btn_apply));

        // Only one activity passes every filter, and its row's case and owner labels must match
        // what was chosen.
        awaitRows(list, "Contract review notes");
        assertEquals("Review of the framework supply contract", text(list.getView(), R.id.tv_valueCase));
        assertEquals("Marco Luigi Bianchi", text(list.getView(), R.id.tv_valueOwner));
    }

    @Test
    public void sortsActivitiesByCase() throws Exception {
        ActivitiesListFragment list = openActivities("avvocato");
        Menu menu = menu(list);
        // After the sort item is triggered its submenu is read; its second entry (index 1) must be
        // Case, and choosing it reorders the rows and sets the sort label.
        menu.performIdentifierAction(R.id.menu_item_sort, 0);
        Menu sorts = menu.findItem(R.id.menu_item_sort).getSubMenu();
        assertEquals("Case", sorts.getItem(1).getTitle());
        sorts.performIdentifierAction(sorts.getItem(1).getItemId(), 0);

        awaitRows(list, "Hearing Romano", "Meeting with Sofia Romano", "Statement of claim, first draft");
        assertEquals("Case", text(list.getView(), R.id.tv_sortType));
    }

    @Test
    public void createsAnActivityWithTheItemsOfItsType() throws Exception {
        ActivitiesListFragment list = openActivities("avvocato");
        tap(list.getView().findViewById(R.id.iv_add_activities));
        // A new form opens with the default type's description. Choosing the third type (position
        // 2) reloads the items, and the test waits until two are listed and the second has TypeID
        // 5.
        View form = awaitForm();
        ListView items = form.findViewById(R.id.lv_bulling_items);
        assertEquals("Court hearing", text(form, R.id.et_description));

        choose(form.findViewById(R.id.sp_type), 2);
        AppDriver.await(() -> items.getAdapter().getCount() == 2 && item(items, 1).TypeID == 5);
        assertEquals("Professional time", text(row(items, 0), R.id.tv_subject));
        // The second item's quantity becomes 35 and is saved; the billing item fragment
        // disappearing shows the item screen has closed.
        View travel = openItem(items, 1);
        ((TextView) travel.findViewById(R.id.et_quantity)).setText("35");
        save(travel);
        AppDriver.await(() -> fragment("fragment_billing_item") == null);
        ((TextView) form.findViewById(R.id.et_description)).setText("Meeting with Marco Bianchi");
        pickDate(form.findViewById(R.id.tv_date), -1);
        pickTime(form.findViewById(R.id.tv_time), 15, 30);
        tap(form.findViewById(R.id.btn_addCase));
        AppDriver.pickFrom(main, "2023/0107");
        save(form);

        // The new activity, dated yesterday, is expected second among the four rows.
        awaitRows(list, "Statement of claim, first draft", "Meeting with Marco Bianchi", "Hearing Romano",
                "Meeting with Sofia Romano");
        WKActivityDO row = activity(list, 1);
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // Field_Details joins the picked day, formatted dd/MM/yyyy, with the picked time 15:30.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(yesterday.getTime()) + " 15:30", row.Field_Details);
        assertEquals("2023/0107 Acme Logistica - supply contract", row.Field_Info);
        // What the server stored is read back by the row's ID: two items, the second with quantity
        // 35.
        List<BillingItem> saved = KleoService.getInstance().getActivityWithId(row.ID).BillingItems;
        assertEquals(2, saved.size());
        assertEquals(35.0, saved.get(1).Quantity, 0);
    }

    @Test
    public void editsAndDeletesAnActivity() throws Exception {
        ActivitiesListFragment list = openActivities("avvocato");
        // The description is changed and saved, and the row is replaced in place; then the second
        // activity is opened, deleted from its menu and the confirmation accepted.
        View form = openActivity(list, "Statement of claim, first draft");
        assertEquals("2024/0012 - Ferrari v. Acme Logistica", text(form, R.id.tv_case));
        ((TextView) form.findViewById(R.id.et_description)).setText("Statement of claim, second draft");
        save(form);
        awaitRows(list, "Statement of claim, second draft", "Hearing Romano", "Meeting with Sofia Romano");

        form = openActivity(list, "Hearing Romano");
        menu(form).performIdentifierAction(R.id.menu_item_delete, 0);
        confirm();
        awaitRows(list, "Statement of claim, second draft", "Meeting with Sofia Romano");
    }

    @Test
    public void aBilledActivityIsReadOnly() throws Exception {
        View form = openActivity(openActivities("avvocato"), "Meeting with Sofia Romano");

        // A billed activity shows the already-billed banner, disables the description and the
        // add-item button, and hides save and delete from its toolbar menu.
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_already_billed).getVisibility());
        assertFalse(form.findViewById(R.id.et_description).isEnabled());
        assertFalse(form.findViewById(R.id.btn_addBillingItem).isEnabled());
        assertFalse(menu(form).findItem(R.id.menu_save).isVisible());
        assertFalse(menu(form).findItem(R.id.menu_item_delete).isVisible());
    }

    @Test
    public void withoutTheTimesheetGrantsNothingIsSavedNorAmountShown() throws Exception {
        // The collaboratore user is the one without the timesheet grants: save is hidden, the item
        // row's info is gone, and the item screen shows neither rate nor amount.
        View form = openActivity(openActivities("collaboratore"), "Copies of the court file");
        ListView items = form.findViewById(R.id.lv_bulling_items);

        assertFalse(menu(form).findItem(R.id.menu_save).isVisible());
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.tv_info).getVisibility());
        View item = openItem(items, 1);
        assertEquals(View.GONE, item.findViewById(R.id.ll_rate).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.tv_amount).getVisibility());
    }

    @Test
    public void changesATimeBasedItem() throws Exception {
        View form = openActivity(openActivities("avvocato"), "Statement of claim, first draft");
        ListView items = form.findViewById(R.id.lv_bulling_items);
        View item = openItem(items, 0);
        // 01:30 at 270.00 is 180 per hour; picking 02:15, or 2.25 h, gives 2.25 × 180 = 405.00.
        assertEquals("01:30", text(item, R.id.tv_quantity));
        assertEquals("270.00", text(item, R.id.tv_amount));

        pickTime(item.findViewById(R.id.tv_quantity), 2, 15);
        assertEquals("405.00", text(item, R.id.tv_amount));
        save(item);
        AppDriver.await(() -> fragment("fragment_billing_item") == null);
        assertEquals("02:15 h", text(row(items, 0), R.id.tv_dueDate));

        save(form);
        AppDriver.await(() -> fragment("fragment_activity") == null);
        // The saved quantity is in minutes: 2 h 15 min is 135.
        assertEquals(135.0, KleoService.getInstance().getActivityWithId(2).BillingItems.get(0).Quantity, 0);
    }

    @Test
    public void addsAUnitBasedItemAndRemovesAnother() throws Exception {
        View form = openActivity(openActivities("avvocato"), "Statement of claim, first draft");
        ListView items = form.findViewById(R.id.lv_bulling_items);
        tap(form.findViewById(R.id.btn_addBillingItem));
        View item = fragment("fragment_billing_item").getView();
        choose(item.findViewById(R.id.sp_type), 3);
        // Choosing type position 3 loads a rate of 0.15, so 40 units give 40 × 0.15 = 6.00.
        AppDriver.await(() -> "0.15".equals(text(item, R.id.et_rate)));
        ((TextView) item.findViewById(R.id.et_quantity)).setText("40");
        assertEquals("6.00", text(item, R.id.tv_amount));
        save(item);
        AppDriver.await(() -> items.getAdapter().getCount() == 2);

        View first = openItem(items, 0);
        // The first item is deleted from its screen's menu and confirmed, leaving only the new
        // Photocopies item, which is saved with an amount of 6.
        menu(first).performIdentifierAction(R.id.menu_item_delete, 0);
        confirm();
        AppDriver.await(() -> items.getAdapter().getCount() == 1);
        assertEquals("Photocopies", text(row(items, 0), R.id.tv_subject));

        save(form);
        AppDriver.await(() -> fragment("fragment_activity") == null);
        List<BillingItem> saved = KleoService.getInstance().getActivityWithId(2).BillingItems;
        assertEquals(1, saved.size());
        assertEquals(6.0, saved.get(0).Amount, 0);
    }

    /**
     * Logs in as the given user, waits out the start page's loading dialog, opens Activities from
     * the drawer and returns the list once its toolbar shows a subtitle.
     */
    private ActivitiesListFragment openActivities(String user) throws Exception {
        main = AppDriver.logIn(user, "kleos");
        // The start page's loading dialog can't be dismissed: the drawer is reachable once it closes.
        AppDriver.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        AppDriver.openSection(main, EDrawerItem.ACTIVITIES);
        AppDriver.await(() -> fragment("fragment_activities_list") != null);
        ActivitiesListFragment list = (ActivitiesListFragment) fragment("fragment_activities_list");
        AppDriver.await(() -> list.getView() != null && ((Toolbar) list.getView().findViewById(R.id.main_toolbar)).getSubtitle() != null);
        return list;
    }

    /** Taps the activity's row and waits until its form shows it. */
    private View openActivity(ActivitiesListFragment list, String description) throws Exception {
        // rowShowing gives the position of the row showing the description; a fresh view for that
        // position is clicked, with the position also passed as the id.
        ListView rows = ((StickyListHeadersListView) list.getView().findViewById(android.R.id.list)).getWrappedList();
        int row = AppDriver.rowShowing(rows, description);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, row);
        return awaitForm();
    }

    /**
     * The form counts as ready only once its billing items list has an adapter, so callers can
     * read items straight away.
     */
    private View awaitForm() throws Exception {
        AppDriver.await(() -> fragment("fragment_activity") != null && fragment("fragment_activity").getView() != null
                && ((ListView) fragment("fragment_activity").getView().findViewById(R.id.lv_bulling_items)).getAdapter() != null);
        return fragment("fragment_activity").getView();
    }

    /** Taps a billing item of the activity and waits until the server has computed it. */
    private View openItem(ListView items, int position) throws Exception {
        // After the click it waits for the billing item fragment and for the latest dialog to
        // exist and no longer be showing.
        items.performItemClick(row(items, position), position, position);
        settle();
        AppDriver.await(() -> fragment("fragment_billing_item") != null && ShadowDialog.getLatestDialog() != null
                && !ShadowDialog.getLatestDialog().isShowing());
        return fragment("fragment_billing_item").getView();
    }

    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Triggers the screen's save item and lets the main looper run 50 ms; callers wait for the
     * outcome themselves.
     */
    private void save(View screen) {
        menu(screen).performIdentifierAction(R.id.menu_save, 0);
        settle();
    }

    private static Menu menu(Fragment screen) {
        return menu(screen.getView());
    }

    /**
     * Every screen here carries its menu in the main_toolbar Toolbar.
     */
    private static Menu menu(View screen) {
        return ((Toolbar) screen.findViewById(R.id.main_toolbar)).getMenu();
    }

    /**
     * days is an offset from today, e.g. -1 for yesterday; the picker the tap opens is the latest
     * dialog and is confirmed with its positive button.
     */
    private static void pickDate(View field, int days) {
        tap(field);
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * The picker the tap opens gets the hour and minute, then its positive button is tapped.
     */
    private static void pickTime(View field, int hour, int minute) {
        tap(field);
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Touches the spinner and picks a row, as a user does. */
    private static void choose(Spinner spinner, int position) {
        // A down event at (1, 1) comes before setSelection; settle then lets the spinner report
        // the new selection on layout.
        spinner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        spinner.setSelection(position);
        settle();
    }

    private static void confirm() {
        // Accepts the latest alert dialog, such as a delete confirmation.
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps as a user does: one tap, then the screen settles (ButterKnife's listeners debounce until then). */
    private static void tap(View view) {
        view.performClick();
        settle();
    }

    /** Lets the screen lay itself out (a spinner reports its selection then). */
    private static void settle() {
        // Runs the main looper's tasks that fall due within 50 ms of virtual time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh view for the position without reusing one, so it shows the adapter's current
     * item.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static BillingItem item(ListView items, int position) {
        return (BillingItem) items.getAdapter().getItem(position);
    }

    /**
     * If await gives up, its AssertionError is replaced by an assertEquals failure that lists the
     * expected and the actual rows.
     */
    private static void awaitRows(ActivitiesListFragment list, String... expected) throws Exception {
        List<String> want = Arrays.asList(expected);
        try {
            AppDriver.await(() -> rows(list).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, rows(list));
        }
    }

    /**
     * Reads each row's Field_Description from the sticky list's adapter, in adapter order.
     */
    private static List<String> rows(ActivitiesListFragment list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((StickyListHeadersListView) list.getView().findViewById(android.R.id.list)).getAdapter().getCount(); i++) {
            out.add(activity(list, i).Field_Description);
        }
        return out;
    }

    private static WKActivityDO activity(ActivitiesListFragment list, int position) {
        return (WKActivityDO) ((StickyListHeadersListView) list.getView().findViewById(android.R.id.list)).getAdapter().getItem(position);
    }
}
