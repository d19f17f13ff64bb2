/*
 * Lists the contacts of one case, switching between parties and office members. Tapping the
 * office-member header hides one list, shows the other, flips the arrow and reloads. loadMore
 * fetches 50 entries of the current type for the "case_id" argument on a new thread and replaces
 * the stored RealmIdentity rows with them. The list then reaches onNext on the main thread, which
 * puts it in a fresh adapter on whichever list is showing. Tapping an entry opens IdentityFragment
 * unless one is already added.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.actionprovider.SorterManager;
import com.dalremex.kleosandroid.kleos.adapter.IdentitiesAdapter;
import com.dalremex.kleosandroid.kleos.database.RealmHelper;
import com.dalremex.kleosandroid.kleos.database.RealmIdentity;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.Identity;

import io.realm.Realm;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class IdentitiesListFragment extends BaseListFragment<Identity> implements AdapterView.OnItemClickListener {
    @InjectView(R.id.containerOfficeMembers) LinearLayout containerOfficeMembers;
    @InjectView(R.id.lv_officeMembers) StickyListHeadersListView lvOfficeMembers;
    @InjectView(R.id.iv_arrow) ImageView ivArrow;
    // 0 = parties, 1 = office members
    private int contactsType = 0;
    /**
     * Rebuilt on every onNext and set on the list for the current contactsType.
     */
    IdentitiesAdapter mAdapter;

    public static IdentitiesListFragment newInstance(Bundle bundle) {
        IdentitiesListFragment fragment = new IdentitiesListFragment();
        // Arguments must carry "case_id", which loadMore reads.
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identeties_list, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    protected int getMenuRes() {
        return 0;
    }

    @Override
    protected int getTitle() {
        return 0;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        containerOfficeMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The running fetch is dropped before contactsType flips, so a result for the old
                // type cannot reach onNext after the switch.
                unsubscribe();
                if (contactsType == 0) {
                    getHeadersListView().setVisibility(View.GONE);
                    lvOfficeMembers.setVisibility(View.VISIBLE);
                    ivArrow.setImageResource(R.drawable.arrow_down);
                    contactsType = 1;
                } else {
                    getHeadersListView().setVisibility(View.VISIBLE);
                    lvOfficeMembers.setVisibility(View.GONE);
                    ivArrow.setImageResource(R.drawable.arrow_up);
                    contactsType = 0;
                }
                refresh();
            }
        });
        getHeadersListView().setOnItemClickListener(this);
        lvOfficeMembers.setOnItemClickListener(this);
    }

    @Override
    public void loadMore() {
        // The subscription is kept in mSubscription so unsubscribe can drop it when the contact
        // type switches.
        mSubscription = Observable.create(new Observable.OnSubscribe<List<Identity>>() {
            @Override
            public void call(final Subscriber<? super List<Identity>> subscriber) {
                Realm realm = RealmHelper.getInstance().getRealm();
                try {
                    List<Identity> identityList = KleoService.getInstance()
                            .getIdentitiesByCaseAndType(getArguments().getLong("case_id"),
                                    contactsType == 1 ? KleoService.WKContactType.WKContactTypeOfficeMember :
                                            KleoService.WKContactType.WKContactTypeParty, page, 50);
                    // The table is cleared in its own transaction and the new rows are written in
                    // a second one, so after a successful fetch the table holds only this page.
                    realm.beginTransaction();
                    realm.clear(RealmIdentity.class);
                    realm.commitTransaction();
                    int id = 0;
                    realm.beginTransaction();
                    for (Identity identity : identityList) {
                        try {
                            // Each id is one above the current maximum in the table. If reading
                            // the maximum throws, the local counter, starting at 0, is incremented
                            // instead, so the first row then gets 1.
                            id = ((Integer) realm.where(RealmIdentity.class).max("id")).intValue() + 1;
                        } catch (Exception e) {
                            id = id + 1;
                        }
                        RealmIdentity realmIdentity = identity.toRealmObject(id);
                        realm.copyToRealm(realmIdentity);
                    }
                    realm.commitTransaction();
                    subscriber.onNext(identityList);
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        realm.cancelTransaction();
                    } catch (Exception ignored) {
                        // No transaction was open when the request failed.
                    }
                    subscriber.onError(e);
                }
                // The realm is closed after success and failure alike.
                realm.close();
                subscriber.onCompleted();
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this);
    }

    @Override
    public void onNext(List<Identity> objects) {
        super.onNext(objects);
        // A NullPointerException here, such as from a list field already reset, is logged and the
        // adapter update is dropped.
        try {
            mAdapter = new IdentitiesAdapter(getActivity(), objects);
            if (contactsType == 0) {
                StickyListHeadersListView listView = getHeadersListView();
                if (listView != null) {
                    listView.setAdapter(mAdapter);
                }
            } else {
                lvOfficeMembers.setAdapter(mAdapter);
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected SorterManager.SortableTypes getSortableType() {
        return SorterManager.SortableTypes.CONTACT;
    }

    @Override
    protected void showFilter() {
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        final Identity identity = (Identity) adapterView.getAdapter().getItem(i);
        Bundle bundle = new Bundle();
        // The id passed on is the tapped position plus one, so the first row gives 1.
        bundle.putLong("contact_id", i+1);

        // The tag check keeps repeated taps from stacking a second IdentityFragment while one is
        // already added.
        if (getActivity().getSupportFragmentManager().findFragmentByTag("fragment_identity") == null) {
            getActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, IdentityFragment.newInstance(bundle), "fragment_identity")
                    .addToBackStack(null).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commit();
        }
    }
}
