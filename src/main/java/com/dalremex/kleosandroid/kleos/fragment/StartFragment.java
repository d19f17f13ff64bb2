/*
 * Runs the app's home screen, with five sections (cases, appointments, tasks, activities,
 * documents), each gated by a permission check and each showing counts, short lists and add
 * buttons. After the view is built, loadData shows a blocking progress dialog. On an I/O thread it
 * refreshes lookup tables once, fetches the start-page data and stores its cases, tasks and
 * appointments in Realm. It then hands the result to onNext on the main thread, which fills
 * counts, adapters and click handlers. Failures reach onError, which either restarts the process
 * or reports the message tagged with the debugStr step marker. Section taps go to MainActivity's
 * drawer navigation, list taps and add buttons push detail or editor fragments into
 * R.id.container, and EventBus events rerun the load or finish the activity.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.StartAppointmentsAdapter;
import com.dalremex.kleosandroid.kleos.adapter.StartCasesAdapter;
import com.dalremex.kleosandroid.kleos.adapter.StartTasksAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmColor;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.ActivityStatus;
import com.dalremex.kleosandroid.kleos.network.response.ActivityType;
import com.dalremex.kleosandroid.kleos.network.response.AppointmentType;
import com.dalremex.kleosandroid.kleos.network.response.BillingItemType;
import com.dalremex.kleosandroid.kleos.network.response.Color;
import com.dalremex.kleosandroid.kleos.network.response.GetActivityBaseData;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.GetTasksBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.Group;
import com.dalremex.kleosandroid.kleos.network.response.Owner;
import com.dalremex.kleosandroid.kleos.network.response.TaskStatus;
import com.dalremex.kleosandroid.kleos.network.response.TaskType;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;
import com.dalremex.kleosandroid.kleos.network.response.WKMobCaseDO;
import com.dalremex.kleosandroid.kleos.network.response.WKMobStartPageData;
import com.dalremex.kleosandroid.kleos.network.response.WKMobTaskDO;

import de.greenrobot.event.EventBus;

import io.realm.Realm;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fragment is its own Observer for the load pipeline and its own click listener for the
 * section containers.
 */
public class StartFragment extends BaseFragment implements Observer<WKMobStartPageData>, View.OnClickListener {


     /**
      * Each section's background is greyed and the section disabled in onViewCreated when its
      * permission is denied.
      */
     @InjectView(R.id.section_documents)
    RelativeLayout section_documents;
    @InjectView(R.id.section_activities)
    RelativeLayout section_activities;
    @InjectView(R.id.section_tasks)
    RelativeLayout section_tasks;
    @InjectView(R.id.section_appointments)
    RelativeLayout section_appointments;
    @InjectView(R.id.section_cases)
    RelativeLayout section_cases;

    /**
     * The overlays stay hidden unless the matching permission check fails, and are then made
     * visible over the section.
     */
    @InjectView(R.id.disabled_activities_view)
    FrameLayout disabled_activities_view;
    @InjectView(R.id.disabled_cases_view)
    FrameLayout disabled_cases_view;
    @InjectView(R.id.disabled_documents_view)
    FrameLayout disabled_documents_view;
    @InjectView(R.id.disabled_tasks_view)
    FrameLayout disabled_tasks_view;
    @InjectView(R.id.disabled_appointments_view)
    FrameLayout disabled_appointments_view;
    @InjectView(R.id.tv_cases)
    TextView tvCases;
    @InjectView(R.id.lv_cases)
    ListView lvCases;
    @InjectView(R.id.tv_activities)
    TextView tvActivities;
    @InjectView(R.id.btn_addActivity)
    ImageButton btnAddActivity;

    @InjectView(R.id.lv_appointments)
    ListView lvAppointments;
    @InjectView(R.id.tv_appointments)
    TextView tvAppointments;
    @InjectView(R.id.btn_addAppointment)
    ImageButton btnAddAppointment;


    @InjectView(R.id.lv_tasks)
    ListView lvTasks;
    @InjectView(R.id.tv_tasks)
    TextView tvTasks;
    @InjectView(R.id.tv_user)
    TextView tvUser;
    @InjectView(R.id.tv_office)
    TextView tvOffice;

    @InjectView(R.id.btn_addTask)
    ImageButton btnAddTask;

