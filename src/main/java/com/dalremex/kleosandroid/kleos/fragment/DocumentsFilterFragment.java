/*
 * Edits the document list filter stored in Realm. The form is filled from the saved
 * RealmDocumentFilters when the view is created, and a case is picked through ContainerActivity
 * and returned in onActivityResult. Apply writes the form back to Realm, posts FiltersAppliedEvent
 * and pops the fragment. The Realm instance is opened in onAttach and closed in onDestroyView, so
 * every view-bound method runs between those two. The selected case ID travels between methods as
 * the tag of tvCase.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.adapter.OwnersSpinnerAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmDocumentFilters;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmOwner;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;

import de.greenrobot.event.EventBus;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

public class DocumentsFilterFragment extends Fragment {
    @InjectView(R.id.sp_createdBy)
    Spinner spCreatedBy;
    @InjectView(R.id.et_nameDescription)
    EditText etNameDescription;
    @InjectView(R.id.sp_assignedTo)
    Spinner spAssignedTo;
    @InjectView(R.id.tv_case)
    TextView tvCase;

    private Realm mRealm;
    private OwnersSpinnerAdapter mCreatedByAdapter;
    private OwnersSpinnerAdapter mAssignedToAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_documents_filter, container, false);
        //inject views
        ButterKnife.inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RealmResults<RealmOwner> result = mRealm.where(RealmOwner.class).findAll();

        // Both spinners share one list whose first entry is a placeholder owner with id -1 and an
        // empty name, so position 0 means no owner. With 3 stored owners the list holds 4 entries,
        // and the real owners sit at positions 1 to 3, hence the capacity of size plus one.
        ArrayList<RealmOwner> spinnerOwners = new ArrayList<>(result.size() + 1);
        RealmOwner owner = new RealmOwner();
        owner.setId((long) -1);
        owner.setOwnerName("");

        spinnerOwners.add(owner);
        spinnerOwners.addAll(result);

        mCreatedByAdapter = new OwnersSpinnerAdapter(getActivity(), spinnerOwners);
        spCreatedBy.setAdapter(mCreatedByAdapter);
        mAssignedToAdapter = new OwnersSpinnerAdapter(getActivity(), spinnerOwners);
        spAssignedTo.setAdapter(mAssignedToAdapter);

        RealmDocumentFilters filters = FiltersHelper.getInstance().getDocumentFilters(mRealm);
        etNameDescription.setText(filters.getNameOrDescription());
        // Selections are restored by mapping the saved owner IDs back to list positions through
        // the adapters.
        spAssignedTo.setSelection(mAssignedToAdapter.getPosition(filters.getAssignedToID()));
        spCreatedBy.setSelection(mCreatedByAdapter.getPosition(filters.getCreatedBy()));

        // Only a positive saved case ID is looked up. If that case is no longer found, tvCase gets
        // no tag, so Apply leaves the saved case ID untouched.
        if(filters.getCaseID() > 0) {
            RealmCase eachCase = fetchCase(mRealm, filters.getCaseID());
            if(eachCase != null) {
                tvCase.setText(eachCase.getFieldDescription());
                tvCase.setTag(eachCase.getId());
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == Activity.RESULT_OK) {
            // 8001 matches the request code passed by onCaseClick. A missing case_id extra reads
            // as 0 and is ignored like any non-positive ID.
            if(requestCode == 8001) {
                long caseId = data.getLongExtra("case_id", 0);

                if(caseId > 0) {
                    RealmCase eachCase = fetchCase(mRealm, caseId);
                    if(eachCase != null) {
                        // The tag carries the ID to onApplyClick, while the text only shows the
                        // description.
                        tvCase.setTag(eachCase.getId());
                        tvCase.setText(eachCase.getFieldDescription());
                    }
                }
            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder(context).build();

        mRealm = Realm.getInstance(realmConfiguration);
    }



    @Override
    public void onDestroyView() {
        mRealm.close();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.filter_container)
    @Optional
    public void onContainerClick(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_case)
    public void onCaseClick() {
        Intent intent = new Intent(getActivity(), ContainerActivity.class);
        // These extras configure ContainerActivity for picking a case; the chosen case comes back
        // to onActivityResult under request code 8001.
        intent.putExtra("fragment_type", 4);
        intent.putExtra("case_selection", true);
        intent.putExtra("title", getString(R.string.label_select_case));
        startActivityForResult(intent, 8001);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Position 0 is the empty placeholder owner, so this resets both spinners to no owner.
        // Clearing the tag means a later Apply will not set a case ID. The stored filters are
        // handed to RealmHelper rather than changed through mRealm.
        spCreatedBy.setSelection(0);
        spAssignedTo.setSelection(0);
        etNameDescription.setText(null);
        tvCase.setText(null);
        tvCase.setTag(null);
        RealmHelper.getInstance().clearDocumentFilters();
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick() {
        RealmDocumentFilters filters = FiltersHelper.getInstance().getDocumentFilters(mRealm);
        // Realm objects can only be changed inside a write transaction, so all setters run between
        // beginTransaction and commitTransaction.
        mRealm.beginTransaction();
        // The adapters turn spinner positions back into owner IDs, the reverse of the getPosition
        // calls in onViewCreated.
        filters.setAssignedToID(mAssignedToAdapter.getItemId(spAssignedTo.getSelectedItemPosition()));
        filters.setCreatedBy(mCreatedByAdapter.getItemId(spCreatedBy.getSelectedItemPosition()));
        filters.setNameOrDescription(etNameDescription.getText().toString());
        // With no tag, because no case was chosen or Clean removed it, the stored case ID is left
        // as it was; a non-positive tag is stored as 0.
        if(tvCase.getTag() != null) {
            long caseId = (long) tvCase.getTag();
            if(caseId > 0) {
                filters.setCaseID(caseId);
            } else {
                filters.setCaseID(0L);
            }
        }
        mRealm.copyToRealmOrUpdate(filters);
        mRealm.commitTransaction();
        // The event is posted only after the commit, so the new values are already written when
        // subscribers run; then the filter screen is popped.
        EventBus.getDefault().post(new FiltersAppliedEvent());
        getActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Returns the first case whose id field equals caseId, or null when none matches.
     */
    private RealmCase fetchCase(Realm realm, long caseId) {
        RealmQuery<RealmCase> query = realm.where(RealmCase.class);
        query.equalTo("id", caseId);
        RealmResults<RealmCase> results = query.findAll();
        if(results.isEmpty()) return null;
        else return results.first();
    }

}
