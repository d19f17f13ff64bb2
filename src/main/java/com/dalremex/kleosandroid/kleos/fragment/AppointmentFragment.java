/*
 * Shows one appointment as an editable form, loads and saves it through a background loader, and
 * goes back once the service accepts a save or delete. Loader 0 refreshes the stored appointment
 * from the web service into Realm. onLoadFinished then fills the spinners once and copies the
 * appointment into the widgets through getItem, or fills defaults through setDefaulValues for a
 * new one. The date and time pickers keep the Date fields in step with their text views. fillItem
 * writes those fields and the widget values into Realm, then starts loader 1 to send the
 * appointment to the service; loader 2 deletes it. The tmp fields hold the form's state while the
 * case picker activity is open, so it can be put back when the picker returns.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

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
import com.dalremex.kleosandroid.kleos.adapter.ActivityStatusAdapter;
import com.dalremex.kleosandroid.kleos.adapter.AppointmentTypeAdapter;
import com.dalremex.kleosandroid.kleos.adapter.ColorsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.HeaderSummaryAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.adapter.ParticipantsAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmActivityStatus;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmAppointmentType;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SchedulerBackgroundEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.HeaderSummaryItem;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointment;
import com.dalremex.kleosandroid.kleos.utils.AsyncLoader;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment also listens itself to the full-day checkbox and to long presses on participant
 * rows.
 */
public class AppointmentFragment extends ItemFragment<RealmAppointment> implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemLongClickListener {

    /**
     * The injected view fields are set by the view injector in onCreateView and reset to null in
     * onDestroyView.
     */
    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    @InjectView(R.id.fm_header_summary)
    FrameLayout fmHeaderSummary;

    @InjectView(R.id.grid)
    GridView grid;

    @InjectView(R.id.sp_type)
    Spinner spType;

    @InjectView(R.id.sp_owner)
    Spinner spOwner;

    @InjectView(R.id.et_subject)
    EditText etSubject;

    @InjectView(R.id.et_description)
    EditText etDescription;

    @InjectView(R.id.et_location)
    EditText etLocation;

    @InjectView(R.id.sp_color)
    Spinner spColor;

    @InjectView(R.id.tv_date)
    TextView tvDate;

    @InjectView(R.id.tv_EndDate)
    TextView tvEndDate;

    @InjectView(R.id.cb_fullDay)
    CheckBox cbFullDay;

    @InjectView(R.id.tv_startTime)
    TextView tvStartDateTime;

    @InjectView(R.id.tv_endTime)
    TextView tvEndDateTime;

    @InjectView(R.id.tv_case)
    TextView tvCase;

    @InjectView(R.id.btn_addCase)
    ImageButton btnAddCase;

    @InjectView(R.id.ll_origin_date)
    LinearLayout llOriginDate;

    @InjectView(R.id.tv_originDate)
    TextView tvOriginDate;

    @InjectView(R.id.ll_court_order)
    LinearLayout llCourtOrder;

    @InjectView(R.id.et_courtOrder)
    EditText etCourtOrder;

    @InjectView(R.id.ll_status)
    LinearLayout llStatus;

    @InjectView(R.id.sp_status)
    Spinner spStatus;

    @InjectView(R.id.btn_addParticipant)
    ImageButton btnAddParticipant;

    @InjectView(R.id.lv_participants)
    ListView lvParticipants;

    /**
     * Used by fetchItem to find the row in Realm and sent to the service for load and delete. It
     * comes from the appointment_id argument.
     */
    private long appointmentId;
    /**
     * Comes from the case_id argument. When positive, setDefaulValues pre-links this case, and
     * showCaseDetail will not open case details.
     */
    private long caseId;
    /**
     * These flags are copied onto the appointment in fillItem. The type spinner and onLoadFinished
     * switch them for hearing types when hearing details are active.
     */
    private boolean hasCourtOrder = false;
    private boolean isNew;
    /**
     * hearingDetails, from activate_hearing_details, gates all court-order, origin-date and status
     * handling. isHearing, from is_hearing, forces those rows visible when a load finishes.
     */
    private boolean hearingDetails;
    private boolean isHearing;

    /**
     * hasOriginDate is written on every fillItem, while hasStatusID is written only when hearing
     * details are active.
     */
    private boolean hasOriginDate = false;
    private boolean hasStatusID = false;
    /**
     * Written on the loader's thread when loader 0 gets a service answer, and read by getItem to
     * show the summary grid. It stays null until such an answer arrives.
     */
    private List<HeaderSummaryItem> HeaderSummary;

    /**
     * mStartDate and mEndDate are the chosen days; mStartDateTime and mEndDateTime are the full
     * start and end instants. changeDate moves both instants onto the new day. The end instant
     * takes mEndDate's day only when fillItem saves.
     */
    private Date mStartDate;
    private Date mEndDate;
    private Date mOriginDate;
    /**
     * Default start hour for a new appointment, which key_start_time can override. With 9,
     * setDefaulValues gives a slot from 09:00 to 09:30.
     */
    private int mStartTime = 9;

    private Date mStartDateTime;
    private Date mEndDateTime;

