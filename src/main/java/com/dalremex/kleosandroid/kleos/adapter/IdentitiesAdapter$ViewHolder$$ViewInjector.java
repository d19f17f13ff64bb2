/*
 * Binds the identity row holder for Butter Knife. inject looks up six required views, the platform
 * icon id and five app text ids, and casts each into its holder field; reset nulls all six.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class IdentitiesAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.IdentitiesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name when its id is absent, so the identity row
        // layout needs every one of these ids.
        view = finder.findRequiredView(source, android.R.id.icon, "field 'icon'");
        target.icon = finder.castView(view, android.R.id.icon, "field 'icon'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
        target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
        view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
        target.tvDetails = finder.castView(view, R.id.tv_details, "field 'tvDetails'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
        target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    }

    /**
     * Clearing the fields lets the holder drop its references to the row's views; inject has to
     * run again before the holder is used.
     */
    @Override public void reset(T target) {
        target.icon = null;
        target.tvTitle = null;
        target.tvDescription = null;
        target.tvDetails = null;
        target.tvType = null;
        target.tvInfo = null;
    }
}
