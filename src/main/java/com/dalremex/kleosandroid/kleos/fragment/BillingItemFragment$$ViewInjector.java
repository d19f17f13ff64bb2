/*
 * Binds the billing item screen's views to the fragment's fields and sends taps on the quantity
 * label to changeTime. inject runs the base class binding first. It then looks up each required
 * view in source by id, casts it to the field's declared type and assigns it. The text passed with
 * each lookup names the field, and the Finder uses it when it reports a view that is missing or
 * has the wrong type. reset runs the base reset and then nulls every field that inject set.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class BillingItemFragment$$ViewInjector<T extends BillingItemFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * The base binding must come first so that its fields are set before this class adds its own,
   * and a required view missing from source stops the injection at that lookup.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = (FrameLayout) finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = (Spinner) finder.castView(view, R.id.sp_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = (EditText) finder.castView(view, R.id.et_description, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.tv_hour, "field 'tvHour'");
    target.tvHour = (TextView) finder.castView(view, R.id.tv_hour, "field 'tvHour'");
    view = finder.findRequiredView(source, R.id.et_quantity, "field 'etQuantity'");
    target.etQuantity = (EditText) finder.castView(view, R.id.et_quantity, "field 'etQuantity'");
    view = finder.findRequiredView(source, R.id.ll_quantity, "field 'llQuantity'");
    target.llQuantity = (LinearLayout) finder.castView(view, R.id.ll_quantity, "field 'llQuantity'");
    // This view backs both a field and a click handler, so its lookup text names both for the
    // error message.
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tvQuantity' and method 'changeTime'");
    target.tvQuantity = (TextView) finder.castView(view, R.id.tv_quantity, "field 'tvQuantity'");
    // The debouncing listener drops rapid repeat clicks, so a burst of taps calls changeTime once
    // instead of opening several time pickers.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.changeTime();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_rate, "field 'llRate'");
    target.llRate = (LinearLayout) finder.castView(view, R.id.ll_rate, "field 'llRate'");
    view = finder.findRequiredView(source, R.id.ll_quantity_group, "field 'llQuantityGroup'");
    target.llQuantityGroup = (LinearLayout) finder.castView(view, R.id.ll_quantity_group, "field 'llQuantityGroup'");
    view = finder.findRequiredView(source, R.id.et_rate, "field 'etRate'");
    target.etRate = (EditText) finder.castView(view, R.id.et_rate, "field 'etRate'");
    view = finder.findRequiredView(source, R.id.tv_amount, "field 'tvAmount'");
    target.tvAmount = (TextView) finder.castView(view, R.id.tv_amount, "field 'tvAmount'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'etAmount'");
    target.etAmount = (EditText) finder.castView(view, R.id.et_amount, "field 'etAmount'");
    view = finder.findRequiredView(source, R.id.cb_billable, "field 'cbBillable'");
    target.cbBillable = (CheckBox) finder.castView(view, R.id.cb_billable, "field 'cbBillable'");
    view = finder.findRequiredView(source, R.id.tv_labelAmount, "field 'tvLabelAmount'");
    target.tvLabelAmount = (TextView) finder.castView(view, R.id.tv_labelAmount, "field 'tvLabelAmount'");
  }

  /**
   * Clears exactly the fields that inject assigned, so the fragment holds no references to views
   * that are being torn down.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.toolbarLineColor = null;
    target.spType = null;
    target.etDescription = null;
    target.tvHour = null;
    target.etQuantity = null;
    target.llQuantity = null;
    target.tvQuantity = null;
    target.llRate = null;
    target.llQuantityGroup = null;
    target.etRate = null;
    target.tvAmount = null;
    target.etAmount = null;
    target.cbBillable = null;
    target.tvLabelAmount = null;
  }
}
