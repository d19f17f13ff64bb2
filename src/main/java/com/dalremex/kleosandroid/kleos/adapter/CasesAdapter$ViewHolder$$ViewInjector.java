/*
 * Connects a cases row holder to its row view. inject finds six child views by id in the source
 * and stores each one, cast to the field's type, in the matching holder field. reset sets those
 * same six fields back to null. CasesAdapter.ViewHolder reaches inject through ButterKnife.inject
 * in its constructor.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class CasesAdapter$ViewHolder$$ViewInjector<T extends CasesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a row layout missing any of these ids fails here with the quoted
   * field name in the message, before any later field is set.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_middle, "field 'tvMiddle'");
    target.tvMiddle = finder.castView(view, R.id.tv_middle, "field 'tvMiddle'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
  }

  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMiddle = null;
    target.tvType = null;
    target.tvInfo = null;
    target.tvDescription = null;
  }
}
