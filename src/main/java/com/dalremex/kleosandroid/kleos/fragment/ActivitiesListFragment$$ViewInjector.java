/*
 * Binds each view of the activities-list layout to the matching field of an
 * ActivitiesListFragment, and clears those fields again. inject looks up each id in the source
 * through the ButterKnife Finder, casts the view to the field's declared type and assigns it. The
 * add-activities image also gets a click listener that calls addNewActivityButton. reset nulls
 * every field that inject set. The fragment calls inject from onCreateView and reset from
 * onDestroyView, so between those calls every bound field refers to the current view hierarchy.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ActivitiesListFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.ActivitiesListFragment> implements ButterKnife.Injector<T> {
  /**
   * The view local is reused for each lookup. findRequiredView fails when the id is absent from
   * the source, and the quoted text names the field in that error, so a layout missing any of
   * these ids stops the whole binding.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.ll_filter_bar, "field 'llFilterBar'");
    target.llFilterBar = finder.castView(view, R.id.ll_filter_bar, "field 'llFilterBar'");
    view = finder.findRequiredView(source, R.id.ll_filter_date_from, "field 'llDateFrom'");
    target.llDateFrom = finder.castView(view, R.id.ll_filter_date_from, "field 'llDateFrom'");
    view = finder.findRequiredView(source, R.id.tv_valueDateFrom, "field 'tvDateFrom'");
    target.tvDateFrom = finder.castView(view, R.id.tv_valueDateFrom, "field 'tvDateFrom'");
    view = finder.findRequiredView(source, R.id.ll_filter_date_to, "field 'llDateTo'");
    target.llDateTo = finder.castView(view, R.id.ll_filter_date_to, "field 'llDateTo'");
    view = finder.findRequiredView(source, R.id.tv_valueDateTo, "field 'tvDateTo'");
    target.tvDateTo = finder.castView(view, R.id.tv_valueDateTo, "field 'tvDateTo'");
    view = finder.findRequiredView(source, R.id.ll_filter_case, "field 'llcase'");
    target.llcase = finder.castView(view, R.id.ll_filter_case, "field 'llcase'");
    view = finder.findRequiredView(source, R.id.tv_valueCase, "field 'tvCase'");
    target.tvCase = finder.castView(view, R.id.tv_valueCase, "field 'tvCase'");
    view = finder.findRequiredView(source, R.id.ll_filter_owner, "field 'llOwner'");
    target.llOwner = finder.castView(view, R.id.ll_filter_owner, "field 'llOwner'");
    view = finder.findRequiredView(source, R.id.tv_valueOwner, "field 'tvOwner'");
    target.tvOwner = finder.castView(view, R.id.tv_valueOwner, "field 'tvOwner'");
    // The description names both the field and the click method because this one view backs both
    // bindings.
    view = finder.findRequiredView(source, R.id.iv_add_activities, "field 'ivAddActivities' and method 'addNewActivityButton'");
    target.ivAddActivities = finder.castView(view, R.id.iv_add_activities, "field 'ivAddActivities'");
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap calls addNewActivityButton only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addNewActivityButton();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sortType, "field 'tvSortType'");
    target.tvSortType = finder.castView(view, R.id.tv_sortType, "field 'tvSortType'");
    view = finder.findRequiredView(source, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
    target.rlContainerTitleBar = finder.castView(view, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
    // The list is found by the platform id android.R.id.list rather than by an app id, so the
    // layout must use that id for the sticky-header list.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_activities, "field 'tvActivities'");
    target.tvActivities = finder.castView(view, R.id.tv_activities, "field 'tvActivities'");
    view = finder.findRequiredView(source, R.id.iv_sortDir, "field 'ivSortDir'");
    target.ivSortDir = finder.castView(view, R.id.iv_sortDir, "field 'ivSortDir'");
  }

  /**
   * Only the fragment's references are dropped; the click listener stays on the view itself.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarLineColor = null;
    target.llFilterBar = null;
    target.llDateFrom = null;
    target.tvDateFrom = null;
    target.llDateTo = null;
    target.tvDateTo = null;
    target.llcase = null;
    target.tvCase = null;
    target.llOwner = null;
    target.tvOwner = null;
    target.ivAddActivities = null;
    target.tvSortType = null;
    target.rlContainerTitleBar = null;
    target.mListView = null;
    target.tvActivities = null;
    target.ivSortDir = null;
  }
}
