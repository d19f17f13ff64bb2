/*
 * Hosts one case's screens behind a TabLayout with six tabs (case, parties, appointments, tasks,
 * activities, documents) and swaps the body container's fragment on each selection. On tablets the
 * case tab is removed and a CaseFragment is pinned in the header container instead, so tab
 * positions are shifted by one before being mapped to CaseTabs. Access rights from
 * KleosApplication both dim and unclick tabs and block opening their fragments. The case id and
 * fromDetail survive recreation through the saved state and reach every child fragment through
 * getBundle.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;
import com.google.android.material.tabs.TabLayout;

public class CaseContainerFragment extends BaseFragment {
    boolean fromDetail;
    long id;

    @InjectView(R.id.fragment_header_container)
    FrameLayout fragmentHeaderContainer;
    @InjectView(R.id.tabs)
    TabLayout tabLayout;

    /**
     * The system recreates fragments through this no-argument constructor, which leaves id at 0
     * and fromDetail false until onCreate restores them.
     */
    public CaseContainerFragment(){}
    public CaseContainerFragment(long id, boolean from_detail){
        this.id = id;
        this.fromDetail = from_detail;
    }

    public static CaseContainerFragment newInstance(Bundle arguments) {
        CaseContainerFragment fragment = new CaseContainerFragment();
        if (arguments != null)
            fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        if (savedInstanceState != null) {
            // Falls back to the current field values when a key is missing from the saved state.
            id = savedInstanceState.getLong("case_id", id);
            fromDetail = savedInstanceState.getBoolean("from_detail", fromDetail);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("case_id", id);
        outState.putBoolean("from_detail", fromDetail);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_case_container, container, false);
        ButterKnife.inject(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getBundle();

        if(DisplayUtil.isTablet(getActivity())){
            FragmentManager fragmentManager = getChildFragmentManager();
            // The child manager restores its fragments after recreation, so the header fragment is
            // added only when none is present, which avoids a duplicate.
            if (fragmentManager.findFragmentById(R.id.fragment_header_container) == null) {
                CaseFragment caseHeaderFragment = new CaseFragment();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                caseHeaderFragment.setArguments(bundle);
                fragmentTransaction.add(R.id.fragment_header_container, caseHeaderFragment);
                fragmentTransaction.commit();
            }
        }
        else{
            ViewUtils.setGone(fragmentHeaderContainer, true);
        }

        bindWidgetsWithAnEvent();
        setupTabLayout();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * On tablets tab position 0 is the parties tab, so the position is moved up by one. For
     * example, tapping the first tab gives index 1, which is PARTIES.
     */
    private void bindWidgetsWithAnEvent() {
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int index = tab.getPosition();
                if (DisplayUtil.isTablet(getActivity()))
                    index += 1;

                CaseTabs tabType = CaseTabs.valueFromInt(index);
                //only open the tab's fragment when the user is granted access
                if (isTabAuthorized(tabType)) {
                    setCurrentTabFragment(tabType);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * CASE and PARTIES map to no object type and are always allowed; the other four ask
     * KleosApplication whether their type is granted.
     */
    private boolean isTabAuthorized(CaseTabs tabType) {
        String objectType = "";
        switch (tabType) {
            case APPOINTMENTS:
                objectType = "Calendar";
                break;
            case TASKS:
                objectType = "Task";
                break;
            case ACTIVITIES:
                objectType = "Timesheet.Case";
                break;
            case DOCUMENTS:
                objectType = "Document";
                break;
        }

        if (!objectType.isEmpty())
            return KleosApplication.getInstance().isObjectTypeGranted(objectType);

        return true;
    }

    /**
     * All six CaseTabs values are handled, so a fragment is always created, and each selection
     * creates a new instance.
     */
    private void setCurrentTabFragment(CaseTabs tabType) {
        Fragment fragment = null;

        switch (tabType) {
            case APPOINTMENTS:
                fragment = new AppointmentsListFragment();
                break;
            case TASKS:
                fragment = new TasksListFragment();
                break;
            case ACTIVITIES:
                fragment = new ActivitiesListFragment();
                break;
            case DOCUMENTS:
                fragment = new DocumentsListFragment();
                break;
            case CASE:
                fragment = new CaseFragment();
                break;
            case PARTIES:
                fragment = new IdentitiesListFragment();
                break;
        }
        replaceFragment(fragment);
    }

    /**
     * Uses the activity's fragment manager, not the child manager, so fragment_body_container is
     * looked up in the activity's view hierarchy.
     */
    public void replaceFragment(Fragment fragment) {
        Bundle bundle = getBundle();

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(bundle);
        fragmentTransaction.replace(R.id.fragment_body_container, fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    private void setupTabLayout() {
        // size is the highest index (5), so the inclusive bound creates all six tabs.
        // valueFromItem(valueFromInt(i)) returns i for every index, so each custom view goes on
        // the tab that was just added.
        for (int i = 0; i <= CaseTabs.size; i++) {
            CaseTabs caseTab = CaseTabs.valueFromInt(i);
            View indicator = setIndicator(caseTab);
            tabLayout.addTab(tabLayout.newTab().setText(null));
            tabLayout.getTabAt(CaseTabs.valueFromItem(CaseTabs.valueFromInt(i))).setCustomView(indicator);
            if (!isTabAuthorized(caseTab))
                disableTabItem(i);
        }

        if (DisplayUtil.isTablet(getActivity())) {
            // The case tab is removed after tabs were disabled by their pre-removal positions;
            // each disabled view is removed or shifted together with its tab.
            tabLayout.removeTabAt(CaseTabs.valueFromItem(CaseTabs.valueFromInt(0)));
            tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        } else {
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        }
    }

    /**
     * Relies on the TabLayout's first child being the strip that holds one view per tab. It makes
     * nothing unclickable when that child is missing or is not a ViewGroup.
     */
    private void disableTabItem(int position) {
        ViewGroup viewGroup = null;

        //get child at 0th index as it is a linear tabItem
        if (tabLayout != null && tabLayout.getChildCount() > 0) {
            View child = tabLayout.getChildAt(0);

            if (child != null && child instanceof ViewGroup) {
                viewGroup = (ViewGroup) child;
            }
        }

        if (viewGroup != null) {
            View child_item_to_disable = viewGroup.getChildAt(position);

            if (child_item_to_disable != null) {
                child_item_to_disable.setClickable(false);
            }
        }
    }

    /**
     * Builds a new bundle on every call from the current id and fromDetail plus fixed flags, so
     * each child fragment gets its own copy.
     */
    private Bundle getBundle(){
        Bundle bundle = new Bundle();
        bundle.putLong("case_id", id);
        bundle.putInt("contacts_type", 0);
        bundle.putBoolean("hide_toolbar", true);
        bundle.putBoolean("from_detail", fromDetail);
        bundle.putBoolean("hide_list_element", true);
        bundle.putBoolean("hide_filter_bar", true);
        bundle.putBoolean("hide_bottom_bar", true);
        return bundle;
    }

    public View setIndicator(CaseTabs caseTab) {
        // Inflated with no parent because the tab itself becomes the view's parent through
        // setCustomView.
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null);

        ImageView iv_icon = v.findViewById(R.id.iv_icon);
        TextView tv_tab_text = v.findViewById(R.id.tv_tab_text);

        String tabText = null;
        int tabIcon = 0;

        switch (caseTab) {
            case APPOINTMENTS:
                tabIcon = R.drawable.tab_icon_calendar_selector;
                tabText = getActivity().getResources().getString(R.string.label_sidemenu_calendar);
                break;
            case TASKS:
                tabIcon = R.drawable.tab_icon_tasks_selector;
                tabText = getActivity().getResources().getString(R.string.label_sidemenu_tasks);
                break;
            case ACTIVITIES:
                tabIcon = R.drawable.tab_icon_activities_selector;
                tabText = getActivity().getResources().getString(R.string.label_sidemenu_activities);
                break;
            case DOCUMENTS:
                tabIcon = R.drawable.tab_icon_document_selector;
                tabText = getActivity().getResources().getString(R.string.label_sidemenu_documents);
                break;
            case CASE:
                tabIcon = R.drawable.tab_icon_case_selector;
                tabText = getActivity().getResources().getString(R.string.label_case);
                break;
            case PARTIES:
                tabIcon = R.drawable.tab_icon_contacts_selector;
                tabText = getActivity().getResources().getString(R.string.label_sidemenu_contacts);
                break;

        }

        if (tabIcon != 0)
            iv_icon.setImageResource(tabIcon);
        if (tabText != null){
            tv_tab_text.setText(tabText);
            // The label is shown only on tablets; on phones the tab shows the icon alone.
            ViewUtils.setGone(tv_tab_text, !DisplayUtil.isTablet(getActivity()));
        }
        // Unauthorized tabs are dimmed to 20% opacity; disableTabItem and isTabAuthorized also
        // stop them from being opened.
        if (!isTabAuthorized(caseTab)) {
            iv_icon.setAlpha(0.2f);
            tv_tab_text.setAlpha(0.2f);
        } else {
            iv_icon.setAlpha(1f);
            tv_tab_text.setAlpha(1f);
        }
        v.setTag(caseTab);
        return v;
    }

    public enum CaseTabs {
        CASE(0),
        PARTIES(1),
        APPOINTMENTS(2),
        TASKS(3),
        ACTIVITIES(4),
        DOCUMENTS(5);

        /**
         * Computed as the number of values minus one, so it holds the highest tab index, not the
         * count.
         */
        private static final int size;

        static {
            size = CaseTabs.values().length - 1;
        }

        /**
         * Neither valueFromInt nor valueFromItem reads this field, so changing it through setIndex
         * does not alter how positions map to tabs.
         */
        int index = 0;

        CaseTabs(int index) {
            this.index = index;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        /**
         * Any position outside 0 to 5 falls back to CASE.
         */
        public static CaseTabs valueFromInt(int position) {
            CaseTabs type = CASE;
            switch (position) {
                case 0:
                    type = CASE;
                    break;
                case 1:
                    type = PARTIES;
                    break;
                case 2:
                    type = APPOINTMENTS;
                    break;
                case 3:
                    type = TASKS;
                    break;
                case 4:
                    type = ACTIVITIES;
                    break;
                case 5:
                    type = DOCUMENTS;
                    break;
            }

            return type;
        }

        /**
         * CASE has no case of its own and returns the default 0, which matches its position.
         */
        public static int valueFromItem(CaseTabs type) {
            int index = 0;
            switch (type) {
                case APPOINTMENTS:
                    index = 2;
                    break;
                case TASKS:
                    index = 3;
                    break;
                case ACTIVITIES:
                    index = 4;
                    break;
                case DOCUMENTS:
                    index = 5;
                    break;
                case PARTIES:
                    index = 1;
                    break;
            }

            return index;
        }
    }
}
