/*
 * Lets the user choose which appointment type to show (all, appointments or hearings) and saves
 * that choice in RealmAppointmentFilters through FiltersHelper. onViewCreated registers the group
 * listener and then checks the saved choice, so typeFilter follows the stored value. onApplyClick
 * writes typeFilter in a transaction, posts AppointmentTypeEvent with the same code and pops the
 * back stack. mRealm is inherited from BaseFragment.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmAppointmentFilters;
import com.dalremex.kleosandroid.kleos.event.AppointmentTypeEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;

import de.greenrobot.event.EventBus;

import info.hoang8f.android.segmented.SegmentedGroup;

public class AppointmentFilterFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.btn_apply)
    Button btnApply;
    @InjectView(R.id.btn_clean)
    Button btnClean;
    @InjectView(R.id.btn_cancel)
    Button btnCancel;
    @InjectView(R.id.sg_calendar_filter)
    SegmentedGroup sgCalendarFilter;
    @InjectView(R.id.rb_all)
    RadioButton rbAll;
    @InjectView(R.id.rb_appointment)
    RadioButton rbAppointment;
    @InjectView(R.id.rb_hearing)
    RadioButton rbHearing;

    // 0 = all, 1 = appointments, 2 = hearings
    private int typeFilter = 0;

    public AppointmentFilterFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        View view = inflater.inflate(R.layout.fragment_calendar_filter, container, false);

        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registered before the saved type is checked below, so onCheckedChanged copies the stored
        // value into typeFilter; in the reverse order, typeFilter would stay 0 and apply would
        // save all.
        sgCalendarFilter.setOnCheckedChangeListener(this);

        RealmAppointmentFilters appointmentFilters = FiltersHelper.getInstance().getAppointmentFilters(mRealm);
        switch (appointmentFilters.getAppointmentFilterType()){
            case 0:
                rbAll.setChecked(true);
                break;
            case 1:
                rbAppointment.setChecked(true);
                break;
            case 2:
                rbHearing.setChecked(true);
                break;
            // Unknown stored values fall back to all.
            default: rbAll.setChecked(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.filter_container)
    @Optional
    public void onContainerClick(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick(){
        RealmAppointmentFilters appointmentFilters = FiltersHelper.getInstance().getAppointmentFilters(mRealm);
        mRealm.beginTransaction();

        appointmentFilters.setAppointmentFilterType(typeFilter);

        mRealm.copyToRealmOrUpdate(appointmentFilters);
        mRealm.commitTransaction();

        // The event carries the same code that was just committed.
        EventBus.getDefault().post(new AppointmentTypeEvent(typeFilter));
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick(){
        // Checking all makes the listener set typeFilter to 0; nothing is saved until apply.
        rbAll.setChecked(true);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than these three leave typeFilter unchanged.
        switch (i){
            case R.id.rb_all:
                typeFilter = 0;
                break;
            case R.id.rb_appointment:
                typeFilter = 1;
                break;
            case R.id.rb_hearing:
                typeFilter = 2;
                break;
        }
    }
}
