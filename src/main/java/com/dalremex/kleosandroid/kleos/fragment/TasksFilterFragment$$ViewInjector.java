/*
 * Connects the filter fragment's annotated view fields to the views under `source` and routes
 * clicks on seven of those views to the fragment's handler methods. `ButterKnife.inject` in
 * `onCreateView` runs `inject` once the layout is inflated. `ButterKnife.reset` in `onDestroyView`
 * runs `reset` to drop the view references. Every view except `filter_container` is required. An
 * optional view that is missing is skipped, with no error.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class TasksFilterFragment$$ViewInjector<T extends TasksFilterFragment> implements ButterKnife.Injector<T> {
  /**
   * Each `findRequiredView` call fails with an error naming the description string if the layout
   * lacks that id. Every required view must therefore be in `fragment_tasks_filter`. The local
   * `view` is reused so a view found once can be both cast into its field and given a click
   * listener.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.etStatusDescription = finder.castView((View) finder.findRequiredView(source, R.id.et_statusDescription, "field 'etStatusDescription'"), R.id.et_statusDescription, "field 'etStatusDescription'");
    target.spTaskStatus = finder.castView((View) finder.findRequiredView(source, R.id.sp_taskStatus, "field 'spTaskStatus'"), R.id.sp_taskStatus, "field 'spTaskStatus'");
    view = (View) finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onApplyClick'");
    target.btnApply = finder.castView(view, R.id.btn_apply, "field 'btnApply'");
    // Each click is wrapped in ButterKnife's `DebouncingOnClickListener`, so rapid repeat taps do
    // not call the handler again before the first one finishes. This matters for buttons that pop
    // the back stack or start an activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onApplyClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
    target.btnClean = finder.castView(view, R.id.btn_clean, "field 'btnClean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCleanClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCancelClick();
      }
    });
    target.rbUntilToday = finder.castView((View) finder.findRequiredView(source, R.id.rb_untilToday, "field 'rbUntilToday'"), R.id.rb_untilToday, "field 'rbUntilToday'");
    target.rbUntilNextWeek = finder.castView((View) finder.findRequiredView(source, R.id.rb_untilNextWeek, "field 'rbUntilNextWeek'"), R.id.rb_untilNextWeek, "field 'rbUntilNextWeek'");
    target.rbCustomPeriod = finder.castView((View) finder.findRequiredView(source, R.id.rb_customPeriod, "field 'rbCustomPeriod'"), R.id.rb_customPeriod, "field 'rbCustomPeriod'");
    target.rgDueDate = finder.castView((View) finder.findRequiredView(source, R.id.rg_dueDate, "field 'rgDueDate'"), R.id.rg_dueDate, "field 'rgDueDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_dateFrom, "field 'tvDateFrom' and method 'onDateFromClick'");
    target.tvDateFrom = finder.castView(view, R.id.tv_dateFrom, "field 'tvDateFrom'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDateFromClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_dateTo, "field 'tvDateTo' and method 'onDateToClick'");
    target.tvDateTo = finder.castView(view, R.id.tv_dateTo, "field 'tvDateTo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onDateToClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onCaseClick'");
    target.tvCase = finder.castView(view, R.id.tv_case, "field 'tvCase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCaseClick();
      }
    });
    target.customPeriodContainer = finder.castView((View) finder.findRequiredView(source, R.id.custom_period_container, "field 'customPeriodContainer'"), R.id.custom_period_container, "field 'customPeriodContainer'");
    // `filter_container` is looked up as optional. If it is absent, `view` is null, no listener is
    // set and no field is touched. If it is present, only the click handler is bound, since the
    // fragment has no field for it.
    view = finder.findOptionalView(source, R.id.filter_container, null);
    if (view != null) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onContainerClick();
        }
      });
    }
  }

  /**
   * Only the thirteen fields are cleared. The click listeners stay on the views, which are
   * released along with the fragment's view.
   */
  @Override public void reset(T target) {
    target.etStatusDescription = null;
    target.spTaskStatus = null;
    target.btnApply = null;
    target.btnClean = null;
    target.btnCancel = null;
    target.rbUntilToday = null;
    target.rbUntilNextWeek = null;
    target.rbCustomPeriod = null;
    target.rgDueDate = null;
    target.tvDateFrom = null;
    target.tvDateTo = null;
    target.tvCase = null;
    target.customPeriodContainer = null;
  }
}
