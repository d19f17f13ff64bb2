/*
 * Binds the two text views of an appointment row holder: inject looks each id up in the inflated
 * row and assigns it to the holder's field, failing with the quoted field name when the layout
 * lacks that id, and reset drops both references.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;

import com.dalremex.kleosandroid.kleos.R;

public class StartAppointmentsAdapter$ViewHolder$$ViewInjector<T extends StartAppointmentsAdapter.ViewHolder> implements butterknife.ButterKnife.Injector<T> {
    public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        target.tvDatePeriod = finder.castView((View) finder.findRequiredView(source, R.id.tv_datePeriod, "field 'tvDatePeriod'"), R.id.tv_datePeriod, "field 'tvDatePeriod'");
        target.tvAppointmentElement = finder.castView((View) finder.findRequiredView(source, R.id.tv_appointmentElement, "field 'tvAppointmentElement'"), R.id.tv_appointmentElement, "field 'tvAppointmentElement'");
    }

    public void reset(T target) {
        target.tvDatePeriod = null;
        target.tvAppointmentElement = null;
    }
}
