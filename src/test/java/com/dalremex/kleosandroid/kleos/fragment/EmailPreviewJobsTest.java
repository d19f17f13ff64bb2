/*
 * Checks the e-mail preview screen and the MailMessage parsing behind it. Before each test the
 * server is seeded with one more document, whose content is an Outlook message built by OutlookMsg
 * and base64-encoded into its JSON, and then the app logs in. The screen tests tap a row in the
 * documents list, allow storage, and wait until the preview fragment is resumed. The preview
 * writes the body to email.html, and inline parts next to it, under the device's "Documents/Kleos
 * Data" folder, which the tests read back. The last three tests skip the screens and load files
 * from a temporary folder straight into MailMessage.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.aspose.email.MailMessage;
import com.dalremex.kleosandroid.kleos.AppDriver;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

/**
 * An .eml or Outlook .msg document opened from the documents list shows in the
 * e-mail preview.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailPreviewJobsTest {

    /**
     * JUnit creates this folder before each test and deletes it after. Only the parsing tests use
     * it, apart from the device storage.
     */
    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    private StandInServer server;
    private File device;
    private MainActivity main;

    @Before
    public void logIn() throws Exception {
        // The third argument of to() sets the recipient kind. The preview is expected to show kind
        // 1 under To and kind 2 under Cc.
        byte[] msg = new OutlookMsg("Rinvio udienza \u2013 Ferrari", "Cancelleria Tribunale", "cancelleria@tribunale.example")
                .to("Anna Rossi", "anna.rossi@studio-demo.it", 1).to("Giulia Verdi", "giulia.verdi@studio-demo.it", 2)
                .text("L'udienza \u00e8 rinviata al 12 marzo.").attach("verbale.pdf", "application/pdf", PDF).bytes();
        // Only one document is added, so the index is ignored and the ID is fixed at 90.
        // CanOpenOnMobile is false, yet the e-mail preview still opens it.
        server = AppDriver.serve(AppDriver.adding("Documents", 1, i -> "{ID: 90, Name: 'Hearing adjourned', FileName: 'rinvio.msg',"
                + " CaseID: 1, CreatorID: 1, LastModificationDate: 'D-1 10:00', MajorVersion: 1, MinorVersion: 0, Typology: 0,"
                + " CanOpenOnMobile: false, _Content: '" + Base64.getEncoder().encodeToString(msg) + "'}"));
        device = AppDriver.deviceStorage();
        main = AppDriver.logIn();
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * The seed's expert report: a multipart/related HTML body with an inline image, and a PDF
     * attachment; its headers are RFC 2047-encoded.
     */
    @Test
    public void previewsAnEmailDocumentAndOpensItsAttachment() throws Exception {
        View screen = open("Expert report on the damage");

        assertEquals("Expert report on the damage", ((Toolbar) screen.findViewById(R.id.main_toolbar)).getTitle().toString());
        assertEquals("Ferrari v. Acme Logistica", text(screen, R.id.tv_email_case));
        assertEquals("Perizia sul danno \u2013 sinistro n\u00b0 4711", text(screen, R.id.tv_email_subject));
        // Each party is shown as its display name followed by its address in brackets. An address
        // without a name shows only the brackets, as in the Bcc line.
        assertEquals("Marco Bianchi \u2013 Perito[marco.bianchi@periti.example]", text(screen, R.id.tv_email_from));
        assertEquals("Anna Rossi[anna.rossi@studio-demo.it]; Nicol\u00f2 Esposito[nicolo.esposito@studio-demo.it]",
                text(screen, R.id.tv_email_to));
        assertEquals("Verdi, Giulia[giulia.verdi@studio-demo.it]", text(screen, R.id.tv_email_cc));
        assertEquals("[archivio@studio-demo.it]", text(screen, R.id.tv_email_bcc));

        File documentsDir = new File(device, "Documents/Kleos Data");
        // The WebView loads the written file by its file URL.
        String page = shadowOf((WebView) screen.findViewById(R.id.wv_email_content)).getLastLoadedUrl();
        assertEquals("file://" + new File(documentsDir, "email.html").getAbsolutePath(), page);
        String html = Files.readString(new File(documentsDir, "email.html").toPath());
        // The inline image is referenced by a file name and saved under that name, and its bytes
        // must equal PNG.
        assertTrue(html, html.contains("<img src=\"damage.png@tribunale.example\">"));
        assertTrue(html, html.contains("Cordiali saluti \u2013 Marco"));
        assertArrayEquals(PNG, Files.readAllBytes(new File(documentsDir, "damage.png@tribunale.example").toPath()));

        ListView attachments = screen.findViewById(R.id.lv_attachments);
        assertEquals(1, attachments.getAdapter().getCount());
        assertEquals("perizia n\u00b0 4711.pdf", text(attachments.getAdapter().getView(0, null, attachments), R.id.tv_title));
        attachments.performItemClick(attachments.getAdapter().getView(0, null, attachments), 0, 0);
        Intent viewer = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The attachment is read as ISO-8859-1 so that its bytes map one-to-one onto characters
        // before the prefix is compared.
        assertTrue(new String(main.getContentResolver().openInputStream(viewer.getData()).readAllBytes(),
                StandardCharsets.ISO_8859_1).startsWith("%PDF-1.4"));
    }

    /**
     * An .eml already on the device, kept (No to downloading it again), shows under its own title
     * and case.
     */
    @Test
    public void previewsTheLocalCopyOfAnEmailDocument() throws Exception {
        // A copy placed where the app keeps its files makes it ask before downloading again. The
        // upper-case extension still leads to the e-mail preview.
        File copy = new File(device, "Documents/Kleos Data/perizia_4711.EML");
        copy.getParentFile().mkdirs();
        Files.writeString(copy.toPath(), "Subject: Local copy\r\n\r\nKept on the device\r\n");
        tap("Expert report on the damage");
        // The question is an AlertDialog, but ProgressDialog is one too, so it is excluded.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.await(() -> preview() != null && preview().isResumed());

        View screen = preview().getView();
        assertEquals("Expert report on the damage", ((Toolbar) screen.findViewById(R.id.main_toolbar)).getTitle().toString());
        assertEquals("Ferrari v. Acme Logistica", text(screen, R.id.tv_email_case));
        // The title and case come from the document record, while the subject comes from the kept
        // local file.
        assertEquals("Local copy", text(screen, R.id.tv_email_subject));
    }

    /**
     * An Outlook .msg: sender, recipients, plain-text body and attachment as the message holds them.
     */
    @Test
    public void previewsAnOutlookMessageDocument() throws Exception {
        View screen = open("Hearing adjourned");

        assertEquals("Rinvio udienza \u2013 Ferrari", text(screen, R.id.tv_email_subject));
        assertEquals("Cancelleria Tribunale[cancelleria@tribunale.example]", text(screen, R.id.tv_email_from));
        // The kind-1 and kind-2 recipients set in logIn appear under To and Cc.
        assertEquals("Anna Rossi[anna.rossi@studio-demo.it]", text(screen, R.id.tv_email_to));
        assertEquals("Giulia Verdi[giulia.verdi@studio-demo.it]", text(screen, R.id.tv_email_cc));
        String html = Files.readString(new File(device, "Documents/Kleos Data/email.html").toPath());
        assertTrue(html, html.contains("L'udienza \u00e8 rinviata al 12 marzo."));
        ListView attachments = screen.findViewById(R.id.lv_attachments);
        assertEquals(1, attachments.getAdapter().getCount());
        assertEquals("verbale.pdf", text(attachments.getAdapter().getView(0, null, attachments), R.id.tv_title));
    }

    /**
     * A .msg whose only body is compressed RTF shows it as HTML, with its bold run.
     */
    @Test
    public void showsACompressedRtfBodyAsHtml() throws Exception {
        File msg = storage.newFile("rtf.msg");
        Files.write(msg.toPath(), new OutlookMsg("RTF", "A", "a@example.com").rtf("{\\rtf1\\ansi\\deff0"
                + "{\\fonttbl{\\f0 Arial;}}\\f0 Udienza rinviata al {\\b 12 marzo}.\\par Saluti\\par}").bytes());

        MailMessage message = MailMessage.load(msg.getPath());

        assertTrue(message.isBodyHtml());
        // Whitespace is collapsed first, and the pattern accepts any tag before "12 marzo", so any
        // markup for the bold run passes.
        String html = message.getHtmlBody().replaceAll("\\s+", " ");
        assertTrue(html, html.matches("(?s).*Udienza rinviata al <[^>]*>12 marzo<.*Saluti.*"));
    }

    /**
     * With no licence, the fourth and later attachments of a .msg carry the evaluation text
     * in place of their content; the first three keep theirs.
     */
    @Test
    public void limitsAttachmentsWithoutLicence() throws Exception {
        OutlookMsg four = new OutlookMsg("Allegati", "A", "a@example.com").text("4 allegati");
        // Adds four text attachments, numbered 1 to 4, so index 3 is the fourth.
        for (int i = 1; i <= 4; i++) {
            four.attach("doc" + i + ".txt", "text/plain", ("contenuto " + i).getBytes(StandardCharsets.US_ASCII));
        }
        File msg = storage.newFile("four.msg");
        Files.write(msg.toPath(), four.bytes());

        MailMessage message = MailMessage.load(msg.getPath());

        assertEquals(4, message.getAttachments().size());
        for (int i = 0; i < 3; i++) {
            assertEquals("contenuto " + (i + 1), content(message, i));
        }
        String fourth = content(message, 3);
        assertTrue(fourth, fourth.startsWith("Evaluation copy"));
    }

    private static String content(MailMessage message, int attachment) throws Exception {
        // Decodes the attachment stream as UTF-8.
        return new String(message.getAttachments().get(attachment).getContentStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Encoded words in several charsets, split over folded lines and next to each other; an
     * encoded display name holding a comma; an RFC 2231 file name.
     */
    @Test
    public void decodesEncodedHeaders() throws Exception {
        File eml = storage.newFile("encoded.eml");
        // The lines are joined with CRLF. The line starting with two spaces continues Subject, and
        // the trailing empty string ends the file with a CRLF after the closing boundary.
        Files.write(eml.toPath(), String.join("\r\n",
                "From: =?ISO-8859-1?Q?Jos=E9_Garc=EDa=2C_avv=2E?= <jose@example.es>",
                "To: =?UTF-8?B?0JjQstCw0L0=?= <ivan@example.ru>, plain@example.com (Plain Name)",
                "Subject: =?UTF-8?Q?Rinvio_udienza?=",
                "  =?UTF-8?Q?_=E2=80=93_d?= =?ISO-8859-1?Q?=E9cision?= finale",
                "MIME-Version: 1.0",
                "Content-Type: multipart/mixed; boundary=b",
                "",
                "--b",
                "Content-Type: text/plain; charset=utf-8",
                "",
                "Testo",
                "--b",
                "Content-Type: application/octet-stream",
                "Content-Disposition: attachment; filename*=UTF-8''sentenza%20n%C2%B0%2012.pdf",
                "Content-Transfer-Encoding: base64",
                "",
                Base64.getEncoder().encodeToString("%PDF".getBytes(StandardCharsets.US_ASCII)),
                "--b--", "").getBytes(StandardCharsets.US_ASCII));

        MailMessage message = MailMessage.load(eml.getPath());

        // The folded line and the encoded words must decode into one subject, with no space
        // between the last two adjacent encoded words.
        assertEquals("Rinvio udienza \u2013 d\u00e9cision finale", message.getSubject());
        assertEquals("Jos\u00e9 Garc\u00eda, avv.", message.getFrom().getDisplayName());
        assertEquals("\u0418\u0432\u0430\u043d", message.getTo().get(0).getDisplayName());
        // The parenthesised comment after a bare address becomes its display name.
        assertEquals("Plain Name", message.getTo().get(1).getDisplayName());
        assertEquals("plain@example.com", message.getTo().get(1).getAddress());
        assertEquals("Testo", message.getTextBody());
        // The RFC 2231 file name is percent-decoded in its stated charset.
        assertEquals("sentenza n\u00b0 12.pdf", message.getAttachments().get(0).getName());
    }

    /**
     * The inline image file written by the preview must match these bytes exactly.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /**
     * Attachment bytes for the seeded message; only the attachment's name is checked.
     */
    private static final byte[] PDF = "%PDF-1.4\n%%EOF\n".getBytes(StandardCharsets.US_ASCII);

    /**
     * Taps the document's row in the documents list, allows storage and waits for the preview.
     */
    private View open(String document) throws Exception {
        // Waits until the preview is resumed, not just added, so that its views are filled in.
        tap(document);
        AppDriver.await(() -> preview() != null && preview().isResumed());
        return preview().getView();
    }

    /**
     * Taps the document's row in the documents list and allows storage.
     */
    private void tap(String document) throws Exception {
        // Opens the documents section afresh on each call and finds the row by its shown text.
        ListView documents = openDocuments();
        int row = AppDriver.rowShowing(documents, document);
        documents.performItemClick(documents.getAdapter().getView(row, null, documents), row, row);
        allowStorage();
    }

    /**
     * Waits until the list has rows, so that rowShowing has something to search.
     */
    private ListView openDocuments() throws Exception {
        AppDriver.openSection(main, EDrawerItem.DOCUMENTS);
        AppDriver.await(() -> documentList() != null && documentList().getAdapter() != null
                && documentList().getAdapter().getCount() > 0);
        return documentList();
    }

    private ListView documentList() {
        DocumentsListFragment list = (DocumentsListFragment) main.getSupportFragmentManager()
                .findFragmentByTag("fragment_documents_list");
        // Returns null until the fragment exists and has created its view.
        return list == null || list.getView() == null ? null : list.getView().findViewById(android.R.id.list);
    }

    private EmailPreviewFragment preview() {
        return (EmailPreviewFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_email_preview");
    }

    /**
     * Taps Allow on the storage permission that the list asked for.
     */
    private void allowStorage() throws InterruptedException {
        // Waits for the started activity, which is left queued by the peek, before allowing.
        AppDriver.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        AppDriver.allow(main);
    }

    /**
     * Reads a TextView's text by ID within the given view.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