    @InjectView(R.id.btn_addDocument)
    ImageButton btnAddDocument;

    @InjectView(R.id.tv_casesCount)
    TextView tvCasesCount;
    @InjectView(R.id.tv_appointmentCount)
    TextView tvAppointmentCount;
    @InjectView(R.id.tv_tasksCount)
    TextView tvTasksCount;
    @InjectView(R.id.tv_activitiesCount)
    TextView tvActivitiesCount;
    @InjectView(R.id.tv_dayOfMonth)
    TextView tvDayOfMonth;
    @InjectView(R.id.tv_dayOfWeek)
    TextView tvDayOfWeek;

    /**
     * The containers are the tap targets that switch the drawer to the full list screen, wired
     * only when permission is granted.
     */
    @InjectView(R.id.container_cases)
    FrameLayout containerCases;
    /**
     * May be null when the layout has no view with this id, because the binding is optional.
     */
    @InjectView(R.id.activities_cases)
    @Optional
    FrameLayout activitiesCases;
    @InjectView(R.id.container_calendar)
    FrameLayout containerCalendar;
    @InjectView(R.id.container_tasks)
    FrameLayout containerTasks;
    @InjectView(R.id.container_documents)
    FrameLayout containerDocuments;
    /**
     * Non-null only while a load is pending. onNext, onError and onDestroyView each dismiss it and
     * set it to null, so it is never dismissed twice.
     */
    ProgressDialog mProgressDialog;

    /**
     * Stays true until the three base-data loaders return without throwing, so later reloads from
     * FiltersAppliedEvent fetch only the start-page data.
     */
    protected boolean loadBaseData = true;

    private KCaseDetailNavigation[] mKCaseDetailNavigation;
    /**
     * Step marker that the load writes as "1" to "13" as it moves along, and that onError appends
     * to the reported message; for example, a failure while storing tasks leaves "10", so the
     * report reads "<message> - 10".
     */
    String debugStr = "";


