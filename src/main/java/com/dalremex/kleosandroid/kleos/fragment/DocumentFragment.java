/*
 * A screen for entering a document's title, description, case and optional follow-up, then
 * uploading the file and saving the record. onViewCreated reads the fragment arguments (file path,
 * existing document, preselected case id, new flag), and setControl fills the form from them. A
 * loader fetches follow-up base data that fills the owner and action spinners and the priority and
 * status button groups. The chosen case is kept as the id tag on tvCase. Saving runs two chained
 * tasks that share one progress dialog: UploadDocumentTask uploads the file for a stream guid,
 * then SavedDocumentTask saves the WKDocument that fillDocument builds.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.adapter.ActionFollowUpAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnerFollowUpAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveDocumentParams;
import com.dalremex.kleosandroid.kleos.network.response.GetFollowUpBaseDataResult;
import com.dalremex.kleosandroid.kleos.network.response.GetFollowUpBaseDataResultWrapper;
import com.dalremex.kleosandroid.kleos.network.response.UploadDocumentResult;
import com.dalremex.kleosandroid.kleos.network.response.WKDocument;
import com.dalremex.kleosandroid.kleos.network.response.WKFollowUpPriority;
import com.dalremex.kleosandroid.kleos.network.response.WKFollowUpStatus;
import com.dalremex.kleosandroid.kleos.utils.AsyncLoader;
import com.dalremex.kleosandroid.kleos.utils.FileUtils;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * The loader result type is the follow-up base data, and the fragment itself listens to the
 * follow-up checkbox.
 */
public class DocumentFragment extends SimpleItemFragment<GetFollowUpBaseDataResult> implements CompoundButton.OnCheckedChangeListener {

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;
    @InjectView(R.id.et_document_title)
    EditText et_document_title;
    @InjectView(R.id.et_document_description)
    EditText et_document_description;
    @InjectView(R.id.tv_case)
    TextView tvCase;
    @InjectView(R.id.cb_followUp)
    CheckBox cbFollowUp;
    @InjectView(R.id.ll_follow_up)
    LinearLayout ll_follow_up;
    @InjectView(R.id.sp_assignedTo)
    Spinner sp_assignedTo;
    @InjectView(R.id.sp_action)
    Spinner sp_action;
    @InjectView(R.id.sg_priority)
    SegmentedGroup sg_priority;
    @InjectView(R.id.sg_status)
    SegmentedGroup sg_status;
    @InjectView(R.id.et_note)
    EditText et_note;

    /**
     * Path from the "doc_path" argument; setControl turns it into file, whose name, extension and
     * length feed fillDocument and whose content is uploaded.
     */
    private String filePath;
    private File file;

    /**
     * Decides in fillDocument whether fileName comes from the local file (true) or from the
     * existing documentDO (false).
     */
    private boolean isNew;
    /**
     * The document being edited, or null for a new one; it drives the toolbar title, the form
     * text, the case and the follow-up preselection.
     */
    private WKDocument documentDO;
    /**
     * Preselected case from the arguments; 0, the default, means none was given.
     */
    private long caseId;
    /**
     * Set from the upload result just before fillDocument copies it into streamGuid.
     */
    private String documentStreamGuid;

    /**
     * Mirrors cbFollowUp; while false, fillDocument writes 0 or null into every follow-up field.
     */
    private boolean needsFollowUp = false;

    /**
     * Both hold the ID tag of the checked radio button in their group; they start at 1, the same
     * ID onLoadFinished checks by default for documents without a follow-up.
     */
    private long mFollowUpPriority = 1;
    private long mFollowUpStatus = 1;

    /**
     * The loader keeps the whole wrapper here but returns only its result.
     */
    private GetFollowUpBaseDataResultWrapper w;

    private OwnerFollowUpAdapter ownerFollowUpAdapter;
    private ActionFollowUpAdapter actionFollowUpAdapter;

    public DocumentFragment() {
    }


    /**
     * Arguments are set only for a non-null bundle; otherwise onViewCreated skips every argument
     * read.
     */
    public static DocumentFragment newInstance(Bundle data) {
        DocumentFragment fragment = new DocumentFragment();

        if (data != null) {
            fragment.setArguments(data);
        }

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_document, container, false);

