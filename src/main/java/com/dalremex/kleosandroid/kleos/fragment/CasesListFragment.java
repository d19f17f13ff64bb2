/*
 * Loads case records from KleoService on an IO thread, stores them in Realm and lists them in one
 * of two modes chosen by the saved case filters. In normal mode a CasesAdapter shows a filtered
 * Realm query. In last-cases mode a LastCasesAdapter wraps the raw service result. setFilterBar
 * reads the filters, sets isLastCase and shapes the filter bar; loadMore, onCompleted and
 * onItemClick branch on that flag. Filter and sort events arriving over EventBus rebuild the
 * adapter from the query and refresh. A row click either returns the case id to the calling
 * activity or opens a detail container that can page through every listed case.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.adapter.CasesAdapter;
import com.dalremex.kleosandroid.kleos.adapter.LastCasesAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmCaseFilters;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SortAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.pojo.PojoGetCasesParams;
import com.dalremex.kleosandroid.kleos.network.response.CaseType;
import com.dalremex.kleosandroid.kleos.network.response.WKMobCaseDO;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Case list fragment
 */
public class CasesListFragment extends BaseListFragment<RealmCase> implements Observer<List<RealmCase>>, AdapterView.OnItemClickListener {

    @InjectView(R.id.ll_filter_name_desc)
    LinearLayout llFilterNameDesc;

    @InjectView(R.id.tv_valueNameDesc)
    TextView tvValueNameDesc;

    @InjectView(R.id.ll_filter_party)
    LinearLayout llFilterParty;

    @InjectView(R.id.tv_valueParty)
    TextView tvValueParty;

    @InjectView(R.id.ll_filter_case_type)
    LinearLayout llFilterCaseType;

    @InjectView(R.id.tv_valueCaseType)
    TextView tvValueCaseType;

    @InjectView(R.id.ll_filter_court_case)
    LinearLayout llFilterCourtCase;

    @InjectView(R.id.tv_valueCourtCaseNumber)
    TextView tvValueCourtCaseNumber;

    @InjectView(R.id.ll_filter_archived)
    LinearLayout llFilterArchived;

    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    /**
     * Adapter for normal mode. onCompleted builds it once and then reuses it; the filter and sort
     * handlers null it so they get one built over their new results.
     */
    CasesAdapter mAdapter;

    LastCasesAdapter mLastAdapter;

    /**
     * Written on the IO thread by loadMore and read on the main thread by onCompleted, which
     * builds the last-cases adapter from it.
     */
    List<WKMobCaseDO> result;

    /**
     * Copy of the saved filters' last-case flag, set only in setFilterBar. It decides which
     * service call, adapter and detail path are used.
     */
    private boolean isLastCase;

