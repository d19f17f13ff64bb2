/*
 * Shows appointments in a sticky-header list and pages them in through BaseCalendarFragment's
 * loading path. onViewCreated reads the arguments and calls handleMonthChange, which starts
 * loadAppointments, and each result reaches onNext on the main thread. Scrolling to the last row
 * asks for the next page while hasMoreItems is true and isLoadingMore is false. Pull to refresh
 * posts a SwipeRefreshEvent that the base class answers with a pageUp load in descending order.
 * The add button stores a bare RealmAppointment and opens AppointmentFragment for it, and taps
 * open details unless the fragment came with from_detail.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmAppointment;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.event.DateFilterAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SwipeRefreshEvent;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.util.Calendar;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AppointmentsListFragment extends BaseCalendarFragment
        implements AdapterView.OnItemClickListener, AbsListView.OnScrollListener, SwipeRefreshLayout.OnRefreshListener {

    @InjectView(android.R.id.list)
    StickyListHeadersListView list;

    @InjectView(android.R.id.empty)
    TextView tvEmpty;

    @InjectView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @InjectView(R.id.iv_add_appointment)
    ImageView ivAddAppointment;

    /**
     * True only when the last normal page came back full (PAGE_LIMIT rows); onScroll asks for more
     * only in that case.
     */
    private boolean hasMoreItems;
    /**
     * Set by onScroll before a page load and cleared in onNext or onError, so scroll callbacks
     * during a request don't start a second one.
     */
    private boolean isLoadingMore;
    /**
     * From the from_detail argument; when true the add button is hidden and list taps do nothing.
     */
    private boolean fromDetail = false;

    /**
     * The argument keys read later are hide_title_bar and from_detail in onViewCreated.
     */
    public static AppointmentsListFragment newInstance(Bundle bundle) {
        AppointmentsListFragment fragment = new AppointmentsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_appointments, container, false);
        // Views must be bound before the listeners below are set on them; the list shows tvEmpty
        // whenever the adapter has no rows.
        ButterKnife.inject(this, rootView);
        list.setOnItemClickListener(this);
        list.setOnScrollListener(this);
        list.setEmptyView(tvEmpty);
        swipeRefreshLayout.setOnRefreshListener(this);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The superclass registers on the EventBus and creates mAdapter, which onNext needs once
        // the load started below returns.
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            if(args.containsKey("hide_title_bar")) {
                ViewUtils.setGone(rlContainerTitleBar, args.getBoolean("hide_title_bar"));
            }
            if(args.containsKey("from_detail")) {
                fromDetail = args.getBoolean("from_detail");
            }
        }
        // Starts the first load for selectedDay with the current page counters.
        handleMonthChange(selectedDay);

        // Pull to refresh is offered only when the list is not bound to a case.
        swipeRefreshLayout.setEnabled(!hasCaseId());

        ivAddAppointment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addNewAppointment();
            }
        });

        ViewUtils.setGone(ivAddAppointment, fromDetail);

    }

    @Override
    public void onDestroyView() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onDestroyView();
        // Clears the injected view fields after the base class has dismissed its dialog and
        // unregistered from the EventBus.
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Loads again only when the started screen reported RESULT_OK; the page counters are not
        // reset, so the next page is requested.
        if(resultCode == Activity.RESULT_OK) {
            loadAppointments();
        }
    }

    @Override
    public void onError(Throwable e) {
        // Both flags are cleared so a later scroll or refresh can start a new load; page and
        // pageUp were not advanced, so the same page is asked for again.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        isLoadingMore = false;
        isSwipeRefresh = false;
    }

    @Override
    public void onNext(List<WKMobAppointmentDO> items) {
        if (!isSwipeRefresh) {
            // Only a full page means more may follow, e.g. 50 rows sets hasMoreItems and 23 clears
            // it.
            hasMoreItems = items != null && !items.isEmpty() && items.size() == PAGE_LIMIT;
            isLoadingMore = false;
        } else {
            // After a refresh, pull to refresh stays enabled only while the refresh still returns
            // rows.
            swipeRefreshLayout.setEnabled(items.size() > 0);
        }
        // Each result advances the counter for its own direction: pageUp after a refresh, page
        // after a normal load.
        if (isSwipeRefresh)
            pageUp++;
        else
            page++;
        if (items != null) {
            // Taken before addAll so the list can be positioned at the last of the rows that were
            // already shown.
            final int previousCount = mAdapter.getCount();
            // The second argument is true for normal pages and false for refresh pages.
            mAdapter.addAll(items, !isSwipeRefresh);
            list.setAdapter(mAdapter);
            // A refresh selects the last refreshed row, e.g. 50 rows select position 49, and
            // isSwipeRefresh is cleared so the next load is a normal one; a normal page selects
            // previousCount - 1.
            if (isSwipeRefresh) {
                list.setSelectionFromTop(items.size() - 1, 0);
                isSwipeRefresh = false;
            } else
                list.setSelectionFromTop(previousCount - 1, 0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps are ignored when opened from a detail screen; otherwise the row's ID is looked up
        // in Realm by showAppointmentDetails.
        if(!fromDetail)
            showAppointmentDetails(mAdapter.getItem(position).ID);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible, e.g. firstVisibleItem 40 plus 10 visible equals 50
        // total; the totalItemCount check skips an empty list.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount == totalItemCount) {
            if (!isLoadingMore && hasMoreItems) {
                isLoadingMore = true;
                loadAppointments();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Builds today at midnight; the month, year and date calls write back the values already
        // there, so only the time fields change.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.MONTH, today.get(Calendar.MONTH));
        today.set(Calendar.YEAR, today.get(Calendar.YEAR));
        today.set(Calendar.DATE, today.get(Calendar.DATE));
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        // isSwipeRefresh makes the base class's next load use pageUp, descending order and
        // PAGE_LIMIT.
        if (!isSwipeRefresh) {
            isSwipeRefresh = true;
        }
        // onEvent(SwipeRefreshEvent) in the base class receives this, sets endDate to today's
        // midnight, clears startDate and loads.
        EventBus.getDefault().post(new SwipeRefreshEvent(today.getTime()));

        // The spinner is stopped at once; the progress dialog from loadAppointments shows the load
        // instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Stores an appointment holding only a new id and the session user as owner, then opens
     * AppointmentFragment with that id as appointment_id and new_item set.
     */
    private void addNewAppointment() {
        long appointmentId;

        // Realm writes must sit inside a transaction, so the copy is wrapped in begin and commit.
        mRealm.beginTransaction();
        RealmAppointment appointment = new RealmAppointment();

        appointment.setId(RealmHelper.getInstance().getNewAppointmentId());
        appointment.setOwnerId(KleosApplication.getInstance().getUserSession().getIdeID());

        mRealm.copyToRealmOrUpdate(appointment);
        mRealm.commitTransaction();
        appointmentId = appointment.getId();

        Bundle args = new Bundle();
        args.putBoolean("activate_hearing_details", hearingDetails);
        args.putBoolean("new_item", true);
        args.putLong("appointment_id", appointmentId);
        // caseId stays null when the list is not bound to a case
        if (caseId != null) {
            args.putLong("case_id", caseId);
        }
        args.putString("title", getActivity().getResources().getString(R.string.title_new_appointments));

        AppointmentFragment appointmentFragment = AppointmentFragment.newInstance(args);

        // Added over the container and put on the back stack, so Back returns to this list.
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, appointmentFragment, "fragment_appointment")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * A date filter empties the adapter, zeroes the page counters and loads again from
     * selectedDay.
     */
    public void onEvent(DateFilterAppliedEvent event) {
        resetFilterAndAdapter();
        handleMonthChange(selectedDay);
    }

}
