/*
 * Binds TaskFragment's view fields to the views in its layout and wires three click handlers,
 * after the base fragment's injector has bound its own views. inject lets the superclass bind
 * first. For each field it then finds the required view by id in source, casts it to the field's
 * type and stores it on target. reset clears the same fields after the superclass resets its own.
 * The click handlers are debounced and call the fragment's changeDate, showCaseDetails and
 * showCaseDetail methods.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class TaskFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.TaskFragment> extends BaseFragment$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // The quoted text names the field, and any bound method, in the failure raised when the view
    // is missing from source, so each id listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = finder.castView(view, R.id.sp_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.sp_owner, "field 'spOwner'");
    target.spOwner = finder.castView(view, R.id.sp_owner, "field 'spOwner'");
    view = finder.findRequiredView(source, R.id.et_subject, "field 'etSubject'");
    target.etSubject = finder.castView(view, R.id.et_subject, "field 'etSubject'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.et_description, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.tv_dueDate, "field 'tvDueDate' and method 'changeDate'");
    target.tvDueDate = finder.castView(view, R.id.tv_dueDate, "field 'tvDueDate'");
    // The same view object is both the tvDueDate field and the click source for changeDate; the
    // listener captures the final target.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeDate();
        }
      });
    view = finder.findRequiredView(source, R.id.sp_color, "field 'spColor'");
    target.spColor = finder.castView(view, R.id.sp_color, "field 'spColor'");
    view = finder.findRequiredView(source, R.id.sp_status, "field 'spStatus'");
    target.spStatus = finder.castView(view, R.id.sp_status, "field 'spStatus'");
    // btn_addCase and tv_case call two different methods: showCaseDetails opens the case picker,
    // and showCaseDetail opens the chosen case.
    view = finder.findRequiredView(source, R.id.btn_addCase, "field 'btnCase' and method 'showCaseDetails'");
    target.btnCase = finder.castView(view, R.id.btn_addCase, "field 'btnCase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCaseDetails();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'showCaseDetail'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCaseDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
  }

  /**
   * Nulls every field that inject set, so the fragment holds none of these views after reset;
   * listeners already attached to the views are not removed here.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.spType = null;
    target.spOwner = null;
    target.etSubject = null;
    target.etLocation = null;
    target.etDescription = null;
    target.tvDueDate = null;
    target.spColor = null;
    target.spStatus = null;
    target.btnCase = null;
    target.tvCase = null;
    target.toolbarLineColor = null;
  }
}
