/*
 * Binds the four views of an AppointmentsListFragment layout to its fields after the base class
 * binds its own, and nulls them again on reset. Each view is looked up as a required view and cast
 * to the field's type, so a missing id or a view of the wrong type fails inside inject instead of
 * surfacing later as a null field.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class AppointmentsListFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.AppointmentsListFragment>
    extends com.dalremex.kleosandroid.kleos.fragment.BaseFragment$$ViewInjector<T> {

  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Base fields are bound first; the lookups below add only this fragment's own views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_add_appointment, "field 'ivAddAppointment'");
    target.ivAddAppointment = (ImageView) finder.castView(view, R.id.iv_add_appointment, "field 'ivAddAppointment'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'");
    // The list and its empty view use the platform ids android.R.id.list and android.R.id.empty,
    // not ids from the app's R class.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (StickyListHeadersListView) finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'tvEmpty'");
    target.tvEmpty = (TextView) finder.castView(view, android.R.id.empty, "field 'tvEmpty'");
  }

  @Override
  public void reset(T target) {
    // After the base reset, these fields are nulled too, so the fragment keeps no references into
    // a layout that has been torn down.
    super.reset(target);

    target.ivAddAppointment = null;
    target.swipeRefreshLayout = null;
    target.list = null;
    target.tvEmpty = null;
  }
}
