/*
 * Shows a paged list of activities with sticky headers, either for a single case (when the
 * arguments carry "case_id") or filtered by the stored activity filters. loadActivities runs a
 * network fetch on an io thread, and this fragment observes the result on the main thread. On the
 * first run it also downloads base data and rewrites the stored activity types, billing item types
 * and owners in Realm. onNext appends the page to the adapter and advances mPage, and onCompleted
 * restores the scroll position and updates the subtitle and filter bar. onScroll asks for the next
 * page when the last row shows, while filter and sort events restart paging through refresh.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.MenuRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SortActionProvider;
import com.dalremex.kleosandroid.kleos.actionprovider.SortItem;
import com.dalremex.kleosandroid.kleos.actionprovider.Sortable;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.NewActivitiesAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmActivitiesFilters;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SortAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetActivitiesParams;
import com.dalremex.kleosandroid.kleos.network.response.ActivityType;
import com.dalremex.kleosandroid.kleos.network.response.BillingItemType;
import com.dalremex.kleosandroid.kleos.network.response.GetActivityBaseData;
import com.dalremex.kleosandroid.kleos.network.response.Owner;
import com.dalremex.kleosandroid.kleos.network.response.WKActivityDO;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The fragment is the Observer of its own loads, so onNext, onError and onCompleted below are the
 * results of loadActivities.
 */
public class ActivitiesListFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, Observer<List<WKActivityDO>>, Sortable, Toolbar.OnMenuItemClickListener {
    @InjectView(R.id.main_toolbar)
    Toolbar toolbar;

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    @InjectView(R.id.ll_filter_bar)
    LinearLayout llFilterBar;

    @InjectView(R.id.ll_filter_date_from)
    LinearLayout llDateFrom;

    @InjectView(R.id.tv_valueDateFrom)
    TextView tvDateFrom;

    @InjectView(R.id.ll_filter_date_to)
    LinearLayout llDateTo;

    @InjectView(R.id.tv_valueDateTo)
    TextView tvDateTo;

    @InjectView(R.id.ll_filter_case)
    LinearLayout llcase;

    @InjectView(R.id.tv_valueCase)
    TextView tvCase;

    @InjectView(R.id.ll_filter_owner)
    LinearLayout llOwner;

    @InjectView(R.id.tv_valueOwner)
    TextView tvOwner;

    @InjectView(R.id.iv_add_activities)
    ImageView ivAddActivities;

    @InjectView(R.id.tv_sortType)
    TextView tvSortType;

    @InjectView(R.id.rl_container_title_bar)
    RelativeLayout rlContainerTitleBar;

    @InjectView(android.R.id.list)
    StickyListHeadersListView mListView;

    /**
     * sort and sortProvider are filled in initToolBarMenu from the inflated toolbar menu.
     */
    private SortActionProvider sortProvider;
    private MenuItem sort;

    @InjectView(R.id.tv_activities)
    TextView tvActivities;

    @InjectView(R.id.iv_sortDir)
    ImageView ivSortDir;

