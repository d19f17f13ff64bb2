/*
 * Binds ContactsFilterFragment's name field and its click handlers. etName and the cancel, clean
 * and apply buttons are required, while filter_container is optional and only gets a listener when
 * the layout has it. Each listener is a DebouncingOnClickListener that calls the matching public
 * method on the target. reset clears only etName, since the listeners are held by the views rather
 * than by fields.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class ContactsFilterFragment$$ViewInjector<T extends ContactsFilterFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // The optional lookup yields null when the layout lacks filter_container, and no listener is
    // set in that case.
    view = finder.findOptionalView(source, R.id.filter_container, null);
    if (view != null) {
      ((View) view).setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onContainerClick();
          }
        });
    }
    ((View) finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCancelClick();
        }
      });
    ((View) finder.findRequiredView(source, R.id.btn_clean, "method 'onCleanClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCleanClick();
        }
      });
    ((View) finder.findRequiredView(source, R.id.btn_apply, "method 'onApplyClick'")).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onApplyClick();
        }
      });
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.etName = null;
  }
}
