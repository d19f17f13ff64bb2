/*
 * Exercises the task list and task screens end to end. Each test logs in afresh against its own
 * test server, opens the Tasks section and works the views as a user would. Results are checked on
 * screen, with rows and headers built straight from the list's adapter. They are also checked on
 * the server, by searching through KleoService in serverTask. The app loads and saves in the
 * background, so most steps wait with AppDriver.await for a visible sign before reading or tapping
 * further: a resumed fragment, a set subtitle or a changed column.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetTasksParams;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTask;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTaskDO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class TasksJobsTest {

    private StandInServer server;
    /**
     * The main screen of this test's session. logIn sets it before each test, and every helper
     * that looks up fragments uses it.
     */
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        server = AppDriver.serve();
        main = AppDriver.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsMyTasksDueUntilTodayByDate() throws Exception {
        // Three tasks under three headers; since headers collapses only repeated neighbours, each
        // row has a date of its own.
        View tasks = openTasks();

        assertEquals(Arrays.asList("Send final invoice", "Call the client about settlement", "Draft statement of claim"),
                column(tasks, R.id.tv_subject));
        assertEquals(3, headers(tasks).size());
        assertEquals("Anna Rossi", text(tasks, R.id.tv_owner));
        assertEquals("3 items", toolbar(tasks).getSubtitle().toString());
        assertEquals(R.drawable.tasks_icon_for_cell, icon(tasks, 0));
    }

    @Test
    public void listsTheTasksOfAGroupOrAnOwner() throws Exception {
        View tasks = openTasks();
        tap(tasks, R.id.btn_changeGroup);
        choose("Corporate");
        // The owner label changing to the group's name marks the reload, so the rows are read only
        // after that.
        AppDriver.await(() -> "Corporate".equals(text(tasks, R.id.tv_owner)));
        assertEquals(Arrays.asList("Prepare the hearing bundle"), column(tasks, R.id.tv_subject));

        tap(tasks, R.id.btn_changeOwner);
        choose("Anna Rossi");
        // Switching back to one owner brings back the three tasks the list first showed.
        AppDriver.await(() -> column(tasks, R.id.tv_subject).size() == 3);
    }

    @Test
    public void filtersByTextStatusCaseAndPeriod() throws Exception {
        View tasks = openTasks();
        View filter = openFilter(tasks);
        ((EditText) filter.findViewById(R.id.et_statusDescription)).setText("court");
        // Text, status, case and period all apply together, and only one task matches every one of
        // them.
        select(filter, R.id.sp_taskStatus, "Not started");
        tap(filter, R.id.tv_case);
        AppDriver.pickFrom(main, "2024/0012");
        tap(filter, R.id.rb_untilNextWeek);
        tap(filter, R.id.btn_apply);

        AppDriver.await(() -> column(tasks, R.id.tv_subject).equals(Arrays.asList("File defence brief")));
        assertEquals("Until next week", text(tasks, R.id.tv_filterValue));
        // That task is a deadline, and its row shows the deadline icon.
        assertEquals(R.drawable.deadline_icon_for_cell, icon(tasks, 0));

        filter = openFilter(tasks);
        // Clean clears the earlier choices before a custom period is set.
        tap(filter, R.id.btn_clean);
        tap(filter, R.id.rb_customPeriod);
        tap(filter, R.id.tv_dateTo);
        Calendar day = Calendar.getInstance();
        // The end date is three days from now, picked in the date dialog and then confirmed.
        day.add(Calendar.DAY_OF_MONTH, 3);
        tap(pickDate(day).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(filter, R.id.btn_apply);

        // Four tasks fall within that period, and the deadline is among them.
        AppDriver.await(() -> column(tasks, R.id.tv_subject).size() == 4);
        assertTrue(column(tasks, R.id.tv_subject).contains("File defence brief"));
    }

    @Test
    public void sortsByCaseGroupedByCase() throws Exception {
        View tasks = openTasks();
        // Opening the sort item fills its submenu, where item 1 is expected to be Case.
        toolbar(tasks).getMenu().performIdentifierAction(R.id.menu_item_sort, 0);
        SubMenu sorts = toolbar(tasks).getMenu().findItem(R.id.menu_item_sort).getSubMenu();
        assertEquals("Case", sorts.getItem(1).getTitle().toString());
        sorts.performIdentifierAction(sorts.getItem(1).getItemId(), 0);

        // tv_sortType changing marks the re-sorted list; the headers are then the case names in
        // group order.
        AppDriver.await(() -> "Case".equals(text(tasks, R.id.tv_sortType)));
        assertEquals(Arrays.asList("Romano - unfair dismissal", "Ferrari v. Acme Logistica", "Banca Centrale Lombarda v. Esposito"),
                headers(tasks));
    }

    @Test
    public void createsATaskThatReachesTheServer() throws Exception {
        View tasks = openTasks();
        tap(tasks, R.id.iv_add_task);
        // Waits for the new task's screen, with its due date field filled.
        View task = openedTask();
        select(task, R.id.sp_status, "In progress");
        select(task, R.id.sp_type, "Phone call");
        select(task, R.id.sp_color, "Orange");
        select(task, R.id.sp_owner, "Anna Rossi");
        tap(task, R.id.btn_addCase);
        AppDriver.pickFrom(main, "2024/0031");
        ((EditText) task.findViewById(R.id.et_subject)).setText("Call the witness");
        ((EditText) task.findViewById(R.id.et_description)).setText("Ask about the meeting");
        ((EditText) task.findViewById(R.id.et_location)).setText("Court");
        tap(task, R.id.tv_dueDate);
        Calendar today = Calendar.getInstance();
        tap(pickDate(today).getButton(DialogInterface.BUTTON_POSITIVE));
        save(task);

        AppDriver.await(() -> column(tasks, R.id.tv_subject).contains("Call the witness"));
        // Fetched back from the server: the spinner choices arrive as ids, and the due date is
        // compared by day of the year only.
        WKMobTask stored = serverTask("Call the witness");
        assertEquals("Ask about the meeting", stored.Description);
        assertEquals("Court", stored.Location);
        assertEquals(Long.valueOf(2), stored.StatusID);
        assertEquals(Long.valueOf(3), stored.TypeID);
        assertEquals(Long.valueOf(4), stored.ColorID);
        assertEquals(Long.valueOf(1), stored.OwnerID);
        assertEquals(Long.valueOf(2), stored.CaseID);
        assertEquals(today.get(Calendar.DAY_OF_YEAR), day(stored.DueDate));

        // The new row opens again with its saved subject.
        View again = openRow(tasks, "Call the witness");
        assertEquals("Call the witness", text(again, R.id.et_subject));
    }

    @Test
    public void editsATask() throws Exception {
        View tasks = openTasks();
        View task = openRow(tasks, "Call the client about settlement");
        ((EditText) task.findViewById(R.id.et_subject)).setText("Call the client again");
        save(task);

        AppDriver.await(() -> column(tasks, R.id.tv_subject).contains("Call the client again"));
        // Only the subject was edited, so the description the server held is kept.
        assertEquals("Offer received from the employer", serverTask("Call the client again").Description);
    }

    @Test
    public void deletesATask() throws Exception {
        View tasks = openTasks();
        View task = openRow(tasks, "Draft statement of claim");
        toolbar(task).getMenu().performIdentifierAction(R.id.menu_item_delete, 0);
        // The delete confirmation is the framework's android.app.AlertDialog, not the androidx one
        // imported here.
        tap(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        AppDriver.await(() -> column(tasks, R.id.tv_subject).equals(Arrays.asList("Send final invoice", "Call the client about settlement")));
        // serverTask finds no match and so gives null.
        assertEquals(null, serverTask("Draft statement of claim"));
    }

    @Test
    public void aDeadlineIsReadOnlyAndALinkedTaskKeepsItsDateAndCase() throws Exception {
        View tasks = openTasks();
        View filter = openFilter(tasks);
        tap(filter, R.id.rb_untilNextWeek);
        tap(filter, R.id.btn_apply);
        // The deadline shows only with a period that reaches it, so the filter is widened first.
        AppDriver.await(() -> column(tasks, R.id.tv_subject).contains("File defence brief"));
        View deadline = openRow(tasks, "File defence brief");
        // A deadline opens read-only, with no save item.
        assertFalse(deadline.findViewById(R.id.sp_type).isEnabled());
        assertFalse(deadline.findViewById(R.id.et_subject).isEnabled());
        assertFalse(toolbar(deadline).getMenu().findItem(R.id.menu_save).isVisible());
        // Goes back to the list before changing the group.
        main.onBackPressed();

        tap(tasks, R.id.btn_changeGroup);
        choose("Corporate");
        AppDriver.await(() -> column(tasks, R.id.tv_subject).contains("Prepare the hearing bundle"));
        View linked = openRow(tasks, "Prepare the hearing bundle");
        // A linked task keeps its due date and case fixed, while its type and saving stay open.
        assertFalse(linked.findViewById(R.id.tv_dueDate).isEnabled());
        assertFalse(linked.findViewById(R.id.btn_addCase).isEnabled());
        assertTrue(linked.findViewById(R.id.sp_type).isEnabled());
        assertTrue(toolbar(linked).getMenu().findItem(R.id.menu_save).isVisible());
    }

    @Test
    public void aSaveTheServerRefusesShowsTheError() throws Exception {
        View tasks = openTasks();
        View task = openRow(tasks, "Call the client about settlement");
        KleoService.getInstance().deleteTask(3); // deleted meanwhile elsewhere: its update is refused
        ((EditText) task.findViewById(R.id.et_subject)).setText("Call the client again");
        save(task);

        // The refusal comes back asynchronously as an androidx AlertDialog, so the test waits
        // until it is shown.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("The task could not be saved.",
                ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        tap(error.getButton(DialogInterface.BUTTON_POSITIVE));
        // After OK, the list reloads without the deleted task.
        AppDriver.await(() -> column(tasks, R.id.tv_subject).equals(Arrays.asList("Send final invoice", "Draft statement of claim")));
    }

    private View openTasks() throws InterruptedException {
        AppDriver.openSection(main, EDrawerItem.TASKS);
        // Waits for the list fragment to resume, then for its subtitle; that carries the item
        // count, so the wait ends once there is a count to show.
        AppDriver.await(() -> fragment("fragment_tasks_list") != null && fragment("fragment_tasks_list").isResumed());
        View view = fragment("fragment_tasks_list").getView();
        AppDriver.await(() -> toolbar(view).getSubtitle() != null);
        return view;
    }

    private View openedTask() throws InterruptedException {
        // Both a new task and an opened one must show a non-empty due date before the screen is
        // returned.
        AppDriver.await(() -> fragment("fragment_task") != null && fragment("fragment_task").isResumed()
                && ((TextView) fragment("fragment_task").getView().findViewById(R.id.tv_dueDate)).getText().length() > 0);
        return fragment("fragment_task").getView();
    }

    private View openRow(View tasks, String subject) throws InterruptedException {
        StickyListHeadersListView list = tasks.findViewById(android.R.id.list);
        // indexOf gives -1 for a subject not in the list, so callers pass a subject that is shown.
        int row = column(tasks, R.id.tv_subject).indexOf(subject);
        // The click goes to the wrapped ListView with a freshly built row view; position and id
        // are both the row index.
        list.getWrappedList().performItemClick(row(tasks, row), row, row);
        return openedTask();
    }

    private void save(View task) {
        toolbar(task).getMenu().performIdentifierAction(R.id.menu_save, 0);
    }

    /**
     * The latest dialog must be the DatePickerDialog the previous tap opened; the caller confirms
     * it.
     */
    private static DatePickerDialog pickDate(Calendar day) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        return picker;
    }

    private static int day(Date date) {
        // Uses the default time zone; only the day of the year is compared, so the time of the
        // stored date is ignored.
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * The task of this subject as the stand-in server holds it, or null.
     */
    private static WKMobTask serverTask(String subject) throws IOException {
        // Searches by subject with up to 50 results, then fetches the first match's full record by
        // its ID.
        PojoGetTasksParams search = new PojoGetTasksParams();
        search.subjectDescription = subject;
        search.itemsPerPage = 50;
        List<WKMobTaskDO> found = KleoService.getInstance().getTasksFromSearch(search);
        return found.isEmpty() ? null : KleoService.getInstance().getTaskWithId(found.get(0).ID);
    }

    private static void select(View screen, int id, String label) {
        Spinner spinner = screen.findViewById(id);
        // The entry is found by its displayed text, not by its position in the data.
        spinner.setSelection(position(spinner.getAdapter(), spinner, label));
    }

    private static int position(Adapter adapter, ViewGroup parent, String label) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each item is built with no view to reuse and matches if its texts contain the label
            // as a substring. The first match wins, so a label must not be part of an earlier
            // item's text.
            if (texts(adapter.getView(i, null, parent)).contains(label)) {
                return i;
            }
        }
        // No item shows the label.
        throw new AssertionError("no " + label);
    }

    private View openFilter(View tasks) throws InterruptedException {
        toolbar(tasks).setSubtitle(null);
        toolbar(tasks).getMenu().performIdentifierAction(R.id.menu_item_filter, 0);
        AppDriver.await(() -> fragment("fragment_tasks_filters") != null && fragment("fragment_tasks_filters").isResumed());
        return fragment("fragment_tasks_filters").getView();
    }

    /**
     * Taps a view and lets the tap settle (ButterKnife ignores a second tap until then).
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View screen, int id) {
        tap(screen.findViewById(id));
    }

    private static void choose(String label) {
        // The latest dialog must be an androidx AlertDialog holding a list, such as the group or
        // owner chooser.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int i = position(list.getAdapter(), list, label);
        // Clicks through the ListView with the built item view; position and id are both the
        // index.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
    }

    private static String texts(View v) {
        // A TextView gives its own text and a ViewGroup its children's texts, each followed by a
        // newline; any other view gives an empty string. A row with TextViews "Orange" and "Red"
        // gives "Orange\nRed\n".
        if (v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i))).append('\n');
        }
        return out.toString();
    }

    private Fragment fragment(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static Toolbar toolbar(View screen) {
        return screen.findViewById(R.id.main_toolbar);
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static int icon(View tasks, int i) {
        // Robolectric's shadow reports which drawable resource the row's icon was created from.
        return shadowOf(((ImageView) row(tasks, i).findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId();
    }

    private static View row(View tasks, int i) {
        StickyListHeadersListView list = tasks.findViewById(android.R.id.list);
        // Built from the adapter with no view to reuse, so any row can be read even if the list
        // never laid it out on screen.
        return list.getAdapter().getView(i, null, list.getWrappedList());
    }

    private static List<String> column(View tasks, int id) {
        StickyListHeadersListView list = tasks.findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // One entry per row, in adapter order.
            out.add(text(row(tasks, i), id));
        }
        return out;
    }

    private static List<String> headers(View tasks) {
        StickyListHeadersListView list = tasks.findViewById(android.R.id.list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The header view for each row; rows of one group share their header text.
            String header = text(list.getAdapter().getHeaderView(i, null, list), R.id.text1);
            // Only a change from the previous header adds one, so headers A, A, B, A give [A, B,
            // A].
            if (out.isEmpty() || !out.get(out.size() - 1).equals(header)) {
                out.add(header);
            }
        }
        return out;
    }
}
