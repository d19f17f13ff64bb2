/*
 * Binds a NewActivitiesAdapter.HeaderViewHolder's only field, tvTitle, to the platform's
 * android.R.id.text1 view in the source, failing with the field name if that view is absent. reset
 * clears the field again.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class NewActivitiesAdapter$HeaderViewHolder$$ViewInjector<T extends NewActivitiesAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, android.R.id.text1, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
