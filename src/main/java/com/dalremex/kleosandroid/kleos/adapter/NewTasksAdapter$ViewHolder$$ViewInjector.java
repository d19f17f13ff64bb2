/*
 * Wires the ten views of a task row into NewTasksAdapter.ViewHolder. inject looks up each id in
 * the inflated row, casts it to the field's widget type and stores it, and reset sets every field
 * back to null. ButterKnife reaches this class through the holder's constructor call to
 * ButterKnife.inject, so the fields set here must stay in step with the @InjectView annotations
 * there.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class NewTasksAdapter$ViewHolder$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.adapter.NewTasksAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the row layout, using the quoted field
    // description in its message. A layout lacking any of these ids therefore fails when the
    // holder is created, not later with a null field.
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tvSection'");
    target.tvSection = (TextView) finder.castView(view, R.id.tv_section, "field 'tvSection'");
    view = finder.findRequiredView(source, R.id.section, "field 'section'");
    target.section = (FrameLayout) finder.castView(view, R.id.section, "field 'section'");
    view = finder.findRequiredView(source, R.id.bg_icon, "field 'bgIcon'");
    target.bgIcon = (ImageView) finder.castView(view, R.id.bg_icon, "field 'bgIcon'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_subject, "field 'tvSubject'");
    target.tvSubject = (TextView) finder.castView(view, R.id.tv_subject, "field 'tvSubject'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_dueDate, "field 'tvDueDate'");
    target.tvDueDate = (TextView) finder.castView(view, R.id.tv_dueDate, "field 'tvDueDate'");
    view = finder.findRequiredView(source, R.id.tv_info, "field 'tvInfo'");
    target.tvInfo = (TextView) finder.castView(view, R.id.tv_info, "field 'tvInfo'");
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = (LinearLayout) finder.castView(view, R.id.content, "field 'content'");
    view = finder.findRequiredView(source, R.id.tv_RG, "field 'tvRG'");
    target.tvRG = (TextView) finder.castView(view, R.id.tv_RG, "field 'tvRG'");
  }

  /**
   * Nulling the references lets the bound views be released even if the holder outlives them.
   */
  @Override public void reset(T target) {
    target.tvSection = null;
    target.section = null;
    target.bgIcon = null;
    target.ivIcon = null;
    target.tvSubject = null;
    target.tvDescription = null;
    target.tvDueDate = null;
    target.tvInfo = null;
    target.content = null;
    target.tvRG = null;
  }
}
