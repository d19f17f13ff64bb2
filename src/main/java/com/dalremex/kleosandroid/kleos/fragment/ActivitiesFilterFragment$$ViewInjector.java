/*
 * Binds ActivitiesFilterFragment's views and click handlers onto a view tree found through a
 * ButterKnife Finder, and clears the bound fields on reset. inject looks up each id, casts it into
 * the matching fragment field where there is one, and attaches a DebouncingOnClickListener that
 * forwards to the fragment's handler. The three buttons get handlers but no fields.
 * filter_container is looked up as optional, so layouts without it simply skip that listener.
 * reset nulls the four view fields; the listeners stay on the views themselves.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalremex.kleosandroid.kleos.R;

public class ActivitiesFilterFragment$$ViewInjector<T extends com.dalremex.kleosandroid.kleos.fragment.ActivitiesFilterFragment>
implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with this description string if the id is missing from the
        // layout, so every id here except filter_container must exist.
        view = (View) finder.findRequiredView(source, R.id.tv_dateFrom, "field 'tvDateFrom' and method 'onDateFromClick'");
        target.tvDateFrom = (TextView) finder.castView(view, R.id.tv_dateFrom, "field 'tvDateFrom'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens one date
        // picker rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateFromClick();

            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_dateTo, "field 'tvDateTo' and method 'onDateToClick'");
        target.tvDateTo = (TextView) finder.castView(view, R.id.tv_dateTo, "field 'tvDateTo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateToClick();

            }

        });
        view = (View) finder.findRequiredView(source, R.id.tv_case, "field 'tvCase' and method 'onCaseClick'");
        target.tvCase = (TextView) finder.castView(view, R.id.tv_case, "field 'tvCase'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCaseClick();

            }

        });
        // The spinner gets a field but no listener; its selection is read only when the fragment's
        // apply handler runs.
        target.spOwner = (Spinner)
        finder.castView((View) finder.findRequiredView(source, R.id.sp_owner, "field 'spOwner'"), R.id.sp_owner, "field 'spOwner'");
        Object obj;
        // A null description and findOptionalView mean a missing filter_container is not an error;
        // the listener is attached only when the view exists.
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
        // The buttons bind only handlers and have no fragment field, which is why reset has
        // nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.btn_apply, "method 'onApplyClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();

            }

        });
        view = (View) finder.findRequiredView(source, R.id.btn_clean, "method 'onCleanClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCleanClick();

            }

        });
        view = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClick();

            }

        });
    }

    @Override
    public void reset(T target) {
        target.tvDateFrom = null;
        target.tvDateTo = null;
        target.tvCase = null;
        target.spOwner = null;

    }

}
