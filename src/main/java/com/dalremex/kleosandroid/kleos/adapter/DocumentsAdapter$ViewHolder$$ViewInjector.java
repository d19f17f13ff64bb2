/*
 * Fills the seven view fields of a documents row holder from views found by id in the source, and
 * nulls them on reset. DocumentsAdapter.ViewHolder runs this through ButterKnife.inject when a row
 * is first inflated.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class DocumentsAdapter$ViewHolder$$ViewInjector<T extends DocumentsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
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
    // tv_RG is the seventh required lookup, so a document row layout must also have this id or
    // injection fails and names field tvRG.
    view = finder.findRequiredView(source, R.id.tv_RG, "field 'tvRG'");
    target.tvRG = finder.castView(view, R.id.tv_RG, "field 'tvRG'");
  }

  /**
   * Sets each of the seven fields back to null, one for one with the assignments in inject.
   */
  @Override public void reset(T target) {
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvMiddle = null;
    target.tvType = null;
    target.tvInfo = null;
    target.tvDescription = null;
    target.tvRG = null;
  }
}
