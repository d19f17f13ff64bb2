/*
 * Binds BaseFragment's five optional view fields from a layout and clears them again. inject looks
 * up each id in the given source and stores the view, or null when the layout lacks that id. reset
 * drops all five references so the fragment keeps no views after they are destroyed.
 * BaseListFragment's injector extends this one and runs it first.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class BaseFragment$$ViewInjector<T extends BaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup passes null as its description, so a missing id is allowed and leaves the field
    // null rather than failing.
    view = finder.findOptionalView(source, R.id.main_toolbar, null);
    target.toolbar = finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findOptionalView(source, R.id.ll_filter_bar, null);
    target.llFilterBar = finder.castView(view, R.id.ll_filter_bar, "field 'llFilterBar'");
    view = finder.findOptionalView(source, R.id.ll_filter_by, null);
    target.llFilterBy = finder.castView(view, R.id.ll_filter_by, "field 'llFilterBy'");
    view = finder.findOptionalView(source, R.id.ll_sort_by, null);
    target.llSortBy = finder.castView(view, R.id.ll_sort_by, "field 'llSortBy'");
    view = finder.findOptionalView(source, R.id.rl_container_title_bar, null);
    target.rlContainerTitleBar = finder.castView(view, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
    target.llFilterBar = null;
    target.llFilterBy = null;
    target.llSortBy = null;
    target.rlContainerTitleBar = null;
  }
}
