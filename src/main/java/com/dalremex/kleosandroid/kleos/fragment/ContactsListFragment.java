/*
 * Shows the contacts stored in Realm, filtered and sorted by the stored contact filters, and pages
 * in more contacts from the network. loadMore fetches a page of 50 on an io thread, writes it into
 * Realm and delivers it on the main thread to this fragment, which is its own observer;
 * onCompleted then restores the scroll position and puts the row count in the toolbar subtitle.
 * Filter and sort events from the EventBus, received only while the fragment is attached, rebuild
 * the adapter and the filter bar and then refresh. A tapped row either returns that contact's id
 * to the calling activity or opens a contact detail fragment.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.ContactsAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.dalremex.kleosandroid.kleos.database.RealmContactFilters;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SortAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.WKContact;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ContactsListFragment extends BaseListFragment<RealmContact> implements Observer<List<RealmContact>>, AdapterView.OnItemClickListener, Toolbar.OnMenuItemClickListener {

    private static final String TAG = ContactsListFragment.class.getSimpleName();
    /**
     * Replaced each time showContacts runs; onItemClick reads the tapped contact from whichever
     * adapter is current.
     */
    protected ContactsAdapter mAdapter;
    /**
     * Filled in by the generated injector; setToolbarLineColor gives it the contacts section
     * color.
     */
    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    /**
     * Hidden by setFilterBar unless a non-empty name filter is stored.
     */
    @InjectView(R.id.ll_filter_name)
    LinearLayout llFilterName;
    @InjectView(R.id.tv_valueName)
    TextView tvValueName;

    /**
     * The bundle becomes the arguments; onItemClick reads its boolean "contact_selection", and the
     * arguments may also be null.
     */
    public static ContactsListFragment newInstance(Bundle bundle) {
        ContactsListFragment localFragment = new ContactsListFragment();
        localFragment.setArguments(bundle);
        return localFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Binding happens here, before onViewCreated touches toolbarLineColor, llFilterName or
        // tvValueName.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The base setup runs first; the calls below use mRealm, toolbar and the list view that
        // come from the base class.
        super.onViewCreated(view, savedInstanceState);

        initToolBarMenu();
        if (toolbar != null) {
            setToolbarLineColor();
        }

        // The adapter is built from the stored filters before the row click listener is attached.
        showContacts(FiltersHelper.getInstance().getContactFilters(mRealm));
        getHeadersListView().setOnItemClickListener(this);
        setFilterBar();
    }

    @Override
    public void loadMore() {
        super.loadMore();
        // One page of up to 50 contacts is requested for the current page and filters; the network
        // call and the Realm writes run on Schedulers.io and the results reach this observer on
        // the main thread.
        mSubscription = Observable.create((Subscriber<? super List<RealmContact>> subscriber) -> {

            // mRealm is not used here because Realm instances are tied to the thread that opened
            // them; this one is closed below.
            Realm realm = RealmHelper.getInstance().getRealm();
            int page;
            page = this.page;
            // Marks whether a write transaction is open, so the catch cancels only a transaction
            // that was begun; a failure inside loadIdentities leaves none to cancel.
            boolean inTransaction = false;

            try {
                List<WKContact> personaResponses = KleoService.getInstance().loadIdentities(FiltersHelper.getInstance().getContactsParams(this.page, 50));
                realm.beginTransaction();
                inTransaction = true;
                List<RealmContact> contactList = new ArrayList<>();
                for (WKContact pagedResult : personaResponses) {
                    RealmContact c = pagedResult.toRealmObject();
                    // Inserts the contact or overwrites the stored one with the same primary key,
                    // so a contact already saved by an earlier page is updated rather than
                    // duplicated.
                    realm.copyToRealmOrUpdate(c);
                    // The list keeps the objects built from the response, not the managed copies
                    // that copyToRealmOrUpdate returns.
                    contactList.add(c);
                }
                realm.commitTransaction();
                inTransaction = false;
                subscriber.onNext(contactList);
            } catch (Exception e) {
                e.printStackTrace();
                if (inTransaction) {
                    realm.cancelTransaction();
                }
                subscriber.onError(e);
            }
            // Close runs after both the success and the error path, so the Realm opened
            // above is always released.
            realm.close();
            subscriber.onCompleted();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this);
    }

    public void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.contact_section_color));
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                // Stored contacts are cleared before refresh, so no earlier contact remains in
                // Realm while the list reloads.
                RealmHelper.getInstance().clearContact();
                refresh();
                return true;
            default:
                return super.onMenuItemClick(item);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The contact is looked up by the row id the listener receives, not by position.
        RealmContact contact = (RealmContact) mAdapter.getItem((int) id);
        // In selection mode the contact id is put on the activity's own intent as "participant_id"
        // and the activity finishes with RESULT_OK, so the caller receives the chosen id and no
        // detail screen opens.
        if (this.getArguments() != null && getArguments().getBoolean("contact_selection", false)) {
            Intent intent = getActivity().getIntent();
            intent.putExtra("participant_id", contact.getId());
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
            return;
        }

        Bundle bundle = new Bundle();
        // The bundle tells the ContactFragment which fragment type it is and which contact to
        // show.
        bundle.putInt("fragment_type", 7);
        bundle.putLong("contact_id", contact.getId());
        // While a fragment tagged "fragment_contact" is already attached, a further tap opens no
        // second one.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("fragment_contact") == null) {
            getActivity().getSupportFragmentManager().beginTransaction()
              .add(R.id.container, ContactFragment.newInstance(bundle), "fragment_contact")
              .addToBackStack(null)
              .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
              .commit();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        // The saved listPosition is restored only when both the list view and the toolbar exist.
        if (mListView != null && toolbar != null) {
            mListView.setSelectionFromTop(listPosition, 0);
        }
        // The subtitle is the adapter's row count followed by the localized label, e.g. 12 rows
        // gives "12 " plus that label.
        toolbar.setSubtitle(getHeadersListView().getAdapter().getCount() + " " + getActivity().getResources().getString(R.string.label_toolbar_element));
    }

    @Override
    protected void showFilter() {
        // The filter screen is added over the container and put on the back stack, so Back returns
        // to this list.
        getActivity().getSupportFragmentManager().beginTransaction()
          .addToBackStack(null)
          .add(R.id.container, new ContactsFilterFragment(), "fragment_contact_filters")
          .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
          .commit();
    }

    /**
     * Called by the EventBus after filters change; the filter bar and the adapter are rebuilt from
     * the stored filters before refresh runs.
     */
    public void onEvent(FiltersAppliedEvent event) {
        Log.d("onEvent", "FiltersAppliedEvent");
        setFilterBar();
        showContacts(FiltersHelper.getInstance().getContactFilters(mRealm));
        refresh();
    }

    /**
     * Shows the contacts that the stored filters find, in the stored sort. Only the exact title
     * "First Name" sorts by first name and selects header type 1; a null or unknown sort name
     * falls back to the last name and type 2, the last-name grouping. With no sort they keep the
     * stored order.
     */
    private void showContacts(RealmContactFilters filters) {
        boolean firstName = "First Name".equals(filters.getSortName());
        RealmQuery<RealmContact> query = FiltersHelper.getInstance().getContactsQuery(mRealm);
        RealmResults<RealmContact> result = filters.getSortName() == null ? query.findAll()
                : query.findAllSorted(firstName ? "firstName" : "lastName", filters.isSortAscending());
        mAdapter = new ContactsAdapter(getActivity(), result, firstName ? 1 : 2, true);
        getHeadersListView().setAdapter(mAdapter);
    }

    /**
     * A sort choice is saved into the stored filters and the list is rebuilt with it.
     */
    public void onEvent(SortAppliedEvent event) {
        Log.d("onEvent", "SortAppliedEvent");
        RealmContactFilters filters = FiltersHelper.getInstance().getContactFilters(mRealm);

        // The title and direction are written inside a write transaction; if writing fails it is
        // cancelled and the error printed, and the list is still rebuilt below.
        mRealm.beginTransaction();
        try {
            filters.setSortName(event.sortItem.title);
            filters.setSortAscending(event.sortItem.direction);
            mRealm.copyToRealmOrUpdate(filters);
            mRealm.commitTransaction();
        } catch (Exception e) {
            mRealm.cancelTransaction();
            e.printStackTrace();
        }

        // Only the exact title "First Name" sorts by first name here; any other title sorts by
        // last name.
        showContacts(filters);
        setFilterBar();
        refresh();
    }

    /**
     * Only when hasCaseId() is false and the host is MainActivity does Back switch the drawer to
     * HOME.
     */
    public void onEvent(BackButtonEvent event) {
        if (!hasCaseId() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDrawerItemChange(EDrawerItem.HOME, false);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Registering in onAttach and unregistering in onDetach limits the three onEvent handlers
        // to the time the fragment is attached.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    protected SorterManager.SortableTypes getSortableType() { return SorterManager.SortableTypes.CONTACT; }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_contacts;
    }

    @Override
    protected int getTitle() {
        return R.string.label_sidemenu_contacts;
    }

    /**
     * Both filter rows start hidden and the sort row is shown; a non-empty name filter reveals the
     * rows with that name, while an empty or null name keeps them hidden.
     */
    private void setFilterBar() {
        RealmContactFilters filters = FiltersHelper.getInstance().getContactFilters(mRealm);

        ViewUtils.setGone(llFilterBy,true);
        ViewUtils.setGone(llFilterName,true);
        ViewUtils.setGone(llSortBy, false);

        if (filters.getNameOrLastname() != null && !filters.getNameOrLastname().isEmpty()) {
            tvValueName.setText(filters.getNameOrLastname());
            ViewUtils.setGone(llFilterBy, false);
            ViewUtils.setGone(llFilterName,false);
        }

        if (filters.getSortName() != null) {
            // Defaults to the last-name label when the stored sort name contains neither label.
            // Matching is by substring of the localized labels.
            String sortName = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_name);

            if (filters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_first_name))) {
                sortName = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_first_name);
            } else if (filters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_name))) {
                sortName = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_last_name);
            }

            // The arrow points up for an ascending sort and down otherwise.
            if (filters.isSortAscending()) {
                ivSortDir.setBackgroundResource(R.drawable.sort_up);
            } else {
                ivSortDir.setBackgroundResource(R.drawable.sort_down);
            }
            tvSortType.setText(sortName);
        }

    }
}
