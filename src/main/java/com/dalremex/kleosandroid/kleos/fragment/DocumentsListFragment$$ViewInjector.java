/*
 * Binds each view field of a DocumentsListFragment to the view with its layout id in a given
 * source, and routes taps on the add-documents image to the fragment's ivAddDocument method. The
 * fragment's ButterKnife.inject call runs inject once for each created view, and ButterKnife.reset
 * runs reset when that view is destroyed, so the fields hold views only between those two calls.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class DocumentsListFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.DocumentsListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field takes two steps. findRequiredView looks the id up in the source and fails if the
    // layout lacks it, naming the field in its message. castView then casts the found view to the
    // type of the target field.
    view = finder.findRequiredView(source, R.id.main_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.main_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.ll_filter_bar, "field 'llFilterBar'");
    target.llFilterBar = finder.castView(view, R.id.ll_filter_bar, "field 'llFilterBar'");
    view = finder.findRequiredView(source, R.id.ll_filter_doc_desc, "field 'llFilterDocDesc'");
    target.llFilterDocDesc = finder.castView(view, R.id.ll_filter_doc_desc, "field 'llFilterDocDesc'");
    view = finder.findRequiredView(source, R.id.tv_valueDocDesc, "field 'tvValueDocDesc'");
    target.tvValueDocDesc = finder.castView(view, R.id.tv_valueDocDesc, "field 'tvValueDocDesc'");
    view = finder.findRequiredView(source, R.id.ll_filter_assigned_to, "field 'llFilterAssignedTo'");
    target.llFilterAssignedTo = finder.castView(view, R.id.ll_filter_assigned_to, "field 'llFilterAssignedTo'");
    view = finder.findRequiredView(source, R.id.tv_valueAssignedTo, "field 'tvValueAssignedTo'");
    target.tvValueAssignedTo = finder.castView(view, R.id.tv_valueAssignedTo, "field 'tvValueAssignedTo'");
    view = finder.findRequiredView(source, R.id.ll_filter_created_by, "field 'llFilterCreatedBy'");
    target.llFilterCreatedBy = finder.castView(view, R.id.ll_filter_created_by, "field 'llFilterCreatedBy'");
    view = finder.findRequiredView(source, R.id.tv_valueCreatedBy, "field 'tvValueCreatedBy'");
    target.tvValueCreatedBy = finder.castView(view, R.id.tv_valueCreatedBy, "field 'tvValueCreatedBy'");
    view = finder.findRequiredView(source, R.id.ll_filter_by_case, "field 'llFilterByCase'");
    target.llFilterByCase = finder.castView(view, R.id.ll_filter_by_case, "field 'llFilterByCase'");
    view = finder.findRequiredView(source, R.id.tv_valueByCase, "field 'tvValueByCase'");
    target.tvValueByCase = finder.castView(view, R.id.tv_valueByCase, "field 'tvValueByCase'");
    view = finder.findRequiredView(source, R.id.iv_sortDir, "field 'ivSortDir'");
    target.ivSortDir = finder.castView(view, R.id.iv_sortDir, "field 'ivSortDir'");
    // The description names both the field and the click method, because this one view backs both
    // of them.
    view = finder.findRequiredView(source, R.id.iv_add_docuemnts, "field 'ivAddDocuemnts' and method 'ivAddDocument'");
    target.ivAddDocuemnts = finder.castView(view, R.id.iv_add_docuemnts, "field 'ivAddDocuemnts'");
    // Taps go through ButterKnife's debouncing listener, so a burst of quick taps reaches
    // ivAddDocument once instead of opening several chooser dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.ivAddDocument();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sortType, "field 'tvSortType'");
    target.tvSortType = finder.castView(view, R.id.tv_sortType, "field 'tvSortType'");
    view = finder.findRequiredView(source, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
    target.rlContainerTitleBar = finder.castView(view, R.id.rl_container_title_bar, "field 'rlContainerTitleBar'");
    // The list is looked up under the platform id android.R.id.list, not an app id, so the layout
    // must give its ListView that id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.tv_documents, "field 'tvDocuments'");
    target.tvDocuments = finder.castView(view, R.id.tv_documents, "field 'tvDocuments'");
  }

  /**
   * Nulls the same 17 fields that inject assigned, so the fragment keeps no views once its view is
   * destroyed. The click listener set in inject stays on the view itself and is not removed here.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.toolbarLineColor = null;
    target.llFilterBar = null;
    target.llFilterDocDesc = null;
    target.tvValueDocDesc = null;
    target.llFilterAssignedTo = null;
    target.tvValueAssignedTo = null;
    target.llFilterCreatedBy = null;
    target.tvValueCreatedBy = null;
    target.llFilterByCase = null;
    target.tvValueByCase = null;
    target.ivSortDir = null;
    target.ivAddDocuemnts = null;
    target.tvSortType = null;
    target.rlContainerTitleBar = null;
    target.mListView = null;
    target.tvDocuments = null;
  }
}
