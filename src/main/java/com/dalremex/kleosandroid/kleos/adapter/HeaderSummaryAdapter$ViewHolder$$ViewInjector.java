/*
 * Binds the case-details row holder for Butter Knife: inject finds the required label, value and
 * checkbox views in the source and casts each into its holder field. reset nulls all three fields.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class HeaderSummaryAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.HeaderSummaryAdapter.ViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.label, "field 'label'");
        target.label = finder.castView(view, R.id.label, "field 'label'");
        view = finder.findRequiredView(source, R.id.value, "field 'value'");
        target.value = finder.castView(view, R.id.value, "field 'value'");
        // The cast has to match the field type, so the view with the checkbox id must be a
        // CheckBox in the layout.
        view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
        target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    }

    @Override public void reset(T target) {
        target.label = null;
        target.value = null;
        target.checkbox = null;
    }
}
