/*
 * Binds the view fields of a TasksListFragment to views in an inflated layout, and clears them
 * again. inject looks up each of the fifteen views by resource id through the ButterKnife Finder,
 * then casts it to the field's declared type. reset nulls the same fifteen fields. The fragment
 * calls ButterKnife.inject in onCreateView and ButterKnife.reset in onDestroyView, so the fields
 * hold views only between those two calls.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TasksListFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.TasksListFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required, so a missing id stops injection. The quoted field name goes to the
   * Finder for its message when a view is missing or cannot be cast. The target's fields are
   * assigned directly, so they must stay non-private in the fragment.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = (FrameLayout) finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.ll_filter_bar, "field 'llFilterBar'");
    target.llFilterBar = (LinearLayout) finder.castView(view, R.id.ll_filter_bar, "field 'llFilterBar'");
    view = finder.findRequiredView(source, R.id.ll_filter_by, "field 'llFilterBy'");
    target.llFilterBy = (LinearLayout) finder.castView(view, R.id.ll_filter_by, "field 'llFilterBy'");
    view = finder.findRequiredView(source, R.id.tv_filterValue, "field 'tvFilterValue'");
    target.tvFilterValue = (TextView) finder.castView(view, R.id.tv_filterValue, "field 'tvFilterValue'");
    view = finder.findRequiredView(source, R.id.iv_sortDir, "field 'ivSortDir'");
    target.ivSortDir = (ImageView) finder.castView(view, R.id.iv_sortDir, "field 'ivSortDir'");
    view = finder.findRequiredView(source, R.id.tv_sortType, "field 'tvSortType'");
    target.tvSortType = (TextView) finder.castView(view, R.id.tv_sortType, "field 'tvSortType'");
    view = finder.findRequiredView(source, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
    target.rlContainerTitleBar = (RelativeLayout) finder.castView(view, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
    // The list uses the platform id android.R.id.list rather than an app id, so the layout must
    // declare the list with that id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = (StickyListHeadersListView) finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_tasks, "field 'tvTasks'");
    target.tvTasks = (TextView) finder.castView(view, R.id.tv_tasks, "field 'tvTasks'");
    // The field is typed as ViewGroup, so any container with this id satisfies the cast.
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = (ViewGroup) finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
    view = finder.findRequiredView(source, R.id.btn_changeGroup, "field 'btnChangeGroup'");
    target.btnChangeGroup = (ImageButton) finder.castView(view, R.id.btn_changeGroup, "field 'btnChangeGroup'");
    view = finder.findRequiredView(source, R.id.btn_changeOwner, "field 'btnChangeOwner'");
    target.btnChangeOwner = (ImageButton) finder.castView(view, R.id.btn_changeOwner, "field 'btnChangeOwner'");
    view = finder.findRequiredView(source, R.id.tv_owner, "field 'tvOwner'");
    target.tvOwner = (TextView) finder.castView(view, R.id.tv_owner, "field 'tvOwner'");
    view = finder.findRequiredView(source, R.id.iv_add_task, "field 'ivAddTask'");
    target.ivAddTask = (ImageView) finder.castView(view, R.id.iv_add_task, "field 'ivAddTask'");
  }

  /**
   * Nulls every field set in inject so the fragment holds no references into a destroyed view
   * hierarchy. Any field added to inject must also be cleared here.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarLineColor = null;
    target.llFilterBar = null;
    target.llFilterBy = null;
    target.tvFilterValue = null;
    target.ivSortDir = null;
    target.tvSortType = null;
    target.rlContainerTitleBar = null;
    target.mListView = null;
    target.tvTasks = null;
    target.bottomBar = null;
    target.btnChangeGroup = null;
    target.btnChangeOwner = null;
    target.tvOwner = null;
    target.ivAddTask = null;
  }
}
