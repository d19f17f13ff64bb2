/*
 * Puts the header row's text1 TextView into HeaderViewHolder.tvTitle when inject runs, failing if
 * that id is missing or is not a TextView, and clears the field again in reset.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ActivitiesAdapter$HeaderViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.ActivitiesAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.text1, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
