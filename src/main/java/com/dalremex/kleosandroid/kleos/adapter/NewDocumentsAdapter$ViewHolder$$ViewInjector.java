/*
 * Binds the eight widget fields of a NewDocumentsAdapter.ViewHolder. inject looks up each id as
 * required in the source, casts it to ImageView or TextView and stores it in the field. reset sets
 * the same eight fields to null.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class NewDocumentsAdapter$ViewHolder$$ViewInjector<T extends NewDocumentsAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Beyond the fields a case row uses, this binds the follow-up icon and the tv_RG text. A layout
   * lacking either id fails during binding, naming the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_followup, "field 'ivFollowUp'");
    target.ivFollowUp = (ImageView) finder.castView(view, R.id.iv_followup, "field 'ivFollowUp'");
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
    view = finder.findRequiredView(source, R.id.tv_RG, "field 'tvRG'");
    target.tvRG = (TextView) finder.castView(view, R.id.tv_RG, "field 'tvRG'");
  }

  /**
   * Clears the same eight fields that inject sets, one for one.
   */
  @Override public void reset(T target) {
    target.ivIcon = null;
    target.ivFollowUp = null;
    target.tvTitle = null;
    target.tvMiddle = null;
    target.tvType = null;
    target.tvInfo = null;
    target.tvDescription = null;
    target.tvRG = null;
  }
}
