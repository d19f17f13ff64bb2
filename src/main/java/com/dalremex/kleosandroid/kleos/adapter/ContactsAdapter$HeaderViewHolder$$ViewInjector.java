/*
 * Fills the header holder's one title field from the view with id text1 in the source, and nulls
 * it on reset; the lookup is required, so a header layout without that id fails at injection.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ContactsAdapter$HeaderViewHolder$$ViewInjector<T extends ContactsAdapter.HeaderViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.text1, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
