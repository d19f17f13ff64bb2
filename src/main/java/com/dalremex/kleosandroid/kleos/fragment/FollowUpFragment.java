/*
 * Shows and saves the follow-up of one document, which arrives as a serialized argument under
 * "doc_obj". Loader 0 fetches owners, actions, priorities and statuses from KleoService.
 * onLoadFinished then fills the spinners, builds one radio button per priority and status tagged
 * with its Long ID, and shows either the document's existing follow-up or the defaults. The radio
 * listeners keep the chosen IDs in mFollowUpPriority and mFollowUpStatus. The save menu item
 * copies every choice into the document and uploads it on a SavedFollowUpTask, which navigates
 * back on success.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.loader.content.Loader;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.ActionFollowUpAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnerFollowUpAdapter;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoSaveFollowUpParams;
import com.dalremex.kleosandroid.kleos.network.response.GetFollowUpBaseDataResult;
import com.dalremex.kleosandroid.kleos.network.response.WKDocumentDO;
import com.dalremex.kleosandroid.kleos.network.response.WKFollowUpPriority;
import com.dalremex.kleosandroid.kleos.network.response.WKFollowUpStatus;
import com.dalremex.kleosandroid.kleos.utils.AsyncLoader;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.io.IOException;

public class FollowUpFragment extends SimpleItemFragment<GetFollowUpBaseDataResult> {
    /**
     * Arguments are set only for a non-null bundle; without one there is no "doc_obj" and
     * documentDO stays null.
     */
    public static FollowUpFragment newInstance(Bundle bundle) {
        FollowUpFragment fragment = new FollowUpFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }
    
    @InjectView(R.id.toolbar_bottom_color) FrameLayout toolbarLineColor;
    @InjectView(R.id.sp_assignedTo) Spinner sp_assignedTo;
    @InjectView(R.id.sp_action) Spinner sp_action;
    @InjectView(R.id.sg_priority) SegmentedGroup sg_priority;
    @InjectView(R.id.sg_status) SegmentedGroup sg_status;
    @InjectView(R.id.et_note) EditText et_note;

    /**
     * Document being edited; fillItem writes the chosen follow-up values straight into it before
     * the save parameters are built from it.
     */
    private WKDocumentDO documentDO;
    private OwnerFollowUpAdapter ownerFollowUpAdapter;
    private ActionFollowUpAdapter actionFollowUpAdapter;
    /**
     * IDs read back from the tag of the checked button in sg_status and sg_priority; both are 0
     * until a button is checked or an existing follow-up is loaded.
     */
    private long mFollowUpStatus;
    private long mFollowUpPriority;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_follow_up, container, false);
        // Views must be bound before setToolbarLineColor, which reads toolbarLineColor.
        ButterKnife.inject(this, view);
        setToolbarLineColor();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The document must be read before setControl, which uses its name and modification date
        // for the toolbar.
        if (getArguments() != null && getArguments().containsKey("doc_obj")) {
            documentDO = (WKDocumentDO) getArguments().getSerializable("doc_obj");
        }

        setControl();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's reset.
        ButterKnife.reset(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Home calls goBack; save runs fillItem, which starts the upload; any other item goes to
        // the parent.
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.menu_save:
                fillItem();
                return true;
            default:
                return super.onMenuItemClick(item);
        }
    }

    @Override
    public Loader<GetFollowUpBaseDataResult> onCreateLoader(final int id, Bundle args) {
        return new AsyncLoader<GetFollowUpBaseDataResult>(getActivity()) {
            @Override
            public GetFollowUpBaseDataResult loadInBackground() {
                switch (id) {
                    case 0:
                        try {
                            return KleoService.getInstance().loadFollowUpBaseDataWithTypology(0).result;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        break;
                }
                return null;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<GetFollowUpBaseDataResult> loader, GetFollowUpBaseDataResult data) {
        // Null data leaves the controls empty, but the parent still receives the result below.
        if (loader.getId() == 0 && data != null) {
            ownerFollowUpAdapter = new OwnerFollowUpAdapter(getContext(), data.Owners);
            sp_assignedTo.setAdapter(ownerFollowUpAdapter);

            actionFollowUpAdapter = new ActionFollowUpAdapter(getContext(), data.Actions);
            sp_action.setAdapter(actionFollowUpAdapter);

            // Each button gets zero width and weight 1 so the options share the group's width
            // equally. Its ID is stored as a Long tag, which the listeners and
            // setSegmentedGroupCheck read back. The group background is refreshed after every
            // addition.
            for (WKFollowUpPriority item : data.Priorities) {
                RadioButton buttonVS = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.include_radio_button, null);
                RadioGroup.LayoutParams layoutParamsVS =  new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsVS.weight = 1.0f;
                buttonVS.setText(item.Description);
                buttonVS.setTag(Long.valueOf(item.ID));
                buttonVS.setLayoutParams(layoutParamsVS);
                sg_priority.addView(buttonVS);
                sg_priority.updateBackground();
            }

            // Built the same way as the priority buttons, for the status group.
            for (WKFollowUpStatus item : data.Status) {
                RadioButton buttonVS = (RadioButton) getActivity().getLayoutInflater().inflate(R.layout.include_radio_button, null);
                RadioGroup.LayoutParams layoutParamsVS =  new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.WRAP_CONTENT);
                layoutParamsVS.weight = 1.0f;
                buttonVS.setText(item.Description);
                buttonVS.setTag(Long.valueOf(item.ID));
                buttonVS.setLayoutParams(layoutParamsVS);
                sg_status.addView(buttonVS);
                sg_status.updateBackground();
            }

            // A positive FollowUpID means the document already has a follow-up: its owner, action,
            // note, priority and status are shown and the owner and action spinners are locked.
            // Otherwise both groups start on the option whose ID is 1, if one exists. Checking a
            // button fires the group listener set in setControl, which stores that button's tag.
            if(documentDO.FollowUpID > 0) {
                sp_assignedTo.setSelection(ownerFollowUpAdapter.getPositionById(documentDO.FollowUpOwnerID));
                sp_action.setSelection(actionFollowUpAdapter.getPositionById(documentDO.FollowUpActionID));
                et_note.setText(documentDO.FollowUpNote);
                mFollowUpPriority = documentDO.FollowUpPriority;
                mFollowUpStatus = documentDO.FollowUpStatus;
                setSegmentedGroupCheck(sg_priority, documentDO.FollowUpPriority);
                setSegmentedGroupCheck(sg_status, documentDO.FollowUpStatus);
                
                sp_assignedTo.setEnabled(false);
                sp_action.setEnabled(false);
            } else {
                setSegmentedGroupCheck(sg_priority, 1l);
                setSegmentedGroupCheck(sg_status, 1l);
            }
        }
        
        super.onLoadFinished(loader, data);
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.document_section_color));
    }

    /**
     * The listeners turn a checked button back into its ID: the button is found by view id in the
     * activity and its Long tag is unboxed into mFollowUpPriority or mFollowUpStatus.
     */
    private void setControl() {
        toolbar.setTitle(documentDO.Name);
        if(documentDO != null)
            toolbar.setSubtitle(Const.FORMAT_DATE_FOLLOW_UP.format(documentDO.LastModificationDate));

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        sg_priority.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioChecked = (RadioButton) getActivity().findViewById(checkedId);
                mFollowUpPriority = (long) radioChecked.getTag();
            }
        });

        sg_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioChecked = (RadioButton) getActivity().findViewById(checkedId);
                mFollowUpStatus = (long) radioChecked.getTag();
            }
        });
    }
    
    /**
     * Checks every child whose tag equals the given ID; comparing through Long.valueOf matters
     * because the tags are Long objects, and an Integer would never be equal. With no match
     * nothing changes. Example: tags 1, 2, 3 and id 2 check only the second button.
     */
    private void setSegmentedGroupCheck(SegmentedGroup sg, long id) {
        for (int i = 0; i < sg.getChildCount(); i++) {
            if(Long.valueOf(id).equals(sg.getChildAt(i).getTag())) {
                ((RadioButton)sg.getChildAt(i)).setChecked(true);
            }
        }
    }
    
    @Override
    protected int getErrorMessage(final Exception exception) {
        return 0;
    }
    
    /**
     * Needs both adapters, so it only works after onLoadFinished has built them. The creator is
     * the session user, action and owner come from the spinners' selected positions, priority and
     * status from the fields kept by the radio listeners, and the note from the text field.
     */
    private void fillItem() {
        documentDO.FollowUpCreatorID = KleosApplication.getInstance().getUserSession().getIdeID();
        documentDO.FollowUpActionID = actionFollowUpAdapter.getItem(sp_action.getSelectedItemPosition()).ID;
        documentDO.FollowUpStatus = mFollowUpStatus;
        documentDO.FollowUpPriority = mFollowUpPriority;
        documentDO.FollowUpOwnerID = ownerFollowUpAdapter.getItem(sp_assignedTo.getSelectedItemPosition()).getID().intValue();
        documentDO.FollowUpNote = et_note.getText().toString();
        
        PojoSaveFollowUpParams followUpParams = new PojoSaveFollowUpParams(documentDO);
        new SavedFollowUpTask().execute(followUpParams);
    }
    

    /**
     * Uploads the follow-up off the main thread behind a cancelable progress dialog kept in the
     * fragment's progressDialog field; cancelling the dialog cancels the task.
     */
    class SavedFollowUpTask extends AsyncTask<PojoSaveFollowUpParams, Void, Boolean> implements DialogInterface.OnCancelListener {

        @Override
        protected void onPreExecute() {
            // The dialog is indeterminate and cancelable, so the user can back out of a slow
            // upload.
            progressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.upload_document), true, true);
            progressDialog.setOnCancelListener(this);
        }

        @Override
        protected Boolean doInBackground(PojoSaveFollowUpParams... args) {
            try {
                // An IOException is reported as false, the same as a refused save.
                return KleoService.getInstance().saveFollowUp(args[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean result) {
            // The dialog is dismissed whatever the result, and the field is cleared so a later
            // task starts with none.
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

            // Posted, followed by navigation back, only when the save succeeded; otherwise the
            // screen stays open with the edits. AsyncTask skips
            // onPostExecute once the task is cancelled, so a cancelled save leaves this screen
            // open.
            if (Boolean.TRUE.equals(result)) {
                EventBus.getDefault().post(new FiltersAppliedEvent());
                goBack();
            }
        }

        @Override
        public void onCancel(final DialogInterface dialog) {
            // Passing true also interrupts the background call if it is still running.
            this.cancel(true);
        }
    }
}