    /**
     * A page with fewer rows than this is taken as the last one.
     */
    private static final int PAGE_LIMIT = 50;
    private NewActivitiesAdapter mAdapter;
    private List<WKActivityDO> mItems = new ArrayList<>();
    /**
     * Next page number to request: 0 at start, reset to 0 by refresh, and incremented in onNext
     * after each delivered page.
     */
    private int mPage;
    /**
     * Set by onScroll before a next-page load and cleared in onNext or onError, so one scroll to
     * the bottom starts only one request.
     */
    protected boolean mIsLoadingMore;
    /**
     * Stays true until a run gets the base data. A failed download leaves it true, so the next
     * load tries again. Failed Realm writes still clear it.
     */
    protected boolean loadBaseData = true;
    private boolean mHasMoreItems = true;
    /**
     * Taken from the "hide_list_element" argument and passed to the adapter when the adapter is
     * created.
     */
    private boolean mVisibleView = false;
    /**
     * 1 means sorting by date and 2 means sorting by case. It is passed to the adapter with each
     * page.
     */
    private int mSortType = 1;
    /**
     * Formats filter dates with the full month name in the device locale.
     */
    private DateFormat df = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());

    private ProgressDialog mProgressDialog;

    private Subscription mSubscription;
    private Realm mRealm;

    /**
     * Row to scroll to once a load completes. 0 after refresh, and the previous row count before a
     * next page. For example, with 50 rows loaded it becomes 50, so the first row of the new page
     * lands at the top.
     */
    private int listPosition = 0;

    /**
     * When true, the add button is hidden and row clicks do nothing.
     */
    private boolean fromDetail = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment manager attaches the returned view, so it must not be attached here as
        // well.
        View v = inflater.inflate(R.layout.fragment_activities, container, false);
        // Fields are bound here, before onViewCreated uses them.
        ButterKnife.inject(this, v);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // On each resume this fragment is handed to SorterManager under the ACTIVITY sortable
        // type.
        SorterManager.init(this, getSortableType());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needs the bound toolbar, so it runs after inject.
        initToolBarMenu();

        setToolbarLineColor();

        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        // tvActivities is shown in place of the list while the adapter has no rows.
        mListView.setEmptyView(tvActivities);

        Bundle bundle = getArguments();

        // Each flag is applied only when its key is present; otherwise the view keeps its layout
        // visibility.
        if(bundle != null) {
            if (bundle.containsKey("hide_toolbar"))
                ViewUtils.setGone(toolbar, bundle.getBoolean("hide_toolbar"));

            if (bundle.containsKey("hide_filter_bar"))
                ViewUtils.setGone(llFilterBar, bundle.getBoolean("hide_filter_bar"));

            if (bundle.containsKey("hide_title_bar"))
                ViewUtils.setGone(rlContainerTitleBar, bundle.getBoolean("hide_title_bar"));

            if (bundle.containsKey("hide_list_element"))
                mVisibleView = bundle.getBoolean("hide_list_element");

            if(bundle.containsKey("from_detail"))
                fromDetail = bundle.getBoolean("from_detail");


        }

        // Created once per fragment instance. When the view is rebuilt, the same adapter and its
        // rows are reused.
        if (mAdapter == null)
            mAdapter = new NewActivitiesAdapter(getActivity(), mVisibleView, mItems);

        ViewUtils.setGone(ivAddActivities, fromDetail);

        // Every view creation starts a load of page mPage.
        loadActivities();
    }


    @Override
    public void onDestroyView() {
        // The dialog is dismissed here so it does not outlive the view it was shown over.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        ButterKnife.reset(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This Realm is used only on the main thread, for filter reads and writes. The background
        // load opens its own, because Realm instances are tied to the thread that opened them. It
        // is closed in onDetach.
        mRealm = Realm.getInstance(new RealmConfiguration.Builder(context).build());
        // Paired with unregister in onDetach; the onEvent methods receive events only in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The running load is dropped before the Realm is closed, so no result reaches a detached
        // fragment.
        unsubscribe();
        EventBus.getDefault().unregister(this);
        mRealm.close();
    }

    /**
     * Starts one background load of page mPage. Success calls onNext and then onCompleted on the
     * main thread; a failure calls onError.
     */
    private void loadActivities() {
        // The dialog cannot be cancelled by the user. It is dismissed in onCompleted, onError or
        // onDestroyView. A load still running is dropped with its dialog.
        unsubscribe();
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = ProgressDialog.show(getActivity(), null,
                getActivity().getResources().getString(R.string.message_loading), false, false);
        mSubscription = Observable.create(new Observable.OnSubscribe<List<WKActivityDO>>() {
            @Override
            public void call(Subscriber<? super List<WKActivityDO>> subscriber) {
                // Opened on the io thread and closed before the call returns.
                Realm realm = Realm.getInstance(getActivity());

                PojoGetActivitiesParams params = new PojoGetActivitiesParams();

                // Base data is fetched only on the first successful run for this fragment
                // instance.
                if (loadBaseData) {
                    GetActivityBaseData baseData;
                    try {
                        // Without base data nothing else is loaded: the error goes to onError and
                        // loadBaseData stays true.
                        baseData = KleoService.getInstance().loadActivitiesBaseData();
                    } catch (IOException e) {
                        e.printStackTrace();
                        realm.close();
                        subscriber.onError(e);
                        return;
                    }

                    // Each of the three table rewrites has its own try. A failure cancels only
                    // that transaction, is logged, and the load goes on.
                    try {
                        RealmHelper.getInstance().clearActivityType();
                        realm.beginTransaction();
                        for (ActivityType type : baseData.result.ActivityTypes) {
                            realm.copyToRealmOrUpdate(type.toRealmObject());
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    try {
                        RealmHelper.getInstance().clearBillingItemType();
                        realm.beginTransaction();
                        for (BillingItemType type : baseData.result.BillingItemsTypes) {
                            realm.copyToRealmOrUpdate(type.toRealmObject());
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    try {
                        RealmHelper.getInstance().clearOwner();

                        // A placeholder owner with id -1 and an empty name is stored first;
                        // setFilterBar treats owner id -1, like 0, as no owner filter.
                        realm.beginTransaction();
                        Owner ow = new Owner();
                        ow.setID(-1);
                        ow.setOwnerName("");
                        ow.setIsActive(true);
                        RealmOwner rw = ow.toRealmObject();
                        realm.copyToRealmOrUpdate(rw);
                        realm.commitTransaction();

                        // The real owners go in a separate transaction, so the placeholder stays
                        // stored even if this loop fails.
                        realm.beginTransaction();
                        for (Owner owner : baseData.result.Owners) {
                            RealmOwner realmOwner = owner.toRealmObject();
                            realm.copyToRealmOrUpdate(realmOwner);
                        }
                        realm.commitTransaction();
                    } catch (Exception e) {
                        e.printStackTrace();
                        realm.cancelTransaction();
                    }

                    loadBaseData = false;
                }

                try {
                    // In case mode the stored filters are ignored and only paging and the case id
                    // are sent; otherwise FiltersHelper builds the parameters from the stored
                    // filters for this page.
                    if (hasCaseId()) {
                        params.itemsPerPage = PAGE_LIMIT;
                        params.pageNumber = mPage;
                        params.caseID = getCaseId();
                    }else
                        params = FiltersHelper.getInstance().getActivitiesParams(mPage, PAGE_LIMIT);

                    // mItems holds only the latest page; the adapter keeps all rows loaded so far.
                    mItems = KleoService.getInstance().loadActivities(params);

                    subscriber.onNext(mItems);
                } catch (Exception e) {
                    e.printStackTrace();
                    subscriber.onError(e);
                }

                realm.close();
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onCompleted() {
        // The subscription has finished, so it is released before the dialog is dismissed.
        unsubscribe();
        if(mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        if (mListView != null && toolbar != null)
            mListView.setSelectionFromTop(listPosition, 0);

        // The subtitle shows the total row count of the list's adapter, so after two full pages it
        // reads 100 followed by the element label.
        toolbar.setSubtitle(mListView.getAdapter().getCount() + " " + getActivity().getResources().getString(R.string.label_toolbar_element));
        setFilterBar();
    }

    @Override
    public void onError(Throwable e) {
        // The loading flag is cleared so that scrolling to the bottom again can retry the page.
        mIsLoadingMore = false;
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        showError(e.getMessage());
    }

    @Override
    public void onNext(List<WKActivityDO> items) {
        // Only a full page can have a successor: 50 rows keeps paging on, while 37 rows, an empty
        // list or null stops it.
        mHasMoreItems = items != null && !items.isEmpty() && items.size() == PAGE_LIMIT;
        mIsLoadingMore = false;

        // The page counter advances even for a short page, because mHasMoreItems already stops
        // further requests.
        mPage++;

        // In filter mode the sort type is taken from the stored sort name by matching the
        // localized date or case label; in case mode the current value is kept.
        if(!hasCaseId()) {
            RealmActivitiesFilters realmActivitiesFilters = FiltersHelper.getInstance().getActivitiesFilters(mRealm);
            if (realmActivitiesFilters.getSortName() != null) {
                if (realmActivitiesFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date)))
                    mSortType = 1;
                else if (realmActivitiesFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case)))
                    mSortType = 2;
            }
        }

        if(items != null)
            mAdapter.addAll(items, mSortType);

        // The adapter is set again after each page. Saving and restoring the first visible
        // position stops the list from jumping to the top.
        int location = mListView.getFirstVisiblePosition();
        mListView.setAdapter(mAdapter);
        mListView.setSelectionFromTop(location, 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fromDetail)
            return;

        WKActivityDO activity = mAdapter.getItem(position);

        Bundle bundle = new Bundle();
        // Without a "case_id" argument, getCaseId relies on what Bundle.getLong returns for a
        // missing key.
        bundle.putLong("activity_id", activity.ID);
        bundle.putLong("case_id", getCaseId());
        bundle.putString("title", activity.Field_Title);

        ActivityFragment fragment = ActivityFragment.newInstance(bundle);
        // A detail screen is added only when none tagged "fragment_activity" exists, so fast taps
        // do not stack two of them.
        Fragment searchFragment = getActivity().getSupportFragmentManager().findFragmentByTag("fragment_activity");

        if (searchFragment == null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .addToBackStack(null)
                    .add(R.id.container, fragment, "fragment_activity")
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning true marks the item as handled; any other id returns false and is left to
        // other handlers.
        switch (item.getItemId()) {
            case R.id.menu_item_refresh:
                refresh();
                return true;

            case R.id.menu_item_filter:
                showFilter();
                return true;

            case R.id.menu_add:
                addNewActivity();
                return true;

            default:
                return false;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, with 50 rows, first visible 42 and 8 visible, 42 + 8 == 50, so page mPage
        // is requested if no load runs and the last page was full.
        if (totalItemCount > 0) {
            if (((firstVisibleItem + visibleItemCount) == totalItemCount) && mIsLoadingMore == false && (mHasMoreItems)) {
                listPosition = totalItemCount;
                mIsLoadingMore = true;
                loadActivities();
            }
        }
    }

    @Override
    public List<SortItem> getSorts() {
        return SorterManager.generateSorts(getSortableType());
    }

    @Override
    public void onFinishSorterFilterInit() {
        SorterManager.resetAll();
    }

    @SuppressWarnings("unused")
    public void onEvent(FiltersAppliedEvent event) {
        refresh();
    }

    @SuppressWarnings("unused")
    public void onEvent(SortAppliedEvent event) {
        // The chosen sort title and direction are written into the stored filters in one
        // transaction; on failure the transaction is cancelled. Either way the list then reloads
        // from page 0.
        RealmActivitiesFilters af = FiltersHelper.getInstance().getActivitiesFilters(mRealm);
        mRealm.beginTransaction();
        try {
            af.setSortName(event.sortItem.title);
            af.setSortAscending(event.sortItem.direction);
            mRealm.copyToRealmOrUpdate(af);
            mRealm.commitTransaction();
        } catch (Exception e) {
            mRealm.cancelTransaction();
            e.printStackTrace();
        }

        refresh();
    }

    @SuppressWarnings("unused")
    public void onEvent(BackButtonEvent event) {
        // Only in filter mode does back return the main activity to the HOME drawer item; in case
        // mode nothing happens here.
        if (!hasCaseId() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDrawerItemChange(EDrawerItem.HOME, false);
        }
    }

    @OnClick(R.id.iv_add_activities)
    public void addNewActivityButton() {
        addNewActivity();
    }

    private void initToolBarMenu() {
        // The toolbar may be absent, in which case no menu, title or sort provider is set up.
        if (toolbar == null) return;

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof MainActivity)
                    ((MainActivity) getActivity()).toggleDrawer();
            }
        });

        toolbar.setTitle(getTitle());
        toolbar.setBackgroundColor(getResources().getColor(R.color.grey));

        toolbar.setOnMenuItemClickListener(this);
        toolbar.inflateMenu(getMenuRes());
        // menu_activities must contain menu_item_sort with a SortActionProvider, or the cast or
        // the call below fails.
        sort = toolbar.getMenu().findItem(R.id.menu_item_sort);
        sortProvider = (SortActionProvider) MenuItemCompat.getActionProvider(sort);
        sortProvider.closeIfOpened();
    }

    private SorterManager.SortableTypes getSortableType() {
        return SorterManager.SortableTypes.ACTIVITY;
    }

    private void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.activity_section_color));
    }

    private void setFilterBar() {
        // Each filter row is shown only while its filter is set, and the sort label and arrow
        // always mirror the stored sort.
        RealmActivitiesFilters af = FiltersHelper.getInstance().getActivitiesFilters(mRealm);

        String sortTxt = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date);

        // A null date or a time of 0 both mean no start filter, and the row is hidden.
        if(af.getStartDate() != null && af.getStartDate().getTime() > 0) {
            ViewUtils.setGone(llDateFrom, false);
            tvDateFrom.setText(df.format(af.getStartDate().getTime()));
        }else
            ViewUtils.setGone(llDateFrom, true);

        if(af.getEndDate() != null && af.getEndDate().getTime() > 0) {
            ViewUtils.setGone(llDateTo, false);
            tvDateTo.setText(df.format(af.getEndDate().getTime()));
        }else
            ViewUtils.setGone(llDateTo, true);

        // A positive case id is looked up in Realm to show its description.
        if(af.getCaseId() > 0){
            RealmCase rc = mRealm.where(RealmCase.class).equalTo("id", af.getCaseId()).findFirst();
            tvCase.setText(rc.getFieldDescription());
            ViewUtils.setGone(llcase, false);
        }else {
            ViewUtils.setGone(llcase, true);
        }

        // Owner ids 0 and -1 both mean no owner filter. An id with no stored owner also hides the
        // row.
        if(af.getOwnerID() != 0 && af.getOwnerID() != -1) {
            RealmOwner rc = mRealm.where(RealmOwner.class).equalTo("id", af.getOwnerID()).findFirst();
            if (rc != null)
                tvOwner.setText(rc.getOwnerName());
            ViewUtils.setGone(llOwner, rc == null);
        }else
            ViewUtils.setGone(llOwner, true);

        // The label defaults to date. A matching sort name also updates mSortType, so the next
        // page is grouped the same way.
        if(af.getSortName() != null){
            if(af.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date))) {
                sortTxt = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_date);
                mSortType = 1;
            }else if(af.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case))) {
                sortTxt = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_case);
                mSortType = 2;
            }
        }

        if(af.isSortAscending())
            ivSortDir.setBackgroundResource(R.drawable.sort_up);
        else
            ivSortDir.setBackgroundResource(R.drawable.sort_down);

        tvSortType.setText(sortTxt);
    }

    private void unsubscribe() {
        // Safe to call with no subscription or one already finished.
        if (mSubscription != null && !mSubscription.isUnsubscribed())
            mSubscription.unsubscribe();
    }

    private void showError(String message) {
        new AlertDialog.Builder(getContext())
                .setTitle(getContext().getString(android.R.string.dialog_alert_title))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create()
                .show();
    }

    private boolean hasCaseId() {
        // Case mode depends only on the "case_id" key being present, whatever its value.
        Bundle bundle = getArguments();
        return (bundle != null && bundle.containsKey("case_id"));
    }

    private long getCaseId() {
        return getArguments().getLong("case_id");
    }

    private void showFilter() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, new ActivitiesFilterFragment(), "fragment_activities_filters")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Paging is reset and the adapter is cleared before loading, so the first page replaces the
     * rows instead of being appended.
     */
    private void refresh() {
        mPage = 0;
        listPosition = 0;
        mAdapter.clear();
        loadActivities();
    }

    private void addNewActivity() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("new_item", true);
        // The new activity is tied to this list's case id.
        bundle.putLong("case_id", getCaseId());
        bundle.putString("title", getActivity().getResources().getString(R.string.title_new_activity));

        ActivityFragment fragment = ActivityFragment.newInstance(bundle);

        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null)
                .add(R.id.container, fragment, "fragment_activity")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    @MenuRes
    private int getMenuRes() {
        return R.menu.menu_activities;
    }

    @StringRes
    private int getTitle() {
        return R.string.label_sidemenu_activities;
    }

}
