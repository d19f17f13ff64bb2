/*
 * Holds the shared loading and filter state of the calendar appointment screens. loadAppointments
 * fetches on an io thread: it chooses a case query or a search by owner or by groups, stores the
 * rows in Realm and hands them to the subclass's onNext on the main thread, with a progress dialog
 * shown while the request runs. The date range comes from handleMonthChange or from a
 * SwipeRefreshEvent. Owner, group and type filters are static fields, so all instances read the
 * same values. EventBus events reset the adapter and counters and start a new load; the fragment
 * is registered from onViewCreated until onDestroyView.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.CalendarAppointmentsAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.event.AppointmentTypeEvent;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.OwnerFilterAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SwipeRefreshEvent;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetAppointmentsByCase;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetAppointmentsParams;
import com.dalremex.kleosandroid.kleos.network.response.GetAppointmentBaseResult;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseCalendarFragment extends BaseFragment implements Observer<List<WKMobAppointmentDO>> {
    /**
     * Set again at the start of each load; null when the screen is not bound to a case.
     */
    protected Long caseId;
    /**
     * Replaced by each fetched page on the background thread, then passed to onNext.
     */
    protected List<WKMobAppointmentDO> mItems = new ArrayList<>();
    protected CalendarAppointmentsAdapter mAdapter;
    protected Observable<List<WKMobAppointmentDO>> mObservable;
    protected Date startDate, endDate;
    protected ProgressDialog mProgressDialog;
    /**
     * When non-empty, searches send these groups and no owner list.
     */
    public static List<Long> groupIds = new ArrayList<>();
    /**
     * Zero or less means the signed-in user's own appointments are searched.
     */
    public static long ownerId;
    /**
     * Page size for refresh loads and for normal loads; normal scheduler loads ask for 1000
     * instead.
     */
    public static final int PAGE_LIMIT = 50;
    protected boolean isSwipeRefresh = false;
    /**
     * Counters for the two paging directions; the subclass advances them after each result and
     * resetFilterAndAdapter zeroes them.
     */
    protected int page, pageUp;
    /**
     * Type filter sent with every search; it starts at 0 until an AppointmentTypeEvent sets it.
     */
    public static int appType = 0;
    /**
     * Replaced by the server's WorkingDateStartTime when base data loads; 12 stays if that call
     * fails.
     */
    protected int workingDateStartTime = 12;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);

        // An existing adapter is reused when the view is rebuilt, so its rows carry over.
        if (mAdapter == null) {
            mAdapter = new CalendarAppointmentsAdapter(getActivity());
        }
    }

    @Override
    public void onDestroyView() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
        // Pairs with register in onViewCreated; without it a rebuilt view would register the same
        // fragment twice, which EventBus rejects.
        EventBus.getDefault().unregister(this);
    }

    protected void loadAppointments() {
        unsubscribe();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // The dialog cannot be cancelled, so the user waits; onCompleted, onError or onDestroyView
        // dismiss it.
        mProgressDialog = ProgressDialog.show(getActivity(), null, getActivity().getResources().getString(R.string.message_loading), false, false);
        mSubscription = Observable.create(new Observable.OnSubscribe<List<WKMobAppointmentDO>>() {
            @Override
            public void call(Subscriber<? super List<WKMobAppointmentDO>> subscriber) {
                // Realm instances are tied to the thread that opened them, so this io thread opens
                // its own and closes it in finally.
                Realm realmBackground = Realm.getInstance(getActivity());
                try {
                    // A base-data failure is only logged; the appointment load goes on with the
                    // previous workingDateStartTime.
                    GetAppointmentBaseResult baseResult = KleoService.getInstance().loadAppointmentBaseData();
                    if (baseResult != null) {
                        workingDateStartTime = baseResult.result.WorkingDateStartTime;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    caseId = hasCaseId() ? getCaseId() : null;
                    if (hasCaseId()) {
                        mItems = KleoService.getInstance().loadAppointmentsByCase(new PojoGetAppointmentsByCase(caseId));
                    } else {
                        // The owner list holds ownerId when it is positive and otherwise the
                        // session user's id, e.g. ownerId 0 searches the current user.
                        List<Long> ownerIds = new ArrayList<>(1);
                        if (ownerId > 0) {
                            ownerIds.add(ownerId);
                        } else {
                            ownerIds.add(KleosApplication.getInstance().getUserSession().getIdeID());
                        }
                        // Groups take precedence: with any group id the owner list is replaced by
                        // null.
                        if (groupIds.size() > 0) {
                            // Refresh requests use pageUp, descending order and PAGE_LIMIT; normal
                            // requests use page, ascending order and 1000 rows in scheduler mode.
                            if (isSwipeRefresh)
                                mItems = KleoService.getInstance().loadAppointmentsFromSearch(new PojoGetAppointmentsParams(startDate, endDate, null, groupIds, appType, KleoService.WKSortOrder.WKSortOrderDescending, pageUp, PAGE_LIMIT));
                            else
                                mItems = KleoService.getInstance().loadAppointmentsFromSearch(new PojoGetAppointmentsParams(startDate, endDate, null, groupIds, appType, KleoService.WKSortOrder.WKSortOrderAsending, page, isScheduler ? 1000 : PAGE_LIMIT));

                        } else {
                            if (isSwipeRefresh)
                                mItems = KleoService.getInstance().loadAppointmentsFromSearch(new PojoGetAppointmentsParams(startDate, endDate, ownerIds, null, appType, KleoService.WKSortOrder.WKSortOrderDescending, pageUp, PAGE_LIMIT));
                            else
                                mItems = KleoService.getInstance().loadAppointmentsFromSearch(new PojoGetAppointmentsParams(startDate, endDate, ownerIds, null, appType, KleoService.WKSortOrder.WKSortOrderAsending, page, isScheduler ? 1000 : PAGE_LIMIT));
                        }
                    }
                    // All rows go into one transaction; on failure it is cancelled and the error
                    // rethrown to the outer catch, which reports it through onError.
                    realmBackground.beginTransaction();
                    try {
                        for (WKMobAppointmentDO item : mItems) {
                            realmBackground.copyToRealmOrUpdate(item.toRealmObject());
                        }
                        realmBackground.commitTransaction();
                    } catch (RuntimeException e) {
                        realmBackground.cancelTransaction();
                        throw e;
                    }
                    // Rows are delivered only after they are in Realm, where
                    // showAppointmentDetails looks them up by id.
                    subscriber.onNext(mItems);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                } finally {
                    realmBackground.close();
                }
                subscriber.onCompleted();
            }

        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    @Override
    public void onCompleted() {
        // Ends the subscription and closes the dialog after the result has been handled.
        unsubscribe();

        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    /**
     * In scheduler mode the range is a whole month, e.g. 17 May gives startDate 1 May and endDate
     * 1 June, both at midnight; otherwise startDate is the selected day at midnight and endDate is
     * null.
     */
    protected void handleMonthChange(Calendar date) {
        Calendar newDate = Calendar.getInstance();
        newDate.set(Calendar.MONTH, date.get(Calendar.MONTH));
        newDate.set(Calendar.YEAR, date.get(Calendar.YEAR));
        newDate.set(Calendar.DATE, isScheduler ? 1 : date.get(Calendar.DATE));
        newDate.set(Calendar.HOUR_OF_DAY, 0);
        newDate.set(Calendar.MINUTE, 0);
        newDate.set(Calendar.SECOND, 0);
        newDate.set(Calendar.MILLISECOND, 0);
        startDate = newDate.getTime();

        if (isScheduler) {
            // Calendar is lenient by default, so December plus one rolls into January of the next
            // year.
            newDate.set(Calendar.MONTH, newDate.get(Calendar.MONTH) + 1);
            endDate = newDate.getTime();
        } else {
            endDate = null;
        }
        loadAppointments();
    }

    /**
     * Opens details only for an appointment stored in Realm and not marked to display as private;
     * in every other case nothing opens.
     */
    protected void showAppointmentDetails(long id) {
        Bundle args = new Bundle();
        Realm realm = Realm.getInstance(getActivity());
        final RealmQuery<RealmAppointment> query = realm.where(RealmAppointment.class);
        query.equalTo("id", id);

        final RealmResults<RealmAppointment> results = query.findAll();
        if (results.isEmpty()) {
            realm.close();
            return;
        }

        final RealmAppointment appointment = results.first();
        if (!appointment.isDisplayAsPrivate()) {
            args.putBoolean("activate_hearing_details", hearingDetails);
            args.putBoolean("is_hearing", appointment.isHearing());
            args.putLong("appointment_id", appointment.getId());
            args.putString("title", appointment.getSubject());
            args.putLong("case_id", getCaseId());

            AppointmentFragment appointmentFragment = AppointmentFragment.newInstance(args);

            // Skipped when a screen with this tag already exists, so two quick taps don't stack
            // two detail screens.
            if (getActivity().getSupportFragmentManager().findFragmentByTag("fragment_appointment") == null) {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .addToBackStack(null)
                        .add(R.id.container, appointmentFragment, "fragment_appointment")
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                        .commit();
            }
        }
        // Closed only after the last read from appointment, on both the empty and the found path.
        realm.close();
    }

    /**
     * A group filter replaces any earlier groups with this single id and clears loaded rows before
     * reloading the range for selectedDay.
     */
    public void onEvent(Long groupId) {
        resetFilterAndAdapter();
        groupIds.clear();
        groupIds.add(groupId);
        mItems.clear();
        handleMonthChange(selectedDay);
    }

    /**
     * An owner filter clears the groups so the search goes by owner again, and reloads with the
     * current dates instead of calling handleMonthChange.
     */
    public void onEvent(OwnerFilterAppliedEvent event) {
        resetFilterAndAdapter();
        ownerId = event.ownerId;
        mItems.clear();
        groupIds.clear();
        loadAppointments();
    }

    /**
     * A type filter keeps dates, owner and groups and only changes appType.
     */
    public void onEvent(AppointmentTypeEvent event) {
        resetFilterAndAdapter();
        appType = event.appType;
        loadAppointments();
    }

    public void onEvent(FiltersAppliedEvent event) {
        resetFilterAndAdapter();
        handleMonthChange(selectedDay);
    }

    /**
     * Refresh range: startDate is cleared, so the search is bounded only by the event's endDate.
     */
    public void onEvent(SwipeRefreshEvent event) {
        endDate = event.endDate;
        startDate = null;
        loadAppointments();
    }

    public void onEvent(BackButtonEvent event) {
        // Back switches to the home drawer item only when the screen is not bound to a case and is
        // hosted by MainActivity.
        if (!hasCaseId() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDrawerItemChange(EDrawerItem.HOME, false);
        }
    }

    /**
     * Starts paging again from zero for both directions and empties the adapter; mItems is left as
     * is.
     */
    protected void resetFilterAndAdapter() {
        isSwipeRefresh = false;
        page = 0;
        pageUp = 0;
        mAdapter.clear();
    }

}
