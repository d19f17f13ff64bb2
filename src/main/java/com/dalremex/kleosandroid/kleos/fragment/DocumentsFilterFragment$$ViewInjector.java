/*
 * Binds DocumentsFilterFragment's views and click handlers from a layout root. inject looks up
 * each id under the source, stores the four widget fields on the target, and attaches debounced
 * click listeners that call the target's handler methods. reset clears those fields again. Each
 * required id fails the lookup when it is absent, and filter_container is the one optional id.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class DocumentsFilterFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.DocumentsFilterFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_nameDescription, "field 'etNameDescription'");
    target.etNameDescription = finder.castView(view, R.id.et_nameDescription, "field 'etNameDescription'");
    view = finder.findRequiredView(source, R.id.sp_assignedTo, "field 'spAssignedTo'");
    target.spAssignedTo = finder.castView(view, R.id.sp_assignedTo, "field 'spAssignedTo'");
    view = finder.findRequiredView(source, R.id.sp_createdBy, "field 'spCreatedBy'");
    target.spCreatedBy = finder.castView(view, R.id.sp_createdBy, "field 'spCreatedBy'");
    // tv_case is both stored as a field and given a click listener, so its description string
    // names both uses in any lookup error.
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onCaseClick'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not start the
    // case picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCaseClick();
      }
    });
    // findOptionalView returns null when the layout has no filter_container, so the listener is
    // attached only in layouts that include it, and no field is kept for it.
    view = finder.findOptionalView(source, R.id.filter_container, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onContainerClick();
        }
      });
    }
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_clean, "method 'onCleanClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_apply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onApplyClick();
      }
    });
  }

  /**
   * Only the four field references are nulled; the click listeners set in inject are not removed
   * here.
   */
  @Override public void reset(T target) {
    target.etNameDescription = null;
    target.spAssignedTo = null;
    target.spCreatedBy = null;
    target.tvCase = null;
  }
}
