/*
 * Binds DocumentFragment's layout views to its fields and wires its click handlers, on top of the
 * bindings done by the base fragment's injector. inject looks up each required view by id, casts
 * it into the matching field, and attaches debounced click listeners to the case label and the
 * add-case button. reset clears the same fields after the base reset. DocumentFragment calls
 * inject when its view is inflated and reset when that view is destroyed, so view references live
 * only as long as the view.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class DocumentFragment$$ViewInjector<T extends DocumentFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base injector binds its own views first, so the inherited fields are set before this
    // subclass adds its own.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.et_document_title, "field 'et_document_title'");
    target.et_document_title = finder.castView(view, R.id.et_document_title, "field 'et_document_title'");
    view = finder.findRequiredView(source, R.id.et_document_description, "field 'et_document_description'");
    target.et_document_description = finder.castView(view, R.id.et_document_description, "field 'et_document_description'");
    // The description names both the field and the click method; findRequiredView uses it in the
    // error it raises when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'showCaseDetail'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    // The debouncing listener collapses rapid repeated taps into one doClick, so showCaseDetail is
    // not run twice for a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCaseDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.cb_followUp, "field 'cbFollowUp'");
    target.cbFollowUp = finder.castView(view, R.id.cb_followUp, "field 'cbFollowUp'");
    view = finder.findRequiredView(source, R.id.ll_follow_up, "field 'll_follow_up'");
    target.ll_follow_up = finder.castView(view, R.id.ll_follow_up, "field 'll_follow_up'");
    view = finder.findRequiredView(source, R.id.sp_assignedTo, "field 'sp_assignedTo'");
    target.sp_assignedTo = finder.castView(view, R.id.sp_assignedTo, "field 'sp_assignedTo'");
    view = finder.findRequiredView(source, R.id.sp_action, "field 'sp_action'");
    target.sp_action = finder.castView(view, R.id.sp_action, "field 'sp_action'");
    view = finder.findRequiredView(source, R.id.sg_priority, "field 'sg_priority'");
    target.sg_priority = finder.castView(view, R.id.sg_priority, "field 'sg_priority'");
    view = finder.findRequiredView(source, R.id.sg_status, "field 'sg_status'");
    target.sg_status = finder.castView(view, R.id.sg_status, "field 'sg_status'");
    view = finder.findRequiredView(source, R.id.et_note, "field 'et_note'");
    target.et_note = finder.castView(view, R.id.et_note, "field 'et_note'");
    // This button gets only a click listener and no field, which is why reset has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.btn_addCase, "method 'showCaseDetails'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCaseDetails();
        }
      });
  }

  /**
   * Nulls exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.toolbarLineColor = null;
    target.et_document_title = null;
    target.et_document_description = null;
    target.tvCase = null;
    target.cbFollowUp = null;
    target.ll_follow_up = null;
    target.sp_assignedTo = null;
    target.sp_action = null;
    target.sg_priority = null;
    target.sg_status = null;
    target.et_note = null;
  }
}