    /**
     * When args carry a true "case_selection" boolean, onItemClick hands the chosen case id back
     * instead of opening details.
     */
    public static CasesListFragment newInstance(Bundle args) {
        CasesListFragment fragment = new CasesListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CasesListFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    /**
     * setFilterBar runs here, so isLastCase reflects the saved filters once the view exists. Item
     * clicks are routed to onItemClick.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolBarMenu();
        setToolbarLineColor();
        getListView().setOnItemClickListener(this);
        setFilterBar();
    }

    /**
     * Fetches one page on an IO thread and delivers the stored cases on the main thread to this
     * fragment as Observer. page and mSubscription come from the base class.
     */
    @Override
    public void loadMore() {
        super.loadMore();
        mSubscription = Observable.create(new Observable.OnSubscribe<List<RealmCase>>() {
            @Override
            public void call(Subscriber<? super List<RealmCase>> subscriber) {
                // Realm instances are tied to the thread that opens them. This background work
                // therefore opens its own instance instead of using mRealm, and closes it at the
                // end.
                Realm mmRealm = Realm.getInstance(getActivity());
                // The request is built from the saved filters with the current page and a page
                // size of 50.
                PojoGetCasesParams pojoGetCasesParams = FiltersHelper.getInstance().getCasesParams(page, 50);
                // Only the first page wipes the cached cases and reloads the case types. Later
                // pages add to what page 0 left. An IOException while loading types is only
                // logged, and the case load still goes ahead.
                if (page == 0) {
                    RealmHelper.getInstance().clearCases();
                    try {
                        List<CaseType> caseTypes = new ArrayList<>(KleoService.getInstance().loadCasesBaseData().data);
                        RealmHelper.getInstance().clearCaseType();
                        mmRealm.beginTransaction();
                        for (CaseType obj : caseTypes) {
                            mmRealm.copyToRealmOrUpdate(obj.toRealmObject());
                        }
                        mmRealm.commitTransaction();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Tracks whether a write transaction is open, so the catch cancels only a
                // transaction that was begun. If the network call throws before beginTransaction,
                // nothing is cancelled.
                boolean inTransaction = false;
                try {
                    // Last-cases mode calls a different service method and does not pass the
                    // filter parameters or the page.
                    if(isLastCase) {
                        result = KleoService.getInstance().loadLastCasesData();
                    } else {
                        result = KleoService.getInstance().loadCasesData(pojoGetCasesParams);
                    }
                    // Each record is converted, upserted into Realm and also collected, so the
                    // subscriber receives the converted objects of this page.
                    List<RealmCase> list = new ArrayList<>();
                    mmRealm.beginTransaction();
                    inTransaction = true;
                    for (WKMobCaseDO wkMobCaseDO : result) {
                        RealmCase saved = wkMobCaseDO.toRealmObject();
                        mmRealm.copyToRealmOrUpdate(saved);
                        list.add(saved);
                    }
                    mmRealm.commitTransaction();
                    inTransaction = false;
                    subscriber.onNext(list);
                } catch (Exception e) {
                    if (inTransaction) {
                        mmRealm.cancelTransaction();
                    }
                    e.printStackTrace();
                    subscriber.onError(e);
                }
                // Reached on both the success and the error path, so the Realm opened above is
                // always closed.
                mmRealm.close();
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    /**
     * Runs on the main thread after a load. In last-cases mode a fresh adapter is built over the
     * latest service result each time. Otherwise the adapter is built once from the filtered Realm
     * query, which already includes the rows just stored.
     */
    @Override
    public void onCompleted() {
        super.onCompleted();
        if(isLastCase) {
            mLastAdapter = new LastCasesAdapter(getActivity(), result);
            getListView().setAdapter(mLastAdapter);
        } else {
            if(mAdapter == null) {
                mAdapter = new CasesAdapter(getActivity(), FiltersHelper.getInstance().getCasesQuery(mRealm).findAll(), true);
                getListView().setAdapter(mAdapter);
            } else {
                getListView().setAdapter(mAdapter);
            }
        }

        if (mListView != null && toolbar != null) {
            // Scrolls back to the saved list position, for example after a reload replaced the
            // adapter.
            mListView.setSelectionFromTop(listPosition, 0);
        }
        // The subtitle is the adapter's row count followed by the element label, for example 50
        // loaded rows give "50 " plus that label.
        toolbar.setSubtitle(getListView().getAdapter().getCount() + " " + getActivity().getResources().getString(R.string.label_toolbar_element));
    }

    @Override
    protected SorterManager.SortableTypes getSortableType() {
        return SorterManager.SortableTypes.CASE;
    }

    /**
     * Reflects the saved RealmCaseFilters in the toolbar and filter bar. In last-cases mode the
     * sort menu item, the sort row and every individual filter row are hidden, and only a generic
     * filter row with the last-cases label is shown. Otherwise each filter row is visible only
     * when its value is set.
     */
    private void setFilterBar() {

        RealmCaseFilters caseFilters = FiltersHelper.getInstance().getCaseFilters(mRealm);
        // The sort menu item is hidden exactly when last-case mode is on.
        sort.setVisible(!caseFilters.getLastCase());
        isLastCase = caseFilters.getLastCase();
        if(isLastCase) {
            ViewUtils.setGone(llSortBy, true);
            ViewUtils.setGone(llFilterBy, false);
            tvFilterValue.setText(getActivity().getResources().getString(R.string.label_last_cases));
            ViewUtils.setGone(llFilterNameDesc, true);
            ViewUtils.setGone(llFilterParty, true);
            ViewUtils.setGone(llFilterCaseType, true);
            ViewUtils.setGone(llFilterCourtCase, true);
            ViewUtils.setGone(llFilterArchived, true);

        } else {
            ViewUtils.setGone(llFilterBy, true);
            ViewUtils.setGone(llSortBy, false);

            // A null and an empty name/description are treated the same: both hide the row.
            if (caseFilters.getNameDescription() != null
                    && !caseFilters.getNameDescription().isEmpty()) {
                tvValueNameDesc.setText(caseFilters.getNameDescription());
                ViewUtils.setGone(llFilterNameDesc, false);
            } else {
                ViewUtils.setGone(llFilterNameDesc, true);
            }

            if (caseFilters.getParties() != null
                    && !caseFilters.getParties().isEmpty()) {
                tvValueParty.setText(caseFilters.getParties());
                ViewUtils.setGone(llFilterParty, false);
            } else {
                ViewUtils.setGone(llFilterParty, true);
            }

            // A case type of -1 (any type) or 0 (never set) means no case type is selected.
            if (caseFilters.getCaseType() > 0) {
                tvValueCaseType.setText(caseFilters.getCaseTypeName());
                ViewUtils.setGone(llFilterCaseType, false);
            } else {
                ViewUtils.setGone(llFilterCaseType, true);
            }

            if (caseFilters.getCourtCaseNumber() != null
                    && !caseFilters.getCourtCaseNumber().isEmpty()) {
                tvValueCourtCaseNumber.setText(caseFilters.getCourtCaseNumber());
                ViewUtils.setGone(llFilterCourtCase, false);
            } else {
                ViewUtils.setGone(llFilterCourtCase, true);
            }

            // The archived row carries no value text; it is only shown or hidden.
            if (caseFilters.isArchived()) {
                ViewUtils.setGone(llFilterArchived, false);
            } else {
                ViewUtils.setGone(llFilterArchived, true);
            }

        }

        // The sort label and arrow change only when a sort name has been saved; otherwise they
        // keep their previous state.
        if (caseFilters.getSortName() != null) {
            // The saved sort name is checked for the reference, name and description labels in
            // that order, and the first contained label wins. The reference label is the fallback.
            // For example, a sort name containing the name label but not the reference label shows
            // the name label.
            String label = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_reference);
            if (caseFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_reference))) {
                label = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_reference);
            } else if (caseFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_name))) {
                label = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_name);
            } else if (caseFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_description))) {
                label = KleosApplication.getInstance().getContext().getResources().getString(R.string.label_description);
            }

