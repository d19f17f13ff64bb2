/*
 * Shows one case out of a list that the hosting activity passes in its intent, and lets the user
 * step to the previous or next case from the toolbar. onViewCreated reads the parcelable array and
 * the starting position from the arguments, sets the toolbar title and menu, and places a child
 * CaseContainerFragment for the current case id. Each prev/next click moves currentPosition,
 * updates which buttons are enabled and replaces the child fragment. The back arrow, and any
 * BackButtonEvent posted on the EventBus, either pops the activity back stack or swaps the
 * activity container for a start or cases-list screen, as chosen by the arguments.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.event.BackButtonEvent;
import com.dalremex.kleosandroid.kleos.model.KCaseDetailNavigation;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class CaseContainerFragmentNavigation extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    @InjectView(R.id.main_toolbar)
    Toolbar mainToolbar;
    @InjectView(R.id.toolbar_bottom_color)
    FrameLayout toolbarLineColor;

    /**
     * Filled once in onViewCreated; maxElementNav caches its length so navigation can bound
     * currentPosition to 0..maxElementNav-1.
     */
    private KCaseDetailNavigation[] kCaseDetailNavigations;
    private int maxElementNav;
    private int currentPosition;
    private int type;
    private boolean fromDetail;

    public static CaseContainerFragmentNavigation newInstance(Bundle args) {

        CaseContainerFragmentNavigation fragment = new CaseContainerFragmentNavigation();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_case_container_navigation, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering on attach and unregistering on detach means onEvent(BackButtonEvent) is only
        // delivered while the fragment is attached to an activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The case list comes from the activity's intent, not from this fragment's arguments, so
        // every navigation fragment in the same activity sees the same list.
        Parcelable[] p =
                getActivity().getIntent().getParcelableArrayExtra("CASE_DETAIL_NAV");

        int length = p.length;
        // Arrays.copyOf with a target array class turns the Parcelable[] into a typed
        // KCaseDetailNavigation[] so each element can be read without a cast.
        kCaseDetailNavigations = Arrays.copyOf(p, length, KCaseDetailNavigation[].class);
        maxElementNav = kCaseDetailNavigations.length;

        // Without this argument currentPosition keeps its default of 0, so the first case is
        // shown.
        if (getArguments() != null && getArguments().containsKey("ARG_CASE_NAV_POS")) {
            currentPosition = getArguments().getInt("ARG_CASE_NAV_POS");
        }

        if (getArguments() != null && getArguments().containsKey("from_detail")) {
            fromDetail = getArguments().getBoolean("from_detail");
        }

        String title = null;
        long id = 0;
        if (kCaseDetailNavigations != null) {
            title = kCaseDetailNavigations[currentPosition].getTitle();
            id = kCaseDetailNavigations[currentPosition].getId();
        }

        if (mainToolbar != null) {
            setToolbarLineColor();
            setMainToolbarTitle(title);
            mainToolbar.inflateMenu(getMenuRes());
            // prev and next keep the toolbar's menu items so setNavigationButton can enable or
            // disable them later.
            prev = mainToolbar.getMenu().findItem(R.id.menu_item_prev);
            next = mainToolbar.getMenu().findItem(R.id.menu_item_next);
            mainToolbar.setOnMenuItemClickListener(this);
            mainToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goBack();
                }
            });
        }

        // Example: with 5 cases and position 0, case 0 is loaded, prev is disabled (0 > 0 is
        // false) and next is enabled (0 != 4).
        addNavigationFragment(id, fromDetail);
        setNavigationButton();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                setBackNavigationFragment();
                return true;
            case R.id.menu_item_prev:
                navigation(TypeNavigation.PREVIOUS);
                return true;
            case R.id.menu_item_next:
                navigation(TypeNavigation.NEXT);
                return true;
        }
        return false;
    }

    private void navigation(TypeNavigation typeNavigation) {
        // lastPosition lets a step past either end be undone.
        int lastPosition = currentPosition;
        switch (typeNavigation) {
            case PREVIOUS:
                currentPosition--;
                break;
            case NEXT:
                currentPosition++;
                break;
        }

        setNavigationButton();

        // Example: with 3 cases at position 2, NEXT gives 3, which is >= 3, so the position goes
        // back to 2 and the child fragment and title stay unchanged.
        boolean outsideLimits = (currentPosition < 0 || currentPosition >= maxElementNav);
        if (outsideLimits) {
            currentPosition = lastPosition;
            return;
        }

        long id = kCaseDetailNavigations[currentPosition].getId();
        String title = kCaseDetailNavigations[currentPosition].getTitle();
        addNavigationFragment(id, fromDetail);
        setMainToolbarTitle(title);
    }

    public void setToolbarLineColor() {
        toolbarLineColor.setBackgroundColor(getActivity().getResources().getColor(R.color.case_section_color));
    }

    private void setMainToolbarTitle(String title) {
        mainToolbar.setTitle(title);
    }

    /**
     * EventBus calls this method by its onEvent name whenever a BackButtonEvent is posted, so it
     * acts like the toolbar's back arrow.
     */
    public void onEvent(BackButtonEvent b) {
        goBack();
    }

    /**
     * Each call builds a new child fragment and replaces whatever sits in fl_nav, so only the
     * current case's fragment stays in the child manager.
     */
    private void addNavigationFragment(long id, boolean fromDetail) {
        CaseContainerFragment caseContainerFragment = new CaseContainerFragment(id, fromDetail);
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_nav, caseContainerFragment, "fragment_case_container");
        ft.commit();
    }

    /**
     * Prev is enabled only past the first case and next everywhere except the last; with a single
     * case, both are disabled.
     */
    private void setNavigationButton() {
        prev.setEnabled(currentPosition > 0);
        next.setEnabled(currentPosition != maxElementNav - 1);
    }

    /**
     * Argument nav_fragment_type decides the screen: 1 gives StartFragment tagged fragment_start
     * and 2 gives CasesListFragment tagged fragment_cases_list. With no such argument nothing
     * happens.
     */
    private void setBackNavigationFragment() {
        if (getArguments() != null && getArguments().containsKey("nav_fragment_type")) {
            type = getArguments().getInt("nav_fragment_type");
            BaseFragment fragment = null;
            String namedTag = null;
            switch (type) {
                case 1:
                    fragment = new StartFragment();
                    namedTag = "fragment_start";
                    break;
                case 2:
                    fragment = new CasesListFragment();
                    namedTag = "fragment_cases_list";
                    break;
            }

            // The replacement goes into the activity's own container, not this fragment's child
            // manager, so it replaces this whole navigation screen.
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, namedTag).commit();
        }
    }

    private void goBack() {
        boolean caseSelection = false;
        if (getArguments() != null && getArguments().containsKey("case_selection")) {
            caseSelection = getArguments().getBoolean("case_selection");
        }

        // When the case_selection argument is true the previous back-stack entry is restored;
        // otherwise the start or list screen is built anew.
        if (caseSelection) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else {
            setBackNavigationFragment();
        }
    }

    private int getMenuRes() {
        return R.menu.menu_case;
    }

    /**
     * enum with type navigation
     */
    public enum TypeNavigation {
        PREVIOUS(0), NEXT(1);
        int index;

        TypeNavigation(int index) {
            this.index = index;
        }
    }
}