    /**
     * df shows dates and, in getItem, also parses the saved date texts back, so the pattern and
     * locale must match for that round trip. tf gives 24-hour HH:mm text, which getItem splits on
     * the colon.
     */
    private DateFormat df = new SimpleDateFormat("EE, d MMMM yyyy", Locale.getDefault());
    private SimpleDateFormat tf = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private AppointmentTypeAdapter appointmentTypeAdapter;
    private ActivityStatusAdapter activityStatusAdapter;
    private OwnersAdapter ownersAdapter;
    private ColorsAdapter colorsAdapter;

    /**
     * mUserSelect decides whether a type change also moves the color spinner to the type's color.
     * mError is written on the loader thread for loaders 1 and 2 and read in onLoadFinished.
     */
    private boolean mUserSelect = false;
    private boolean mError = false;
    /**
     * Working participant list shown by participantsAdapter and assigned to the appointment in
     * fillItem. Contacts already present are not added again.
     */
    private RealmList<RealmContact> mParticipants = new RealmList<>();
    private ParticipantsAdapter participantsAdapter;

    /**
     * Form state saved by showCaseDetails before the case picker opens. A value of -1 or an empty
     * string means nothing was saved; when set, these values win over the stored appointment in
     * getItem and getSpinnerItems.
     */
    private int tmpAppointmentTypePos = -1;
    private int tmpAppointmentOwnerPos = -1;
    private String tmpAppointmentSubject = "";

    private String tmpStartDate = "";
    private String tmpEndDate = "";

    private String tmpStartTime = "";
    private String tmpEndTime = "";

    /**
     * Stays -1 until a case is picked. A picked case stops getItem from replacing it with the
     * stored case.
     */
    private long tmpSelectedCaseId = -1;
    private int tmpColorLabel = -1;

    /**
     * Set once getSpinnerItems has built the adapters, so later loader results do not rebuild them
     * and lose the current selections.
     */
    private boolean spinnerLoaded = false;

    /**
     * Lets setDefaulValues run only on the first load of a new appointment, so a later reload
     * keeps what the user entered.
     */
    private boolean isFirstOpening = true;

