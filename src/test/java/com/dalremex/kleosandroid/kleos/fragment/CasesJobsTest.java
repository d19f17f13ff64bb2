/*
 * Drives the app's case screens end to end under Robolectric: a server is started before each
 * test, a login yields the main activity, and each test then works the cases list with its filter
 * and sort menus, the case detail and its tabs, and the screens reached from them. Tests that need
 * other data stop the server from setup and serve a seeded one before logging in, so the order is
 * stop, serve, then open. Screens are found by fragment tag or container id on the activity's
 * support fragment manager. Loads finish asynchronously, so checks wait through AppDriver.await
 * with a condition rather than asserting at once.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import standin.server.StandInServer;

/**
 * The case jobs, run from the launcher against the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class CasesJobsTest {

    private StandInServer server;
    /**
     * Set by logIn, either through openCases or directly; every view helper below reads fragments
     * from it, so none may run before it is set.
     */
    private MainActivity main;

    @Before
    public void serve() throws Exception {
        // Default data; the sort and detail tests rely on its three cases 2023/0107, 2024/0012 and
        // 2024/0031.
        server = AppDriver.serve();
    }

    @After
    public void stop() {
        // Runs after every test, failed ones included, so the next test can start its own server.
        server.stop();
    }

    @Test
    public void listsCasesPageByPageAndRefreshes() throws Exception {
        // The setup server is stopped first so that only one server runs; the replacement adds
        // generated cases to the seed.
        server.stop();
        // Each index gives one record, e.g. i = 7 gives ID 107, reference 2025/0007 and name Case
        // 7; 60 added to the three seeded cases makes 63.
        server = AppDriver.serve(AppDriver.adding("Cases", 60,
                i -> String.format("{'ID': %d, 'Reference': '2025/%04d', 'Name': 'Case %d'}", 100 + i, i, i)));
        openCases();
        // Only 50 of the 63 rows arrive on the first page; with no filter applied, the case type
        // row of the filter header stays hidden.
        assertEquals(50, list().getAdapter().getCount());
        assertFalse(cases().getView().findViewById(R.id.ll_filter_case_type).isShown());

        // Pages through to the end and refreshes; the label must then count all 63 items.
        assertEquals("63 items", AppDriver.pageAndRefresh(cases(), 63));
    }

    @Test
    public void filtersCasesByEveryFieldAndKeepsTheFilter() throws Exception {
        openCases();
        // Every field of the filter is set at once, so only the case matching all five criteria
        // remains.
        View filter = openFilter();
        ((EditText) filter.findViewById(R.id.et_nameDescription)).setText("Banca");
        ((EditText) filter.findViewById(R.id.et_parties)).setText("Esposito");
        ((Spinner) filter.findViewById(R.id.sp_caseType)).setSelection(4);
        ((EditText) filter.findViewById(R.id.et_courtCaseNumber)).setText("1290");
        ((CheckBox) filter.findViewById(R.id.cb_archived)).setChecked(true);
        // Applying reloads from the server, hence the wait for the single expected reference.
        filter.findViewById(R.id.btn_apply).performClick();
        AppDriver.await(() -> titles().equals(List.of("2022/0044")));

        // Leaving for home and coming back rebuilds the cases screen, so the filter must survive
        // that and show each value in its header row.
        AppDriver.openSection(main, EDrawerItem.HOME);
        AppDriver.openSection(main, EDrawerItem.CASES);
        AppDriver.await(() -> titles().equals(List.of("2022/0044")));
        assertEquals("Banca", text(R.id.tv_valueNameDesc));
        assertEquals("Esposito", text(R.id.tv_valueParty));
        // Spinner position 4 shows up in the header as its label, not as the index.
        assertEquals("Debt recovery", text(R.id.tv_valueCaseType));
        assertEquals("1290", text(R.id.tv_valueCourtCaseNumber));
        // The archived row shows only because the checkbox was ticked.
        assertTrue(cases().getView().findViewById(R.id.ll_filter_archived).isShown());
    }

    /**
     * On two pages of cases: a word of two descriptions finds both, a court case number finds its
     * case on the second page, and a sort keeps the filtered row.
     */
    @Test
    public void filtersByDescriptionAndByCourtNumberOnTheSecondPage() throws Exception {
        server.stop();
        // i % 30 == 5 holds for i = 5 and i = 35, so exactly those two descriptions carry the
        // searched word; court numbers are 5000 + i, so i = 52 gives RG 5052/2025.
        server = AppDriver.serve(AppDriver.adding("Cases", 58, i -> String.format("{'ID': %d, 'Reference': '2025/%04d',"
                + " 'Name': 'Case %d', 'Description': '%s', 'CourtCaseNumber': 'RG %d/2025'}",
                100 + i, i, i, i % 30 == 5 ? "Office renovation works" : "Routine matter", 5000 + i)));
        openCases();
        View filter = openFilter();
        ((EditText) filter.findViewById(R.id.et_nameDescription)).setText("renovation");
        filter.findViewById(R.id.btn_apply).performClick();
        AppDriver.await(() -> titles().equals(List.of("2025/0005", "2025/0035")));

        // The filter screen is reopened and the description cleared, so that only the court number
        // narrows the list.
        filter = openFilter();
        ((EditText) filter.findViewById(R.id.et_nameDescription)).setText("");
        ((EditText) filter.findViewById(R.id.et_courtCaseNumber)).setText("RG 5052/2025");
        filter.findViewById(R.id.btn_apply).performClick();
        AppDriver.await(() -> titles().equals(List.of("2025/0052")));
        // The sort label is awaited before the rows, so the row check cannot pass on the list from
        // before the reload.
        AppDriver.sortBy(toolbar(), "Name");
        AppDriver.await(() -> text(R.id.tv_sortType).equals("Name"));
        AppDriver.await(() -> titles().equals(List.of("2025/0052")));
        // The filtered row still shows its court number after the sort, so sorting kept the
        // filter.
        assertEquals("RG 5052/2025", text(R.id.tv_valueCourtCaseNumber));
    }

    @Test
    public void showsTheLastCases() throws Exception {
        openCases();
        View filter = openFilter();
        // Choosing last cases replaces the field criteria with a single filter value.
        filter.findViewById(R.id.rb_lastCase).performClick();
        filter.findViewById(R.id.btn_apply).performClick();

        AppDriver.await(() -> titles().equals(List.of("2024/0012", "2024/0031")));
        assertEquals("Last cases", text(R.id.tv_filterValue));
        // With last cases chosen, the name and description row of the header is hidden.
        assertFalse(cases().getView().findViewById(R.id.ll_filter_name_desc).isShown());
    }

    @Test
    public void sortsCasesByEachFieldBothWays() throws Exception {
        openCases();
        // Choosing the same field twice reverses the order; reference and description each then
        // give their own order of the three seeded cases.
        AppDriver.sortBy(toolbar(), "Name");
        AppDriver.await(() -> titles().equals(List.of("2024/0031", "2024/0012", "2023/0107")));
        assertEquals("Name", text(R.id.tv_sortType));
        AppDriver.sortBy(toolbar(), "Name");
        AppDriver.await(() -> titles().equals(List.of("2023/0107", "2024/0012", "2024/0031")));
        AppDriver.sortBy(toolbar(), "Reference");
        AppDriver.await(() -> titles().equals(List.of("2024/0031", "2024/0012", "2023/0107")));
        AppDriver.sortBy(toolbar(), "Description");
        AppDriver.await(() -> titles().equals(List.of("2023/0107", "2024/0012", "2024/0031")));
    }

    @Test
    public void opensACaseAndStepsToTheNextAndPrevious() throws Exception {
        // Row 0 is the first case, so stepping back is disabled there.
        openCase(0);
        Toolbar bar = detail().getView().findViewById(R.id.main_toolbar);
        assertEquals("2023/0107 - Review of the framework supply contract", bar.getTitle().toString());
        assertFalse(bar.getMenu().findItem(R.id.menu_item_prev).isEnabled());

        // A step leaves the previous tab body (kept by the activity's fragment manager) in a
        // detached container, where its exit animation never ends; Robolectric's free-running
        // frames would then never let the looper idle, so frames follow the clock from here.
        ShadowChoreographer.setPaused(true);
        // Next moves to the second row's case and enables previous.
        bar.getMenu().performIdentifierAction(R.id.menu_item_next, 0);
        // Frames are paused, so the summary only updates while awaitFrames advances the clock.
        awaitFrames(() -> summary().contains("Reference | 2024/0012"));
        assertEquals("2024/0012 - Damages for late delivery of goods", bar.getTitle().toString());
        assertTrue(bar.getMenu().findItem(R.id.menu_item_prev).isEnabled());

        bar.getMenu().performIdentifierAction(R.id.menu_item_prev, 0);
        awaitFrames(() -> summary().contains("Reference | 2023/0107"));
    }

    @Test
    public void showsTheCaseSummaryAsALabelValueList() throws Exception {
        openCase(1);
        // The summary holds six label and value rows; only the first four are compared.
        AppDriver.await(() -> summary().size() == 6);
        assertEquals(List.of("Reference | 2024/0012", "Name | Ferrari v. Acme Logistica", "Type | Civil litigation",
                "Court case number | RG 4521/2024"), summary().subList(0, 4));
    }

    @Test
    @Config(qualifiers = "sw800dp-w800dp-h1280dp")
    public void showsTheCaseSummaryAsAGridOnATablet() throws Exception {
        // The tablet qualifiers give a layout where the case header is a grid rather than a list.
        openCase(1);
        View header = detail().getView().findViewById(R.id.fragment_header_container);
        AppDriver.await(() -> header.findViewById(R.id.gv_case_grid) != null);
        List<String> cells = AppDriver.rows((GridView) header.findViewById(R.id.gv_case_grid));
        assertEquals(6, cells.size());
        assertTrue(cells.get(0), cells.get(0).contains("2024/0012"));
        // The indicator of the phone layout is hidden in this layout.
        assertFalse(header.findViewById(R.id.fl_indicator).isShown());

        // With a tab body loaded, the grid, the tabs and the body must each have a height, so none
        // of them squeezes the others out.
        selectTab(0);
        AppDriver.await(() -> !AppDriver.rows(body()).isEmpty());
        assertTrue(header.findViewById(R.id.gv_case_grid).getHeight() > 0);
        assertTrue(detail().getView().findViewById(R.id.tabs).getHeight() > 0);
        assertTrue(body().getView().getHeight() > 0);

        // Scrolled, the grid reuses its cells; each takes the height of the position it shows.
        GridView grid = header.findViewById(R.id.gv_case_grid);
        // Idling after the scroll lets the grid lay out the cells it reuses.
        grid.scrollListBy(400);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Positions 0 and 1 take 160 and later ones 750; if the first visible position is 1,
            // child 0 shows position 1 and gets 160, child 1 shows position 2 and gets 750.
            assertEquals(grid.getFirstVisiblePosition() + i > 1 ? 750 : 160, grid.getChildAt(i).getLayoutParams().height);
        }
    }

    @Test
    public void showsThePartiesAndOfficeMembersByPartyType() throws Exception {
        openCase(1);
        selectTab(1);
        AppDriver.await(() -> !AppDriver.rows(body()).isEmpty());
        // Parties are grouped under one header per party type, each named once.
        assertEquals(List.of("Client", "Counterparty", "Opposing counsel"), headers(body().getView().findViewById(android.R.id.list)));

        // Clicking the office members container fills a second grouped list, awaited by its
        // adapter.
        body().getView().findViewById(R.id.containerOfficeMembers).performClick();
        StickyListHeadersListView members = body().getView().findViewById(R.id.lv_officeMembers);
        AppDriver.await(() -> members.getAdapter() != null);
        assertEquals(List.of("Paralegal", "Responsible lawyer"), headers(members));
        // Row 1 of the wrapped plain list is checked, not a header.
        assertTrue(AppDriver.rows(members.getWrappedList()).get(1).contains("Rossi Anna"));
    }

    @Test
    public void opensAPartyAndCallsTextsMailsAndBrowses() throws Exception {
        openCase(1);
        selectTab(1);
        AppDriver.await(() -> !AppDriver.rows(body()).isEmpty());
        // Clicking a party row opens its identity screen; idling lets that fragment attach before
        // it is looked up.
        AppDriver.list(body()).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View party = main.getSupportFragmentManager().findFragmentByTag("fragment_identity").getView();
        assertEquals("Acme Logistica S.r.l.", ((Toolbar) party.findViewById(R.id.main_toolbar)).getTitle().toString());
        // The mobile button is disabled for this party, while the remaining contact actions are
        // offered.
        assertFalse(party.findViewById(R.id.btn_mobile).isEnabled());

        // Each action is reported as its scheme followed by its target, in button order.
        assertEquals(List.of("tel +39 02 5550 2000", "smsto +39 02 5550 2000", "mailto legal@acme-logistica.example",
                "http://www.acme-logistica.example"), AppDriver.contactActions(main, party));
    }

    @Test
    public void showsTheCasesAppointmentsTasksActivitiesAndDocuments() throws Exception {
        openCase(1);
        // Each tab shows its own case's row and not the other case's, which is how filtering by
        // case is checked.
        assertTab(2, "Hearing Ferrari v. Acme Logistica", "Call with Sofia Romano");
        assertTab(3, "Draft statement of claim", "Call the client about settlement");
        assertTab(4, "Statement of claim, first draft", "Meeting with Sofia Romano");
        assertTab(5, "Reply from Acme Logistica", "Interview notes");
        // Opened from the cases list, the documents tab offers its add button.
        assertEquals(View.VISIBLE, body().getView().findViewById(R.id.iv_add_docuemnts).getVisibility());
    }

    @Test
    public void keepsATabThatTheGrantsDenyClosed() throws Exception {
        server.stop();
        // The first user's grants are changed before serving, so that the task tab is shown as
        // denied.
        server = AppDriver.serve(seed -> seed.getAsJsonArray("Users").get(0).getAsJsonObject()
                .getAsJsonObject("_Grants").addProperty("Task", true));
        openCase(1);
        TabLayout tabs = detail().getView().findViewById(R.id.tabs);
        // The denied tab keeps its icon at an alpha of 0.2.
        assertEquals(0.2f, tabs.getTabAt(3).getCustomView().findViewById(R.id.iv_icon).getAlpha(), 0f);

        // Selecting the denied tab does not replace the body, which stays the case summary.
        selectTab(3);
        assertTrue(body() instanceof CaseFragment);
        // The other tabs still open normally afterwards.
        assertTab(4, "Statement of claim, first draft", "Meeting with Sofia Romano");
    }

    @Test
    public void opensTheTabsReadOnlyFromADetailScreen() throws Exception {
        // Here the case is reached from a task's detail screen, not from the cases list.
        main = AppDriver.logIn();
        AppDriver.openSection(main, EDrawerItem.TASKS);
        AppDriver.await(() -> String.join("\n", AppDriver.rows(screen("fragment_tasks_list"))).contains("Draft statement"));
        List<String> tasks = AppDriver.rows(screen("fragment_tasks_list"));
        // Position of the first row mentioning the task, used as both click position and id.
        int row = tasks.indexOf(tasks.stream().filter(r -> r.contains("Draft statement")).findFirst().get());
        AppDriver.list(screen("fragment_tasks_list")).performItemClick(null, row, row);
        // The case link is clicked only once it carries a tag, since the task screen loads its
        // data asynchronously.
        AppDriver.await(() -> screen("fragment_task") != null && screen("fragment_task").getView() != null
                && screen("fragment_task").getView().findViewById(R.id.tv_case).getTag() != null);
        screen("fragment_task").getView().findViewById(R.id.tv_case).performClick();
        AppDriver.await(() -> detail() != null && detail().getView() != null);

        int[] addButtons = {R.id.iv_add_appointment, R.id.iv_add_task, R.id.iv_add_activities, R.id.iv_add_docuemnts};
        // Tab 2 maps to addButtons[0] and so on, e.g. tab 4 checks iv_add_activities; in this
        // read-only path every add button is gone.
        for (int tab = 2; tab <= 5; tab++) {
            selectTab(tab);
            assertEquals(View.GONE, body().getView().findViewById(addButtons[tab - 2]).getVisibility());
        }
        assertTab(4, "Statement of claim, first draft", "Meeting with Sofia Romano");
        // Clicking an activity row opens no activity screen here.
        AppDriver.list(body()).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen("fragment_activity"));
    }

    /**
     * Waits for the condition while the clock runs on, so that paused frames come.
     */
    private static void awaitFrames(BooleanSupplier condition) throws InterruptedException {
        // Each poll moves the clock 20 ms, which lets paused frames run before the condition is
        // checked.
        AppDriver.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return condition.getAsBoolean();
        });
    }

    private void openCases() throws Exception {
        main = AppDriver.logIn();
        AppDriver.openSection(main, EDrawerItem.CASES);
        // The list loads asynchronously; a first reference marks it as ready.
        AppDriver.await(() -> !titles().isEmpty());
    }

    private void openCase(int row) throws Exception {
        openCases();
        // The row index serves as both position and id.
        list().performItemClick(null, row, row);
        AppDriver.await(() -> detail() != null && detail().getView() != null);
    }

    private View openFilter() {
        toolbar().getMenu().performIdentifierAction(R.id.menu_item_filter, 0);
        // Idling runs the menu's fragment transaction, so the filter screen exists when it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return screen("fragment_case_filters").getView();
    }

    private void selectTab(int position) {
        ((TabLayout) detail().getView().findViewById(R.id.tabs)).getTabAt(position).view.performClick();
        // Idling runs the body swap the tab click started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a case tab and checks that it lists a row of the case and none of another case.
     */
    private void assertTab(int position, String shown, String notShown) throws InterruptedException {
        selectTab(position);
        AppDriver.await(() -> String.join("\n", AppDriver.rows(body())).contains(shown));
        // The absent row is checked only after the shown row has arrived, so it is tested against
        // the loaded list.
        assertFalse(String.join("\n", AppDriver.rows(body())).contains(notShown));
    }

    private Fragment screen(String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private CasesListFragment cases() {
        return (CasesListFragment) screen("fragment_cases_list");
    }

    private Fragment detail() {
        return screen("fragment_case_container");
    }

    private Fragment body() {
        // Looked up by container, so it returns whichever tab body is current.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_body_container);
    }

    /**
     * The label / value rows of the case tab; none before it shows.
     */
    private List<String> summary() {
        // Other tabs or an unbuilt view give an empty list, so awaits keep polling instead of
        // failing.
        if (!(body() instanceof CaseFragment) || body().getView() == null) {
            return List.of();
        }
        ListView list = body().getView().findViewById(R.id.list);
        return list.getAdapter() == null ? List.of() : AppDriver.rows(list);
    }

    private static List<String> headers(StickyListHeadersListView list) {
        List<String> out = new ArrayList<>();
        // A header is built for every row, and a title is kept only on its first appearance, e.g.
        // Client, Client, Counterparty gives Client, Counterparty.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View header = list.getAdapter().getHeaderView(i, null, list);
            String title = ((TextView) header.findViewById(R.id.text1)).getText().toString();
            if (!out.contains(title)) {
                out.add(title);
            }
        }
        return out;
    }

    private ListView list() {
        return cases().getListView();
    }

    private Toolbar toolbar() {
        return cases().getView().findViewById(R.id.main_toolbar);
    }

    private String text(int id) {
        return ((TextView) cases().getView().findViewById(id)).getText().toString();
    }

    /**
     * The case references the list shows, in its order; none before it shows.
     */
    private List<String> titles() {
        List<String> out = new ArrayList<>();
        for (String row : AppDriver.rows(cases())) {
            // Each row starts with the reference before " | ", e.g. "2024/0012 | ..." yields
            // 2024/0012.
            out.add(row.split(" \\| ")[0]);
        }
        return out;
    }
}
