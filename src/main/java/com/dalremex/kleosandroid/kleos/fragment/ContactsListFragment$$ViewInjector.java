/*
 * Binds the three views that the contacts list layout adds to the base list views. inject first
 * lets the base injector bind its own views, then finds each id in source, casts the view and
 * stores it in the matching target field. reset clears the base fields first and then these three,
 * so the fragment holds no view references once its view is gone.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ContactsListFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.ContactsListFragment> extends BaseListFragment$$ViewInjector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        super.inject(finder, target, source);

        View view;
        // The quoted field text is only the description that the finder uses when it reports a
        // required view it cannot find or cast.
        view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
        target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");

        view = finder.findRequiredView(source, R.id.ll_filter_name, "field 'llFilterName'");
        target.llFilterName = finder.castView(view, R.id.ll_filter_name, "field 'llFilterName'");

        view = finder.findRequiredView(source, R.id.tv_valueName, "field 'tvValueName'");
        target.tvValueName = finder.castView(view, R.id.tv_valueName, "field 'tvValueName'");
    }

    @Override
    public void reset(T target)
    {
        super.reset(target);
        target.toolbarLineColor = null;
        target.llFilterName = null;
        target.tvValueName = null;
    }
}
