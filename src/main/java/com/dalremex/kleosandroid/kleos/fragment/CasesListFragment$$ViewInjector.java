/*
 * Binds the case-list fragment's filter-bar and toolbar-strip views to its fields and clears them
 * again. inject first lets the parent injector bind the inherited fields, then looks up each view
 * by id in the given source and casts it to the field's type. reset undoes both levels, nulling
 * this class's fields after the parent's.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

public class CasesListFragment$$ViewInjector<T extends CasesListFragment> extends BaseListFragment$$ViewInjector<T> {
  /**
   * Each lookup uses ButterKnife's required-view call, so a missing id makes the whole injection
   * fail rather than leave a field null. The quoted field name is only used to describe the
   * failure.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ll_filter_name_desc, "field 'llFilterNameDesc'");
    target.llFilterNameDesc = finder.castView(view, R.id.ll_filter_name_desc, "field 'llFilterNameDesc'");
    view = finder.findRequiredView(source, R.id.tv_valueNameDesc, "field 'tvValueNameDesc'");
    target.tvValueNameDesc = finder.castView(view, R.id.tv_valueNameDesc, "field 'tvValueNameDesc'");
    view = finder.findRequiredView(source, R.id.ll_filter_party, "field 'llFilterParty'");
    target.llFilterParty = finder.castView(view, R.id.ll_filter_party, "field 'llFilterParty'");
    view = finder.findRequiredView(source, R.id.tv_valueParty, "field 'tvValueParty'");
    target.tvValueParty = finder.castView(view, R.id.tv_valueParty, "field 'tvValueParty'");
    view = finder.findRequiredView(source, R.id.ll_filter_case_type, "field 'llFilterCaseType'");
    target.llFilterCaseType = finder.castView(view, R.id.ll_filter_case_type, "field 'llFilterCaseType'");
    view = finder.findRequiredView(source, R.id.tv_valueCaseType, "field 'tvValueCaseType'");
    target.tvValueCaseType = finder.castView(view, R.id.tv_valueCaseType, "field 'tvValueCaseType'");
    view = finder.findRequiredView(source, R.id.ll_filter_court_case, "field 'llFilterCourtCase'");
    target.llFilterCourtCase = finder.castView(view, R.id.ll_filter_court_case, "field 'llFilterCourtCase'");
    view = finder.findRequiredView(source, R.id.tv_valueCourtCaseNumber, "field 'tvValueCourtCaseNumber'");
    target.tvValueCourtCaseNumber = finder.castView(view, R.id.tv_valueCourtCaseNumber, "field 'tvValueCourtCaseNumber'");
    view = finder.findRequiredView(source, R.id.ll_filter_archived, "field 'llFilterArchived'");
    target.llFilterArchived = finder.castView(view, R.id.ll_filter_archived, "field 'llFilterArchived'");
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
  }

  /**
   * Clearing the references lets the fragment drop its views. After this the fields must not be
   * used until inject runs again.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.llFilterNameDesc = null;
    target.tvValueNameDesc = null;
    target.llFilterParty = null;
    target.tvValueParty = null;
    target.llFilterCaseType = null;
    target.tvValueCaseType = null;
    target.llFilterCourtCase = null;
    target.tvValueCourtCaseNumber = null;
    target.llFilterArchived = null;
    target.toolbarLineColor = null;
  }
}
