/*
 * Shows one stored email in a fragment: it reads a title, case number and file path from its
 * arguments, parses the message, fills the header rows, lists attachments and renders the body in
 * a WebView. The body, as HTML or as escaped plain text, is written with its inline resources into
 * the app documents directory and loaded from there as a local file. Header rows with no data are
 * hidden, and tapping an attachment saves it to the same directory and opens it. Each attachment
 * or inline resource passes isInsideDirectory before it is written.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aspose.email.Attachment;
import com.aspose.email.AttachmentCollection;
import com.aspose.email.LinkedResource;
import com.aspose.email.LinkedResourceCollection;
import com.aspose.email.MailAddress;
import com.aspose.email.MailAddressCollection;
import com.aspose.email.MailMessage;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.AttachmentsAdapter;
import com.dalremex.kleosandroid.kleos.utils.FileUtils;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EmailPreviewFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Created in onViewCreated; onItemClick reads rows from it, so clicks only work after that
     * setup.
     */
    private AttachmentsAdapter mAdapter;

    @InjectView(android.R.id.progress)
    ProgressBar progress;

    @InjectView(R.id.lv_attachments)
    ListView lv_attachments;

    @InjectView(R.id.tv_email_to)
    TextView tv_email_to;

    @InjectView(R.id.tv_email_cc)
    TextView tv_email_cc;

    @InjectView(R.id.tv_email_bcc)
    TextView tv_email_bcc;

    @InjectView(R.id.tv_email_from)
    TextView tv_email_from;

    @InjectView(R.id.tv_email_case)
    TextView tv_email_case;

    @InjectView(R.id.tv_email_subject)
    TextView tv_email_subject;

    @InjectView(R.id.wv_email_content)
    WebView wv_email_content;

    @InjectView(android.R.id.content)
    ScrollView content;

    @InjectView(R.id.ll_case)
    LinearLayout ll_case;

    @InjectView(R.id.ll_to)
    LinearLayout ll_to;

    @InjectView(R.id.ll_cc)
    LinearLayout ll_cc;

    @InjectView(R.id.ll_bcc)
    LinearLayout ll_bcc;

    @InjectView(R.id.ll_from)
    LinearLayout ll_from;

    @InjectView(R.id.ll_subject)
    LinearLayout ll_subject;

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    /**
     * Backing list for mAdapter, filled from the message's attachments in onViewCreated.
     */
    private List<Attachment> mAttachments = new ArrayList<>();

    public void setToolbarLineColor() {
        // Needs the fragment attached, because it reads the color through getActivity().
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.document_section_color));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_email_preview, container, false);
        // Injection must come before setToolbarLineColor, because toolbarLineColor stays null
        // until this call.
        ButterKnife.inject(this, rootView);

        setToolbarLineColor();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        // Expects arguments holding doc_title, email_path and doc_case; newInstance only sets
        // arguments when its extras are non-null.
        String docTitle = getArguments().getString("doc_title");

        toolbar.setTitle(docTitle);

        // The message is parsed synchronously here, before any view is filled.
        MailMessage eMessage = MailMessage.load(getArguments().getString("email_path"));

        String caseNumber = getArguments().getString("doc_case");

        // The case row is hidden when no doc_case argument was passed.
        ViewUtils.setGone(ll_case, caseNumber == null);

        tv_email_case.setText(caseNumber);

        ViewUtils.setGone(ll_subject, eMessage.getSubject() == null);

        tv_email_subject.setText(eMessage.getSubject());

        ViewUtils.setGone(ll_from, eMessage.getFrom() == null);

        // getEmailRecipient turns a null sender into an empty string, and the row above is hidden
        // in that case.
        tv_email_from.setText(getEmailRecipient(eMessage.getFrom()));

        // to, cc, bcc
        ViewUtils.setGone(ll_to, eMessage.getTo().size() <= 0);

        tv_email_to.setText(getEmailRecipients(eMessage.getTo()));

        ViewUtils.setGone(ll_cc, eMessage.getCC().size() <= 0);

        tv_email_cc.setText(getEmailRecipients(eMessage.getCC()));

        ViewUtils.setGone(ll_bcc, eMessage.getBcc().size() <= 0);

        tv_email_bcc.setText(getEmailRecipients(eMessage.getBcc()));

        AttachmentCollection attachments = eMessage.getAttachments();

        // Copies the attachments into mAttachments so the adapter works on a plain List.
        for (int i = 0; i < attachments.size(); i++) {
            Attachment eAttach = attachments.get(i);

            mAttachments.add(eAttach);
        }

        mAdapter = new AttachmentsAdapter(getContext(), mAttachments);

        lv_attachments.setAdapter(mAdapter);

        // email setting
        String strBody;

        // HTML bodies are used as they are. Plain text is escaped with & first so the entities
        // added next are not escaped again: "a<b & c" becomes "a&lt;b &amp; c". pre-wrap keeps the
        // line breaks but still wraps long lines.
        if (eMessage.isBodyHtml()) {
            strBody = eMessage.getHtmlBody();
        } else {
            strBody = "<pre style=\"white-space: pre-wrap;\">" + eMessage.getTextBody().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</pre>";
        }

        LinkedResourceCollection objLinkedResources = eMessage.getLinkedResources();

        for (int i = 0; i < objLinkedResources.size(); i++) {
            LinkedResource linkedResources = objLinkedResources.get(i);

            String documentsDir = FileUtils.getDocumentsDirectory(getContext());
            // Each inline resource is saved under its content id, the same name the body refers to
            // once "cid:" is removed.
            String savePath = documentsDir + File.separator + linkedResources.getContentId();

            // A content id such as "../x" resolves outside the documents directory, so that
            // resource is skipped and not saved.
            if (!isInsideDirectory(documentsDir, new File(savePath))) {
                Log.d("FileUtils", "LinkedResource Skipped : " + savePath);
                continue;
            }

            linkedResources.save(savePath);

            Log.d("FileUtils", "LinkedResource Save : " + savePath);
        }

        // Linked resources are saved under their content id, so "cid:" references become relative file paths
        strBody = strBody.replace("cid:", "");
        // The page goes into the same directory as the saved resources, so their bare names
        // resolve next to it. Every email shown overwrites this same email.html.
        final String templatePath = FileUtils.getDocumentsDirectory(getContext()) + File.separator + "email.html";
        final File saveFile = new File(templatePath);

        FileUtils.saveHtmlFile(saveFile, strBody);

        // JavaScript, the app cache and script-opened windows are turned off for the rendered
        // email.
        wv_email_content.getSettings().setJavaScriptEnabled(false);
        wv_email_content.getSettings().setAppCacheEnabled(false);
        wv_email_content.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        wv_email_content.getSettings().setDefaultTextEncodingName("utf-8");

        wv_email_content.loadUrl("file://" + templatePath);

        // Loading has already happened synchronously by this point, so the spinner is hidden
        // straight away.
        progress.setVisibility(View.GONE);

        lv_attachments.setOnItemClickListener(this);

        // Runs after the adapter is set, because the height is measured from the adapter's rows.
        this.setListViewHeightBasedOnChildren(lv_attachments);

        // Inside the outer scroll view, ACTION_DOWN stops the parent intercepting touches so the
        // list can scroll itself, and ACTION_UP gives them back. The event is passed to the list
        // by hand, and returning true marks it consumed.
        lv_attachments.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                switch ( motionEvent.getAction() ) {
                    case MotionEvent.ACTION_DOWN:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                v.onTouchEvent(motionEvent);
                return true;
            }
        });
    }

    /**
     * Attachment ListView Height Setting
     * Sizes the list to its children, capped at a height of 430.
     * @param listView Attachment ListView
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        // With no adapter the list keeps its current height.
        if (listAdapter == null) {
            return;
        }

        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convert view, so the adapter can reuse
            // it while each row is measured.
            view = listAdapter.getView(i, view, listView);
            if (i == 0)
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows: 3 rows of 100 with a divider of 2 give 300 +
        // 2*2 = 304.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        // Caps the height at 430 pixels: 5 rows of 100 (500) become 430, and the list scrolls
        // inside that.
        if (params.height > 430) {
            params.height = 430;
        }
        listView.setLayoutParams(params);
    }

    /**
     * Returns a semicolon-separated list of email recipients.
     *
     * @param addresses Collection of {@link MailAddress} email recipients.
     * @return {@link String} List of recipients with display names and addresses.
     */
    protected String getEmailRecipients(MailAddressCollection addresses) {
        // Starts empty, so a null or empty collection returns "".
        String recipients = "";

        // Make sure we have a non-empty collection to process.
        if (addresses != null && addresses.size() > 0) {

            // Iterate over the recipient emails and add each one to the string.
            for (MailAddress address : addresses) {
                // A non-null address always gives text with brackets, so only entries that come
                // back empty are skipped.
                String recipient = getEmailRecipient(address);

                // Make sure this recipient is valid then add it to the list.
                if (recipient != null && !recipient.isEmpty()) {

                    // Separate multiple recipients with a semicolon.
                    if (recipients != null && !recipients.isEmpty()) {
                        recipients += "; ";
                    }
                    recipients += recipient;
                }
            }
        }
        return recipients;
    }

    /**
     * Returns the display name followed by the email address in brackets.
     */
    protected String getEmailRecipient(MailAddress address) {
        return address != null ? address.getDisplayName() + "[" + address.getAddress() + "]" : "";
    }

    protected void goBack() {
        // The pop is posted so it runs after the current click finishes.
        // executePendingTransactions then makes it take effect at once instead of being queued.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().popBackStack();
                getFragmentManager().executePendingTransactions();
            }
        });
    }

    public static EmailPreviewFragment newInstance(Bundle extras) {
        EmailPreviewFragment emailPreviewFragment = new EmailPreviewFragment();
        // With null extras the fragment gets no arguments at all.
        if (extras != null) {
            emailPreviewFragment.setArguments(extras);
        }
        return emailPreviewFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views once the view is destroyed, so the fragment holds no stale
        // references.
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Attachment attachItem = mAdapter.getItem(position);

        final String savePath = FileUtils.getDocumentsDirectory(getContext());

        String attachFileName = attachItem.getName();

        // The attachment's own name becomes the file name, so "../a.pdf" would resolve above the
        // documents directory.
        File itemFile = new File(savePath + File.separator + attachFileName);

        // If the name leads outside the directory, the tap does nothing: nothing is saved or
        // opened.
        if (!isInsideDirectory(savePath, itemFile)) {
            return;
        }

        // Saves to the same path as itemFile, overwriting any earlier copy, and then hands that
        // file to the opener.
        attachItem.save(savePath + File.separator + attachFileName);

        FileUtils.openAttachment(itemFile, EmailPreviewFragment.this);
    }

    /**
     * Canonical paths resolve ".." and links before the compare. The trailing separator stops a
     * sibling such as "/docs2/f" passing for base "/docs". If either path cannot be resolved, it
     * returns false and the file is refused.
     */
    private static boolean isInsideDirectory(String baseDir, File file) {
        try {
            String basePath = new File(baseDir).getCanonicalPath();
            String filePath = file.getCanonicalPath();
            return filePath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
