/*
 * Binds the header row's text1 view into HeaderViewHolder.tvTitle when the holder's constructor
 * calls ButterKnife.inject. It fails if that view is missing or is not a TextView, and reset
 * clears the reference again.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class NewTasksAdapter$HeaderViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.NewTasksAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.text1, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
