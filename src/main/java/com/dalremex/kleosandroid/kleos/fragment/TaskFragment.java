/*
 * Shows a single task as an editable form and moves it between the local Realm store and the
 * remote service through three loader ids: 0 loads the task (querying the service only when it is
 * not new), 1 saves the form and 2 deletes the task. When loader 0 finishes, the type, status,
 * colour and owner spinners are filled first, then the text fields, either from the stored task or
 * with defaults for a new one. Before opening the case picker, the form is copied into tmp fields,
 * which the later population steps prefer over stored values; the picked case comes back through
 * onActivityResult. The arguments new_item, case_id, task_category_id and task_id decide which
 * branch each step takes.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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
import com.dalremex.kleosandroid.kleos.adapter.ColorsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.adapter.TaskStatusAdapter;
import com.dalremex.kleosandroid.kleos.adapter.TaskTypesAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.database.RealmTaskStatus;
import com.dalremex.kleosandroid.kleos.database.RealmTaskType;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTask;
import com.dalremex.kleosandroid.kleos.utils.AsyncLoader;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TaskFragment extends ItemFragment<RealmTask> {

    @InjectView(R.id.sp_status)
    Spinner spStatus;
    @InjectView(R.id.sp_type)
    Spinner spType;
    @InjectView(R.id.sp_color)
    Spinner spColor;
    @InjectView(R.id.tv_case)
    TextView tvCase;
    @InjectView(R.id.et_description)
    EditText etDescription;
    @InjectView(R.id.et_subject)
    EditText etSubject;
    @InjectView(R.id.et_location)
    EditText etLocation;
    @InjectView(R.id.sp_owner)
    Spinner spOwner;
    @InjectView(R.id.tv_dueDate)
    TextView tvDueDate;
    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    /**
     * Case read from the case_id argument; when positive it pre-fills the case for a new task and
     * stops tvCase from opening the case detail.
     */
    private long caseId;
    /**
     * Category read from task_category_id; the deadline category makes the form read-only in
     * getItem.
     */
    private long categoryTypeId;

    @InjectView(R.id.btn_addCase)
    ImageButton btnCase;

    /**
     * Read from new_item. It chooses the menu, insert or update on save, whether loader 0 queries
     * the service, and whether a back event removes the local row.
     */
    private boolean isNew;

    /*
    tmp fields
     */
    private long tmpSelectedCaseId = -1;
    /**
     * Form state captured by showCaseDetails before the case picker opens; an empty string or -1
     * means nothing was captured. The index fields, tmpStatusId included, hold spinner positions,
     * not ids.
     */
    private String tmpSubject="";
    private String tmpDueDate="";
    private String tmpDescription="";
    private String tmpLocation="";
    private int tmpStatusId = -1;
    private int tmpSelectedOwnerIndex = -1;
    private int tmpSelectedTypeIndex = -1;
    private int tmpSelectedLabelIndex = -1;
    /**
     * Kept so that positions can be looked up by id after getSpinnerItems has set the adapters.
     */
    private ColorsAdapter colorsAdapter;
    private OwnersAdapter ownersAdapter;
    private TaskTypesAdapter taskTypesAdapter;
    /**
     * Copied from the service's copy of the task in loader 0, and getSpinnerItems selects the type
     * by it. It stays 0 for a new task or after an IOException, so the spinner keeps its default.
     */
    long typeId;


    /**
     * Set on the first touch of the type spinner and never cleared, so selections made in code
     * before any touch leave the colour alone.
     */
    private boolean mUserSelect = false;
    /**
     * Written by the background save in loader 1 and read by onLoadFinished to choose between the
     * error dialog and leaving the form.
     */
    private boolean mError = false;

    /**
     * Date the picker opens on; set by setDefaulValues, by getItem or by the picker itself.
     */
    private Date mDueDate;

    /**
     * Pattern of abbreviated weekday, day number, full month name and four-digit year in the
     * device locale; fillItem parses the due-date text back with this same format.
     */
    private DateFormat df = new SimpleDateFormat("EE, d MMMM yyyy", Locale.getDefault());

    public static TaskFragment newInstance(Bundle bundle) {
        TaskFragment fragment = new TaskFragment();
        if (bundle != null) {
            // A null bundle leaves the fragment without arguments; onViewCreated checks for that
            // before reading any keys.
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        // Views must be bound before setToolbarLineColor, which uses the injected
        // toolbarLineColor.
        ButterKnife.inject(this, view);
        setToolbarLineColor();
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected fields and stops event delivery, pairing with the registration in
        // onViewCreated.
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered so that onEvent receives BackButtonEvent while the view exists.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            // Each key is read only if present, so a missing key keeps the field's default of
            // false or 0.
            if (getArguments().containsKey("new_item")) {
                isNew = getArguments().getBoolean("new_item", false);
            }
            if (getArguments().containsKey("case_id")) {
                caseId = getArguments().getLong("case_id", 0);
            }
            if (getArguments().containsKey("task_category_id")) {
                categoryTypeId = getArguments().getLong("task_category_id");
            }
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter is null until getSpinnerItems runs, so selections made before then
                // are ignored.
                if (taskTypesAdapter != null) {
                    RealmTaskType taskType = taskTypesAdapter.getItem(position);
                    // A new task takes the chosen type's description as its subject, overwriting
                    // any text already typed.
                    if (isNew){
                        etSubject.setText(taskType.getDescription());
                    }
                    // Only apply the type's colour once the user has touched the type spinner
                    if (mUserSelect && colorsAdapter!=null){
                        // A captured colour position wins over the type's own colour, so the
                        // colour picked before the case picker is kept.
                        if (tmpSelectedLabelIndex == -1){
                            spColor.setSelection(colorsAdapter.getPositionById(taskType.getColorID()));
                        }else {
                            spColor.setSelection(tmpSelectedLabelIndex);
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });
        spType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mUserSelect = true;

                // Returning false leaves the touch for the spinner to handle, so its list still
                // opens.
                return false;
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Existing tasks get menu_task; new tasks get only menu_save.
        if (!isNew) {
            inflater.inflate(R.menu.menu_task, menu);
        } else {
            inflater.inflate(R.menu.menu_save, menu);
        }
    }

    @OnClick(R.id.btn_addCase)
    public void showCaseDetails() {
        // Capture every field so that getSpinnerItems, getItem and setDefaulValues can restore
        // them in place of the stored values.
        tmpStatusId = spStatus.getSelectedItemPosition();
        tmpDueDate = tvDueDate.getText().toString();
        tmpSubject = etSubject.getText().toString();
        tmpSelectedLabelIndex = spColor.getSelectedItemPosition();
        tmpSelectedTypeIndex = spType.getSelectedItemPosition();
        tmpSelectedOwnerIndex = spOwner.getSelectedItemPosition();
        tmpDescription = etDescription.getText().toString();
        tmpLocation = etLocation.getText().toString();

        // ContainerActivity receives fragment_type 4 and case_selection; request code 8001 is
        // matched in onActivityResult.
        Intent intent = new Intent(getActivity(), ContainerActivity.class).putExtra("fragment_type", 4);
        intent.putExtra("case_selection", true);
        intent.putExtra("title", getContext().getString(R.string.label_select_case));
        startActivityForResult(intent, 8001);
    }

    @OnClick(R.id.tv_case)
    public void showCaseDetail() {


        // Opens the case only when a case is set and the case_id argument was not positive.
        if (tvCase.getTag() != null && caseId <= 0) {
            // This local caseId hides the field of the same name.
            long caseId = (long) tvCase.getTag();

            // Also requires the application to grant the Case object type.
            if (caseId > 0 && KleosApplication.getInstance().isObjectTypeGranted("Case")) {
                Bundle bundle = new Bundle();
                // The navigation array is handed over in the activity's intent extra
                // CASE_DETAIL_NAV, and ARG_CASE_NAV_POS 0 points at its only entry.
                KCaseDetailNavigation nav[] = new KCaseDetailNavigation[1];
                KCaseDetailNavigation model = new KCaseDetailNavigation();
                model.setId(caseId);
                model.setPosition(0);
                model.setTitle(tvCase.getText().toString());
                nav[0] = model;
                bundle.putInt("ARG_CASE_NAV_POS", 0);
                bundle.putBoolean("case_selection", true);
                bundle.putBoolean("from_detail", true);
                getActivity().getIntent().putExtra("CASE_DETAIL_NAV", nav);
                CaseContainerFragmentNavigation fragmentCaseContainer = CaseContainerFragmentNavigation.newInstance(bundle);
                // The case screen is added on top with a back stack entry, so back returns to this
                // form.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container, fragmentCaseContainer, "fragment_case_container")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        }
    }

    @Override
    public Loader<RealmTask> onCreateLoader(int id, final Bundle args) {
        return new AsyncLoader<RealmTask>(getActivity()) {
            @Override
            public RealmTask loadInBackground() {
                // Runs off the main thread with its own Realm instance, which is closed on both
                // return paths.
                Realm realm = Realm.getInstance(getActivity());
                long taskId= getArguments().getLong("task_id");
                RealmTask realmTask = fetchTask(realm);

                // id selects the job: 0 loads, 1 saves, 2 deletes.
                switch (id) {
                    case 0:
                        // A new task exists only locally, so only an existing task is fetched from
                        // the service.
                        if (!isNew) {
                            try {
                                WKMobTask mobTask = KleoService.getInstance().getTaskWithId(taskId);
                                if (mobTask != null) {
                                    realm.beginTransaction();
                                    // Stored for getSpinnerItems, which selects the type from it.
                                    typeId = mobTask.TypeID;
                                    // The service's copy is merged into the local object and
                                    // written back in one transaction.
                                    realmTask = mobTask.toRealmObject(realmTask);
                                    realm.copyToRealmOrUpdate(realmTask);
                                    realm.commitTransaction();
                                } else {
                                    // A task the service does not return closes the Realm and
                                    // yields null, which onLoadFinished turns into the error
                                    // dialog.
                                    realm.close();
                                    return null;
                                }
                            } catch (IOException e) {
                                // After a network error the local copy is returned as it was.
                                e.printStackTrace();
                            }

                        }
                        break;
                    case 1:
                        // The transaction opens before the network call and is committed only if
                        // the service accepts the save; otherwise it is rolled back.
                        realm.beginTransaction();
                        try {
                            // isNew chooses between insert and update.
                            boolean saved = KleoService.getInstance().saveTask(WKMobTask.fromRealmObject(realmTask, isNew), !isNew ? KleoService.WKOperationType.WKOperationTypeUpdate : KleoService.WKOperationType.WKOperationTypeInsert);
                            mError = !saved;
                            if (saved) {
                                realm.copyToRealmOrUpdate(realmTask);
                                realm.commitTransaction();
                            } else {
                                realm.cancelTransaction();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            realm.cancelTransaction();
                            mError = true;
                            // mError drives the dialog in onLoadFinished, and the null result goes
                            // to the base handler.
                            realmTask = null;
                        }
                        break;
                    case 2:
                        realm.beginTransaction();
                        boolean success = false;
                        try {
                            // An IOException leaves success false, which is handled the same as a
                            // refusal.
                            success = KleoService.getInstance().deleteTask(taskId);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // If the service did not delete the task, the local copy is only flagged
                        // as deleted; otherwise the row is removed.
                        if (!success)
                            realmTask.setDeleted(true);
                        else
                            realmTask.removeFromRealm();
                        realm.commitTransaction();
                        // Refreshed after the commit so that this instance sees the change before
                        // it is closed.
                        realm.refresh();
                        break;
                }

                realm.close();
                return realmTask;
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<RealmTask> loader, RealmTask data) {
        // The base handler gets the loader's result first; for id 0 it is called again below with
        // the task read through mRealm.
        super.onLoadFinished(loader, data);
        switch (loader.getId()) {
            case 0:
                // Re-read through mRealm, because data came from the Realm instance that
                // loadInBackground closed.
                RealmTask realmTask = fetchTask(mRealm);
                // Spinners are filled before getItem, which looks up positions through their
                // adapters.
                getSpinnerItems(realmTask);
                if (!isNew) {
                    if (data != null) {
                        getItem(realmTask);
                    } else {
                        showItemError(getString(R.string.item_error));
                    }
                } else {
                    setDefaulValues();
                }
                super.onLoadFinished(loader, realmTask);


                break;
            case 1:
                // A failed save shows the dialog, whose OK button also leaves; a successful save
                // broadcasts FiltersAppliedEvent and goes back.
                if (mError)
                    showItemError(getString(R.string.title_error_task));
                else {
                    EventBus.getDefault().post(new FiltersAppliedEvent());
                    goBack();
                }
                break;
            case 2:
                EventBus.getDefault().post(new FiltersAppliedEvent());
                goBack();
                break;
        }
    }

    @OnClick(R.id.tv_dueDate)
    public void changeDate() {

        Calendar c = Calendar.getInstance();
        // The picker opens on mDueDate, which getItem or setDefaulValues must have set first.
        c.setTime(mDueDate);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // Starts from the current moment and changes only year, month and day, so the time
                // of day is the time of picking.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month);
                cal.set(Calendar.DAY_OF_MONTH, day);
                Date date = cal.getTime();
                mDueDate = setDate(date);
                tvDueDate.setText(df.format(date));
                // The tag keeps the Date, but fillItem saves from the text.
                tvDueDate.setTag(date);
            }
        }, year, month, day);
        mDatePickerDialog.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.menu_save:
                // Copies the form into the task and starts the save job.
                fillItem();
                return true;
        }
        return super.onMenuItemClick(item);
    }

    @Override
    protected int getErrorMessage(Exception e) {
        // Returns 0 for every exception.
        return 0;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8001:
                    // 0 means no case_id came back, and the positive check skips it.
                    long id = data.getLongExtra("case_id", 0);
                    if (id > 0) {
                        RealmCase realmCase = fetchCase(mRealm, id);
                        if (realmCase != null) {
                            // Recording the pick keeps getItem from replacing it with the stored
                            // case; the tag is what fillItem saves.
                            tmpSelectedCaseId = realmCase.getId();
                            tvCase.setTag(realmCase.getId());
                            tvCase.setText(String.format("%s - %s", realmCase.getCaseReference(), realmCase.getName()));
                        }
                    }
                    break;
            }
        }
    }

    protected boolean deleteTaskItem(long id) {
        // Removes the row in its own transaction and returns true once the removal is committed.
        RealmTask item = mRealm.where(RealmTask.class).equalTo("id", id).findFirst();
        mRealm.beginTransaction();
        item.removeFromRealm();
        mRealm.commitTransaction();
        mRealm.refresh();
        return true;
    }

    private void deleteUnsaveNewItem(){
        // Only a new task's local row, found by task_id, is removed.
        if (isNew){
            long id =getArguments().getLong("task_id");
            deleteTaskItem(id);
        }
    }

    /**
     * EventBus calls this for BackButtonEvent while the fragment is registered.
     */
    public void onEvent(BackButtonEvent event){
       deleteUnsaveNewItem();
    }


    private void fillItem() {
        // All form values go into one transaction; a bad date cancels it, so nothing half-filled
        // is committed.
        RealmTask realmTask = fetchTask(mRealm);
        mRealm.beginTransaction();
        realmTask.setSubject(etSubject.getText().toString());
        realmTask.setDescription(etDescription.getText().toString());
        // The description is stored both as the description and as the field description.
        realmTask.setFieldDescription(etDescription.getText().toString());

        // The selected spinner items are the Realm records themselves, cast to their types.
        RealmColor realmColor = (RealmColor) spColor.getSelectedItem();
        realmTask.setColorId(realmColor.getId());
        realmTask.setBackColorB(realmColor.getColorB());
        realmTask.setBackColorG(realmColor.getColorG());
        realmTask.setBackColorR(realmColor.getColorR());

        try {
            String dueDate = tvDueDate.getText().toString();
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            // An empty date text saves the current moment; any other text must match df, or the
            // error is shown and the transaction is cancelled.
            realmTask.setDueDate(!dueDate.isEmpty() ? df.parse(dueDate) : date);
        } catch (ParseException | IllegalArgumentException e) {
            showError(getContext().getString(R.string.title_error_task),e.getMessage());
            e.printStackTrace();
            mRealm.cancelTransaction();
            return;
        }

        // The case comes from the tag, which the picker, the stored task or the case_id argument
        // set, and it is saved only if the case exists locally.
        if (tvCase.getTag() != null) {
            long id = (long) tvCase.getTag();
            long caseId = id;
            RealmCase realmCase = fetchCase(mRealm, caseId);
            if (realmCase != null) {
                realmTask.setCaseId(caseId);
                realmTask.setCaseName(realmCase.getName());
                realmTask.setCaseReference(realmCase.getReference());
            }
        }
        RealmOwner realmOwner = (RealmOwner) spOwner.getSelectedItem();
        realmTask.setOwnerId(realmOwner.getId());
        realmTask.setOwnerFirstName(realmOwner.getFirstName());
        realmTask.setOwnerLastName(realmOwner.getLastName());
        realmTask.setOwnerMiddleName(realmOwner.getMiddleName());
        realmTask.setOwner(realmOwner.getOwnerName());

        RealmTaskStatus taskStatus = (RealmTaskStatus) spStatus.getSelectedItem();
        // The status description is saved as both the status and the field info; the type below is
        // saved as both the type and the field type in the same way.
        realmTask.setStatus(taskStatus.getDescription());
        realmTask.setStatusId(taskStatus.getId());
        realmTask.setFieldInfo(taskStatus.getDescription());


        RealmTaskType taskType = (RealmTaskType) spType.getSelectedItem();
        realmTask.setType(taskType.getDescription());
        realmTask.setTypeId(taskType.getId());
        realmTask.setFieldType(taskType.getDescription());


        realmTask.setLocation(etLocation.getText().toString());
        mRealm.copyToRealmOrUpdate(realmTask);
        mRealm.commitTransaction();
        // 1 is the loader id whose background branch sends the task to the service.
        refresh(1, null);
    }

    // Methods To populate UI


    public void setToolbarLineColor(){
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.task_section_color));
    }

    private void getItem(RealmTask realmTask) {

        // An owner id of 0 or less leaves the spinner's current selection.
        if (realmTask.getOwnerId() > 0) {
            spOwner.setSelection(ownersAdapter.getPositionById(realmTask.getOwnerId()));
        }

        etSubject.setText(realmTask.getSubject());
        etDescription.setText(realmTask.getDescription());
        etLocation.setText(realmTask.getLocation());

        // Captured values override the stored ones that were just set; an empty capture means
        // there is none.
        if (tmpDescription.length() > 0) {
            etDescription.setText(tmpDescription);
        }
        if (tmpSubject.length() > 0) {
            etSubject.setText(tmpSubject);
        }
        if (tmpLocation.length() > 0) {
            etLocation.setText(tmpLocation);
        }


        // With no captured date, a stored time of 0 ms or earlier shows an empty field, and the
        // picker starts at today.
        if (tmpDueDate.length() == 0) {
            long date = realmTask.getDueDate().getTime();
            tvDueDate.setText(date > 0 ? df.format(realmTask.getDueDate())
                    : "");
            mDueDate = date > 0 ? realmTask.getDueDate() : new Date();
        } else {
            tvDueDate.setText(tmpDueDate);
        }

        if (tmpSelectedLabelIndex != -1) {
            spColor.setSelection(tmpSelectedLabelIndex);
        }



        // The stored case is shown only if the user has not picked one.
        if (realmTask.getCaseId() > 0 && tmpSelectedCaseId == -1) {
            tvCase.setText(String.format("%s - %s", realmTask.getCaseReference(), realmTask.getCaseName()));
            tvCase.setTag(realmTask.getCaseId());
        }

        // Deadline tasks are read-only: save and delete are hidden and every input is disabled.
        if (categoryTypeId != 0 && categoryTypeId == KleoService.WKTypeTaskCategory.WKTypeDeadline.getValue()) {
            toolbar.getMenu().findItem(R.id.menu_save).setVisible(false);
            toolbar.getMenu().findItem(R.id.menu_item_delete).setVisible(false);
            disbaleUI();
        }
        // A linked task keeps its date and case fixed, but its other fields stay editable.
        if (realmTask.isLinkedTask()){
            tvDueDate.setEnabled(false);
            tvCase.setEnabled(false);
            btnCase.setEnabled(false);
        }


    }

    /**
     * Disables every input, both case controls included; hiding the menu items is left to the
     * caller.
     */
    private void disbaleUI() {
        spType.setEnabled(false);
        spOwner.setEnabled(false);
        etSubject.setEnabled(false);
        etLocation.setEnabled(false);
        etDescription.setEnabled(false);
        tvDueDate.setEnabled(false);
        spColor.setEnabled(false);
        spStatus.setEnabled(false);
        tvCase.setEnabled(false);
        btnCase.setEnabled(false);

    }


    private void getSpinnerItems(RealmTask realmTask) {
        // Types are sorted by description and kept if they are the task's current type or an
        // active type of the Task category, so an inactive current type still appears.
        RealmResults<RealmTaskType> realmTaskTypes = mRealm.where(RealmTaskType.class).findAllSorted("description");
        RealmList<RealmTaskType> taskTypeRealmList = new RealmList<>();
        for(RealmTaskType taskType : realmTaskTypes)
        {
            if(taskType.getId() == realmTask.getTypeId() || (taskType.isActive() && taskType.getTypeCategoryID() == KleoService.WKTypeTaskCategory.WKTypeTask.getValue()))
            {
                taskTypeRealmList.add(taskType);
            }
        }
        this.taskTypesAdapter = new TaskTypesAdapter(getActivity(), taskTypeRealmList);
        spType.setAdapter(taskTypesAdapter);

        RealmQuery<RealmTaskStatus> query = mRealm.where(RealmTaskStatus.class);
        TaskStatusAdapter statusAdapter = new TaskStatusAdapter(getActivity(), query.findAllSorted("id"));
        spStatus.setAdapter(statusAdapter);

        RealmQuery<RealmColor> colorquery = mRealm.where(RealmColor.class);
        colorsAdapter = new ColorsAdapter(getActivity(), colorquery.findAllSorted("id"));
        spColor.setAdapter(colorsAdapter);

        RealmQuery<RealmOwner> ownersQuery = mRealm.where(RealmOwner.class);
        ownersAdapter = new OwnersAdapter(getActivity(), ownersQuery.findAllSorted("id"));
        spOwner.setAdapter(ownersAdapter);

        // Each spinner takes a captured position first, then the position of the stored id, and
        // otherwise stays on its first item.
        if (tmpSelectedLabelIndex != -1) {
            spColor.setSelection(tmpSelectedLabelIndex);
        }else if (realmTask.getColorId() > 0) {
            spColor.setSelection(colorsAdapter.getPositionById(realmTask.getColorId()));
        }
        if (tmpSelectedOwnerIndex != -1) {
            spOwner.setSelection(tmpSelectedOwnerIndex);
        }else if (realmTask.getOwnerId() > 0) {
            spOwner.setSelection(ownersAdapter.getPositionById(realmTask.getOwnerId()));
        }

        if (tmpStatusId != -1) {
            spStatus.setSelection(tmpStatusId);
        } else if (realmTask.getStatusId() > 0) {
            spStatus.setSelection(statusAdapter.getPositionById(realmTask.getStatusId()));
        }
        if (tmpDescription != "") {
            etDescription.setText(tmpDescription);
        }
        if (tmpSelectedTypeIndex != -1) {
            spType.setSelection(tmpSelectedTypeIndex);
        }else if (typeId > 0) {
            spType.setSelection(taskTypesAdapter.getPositionById(typeId));
        }


    }

    private void setDefaulValues() {
        // With no captured date the due date is today; a captured one is parsed back through df,
        // and a parse failure leaves mDueDate and the text unchanged.
        if (tmpDueDate.length() == 0) {
            mDueDate = setDate(new Date());
            tvDueDate.setText(df.format(mDueDate));
            tvDueDate.setTag(mDueDate);
        } else {
            try {
                mDueDate = setDate(df.parse(tmpDueDate));
                tvDueDate.setText(df.format(mDueDate));
                tvDueDate.setTag(mDueDate);
            } catch (Exception e) {
            }
        }
        // A positive case_id argument pre-fills the case, provided it exists locally.
        if (caseId > 0) {
            RealmCase realmCase = fetchCase(mRealm, caseId);
            if (realmCase != null) {
                tvCase.setTag(realmCase.getId());
                tvCase.setText(String.format("%s - %s", realmCase.getCaseReference(), realmCase.getName()));

            }
        }
    }

    /**
     * Returns a Date for the same instant, because year, month and day are each set to the value
     * they already hold.
     */
    private Date setDate(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR));
        cal.set(Calendar.MONTH, cal.get(Calendar.MONTH));
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH));
        return cal.getTime();
    }

    private void showItemError(String message) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(android.R.string.dialog_alert_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        EventBus.getDefault().post(new FiltersAppliedEvent());
                        goBack();

                    }
                }).create();
        // Not cancelable, so the only way out is OK, which broadcasts FiltersAppliedEvent and
        // leaves the form.
        dialog.setCancelable(false);
        dialog.show();

    }
}
