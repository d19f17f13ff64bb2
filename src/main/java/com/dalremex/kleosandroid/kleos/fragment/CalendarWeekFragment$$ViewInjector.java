package com.dalremex.kleosandroid.kleos.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alamkanak.weekview.WeekView;
import com.dalremex.kleosandroid.kleos.R;

/**
 * Injector used by ButterKnife to wire view fields with the {@link CalendarWeekFragment} class.
 */
public class CalendarWeekFragment$$ViewInjector<T extends CalendarWeekFragment> extends BaseFragment$$ViewInjector<T> {

    /**
     * Applies the injection mechanism to the passed widgets.
     *
     * @param finder   The finder which uses to populate the widget variables.
     * @param target   The target class which has at least one field
     *                 defined to be binded with a certain view.
     * @param source   The source layout which is associated as a source for the {@code target}.
     */
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // Base fields are wired before this fragment's own views.
        super.inject(finder, target, source);

        // findRequiredView fails at once when the id is missing from the layout, and the
        // description names the field in the error.
        target.tvMonthName = finder.castView((View) finder.findRequiredView(source, R.id.tv_month_name, "field 'tvMonthName'"), R.id.tv_month_name, "field 'tvMonthName'");
        target.tvWeekNumber = finder.castView((View) finder.findRequiredView(source, R.id.tv_week_number, "field 'tvWeekNumber'"), R.id.tv_week_number, "field 'tvWeekNumber'");
        target.weekView = finder.castView((View) finder.findRequiredView(source, R.id.weekView, "field 'weekView'"), R.id.weekView, "field 'weekView'");
    }

    /**
     * Un-Applies the injection mechanism to the passed widgets.
     *
     * @param target The target class which has at least one field
     *               defined to be binded with the view of this injector.
     */
    @Override
    public void reset(T target) {
        super.reset(target);

        // Cleared after the view is destroyed so the fragment holds no references to the old
        // views.
        target.tvMonthName = null;
        target.tvWeekNumber = null;
        target.weekView = null;
    }

}
