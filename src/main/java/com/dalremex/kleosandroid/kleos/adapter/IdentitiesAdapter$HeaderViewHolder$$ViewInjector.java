/*
 * Binds the sticky-header holder for Butter Knife: inject finds the required R.id.text1 view and
 * casts it into tvTitle, and reset clears that field.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class IdentitiesAdapter$HeaderViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.IdentitiesAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // This is the app's own R.id.text1, not the platform android.R.id.text1 used by the drawer
        // row.
        view = finder.findRequiredView(source, R.id.text1, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.text1, "field 'tvTitle'");
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
    }
}