    /**
     * The layout is inflated without attaching to container, then bound, so every injected field
     * is set before onViewCreated runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_start, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.inflateMenu(R.menu.main);
        toolbar.setLogo(R.drawable.ic_start_maintext);
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey));
        // The hosting activity must be a MainActivity, since it is cast to serve as the toolbar
        // menu listener.
        if (getActivity() != null) {
            toolbar.setOnMenuItemClickListener((MainActivity) getActivity());
        }

        // The day number comes straight from the calendar, so the 5th shows "5". "EEEE" gives the
        // full weekday name in the device locale.
        Calendar c = Calendar.getInstance();
        tvDayOfMonth.setText(String.valueOf(c.get(Calendar.DAY_OF_MONTH)));
        SimpleDateFormat format = new SimpleDateFormat("EEEE", Locale.getDefault());

        tvDayOfWeek.setText(format.format(c.getTime()));


        // With an empty view set, a list with no rows is hidden and its text view shown instead,
        // until onNext supplies adapters.
        lvCases.setEmptyView(tvCases);
        // Item listeners are cleared here and installed in onNext, so rows can't be tapped before
        // the data they refer to has been loaded.
        lvTasks.setOnItemClickListener(null);
        lvTasks.setEmptyView(tvTasks);
        lvTasks.setOnItemClickListener(null);
        lvAppointments.setEmptyView(tvAppointments);
        lvAppointments.setOnItemClickListener(null);

        // Each permission check either wires the container as a tap target or disables the
        // section: greyed background, overlay shown, and its list and add button hidden where the
        // section has them.
        if (KleosApplication.getInstance().isObjectTypeGranted("Case")) {
            containerCases.setOnClickListener(this);
        }
        else {
            section_cases.setEnabled(false);
            section_cases.setBackgroundColor(getResources().getColor(R.color.home_page_box_disabled));
            disabled_cases_view.setVisibility(View.VISIBLE);
            lvCases.setVisibility(View.INVISIBLE);
        }
        // The "Calendar" permission governs the appointments section.
        if (KleosApplication.getInstance().isObjectTypeGranted("Calendar")) {
            containerCalendar.setOnClickListener(this);
        }
        else {
            section_appointments.setEnabled(false);
            section_appointments.setBackgroundColor(getResources().getColor(R.color.home_page_box_disabled));
            disabled_appointments_view.setVisibility(View.VISIBLE);
            btnAddAppointment.setVisibility(View.INVISIBLE);
            lvAppointments.setVisibility(View.INVISIBLE);
        }
        if (KleosApplication.getInstance().isObjectTypeGranted("Task")) {
            containerTasks.setOnClickListener(this);
        }
        else {
            section_tasks.setEnabled(false);
            section_tasks.setBackgroundColor(getResources().getColor(R.color.home_page_box_disabled));
            disabled_tasks_view.setVisibility(View.VISIBLE);
            btnAddTask.setVisibility(View.INVISIBLE);
            lvTasks.setVisibility(View.INVISIBLE);
        }
        // The "Timesheet" permission governs the activities section, whose tap target is the
        // optional activitiesCases view.
        if (KleosApplication.getInstance().isObjectTypeGranted("Timesheet")) {
            activitiesCases.setOnClickListener(this);
        }
        else {
            section_activities.setEnabled(false);
            section_activities.setBackgroundColor(getResources().getColor(R.color.home_page_box_disabled));
            disabled_activities_view.setVisibility(View.VISIBLE);
            btnAddActivity.setVisibility(View.INVISIBLE);
        }
        if (KleosApplication.getInstance().isObjectTypeGranted("Document")) {
            containerDocuments.setOnClickListener(this);
        }
        else {
            section_documents.setEnabled(false);
            section_documents.setBackgroundColor(getResources().getColor(R.color.home_page_box_disabled));
            disabled_documents_view.setVisibility(View.VISIBLE);
        }

        // Loading starts last, so permission state and empty views are in place before any result
        // arrives.
        loadData();
    }

    /**
     * Shows an indeterminate, non-cancelable dialog, then runs the fetch on an I/O thread. The
     * subscription is kept in mSubscription so onCompleted can end it through unsubscribe().
     */
    private void loadData()
    {
        mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading), true, false);
        debugStr = "1";
        mSubscription = Observable.create(new Observable.OnSubscribe<WKMobStartPageData>() {
            @Override
            public void call(Subscriber<? super WKMobStartPageData> subscriber) {

                // Realm instances belong to the thread that opens them, so the I/O thread opens
                // its own instance and closes it after both blocks.
                Realm realm = Realm.getInstance(getActivity());
                debugStr = "2";
                try {
                    // Lookup tables are loaded only on the first pass, in the order activities,
                    // tasks, appointments. loadAppointmentBaseData also sets hearingDetails, which
                    // the appointment screens receive.
                    if (loadBaseData) {
                        debugStr = "3";
                        loadActivitiesBaseData(realm);
                        debugStr = "4";
                        loadTasksBaseData(realm);
                        debugStr = "5";
                        loadAppointmentBaseData(realm);
                        debugStr = "6";
                        loadBaseData = false;
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                debugStr = "7";
                try {
                    // The transaction is opened before the fetch, so the cases, tasks and
                    // appointments of one response commit together, or all are cancelled in the
                    // catch.
                    realm.beginTransaction();
                    // Debug hook: the activity can request a forced failure to exercise error handling
                    if (((MainActivity)getActivity()).activateException) {
                        ((MainActivity) getActivity()).activateException = false;
                        int b = 1 / 0;
                    }
                    debugStr = "8";
                    // A blocking network call, which is acceptable here only because this runs on
                    // the I/O scheduler.
                    WKMobStartPageData startPageData = KleoService.getInstance().getStartPageData();
                    debugStr = "9";
                    // copyToRealmOrUpdate upserts by primary key, so repeated loads overwrite
                    // stored cases instead of adding duplicates; the same holds for tasks and
                    // appointments.
                    for (WKMobCaseDO Case : startPageData.LastCases) {
                        realm.copyToRealmOrUpdate(Case.toRealmObject());
                    }
                    debugStr = "10";
                    for (WKMobTaskDO Task : startPageData.Tasks) {
                        realm.copyToRealmOrUpdate(Task.toRealmObject());
                    }
                    debugStr = "11";
                    for (WKMobAppointmentDO Appointment : startPageData.Appointments) {
                        realm.copyToRealmOrUpdate(Appointment.toRealmObject());
                    }
                    debugStr = "12";
                    // The commit comes before onNext, so the stored rows are complete by the time
                    // the UI is filled.
                    realm.commitTransaction();
                    debugStr = "13";
                    subscriber.onNext(startPageData);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A failed load (or a page left before it ended) leaves no write open.
                    realm.cancelTransaction();
                    subscriber.onError(e);
                }
                // The Realm is closed on both the success and the failure path.
                realm.close();

                // onCompleted is signalled after either path, which leads to unsubscribe() in the
                // fragment's onCompleted.
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(this);

    }

    /**
     * Registration spans onAttach to onDetach, so the onEvent handlers below receive events only
     * while the fragment has an activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCompleted() {
        unsubscribe();
    }

    /**
     * The dialog is dismissed first, so neither branch leaves the screen blocked.
     */
    @Override
    public void onError(Throwable e) {

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // A message containing "peer", in any case, is treated as a lost connection, for example
        // "Connection reset by peer". A null message skips this check and goes to the else branch.
        if (e.getMessage() != null && e.getMessage().toLowerCase().contains("peer")) {
            // Posted to the UI thread because onError is also called directly from
            // loadActivitiesBaseData on the I/O thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    Toast.makeText(getContext(), "Connessione persa. Riavvio app!", Toast.LENGTH_LONG).show();
                    // Schedule a relaunch of the app, then kill the current process
                    Context context = getActivity();
                    PackageManager packageManager = context.getPackageManager();
                    // FLAG_CANCEL_CURRENT replaces any earlier pending intent for the launch
                    // activity, so only one relaunch is scheduled.
                    Intent intent = packageManager.getLaunchIntentForPackage(getActivity().getPackageName());
                    PendingIntent mPendingIntent = PendingIntent.getActivity(getActivity(), 0, intent,
                            PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager mgr = (AlarmManager)getActivity().getSystemService(Context.ALARM_SERVICE);
                    long current = System.currentTimeMillis();
                    // The alarm fires about one millisecond later on wall-clock time and, being
                    // RTC, does not wake a sleeping device.
                    mgr.set(AlarmManager.RTC, current + 1, mPendingIntent);

                    // Ends the process with status 2; the alarm set above starts the app again.
                    System.exit(2);
                }
            });

        }
        else {
            // For example, a failure after step 8 is reported as "<message> - 8".
            KleoService.getInstance().handleError(getActivity(), e.getMessage() + " - " + debugStr);
        }
    }

    /**
     * Each list stays an empty list unless its permission is granted, so a denied section gets an
     * empty adapter and a hidden count. A count badge shows only for a non-empty list: 3 tasks
     * gives a visible "3", while an empty or null list makes the badge GONE.
     */
    @Override
    public void onNext(final WKMobStartPageData startPageData)
    {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }


        Realm realm = Realm.getInstance(getActivity());
        List<WKMobCaseDO> Cases = new ArrayList<>();
        if (KleosApplication.getInstance().isObjectTypeGranted("Case"))
        {
            Cases = startPageData.LastCases;
        }
        boolean showCases = Cases != null && !Cases.isEmpty();
        if (showCases) {
            tvCasesCount.setText(String.valueOf(Cases.size()));
        }
        tvCasesCount.setVisibility(showCases ? View.VISIBLE : View.GONE);
        // Without a user session, the user and office labels keep their layout text.
        if (KleosApplication.getInstance().getUserSession() != null)
        {
            tvUser.setText(String.valueOf(KleosApplication.getInstance().getUserSession().getUserName()));
            tvOffice.setText(String.valueOf(KleosApplication.getInstance().getUserSession().getSite()));
        }
        realm.close();
        List<WKMobTaskDO> Tasks = new ArrayList<>();
        if (KleosApplication.getInstance().isObjectTypeGranted("Task"))
        {
            Tasks = startPageData.Tasks;
        }
        boolean showTasks = Tasks != null && !Tasks.isEmpty();
        if (showTasks) {
            tvTasksCount.setText(String.valueOf(Tasks.size()));
        }
        tvTasksCount.setVisibility(showTasks ? View.VISIBLE : View.GONE);

        List<WKMobAppointmentDO> Appointments = new ArrayList<>();
        if (KleosApplication.getInstance().isObjectTypeGranted("Calendar"))
        {
            Appointments = startPageData.Appointments;
        }
        boolean showAppointments = Appointments != null && !Appointments.isEmpty();
        if (showAppointments) {
            tvAppointmentCount.setText(String.valueOf(Appointments.size()));
        }
        tvAppointmentCount.setVisibility(showAppointments ? View.VISIBLE : View.GONE);

        // Activities arrive as a number only, with no list, so the badge shows whenever
        // ActivityCount is above 0.
        boolean showActivities = startPageData.ActivityCount > 0;
        if (showActivities) {
            tvActivitiesCount.setText(String.valueOf(startPageData.ActivityCount));
        }
        tvActivitiesCount.setVisibility(showActivities ? View.VISIBLE : View.GONE);

        // Adapters are rebuilt on every load, and the item listeners below capture these final
        // adapters, so a tap resolves against the data of the latest load.
        final StartCasesAdapter casesAdapter = new StartCasesAdapter(getActivity(), Cases);

        lvCases.setAdapter(casesAdapter);

        final StartTasksAdapter tasksAdapter = new StartTasksAdapter(getActivity(), Tasks);
        lvTasks.setAdapter(tasksAdapter);

        final StartAppointmentsAdapter appointmentsAdapter = new StartAppointmentsAdapter(getActivity(), Appointments);
        lvAppointments.setAdapter(appointmentsAdapter);

        // Add buttons are wired only after the first successful load. Before that, a tap does
        // nothing.
        btnAddActivity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewActivity();
            }
        });
        btnAddTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewTask();
            }
        });
        btnAddAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewAppointment();
            }
        });
        lvCases.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showCaseDetail(casesAdapter, position);
            }
        });
        lvTasks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showTaskDetail(tasksAdapter, position);
            }
        });
        lvAppointments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showAppointmentDetail(appointmentsAdapter, position);
            }
        });

    }

    /**
     * Builds one navigation entry per case in the list, so the detail screen gets the whole list
     * plus the tapped position. With 4 cases and a tap on the third, the array holds positions 0
     * to 3 and ARG_CASE_NAV_POS is 2.
     */
    private void showCaseDetail(StartCasesAdapter adapter, int position) {
        Bundle bundle = new Bundle();

        int size = adapter.getCount();
        final KCaseDetailNavigation[] cdNav = new KCaseDetailNavigation[size];
        for (int i = 0; i < size; i++) {
            KCaseDetailNavigation navigation = new KCaseDetailNavigation();
            navigation.setId(adapter.getItem(i).toRealmObject().getId());
            navigation.setPosition(i);
            // The title combines the case's field title and description as "title - description".
            navigation.setTitle(String.format("%s - %s", adapter.getItem(i).toRealmObject().getFieldTitle(), adapter.getItem(i).toRealmObject().getFieldDescription()));
            cdNav[i] = navigation;
        }

        bundle.putInt("ARG_CASE_NAV_POS", position);
        bundle.putInt("nav_fragment_type", 1);

        // The array goes into the hosting activity's intent, not into the fragment bundle.
        getActivity().getIntent().putExtra("CASE_DETAIL_NAV", cdNav);
        CaseContainerFragmentNavigation fragment = CaseContainerFragmentNavigation.newInstance(bundle);
        // Unlike the other detail screens, this uses replace without adding to the back stack, so
        // this fragment is removed.
        getActivity().getSupportFragmentManager().beginTransaction().
                replace(R.id.container, fragment, "fragment_case_container").
                commit();
    }

    /**
     * Passes the task's id, its type as the screen title and its category id. The fragment is
     * added on the back stack, so Back returns here.
     */
    private void showTaskDetail(StartTasksAdapter adapter, int position) {
        WKMobTaskDO task = adapter.getItem(position);

        Bundle bundle = new Bundle();
        bundle.putLong("task_id", task.ID);
        bundle.putString("title", task.Field_Type);
        bundle.putLong("task_category_id", task.CategoryID);

        TaskFragment fragment = TaskFragment.newInstance(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                add(R.id.container, fragment, "fragment_task").
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                commit();
    }

    private void showAppointmentDetail(StartAppointmentsAdapter adapter, int position) {
        WKMobAppointmentDO appointment = adapter.getItem(position);

        Bundle bundle = new Bundle();
        // hearingDetails holds the flag set by loadAppointmentBaseData during the first load.
        bundle.putBoolean("activate_hearing_details",hearingDetails);
        bundle.putBoolean("is_hearing", appointment.IsHearing);
        bundle.putLong("appointment_id", appointment.ID);
        bundle.putString("title", appointment.Field_Title);

        AppointmentFragment fragment = AppointmentFragment.newInstance(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                add(R.id.container, fragment, "fragment_appointment").
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                commit();
    }




    /**
     * The dialog is dismissed before the view goes away, so no dialog window outlives the
     * fragment's view; ButterKnife.reset then nulls every bound view field.
     */
    @Override
    public void onDestroyView() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Maps each section container id to its drawer item in MainActivity. Only containers whose
     * permission check passed ever have this listener, so denied sections never reach it.
     */
    @Override
    public void onClick(View v) {

        MainActivity activity = (MainActivity) getActivity();

        switch (v.getId()) {
            case R.id.container_cases:
                activity.onDrawerItemChange(EDrawerItem.CASES, false);
                break;
            case R.id.activities_cases:
                activity.onDrawerItemChange(EDrawerItem.ACTIVITIES, false);
                break;
            case R.id.container_calendar:
                activity.onDrawerItemChange(EDrawerItem.CALENDAR, false);
                break;
            case R.id.container_tasks:
                activity.onDrawerItemChange(EDrawerItem.TASKS, false);
                break;
            case R.id.container_documents:
                activity.onDrawerItemChange(EDrawerItem.DOCUMENTS, false);
                break;

        }
    }


    /**
     * No Realm record is created in advance here, unlike addNewTask and addNewAppointment; the
     * editor receives only the new_item flag and a title.
     */
    public void addNewActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("new_item", true);
        bundle.putString("title", getActivity().getResources().getString(R.string.title_new_activity));

        ActivityFragment fragment = ActivityFragment.newInstance(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                add(R.id.container, fragment, "fragment_activity").
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                commit();

    }

    /**
     * Creates a task row with a fresh id and the session user as owner on the fragment's mRealm
     * before opening the editor, so the editor gets the id of a row that already exists. This
     * requires a non-null user session.
     */
    public void addNewTask() {
        Bundle bundle = new Bundle();

        mRealm.beginTransaction();
        RealmTask mrd = new RealmTask();
        mrd.setId(RealmHelper.getInstance().getNewTaskId());
        mrd.setOwnerId(KleosApplication.getInstance().getUserSession().getIdeID());
        mRealm.copyToRealmOrUpdate(mrd);
        mRealm.commitTransaction();

        // refresh brings this Realm instance up to date with the commit just made.
        mRealm.refresh();

        // The id is read from the local object, which still holds the value set before it was
        // copied into Realm.
        long newId = mrd.getId();
        bundle.putBoolean("new_item", true);
        bundle.putLong("task_id", newId);
        bundle.putString("title", getActivity().getResources().getString(R.string.title_new_task));

        TaskFragment fragment = TaskFragment.newInstance(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                add(R.id.container, fragment, "fragment_task").
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                commit();

    }


    /**
     * Same pattern as addNewTask: a row with a fresh id and owner is committed first, then the
     * editor opens with that id and the current time as its start date.
     */
    public void addNewAppointment() {
        mRealm.beginTransaction();
        RealmAppointment apps = new RealmAppointment();
        apps.setId(RealmHelper.getInstance().getNewAppointmentId());
        apps.setOwnerId(KleosApplication.getInstance().getUserSession().getIdeID());
        mRealm.copyToRealmOrUpdate(apps);
        mRealm.commitTransaction();
        long newId = apps.getId();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activate_hearing_details",hearingDetails);
        bundle.putBoolean("new_item", true);
        bundle.putLong("appointment_id", newId);
        bundle.putSerializable("key_start_date", new Date());
        bundle.putString("title", getActivity().getResources().getString(R.string.title_new_appointments));

        AppointmentFragment fragment = AppointmentFragment.newInstance(bundle);
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null).
                add(R.id.container, fragment, "fragment_appointment").
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).
                commit();

    }


    /**
     * If the fetch fails, onError is called and nothing is cleared, so the old tables remain.
     * Otherwise each table is cleared and refilled in its own transaction, and a failure in one is
     * only logged and does not stop the next.
     */
    protected void loadActivitiesBaseData(Realm realm) {

        GetActivityBaseData activityBaseData;
        try {
            activityBaseData = KleoService.getInstance().loadActivitiesBaseData();
        } catch (IOException e) {
            e.printStackTrace();
            onError(e);
            return;
        }
        try {
            // The clear goes through RealmHelper, outside the transaction opened on this realm
            // below it.
            RealmHelper.getInstance().clearActivityType();
            realm.beginTransaction();
            for (ActivityType at : activityBaseData.result.ActivityTypes) {
                realm.copyToRealmOrUpdate(at.toRealmObject());
            }
            realm.commitTransaction();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        try {
            RealmHelper.getInstance().clearBillingItemType();
            realm.beginTransaction();
            for (BillingItemType it : activityBaseData.result.BillingItemsTypes) {
                realm.copyToRealmOrUpdate(it.toRealmObject());
            }
            realm.commitTransaction();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failure, including the fetch itself, is caught and logged here, so task base data
     * never reaches onError. Groups are upserted without a prior clear, unlike types and statuses.
     */
    protected void loadTasksBaseData(Realm realm) {
        try {
            GetTasksBaseResult result = KleoService.getInstance().loadTasksBaseData();

            try {
                RealmHelper.getInstance().clearTaskType();
                realm.beginTransaction();
                for (TaskType tt : result.result.TaskTypes) {
                    realm.copyToRealmOrUpdate(tt.toRealmObject());
                }
                realm.commitTransaction();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RealmHelper.getInstance().clearTaskStatus();
                realm.beginTransaction();
                for (TaskStatus ts : result.result.Statuses) {
                    realm.copyToRealmOrUpdate(ts.toRealmObject());
                }
                realm.commitTransaction();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
            try {
                realm.beginTransaction();
                for (Group gg : result.result.Groups) {
                    realm.copyToRealmOrUpdate(gg.toRealmObject());
                }
                realm.commitTransaction();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Reruns the whole load; base data is skipped once loadBaseData is false.
     */
    public void onEvent(final FiltersAppliedEvent event)
    {
        loadData();
    }

    /**
     * Back on this screen finishes the hosting activity.
     */
    public void onEvent(final BackButtonEvent event)
    {
        getActivity().finish();
    }

    /**
     * Sets hearingDetails from the response before any table writes. An IOException from the fetch
     * is only logged, leaving hearingDetails and the tables unchanged.
     */
    protected void loadAppointmentBaseData(Realm realm){
        try {
            GetAppointmentBaseResult result = KleoService.getInstance().loadAppointmentBaseData();
            hearingDetails = result.result.ActivateHearingDetails;

            try {
                RealmHelper.getInstance().clearAppointmentType();
                realm.beginTransaction();
                for (AppointmentType at : result.result.AppointmentTypes) {
                    realm.copyToRealmOrUpdate(at.toRealmObject());
                }
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                RealmHelper.getInstance().clearActivityStatus();

                // A blank status with id 0 is stored before the server list, so id 0 resolves to
                // an empty entry unless the server sends its own id 0, which overwrites it.
                ActivityStatus ee = new ActivityStatus();
                ee.ID = 0;
                ee.Description = "";

                realm.beginTransaction();
                realm.copyToRealmOrUpdate(ee.toRealmObject());
                realm.commitTransaction();

                realm.beginTransaction();
                for (ActivityStatus as : result.result.ActivityStatuses) {
                    realm.copyToRealmOrUpdate(as.toRealmObject());
                }
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RealmHelper.getInstance().clearColor();
                realm.beginTransaction();

                // A default color with id 0 and all three channels at 0xFF, which is white (255,
                // 255, 255), is written in the same transaction as the server colors. A server
                // color with id 0 replaces it.
                RealmColor ee = new RealmColor();
                ee.setId(0L);
                ee.setColorB(0xFF);
                ee.setColorG(0xFF);
                ee.setColorR(0xFF);
                ee.setColorDescription("");
                realm.copyToRealmOrUpdate(ee);

                for (Color nt : result.result.Colors) {
                    realm.copyToRealmOrUpdate(nt.toRealmObject());
                }
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // Owners are cleared and then refilled in full from the response.
                RealmHelper.getInstance().clearOwner();
                realm.beginTransaction();
                for (Owner nt : result.result.Owners) {
                    realm.copyToRealmOrUpdate(nt.toRealmObject());
                }
                realm.commitTransaction();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();

        }
    }


}