            if (caseFilters.isSortAscending()) {
                ivSortDir.setBackgroundResource(R.drawable.sort_up);
            } else {
                ivSortDir.setBackgroundResource(R.drawable.sort_down);
            }
            tvSortType.setText(label);
        }
    }

    @Override
    protected int getMenuRes() {
        return R.menu.menu_cases;
    }

    @Override
    protected int getTitle() {
        return R.string.label_sidemenu_cases;
    }

    /**
     * Selection mode returns the clicked case to the activity that started this screen. Otherwise
     * the detail view opens at the clicked position.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (getArguments() != null && getArguments().getBoolean("case_selection", false)) {
            RealmCase rc = null;
            if(isLastCase) {
                // The last-cases adapter holds service objects, so the row is converted to a
                // RealmCase to read its id.
                rc = mLastAdapter.getItem((int) id).toRealmObject();
            } else {
                rc = mAdapter.getItem((int) id);
            }
            // The activity's own intent is reused as the result, carrying "case_id", before the
            // activity finishes with RESULT_OK.
            Intent i = getActivity().getIntent();
            i.putExtra("case_id", rc.getId());
            getActivity().setResult(Activity.RESULT_OK, i);
            getActivity().finish();
            return;
        }

        if(isLastCase) {
            showLastDetail(mLastAdapter, position);
        } else {
            showDetail(mAdapter, position);
        }
    }

    /**
     * Builds one navigation entry per adapter row, holding its id, index and title, so the detail
     * screen can move between all listed cases. The clicked position sets the starting entry.
     */
    private void showLastDetail(LastCasesAdapter adapter, int position) {
        Bundle arguments = new Bundle();
        KCaseDetailNavigation[] navs = new KCaseDetailNavigation[adapter.getCount()];
        for (int i = 0; i < navs.length; i++) {
            KCaseDetailNavigation tmp = new KCaseDetailNavigation();
            tmp.setId(adapter.getItem(i).toRealmObject().getId());
            tmp.setPosition(i);
            // The title joins title and description with " - ", so title "A" and description "B"
            // give "A - B".
            tmp.setTitle(String.format("%s - %s", adapter.getItem(i).toRealmObject().getFieldTitle(), adapter.getItem(i).toRealmObject().getFieldDescription()));

            navs[i] = tmp;
        }

        arguments.putInt("ARG_CASE_NAV_POS", position);
        arguments.putInt("nav_fragment_type", 2);
        // The navigation array travels on the activity's intent, not in the fragment arguments.
        getActivity().getIntent().putExtra("CASE_DETAIL_NAV", navs);
        CaseContainerFragmentNavigation caseDetailContainer = CaseContainerFragmentNavigation.newInstance(arguments);
        // Replaces the list in the container without adding to the back stack.
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, caseDetailContainer, "fragment_case_container").commit();
    }

    /**
     * Same navigation building as showLastDetail, but items come straight from the Realm-backed
     * CasesAdapter with no conversion.
     */
    private void showDetail(CasesAdapter adapter, int position) {
        Bundle arguments = new Bundle();
        KCaseDetailNavigation[] navs = new KCaseDetailNavigation[adapter.getCount()];
        for (int i = 0; i < navs.length; i++) {
            KCaseDetailNavigation tmp = new KCaseDetailNavigation();
            tmp.setId(adapter.getItem(i).getId());
            tmp.setPosition(i);
            tmp.setTitle(String.format("%s - %s", adapter.getItem(i).getFieldTitle(), adapter.getItem(i).getFieldDescription()));

            navs[i] = tmp;
        }

        arguments.putInt("ARG_CASE_NAV_POS", position);
        arguments.putInt("nav_fragment_type", 2);
        getActivity().getIntent().putExtra("CASE_DETAIL_NAV", navs);
        CaseContainerFragmentNavigation caseDetailContainer = CaseContainerFragmentNavigation.newInstance(arguments);
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, caseDetailContainer, "fragment_case_container").commit();
    }

    /**
     * Adds the filter screen on top of the list and puts it on the back stack, so back removes it
     * and the list underneath stays in place.
     */
    @Override
    protected void showFilter() {
        getActivity().getSupportFragmentManager().beginTransaction()
                .addToBackStack(null).add(R.id.container, new CasesFilterFragment(), "fragment_case_filters")
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commit();
    }

    /**
     * Clearing mAdapter means a new adapter is created over the freshly filtered query.
     * setFilterBar runs first so the bar matches the filters applied.
     */
    @SuppressWarnings("unused")
    public void onEvent(FiltersAppliedEvent filtersAppliedEvent) {
        Log.d("onEvent", "FiltersAppliedEvent");
        mAdapter = null;
        // Unsorted filtered results; sorting is applied only by the sort-event handler.
        RealmResults<RealmCase> result = FiltersHelper.getInstance().getCasesQuery(mRealm).findAll();
        setFilterBar();
        if(mAdapter == null) {
            mAdapter = new CasesAdapter(getActivity(), result, true);
            getListView().setAdapter(mAdapter);
        } else {
            mAdapter.updateRealmResults(result);
        }
        refresh();
    }

    /**
     * Saves the chosen sort, rebuilds the filtered query sorted by the matching field and shows it
     * in a new adapter. setFilterBar then updates the sort label and arrow from the saved values.
     */
    public void onEvent(SortAppliedEvent event) {
        Log.d("onEvent", "SortAppliedEvent");
        mAdapter = null;
        RealmCaseFilters caseFilters = FiltersHelper.getInstance().getCaseFilters(mRealm);

        // Save the sort settings in db
        mRealm.beginTransaction();
        try {
            caseFilters.setSortName(event.sortItem.title);
            caseFilters.setSortAscending(event.sortItem.direction);
            // A failure while saving cancels the transaction and is only logged; the query below
            // then uses whatever values caseFilters holds.
            mRealm.copyToRealmOrUpdate(caseFilters);
            mRealm.commitTransaction();
        } catch (Exception e) {
            mRealm.cancelTransaction();
            e.printStackTrace();
        }

        RealmResults<RealmCase> res;

        // Create the query.
        RealmQuery<RealmCase> query = FiltersHelper.getInstance().getCasesQuery(mRealm);
        // Sort the results.
        if (caseFilters.getSortName() != null) {
            // The same label matching as in setFilterBar chooses the field, and "caseReference" is
            // the fallback. This query starts from the filtered getCasesQuery.
            String tableField = "caseReference";
            if (caseFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_reference))) {
                tableField = "caseReference";
            } else if (caseFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_name))) {
                tableField = "name";
            } else if (caseFilters.getSortName().contains(KleosApplication.getInstance().getContext().getResources().getString(R.string.label_description))) {
                tableField = "description";
            }
            // findAllSorted orders by the chosen field, ascending when the saved flag is true.
            res = query.findAllSorted(tableField, caseFilters.isSortAscending());
        } else {
            res = query.findAll();
        }
        if(mAdapter == null) {
            mAdapter = new CasesAdapter(getActivity(), res, true);
            getListView().setAdapter(mAdapter);
        } else {
            mAdapter.updateRealmResults(res);
        }
        setFilterBar();
        refresh();
    }

    /*
        On back press, returns to the home drawer item when no case id is set.
     */
    @SuppressWarnings("unused")
    public void onEvent(BackButtonEvent event) {
        // The instanceof check means hosts other than MainActivity ignore the back event.
        if (!hasCaseId() && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).onDrawerItemChange(EDrawerItem.HOME, false);
        }
    }

    /**
     * The EventBus registration is paired with the unregistration in onDetach. Events are
     * therefore only delivered while the fragment is attached, and re-attaching does not register
     * twice.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    /**
     * Paints the injected strip under the toolbar with the case section colour, so it must run
     * after views are bound.
     */
    public void setToolbarLineColor(){
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.case_section_color));
    }
}
