/*
 * Binds the views of a calendar appointment row into a CalendarAppointmentsAdapter.ViewHolder.
 * inject finds each of the eleven views by id in the source view, casts it to the field's declared
 * type and assigns it. reset nulls the same eleven fields. ButterKnife reports the quoted field
 * description if a required id is missing or the view has another type. The row layout must
 * therefore contain every one of these ids, including the section and content containers that
 * getView only toggles.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class CalendarAppointmentsAdapter$ViewHolder$$ViewInjector<T extends CalendarAppointmentsAdapter.ViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bg_icon, "field 'bgIcon'");
    target.bgIcon = (ImageView) finder.castView(view, R.id.bg_icon, "field 'bgIcon'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.tv_appointmentTitle, "field 'tvAppointmentTitle'");
    target.tvAppointmentTitle = (TextView) finder.castView(view, R.id.tv_appointmentTitle, "field 'tvAppointmentTitle'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tvLocation'");
    target.tvLocation = (TextView) finder.castView(view, R.id.tv_location, "field 'tvLocation'");
    view = finder.findRequiredView(source, R.id.tv_ref, "field 'tvRef'");
    target.tvRef = (TextView) finder.castView(view, R.id.tv_ref, "field 'tvRef'");
    view = finder.findRequiredView(source, R.id.tv_start_date, "field 'tvStartDate'");
    target.tvStartDate = (TextView) finder.castView(view, R.id.tv_start_date, "field 'tvStartDate'");
    view = finder.findRequiredView(source, R.id.tv_end_date, "field 'tvEndDate'");
    target.tvEndDate = (TextView) finder.castView(view, R.id.tv_end_date, "field 'tvEndDate'");
    // The field named tv_section is bound to R.id.tv_section, and its description string repeats
    // the field name as written, so renaming the field means changing both the assignment and the
    // message.
    view = finder.findRequiredView(source, R.id.tv_section, "field 'tv_section'");
    target.tv_section = (TextView) finder.castView(view, R.id.tv_section, "field 'tv_section'");
    view = finder.findRequiredView(source, R.id.section, "field 'sectionView'");
    target.sectionView = (FrameLayout) finder.castView(view, R.id.section, "field 'sectionView'");
    view = finder.findRequiredView(source, R.id.content, "field 'contentView'");
    target.contentView = (LinearLayout) finder.castView(view, R.id.content, "field 'contentView'");
    // tvRG, last in the list, receives the appointment's Field_RG text in getView.
    view = finder.findRequiredView(source, R.id.tv_RG, "field 'tvRG'");
    target.tvRG = (TextView) finder.castView(view, R.id.tv_RG, "field 'tvRG'");
  }

  @Override public void reset(T target) {
    target.bgIcon = null;
    target.ivIcon = null;
    target.tvAppointmentTitle = null;
    target.tvLocation = null;
    target.tvRef = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.tv_section = null;
    target.sectionView = null;
    target.contentView = null;
    target.tvRG = null;
  }
}
