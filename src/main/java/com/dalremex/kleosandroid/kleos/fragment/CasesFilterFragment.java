/*
 * Shows a screen that edits the stored case filters held in a RealmCaseFilters record.
 * onViewCreated fills the case-type spinner with a leading "any type" entry and loads the stored
 * filter values into the inputs. Apply writes the inputs back in one Realm transaction, posts
 * FiltersAppliedEvent and closes the screen by popping the back stack. Clean only resets the
 * inputs. Cancel and the optional container tap close the screen without saving. The radio group
 * switches the custom filter panel between visible and invisible.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.CaseTypesAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCaseFilters;
import com.dalremex.kleosandroid.kleos.database.RealmCaseType;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CasesFilterFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener {

    @InjectView(R.id.et_nameDescription) EditText etNameDescription;
    @InjectView(R.id.et_parties) EditText etParties;
    @InjectView(R.id.sp_caseType) Spinner spCaseType;
    @InjectView(R.id.et_courtCaseNumber) EditText etCourtCaseNumber;
    @InjectView(R.id.cb_archived) CheckBox cbArchived;

    @InjectView(R.id.btn_apply) Button btnApply;
    @InjectView(R.id.btn_clean) Button btnClean;
    @InjectView(R.id.btn_cancel) Button btnCancel;

    @InjectView(R.id.rg_filterCase) RadioGroup rgFilterCase;
    @InjectView(R.id.rb_customFilter) RadioButton rbCustomFilter;
    @InjectView(R.id.rb_lastCase) RadioButton rbLastCase;

    @InjectView(R.id.ll_custom_filter) LinearLayout llCustomFilter;


    /**
     * Built in onViewCreated, and onApplyClick reads it, so Apply only works after the view has
     * been created.
     */
    private CaseTypesAdapter mCaseTypesAdapter;
    @Optional
    @OnClick(R.id.filter_container)
    public void onContainerClick() {
        // Popping the back stack closes the filter screen without writing anything.
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick(){
        // Position 0 is the "any type" placeholder that onViewCreated puts first in the list.
        spCaseType.setSelection(0);
        cbArchived.setChecked(false);
        etCourtCaseNumber.setText(null);
        etNameDescription.setText(null);
        etParties.setText(null);
        // Checking this button makes the group call onCheckedChanged, which hides the custom
        // filter panel.
        rbLastCase.setChecked(true);
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick(){
        // The record is fetched before the transaction opens, but every setter below runs inside
        // it, as Realm requires for changes to a managed object.
        RealmCaseFilters realmCaseFilters = FiltersHelper.getInstance().getCaseFilters(mRealm);
        mRealm.beginTransaction();
        realmCaseFilters.setArchived(cbArchived.isChecked());
        realmCaseFilters.setLastCase(rbLastCase.isChecked());
        // The id and the description are both read at the same spinner position, so the stored
        // case type and its name always match.
        realmCaseFilters.setCaseType(mCaseTypesAdapter.getItemId(spCaseType.getSelectedItemPosition()));
        realmCaseFilters.setCaseTypeName(mCaseTypesAdapter.getItem(spCaseType.getSelectedItemPosition()).getDescription());
        realmCaseFilters.setCourtCaseNumber(etCourtCaseNumber.getText().toString());
        realmCaseFilters.setNameDescription(etNameDescription.getText().toString());
        realmCaseFilters.setParties(etParties.getText().toString());
        mRealm.copyToRealmOrUpdate(realmCaseFilters);
        mRealm.commitTransaction();
        // The event is posted after the commit, so subscribers that re-read the filters see the
        // new values.
        EventBus.getDefault().post(new FiltersAppliedEvent());
        getActivity().getSupportFragmentManager().popBackStack();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_cases_filter, container, false);
        // These two lookups find the same views that ButterKnife.inject binds on the next line.
        etNameDescription = (EditText)fragmentView.findViewById(R.id.et_nameDescription);
        etCourtCaseNumber = (EditText)fragmentView.findViewById(R.id.et_courtCaseNumber);

        // Assigns every injected field and attaches the click handlers through the generated
        // injector.
        ButterKnife.inject(this, fragmentView);

        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references after the view is destroyed, so the fragment does not keep the
        // old layout alive.
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is registered before the radio buttons are checked below, so restoring the
        // saved state also sets the panel's visibility.
        rgFilterCase.setOnCheckedChangeListener(this);

        List<RealmCaseType> caseTypes = mRealm.where(RealmCaseType.class).findAll();
        // Capacity is one more than the query result, leaving room for the placeholder entry.
        List<RealmCaseType> tempList = new ArrayList<>(caseTypes.size() + 1);
        // Placeholder entry meaning "any case type"
        RealmCaseType anyCaseType = new RealmCaseType();
        // The id -1 marks the placeholder, so it does not match any stored case type.
        anyCaseType.setId(-1L);
        anyCaseType.setDescription(getContext().getString(R.string.label_any_type));
        tempList.add(anyCaseType);
        tempList.addAll(caseTypes);

        mCaseTypesAdapter = new CaseTypesAdapter(getActivity(), tempList);
        spCaseType.setAdapter(mCaseTypesAdapter);

        RealmCaseFilters realmCaseFilters = FiltersHelper.getInstance().getCaseFilters(mRealm);
        etCourtCaseNumber.setText(realmCaseFilters.getCourtCaseNumber());
        etNameDescription.setText(realmCaseFilters.getNameDescription());
        etParties.setText(realmCaseFilters.getParties());
        rbLastCase.setChecked(realmCaseFilters.getLastCase());
        // Both buttons are set explicitly, so exactly one of them ends up checked for either
        // stored value.
        rbCustomFilter.setChecked(!realmCaseFilters.getLastCase());
        cbArchived.setChecked(realmCaseFilters.isArchived());

        // Selects the spinner entry whose case-type id matches the stored filter.
        spCaseType.setSelection(mCaseTypesAdapter.getPosition(realmCaseFilters.getCaseType()));

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_customFilter:
                llCustomFilter.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_lastCase:
                // INVISIBLE hides the panel but keeps its space in the layout, so the views below
                // it do not move.
                llCustomFilter.setVisibility(View.INVISIBLE);
                break;

        }
    }
}