        // Injection has to come first because setToolbarLineColor uses toolbarLineColor, which is
        // null until injected.
        ButterKnife.inject(this, view);
        setToolbarLineColor();

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();

        // Each key is optional; a missing one keeps the field default (path null, documentDO null,
        // caseId 0, isNew false).
        if (getArguments() != null) {
            if (arguments.containsKey("doc_path")) {
                this.filePath = arguments.getString("doc_path");
            }
            if (arguments.containsKey("doc_obj")) {
                this.documentDO = (WKDocument) arguments.getSerializable("doc_obj");
            }
            if (arguments.containsKey("case_id")) {
                this.caseId = arguments.getLong("case_id");
            }
            if (arguments.containsKey("new_item")) {
                this.isNew = arguments.getBoolean("new_item");
            }
        }

        // Runs after the arguments are read because it depends on filePath, documentDO and caseId.
        setControl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 8001 is the request code that showCaseDetails passes; an absent "case_id" extra reads as
        // 0 and is ignored, as is an id with no local case.
        if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
            long caseId = intent.getLongExtra("case_id", 0);
            if (caseId > 0) {
                RealmCase case_ = fetchCase(mRealm, caseId);
                if (case_ != null) {
                    // The tag holds the case id that uploadDocument and fillDocument read; the
                    // text shows its description.
                    tvCase.setTag(case_.getId());
                    tvCase.setText(case_.getFieldDescription());
                }
            }
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.menu_save:
                uploadDocument();
                return true;
        }
        return super.onMenuItemClick(menuItem);
    }

    /**
     * Only loader id 0 does any work; any other id, or an IOException, yields null, and
     * onLoadFinished then hands the null to the base class without touching the form.
     */
    @Override
    public Loader<GetFollowUpBaseDataResult> onCreateLoader(int id, Bundle args) {
        return new AsyncLoader<GetFollowUpBaseDataResult>(getActivity()) {
            @Override
            public GetFollowUpBaseDataResult loadInBackground() {
                if (id == 0) {
                    try {
                        w = KleoService.getInstance().loadFollowUpBaseDataWithTypology(0);
                        return w.result;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<GetFollowUpBaseDataResult> loader, GetFollowUpBaseDataResult data) {
        if (data == null) {
            super.onLoadFinished(loader, data);
            return;
        }
        // The adapters are kept in fields because fillDocument reads the selected owner and action
        // back from them.
        ownerFollowUpAdapter = new OwnerFollowUpAdapter(getContext(), data.Owners);
        sp_assignedTo.setAdapter(ownerFollowUpAdapter);

        actionFollowUpAdapter = new ActionFollowUpAdapter(getContext(), data.Actions);
        sp_action.setAdapter(actionFollowUpAdapter);


        // Clearing first means a repeated load replaces the buttons instead of appending a second
        // set.
        sg_priority.removeAllViews();
        sg_status.removeAllViews();

        // Each priority becomes a radio button tagged with its ID; width 0 with weight 1 splits
        // the row evenly, so three priorities each get a third. The tag is what
        // setSegmentedGroupCheck and the group listener read back.
        for (WKFollowUpPriority priority : data.Priorities) {
            RadioButton radioButton = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.include_radio_button, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f; // set equal weights
            radioButton.setText(priority.Description);
            radioButton.setTag(priority.ID);
            radioButton.setLayoutParams(params);
            sg_priority.addView(radioButton);
            sg_priority.updateBackground();
        }

        for (WKFollowUpStatus status : data.Status) {
            RadioButton radioButton = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.include_radio_button, null);
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1.0f; // set equal weights
            radioButton.setText(status.Description);
            radioButton.setTag(status.ID);
            radioButton.setLayoutParams(params);
            sg_status.addView(radioButton);
            sg_status.updateBackground();
        }

        // An existing follow-up (FollowUpID above 0) restores owner, action, note, priority and
        // status, then locks the owner and action spinners. Checking cbFollowUp goes through
        // onCheckedChanged once setControl has registered it, which shows the follow-up panel and
        // sets needsFollowUp.
        if (documentDO != null && documentDO.FollowUpID > 0) {
            sp_assignedTo.setSelection(ownerFollowUpAdapter.getPositionById(documentDO.FollowUpOwnerID));
            sp_action.setSelection(actionFollowUpAdapter.getPositionById(documentDO.FollowUpActionID));

            et_note.setText(documentDO.FollowUpNote);
            mFollowUpPriority = documentDO.FollowUpPriority;
            mFollowUpStatus = documentDO.FollowUpStatus;

            setSegmentedGroupCheck(sg_priority, documentDO.FollowUpPriority);
            setSegmentedGroupCheck(sg_status, documentDO.FollowUpStatus);

            sp_assignedTo.setEnabled(false);
            sp_action.setEnabled(false);
            cbFollowUp.setChecked(true);
        } else {
            // Without a follow-up, ID 1 is checked in both groups, matching the field defaults; if
            // no button carries that ID, none is checked.
            setSegmentedGroupCheck(sg_priority, 1);
            setSegmentedGroupCheck(sg_status, 1);
        }

        super.onLoadFinished(loader, data);
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // A checked box shows ll_follow_up and makes fillDocument include the follow-up;
        // unchecking hides it and drops the follow-up again.
        if (compoundButton == cbFollowUp) {
            ViewUtils.setGone(ll_follow_up, !b);
            this.needsFollowUp = b;
        }
    }


    /**
     * Opens ContainerActivity in case-selection mode with request code 8001; the picked case comes
     * back through onActivityResult.
     */
    @OnClick(R.id.btn_addCase)
    public void showCaseDetails() {
        startActivityForResult(new Intent(getActivity(), ContainerActivity.class).putExtra("fragment_type", 4).putExtra("case_selection", true).putExtra("title", getContext().getString(R.string.label_select_case)), 8001);
    }

    @OnClick(R.id.tv_case)
    public void showCaseDetail() {

        // The tag holds the case id as a boxed long; with no tag the id is 0 and the tap does
        // nothing.
        long id = tvCase.getTag() != null ? (long) tvCase.getTag() : 0;
        if (id > 0) {
            // Detail opens only when the "Case" object type is granted and the case exists in the
            // local Realm.
            boolean canAccess = KleosApplication.getInstance().isObjectTypeGranted("Case");
            if (canAccess) {

                RealmCase case_ = fetchCase(mRealm, id);

                if (case_ != null) {
                    Bundle b = new Bundle();
                    // A one-entry navigation array at position 0, matching ARG_CASE_NAV_POS 0, is
                    // handed over through the activity's intent under "CASE_DETAIL_NAV".
                    KCaseDetailNavigation[] navigation_ = {new KCaseDetailNavigation()};
                    KCaseDetailNavigation cd = navigation_[0];
                    cd.setId(case_.getId());
                    cd.setPosition(0);
                    cd.setTitle(String.format("%s - %s", case_.getFieldTitle(), case_.getFieldDescription()));

                    b.putInt("ARG_CASE_NAV_POS", 0);
                    b.putBoolean("case_selection", true);
                    b.putBoolean("from_detail", true);

                    getActivity().getIntent().putExtra("CASE_DETAIL_NAV", navigation_);

                    CaseContainerFragmentNavigation fragmentNavigation = CaseContainerFragmentNavigation.newInstance(b);
                    // The case screen is added over this one and put on the back stack, so going
                    // back returns to this form with its inputs intact.
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).add(R.id.container, fragmentNavigation, "fragment_case_container").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).commit();
                }
            }
        }
    }

    /**
     * Fills the form from the arguments and registers the checkbox, toolbar and button-group
     * listeners.
     */
    private void setControl(){

        this.file = new File(filePath);

        cbFollowUp.setOnCheckedChangeListener(this);

        toolbar.setTitle(documentDO != null ? documentDO.Name: getContext().getString(R.string.title_new_document));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // A new document's title defaults to the file name without its extension.
        et_document_title.setText(documentDO != null ? documentDO.Name: FileUtils.getBaseName(file.getName()));
        et_document_description.setText(documentDO != null ? documentDO.DocumentDescription : null);

        if (documentDO != null) {
            tvCase.setText(documentDO.CaseName);
            tvCase.setTag(documentDO.CaseID);
        }

        // Runs after the documentDO block, so a positive caseId argument that matches a local case
        // replaces the document's own case on screen.
        if (caseId > 0) {
            RealmCase case_ = fetchCase(mRealm, caseId);
            if (case_ != null) {
                tvCase.setTag(case_.getId());
                tvCase.setText(case_.getFieldDescription());
            }
        }

         /*
        Priority
         */
        sg_priority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Looks up the newly checked button by its view id and stores its ID tag, so
            // mFollowUpPriority follows the user's choice.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton)getActivity().findViewById(i);
                mFollowUpPriority = (long) checkedRadioButton.getTag();
            }
        });
        /*
        Status
         */
        sg_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // This will get the radiobutton that has changed in its check state
                RadioButton checkedRadioButton = (RadioButton)getActivity().findViewById(i);
                mFollowUpStatus = (long) checkedRadioButton.getTag();
            }
        });
    }


    /**
     * Returns 0 for every exception type.
     */
    @Override
    protected int getErrorMessage(Exception exception) {
        return 0;
    }

    /**
     * Checks each child whose tag equals type boxed as a Long; type 2 matches a tag Long 2 but not
     * an Integer 2.
     */
    private void setSegmentedGroupCheck(SegmentedGroup group, long type) {
        for (int i = 0; i < group.getChildCount(); i++) {

            if (group.getChildAt(i).getTag().equals(type)) {
                ((RadioButton) group.getChildAt(i)).setChecked(true);
            }

        }
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.document_section_color));
    }

    /**
     * A case must be chosen before anything is uploaded; without the tvCase tag only the
     * select-case message is shown.
     */
    private void uploadDocument() {
        Object tag = tvCase.getTag();
        if (tag == null) {
            showUploadError(getContext().getString(R.string.select_case_message));
        } else {
            new UploadDocumentTask().execute();
        }
    }

    /**
     * A single OK button whose empty handler just lets the dialog close.
     */
    private void showUploadError(String message) {

        AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(getContext().getString(android.R.string.dialog_alert_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .create();
        dialog.show();
    }

    /**
     * Builds a new WKDocument (ID 0, version 1.1) from the form, the local file and the session
     * owner. Follow-up fields are filled only when needsFollowUp is set, reading the selected
     * spinner positions. The case comes from the tvCase tag only for a new document; an existing
     * one keeps its own case fields.
     */
    private WKDocument fillDocument() {

        WKDocument documentDO_ = new WKDocument();

        documentDO_.ID = 0;
        documentDO_.fileName = isNew? file.getName(): this.documentDO.fileName;
        documentDO_.CanOpenOnMobile = true;
        documentDO_.Extension = FileUtils.getExtensionByFileName(file.getName(), true);
        documentDO_.LastModificationDate = new Date();
        documentDO_.Name = et_document_title.getText().toString();
        documentDO_.DocumentDescription = et_document_description.getText().toString();
        documentDO_.majorVersion = 1;
        documentDO_.minorVersion = 1;
        // The length is narrowed to int, so a file above 2147483647 bytes wraps to a wrong size.
        documentDO_.Size = (int) file.length();
        // Valid only after UploadDocumentTask has stored the guid, which is the only path that
        // calls this method.
        documentDO_.streamGuid = documentStreamGuid;

        // The creator is the local owner whose id equals the session user's id.
        RealmOwner owner = mRealm.where(RealmOwner.class).equalTo("id", KleosApplication.getInstance().getUserSession().getIdeID()).findFirst();

        documentDO_.CreatorID = owner.getId();
        documentDO_.CreatorFirstName = owner.getFirstName();
        documentDO_.CreatorLastName = owner.getLastName();
        documentDO_.CreatorMiddleName = owner.getMiddleName();
        documentDO_.FollowUpCreatorID = needsFollowUp ? owner.getId() : 0;
        documentDO_.FollowUpActionID = needsFollowUp ? actionFollowUpAdapter.getItem(sp_action.getSelectedItemPosition()).ID : 0;
        documentDO_.FollowUpStatus = needsFollowUp ? mFollowUpStatus : 0;
        documentDO_.FollowUpPriority = needsFollowUp ? mFollowUpPriority : 0;
        documentDO_.FollowUpNote = needsFollowUp ? et_note.getText().toString() : null;

        // The assigned-to lookup runs only with a follow-up, which needs a selected item in
        // sp_assignedTo.
        RealmOwner owner_ = needsFollowUp ? mRealm.where(RealmOwner.class).equalTo("id", ownerFollowUpAdapter.getItem(sp_assignedTo.getSelectedItemPosition()).getID()).findFirst() : null;

        // owner_ is non-null here only because every use shares the same needsFollowUp condition
        // as its lookup.
        documentDO_.FollowUpOwnerID = needsFollowUp ? owner_.getId(): 0;
        documentDO_.FollowUpOwnerFirstName = needsFollowUp ? owner_.getFirstName(): null;
        documentDO_.FollowUpOwnerLastName = needsFollowUp ? owner_.getLastName(): null;
        documentDO_.FollowUpOwnerMiddleName = needsFollowUp ? owner_.getMiddleName(): null;

        // For a new document, CaseID, CaseName and CaseReference stay unset unless the tagged case
        // exists locally.
        if (documentDO == null) {

            if (tvCase.getTag() != null) {

                long id = (long) tvCase.getTag();
                RealmCase case_ = fetchCase(mRealm, id);
                if (case_ != null) {
                    documentDO_.CaseID = id;
                    documentDO_.CaseName = case_.getName();
                    documentDO_.CaseReference = case_.getCaseReference();
                }
            }
        } else {
            documentDO_.CaseID = documentDO.CaseID;
            documentDO_.CaseName = documentDO.CaseName;
            documentDO_.CaseReference = documentDO.CaseReference;
        }

        return documentDO_;
    }

    /**
     * Uploads the file on a background thread behind a cancellable progress dialog. Success stores
     * the guid and chains SavedDocumentTask with the dialog still showing; a null guid, from an
     * IOException, dismisses the dialog and shows the upload error.
     */
    class UploadDocumentTask extends AsyncTask<Void, Void, String> implements DialogInterface.OnCancelListener {

        protected void onPreExecute() {

            // Indeterminate and cancellable, so backing out of the dialog reaches onCancel and
            // cancels this task.
            progressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.upload_document), true, true);
            progressDialog.setOnCancelListener(this);
        }

        protected String doInBackground(Void... foo) {

            String guid = null;

            try {
                guid = KleoService.getInstance().upLoadDocument(file);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return guid;
        }

        protected void onPostExecute(String guid) {

            if (guid != null) {

                documentStreamGuid = guid;

                WKDocument documentDO = fillDocument();

                // The document is built on the main thread here, after the guid is known, since
                // fillDocument reads views and the Realm.
                PojoSaveDocumentParams poj_ = new PojoSaveDocumentParams(documentDO, true);

                // The dialog stays open; SavedDocumentTask takes it over and dismisses it when the
                // save ends.
                new SavedDocumentTask().execute(poj_);

            } else {

                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }

                showUploadError(getContext().getString(R.string.document_upload_nerror));
            }

        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
    }

    /**
     * Second step of saving: sends the filled document and reports the outcome on the shared
     * progress dialog.
     */
    class SavedDocumentTask extends AsyncTask<PojoSaveDocumentParams, Void, UploadDocumentResult> implements DialogInterface.OnCancelListener {

        @Override
        protected void onPreExecute() {
            // Rebinds the inherited dialog's cancel to this task, as the upload task has already
            // finished.
            if (progressDialog != null) {
                progressDialog.setOnCancelListener(this);
            }
        }

        @Override
        protected UploadDocumentResult doInBackground(PojoSaveDocumentParams... params) {

            PojoSaveDocumentParams poj = params[0];

            UploadDocumentResult res =  null;

            try {
                res = KleoService.getInstance().saveDocument(poj);
            } catch (IOException e) {
                e.printStackTrace();
            }

            return res;
        }

        @Override
        protected void onPostExecute(UploadDocumentResult uploadDocumentResult) {

            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // A null result (an IOException) shows the generic upload error, a true Result
            // broadcasts and leaves the screen, and a false Result shows the server's message.
            if (uploadDocumentResult == null) {
                showUploadError(getContext().getString(R.string.document_upload_nerror));
            }
            else if (uploadDocumentResult.Result) {
                // A FiltersAppliedEvent is posted on the default bus before the fragment leaves.
                EventBus.getDefault().post(new FiltersAppliedEvent());
                goBack();
            }
            else {
                showUploadError(uploadDocumentResult.Message);
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            cancel(true);
        }
    }
}
