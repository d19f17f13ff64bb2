package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Injector used by ButterKnife to wire view fields with the {@link CaseContainerFragment} class.
 */
public class CaseContainerFragment$$ViewInjector<T extends CaseContainerFragment> extends BaseFragment$$ViewInjector<T> {

    /**
     * Applies the injection mechanism to the passed widgets.
     *
     * @param finder   The finder which uses to populate the widget variables.
     * @param target   The target class which has at least one field
     *                 defined to be binded with a certain view.
     * @param source   The source layout which is associated as a source for the {@code target}.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are wired first.
        super.inject(finder, target, source);

        // Fails immediately if the layout lacks the id. The description string names the field in
        // the error.
        target.fragmentHeaderContainer = finder.castView((View) finder.findRequiredView(source, R.id.fragment_header_container, "field 'fragmentHeaderContainer'"), R.id.fragment_header_container, "field 'fragmentHeaderContainer'");
        target.tabLayout = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");
    }

    /**
     * Un-Applies the injection mechanism to the passed widgets.
     *
     * @param target The target class which has at least one field
     *               defined to be binded with the view of this injector.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        // Cleared after the view is destroyed so no stale views are kept.
        target.fragmentHeaderContainer = null;
        target.tabLayout = null;
    }

}
