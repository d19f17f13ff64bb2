/*
 * Binds the sticky header's single title view, found by R.id.text1 and cast to TextView, into a
 * CalendarAppointmentsAdapter.HeaderViewHolder; reset clears it to null.
 */
package com.dalremex.kleosandroid.kleos.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class CalendarAppointmentsAdapter$HeaderViewHolder$$ViewInjector<T extends CalendarAppointmentsAdapter.HeaderViewHolder>
    implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text1, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.text1, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
