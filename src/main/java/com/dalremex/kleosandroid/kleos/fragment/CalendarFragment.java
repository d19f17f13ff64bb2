/*
 * Hosts the calendar screen: a toolbar, a switch between a list view and a week view of
 * appointments, and buttons to pick an owner, a group or a filter. On first creation it picks the
 * week view on tablets and the list view otherwise. It then fetches base data from KleoService on
 * an IO thread, replaces the stored appointment types, activity statuses, colors and owners in
 * Realm, and receives the result on the main thread as its own Observer. The result shows or hides
 * the filter button and labels the default owner. Dialog choices, picked dates and refresh
 * requests are broadcast on the default EventBus rather than applied here. View mode, the
 * base-data flag, the start hour and the hearing-details flag survive recreation through the saved
 * state.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.GroupsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.dalremex.kleosandroid.kleos.database.RealmGroup;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.DateFilterAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.OwnerFilterAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SchedulerBackgroundEvent;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.ActivityStatus;
import com.dalremex.kleosandroid.kleos.network.response.AppointmentType;
import com.dalremex.kleosandroid.kleos.network.response.Color;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.Owner;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Calendar;
import java.util.Date;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CalendarFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, Observer<GetAppointmentBaseResult>, Toolbar.OnMenuItemClickListener {

    /**
     * Its value "key_start_time" is also the literal key for the start hour in the bundle built by
     * addNewAppointment, and the key under which the start hour is saved.
     */
    public static final String ARG_START_TIME = "key_start_time";
    /**
     * Tags of the two child fragments; setCalendarContent looks a child up by its tag before
     * creating one, so a restored child is reused.
     */
    private static final String LIST_FRAGMENT = "fragment_calendar_list";
    private static final String WEEK_FRAGMENT = "fragment_calendar_week";
    private static final String KEY_OPT_TYPE = "key_opt_type";
    private static final String KEY_BASE_DATA = "key_base_data";
    private static final String KEY_HEARING_DETAILS = "key_hearing_details";

    private FragmentManager fragmentManager;
    /**
     * Radio id of the current view mode (rb_list or rb_week), saved so the same mode is rebuilt
     * after recreation.
     */
    private int optId;
    /**
     * Stays true until a base-data load gets past its table writes; it is saved in the state so a
     * recreated fragment does not fetch again.
     */
    private boolean loadBaseData = true;

    /**
     * Hour passed as the start time of new appointments; it is 12 until the server's
     * WorkingDateStartTime replaces it.
     */
    private int workingDateStartTime = 12;

    @InjectView(R.id.calendar_container)
    FrameLayout calendarContainer;

    @InjectView(R.id.rg_calendar_type)
    RadioGroup rgCalendarType;

    @InjectView(R.id.btn_changeGroups)
    ImageButton btnChangeGroups;

    @InjectView(R.id.btn_changeOwner)
    ImageButton btnChangeOwner;

    @InjectView(R.id.btn_calendarFilter)
    ImageButton btnCalendarFilter;

    @InjectView(R.id.tv_owner)
    TextView tvOwner;

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_calendar, container, false);
        // Binds the annotated fields to v; every use of those fields below depends on this running
        // first.
        ButterKnife.inject(this, v);

        rgCalendarType.setOnCheckedChangeListener(this);

        toolbar.setTitle(R.string.label_sidemenu_calendar);
        // The menu supplies the add, refresh and go-to items handled in onMenuItemClick.
        toolbar.inflateMenu(R.menu.menu_appointments);

        toolbar.setOnMenuItemClickListener(this);

        setToolbarLineColor();

        btnChangeGroups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroupsDialog();
            }
        });

        btnChangeOwner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOwnersDialog();

            }
        });

        btnCalendarFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });

        // Child manager, so the list and week fragments live inside calendar_container; it must be
        // set here because onViewCreated, which runs next, calls setCalendarContent with it.
        fragmentManager = getChildFragmentManager();

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With saved state, each value is restored only if its key is present; without saved
        // state, the view mode is chosen from the device type.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_OPT_TYPE)) {
                // Reuses the saved mode; the child fragment with the matching tag is normally
                // restored as well, so no new one is added.
                setCalendarContent(savedInstanceState.getInt(KEY_OPT_TYPE));
            }

            if (savedInstanceState.containsKey(KEY_BASE_DATA)) {
                loadBaseData = savedInstanceState.getBoolean(KEY_BASE_DATA);
            }

            if (savedInstanceState.containsKey(KEY_HEARING_DETAILS)) {
                hearingDetails = savedInstanceState.getBoolean(KEY_HEARING_DETAILS);
                // Applies the restored flag right away, because onNext will not run again once
                // loadBaseData is false.
                setFilterBar(hearingDetails);
            }

            // ARG_START_TIME is written in onSaveInstanceState, so the restored value is the
            // start hour held before recreation.
            if (savedInstanceState.containsKey(ARG_START_TIME)) {
                workingDateStartTime = savedInstanceState.getInt(ARG_START_TIME);
            }

        } else {
            if (DisplayUtil.isTablet(getContext())) {
                setCalendarContent(R.id.rb_week);
            } else {
                setCalendarContent(R.id.rb_list);
            }
        }

        // Runs on first creation, and again after recreation if the earlier load never reached
        // loadBaseData = false.
        if (loadBaseData) {
            loadAppointmentBaseResult();
        }
    }

    private void showOwnersDialog() {
        // Lists every stored owner, which are the rows written by the last base-data load.
        RealmQuery<RealmOwner> realmQuery = mRealm.where(RealmOwner.class);
        final OwnersAdapter ownersAdapter = new OwnersAdapter(getActivity(), realmQuery.findAll());
        new AlertDialog.Builder(getActivity()).setAdapter(ownersAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RealmOwner realmOwner = (RealmOwner) ownersAdapter.getItem(which);

                // Listeners for OwnerFilterAppliedEvent apply the owner filter; this fragment only
                // updates the label.
                EventBus.getDefault().post(new OwnerFilterAppliedEvent(realmOwner.getId()));
                // tvOwner is shared with the group dialog, so it shows whichever owner or group
                // was chosen last.
                tvOwner.setText(realmOwner.getOwnerName());
            }
        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            // Empty handler; the dialog closes by itself when the button is pressed.
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    protected void showGroupsDialog() {
        RealmQuery<RealmGroup> realmQuery = mRealm.where(RealmGroup.class);
        // Despite the variable name, this adapter holds groups.
        final GroupsAdapter ownersAdapter = new GroupsAdapter(getActivity(), realmQuery.findAll());
        new AlertDialog.Builder(getActivity()).setAdapter(ownersAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RealmGroup realmGroup = (RealmGroup) ownersAdapter.getItem(which);

                // The group id is posted as a bare Long, so it reaches subscribers whose event
                // type is Long rather than a dedicated event class.
                Long grpId = new Long(realmGroup.getId());
                EventBus.getDefault().post(grpId);
                tvOwner.setText(realmGroup.getGroupName());
            }
        }).setNegativeButton(getString(R.string.button_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).create().show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These four values are read back in onViewCreated under the same keys.
        outState.putInt(KEY_OPT_TYPE, optId);
        outState.putBoolean(KEY_BASE_DATA, loadBaseData);
        outState.putInt(ARG_START_TIME, workingDateStartTime);
        outState.putBoolean(KEY_HEARING_DETAILS, hearingDetails);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected view fields; they stay null until onCreateView injects again.
        ButterKnife.reset(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // checkedId is the id of the chosen radio button, which is matched against rb_list and
        // rb_week in setCalendarContent.
        setCalendarContent(checkedId);
    }

    @Override
    public void onCompleted() {
        // Runs on the main thread once the load ends; the owners table has been refreshed by then,
        // so the default owner name can be looked up.
        getDefaultOwner();
    }

    /**
     * A failed load leaves loadBaseData true and the filter button unchanged.
     */
    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(GetAppointmentBaseResult getAppointmentBaseResult) {
        //Display filter if the hearing details is enabled.
        setFilterBar(getAppointmentBaseResult.result.ActivateHearingDetails);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        // Returning true marks the item as handled; any other id falls through to false.
        switch (item.getItemId()) {
            case R.id.menu_add:
                addNewAppointment();
                return true;

            case R.id.menu_item_refresh:
                // Posts an empty FiltersAppliedEvent; what reloads depends on its subscribers.
                EventBus.getDefault().post(new FiltersAppliedEvent());
                return true;

            case R.id.menu_item_goto:
                showDate();
                return true;

        }
        return false;
    }

    private void loadAppointmentBaseResult() {


        // The subscription is kept in mSubscription. The body below runs on an IO thread, and its
        // results reach this fragment's Observer methods on the main thread.
        mSubscription = Observable.create(new Observable.OnSubscribe<GetAppointmentBaseResult>() {
            @Override
            public void call(Subscriber<? super GetAppointmentBaseResult> sub) {
                // A separate Realm instance is opened because Realm instances may only be used on
                // the thread that opened them; the finally block closes it.
                Realm realm = Realm.getInstance(getActivity());
                try {
                    KleoService service = KleoService.getInstance();
                    // Blocking network call; an exception here skips all writes and goes to
                    // onError.
                    GetAppointmentBaseResult getAppointmentBaseResult = service.loadAppointmentBaseData();

                    // Both fields are written from the IO thread before onNext runs; onNext reads
                    // the hearing flag from the result instead.
                    hearingDetails = getAppointmentBaseResult.result.ActivateHearingDetails;

                    workingDateStartTime = getAppointmentBaseResult.result.WorkingDateStartTime;

                    // Each table is refreshed in its own try block, so a failure cancels only that
                    // table's transaction and the remaining tables are still written.
                    try {
                        RealmHelper.getInstance().clearAppointmentType();
                        realm.beginTransaction();
                        for (AppointmentType type : getAppointmentBaseResult.result.AppointmentTypes) {
                            // copyToRealmOrUpdate replaces any row with the same primary key, so
                            // if the response has duplicate ids, the last one wins.
                            realm.copyToRealmOrUpdate(type.toRealmObject());
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    try {
                        RealmHelper.getInstance().clearActivityStatus();

                        //Adding default null option
                        ActivityStatus c = new ActivityStatus();
                        // The placeholder with ID 0 and an empty description gets its own
                        // transaction before the server statuses, so it stays stored even if
                        // copying those fails. A server status with ID 0 would overwrite it.
                        c.ID = 0;
                        c.Description = "";

                        realm.beginTransaction();
                        realm.copyToRealmOrUpdate(c.toRealmObject());
                        realm.commitTransaction();

                        realm.beginTransaction();
                        for (ActivityStatus activityStatus : getAppointmentBaseResult.result.ActivityStatuses) {
                            realm.copyToRealmOrUpdate(activityStatus.toRealmObject());
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    try {
                        RealmHelper.getInstance().clearColor();
                        realm.beginTransaction();

                        // Placeholder color with id 0, white (255, 255, 255) and no description.
                        // It shares the transaction with the server colors, so a failure there
                        // drops it too, and a server color with id 0 replaces it.
                        RealmColor realmColor = new RealmColor();
                        realmColor.setId(0);
                        realmColor.setColorB(255);
                        realmColor.setColorG(255);
                        realmColor.setColorR(255);
                        realmColor.setColorDescription("");
                        realm.copyToRealmOrUpdate(realmColor);

                        for (Color color : getAppointmentBaseResult.result.Colors) {
                            realm.copyToRealmOrUpdate(color.toRealmObject());
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    try {
                        RealmHelper.getInstance().clearOwner();
                        realm.beginTransaction();
                        for (Owner owner : getAppointmentBaseResult.result.Owners) {
                            realm.copyToRealmOrUpdate(owner.toRealmObject());
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    // Reached after all four table sections have run, whether or not each
                    // succeeded; only a failure before them leaves the flag true.
                    loadBaseData = false;

                    // Delivered on the main thread through observeOn, where onNext shows or hides
                    // the filter button.
                    sub.onNext(getAppointmentBaseResult);
                } catch (Exception e) {
                    e.printStackTrace();
                    sub.onError(e);
                } finally {
                    // Closes the IO-thread Realm on both the success and the failure path.
                    realm.close();
                }

                sub.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    public void addNewAppointment() {

        //Create new appointment ID.
        mRealm.beginTransaction();
        // The row is committed before its id is passed on as appointment_id below.
        RealmAppointment realmAppointment = new RealmAppointment();
        // The id comes from RealmHelper; the owner is the logged-in user's IdeID.
        realmAppointment.setId(RealmHelper.getInstance().getNewAppointmentId());
        realmAppointment.setOwnerId(KleosApplication.getInstance().getUserSession().getIdeID());
        mRealm.copyToRealmOrUpdate(realmAppointment);
        mRealm.commitTransaction();

        long id = realmAppointment.getId();

        Bundle bundle = new Bundle();
        bundle.putBoolean("activate_hearing_details", hearingDetails);
        bundle.putBoolean("new_item", true);
        bundle.putLong("appointment_id", id);
        // The start date is the time held in selectedDay, which setCalendarPicker updates.
        bundle.putSerializable("key_start_date", selectedDay.getTime());
        bundle.putString("title",getActivity().getResources().getString(R.string.title_new_appointments));
        // Same key as ARG_START_TIME.
        bundle.putInt("key_start_time", workingDateStartTime);
        AppointmentFragment newFragment = AppointmentFragment.newInstance(bundle);

        // Added on top of the activity's container with a back-stack entry, so Back removes the
        // editor and shows this screen again.
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, newFragment, "fragment_appointment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();

        // On API 17 and below, SchedulerBackgroundEvent(true) is posted as well after the editor
        // is opened.
        if(Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN_MR1){
            EventBus.getDefault().post(new SchedulerBackgroundEvent(true));
        }
    }

    public void setToolbarLineColor() {
        int color = getActivity().getResources().getColor(R.color.calendar_section_color);
        toolbarLineColor.setBackgroundColor(color);
    }

    public void getDefaultOwner() {
        RealmQuery<RealmOwner> realmQuery = mRealm.where(RealmOwner.class);

        // Returns without a session, leaving tvOwner unchanged.
        if (realmQuery == null || KleosApplication.getInstance().getUserSession() == null) {
            return;
        }

        // Getting the IDEID from the KleosApplicationClass
        long ideID = KleosApplication.getInstance().getUserSession().getIdeID();

        // Counts first, so findFirst runs only for a positive id that matches a stored owner; for
        // example, an IdeID of 0 never labels the view.
        if (ideID > 0 && realmQuery.equalTo("id", ideID).count() > 0) {    // no need to lookup unless valid
            RealmOwner realmOwner = realmQuery.equalTo("id", ideID).findFirst();

            // Checking for null or blank entries
            if (realmOwner != null) {
                String owner = realmOwner.getOwnerName();
                // Skips names that are null, empty or the text "null" (also with surrounding
                // spaces), keeping the previous label.
                if (owner != null && !owner.isEmpty() && !owner.trim().equals("null")) {
                    tvOwner.setText(realmOwner.getOwnerName());
                }
            }
        }
    }

    private void showFilter() {

        // Opens the filter screen in the activity's container with a back-stack entry, not as a
        // child of this fragment.
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, new AppointmentFilterFragment(), "fragment_calendar_filters")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    private void showDate() {

        // The picker opens on the currently selected day; Calendar months are 0-based, which
        // matches DatePicker's monthOfYear.
        int year = selectedDay.get(Calendar.YEAR);
        int month = selectedDay.get(Calendar.MONTH);
        int day = selectedDay.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // This function is executed when a date is selected from the picker.
                setCalendarPicker(year, monthOfYear, dayOfMonth);
            }
        }, year, month, day);
        // The neutral "today" button jumps to the current date by the same path as a picked date.
        dialog.setButton(DialogInterface.BUTTON_NEUTRAL, getString(R.string.label_today), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Calendar today = Calendar.getInstance();
                int year = today.get(Calendar.YEAR);
                int month = today.get(Calendar.MONTH);
                int day = today.get(Calendar.DAY_OF_MONTH);
                setCalendarPicker(year, month, day);
            }
        });

        dialog.show();
    }

    private void setCalendarPicker(int year, int monthOfYear, int dayOfMonth) {
        // Starts from now, so selectedDay keeps the current time of day and only the date is
        // replaced.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, monthOfYear);
        cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        selectedDay = cal;

        // The event date is 23:00 on the day before the chosen one; for example, choosing day 15
        // posts day 14 at 23:00:00.000.
        Calendar traverseTime = Calendar.getInstance();
        traverseTime.set(Calendar.YEAR, year);
        traverseTime.set(Calendar.MONTH, monthOfYear);
        // Calendar is lenient by default, so for day 1 this sets day 0, which rolls back to the
        // last day of the previous month.
        traverseTime.set(Calendar.DAY_OF_MONTH, dayOfMonth - 1);
        traverseTime.set(Calendar.HOUR_OF_DAY, 23);
        traverseTime.set(Calendar.MINUTE, 0);
        traverseTime.set(Calendar.SECOND, 0);
        traverseTime.set(Calendar.MILLISECOND, 0);
        Date selectedDate = traverseTime.getTime();

        // Subscribers of DateFilterAppliedEvent move their view; this method redraws nothing
        // itself.
        EventBus.getDefault().post(new DateFilterAppliedEvent(selectedDate));


    }

    private void setCalendarContent(int opt) {
        switch (opt) {
            case R.id.rb_list:
                // Reuses an existing list child, such as one restored after recreation; a new one
                // is created and swapped into the container only when none is found.
                AppointmentsListFragment listFragment = (AppointmentsListFragment) fragmentManager.findFragmentByTag(LIST_FRAGMENT);
                if (listFragment == null) {
                    Bundle bundle = new Bundle();
                    // The list is shown without its own title bar, since this fragment supplies
                    // the toolbar.
                    bundle.putBoolean("hide_title_bar", true);
                    listFragment = AppointmentsListFragment.newInstance(bundle);
                    if (listFragment != null) {
                        fragmentManager.beginTransaction().replace(R.id.calendar_container, listFragment, LIST_FRAGMENT).commit();
                    }
                }
                // isScheduler is false in list mode and true in week mode.
                isScheduler = false;
                break;
            case R.id.rb_week:
                CalendarWeekFragment weekFragment = (CalendarWeekFragment) fragmentManager.findFragmentByTag(WEEK_FRAGMENT);
                if (weekFragment == null) {
                    Bundle bundle = new Bundle();
                    weekFragment = CalendarWeekFragment.newInstance(bundle);
                    if (weekFragment != null) {
                        fragmentManager.beginTransaction().replace(R.id.calendar_container, weekFragment, WEEK_FRAGMENT).commit();
                    }
                }
                isScheduler = true;
                break;
        }

        // Stored even for an id that matches neither case, and saved in onSaveInstanceState.
        this.optId = opt;
    }

    private void setFilterBar(boolean hearingDetails) {
        // The filter button is gone when hearing details are off and visible when they are on.
        ViewUtils.setGone(btnCalendarFilter, !hearingDetails);
    }
}
