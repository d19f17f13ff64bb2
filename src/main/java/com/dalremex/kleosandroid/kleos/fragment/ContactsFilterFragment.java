/*
 * Lets the user edit the name filter applied to the contact list. onViewCreated fills etName from
 * the stored RealmContactFilters. Apply writes the text back inside a Realm transaction, posts a
 * FiltersAppliedEvent on the default EventBus, then pops the back stack. Cancel and a tap on the
 * container pop without saving, and clean only empties the field.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.database.RealmContactFilters;
import com.dalremex.kleosandroid.kleos.event.FiltersAppliedEvent;
import com.dalremex.kleosandroid.kleos.helpers.FiltersHelper;

import de.greenrobot.event.EventBus;

public class ContactsFilterFragment extends BaseFragment {

    @InjectView(R.id.et_name)
    EditText etName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contacts_filter, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the currently stored name filter, so reopening the screen starts from the last
        // applied value.
        RealmContactFilters filters = FiltersHelper.getInstance().getContactFilters(mRealm);
        etName.setText(filters.getNameOrLastname());
    }

    /**
     * Marked optional to match the injector, which attaches this handler only when
     * filter_container exists in the layout.
     */
    @Optional
    @OnClick(R.id.filter_container)
    public void onContainerClick(){
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    @OnClick(R.id.btn_clean)
    public void onCleanClick() {
        // Clears only the field; nothing is stored until apply.
        etName.setText(null);
    }

    @OnClick(R.id.btn_apply)
    public void onApplyClick() {
        RealmContactFilters filters = FiltersHelper.getInstance().getContactFilters(mRealm);
        // The setter and copyToRealmOrUpdate run between beginTransaction and commitTransaction,
        // so the filter change is written as one commit.
        mRealm.beginTransaction();
        // When etName is null the stored name is left as it was, and the existing filters are
        // still written back.
        if(etName != null)
            filters.setNameOrLastname(etName.getText().toString());

        mRealm.copyToRealmOrUpdate(filters);
        mRealm.commitTransaction();

        // Posted after the commit, so a subscriber that reads the filters from Realm on this event
        // sees the new value.
        EventBus.getDefault().post(new FiltersAppliedEvent());

        getActivity().getSupportFragmentManager().popBackStack();
    }
}
