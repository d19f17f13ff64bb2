/*
 * Drives the calendar under Robolectric against the server from AppDriver.serve, with a fresh
 * login before each test. Tests open the calendar from the drawer, read its list by rendering each
 * row's title, and work the owner, group and type filters, the go-to-date picker and the week
 * view. They also cover the appointment, participant and copy-to-new-date screens. Helpers find
 * screens by fragment tag in main's fragment manager, answer the latest dialog and idle the main
 * looper after each action, while AppDriver.await polls until a list or form reaches the expected
 * state. The static calendar state is reset first, so every test starts with the same filters on
 * today.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /**
     * Started in setUp and stopped in tearDown, or earlier by a test that needs it gone.
     */
    private StandInServer server;
    /**
     * The logged-in MainActivity that every fragment lookup goes through.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The calendar keeps its filters and day in static fields: as in a new process, they start
        // from their initial values.
        BaseCalendarFragment.ownerId = 0;
        BaseCalendarFragment.groupIds.clear();
        BaseCalendarFragment.appType = 0;
        // The list starts from the current day, since selectedDay is set to now.
        BaseFragment.selectedDay = Calendar.getInstance();
        server = AppDriver.serve();
        main = AppDriver.logIn();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theCalendarListsFromTodayPullsEarlierDaysAndShowsTheWeek() throws Exception {
        Fragment calendar = openCalendar();
        // The list starts from today, so four appointments are expected, in date order.
        assertEquals(List.of("Meeting with Luca Ferrari", "Call with Sofia Romano",
                "Hearing Ferrari v. Acme Logistica", "Partners' day"), titles(calendar));

        SwipeRefreshLayout swipe = calendar.getView().findViewById(R.id.swipe_refresh_layout);
        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull down would; a fifth, earlier appointment then heads the list.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        AppDriver.await(() -> titles(calendar).size() == 5);
        assertEquals("Hearing Romano", titles(calendar).get(0));

        // After the switch to the week view, the event with id 1 must carry the first meeting's
        // title and the colour rgb(30, 136, 229).
        calendar.getView().findViewById(R.id.rb_week).performClick();
        AppDriver.await(() -> weekEvents(calendar).stream().anyMatch(e -> e.getId() == 1));
        WeekViewEvent meeting = weekEvents(calendar).stream().filter(e -> e.getId() == 1).findFirst().get();
        assertEquals("Meeting with Luca Ferrari", meeting.getName());
        assertEquals(Color.rgb(30, 136, 229), meeting.getColor());
    }

    @Test
    public void theCalendarFiltersByOwnerGroupAndTypeAndGoesToADate() throws Exception {
        Fragment calendar = openCalendar();
        TextView owner = calendar.getView().findViewById(R.id.tv_owner);
        // The owner label shows the starting owner, and later whatever owner or group was picked
        // last.
        assertEquals("Anna Rossi", owner.getText().toString());

        calendar.getView().findViewById(R.id.btn_changeOwner).performClick();
        pick("Marco Luigi Bianchi");
        AppDriver.await(() -> titles(calendar).equals(List.of("Contract review with the client")));
        assertEquals("Marco Luigi Bianchi", owner.getText().toString());

        // Picking a group puts the group's name in the owner label; Corporate keeps one row,
        // Litigation brings back five.
        calendar.getView().findViewById(R.id.btn_changeGroups).performClick();
        pick("Corporate");
        AppDriver.await(() -> titles(calendar).equals(List.of("Contract review with the client")));
        assertEquals("Corporate", owner.getText().toString());
        calendar.getView().findViewById(R.id.btn_changeGroups).performClick();
        pick("Litigation");
        AppDriver.await(() -> titles(calendar).size() == 5);

        // The type filter button must be visible; its filter screen then limits the list to
        // hearings once applied.
        assertTrue(calendar.getView().findViewById(R.id.btn_calendarFilter).isShown());
        calendar.getView().findViewById(R.id.btn_calendarFilter).performClick();
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_calendar_filters") != null);
        View filter = main.getSupportFragmentManager().findFragmentByTag("fragment_calendar_filters").getView();
        filter.findViewById(R.id.rb_hearing).performClick();
        filter.findViewById(R.id.btn_apply).performClick();
        AppDriver.await(() -> titles(calendar).equals(List.of("Hearing Ferrari v. Acme Logistica")));

        // Going to a week ago adds an earlier hearing in front of today's; the neutral button of
        // the same picker brings the list back to today's single hearing.
        Calendar weekAgo = Calendar.getInstance();
        weekAgo.add(Calendar.DATE, -7);
        ((Toolbar) calendar.getView().findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_goto, 0);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(weekAgo.get(Calendar.YEAR), weekAgo.get(Calendar.MONTH), weekAgo.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> titles(calendar).equals(List.of("Hearing Romano", "Hearing Ferrari v. Acme Logistica")));

        ((Toolbar) calendar.getView().findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(R.id.menu_item_goto, 0);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppDriver.await(() -> titles(calendar).equals(List.of("Hearing Ferrari v. Acme Logistica")));
    }

    @Test
    public void anAppointmentIsCreatedEditedAndDeleted() throws Exception {
        Fragment calendar = openCalendar();
        // A new appointment gets type, case, colour, texts, tomorrow from 16:00 to 17:30, full
        // day, court order and status, and is saved; the test waits until its title is listed.
        menu(calendar.getView(), R.id.menu_add);
        View form = appointmentScreen();
        choose(form, R.id.sp_type, "Hearing");
        form.findViewById(R.id.btn_addCase).performClick();
        AppDriver.pickFrom(main, "Acme Logistica - supply contract");
        choose(form, R.id.sp_color, "Orange");
        ((EditText) form.findViewById(R.id.et_subject)).setText("Hearing Galli");
        ((EditText) form.findViewById(R.id.et_description)).setText("Witnesses");
        ((EditText) form.findViewById(R.id.et_location)).setText("Tribunale di Milano");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        setDate(form, R.id.tv_date, tomorrow);
        setTime(form, R.id.tv_startTime, 16, 0);
        setTime(form, R.id.tv_endTime, 17, 30);
        form.findViewById(R.id.cb_fullDay).performClick();
        ((EditText) form.findViewById(R.id.et_courtOrder)).setText("Order 12/2026");
        choose(form, R.id.sp_status, "Postponed");
        menu(form, R.id.menu_save);
        AppDriver.await(() -> titles(calendar).contains("Hearing Galli"));

        // Reopening it checks that each field came back from the server as entered, including the
        // three spinner labels and the full-day box.
        View saved = open(calendar, "Hearing Galli");
        assertEquals("Tribunale di Milano", ((TextView) saved.findViewById(R.id.et_location)).getText().toString());
        assertEquals("16:00", ((TextView) saved.findViewById(R.id.tv_startTime)).getText().toString());
        assertEquals("17:30", ((TextView) saved.findViewById(R.id.tv_endTime)).getText().toString());
        assertEquals("2023/0107 - Acme Logistica - supply contract", ((TextView) saved.findViewById(R.id.tv_case)).getText().toString());
        assertEquals("Order 12/2026", ((TextView) saved.findViewById(R.id.et_courtOrder)).getText().toString());
        assertEquals(List.of("Hearing", "Orange", "Postponed"), List.of(selected(saved, R.id.sp_type),
                selected(saved, R.id.sp_color), selected(saved, R.id.sp_status)));
        assertTrue(((CheckBox) saved.findViewById(R.id.cb_fullDay)).isChecked());
        ((EditText) saved.findViewById(R.id.et_location)).setText("Tribunale di Monza");
        menu(saved, R.id.menu_save);
        assertEquals("Tribunale di Monza", ((TextView) open(calendar, "Hearing Galli").findViewById(R.id.et_location)).getText().toString());

        // Deleting from the reopened screen and confirming must bring the list back to its four
        // rows.
        menu(appointmentScreen(), R.id.menu_item_delete);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.await(() -> !titles(calendar).contains("Hearing Galli") && titles(calendar).size() == 4);

        // Tapping the Partners' day row must leave no appointment screen open.
        tap(calendar, "Partners' day");
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag("fragment_appointment"));
    }

    @Test
    public void anAppointmentEndingBeforeItStartsIsRefused() throws Exception {
        Fragment calendar = openCalendar();
        View form = open(calendar, "Meeting with Luca Ferrari");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        // An end date of yesterday lies before the start, so saving shows the appointment error
        // message; after OK, the stored location is still the old one, not the typed text.
        setDate(form, R.id.tv_EndDate, yesterday);
        ((EditText) form.findViewById(R.id.et_location)).setText("Office, room 5");
        menu(form, R.id.menu_save);

        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(main.getString(R.string.title_error_appointment),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Office, room 2", ((TextView) open(calendar, "Meeting with Luca Ferrari").findViewById(R.id.et_location)).getText().toString());
    }

    @Test
    public void aParticipantIsAddedFromTheContactsAndOneRemoved() throws Exception {
        Fragment calendar = openCalendar();
        View form = open(calendar, "Meeting with Luca Ferrari");
        ListView people = form.findViewById(R.id.lv_participants);
        // rowShowing returns the position of the row showing the text, or -1 when none does.
        assertEquals(0, AppDriver.rowShowing(people, "Ferrari Luca"));

        form.findViewById(R.id.btn_addParticipant).performClick();
        AppDriver.pickFrom(main, "Galli Elena");
        assertEquals(1, AppDriver.rowShowing(people, "Galli Elena"));
        // The long click on row 0 opens a dialog whose delete entry removes the first participant,
        // so the added one moves up to row 0.
        people.getOnItemLongClickListener().onItemLongClick(people, people.getAdapter().getView(0, null, people), 0, 0);
        pick(main.getString(R.string.label_delete));
        assertEquals(List.of(-1, 0), List.of(AppDriver.rowShowing(people, "Ferrari Luca"), AppDriver.rowShowing(people, "Galli Elena")));
        menu(form, R.id.menu_save);

        // After saving, the reopened appointment lists only the added participant.
        ListView saved = open(calendar, "Meeting with Luca Ferrari").findViewById(R.id.lv_participants);
        assertEquals(1, saved.getAdapter().getCount());
        assertEquals(0, AppDriver.rowShowing(saved, "Galli Elena"));
    }

    @Test
    public void anAppointmentIsCopiedOnceToANewDate() throws Exception {
        Fragment calendar = openCalendar();
        // The copy opens with the original's subject; moving it three days ahead and saving adds a
        // fifth row, with the original left in place.
        View copy = copyScreen(open(calendar, "Call with Sofia Romano"));
        assertEquals("Call with Sofia Romano", ((TextView) copy.findViewById(R.id.et_subject)).getText().toString());
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        setDate(copy, R.id.tv_date, later);
        menu(copy, R.id.menu_save);

        AppDriver.await(() -> titles(calendar).size() == 5);
        assertEquals(List.of("Meeting with Luca Ferrari", "Call with Sofia Romano", "Hearing Ferrari v. Acme Logistica",
                "Call with Sofia Romano", "Partners' day"), titles(calendar));
    }

    @Test
    public void aCopyThatCannotBeSentLeavesTheOriginalAsItWas() throws Exception {
        Fragment calendar = openCalendar();
        View copy = copyScreen(open(calendar, "Call with Sofia Romano"));
        ((EditText) copy.findViewById(R.id.et_subject)).setText("Follow-up call");
        // With the server stopped the copy's save cannot be sent; after going back, the original
        // must still have its old subject.
        server.stop();
        menu(copy, R.id.menu_save);
        main.getOnBackPressedDispatcher().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        View original = open(calendar, "Call with Sofia Romano");
        assertEquals("Call with Sofia Romano", ((TextView) original.findViewById(R.id.et_subject)).getText().toString());
    }

    @Test
    public void theCaseOfACopyOpensAsChosenForIt() throws Exception {
        View copy = copyScreen(open(openCalendar(), "Call with Sofia Romano"));
        copy.findViewById(R.id.btn_addCase).performClick();
        AppDriver.pickFrom(main, "Acme Logistica - supply contract");
        // Tapping the case field of the copy opens the case screen, whose toolbar title must start
        // with the number of the case chosen for the copy.
        copy.findViewById(R.id.tv_case).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment kase = main.getSupportFragmentManager().findFragmentByTag("fragment_case_container");
        String title = ((Toolbar) kase.getView().findViewById(R.id.main_toolbar)).getTitle().toString();
        assertTrue(title, title.startsWith("2023/0107 - "));
    }

    /** Taps the copy-to-new-date item of the appointment screen and returns the filled copy screen. */
    private View copyScreen(View appointment) throws Exception {
        // The copy screen counts as ready once its date field has text.
        menu(appointment, R.id.menu_item_copy_new_date);
        AppDriver.await(() -> {
            Fragment copy = main.getSupportFragmentManager().findFragmentByTag("fragment_new_date");
            return copy != null && copy.getView() != null && ((TextView) copy.getView().findViewById(R.id.tv_date)).length() > 0;
        });
        return main.getSupportFragmentManager().findFragmentByTag("fragment_new_date").getView();
    }

    /** Taps the row of the latest dialog's list that shows the text. */
    private static void pick(String text) {
        // Clicks the row with its adapter item id, as a list click would report it.
        ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int row = AppDriver.rowShowing(rows, text);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
    }

    /** Selects the spinner entry that shows the text. */
    private static void choose(View screen, int spinner, String text) {
        Spinner view = screen.findViewById(spinner);
        view.setSelection(AppDriver.rowShowing(view, text));
        // the spinner reports the selection on its next layout, one frame later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The label of the spinner's selected entry. */
    private static String selected(View screen, int spinner) {
        Spinner view = screen.findViewById(spinner);
        // Renders a fresh view of the selected position and reads its label.
        View entry = view.getAdapter().getView(view.getSelectedItemPosition(), null, view);
        return ((TextView) entry.findViewById(R.id.tv_spinner_label)).getText().toString();
    }

    /** Taps the view and answers the date picker it opens with the day. */
    private static void setDate(View screen, int view, Calendar day) {
        // The tap opens a date picker, which is the latest dialog; after OK, idling runs the work
        // its listener posted.
        screen.findViewById(view).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and answers the time picker it opens with the time. */
    private static void setTime(View screen, int view, int hour, int minute) {
        // Same as setDate, for a time picker.
        screen.findViewById(view).performClick();
        TimePickerDialog dialog = (TimePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateTime(hour, minute);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the menu item in the screen's toolbar. */
    private static void menu(View screen, int item) {
        ((Toolbar) screen.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(item, 0);
        // Every toolbar action is followed by a full idle of the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the calendar row showing the title and returns the appointment screen it opens. */
    private View open(Fragment calendar, String title) throws Exception {
        tap(calendar, title);
        return appointmentScreen();
    }

    /** Taps the calendar row showing the title, once the calendar is on top. */
    private void tap(Fragment calendar, String title) throws Exception {
        // First waits for any appointment screen to close, so rows are tapped only with the
        // calendar on top, then waits until a row shows the title.
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_appointment") == null);
        Fragment list = calendar.getChildFragmentManager().findFragmentByTag("fragment_calendar_list");
        ListView rows = ((StickyListHeadersListView) list.getView().findViewById(android.R.id.list)).getWrappedList();
        AppDriver.await(() -> AppDriver.rowShowing(rows, title) >= 0);
        int row = AppDriver.rowShowing(rows, title);
        rows.performItemClick(rows.getAdapter().getView(row, null, rows), row, rows.getAdapter().getItemId(row));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The appointment screen once its form is filled. */
    private View appointmentScreen() throws Exception {
        // Ready once the type spinner has an adapter and the date field has text, meaning the form
        // has been filled.
        AppDriver.await(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag("fragment_appointment");
            return f != null && f.getView() != null && ((Spinner) f.getView().findViewById(R.id.sp_type)).getAdapter() != null
                    && ((TextView) f.getView().findViewById(R.id.tv_date)).length() > 0;
        });
        return main.getSupportFragmentManager().findFragmentByTag("fragment_appointment").getView();
    }

    /** Opens Calendar from the drawer and waits for its list. */
    private Fragment openCalendar() throws Exception {
        AppDriver.openSection(main, EDrawerItem.CALENDAR);
        AppDriver.await(() -> main.getSupportFragmentManager().findFragmentByTag("fragment_calendar") != null);
        Fragment calendar = main.getSupportFragmentManager().findFragmentByTag("fragment_calendar");
        // Waits until the list shows at least one title.
        AppDriver.await(() -> !titles(calendar).isEmpty());
        return calendar;
    }

    /** The events the week view draws for this month, as its month loader hands them over. */
    private static List<? extends WeekViewEvent> weekEvents(Fragment calendar) {
        WeekView week = calendar.getView().findViewById(R.id.weekView);
        Calendar today = Calendar.getInstance();
        // week is null while the list mode is shown, and then the result is empty.
        if (week == null) {
            return List.of();
        }
        // The week view is drawn once onto a bitmap of its own size before the listener is asked.
        week.draw(new Canvas(Bitmap.createBitmap(week.getWidth(), week.getHeight(), Bitmap.Config.ARGB_8888)));
        // Calendar.MONTH counts from 0 while onMonthChange takes 1 to 12, so January, 0, is passed
        // as 1.
        return week.getMonthChangeListener().onMonthChange(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
    }

    /** The titles of the calendar list's rows, top to bottom. */
    private static List<String> titles(Fragment calendar) {
        List<String> out = new ArrayList<>();
        Fragment list = calendar.getChildFragmentManager().findFragmentByTag("fragment_calendar_list");
        // An empty list is returned while the list fragment, its view or its adapter is missing,
        // so await keeps polling instead of failing.
        if (list == null || list.getView() == null) {
            return out;
        }
        StickyListHeadersListView rows = list.getView().findViewById(android.R.id.list);
        if (rows.getAdapter() == null) {
            return out;
        }
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Each row is rendered with the wrapped list as its parent, and its
            // tv_appointmentTitle is read.
            View row = rows.getAdapter().getView(i, null, rows.getWrappedList());
            out.add(((TextView) row.findViewById(R.id.tv_appointmentTitle)).getText().toString());
        }
        return out;
    }
}
