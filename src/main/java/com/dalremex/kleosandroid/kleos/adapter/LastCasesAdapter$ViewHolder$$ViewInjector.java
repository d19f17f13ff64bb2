/*
 * Binds the six widget fields of a LastCasesAdapter.ViewHolder to views found by id in a source
 * object, and clears them again. inject looks up each id through the finder and casts the view to
 * the field's widget type. reset sets the same fields to null, so the holder no longer refers to
 * the views.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class LastCasesAdapter$ViewHolder$$ViewInjector<T extends LastCasesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so if an id is absent from the layout, binding fails instead of
   * leaving a null field. The quoted field name is passed so the failure can say which field it
   * was.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle'");
    target.tvMiddle = (TextView) finder.castView(view, R.id.tv_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
  }

  /**
   * Clears exactly the six fields that inject fills.
   */
  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMiddle = null;
    target.tvType = null;
    target.tvInfo = null;
    target.tvDescription = null;
  }
}
