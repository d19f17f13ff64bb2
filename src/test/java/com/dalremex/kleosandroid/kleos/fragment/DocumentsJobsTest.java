/*
 * Exercises the documents section: listing, sorting, filtering, opening, sending, deleting,
 * uploading and follow-ups. Each test logs in fresh against a local server that is started before
 * it. Background work in the app shows a ProgressDialog, so awaitLoaded idles the main looper and
 * then waits until no such dialog is showing. Most helpers end with it, or at least with an idle,
 * so the next lookup sees finished fragment transactions. Screens are found by fragment tag and
 * read through their views. stored and content, in contrast, ask KleoService directly, so the
 * tests check what the server now holds and not only what the list shows. Files to be picked or
 * found on the device are written under the directory from AppDriver.deviceStorage.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SubMenu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetDocumentsParams;
import com.dalremex.kleosandroid.kleos.network.response.WKDocument;
import com.dalremex.kleosandroid.kleos.network.response.WKDocumentDO;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DocumentsJobsTest {

    /**
     * deletesADocumentAfterConfirming replaces this with a seeded server, so stop() shuts down
     * whichever one is current.
     */
    private StandInServer server;
    private MainActivity main;
    /**
     * Root of the device storage. Local copies go under "Documents/Kleos Data" and picker sources
     * under "Download".
     */
    private File storage;

    @Before
    public void logIn() throws Exception {
        // The server must be running before logIn, which talks to it.
        server = AppDriver.serve();
        storage = AppDriver.deviceStorage();
        main = AppDriver.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void listsFiltersAndSortsDocuments() throws Exception {
        ListView list = openDocuments();
        // Each row title is the document name followed by " - ". The seed yields seven rows, in
        // this order.
        assertEquals(List.of("Expert report on the damage - ", "Reply from Acme Logistica - ", "Statement of claim (draft) - ",
                "Court fee receipt - ", "Signed power of attorney - ", "Recovery summary - ", "Interview notes - "), titles(list));
        // flag reads the follow-up icon's visibility, which is VISIBLE on one row and INVISIBLE,
        // not GONE, on the other.
        assertEquals(View.VISIBLE, flag(list, "Statement of claim (draft)"));
        assertEquals(View.INVISIBLE, flag(list, "Reply from Acme Logistica"));

        // Choosing the same sort twice flips its direction, so the first row changes from one
        // document to another.
        sortBy("Document name");
        assertEquals("Statement of claim (draft) - ", titles(list).get(0));
        sortBy("Document name");
        assertEquals("Court fee receipt - ", titles(list).get(0));
        assertEquals("Document name", ((TextView) listScreen().findViewById(R.id.tv_sortType)).getText().toString());

        // filter presses Clean before setting fields, so each call replaces the previous filter
        // instead of adding to it: "notes" leaves one row, and the next call with an empty text
        // starts over.
        filter("notes", null, null);
        assertEquals(List.of("Interview notes - "), titles(list));
        assertEquals("notes", ((TextView) listScreen().findViewById(R.id.tv_valueDocDesc)).getText().toString());
        filter("", "Rossi", null);
        assertEquals(List.of("Statement of claim (draft) - "), titles(list));
        // Only the first case name is used; it narrows the list to two rows, and the case label
        // then shows a description containing "late delivery".
        filter("", null, "Anna Rossi", "Ferrari v. Acme Logistica");
        assertEquals(List.of("Expert report on the damage - ", "Statement of claim (draft) - "), titles(list));
        assertTrue(((TextView) listScreen().findViewById(R.id.tv_valueByCase)).getText().toString().contains("late delivery"));
    }

    @Test
    public void opensADocumentAndAsksBeforeDownloadingItAgain() throws Exception {
        ListView list = openDocuments();
        tap(list, "Statement of claim (draft)");
        // Opening needs the storage permission, which AppDriver.allow grants before the viewer
        // intent is sent.
        AppDriver.allow(main);
        assertTrue(viewed().contains("Statement of claim (draft 1.2)"));

        // A file with the document's file name is written where downloads land, so the next tap
        // finds a local copy and asks before downloading again.
        Files.writeString(new File(storage, "Documents/Kleos Data/statement_of_claim.txt").toPath(), "an old copy");
        tap(list, "Statement of claim (draft)");
        AppDriver.allow(main);
        AlertDialog ask = alert();
        assertEquals(main.getString(R.string.document_message_exist), shadowOf(ask).getMessage().toString());
        // Yes downloads again, so the viewer shows the server's content rather than "an old copy".
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(viewed().contains("Statement of claim (draft 1.2)"));
    }

    @Test
    public void refusesAnEmptyDocumentAndOneThatCantBeOpenedOnMobile() throws Exception {
        ListView list = openDocuments();
        tap(list, "Court fee receipt");
        // dialogMessage dismisses each dialog, so the second check reads a new one.
        assertEquals(main.getString(R.string.document_zero_bytes), dialogMessage());
        tap(list, "Signed power of attorney");
        assertEquals(main.getString(R.string.cant_open_document), dialogMessage());
        // Neither refused document leads to a started activity.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void sendsADocumentAsEmail() throws Exception {
        ListView list = openDocuments();
        contextMenu(list, "Recovery summary", R.string.label_document_send_as_email);
        AppDriver.allow(main);
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The send intent arrives wrapped in a chooser, under EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(read(mail.getParcelableExtra(Intent.EXTRA_STREAM)).startsWith("Banca Centrale Lombarda"));
    }

    /**
     * With a second page loaded, the long-press menu acts on the row under the finger.
     */
    @Test
    public void deletesADocumentAfterConfirming() throws Exception {
        server.stop();
        // 56 extra documents on top of the seven seeded ones give 63 in all, which the list
        // reaches only after scrolling to the end loads the next page.
        server = AppDriver.serve(AppDriver.adding("Documents", 56, i -> String.format("{ID: %d, Name: 'Bulk file %03d',"
                + " FileName: 'bulk_%03d.txt', CaseID: 1, CreatorID: 1, LastModificationDate: 'D-90 10:00',"
                + " MajorVersion: 1, MinorVersion: 0, Typology: 0, CanOpenOnMobile: true, _Content: ''}", 100 + i, i, i)));
        main = AppDriver.logIn();
        ListView list = openDocuments();
        AppDriver.scrollToEnd(list);
        AppDriver.await(() -> list.getAdapter().getCount() == 63);
        // The row being deleted is one of the first seven, so rowView has to scroll back to it
        // after the second page is loaded.
        contextMenu(list, "Interview notes", R.string.label_delete);
        AlertDialog confirm = alert();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitLoaded();
        assertFalse(titles(list).contains("Interview notes - "));
        // stored returns null once the server no longer lists a document with that exact name.
        assertNull(stored("Interview notes"));
    }

    @Test
    public void uploadsAFileOfAnExistingNameAsANewVersion() throws Exception {
        openDocuments();
        // The picked file has the same name as an existing document's file, so the app asks
        // whether to store it as an edit of that document.
        chooseFromLibrary(write("statement_of_claim.txt", "Statement of claim (draft 1.3)"));
        AlertDialog ask = alert();
        assertEquals(main.getString(R.string.document_message_edit), shadowOf(ask).getMessage().toString());
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        awaitLoaded();
        // Yes uploads the file as a new version: the minor version is expected to be 3, and the
        // stored content is the picked text.
        assertEquals(3, stored("Statement of claim (draft)").minorVersion);
        assertEquals("Statement of claim (draft 1.3)", content(stored("Statement of claim (draft)")));
    }

    @Test
    public void refusesAFileOfABlockedType() throws Exception {
        openDocuments();
        chooseFromLibrary(write("SETUP.EXE", "MZ"));
        // A blocked extension is refused with a message instead of opening the form.
        assertEquals(main.getString(R.string.document_extension_supported), dialogMessage());
    }

    @Test
    public void uploadsAPhoto() throws Exception {
        openDocuments();
        add(R.string.label_document_take_picture);
        // Peeks at the camera intent, so it stays queued for receiveResult below.
        Intent camera = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // The test writes a few bytes to the Uri that the app passed as EXTRA_OUTPUT, then
            // reports RESULT_OK with an empty result intent.
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());
        View form = documentScreen();
        chooseCase(form, "Ferrari v. Acme Logistica");
        save(form);
        awaitLoaded();
        // The title field is read after saving and used to look up what the server stored under
        // that name.
        String name = ((EditText) form.findViewById(R.id.et_document_title)).getText().toString();
        assertEquals(".jpg", stored(name).Extension);
        assertTrue(stored(name).Size > 0);
    }

    @Test
    public void createsADocumentWithAFollowUp() throws Exception {
        ListView list = openDocuments();
        chooseFromLibrary(write("hearing_notes.txt", "Points for the hearing of 12 May"));
        View form = documentScreen();
        // The title defaults to the file name without its extension: "hearing_notes.txt" gives
        // "hearing_notes".
        assertEquals("hearing_notes", ((EditText) form.findViewById(R.id.et_document_title)).getText().toString());
        ((EditText) form.findViewById(R.id.et_document_title)).setText("Hearing notes");
        ((EditText) form.findViewById(R.id.et_document_description)).setText("For the 12 May hearing");
        save(form);
        // Saving with no case only shows a message. dialogMessage dismisses it, so the form stays
        // usable for the retry.
        assertEquals(main.getString(R.string.select_case_message), dialogMessage());

        chooseCase(form, "Ferrari v. Acme Logistica");
        // Ticks the follow-up box before filling the follow-up fields.
        click(form.findViewById(R.id.cb_followUp));
        followUp(form, "Bianchi", "Sign", "High", "Open", "Check the dates");
        save(form);
        awaitLoaded();
        assertTrue(titles(list).contains("Hearing notes - "));
        WKDocument doc = stored("Hearing notes");
        assertEquals("For the 12 May hearing", doc.DocumentDescription);
        assertEquals(1, doc.CaseID);
        assertEquals("Points for the hearing of 12 May", content(doc));
        // The chosen owner, action and priority labels are expected to be stored as IDs 2, 3 and
        // 3.
        assertEquals(2, doc.FollowUpOwnerID);
        assertEquals(3, doc.FollowUpActionID);
        assertEquals(3, doc.FollowUpPriority);
        assertEquals("Check the dates", doc.FollowUpNote);
    }

    @Test
    public void setsAndChangesAFollowUp() throws Exception {
        ListView list = openDocuments();
        contextMenu(list, "Recovery summary", R.string.label_document_follow_up);
        View form = followUpScreen();
        followUp(form, "Bianchi", "Reply", "High", "Open", "Send the final account");
        save(form);
        awaitLoaded();
        WKDocument doc = stored("Recovery summary");
        assertEquals(2, doc.FollowUpOwnerID);
        assertEquals(2, doc.FollowUpActionID);
        assertEquals(3, doc.FollowUpPriority);
        assertEquals("Send the final account", doc.FollowUpNote);
        assertEquals(View.VISIBLE, flag(list, "Recovery summary"));

        contextMenu(list, "Recovery summary", R.string.label_document_follow_up);
        form = followUpScreen();
        // On a document that already has a follow-up, the owner spinner is disabled and the note
        // is prefilled from the stored one.
        assertFalse(form.findViewById(R.id.sp_assignedTo).isEnabled());
        assertEquals("Send the final account", ((EditText) form.findViewById(R.id.et_note)).getText().toString());
        check(form.findViewById(R.id.sg_status), "Closed");
        save(form);
        awaitLoaded();
        // Choosing Closed stores status 2 and hides the row's follow-up icon.
        assertEquals(2, stored("Recovery summary").FollowUpStatus);
        assertEquals(View.INVISIBLE, flag(list, "Recovery summary"));
    }

    // ---- the screens ----

    private ListView openDocuments() throws Exception {
        // Waits out any loading left from logIn before opening the drawer. It then waits until the
        // list view has an adapter.
        awaitLoaded();
        AppDriver.openSection(main, EDrawerItem.DOCUMENTS);
        AppDriver.await(() -> listScreen() != null && ((ListView) listScreen().findViewById(android.R.id.list)).getAdapter() != null);
        return listScreen().findViewById(android.R.id.list);
    }

    private View listScreen() {
        return screen("fragment_documents_list");
    }

    /**
     * Returns null while the fragment is not added or has no view yet.
     */
    private View screen(String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f == null ? null : f.getView();
    }

    /**
     * The form is usable only once its action spinner has an adapter; before that, select() would
     * find no rows.
     */
    private View documentScreen() throws Exception {
        AppDriver.await(() -> screen("fragment_document") != null
                && ((Spinner) screen("fragment_document").findViewById(R.id.sp_action)).getAdapter() != null);
        return screen("fragment_document");
    }

    private View followUpScreen() throws Exception {
        AppDriver.await(() -> screen("fragment_follow_up") != null
                && ((Spinner) screen("fragment_follow_up").findViewById(R.id.sp_action)).getAdapter() != null);
        return screen("fragment_follow_up");
    }

    /**
     * Runs a toolbar menu action and idles, so whatever screen or dialog it opens can be looked up
     * next.
     */
    private void menu(View screen, int item) {
        ((Toolbar) screen.findViewById(R.id.main_toolbar)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void save(View form) {
        menu(form, R.id.menu_save);
    }

    /**
     * Assigned-to and created-by take null for "any". That becomes an empty text, which select()
     * maps to the first row.
     */
    private void filter(String text, String assignedTo, String createdBy, String... caseName) throws Exception {
        menu(listScreen(), R.id.menu_item_filter);
        View filter = screen("fragment_document_filters");
        click(filter.findViewById(R.id.btn_clean));
        ((EditText) filter.findViewById(R.id.et_nameDescription)).setText(text);
        select(filter.findViewById(R.id.sp_assignedTo), assignedTo == null ? "" : assignedTo);
        select(filter.findViewById(R.id.sp_createdBy), createdBy == null ? "" : createdBy);
        if (caseName.length > 0) {
            click(filter.findViewById(R.id.tv_case));
            AppDriver.pickFrom(main, caseName[0]);
        }
        click(filter.findViewById(R.id.btn_apply));
        awaitLoaded();
    }

    /**
     * Opens the sort menu, then performs every sub-item whose title equals the given one. If none
     * matches, nothing happens and no error is raised.
     */
    private void sortBy(String title) throws Exception {
        Toolbar toolbar = listScreen().findViewById(R.id.main_toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.menu_item_sort, 0);
        SubMenu sorts = toolbar.getMenu().findItem(R.id.menu_item_sort).getSubMenu();
        for (int i = 0; i < sorts.size(); i++) {
            if (sorts.getItem(i).getTitle().toString().equals(title)) {
                sorts.performIdentifierAction(sorts.getItem(i).getItemId(), 0);
            }
        }
        awaitLoaded();
    }

    /**
     * Passes when the latest dialog is not a ProgressDialog or is no longer showing. With no
     * dialog at all, instanceof is false and the wait ends at once.
     */
    private void awaitLoaded() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        AppDriver.await(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog)
                || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The add menu's choices come in an AndroidX AlertDialog list, unlike the platform AlertDialog
     * used elsewhere. The chosen item then asks for a permission, which is allowed.
     */
    private void add(int choice) throws Exception {
        menu(listScreen(), R.id.menu_add);
        tap(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView(), main.getString(choice));
        AppDriver.allow(main);
    }

    private void chooseFromLibrary(File file) throws Exception {
        add(R.string.label_document_choose_lib);
        // Peeks so the picker intent stays queued, then returns the file's Uri as the result data.
        Intent picker = shadowOf(main).peekNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private void chooseCase(View form, String caseName) throws Exception {
        click(form.findViewById(R.id.btn_addCase));
        AppDriver.pickFrom(main, caseName);
    }

    private void followUp(View form, String owner, String action, String priority, String status, String note) {
        select(form.findViewById(R.id.sp_assignedTo), owner);
        select(form.findViewById(R.id.sp_action), action);
        check(form.findViewById(R.id.sg_priority), priority);
        check(form.findViewById(R.id.sg_status), status);
        ((EditText) form.findViewById(R.id.et_note)).setText(note);
    }

    /**
     * An empty text selects position 0. Otherwise it takes the first row with a view containing
     * the text, which findViewsWithText matches case-insensitively, so part of a name is enough.
     * If nothing matches, it throws.
     */
    private static void select(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            View row = spinner.getAdapter().getView(i, null, spinner);
            ArrayList<View> found = new ArrayList<>();
            row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (text.isEmpty() ? i == 0 : !found.isEmpty()) {
                spinner.setSelection(i);
                return;
            }
        }
        throw new AssertionError("no choice shows " + text);
    }

    /**
     * Unlike select(), this needs the button's whole text to be equal.
     */
    private static void check(RadioGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (((RadioButton) group.getChildAt(i)).getText().toString().equals(text)) {
                click(group.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no button shows " + text);
    }

    /**
     * Builds the row view through the adapter, so the tap works on rows that are not on screen.
     */
    private static void tap(ListView list, String text) {
        int row = AppDriver.rowShowing(list, text);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int flag(ListView list, String text) {
        int row = AppDriver.rowShowing(list, text);
        return list.getAdapter().getView(row, null, list).findViewById(R.id.iv_followup).getVisibility();
    }

    /**
     * A context menu needs a child attached to the list. setSelection scrolls to the row, and the
     * 100 ms idle lets layout run. The child index is relative to the first visible row: row 60
     * with row 55 first visible is child 5.
     */
    private static View rowView(ListView list, String text) {
        int row = AppDriver.rowShowing(list, text);
        list.setSelection(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.getChildAt(row - list.getFirstVisiblePosition());
    }

    /**
     * Long-presses the row and picks the item of its context menu.
     */
    private static void contextMenu(ListView list, String text, int item) {
        // The context menu is shown as a platform AlertDialog whose list holds its items.
        list.showContextMenuForChild(rowView(list, text));
        shadowOf(Looper.getMainLooper()).idle();
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getListView(), list.getContext().getString(item));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The question that the screen asks once its work in the background is done.
     */
    private static AlertDialog alert() throws Exception {
        // ProgressDialog is itself an AlertDialog, so it is excluded to wait for the question and
        // not for the progress.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Idles, reads the latest dialog's message and dismisses that dialog, so it no longer covers
     * the screen.
     */
    private static String dialogMessage() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        dialog.dismiss();
        return message;
    }

    private static List<String> titles(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    // ---- files and the server ----

    private String viewed() throws Exception {
        // Takes, rather than peeks at, the viewer intent, so a later call waits for the next one.
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        return read(viewer.getData());
    }

    private String read(Uri uri) throws Exception {
        try (InputStream in = main.getContentResolver().openInputStream(uri)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Creates the Download folder first, because Files.writeString does not create parent
     * directories.
     */
    private File write(String name, String text) throws Exception {
        File file = new File(storage, "Download/" + name);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    /**
     * The stand-in's document of that name, as it stores it now, or null.
     */
    private static WKDocument stored(String name) {
        // The search on name or description can match other documents too, so the exact name is
        // checked. The full record is then fetched by ID, and any failure becomes an
        // AssertionError so callers need not declare it.
        try {
            PojoGetDocumentsParams params = new PojoGetDocumentsParams();
            params.nameOrDescription = name;
            for (WKDocumentDO doc : KleoService.getInstance().loadDocumants(params)) {
                if (doc.Name.equals(name)) {
                    return KleoService.getInstance().getDocumentWithDocumentID(doc.ID);
                }
            }
            return null;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String content(WKDocument doc) throws Exception {
        // Downloads the document through KleoService and reads the file it returns.
        return Files.readString(KleoService.getInstance().downLoadDocument(doc, false).toPath());
    }
}