    /**
     * With null args the fragment has no arguments, and onViewCreated keeps every default: not
     * new, no case, start hour 9.
     */
    public static AppointmentFragment newInstance(Bundle args) {
        AppointmentFragment fragment = new AppointmentFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    /**
     * Views are bound before setToolbarLineColor and the long-click registration, because both use
     * injected fields that are null until ButterKnife.inject returns.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_appointment, container, false);
        ButterKnife.inject(this, v);
        setToolbarLineColor();
        lvParticipants.setOnItemLongClickListener(this);
        return v;
    }

    /**
     * Each argument is read only when its key is present, so a missing key keeps the field's
     * default.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            if (getArguments().containsKey("new_item")) {
                isNew = getArguments().getBoolean("new_item");
            }
            if (getArguments().containsKey("activate_hearing_details")) {
                hearingDetails = getArguments().getBoolean("activate_hearing_details");
            }
            if (getArguments().containsKey("is_hearing")) {
                isHearing = getArguments().getBoolean("is_hearing");
            }
            if (getArguments().containsKey("appointment_id")) {
                appointmentId = getArguments().getLong("appointment_id");
            }

            if(getArguments().containsKey("case_id")){
                this.caseId = getArguments().getLong("case_id", 0);
            }

            if(getArguments().containsKey("key_start_date")){
                mStartDate = ((Date)getArguments().getSerializable("key_start_date"));
            }

            if(getArguments().containsKey("key_start_time")){
                mStartTime = getArguments().getInt("key_start_time");
            }
        }
        // Tablets get two header-summary columns, and getTotalHeightofHeaderSummary depends on
        // this count when it adds up row heights.
        grid.setNumColumns(DisplayUtil.isTablet(getActivity()) ? 2 : 1);
        cbFullDay.setOnCheckedChangeListener(this);
        // This listener reacts to type changes made by the user and may also fire for setSelection
        // calls made by getItem and fillDataFromTmpVariables.
        spType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (appointmentTypeAdapter != null) {
                    RealmAppointmentType appointmentType = (RealmAppointmentType) appointmentTypeAdapter.getItem(position);

                    // The local isHearing shadows the field, so the rows follow the selected type,
                    // not the is_hearing argument. With hearing details on, a hearing type shows
                    // the origin-date and court-order rows and sets their flags. A non-hearing
                    // type hides those rows and clears the flags.
                    boolean isHearing = appointmentType.isHearing();
                    if (hearingDetails) {
                        hasCourtOrder = isHearing;
                        hasOriginDate = isHearing;
                        ViewUtils.setGone(llOriginDate, !isHearing);
                        ViewUtils.setGone(llCourtOrder, !isHearing);
                        // The status row follows the type only once spStatus has an adapter, that
                        // is after getSpinnerItems has run.
                        if (spStatus.getAdapter() != null) {
                            hasStatusID = isHearing;
                            ViewUtils.setGone(llStatus, !isHearing);
                        }
                    }

                    // For a new appointment, every type change replaces the subject with the
                    // type's description, overwriting any typed text.
                    if (isNew) {
                        etSubject.setText(appointmentType.getDescription());
                    }

                    if (mUserSelect) {
                        if (colorsAdapter != null) {
                            spColor.setSelection(colorsAdapter.getPositionById(appointmentType.getColorId()));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // On API 17 and lower, the scheduler background event is posted before leaving, as on the
        // other exit paths.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT <= 17) {
                    EventBus.getDefault().post(new SchedulerBackgroundEvent(false));
                }
                goBack();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the injected fields. Dialogs or listeners that outlive the view will see those fields
     * as null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Restores the subject, type, owner and the two time texts that showCaseDetails saved before
     * the case picker opened. Description, location and dates are not touched here.
     */
    public void fillDataFromTmpVariables(){
        etSubject.setText(tmpAppointmentSubject);
        spType.setSelection(tmpAppointmentTypePos);
        spOwner.setSelection(tmpAppointmentOwnerPos);
        tvStartDateTime.setText(tmpStartTime);
        tvEndDateTime.setText(tmpEndTime);
    }

    /**
     * Scans the whole list with equals and returns true if any element matches. Callers use it to
     * keep mParticipants free of duplicates.
     */
    public boolean isPartecipantPresent(RealmContact contact){
        boolean isPresent = false;
        for(int i = 0; i < mParticipants.size(); i++){
            if(mParticipants.get(i).equals(contact)){
                isPresent = true;
            }
        }
        return isPresent;
    }

    /**
     * Handles the two picker results started by this fragment: 8002 from addParticipant and 8001
     * from showCaseDetails. A result code other than RESULT_OK, such as a cancelled picker, leaves
     * the form unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 8002:
                    // An id of 0 or less, including a missing extra, is ignored, and so is a
                    // contact that cannot be found in Realm.
                    long elementId = data.getLongExtra("participant_id", 0);
                    if (elementId > 0) {
                        RealmContact contact = fetchContact(mRealm, elementId);
                        if (contact != null) {

                            if(!isPartecipantPresent(contact)){
                                mParticipants.add(contact);
                            }

                            // The adapter is created with the first participant if getItem has not
                            // set one. After that the shared list is changed in place and the
                            // adapter is only notified.
                            if (participantsAdapter == null) {
                                participantsAdapter = new ParticipantsAdapter(getActivity(), mParticipants);
                                lvParticipants.setAdapter(participantsAdapter);
                            } else {
                                participantsAdapter.notifyDataSetChanged();
                            }

                        }
                    }
                    break;

                case 8001:
                    // For a picked case, the saved form state is written back first. Then the
                    // picked id is remembered and stored as tvCase's tag, which fillItem reads to
                    // link the case. For example, a case with reference A-7 and name Lease shows
                    // as "A-7 - Lease".
                    elementId = data.getLongExtra("case_id", 0);
                    if (elementId > 0) {
                        RealmCase realmCase;
                        realmCase = fetchCase(mRealm, elementId);
                        if (realmCase != null) {
                            fillDataFromTmpVariables();
                            tmpSelectedCaseId = realmCase.getId();
                            // The current time texts are saved again so that a later getItem
                            // applies them to mStartDateTime and mEndDateTime.
                            tmpStartTime = tvStartDateTime.getText().toString();
                            tmpEndTime = tvEndDateTime.getText().toString();
                            realmCase.getId();
                            realmCase.getType();
                            realmCase.getDescription();
                            tvCase.setTag(realmCase.getId());
                            tvCase.setText(String.format("%s - %s", realmCase.getCaseReference(), realmCase.getName()));
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Save runs fillItem, which commits locally and starts loader 1; copy runs goNewApp; any other
     * item goes to the parent class.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                goBack();
                return true;
            case R.id.menu_save:
                fillItem();
                return true;
            case R.id.menu_item_copy_new_date:
                goNewApp();
                return true;
            default:
                return super.onMenuItemClick(item);
        }
    }

    /**
     * Offers a single delete option, and choosing index 0 removes that participant. The
     * long-pressed row's id, not its position, is cast to int and passed to the adapter's getItem.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, final long id) {

        String[] options = {getContext().getResources().getString(R.string.label_delete)};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        RealmContact contact = participantsAdapter.getItem((int) id);
                        if (contact != null) {
                            mParticipants.remove(contact);

                            if (participantsAdapter == null) {
                                participantsAdapter = new ParticipantsAdapter(getActivity(), mParticipants);
                                lvParticipants.setAdapter(participantsAdapter);
                            } else {
                                participantsAdapter.notifyDataSetChanged();
                            }
                        }
                        break;
                }
            }
        });
        builder.setTitle(getString(R.string.label_title_operation));
        AlertDialog dialog = builder.create();
        dialog.show();
        return true;
    }

    /**
     * An existing appointment inflates menu_appointment, and a new one inflates menu_save.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (!isNew) {
            inflater.inflate(R.menu.menu_appointment, menu);
        } else {
            inflater.inflate(R.menu.menu_save, menu);
        }
    }

    /**
     * Returns 0 for every exception; this screen reports its own failures through showItemError.
     */
    @Override
    protected int getErrorMessage(Exception e) {
        return 0;
    }

    /**
     * One loader class serves three ids: 0 loads, 1 saves, 2 deletes. Each run opens its own Realm
     * instance on the background thread and closes it before returning.
     */
    @Override
    public Loader<RealmAppointment> onCreateLoader(final int id, Bundle args) {
        return new AsyncLoader<RealmAppointment>(getActivity()) {
            @Override
            public RealmAppointment loadInBackground() {
                Realm realm = Realm.getInstance(getActivity());
                // The local copy is read first. For id 0 it is the result when the appointment is
                // new or when the service call throws.
                RealmAppointment appointment = fetchItem(realm);
                switch (id) {
                    case 0:
                        if (!isNew) {
                            try {
                                // The service copy replaces the local one in a single transaction,
                                // and its header summary is kept in the shared field for getItem.
                                WKMobAppointment wkMobAppointment = KleoService.getInstance().getAppointmentWithId(appointmentId);
                                if (wkMobAppointment != null) {
                                    realm.beginTransaction();
                                    HeaderSummary = wkMobAppointment.HeaderSummary;
                                    appointment = wkMobAppointment.toRealmObject();
                                    realm.copyToRealmOrUpdate(appointment);
                                    realm.commitTransaction();
                                } else {
                                    // A null service answer ends the load with null, which
                                    // onLoadFinished shows as an error for an existing
                                    // appointment.
                                    realm.close();
                                    return null;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        break;

                    case 1:
                        // The transaction is opened before the network call, so the success path
                        // commits it and the failure path cancels it. Insert or update is chosen
                        // from isNew.
                        realm.beginTransaction();
                        try {
                            KleoService.WKOperationType type = isNew ? KleoService.WKOperationType.WKOperationTypeInsert : KleoService.WKOperationType.WKOperationTypeUpdate;
                            boolean result = KleoService.getInstance().saveAppointment(WKMobAppointment.fromRealmObject(appointment, isNew), type);
                            mError = !result;
                            if (result) {
                                realm.copyToRealmOrUpdate(appointment);
                                realm.commitTransaction();
                            } else {
                                realm.cancelTransaction();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mError = true;
                            realm.cancelTransaction();
                            // An exception also drops the result, but for ids 1 and 2
                            // onLoadFinished only looks at mError.
                            appointment = null;
                        }

                        break;

                    case 2:
                        realm.beginTransaction();
                        try {
                            // Deletes by appointmentId; the local row is removed only when the
                            // service reports success.
                            boolean result = KleoService.getInstance().deleteAppoinment(appointmentId);
                            mError = !result;
                            if (result) {
                                appointment.removeFromRealm();
                                realm.commitTransaction();
                            } else {
                                realm.cancelTransaction();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            mError = true;
                            realm.cancelTransaction();
                            appointment = null;
                        }
                        break;
                }
                realm.close();
                return appointment;
            }
        };
    }

    /**
     * Runs on the UI thread and branches on the loader id.
     */
    @Override
    public void onLoadFinished(Loader<RealmAppointment> loader, RealmAppointment data) {
        super.onLoadFinished(loader, data);

        switch (loader.getId()) {
            case 0:
                // The UI side reads its own copy from mRealm; data only tells whether loading an
                // existing appointment failed.
                RealmAppointment appointment = fetchItem(mRealm);
                if (!spinnerLoaded) {
                    getSpinnerItems();
                }
                if (!isNew) {
                    if (data != null) {
                        getItem(appointment);
                    } else {
                        showItemError(getString(R.string.item_error));
                    }
                } else {
                    // A new appointment gets defaults only on the first load, so later loads keep
                    // the user's edits.
                    if (isFirstOpening) {
                        setDefaulValues();
                        isFirstOpening = false;
                    }
                }
                // The is_hearing argument forces the hearing rows visible, on top of whatever the
                // type spinner decided. The status row also needs its adapter to be set.
                if (isHearing && hearingDetails) {
                    hasCourtOrder = true;
                    hasOriginDate = true;
                    ViewUtils.setGone(llOriginDate, false);
                    ViewUtils.setGone(llCourtOrder, false);
                }

                if (isHearing && (spStatus.getAdapter() != null)) {
                    hasStatusID = true;
                    ViewUtils.setGone(llStatus, false);
                }

                super.onLoadFinished(loader, appointment);
                break;

            case 1:
                // Save result: a failure shows a dialog whose OK button also leaves the screen; a
                // success refreshes filters and goes back.
                if (mError) {
                    showItemError(getString(R.string.title_error_appointment));
                } else {
                    EventBus.getDefault().post(new FiltersAppliedEvent());
                    if (Build.VERSION.SDK_INT <= 17) {
                        EventBus.getDefault().post(new SchedulerBackgroundEvent(false));
                    }
                    goBack();
                }
                break;

            // Delete result, handled the same way as a save.
            case 2:
                if (mError) {
                    showItemError(getString(R.string.title_error_appointment));
                    break;
                }
                EventBus.getDefault().post(new FiltersAppliedEvent());
                if (Build.VERSION.SDK_INT <= 17) {
                    EventBus.getDefault().post(new SchedulerBackgroundEvent(false));
                }
                goBack();
                break;
        }
    }

    /**
     * Full-day only disables the time fields. Their values are kept and fillItem still saves them
     * along with the full-day flag.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == cbFullDay) {
            tvStartDateTime.setEnabled(!isChecked);
            tvEndDateTime.setEnabled(!isChecked);
        }
    }

    /**
     * The picker opens on mEndDate, which getItem or setDefaulValues must have set before the
     * first click. The picked day carries the current time of day from Calendar.getInstance. Only
     * mEndDate changes here; fillItem later moves the end time onto this day.
     */
    @OnClick(R.id.tv_EndDate)
    public void changeEndDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mEndDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);

                Date selectedDate = calendar.getTime();
                mEndDate = setDate(selectedDate);
                tvEndDate.setText(df.format(selectedDate));
                tvEndDate.setTag(selectedDate);
            }
        }, year, month, day);
        datePickerDialog.show();
    }


    /**
     * Picking a start day moves both instants onto that day, keeps their hour and minute, and
     * resets the end day to it. For example, with Monday 10:00 to 11:30, picking Wednesday gives
     * Wednesday 10:00 to 11:30 and an end date of Wednesday. mStartDateTime and mEndDateTime must
     * already be set.
     */
    @OnClick(R.id.tv_date)
    public void changeDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mStartDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                Calendar initialStart = Calendar.getInstance();
                initialStart.setTime(mStartDateTime);
                Calendar initialEnd = Calendar.getInstance();
                initialEnd.setTime(mEndDateTime);

                Date selectedDate = calendar.getTime();

                mStartDate = setDate(selectedDate);
                mStartDateTime = setTime(selectedDate, initialStart.get(Calendar.HOUR_OF_DAY), initialStart.get(Calendar.MINUTE));
                mEndDateTime = setTime(selectedDate, initialEnd.get(Calendar.HOUR_OF_DAY), initialEnd.get(Calendar.MINUTE));

                tvDate.setText(df.format(selectedDate));
                tvDate.setTag(selectedDate);

                mEndDate = setDate(selectedDate);

                tvEndDate.setText(df.format(selectedDate));
                tvEndDate.setTag(selectedDate);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Builds the start on mStartDate's day and keeps the previous seconds and milliseconds. It
     * then resets the end to 30 minutes later, with seconds zeroed. The lenient Calendar carries
     * the overflow: 10:45 gives an end of 11:15, and 23:45 rolls to 00:15 of the next day.
     */
    @OnClick(R.id.tv_startTime)
    public void changeStartDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mStartDateTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        final int msecond = calendar.get(Calendar.MILLISECOND);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mStartDate);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                calendar.set(Calendar.MILLISECOND, msecond);
                Date selectedDate = calendar.getTime();
                mStartDateTime = selectedDate;
                mEndDateTime = setTime(selectedDate, hourOfDay, minute + 30);

