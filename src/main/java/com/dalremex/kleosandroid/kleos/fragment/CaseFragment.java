/*
 * Loads one case by id and shows its header summary. Each onResume starts a GetCaseById AsyncTask
 * that reads the case_id argument and asks KleoService for the case off the main thread; onPause
 * cancels it. When a result arrives, tablets get a ViewPager of CaseGridFragment pages with a page
 * indicator and the list hidden, while phones get a ListView backed by HeaderSummaryAdapter with
 * the pager and indicator hidden.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.HeaderSummaryAdapter;
import com.dalremex.kleosandroid.kleos.model.GridItems;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.GetCaseResult;
import com.dalremex.kleosandroid.kleos.network.response.HeaderSummaryItem;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;
import com.viewpagerindicator.PageIndicator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CaseFragment extends Fragment {

    @InjectView(R.id.list)
    ListView listView;
    @InjectView(R.id.pagerIndicator)
    PageIndicator mIndicator;
    @InjectView(R.id.pager)
    ViewPager viewPager;
    @InjectView(R.id.fl_indicator)
    FrameLayout flIndicator;
    /**
     * Rebuilt on every tablet fill; after setCaseTabletMode it holds a single CategoryCase.
     */
    ArrayList<CategoryCase> codeCategoryCase;
    private AsyncTask<Void, Void, GetCaseResult> mGetCaseById;
    private ProgressDialog mProgressDialog;
    private PagerAdapter pagerAdapter;

    public static CaseFragment newInstance(Bundle args) {
        CaseFragment fragment = new CaseFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_case, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The case is fetched again on each resume, so returning to the screen refreshes it.
        mGetCaseById = new GetCaseById().execute();
    }

    @Override
    public void onPause() {
        if (mGetCaseById != null) {
            // cancel(true) may interrupt the request; a cancelled AsyncTask runs onCancelled
            // instead of onPostExecute, so fillViewsWithCase is not called for it.
            mGetCaseById.cancel(true);
        }
        super.onPause();
    }

    private void fillViewsWithCase(GetCaseResult caseResult) {
        try {

            if (DisplayUtil.isTablet(getActivity())) {
                setCaseTabletMode(caseResult);
                ViewUtils.setGone(listView, true);

            } else {
                HeaderSummaryAdapter headerSummaryAdapter = new HeaderSummaryAdapter(getActivity(), caseResult.HeaderSummary);
                listView.setAdapter(headerSummaryAdapter);

                ViewUtils.setGone(flIndicator, true);
                ViewUtils.setGone(viewPager, true);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setCaseTabletMode(GetCaseResult caseResult) {

        ArrayList<HeaderSummaryItem> finalItems = new ArrayList<HeaderSummaryItem>();
        int n = 6;
        boolean enableIndicator = false;
        if (caseResult == null) {
            return;
        }

        CategoryCase categoryCase = new CategoryCase();
        // Copies the header items in order; categoryCase ends up holding the last item, because
        // each pass overwrites it.
        for (int i = 0; i < caseResult.HeaderSummary.size(); i++) {
            finalItems.add(i, caseResult.HeaderSummary.get(i));
            categoryCase.headerSummaryItem = finalItems.get(i);
        }

        codeCategoryCase = new ArrayList<CategoryCase>();
        codeCategoryCase.add(categoryCase);

        Iterator<HeaderSummaryItem> iterator = finalItems.iterator();

        List<CaseGridFragment> imageFragments = new ArrayList<>();

        // each page holds up to six items, numbered by their cell position
        while (iterator.hasNext()) {
            HeaderSummaryItem i = iterator.next();
            ArrayList<GridItems> nList = new ArrayList<>();

            nList.add(new GridItems(0, i));
            if (iterator.hasNext()) {
                i = iterator.next();
                nList.add(new GridItems(1, i));
            }
            if (iterator.hasNext()) {
                i = iterator.next();
                nList.add(new GridItems(2, i));
            }
            if (iterator.hasNext()) {
                i = iterator.next();
                nList.add(new GridItems(3, i));
            }
            if (iterator.hasNext()) {
                i = iterator.next();
                nList.add(new GridItems(4, i));
            }
            if (iterator.hasNext()) {
                i = iterator.next();
                nList.add(new GridItems(5, i));
            }

            // Example: 14 items give pages of 6, 6 and 2 items, with cell positions 0-5, 0-5 and
            // 0-1, so three CaseGridFragments.
            GridItems[] aGridItems = nList.toArray(new GridItems[0]);
            imageFragments.add(new CaseGridFragment(aGridItems,getActivity() ));
        }

        pagerAdapter = new PagerAdapter(getChildFragmentManager(), imageFragments);
        viewPager.setAdapter(pagerAdapter);
        mIndicator.setViewPager(viewPager);

        // The indicator frame is shown only when there are more than six items, that is, more than
        // one page; with exactly six it stays hidden.
        enableIndicator = finalItems.size() > n;
        ViewUtils.setGone(flIndicator, !enableIndicator);
    }

    private class CategoryCase {
        int id;
        HeaderSummaryItem headerSummaryItem;

        public CategoryCase(int id, HeaderSummaryItem headerSummaryItem) {
            this.id = id;
            this.headerSummaryItem = headerSummaryItem;
        }

        public CategoryCase() {

        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public HeaderSummaryItem getHeaderSummaryItem() {
            return headerSummaryItem;
        }

        public void setHeaderSummaryItem(HeaderSummaryItem headerSummaryItem) {
            this.headerSummaryItem = headerSummaryItem;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Serves the prebuilt page fragments in list order; getCount is the page count, so positions
     * run from 0 to size-1.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter {
        private List<CaseGridFragment> fragments;

        public PagerAdapter(FragmentManager fm, List<CaseGridFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private class GetCaseById extends AsyncTask<Void, Void, GetCaseResult> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected GetCaseResult doInBackground(Void... voids) {
            // Runs on the background thread; the id is taken from the argument bundle passed to
            // newInstance.
            long id = getArguments().getLong("case_id");
            GetCaseResult result = null;
            try {
                result = KleoService.getInstance().getCaseWithId(id).result;
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(GetCaseResult result) {
            // Runs on the main thread, so the views can be filled directly; a null result leaves
            // the screen untouched.
            if (result != null) {
                fillViewsWithCase(result);
            }
        }
    }
}
