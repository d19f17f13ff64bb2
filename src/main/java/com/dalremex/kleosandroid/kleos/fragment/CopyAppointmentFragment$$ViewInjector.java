/*
 * Binds the views of the copy-appointment layout to fields on a CopyAppointmentFragment, wires its
 * click handlers, and later clears those fields. inject first lets the BaseFragment injector bind
 * its own views. It then looks up each id in source through the finder, casts the view to the
 * field's type and stores it on target. Four of the views also get a click listener that calls a
 * method on target. reset runs the superclass reset and then nulls every field that inject set, so
 * the fields hold views only between the two calls.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class CopyAppointmentFragment$$ViewInjector<T extends CopyAppointmentFragment> extends BaseFragment$$ViewInjector<T> {
  /**
   * source is the root view the fragment passes in. findRequiredView fails when an id is absent,
   * and the quoted text names the field or method in that error. A layout lacking any of these ids
   * therefore cannot be injected.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = (FrameLayout) finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    view = finder.findRequiredView(source, R.id.fm_header_summary, "field 'fmHeaderSummary'");
    target.fmHeaderSummary = (FrameLayout) finder.castView(view, R.id.fm_header_summary, "field 'fmHeaderSummary'");
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = (GridView) finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
    target.spType = (Spinner) finder.castView(view, R.id.sp_type, "field 'spType'");
    view = finder.findRequiredView(source, R.id.ll_owner, "field 'llOwner'");
    target.llOwner = (LinearLayout) finder.castView(view, R.id.ll_owner, "field 'llOwner'");
    view = finder.findRequiredView(source, R.id.sp_owner, "field 'spOwner'");
    target.spOwner = (Spinner) finder.castView(view, R.id.sp_owner, "field 'spOwner'");
    view = finder.findRequiredView(source, R.id.ll_subject, "field 'llSubject'");
    target.llSubject = (LinearLayout) finder.castView(view, R.id.ll_subject, "field 'llSubject'");
    view = finder.findRequiredView(source, R.id.et_subject, "field 'etSubject'");
    target.etSubject = (EditText) finder.castView(view, R.id.et_subject, "field 'etSubject'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
    target.etDescription = (EditText) finder.castView(view, R.id.et_description, "field 'etDescription'");
    view = finder.findRequiredView(source, R.id.ll_location, "field 'llLocation'");
    target.llLocation = (LinearLayout) finder.castView(view, R.id.ll_location, "field 'llLocation'");
    view = finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
    target.etLocation = (EditText) finder.castView(view, R.id.et_location, "field 'etLocation'");
    view = finder.findRequiredView(source, R.id.ll_color, "field 'llColor'");
    target.llColor = (LinearLayout) finder.castView(view, R.id.ll_color, "field 'llColor'");
    view = finder.findRequiredView(source, R.id.sp_color, "field 'spColor'");
    target.spColor = (Spinner) finder.castView(view, R.id.sp_color, "field 'spColor'");
    // For views with a click handler, the one lookup serves both the field and the listener. That
    // is why the description also names the method, so an error points at the handler as well.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'changeDate'");
    target.tvDate = (TextView) finder.castView(view, R.id.tv_date, "field 'tvDate'");
    // ButterKnife's DebouncingOnClickListener ignores clicks that follow one another too closely,
    // so a quick double tap opens one date dialog rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeDate();
        }
      });
    view = finder.findRequiredView(source, R.id.cb_fullDay, "field 'cbFullDay'");
    target.cbFullDay = (CheckBox) finder.castView(view, R.id.cb_fullDay, "field 'cbFullDay'");
    view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartDateTime' and method 'changeStartDateTime'");
    target.tvStartDateTime = (TextView) finder.castView(view, R.id.tv_startTime, "field 'tvStartDateTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeStartDateTime();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndDateTime' and method 'changeEndDateTime'");
    target.tvEndDateTime = (TextView) finder.castView(view, R.id.tv_endTime, "field 'tvEndDateTime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.changeEndDateTime();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_case, "field 'llCase'");
    target.llCase = (LinearLayout) finder.castView(view, R.id.ll_case, "field 'llCase'");
    // The case label and the add button call two different methods. showCaseDetail opens the
    // linked case, and showCaseDetails starts the case picker.
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'showCaseDetail'");
    target.tvCase = (TextView) finder.castView(view, R.id.tv_case, "field 'tvCase'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.showCaseDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_addCase, "field 'btnAddCase' and method 'showCaseDetails'");
    target.btnAddCase = (ImageButton) finder.castView(view, R.id.btn_addCase, "field 'btnAddCase'");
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
   * This runs when the fragment's view is torn down. Nulling each field drops the references to
   * views of the destroyed layout. The fields must not be used again until inject runs on a new
   * view.
   */
  @Override public void reset(T target) {
    super.reset(target);
    target.toolbarLineColor = null;
    target.fmHeaderSummary = null;
    target.grid = null;
    target.spType = null;
    target.llOwner = null;
    target.spOwner = null;
    target.llSubject = null;
    target.etSubject = null;
    target.etDescription = null;
    target.llLocation = null;
    target.etLocation = null;
    target.llColor = null;
    target.spColor = null;
    target.tvDate = null;
    target.cbFullDay = null;
    target.tvStartDateTime = null;
    target.tvEndDateTime = null;
    target.llCase = null;
    target.tvCase = null;
    target.btnAddCase = null;
  }
}
