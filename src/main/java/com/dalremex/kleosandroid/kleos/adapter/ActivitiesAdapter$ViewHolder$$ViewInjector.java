/*
 * Looks up each view of an activity row by its id and stores it in the matching ViewHolder field,
 * so ActivitiesAdapter can set text without searching the row on every bind. findRequiredView
 * fails when an id is absent from the row, and castView fails when the view is not of the field's
 * type; the quoted field names appear in those errors. reset sets every field back to null.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class ActivitiesAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.ActivitiesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  /**
   * All nine ids must exist in the item_activity layout, including section, icon and tv_section,
   * which the adapter never sets; dropping any of them from the layout makes injection fail.
   */
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'");
    target.tvSection = (TextView) finder.castView(view, R.id.tv_section, "field 'tvSection'");
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (FrameLayout) finder.castView(view, R.id.section, "field 'section'");
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_dueDate, "field 'tvDueDate'");
    target.tvDueDate = (TextView) finder.castView(view, R.id.tv_dueDate, "field 'tvDueDate'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = (TextView) finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
  }

  @Override public void reset(T target) {
    target.tvSection = null;
    target.section = null;
    target.icon = null;
    target.tvSubject = null;
    target.tvDescription = null;
    target.tvDueDate = null;
    target.tvType = null;
    target.tvInfo = null;
    target.content = null;
  }
}
