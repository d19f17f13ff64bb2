/*
 * Binds the appointment form's views to AppointmentFragment's fields and wires their click
 * handlers, then clears those fields again. inject first lets the BaseFragment binder handle
 * inherited views. It then looks up each layout id in the source, casts the view to the field's
 * widget type and assigns it, adding a click listener where the field also has a handler method.
 * reset undoes the binding field by field. The fragment calls inject right after inflating its
 * layout and reset in onDestroyView, so the view fields are non-null only between those two calls.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

/**
 * The type parameter is bounded by AppointmentFragment, so this binder also accepts subclasses of
 * it. It chains to BaseFragment's binder for the inherited fields.
 */
public class AppointmentFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.AppointmentFragment> extends BaseFragment$$ViewInjector<T> {

    /**
     * Lookups run in declaration order. The first id missing from the layout makes
     * findRequiredView throw, with the quoted field and method names in its message, and every
     * later field stays unbound. Removing one of these views from the layout therefore breaks the
     * whole screen, not just that field.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Parent bindings come first, so the base-class views are in place before any of this
        // fragment's own fields are set.
        super.inject(finder, target, source);

        // One local is reused for every lookup. Each castView call checks the found view against
        // the field's type and, on a mismatch, fails with the same field description.
        View view;
        view = (View) finder.findRequiredView(source, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
        target.toolbarLineColor = finder.<FrameLayout>castView(view, R.id.toolbar_bottom_color, "field 'toolbarLineColor'");
        view = (View) finder.findRequiredView(source, R.id.fm_header_summary, "field 'fmHeaderSummary'");
        target.fmHeaderSummary = finder.<FrameLayout>castView(view, R.id.fm_header_summary, "field 'fmHeaderSummary'");
        view = (View) finder.findRequiredView(source, R.id.grid, "field 'grid'");
        target.grid = finder.<GridView>castView(view, R.id.grid, "field 'grid'");
        view = (View) finder.findRequiredView(source, R.id.sp_type, "field 'spType'");
        target.spType = finder.<Spinner>castView(view, R.id.sp_type, "field 'spType'");
        view = (View) finder.findRequiredView(source, R.id.sp_owner, "field 'spOwner'");
        target.spOwner = finder.<Spinner>castView(view, R.id.sp_owner, "field 'spOwner'");
        view = (View) finder.findRequiredView(source, R.id.et_subject, "field 'etSubject'");
        target.etSubject = finder.<EditText>castView(view, R.id.et_subject, "field 'etSubject'");
        view = (View) finder.findRequiredView(source, R.id.et_description, "field 'etDescription'");
        target.etDescription = finder.<EditText>castView(view, R.id.et_description, "field 'etDescription'");
        view = (View) finder.findRequiredView(source, R.id.et_location, "field 'etLocation'");
        target.etLocation = finder.<EditText>castView(view, R.id.et_location, "field 'etLocation'");
        view = (View) finder.findRequiredView(source, R.id.sp_color, "field 'spColor'");
        target.spColor = finder.<Spinner>castView(view, R.id.sp_color, "field 'spColor'");
        // Views that are both a field and a click target carry both names in their description, so
        // a missing id also reports the handler that would have been lost.
        view = (View) finder.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'changeDate'");
        target.tvDate = finder.<TextView>castView(view, R.id.tv_date, "field 'tvDate'");
        // Each handler captures the final target and calls its method with no arguments; the
        // clicked view passed to doClick is not used. DebouncingOnClickListener ignores further
        // clicks on any such listener until the current click has been handled, so a quick double
        // tap opens one picker, not two.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.changeDate();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_EndDate, "field 'tvEndDate' and method 'changeEndDate'");
        target.tvEndDate = finder.<TextView>castView(view, R.id.tv_EndDate, "field 'tvEndDate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.changeEndDate();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.cb_fullDay, "field 'cbFullDay'");
        target.cbFullDay = finder.<CheckBox>castView(view, R.id.cb_fullDay, "field 'cbFullDay'");
        view = (View) finder.findRequiredView(source, R.id.tv_startTime, "field 'tvStartDateTime' and method 'changeStartDateTime'");
        target.tvStartDateTime = finder.<TextView>castView(view, R.id.tv_startTime, "field 'tvStartDateTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.changeStartDateTime();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.tv_endTime, "field 'tvEndDateTime' and method 'changeEndDateTime'");
        target.tvEndDateTime = finder.<TextView>castView(view, R.id.tv_endTime, "field 'tvEndDateTime'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.changeEndDateTime();
                    }
                });
        // tv_case calls showCaseDetail, which opens the linked case, while btn_addCase below calls
        // showCaseDetails, which starts the case picker. The two names differ by one letter.
        view = (View) finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'showCaseDetail'");
        target.tvCase = finder.<TextView>castView(view, R.id.tv_case, "field 'tvCase'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.showCaseDetail();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.btn_addCase, "field 'btnAddCase' and method 'showCaseDetails'");
        target.btnAddCase = finder.<ImageButton>castView(view, R.id.btn_addCase, "field 'btnAddCase'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.showCaseDetails();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ll_origin_date, "field 'llOriginDate'");
        target.llOriginDate = finder.<LinearLayout>castView(view, R.id.ll_origin_date, "field 'llOriginDate'");
        // The origin-date row layout and its text view are bound separately: the fragment toggles
        // the row's visibility, and the text view takes the click.
        view = (View) finder.findRequiredView(source, R.id.tv_originDate, "field 'tvOriginDate' and method 'changeOriginDate'");
        target.tvOriginDate = finder.<TextView>castView(view, R.id.tv_originDate, "field 'tvOriginDate'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.changeOriginDate();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.ll_court_order, "field 'llCourtOrder'");
        target.llCourtOrder = finder.<LinearLayout>castView(view, R.id.ll_court_order, "field 'llCourtOrder'");
        view = (View) finder.findRequiredView(source, R.id.et_courtOrder, "field 'etCourtOrder'");
        target.etCourtOrder = finder.<EditText>castView(view, R.id.et_courtOrder, "field 'etCourtOrder'");
        view = (View) finder.findRequiredView(source, R.id.ll_status, "field 'llStatus'");
        target.llStatus = finder.<LinearLayout>castView(view, R.id.ll_status, "field 'llStatus'");
        view = (View) finder.findRequiredView(source, R.id.sp_status, "field 'spStatus'");
        target.spStatus = finder.<Spinner>castView(view, R.id.sp_status, "field 'spStatus'");
        // This is the last view with a click handler. lv_participants gets its long-click listener
        // from the fragment itself in onCreateView, not here.
        view = (View) finder.findRequiredView(source, R.id.btn_addParticipant, "field 'btnAddParticipant' and method 'addParticipant'");
        target.btnAddParticipant = finder.<ImageButton>castView(view, R.id.btn_addParticipant, "field 'btnAddParticipant'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View view) {
                        target.addParticipant();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.lv_participants, "field 'lvParticipants'");
        target.lvParticipants = finder.<ListView>castView(view, R.id.lv_participants, "field 'lvParticipants'");
    }

    /**
     * Drops every field set by inject so the fragment no longer refers to the destroyed view
     * hierarchy. The click listeners are not removed here; they stay on the discarded views.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        // After this runs, each of these fields reads null until the next inject.
        target.toolbarLineColor = null;
        target.fmHeaderSummary = null;
        target.grid = null;
        target.spType = null;
        target.spOwner = null;
        target.etSubject = null;
        target.etDescription = null;
        target.etLocation = null;
        target.spColor = null;
        target.tvDate = null;
        target.tvEndDate = null;
        target.cbFullDay = null;
        target.tvStartDateTime = null;
        target.tvEndDateTime = null;
        target.tvCase = null;
        target.btnAddCase = null;
        target.llOriginDate = null;
        target.tvOriginDate = null;
        target.llCourtOrder = null;
        target.etCourtOrder = null;
        target.llStatus = null;
        target.spStatus = null;
        target.btnAddParticipant = null;
        target.lvParticipants = null;
    }
}