                tvStartDateTime.setText(tf.format(selectedDate));
                tvStartDateTime.setTag(selectedDate);

                tvEndDateTime.setText(tf.format(mEndDateTime));
                tvEndDateTime.setTag(mEndDateTime);
            }
        }, hour, min, true);
        timePickerDialog.show();
    }

    /**
     * The end is built on mStartDate's day and accepted only if it is strictly later than
     * mStartDateTime; an earlier or equal choice is silently ignored. For example, with a 10:00
     * start, picking 09:30 leaves the end unchanged, while picking 10:30 is taken.
     */
    @OnClick(R.id.tv_endTime)
    public void changeEndDateTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mEndDateTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        final int second = calendar.get(Calendar.SECOND);
        final int msecond = calendar.get(Calendar.MILLISECOND);

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mStartDate);
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                calendar.set(Calendar.SECOND, second);
                calendar.set(Calendar.MILLISECOND, msecond);
                Date selectedDate = calendar.getTime();
                if (selectedDate.getTime() > mStartDateTime.getTime()) {
                    mEndDateTime = selectedDate;
                    tvEndDateTime.setText(tf.format(selectedDate));
                    tvEndDateTime.setTag(selectedDate);
                }
            }
        }, hour, min, true);
        timePickerDialog.show();
    }

    /**
     * Opens case details only when tvCase's tag links a case, the fragment was not opened for a
     * given case (caseId 0 or less), and the user is granted the Case object type. The local
     * caseId shadows the field and holds the tag's value.
     */
    @OnClick(R.id.tv_case)
    public void showCaseDetail() {
        if ((tvCase.getTag() != null) && (caseId <= 0)) {
            long caseId = (Long) tvCase.getTag();
            if (caseId > 0) {
                if (KleosApplication.getInstance().isObjectTypeGranted("Case")) {
                    Bundle b = new Bundle();
                    KCaseDetailNavigation[] navigation = new KCaseDetailNavigation[1];
                    KCaseDetailNavigation kan = new KCaseDetailNavigation();
                    kan.setId(caseId);
                    kan.setPosition(0);
                    kan.setTitle(tvCase.getText().toString());
                    navigation[0] = kan;
                    b.putInt("ARG_CASE_NAV_POS", 0);
                    b.putBoolean("case_selection", true);
                    b.putBoolean("from_detail", true);
                    // The single-entry navigation array goes on the host activity's intent, not in
                    // the bundle. The bundle carries only position 0 and the two flags.
                    getActivity().getIntent().putExtra("CASE_DETAIL_NAV", navigation);

                    // Added over this fragment with a back-stack entry, so going back returns to
                    // the form as it was.
                    CaseContainerFragmentNavigation fragment = CaseContainerFragmentNavigation.newInstance(b);
                    getActivity().getSupportFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .add(R.id.container, fragment, "fragment_case_container")
                            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                            .commit();
                }
            }
        }
    }

    /**
     * Saves the form state into the tmp fields before starting the case picker, so that
     * onActivityResult (request 8001) and getItem can restore it.
     */
    @OnClick(R.id.btn_addCase)
    public void showCaseDetails() {
        tmpAppointmentTypePos = spType.getSelectedItemPosition();
        tmpAppointmentOwnerPos = spOwner.getSelectedItemPosition();
        tmpAppointmentSubject = etSubject.getText().toString();
        tmpColorLabel = spColor.getSelectedItemPosition();

        tmpStartTime = tvStartDateTime.getText().toString();
        tmpEndTime = tvEndDateTime.getText().toString();

        tmpStartDate = tvDate.getText().toString();
        tmpEndDate = tvEndDate.getText().toString();

        startActivityForResult(new Intent(getActivity(), ContainerActivity.class)
                .putExtra("fragment_type", 4)
                .putExtra("case_selection", true)
                .putExtra("title", getContext().getString(R.string.label_select_case)), 8001);
    }

    /**
     * Starts from today when no origin date is set. As with the other date pickers, the stored
     * date carries the current time of day.
     */
    @OnClick(R.id.tv_originDate)
    public void changeOriginDate() {
        Calendar calendar = Calendar.getInstance();
        if (mOriginDate != null) {
            calendar.setTime(mOriginDate);
        } else {
            calendar.setTime(new Date());
        }
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DATE, dayOfMonth);
                Date selectedDate = calendar.getTime();
                mOriginDate = setDate(selectedDate);
                tvOriginDate.setText(df.format(selectedDate));
                tvOriginDate.setTag(selectedDate);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * The picked contact comes back as the participant_id extra under request code 8002.
     */
    @OnClick(R.id.btn_addParticipant)
    public void addParticipant() {
        startActivityForResult(new Intent(getActivity(), ContainerActivity.class)
                .putExtra("fragment_type", 6)
                .putExtra("contact_selection", true)
                .putExtra("title", "Select new participant"), 8002);
    }

    public void setToolbarLineColor(){
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.calendar_section_color));
    }

    /**
     * Returns the first appointment whose id equals appointmentId in the given Realm, or null when
     * there is none. It is called with both the UI Realm and the loader's own instance.
     */
    private RealmAppointment fetchItem(Realm realm) {
        RealmQuery<RealmAppointment> query = realm.where(RealmAppointment.class);
        query.equalTo("id", appointmentId);
        RealmResults<RealmAppointment> appointments = query.findAll();
        if (appointments.size() > 0) {
            return appointments.first();
        }
        return null;
    }

    /**
     * Copies a loaded appointment into the widgets. Spinner selections need their adapters, so
     * getSpinnerItems must have run; an id of 0 or less leaves that spinner as it is. Tmp values
     * saved before the case picker win over the stored ones.
     */
    private void getItem(RealmAppointment appointment) {
        if (HeaderSummary != null) {
            ViewUtils.setGone(fmHeaderSummary, false);
            grid.setAdapter(new HeaderSummaryAdapter(getActivity(), HeaderSummary));
            getTotalHeightofHeaderSummary(grid);
        }

        if (appointment.getTypeId() > 0) {
            spType.setSelection(appointmentTypeAdapter.getPositionById(appointment.getTypeId()));
        }

        if (appointment.getOwnerId() > 0) {
            spOwner.setSelection(ownersAdapter.getPositionById(appointment.getOwnerId()));
        }

        etSubject.setText(appointment.getSubject());
        etDescription.setText(appointment.getDescription());
        etLocation.setText(appointment.getLocation());
        if (appointment.getColorId() > 0) {
            spColor.setSelection(colorsAdapter.getPositionById(appointment.getColorId()));
        }

        // Date
        if(tmpStartDate.length() == 0) {
            // With no saved date text, a zero timestamp shows blank and falls back to now.
            // Otherwise the saved text is parsed back with df, and a parse failure keeps the
            // earlier values.
            long timestamp = appointment.getStartDateTime().getTime();
            tvDate.setText((timestamp > 0) ? df.format(appointment.getStartDateTime()) : "");
            mStartDate = (timestamp > 0) ? appointment.getStartDateTime() : new Date();
        } else {
            try {
                mStartDate = setDate(df.parse(tmpStartDate));
                tvDate.setText(df.format(mStartDate));
                tvDate.setTag(mStartDate);
            } catch (Exception ex) {
            }
        }

        // The end day gets the same handling, showing the appointment's end instant.
        if(tmpEndDate.length() == 0) {
            long timestamp = appointment.getStartDateTime().getTime();
            tvEndDate.setText((timestamp > 0) ? df.format(appointment.getEndDateTime()) : "");
            mEndDate = (timestamp > 0) ? appointment.getEndDateTime() : new Date();
        } else {
            try {
                mEndDate = setDate(df.parse(tmpEndDate));
                tvEndDate.setText(df.format(mEndDate));
                tvEndDate.setTag(mEndDate);
            } catch (Exception ex) {
            }
        }

        cbFullDay.setChecked(appointment.isFullDay());

        // Saved time texts are tf's HH:mm, and each is split and applied to the current instant.
        // For example, "14:05" sets hour 14 and minute 5 on mStartDateTime and keeps its day. A
        // text without exactly one colon is shown but not applied.
        if(tmpStartTime.length() > 0){
            tvStartDateTime.setText(tmpStartTime);
            tvEndDateTime.setText(tmpEndTime);

            String[] array = tmpStartTime.split(":");
            if (array.length == 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mStartDateTime);
                int hour = Integer.parseInt(array[0]);
                int min = Integer.parseInt(array[1]);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                mStartDateTime = calendar.getTime();
            }

            array = tmpEndTime.split(":");
            if (array.length == 2) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(mEndDateTime);
                int hour = Integer.parseInt(array[0]);
                int min = Integer.parseInt(array[1]);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, min);
                mEndDateTime = calendar.getTime();
            }
        } else {
            long timestamp = appointment.getStartDateTime().getTime();
            tvStartDateTime.setText((timestamp > 0) ? tf.format(appointment.getStartDateTime()) : "");
            mStartDateTime = (timestamp > 0) ? appointment.getStartDateTime() : new Date();

            timestamp = appointment.getEndDateTime().getTime();
            tvEndDateTime.setText((timestamp > 0) ? tf.format(appointment.getEndDateTime()) : "");
            mEndDateTime = (timestamp > 0) ? appointment.getEndDateTime() : new Date();
        }

        // The stored case is shown only when no case was picked on this screen.
        if (appointment.getCaseId() > 0  && (tmpSelectedCaseId == -1)) {
            tvCase.setText(String.format("%s - %s", appointment.getCaseReference(), appointment.getCaseName()));
            tvCase.setTag(appointment.getCaseId());
        }
        // A null origin date leaves mOriginDate as it is; a zero one shows blank and uses now.
        Date timestamp = appointment.getOriginDate();

        if (timestamp != null) {
            long myDate = timestamp.getTime();
            tvOriginDate.setText((myDate > 0) ? df.format(appointment.getOriginDate()) : "");
            mOriginDate = (myDate > 0) ? appointment.getOriginDate() : new Date();
        }
        etCourtOrder.setText(appointment.getCourtOrder());
        if (appointment.getStatusId() > 0) {
            spStatus.setSelection(activityStatusAdapter.getPositionById(appointment.getStatusId()));
        }

        // Stored participants are merged into the working list without duplicates, and a new
        // adapter is set over that list.
        if (appointment.getPartecipants() != null) {

            for (RealmContact contact : appointment.getPartecipants()) {
                if(!isPartecipantPresent(contact)){
                    mParticipants.add(contact);
                }
            }

            participantsAdapter = new ParticipantsAdapter(getActivity(), mParticipants);
            lvParticipants.setAdapter(participantsAdapter);
        }

    }

    /**
     * Fills in a new appointment: the same day for start and end (key_start_date or today), a
     * start at mStartTime:00, an end 30 minutes later, and an origin date equal to the start day.
     * With the default of 9, that is 09:00 to 09:30. A positive caseId pre-links that case if it
     * exists in Realm.
     */
    private void setDefaulValues() {
        if (mStartDate == null) {
            mStartDate = setDate(new Date());
        }
        tvDate.setText(df.format(mStartDate));
        tvDate.setTag(mStartDate);

        if (mEndDate == null) {
            mEndDate = setDate(new Date());
        }
        tvEndDate.setText(df.format(mEndDate));
        tvEndDate.setTag(mEndDate);

        if (mStartDateTime == null) {
            mStartDateTime = setTime(mStartDate, mStartTime, 0);
        }
        tvStartDateTime.setText(tf.format(mStartDateTime));
        tvStartDateTime.setTag(mStartDateTime);

        if (mEndDateTime == null) {
            mEndDateTime = setTime(mStartDate, mStartTime, 30);
        }
        tvEndDateTime.setText(tf.format(mEndDateTime));
        tvEndDateTime.setTag(mEndDateTime);

        mOriginDate = setDate(mStartDate);

        if(caseId > 0){
            RealmCase realmCase;
            realmCase = fetchCase(mRealm, caseId);
            if (realmCase != null) {
                tvCase.setTag(realmCase.getId());
                tvCase.setText(String.format("%s - %s", realmCase.getCaseReference(), realmCase.getName()));
            }
        }
    }

    /**
     * Sets year, month and day on a Calendar to their own values, so the returned Date has the
     * same day and time of day as the input.
     */
    private Date setDate(Date toConvert) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(toConvert);
        calendar.set(Calendar.YEAR, calendar.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, calendar.get(Calendar.MONTH));
        calendar.set(Calendar.DATE, calendar.get(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    /**
     * Returns the same day at hour:min with seconds and milliseconds zeroed. Minutes out of range
     * roll over through the lenient Calendar, so hour 9 with minute 90 gives 10:30.
     */
    private Date setTime(Date toConvert, int hour, int min) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(toConvert);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, min);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * Builds all four spinner adapters from every row of their Realm tables, then restores the
     * owner and color positions saved before the case picker. The type position is restored by
     * fillDataFromTmpVariables instead.
     */
    private void getSpinnerItems() {
        RealmQuery<RealmAppointmentType> appointmentTypeQuery = mRealm.where(RealmAppointmentType.class);
        appointmentTypeAdapter = new AppointmentTypeAdapter(getActivity(), appointmentTypeQuery.findAll());
        spType.setAdapter(appointmentTypeAdapter);

        RealmQuery<RealmOwner> ownerQuery = mRealm.where(RealmOwner.class);
        ownersAdapter = new OwnersAdapter(getActivity(), ownerQuery.findAll());
        spOwner.setAdapter(ownersAdapter);
        if(tmpAppointmentOwnerPos > -1){
            spOwner.setSelection(tmpAppointmentOwnerPos);
        }


        RealmQuery<RealmColor> colorQuery = mRealm.where(RealmColor.class);
        colorsAdapter = new ColorsAdapter(getActivity(), colorQuery.findAll());
        spColor.setAdapter(colorsAdapter);

        if(tmpColorLabel > -1){
            spColor.setSelection(tmpColorLabel);
        }

        RealmQuery<RealmActivityStatus> statusQuery = mRealm.where(RealmActivityStatus.class);
        activityStatusAdapter = new ActivityStatusAdapter(getActivity(), statusQuery.findAll());
        spStatus.setAdapter(activityStatusAdapter);

        spinnerLoaded = true;
    }

    /**
     * Sets the grid's height to the sum of its items' heights, each measured with no size limit,
     * so the whole summary shows without the grid scrolling. For example, five items of 40 px give
     * 200 on a phone and 120 on a tablet (items 0, 2 and 4).
     */
    private void getTotalHeightofHeaderSummary(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        int totalHeight = 0;
        boolean tablet = DisplayUtil.isTablet(getActivity());
        for (int i = 0; i < adapter.getCount(); i++) {

            View listItem = adapter.getView(i, null, grid);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // On tablets the grid has two columns, so only one item per row counts
            if (tablet) {
                if (i % 2 > 0) {
                    continue;
                }
            }
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = grid.getLayoutParams();
        params.height = totalHeight;
        grid.setLayoutParams(params);

        grid.requestLayout();
    }

    /**
     * Writes the form into the stored appointment in one mRealm transaction, then starts loader 1
     * to send it to the service. The type, owner and color spinners must each have a selected
     * item.
     */
    private void fillItem() {
        RealmAppointment appointment = fetchItem(mRealm);
        mRealm.beginTransaction();
        RealmAppointmentType appointmentType = (RealmAppointmentType) spType.getSelectedItem();
        appointment.setTypeId(appointmentType.getId());
        appointment.setType(appointmentType.getDescription());
        RealmOwner selectedOwner = (RealmOwner) spOwner.getSelectedItem();
        appointment.setOwnerId(selectedOwner.getId());
        appointment.setOwnerIdentityFirstName(selectedOwner.getFirstName());
        appointment.setOwnerIdentityLastName(selectedOwner.getLastName());
        appointment.setOwnerIdentityMiddleName(selectedOwner.getMiddleName());
        appointment.setSubject(etSubject.getText().toString());
        appointment.setDescription(etDescription.getText().toString());
        appointment.setLocation(etLocation.getText().toString());
        RealmColor selectedColor = (RealmColor) spColor.getSelectedItem();
        appointment.setColorId(selectedColor.getId());
        appointment.setStartDateTime(mStartDateTime);
        // The end keeps its hour and minute but moves onto mEndDate's day, with seconds zeroed.
        // For example, an end of 11:30 on Monday with mEndDate on Tuesday is saved as Tuesday
        // 11:30.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(mEndDateTime);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int min = calendar.get(Calendar.MINUTE);
        mEndDateTime = setTime(mEndDate, hour, min);
        appointment.setEndDateTime(mEndDateTime);
        appointment.setFullDay(cbFullDay.isChecked());

        // The case link comes from tvCase's tag and is written only if that case exists in Realm.
        if (tvCase.getTag() != null) {
            RealmCase realmCase;
            long id = (Long) tvCase.getTag();
            realmCase = fetchCase(mRealm, id);
            if (realmCase != null) {
                appointment.setCaseId(id);
                appointment.setCaseName(realmCase.getName());
                appointment.setCaseReference(realmCase.getCaseReference());
            }
        }

        appointment.setPartecipants(mParticipants);

        appointment.setHasOriginDate(hasOriginDate);
        // A missing or zero origin date leaves the stored value unchanged.
        if (mOriginDate != null && mOriginDate.getTime() != 0) {
            appointment.setOriginDate(mOriginDate);
        }
        // Court order and status are written only when hearing details are active, and the status
        // spinner must then have a selection.
        if (hearingDetails) {
            appointment.setHasCourtOrder(hasCourtOrder);
            appointment.setCourtOrder(etCourtOrder.getText().toString());
            RealmActivityStatus status = (RealmActivityStatus) spStatus.getSelectedItem();
            appointment.setHasStatusID(hasStatusID);
            appointment.setStatus(status.getDescription());
            appointment.setStatusId(status.getId());
        }

        mRealm.copyToRealmOrUpdate(appointment);
        mRealm.commitTransaction();
        // Loader 1 reads the appointment back from Realm, so this commit has to happen before it
        // starts.
        refresh(1, null);
    }

    /**
     * The dialog cannot be cancelled, so OK is the only way out. OK refreshes filters and leaves
     * the screen, just as a successful save does.
     */
    private void showItemError(String error) {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setTitle(getString(android.R.string.dialog_alert_title))
                .setMessage(error)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new FiltersAppliedEvent());
                        if (Build.VERSION.SDK_INT <= 17) {
                            EventBus.getDefault().post(new SchedulerBackgroundEvent(false));
                        }
                        goBack();
                    }
                })
                .create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Opens CopyAppointmentFragment for the same appointment and hearing flags, added with a
     * back-stack entry.
     */
    private void copyAppointment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("activate_hearing_details", hearingDetails);
        bundle.putBoolean("is_hearing", isHearing);
        bundle.putLong("appointment_id", appointmentId);
        CopyAppointmentFragment fragment = CopyAppointmentFragment.newInstance(bundle);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, fragment, "fragment_new_date")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Posted to the current thread's queue so the menu callback finishes first. This fragment is
     * then popped, and the pop is executed at once before the copy screen is added through
     * getActivity.
     */
    private void goNewApp() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                getFragmentManager().popBackStack();
                getFragmentManager().executePendingTransactions();
                copyAppointment();
            }
        });
    }
}
