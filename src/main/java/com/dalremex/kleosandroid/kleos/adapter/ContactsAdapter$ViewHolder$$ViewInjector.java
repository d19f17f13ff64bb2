/*
 * Fills the six view fields of a contacts row holder from views found by id in the source, and
 * nulls them again on reset. ContactsAdapter.ViewHolder starts this binding through
 * ButterKnife.inject in its constructor, once per inflated row.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ContactsAdapter$ViewHolder$$ViewInjector<T extends ContactsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The icon comes from the platform id android.R.id.icon, not the app's R, so the row layout
    // must use that id for its image view.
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
   * Clears every field bound in inject.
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
