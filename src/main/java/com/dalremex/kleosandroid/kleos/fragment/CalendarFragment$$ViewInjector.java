/*
 * Binds the seven calendar view fields of a CalendarFragment to views found by id, and later
 * clears them. inject lets the parent injector bind the base fields first. Then, for each field,
 * it finds the required view in source and casts it to the field's type. reset calls the parent
 * and then nulls each of the same fields.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class CalendarFragment$$ViewInjector<T extends CalendarFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView fails with an error that quotes this field description when the id is
    // missing from source, so a layout lacking any of these views fails at injection time.
    view = finder.findRequiredView(source, R.id.calendar_container, "field 'calendarContainer'");
    target.calendarContainer = finder.castView(view, R.id.calendar_container, "field 'calendarContainer'");
    view = finder.findRequiredView(source, R.id.rg_calendar_type, "field 'rgCalendarType'");
    target.rgCalendarType = finder.castView(view, R.id.rg_calendar_type, "field 'rgCalendarType'");
    view = finder.findRequiredView(source, R.id.btn_changeGroups, "field 'btnChangeGroups'");
    target.btnChangeGroups = finder.castView(view, R.id.btn_changeGroups, "field 'btnChangeGroups'");
    view = finder.findRequiredView(source, R.id.btn_changeOwner, "field 'btnChangeOwner'");
    target.btnChangeOwner = finder.castView(view, R.id.btn_changeOwner, "field 'btnChangeOwner'");
    view = finder.findRequiredView(source, R.id.btn_calendarFilter, "field 'btnCalendarFilter'");
    target.btnCalendarFilter = finder.castView(view, R.id.btn_calendarFilter, "field 'btnCalendarFilter'");
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'tvOwner'");
    target.tvOwner = finder.castView(view, R.id.tv_owner, "field 'tvOwner'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    // Dropping these references lets the old view hierarchy be released once the fragment's view
    // is destroyed.
    target.calendarContainer = null;
    target.rgCalendarType = null;
    target.btnChangeGroups = null;
    target.btnChangeOwner = null;
    target.btnCalendarFilter = null;
    target.tvOwner = null;
    target.toolbarLineColor = null;
  }
}
