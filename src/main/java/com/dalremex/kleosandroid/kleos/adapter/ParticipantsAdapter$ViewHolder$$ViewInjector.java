/*
 * Binds the six views of a participant row into ParticipantsAdapter.ViewHolder: inject finds each
 * id in the inflated row, casts it and stores it, and reset nulls all six fields. The icon comes
 * from the platform id android.R.id.icon while the text views use app ids, so the row layout must
 * declare that platform id.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ParticipantsAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.ParticipantsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description if an id is missing, so the holder
    // constructor fails instead of leaving a null field.
    view = finder.findRequiredView(source, android.R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, android.R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_details, "field 'tvDetails'");
    target.tvDetails = (TextView) finder.castView(view, R.id.tv_details, "field 'tvDetails'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
  }

  @Override public void reset(T target) {
    target.icon = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvDetails = null;
    target.tvType = null;
    target.tvInfo = null;
  }
}
