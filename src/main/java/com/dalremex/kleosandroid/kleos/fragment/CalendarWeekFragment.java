/*
 * Shows calendar appointments in a WeekView and serves as its click, month-loader and scroll
 * listener, with one visible day on phones and five on tablets. Appointment lists arrive through
 * onNext, which rebuilds mEvents keyed by event id; WeekView then pulls each month's slice through
 * onMonthChange and getEvents. mLoadedData holds the year_month keys already requested, so
 * onFirstVisibleDayChanged calls handleMonthChange only for months not yet seen. Errors, new
 * results and every filter event clear that map, and filter events also empty mEvents before the
 * base class handles them.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.alamkanak.weekview.DateTimeInterpreter;
import com.alamkanak.weekview.MonthLoader;
import com.alamkanak.weekview.WeekView;
import com.alamkanak.weekview.WeekViewEvent;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.event.AppointmentTypeEvent;
import com.dalremex.kleosandroid.kleos.event.DateFilterAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.OwnerFilterAppliedEvent;
import com.dalremex.kleosandroid.kleos.event.SchedulerBackgroundEvent;
import com.dalremex.kleosandroid.kleos.network.response.WKMobAppointmentDO;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Calendar appointment fragment showing the appointments in a week view.
 */
public class CalendarWeekFragment extends BaseCalendarFragment implements WeekView.EventClickListener,
        MonthLoader.MonthChangeListener, WeekView.ScrollListener{

    @InjectView(R.id.tv_month_name)
    TextView tvMonthName;
    @InjectView(R.id.tv_week_number)
    TextView tvWeekNumber;
    @InjectView(R.id.weekView)
    WeekView weekView;

    /**
     * Builds the fragment through the no-argument constructor and hands the bundle over unchanged,
     * including a null one.
     */
    public static CalendarWeekFragment newInstance(Bundle arguments) {
        CalendarWeekFragment fragment = new CalendarWeekFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Injects the view fields before configuring weekView, because weekView is null until
     * ButterKnife.inject has run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar_week, container, false);
        ButterKnife.inject(this, rootView);

        weekView.setNumberOfVisibleDays(DisplayUtil.isTablet(getContext()) ? 5 : 1);
        weekView.setOnEventClickListener(this);
        weekView.setMonthChangeListener(this);
        weekView.setScrollListener(this);
        weekView.setDateTimeInterpreter(mDateTimeInterpreter);

        return rootView;
    }

    /**
     * Scrolls to selectedDay only after the base class's onViewCreated has run, which is where
     * selectedDay is expected to be ready.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        weekView.goToDate(selectedDay);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Clearing mLoadedData forgets every requested month, so the next visible-day change asks
     * again for the current month.
     */
    @Override
    public void onError(Throwable e) {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        mLoadedData.clear();
    }

    /**
     * Replaces the whole event set with the given list and marks the selected month as requested.
     */
    @Override
    public void onNext(List<WKMobAppointmentDO> events) {
        new ArrayList<>();
        
        if(mEvents != null && mEvents.size() > 0)
            mEvents.clear();
        mLoadedData.clear();
        // Keys use a 1-based month from getMonth, so month index 2 of selectedDay gives a key
        // ending in _3.
        mLoadedData.put(selectedDay.get(Calendar.YEAR) + "_" + getMonth(selectedDay), false);

        WeekViewEvent mEvent;
        for(WKMobAppointmentDO event : events) {
            
            // mEvents was just cleared, so this check only drops later entries with the same ID in
            // this one list; the first one wins.
            if(!mEvents.containsKey(event.ID)){
                Date startTime = event.StartTime;
                Calendar startCalendar = Calendar.getInstance();
                // A missing start or end time leaves that Calendar at the current moment.
                if (startTime != null) startCalendar.setTime(startTime);

                Date endTime = event.EndTime;
                Calendar endCalendar = Calendar.getInstance();
                if (endTime != null) endCalendar.setTime(endTime);

                mEvent = new WeekViewEvent(event.ID, event.Field_Title, null, startCalendar, endCalendar);

                int eventColor = Color.argb(255, event.BackColorR, event.BackColorG, event.BackColorB);
                // Color.argb(255, 255, 255, 255) packs to 0xFFFFFFFF, which is -1, so only pure
                // white is replaced by the default cell colour.
                if (eventColor == -1)
                    eventColor = getResources().getColor(R.color.appointment_cell_bg_color);

                mEvent.setColor(eventColor);

                mEvents.put(mEvent.getId(), mEvent);
            }
        }

        weekView.goToHour(workingDateStartTime);
        weekView.notifyDatasetChanged();
    }

    @Override
    public void onEventClick(WeekViewEvent event, RectF eventRect) {
        // On SDK 17 and lower, clicking also posts the event that
        // onEvent(SchedulerBackgroundEvent) uses to hide weekView.
        showAppointmentDetails(event.getId());
        if (Build.VERSION.SDK_INT <= 17)
            EventBus.getDefault().post(new SchedulerBackgroundEvent(true));
    }

    /**
     * Answers from memory through getEvents and starts no load; getEvents compares newMonth with
     * the 1-based value from getMonth.
     */
    @Override
    public List<? extends WeekViewEvent> onMonthChange(int newYear, int newMonth) {
        Log.i(this.getClass().getName(), "*************************Selected month changed: " + newYear + "_" + newMonth);
        return getEvents(newYear, newMonth);
    }

    /**
     * Stores the new first visible day as selectedDay, refreshes the month and week labels, and
     * requests the month only if its key is not in mLoadedData.
     */
    @Override
    public void onFirstVisibleDayChanged(Calendar newSelectedDay, Calendar dayBeforeSelectedDay) {
        selectedDay = newSelectedDay;
        SimpleDateFormat month_date = new SimpleDateFormat("LLLL");
        String monthName = month_date.format(selectedDay.getTime());
        int day = selectedDay.get(Calendar.DAY_OF_MONTH);
        int year = selectedDay.get(Calendar.YEAR);
        int month = getMonth(selectedDay);
        tvMonthName.setText(monthName + " " + year);
        tvWeekNumber.setText("" + selectedDay.get(Calendar.WEEK_OF_YEAR));
        Log.i(this.getClass().getName(), "*************************Selected date changed: " + day + "/" + month + "/" + year);
        if(mLoadedData.size() == 0 || !mLoadedData.containsKey(year + "_" + month)) {
            // The key is recorded before loading, so repeated scroll callbacks within the same
            // month do not start more loads.
            mLoadedData.put(year + "_" + month, false);
            Log.i(this.getClass().getName(), "*************************Selected month loading: " + year + "_" + month);
            // Day 1 is set before the year and month so that a current day such as 31 cannot roll
            // over into the next month. month-1 turns the 1-based value back into Calendar's
            // 0-based month.
            Calendar triggeredMonth = Calendar.getInstance();
            triggeredMonth.set(Calendar.DAY_OF_MONTH, 1);
            triggeredMonth.set(Calendar.YEAR, year);
            triggeredMonth.set(Calendar.MONTH, month-1);
            handleMonthChange(triggeredMonth);
        }
    }

    public void onEvent(SchedulerBackgroundEvent sbe) {
        ViewUtils.setInvisible(weekView, sbe.invisible);
    }

    /**
     * Drops all events, reloads the selected month and scrolls back to selectedDay.
     */
    public void onEvent(DateFilterAppliedEvent event){
        EmptyList();
        handleMonthChange(selectedDay);
        weekView.goToDate(selectedDay);
    }

    @Override
    public void onEvent(AppointmentTypeEvent event) {
        EmptyList();
        super.onEvent(event);
    }

    @Override
    public void onEvent(OwnerFilterAppliedEvent event) {
        EmptyList();
        super.onEvent(event);
    }

    @Override
    public void onEvent(FiltersAppliedEvent event){
        EmptyList();
        super.onEvent(event);
    }

    /**
     * Empties both maps and redraws. It then marks the selected month as requested; because the
     * map was just cleared, that key is always added.
     */
    private void EmptyList() {
        mEvents.clear();
        mLoadedData.clear();
        weekView.notifyDatasetChanged();
        int day = selectedDay.get(Calendar.DAY_OF_MONTH);
        int year = selectedDay.get(Calendar.YEAR);
        int month = getMonth(selectedDay);
        if(mLoadedData.size() == 0 || !mLoadedData.containsKey(year + "_" + month))
            mLoadedData.put(year + "_" + month, false);
        Log.i(this.getClass().getName(), "*************************Empty list: " + day + "/" + month + "/" + year);
    }

    /**
     * Scans every stored event and keeps those whose start falls in the given year and 1-based
     * month, in HashMap order.
     */
    private List<WeekViewEvent> getEvents(int newYear, int newMonth) {

        List<WeekViewEvent> events = new ArrayList<>();
        for (WeekViewEvent event : mEvents.values()) {
            if (event.getStartTime().get(Calendar.YEAR) == newYear && getMonth(event.getStartTime()) == newMonth) {
                events.add(event);
            }
        }

        return events;
    }

    /**
     * Converts Calendar's 0-based MONTH into a 1-based number, so index 0 gives 1.
     */
    private int getMonth(Calendar calendar) {
        int month = calendar.get(Calendar.MONTH);
        return ++month;
    }

    private Map<String, Boolean> mLoadedData = new HashMap<>();
    private Map<Long, WeekViewEvent> mEvents = new HashMap<>();
    /**
     * Day headers read as the weekday name followed by the day of the month; hour labels print the
     * hour with a literal :00, so minutes always show as zero.
     */
    DateTimeInterpreter mDateTimeInterpreter = new DateTimeInterpreter() {
        @Override
        public String interpretDate(Calendar date) {
            SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("EEEE d", Locale.getDefault());
            String weekday = weekdayNameFormat.format(date.getTime());
            return weekday;
        }

        @Override
        public String interpretTime(int hour) {
            Calendar date = Calendar.getInstance();
            date.set(Calendar.HOUR_OF_DAY, hour);
            SimpleDateFormat weekdayNameFormat = new SimpleDateFormat("HH:00", Locale.getDefault());
            String time = weekdayNameFormat.format(date.getTime());
            return time;
        }
    };
}
