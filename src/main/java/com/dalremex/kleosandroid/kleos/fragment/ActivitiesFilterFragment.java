/*
 * Edits the stored activity filters, namely date range, case and owner, kept in a
 * RealmActivitiesFilters object obtained from FiltersHelper. A Realm is opened in onAttach and
 * closed in onDetach, so every Realm use here depends on the fragment being attached.
 * onViewCreated loads the saved filters into the date labels, the case label and its tag, and the
 * owner spinner, which then serve as the working state. Apply parses them back, writes them in one
 * transaction, posts FiltersAppliedEvent and pops the back stack. Case picking goes through
 * ContainerActivity with request code 8001, and the result comes back in onActivityResult.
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
import android.widget.DatePicker;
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
import com.dalremex.kleosandroid.kleos.adapter.OwnersAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmActivitiesFilters;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ActivitiesFilterFragment extends Fragment {

    @InjectView(R.id.tv_dateFrom)
    TextView tvDateFrom;
    @InjectView(R.id.tv_dateTo)
    TextView tvDateTo;
    @InjectView(R.id.tv_case)
    TextView tvCase;
    @InjectView(R.id.sp_owner)
    Spinner spOwner;

    /**
     * Pattern is day, full month name and year in the device locale; apply parses the labels with
     * this same formatter, so display and parse must stay in step.
     */
    private DateFormat df;
    private OwnersAdapter ownersAdapter;
    private Realm mRealm;

    /**
     * Working copies of the chosen range, used to keep the start from passing the end across the
     * two pickers; apply saves the labels instead.
     */
    private Date mStartDate, mEndDate;

    public ActivitiesFilterFragment() {
        df = new SimpleDateFormat("d MMMM yyyy", Locale.getDefault());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activities_filter, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // mRealm is already open here because onAttach runs before onViewCreated.
        RealmActivitiesFilters activitiesFilters = FiltersHelper.getInstance().getActivitiesFilters(mRealm);

        // A stored time of zero or less counts as unset, so only a positive epoch value fills the
        // label.
        if (activitiesFilters.getStartDate() != null && activitiesFilters.getStartDate().getTime() > 0) {
            tvDateFrom.setText(df.format(activitiesFilters.getStartDate().getTime()));
            mStartDate = activitiesFilters.getStartDate();
        }

        if (activitiesFilters.getEndDate() != null && activitiesFilters.getEndDate().getTime() > 0) {
            tvDateTo.setText(df.format(activitiesFilters.getEndDate().getTime()));
            mEndDate = activitiesFilters.getEndDate();
        }

        // The case id goes into the label's tag so apply can read it back; a case no longer in
        // Realm leaves the label and tag empty.
        if (activitiesFilters.getCaseId() > 0) {
            RealmCase rc = fetchCase(mRealm, activitiesFilters.getCaseId());
            if (rc != null) {
                tvCase.setText(rc.getFieldDescription());
                tvCase.setTag(rc.getId());
            }
        }
        // Every owner is listed; an owner id of zero or less leaves the spinner on its default
        // selection, which is also what clean returns to with position 0.
        RealmQuery<RealmOwner> query = mRealm.where(RealmOwner.class);
        ownersAdapter = new OwnersAdapter(getActivity(), query.findAll());
        spOwner.setAdapter(ownersAdapter);
        if (activitiesFilters.getOwnerID() > 0) {
            spOwner.setSelection(ownersAdapter.getPositionById(activitiesFilters.getOwnerID()));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A default configuration built from the attaching context; the instance lives until
        // onDetach.
        RealmConfiguration config = new RealmConfiguration.Builder(context).build();
        mRealm = Realm.getInstance(config);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Nulling after close makes any later use fail with a NullPointerException instead of
        // touching a closed Realm.
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 8001 is the request code used in onCaseClick; other requests and cancelled results are
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 8001) {
            // A missing extra defaults to 0, which the next check treats as no selection.
            long case_id = data.getLongExtra("case_id", 0);
            if (case_id > 0) {
                RealmCase rc = fetchCase(mRealm, case_id);
                if (rc != null) {
                    tvCase.setTag(rc.getId());
                    tvCase.setText(rc.getFieldDescription());
                }
            }
        }
    }

    @OnClick(R.id.filter_container)
    @Optional
    public void onContainerClick() {
        // Tapping the container closes the filter without saving anything.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_dateFrom)
    public void onDateFromClick() {
        // Used only to open the picker on today's date.
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                // Starts from the current moment, so the chosen day keeps the current time of day;
                // apply discards that by reparsing the label.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DATE, dayOfMonth);

                mStartDate = cal.getTime();
                // If the new start falls after the end, the end is moved to the same moment and
                // both labels show that day, so the range never inverts.
                if (mEndDate != null && cal.getTime().getTime() > mEndDate.getTime()) {
                    tvDateFrom.setText(df.format(cal.getTime()));
                    tvDateTo.setText(df.format(cal.getTime()));
                    mEndDate = cal.getTime();
                } else {
                    tvDateFrom.setText(df.format(cal.getTime()));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.tv_dateTo)
    public void onDateToClick() {
        final Calendar c = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, monthOfYear);
                cal.set(Calendar.DATE, dayOfMonth);

                // mEndDate takes the picked value even when the label below shows the start day
                // instead.
                mEndDate = cal.getTime();
                // An end at or before the start in milliseconds shows the start's day, so the end
                // label never reads earlier than the start label.
                if (mStartDate != null && cal.getTime().getTime() <= mStartDate.getTime()) {
                    tvDateTo.setText(df.format(mStartDate.getTime()));
                } else {
                    tvDateTo.setText(df.format(cal.getTime()));
                }
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        // Limits the already shown picker to days from the start onward.
        if (mStartDate != null) {
            datePickerDialog.getDatePicker().setMinDate(mStartDate.getTime());
        }
    }

    @OnClick(R.id.tv_case)
    public void onCaseClick() {
        Intent i = new Intent(getActivity(), ContainerActivity.class);
        // These extras configure ContainerActivity; the chosen case id comes back as the case_id
        // extra under request code 8001.
        i.putExtra("fragment_type", 4);
        i.putExtra("case_selection", true);
        i.putExtra("title", getContext().getString(R.string.label_select_case));
        startActivityForResult(i, 8001);
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick() {
        // The setters below run only between beginTransaction and either commit or cancel.
        RealmActivitiesFilters activitiesFilters = FiltersHelper.getInstance().getActivitiesFilters(mRealm);

        // The labels are read back here, not mStartDate or mEndDate. Parsing drops the time, so
        // the start falls at the start of its day; the end is set to the end of its day.
        mRealm.beginTransaction();
        // An empty label leaves the stored start as it was rather than clearing it; only clean
        // clears stored values.
        if (!tvDateFrom.getText().toString().equals("")) {
            try {
                activitiesFilters.setStartDate(df.parse(tvDateFrom.getText().toString()));
            } catch (ParseException | IllegalArgumentException e) {
                showError(getContext().getString(R.string.title_error_filter), e.getMessage());
                e.printStackTrace();
                mRealm.cancelTransaction();
                return;
            }
        }

        if (!tvDateTo.getText().toString().equals("")) {
            try {
                Calendar end = Calendar.getInstance();
                end.setTime(df.parse(tvDateTo.getText().toString()));
                // Moves the end to 23:59:59 of its day so activities later that day still fall in
                // range; milliseconds stay 0 from the parse.
                end.set(Calendar.HOUR_OF_DAY, 23);
                end.set(Calendar.MINUTE, 59);
                end.set(Calendar.SECOND, 59);
                activitiesFilters.setEndDate(end.getTime());
            } catch (ParseException | IllegalArgumentException e) {
                showError(getContext().getString(R.string.title_error_filter), e.getMessage());
                e.printStackTrace();
                mRealm.cancelTransaction();
                return;
            }
        }

        // No tag clears the stored case to 0, while a tag of 0 or less leaves the stored case
        // unchanged.
        if (tvCase.getTag() != null) {
            long caseId = (Long) tvCase.getTag();
            if (caseId > 0) {
                activitiesFilters.setCaseId(caseId);
            }
        } else {
            activitiesFilters.setCaseId(0);
        }

        // The owner id is written for whatever item is selected, including position 0.
        activitiesFilters.setOwnerID(((RealmOwner) spOwner.getSelectedItem()).getId());

        // copyToRealmOrUpdate updates the record that shares this object's primary key instead of
        // adding a second one.
        mRealm.copyToRealmOrUpdate(activitiesFilters);
        mRealm.commitTransaction();

        // Posted only after the commit, so subscribers that read the filters see the new values.
        EventBus.getDefault().post(new FiltersAppliedEvent());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Clears both the form and the stored filters; unlike apply, it posts no event and keeps
        // the fragment open.
        tvDateFrom.setText(null);
        tvDateTo.setText(null);
        tvCase.setText(null);
        tvCase.setTag(null);
        spOwner.setSelection(0);
        // An IllegalStateException here is logged and ignored, so the form stays cleared either
        // way.
        try {
            FiltersHelper.getInstance().clearActivityFilters(mRealm);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Returns the first case with that id, or null when none matches; the parameter shadows the
     * field, so the caller chooses which Realm is queried.
     */
    private RealmCase fetchCase(Realm mRealm, long case_id) {
        RealmQuery<RealmCase> qc = mRealm.where(RealmCase.class);
        qc.equalTo("id", case_id);
        RealmResults<RealmCase> rcs = qc.findAll();
        if (rcs.isEmpty()) {
            return null;

        } else {
            return rcs.first();
        }
    }

    /**
     * The OK listener does nothing, so pressing it just dismisses the dialog.
     */
    private void showError(String title, String message) {
        AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .create();
        alertDialog.show();
    }
}
