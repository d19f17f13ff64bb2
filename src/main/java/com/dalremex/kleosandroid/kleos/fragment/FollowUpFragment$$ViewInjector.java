/*
 * Binds the follow-up screen's toolbar line, two spinners, two segmented groups and note field to
 * the fragment's fields after the base binder has bound its own, and sets the same fields back to
 * null on reset.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;

import butterknife.ButterKnife;

import com.dalremex.kleosandroid.kleos.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class FollowUpFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.FollowUpFragment> extends com.dalremex.kleosandroid.kleos.fragment.BaseFragment$$ViewInjector<T> {
  /**
   * Each view is looked up as required, so a layout lacking one of these ids fails here with the
   * quoted field description instead of leaving a null field. The cast step then checks the view
   * against the field's declared type.
   */
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
    target.toolbarLineColor = finder.castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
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
  }

  /**
   * The base reset runs first, then each field bound in inject is nulled so the fragment keeps no
   * views once ButterKnife.reset is called from onDestroyView.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.toolbarLineColor = null;
    target.sp_assignedTo = null;
    target.sp_action = null;
    target.sg_priority = null;
    target.sg_status = null;
    target.et_note = null;
  }
}
