/*
 * Shows a task filter form and saves the user's choices as the stored task filters. On attach it
 * opens a Realm instance, which view setup, case lookups and saving all share until `onDetach`
 * closes it. After the view is injected, `onViewCreated` fills the form from the saved filters.
 * Apply rewrites those filters in one Realm transaction, posts `FiltersAppliedEvent` and leaves
 * the screen. Cancel, or a tap on the outer container, leaves the screen without saving. The two
 * date pickers share `mStartDate` and `mEndDate` so that a custom period's end is kept at or after
 * its start.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.adapter.TasksStatusSpinnerAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmTaskFilters;
import com.dalremex.kleosandroid.kleos.database.RealmTaskStatus;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Listens to the due-date radio group so the custom period date fields are shown only while that
 * option is checked.
 */
public class TasksFilterFragment extends Fragment implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.et_statusDescription)
    EditText etStatusDescription;

    @InjectView(R.id.sp_taskStatus)
    Spinner spTaskStatus;

    @InjectView(R.id.btn_apply)
    Button btnApply;

    @InjectView(R.id.btn_clean)
    Button btnClean;

    @InjectView(R.id.btn_cancel)
    Button btnCancel;

    @InjectView(R.id.rb_untilToday)
    RadioButton rbUntilToday;

    @InjectView(R.id.rb_untilNextWeek)
    RadioButton rbUntilNextWeek;

    @InjectView(R.id.rb_customPeriod)
    RadioButton rbCustomPeriod;

    @InjectView(R.id.rg_dueDate)
    RadioGroup rgDueDate;

    @InjectView(R.id.tv_dateFrom)
    TextView tvDateFrom;

    @InjectView(R.id.tv_dateTo)
    TextView tvDateTo;

    @InjectView(R.id.tv_case)
    TextView tvCase;

    @InjectView(R.id.custom_period_container)
    FrameLayout customPeriodContainer;

    /**
     * Set only by the date pickers, never from the saved filters. Both stay null until the user
     * picks a date in this view.
     */
    private Date mStartDate;
    private Date mEndDate;

    private TasksStatusSpinnerAdapter mTaskStatusAdapter;

    /**
     * Used both to display dates and to parse them back in `onApplyClick`, so the text in
     * `tvDateFrom` and `tvDateTo` must stay in this format. The pattern is the day without
     * padding, the full month name in the device locale, and a four-digit year.
     */
    private DateFormat df = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());

    private Realm mRealm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tasks_filter, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Opened here and closed in `onDetach`, so the instance outlives any single view of the
        // fragment.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(context).build();
        mRealm = Realm.getInstance(realmConfiguration);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rgDueDate.setOnCheckedChangeListener(this);

        // Position 0 is a placeholder status with id -1 and an empty description, and the real
        // statuses follow it. For example, three stored statuses give a list of four, with the
        // real ones at positions 1 to 3. `onApplyClick` and `onCleanClick` treat position 0 as "no
        // status".
        List<RealmTaskStatus> taskStatuses = mRealm.where(RealmTaskStatus.class).findAll();
        List<RealmTaskStatus> copyTaskStatuses = new ArrayList<>(taskStatuses.size() + 1);
        RealmTaskStatus defaultStatus = new RealmTaskStatus();
        defaultStatus.setId(-1L);
        defaultStatus.setDescription("");
        copyTaskStatuses.add(defaultStatus);
        copyTaskStatuses.addAll(taskStatuses);

        mTaskStatusAdapter = new TasksStatusSpinnerAdapter(getActivity(), copyTaskStatuses);

        spTaskStatus.setAdapter(mTaskStatusAdapter);

        FiltersHelper filtersHelper = FiltersHelper.getInstance();
        RealmTaskFilters realmTaskFilters = filtersHelper.getTaskFilters(mRealm);
        etStatusDescription.setText(realmTaskFilters.getSubjectDescription());
        // Restores the spinner by looking up the adapter position of the saved status id.
        spTaskStatus.setSelection(mTaskStatusAdapter.getPosition(realmTaskFilters.getStatusId()));

        // The group's listener was attached above, before these checks. Checking `rbCustomPeriod`
        // therefore runs `onCheckedChanged` and shows the date container.
        if (realmTaskFilters.isUntilToday()) {
            rbUntilToday.setChecked(true);
        }

        if (realmTaskFilters.isWeek()) {
            rbUntilNextWeek.setChecked(true);
        }

        if (realmTaskFilters.isCustomPeriod()) {
            rbCustomPeriod.setChecked(true);
        }

        // The saved dates are shown only for a custom period. A time of 0 or less shows empty
        // text.
        if (realmTaskFilters.isCustomPeriod()) {
            if (realmTaskFilters.getStartDate() != null) {
                long startDate = realmTaskFilters.getStartDate().getTime();
                tvDateFrom.setText(startDate > 0 ? df.format(realmTaskFilters.getStartDate()) : "");
            }

            if (realmTaskFilters.getEndDate() != null) {
                long endDate = realmTaskFilters.getEndDate().getTime();
                tvDateTo.setText(endDate > 0 ? df.format(realmTaskFilters.getEndDate()) : "");
            }
        }

        // A case id of 0 or less means no case. The tag holds the case id, which `onApplyClick`
        // reads back with a cast to `long`.
        if (realmTaskFilters.getCaseId() > 0) {
            RealmCase rc = fetchCase(mRealm, realmTaskFilters.getCaseId());

            if (rc != null) {
                tvCase.setText(rc.getFieldDescription());
                tvCase.setTag(rc.getId());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields once the view is gone, so no handler should touch them after
        // this point.
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mRealm.close();
    }

    @Optional
    @OnClick(R.id.filter_container)
    public void onContainerClick() {
        // Leaves the screen without saving anything.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Resets the form to its defaults: the placeholder status, no case, no dates and "until
        // today". It clears the stored task filters at once through `RealmHelper`, without waiting
        // for Apply. `mStartDate` and `mEndDate` are left unchanged.
        etStatusDescription.setText(null);
        spTaskStatus.setSelection(0);
        tvCase.setText(null);
        tvCase.setTag(null);
        tvDateFrom.setText(null);
        tvDateTo.setText(null);
        rbUntilToday.setChecked(true);

        RealmHelper realmHelper = RealmHelper.getInstance();
        realmHelper.clearTaskFilters();
    }

    @OnClick(R.id.tv_case)
    public void onCaseClick() {
        // Opens the case picker screen. Request code 8001 is the one `onActivityResult` checks
        // for.
        startActivityForResult(
                new Intent(getActivity(), ContainerActivity.class)
                        .putExtra("fragment_type", 4)
                        .putExtra("case_selection", true)
                        .putExtra("title", "Select case"),
                8001);
    }

    @OnClick(R.id.tv_dateFrom)
    public void onDateFromClick() {
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, i);
                selectedCalendar.set(Calendar.MONTH, i1);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, i2);


                // Stored before the time is moved to 23:59:59, so `mStartDate` keeps the current
                // time of day on the picked date.
                mStartDate = selectedCalendar.getTime();

                selectedCalendar.set(Calendar.HOUR_OF_DAY, 23);
                selectedCalendar.set(Calendar.MINUTE, 59);
                selectedCalendar.set(Calendar.SECOND, 59);

                // If the end of the picked day is after `mEndDate`, the end is pulled forward to
                // the same day. Both fields then show it, and `mEndDate` becomes that day at
                // 23:59:59. Otherwise only the start text changes.
                if (mEndDate != null && selectedCalendar.getTime().getTime() > mEndDate.getTime()){
                    tvDateFrom.setText(df.format(selectedCalendar.getTime()));
                    tvDateTo.setText(df.format(selectedCalendar.getTime()));

                    mEndDate = selectedCalendar.getTime();
                }else {
                    tvDateFrom.setText(df.format(selectedCalendar.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.tv_dateTo)
    public void onDateToClick() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog =new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.set(Calendar.YEAR, i);
                selectedCalendar.set(Calendar.MONTH, i1);
                selectedCalendar.set(Calendar.DAY_OF_MONTH, i2);

                // Stored before the time is moved to 23:59:59, so `mEndDate` keeps the current
                // time of day on the picked date.
                mEndDate = selectedCalendar.getTime();

                selectedCalendar.set(Calendar.HOUR_OF_DAY, 23);
                selectedCalendar.set(Calendar.MINUTE, 59);
                selectedCalendar.set(Calendar.SECOND, 59);

                // If the end of the picked day is at or before `mStartDate`, the "to" field shows
                // the start day instead. The start then becomes the earliest end that the text
                // allows.
                if (mStartDate != null && selectedCalendar.getTime().getTime() <= mStartDate.getTime()){
                    tvDateTo.setText(df.format(mStartDate.getTime()));
                }else {
                    tvDateTo.setText(df.format(selectedCalendar.getTime()));
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        datePickerDialog.show();

        // Runs after `show()`, and only when a start date exists. It stops the picker from
        // offering days before the start.
        if (mStartDate != null){
            datePickerDialog.getDatePicker().setMinDate(mStartDate.getTime());
        }
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick() {
        // The stored filters are cleared first, then the filter record is read back through
        // `FiltersHelper` and filled from the form.
        RealmHelper realmHelper = RealmHelper.getInstance();
        realmHelper.clearTaskFilters();

        RealmTaskFilters realmTaskFilters = FiltersHelper.getInstance().getTaskFilters(mRealm);

        // Every setter below runs inside this one transaction. Each date-parse failure cancels it
        // before returning, so no partial write is committed and the screen stays open.
        mRealm.beginTransaction();
        // Position 0 is the placeholder, which is saved as status id 0.
        if (spTaskStatus.getSelectedItemPosition() > 0) {
            realmTaskFilters.setStatusId(((RealmTaskStatus) spTaskStatus.getSelectedItem()).getId());
        } else {
            realmTaskFilters.setStatusId(0);
        }
        realmTaskFilters.setSubjectDescription(etStatusDescription.getText().toString());

        // A tag of 0 or less leaves the case id as read. No tag, for example after Clean, saves 0.
        if (tvCase.getTag() != null) {
            long caseId = (long) tvCase.getTag();

            if (caseId > 0) {
                realmTaskFilters.setCaseId(caseId);
            }
        } else {
            realmTaskFilters.setCaseId(0);
        }

        Calendar calendar = Calendar.getInstance();
        // "Until today" ends at 23:59:59 of the current day.
        if (rbUntilToday.isChecked()) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            realmTaskFilters.setEndDate(calendar.getTime());
            realmTaskFilters.setUntilToday(true);
            realmTaskFilters.setWeek(false);
            realmTaskFilters.setCustomPeriod(false);
        }
        if (rbUntilNextWeek.isChecked()) {
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            // "Until next week" ends at 23:59:59 seven days from now and has no start date.
            calendar.add(Calendar.DAY_OF_MONTH, 7);
            realmTaskFilters.setStartDate(null);
            realmTaskFilters.setEndDate(calendar.getTime());
            realmTaskFilters.setUntilToday(false);
            realmTaskFilters.setWeek(true);
            realmTaskFilters.setCustomPeriod(false);
        }
        if (rbCustomPeriod.isChecked()) {
            // Empty text skips parsing. Otherwise the text is parsed with `df`, the same format
            // that `onDateFromClick` wrote it in.
            if (!tvDateFrom.getText().toString().equals("")) {
                try {
                    realmTaskFilters.setStartDate(df.parse(tvDateFrom.getText().toString()));
                } catch (ParseException | IllegalArgumentException e) {
                    showError(getContext().getString(R.string.title_error_filter), e.getMessage());
                    e.printStackTrace();
                    mRealm.cancelTransaction();
                    return;
                }
            }

            if (!tvDateTo.getText().toString().equals("")) {
                try {
                    // The end of the shown day, 23:59:59, as with the other two options.
                    calendar.setTime(df.parse(tvDateTo.getText().toString()));
                    calendar.set(Calendar.HOUR_OF_DAY, 23);
                    calendar.set(Calendar.MINUTE, 59);
                    calendar.set(Calendar.SECOND, 59);
                    realmTaskFilters.setEndDate(calendar.getTime());
                } catch (ParseException | IllegalArgumentException e) {
                    showError(getContext().getString(R.string.title_error_filter), e.getMessage());
                    e.printStackTrace();
                    mRealm.cancelTransaction();
                    return;
                }
            }
            realmTaskFilters.setUntilToday(false);
            realmTaskFilters.setWeek(false);
            realmTaskFilters.setCustomPeriod(true);
        }

        // Writes the record and commits it. Only after the commit does the code post the event and
        // leave the screen, so listeners read the new filters.
        mRealm.copyToRealmOrUpdate(realmTaskFilters);
        mRealm.commitTransaction();

        EventBus.getDefault().post(new FiltersAppliedEvent());

        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request 8001 is handled. A missing `case_id` reads as 0 and
        // is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
            long caseId = data.getLongExtra("case_id", 0);

            if (caseId > 0) {
                RealmCase rc = fetchCase(mRealm, caseId);

                if (rc != null) {
                    tvCase.setTag(rc.getId());
                    tvCase.setText(rc.getFieldDescription());
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Passes `true` for any checked id other than `rb_customPeriod`, and `false` for that one,
        // to `ViewUtils.setInvisible` on the date container.
        ViewUtils.setInvisible(customPeriodContainer, checkedId != R.id.rb_customPeriod);
    }

    /**
     * Matches on the `id` field and returns the first result, or null when no case has that id.
     */
    private RealmCase fetchCase(Realm realm, long id) {
        RealmQuery<RealmCase> query = realm.where(RealmCase.class);
        query.equalTo("id", id);

        RealmResults<RealmCase> results = query.findAll();

        if (results.isEmpty()) {
            return null;
        } else {
            return results.first();
        }
    }

    /**
     * The OK button does nothing beyond closing the dialog, which an `AlertDialog` button does by
     * default.
     */
    private void showError(String title, String message) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichBtn) {
                    }
                })
                .create()
                .show();
    }
}
