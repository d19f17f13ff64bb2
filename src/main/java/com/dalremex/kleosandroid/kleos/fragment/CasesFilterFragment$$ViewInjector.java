/*
 * Binds the case filter layout's views to the fragment's fields and routes button taps to its
 * handler methods, then clears those fields again on reset. The inject method calls the superclass
 * binding first. It then looks up each view in the source and casts it to the field's type. The
 * apply, clean and cancel buttons are also given click listeners that call onApplyClick,
 * onCleanClick and onCancelClick. The filter container is the one view looked up as optional, and
 * reset nulls the fields that inject set.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class CasesFilterFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.CasesFilterFragment> extends com.dalremex.kleosandroid.kleos.fragment.BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // Runs the superclass binding first, so the inherited fields are set before this fragment's
    // own views.
    super.inject(finder, target, source);

    View view;
    // A required lookup throws when the id is missing from the layout, and the description string
    // names the field in the error message.
    view = finder.findRequiredView(source, R.id.et_nameDescription, "field 'etNameDescription'");
    target.etNameDescription = finder.castView(view, R.id.et_nameDescription, "field 'etNameDescription'");
    view = finder.findRequiredView(source, R.id.et_parties, "field 'etParties'");
    target.etParties = finder.castView(view, R.id.et_parties, "field 'etParties'");
    view = finder.findRequiredView(source, R.id.sp_caseType, "field 'spCaseType'");
    target.spCaseType = finder.castView(view, R.id.sp_caseType, "field 'spCaseType'");
    view = finder.findRequiredView(source, R.id.et_courtCaseNumber, "field 'etCourtCaseNumber'");
    target.etCourtCaseNumber = finder.castView(view, R.id.et_courtCaseNumber, "field 'etCourtCaseNumber'");
    view = finder.findRequiredView(source, R.id.cb_archived, "field 'cbArchived'");
    target.cbArchived = finder.castView(view, R.id.cb_archived, "field 'cbArchived'");
    // The description names both the field and the method because this one view backs a field and
    // a click handler.
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onApplyClick'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // The listener goes on the found view, which is the same object just stored in btnApply.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener only calls doClick for the first of several rapid taps, so a
        // double tap does not apply the filters twice.
        @Override public void doClick(
          View p0
        ) {
          target.onApplyClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCleanClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancelClick();
        }
      });
    view = finder.findRequiredView(source, R.id.rg_filterCase, "field 'rgFilterCase'");
    target.rgFilterCase = finder.castView(view, R.id.rg_filterCase, "field 'rgFilterCase'");
    view = finder.findRequiredView(source, R.id.rb_customFilter, "field 'rbCustomFilter'");
    target.rbCustomFilter = finder.castView(view, R.id.rb_customFilter, "field 'rbCustomFilter'");
    view = finder.findRequiredView(source, R.id.rb_lastCase, "field 'rbLastCase'");
    target.rbLastCase = finder.castView(view, R.id.rb_lastCase, "field 'rbLastCase'");
    view = finder.findRequiredView(source, R.id.ll_custom_filter, "field 'llCustomFilter'");
    target.llCustomFilter = finder.castView(view, R.id.ll_custom_filter, "field 'llCustomFilter'");
    // This lookup returns null when the layout has no filter_container, so the listener is
    // attached only if that view exists, and no field is stored for it.
    view = finder.findOptionalView(source, R.id.filter_container, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(
            View p0
          ) {
            target.onContainerClick();
          }
        });
    }
  }

  /**
   * Nulls each field that inject assigned, after the superclass reset has run.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.etNameDescription = null;
    target.etParties = null;
    target.spCaseType = null;
    target.etCourtCaseNumber = null;
    target.cbArchived = null;
    target.btnApply = null;
    target.btnClean = null;
    target.btnCancel = null;
    target.rgFilterCase = null;
    target.rbCustomFilter = null;
    target.rbLastCase = null;
    target.llCustomFilter = null;
  }
}
