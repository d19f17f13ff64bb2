/*
 * Binds AppointmentFilterFragment's segmented group, three radio buttons and three buttons, after
 * first running the BaseFragment injector on the same source. inject looks up each required id,
 * stores it in its field, and wires each button to onApplyClick, onCleanClick or onCancelClick
 * through a DebouncingOnClickListener. The optional filter_container gets onContainerClick only
 * when the layout has it. The radio buttons get no listener here; the fragment hears their changes
 * through the group listener it registers itself. reset runs the base reset first and then nulls
 * these seven fields.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AppointmentFilterFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.AppointmentFilterFragment>
extends com.dalremex.kleosandroid.kleos.fragment.BaseFragment$$ViewInjector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so the fields declared in the base class are bound before this subclass's;
        // reset keeps the same order.
        super.inject(finder, target, source);


        target.sgCalendarFilter = (SegmentedGroup)
        finder.castView((View) finder.findRequiredView(source, R.id.sg_calendar_filter, "field 'sgCalendarFilter'"), R.id.sg_calendar_filter, "field 'sgCalendarFilter'");
        target.rbAll = (RadioButton)
        finder.castView((View) finder.findRequiredView(source, R.id.rb_all, "field 'rbAll'"), R.id.rb_all, "field 'rbAll'");
        target.rbAppointment = (RadioButton)
        finder.castView((View) finder.findRequiredView(source, R.id.rb_appointment, "field 'rbAppointment'"), R.id.rb_appointment, "field 'rbAppointment'");
        target.rbHearing = (RadioButton)
        finder.castView((View) finder.findRequiredView(source, R.id.rb_hearing, "field 'rbHearing'"), R.id.rb_hearing, "field 'rbHearing'");
        View view;
        // Each button is both stored in a field and wired to a handler, and a missing id fails
        // with this description.
        view = (View) finder.findRequiredView(source, R.id.btn_apply, "field 'btnApply' and method 'onApplyClick'");
        target.btnApply = (Button) finder.castView(view, R.id.btn_apply, "field 'btnApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();

            }

        });
        view = (View) finder.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onCleanClick'");
        target.btnClean = (Button) finder.castView(view, R.id.btn_clean, "field 'btnClean'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanClick();

            }

        });
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onCancelClick'");
        target.btnCancel = (Button) finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();

            }

        });
        Object obj;
        // A null description means an absent filter_container is not an error, and its click
        // handler is simply not attached.
        obj = finder.findOptionalView(source, R.id.filter_container, null);
        if (obj != null) {
            view = (View) obj;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onContainerClick();

                }

            });
        }

    }

    @Override
    public void reset(T target) {
        super.reset(target);

        target.sgCalendarFilter = null;
        target.rbAll = null;
        target.rbAppointment = null;
        target.rbHearing = null;
        target.btnApply = null;
        target.btnClean = null;
        target.btnCancel = null;

    }

}
