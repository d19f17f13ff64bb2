/*
 * Binds BaseListFragment's list, bottom bar, empty text, progress bar and sort and filter views,
 * and clears them on reset. Both methods delegate to BaseFragment's injector first, so the
 * inherited toolbar and bar fields are handled in the same pass.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class BaseListFragment$$ViewInjector<T extends BaseListFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Calling super first binds the inherited fields; reset likewise clears them before clearing
    // the list fields.
    super.inject(finder, target, source);

    View view;
    // The list is the only required view here: a layout without android.R.id.list makes inject
    // fail with the 'field mListView' description, while every other lookup just leaves its field
    // null.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findOptionalView(source, R.id.bottom_bar, null);
    target.bottomBar = finder.castView(view, R.id.bottom_bar, "field 'bottomBar'");
    view = finder.findOptionalView(source, android.R.id.empty, null);
    target.tvEmpty = finder.castView(view, android.R.id.empty, "field 'tvEmpty'");
    view = finder.findOptionalView(source, android.R.id.progress, null);
    target.mProgressBar = finder.castView(view, android.R.id.progress, "field 'mProgressBar'");
    view = finder.findOptionalView(source, R.id.tv_sortType, null);
    target.tvSortType = finder.castView(view, R.id.tv_sortType, "field 'tvSortType'");
    view = finder.findOptionalView(source, R.id.tv_filterValue, null);
    target.tvFilterValue = finder.castView(view, R.id.tv_filterValue, "field 'tvFilterValue'");
    view = finder.findOptionalView(source, R.id.iv_sortDir, null);
    target.ivSortDir = finder.castView(view, R.id.iv_sortDir, "field 'ivSortDir'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.mListView = null;
    target.bottomBar = null;
    target.tvEmpty = null;
    target.mProgressBar = null;
    target.tvSortType = null;
    target.tvFilterValue = null;
    target.ivSortDir = null;
  }
}
