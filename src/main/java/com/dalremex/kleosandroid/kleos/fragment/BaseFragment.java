/*
 * Common base for the app's fragments. It opens a Realm when attached and closes it on destroy.
 * Once the view exists, it binds the optional toolbar and bar views and configures them from the
 * fragment arguments. Subclasses share mRealm and mSubscription, and the subscription is cancelled
 * on detach. Helpers read ids from the arguments, look up contacts, cases and tasks by id, hide
 * the soft keyboard on stop and show a one-button error dialog.
 */
package com.dalremex.kleosandroid.kleos.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.activity.ContainerActivity;
import com.dalremex.kleosandroid.kleos.activity.MainActivity;
import com.dalremex.kleosandroid.kleos.database.RealmCase;
import com.dalremex.kleosandroid.kleos.database.RealmContact;
import com.dalremex.kleosandroid.kleos.database.RealmTask;
import com.dalremex.kleosandroid.kleos.utils.ViewUtils;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Calendar;

import rx.Subscription;

public abstract class BaseFragment extends Fragment {
    /**
     * Static, so this day and the two flags below are shared by every fragment in the process and
     * outlive any single instance.
     */
    public static Calendar selectedDay = Calendar.getInstance();
    public static boolean isScheduler = false;
    public static boolean hearingDetails = false;

    protected Realm mRealm;
    MenuItem sort, next, prev;
    protected Subscription mSubscription;
    @InjectView(R.id.main_toolbar)
    @Optional
    Toolbar toolbar;

    @InjectView(R.id.ll_filter_bar)
    @Optional
    LinearLayout llFilterBar;

    @InjectView(R.id.rl_container_title_bar)
    @Optional
    RelativeLayout rlContainerTitleBar;


    @InjectView(R.id.ll_filter_by)
    @Optional
    LinearLayout llFilterBy;

    @InjectView(R.id.ll_sort_by)
    @Optional
    LinearLayout llSortBy;

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the null checks below; every bound field here is optional and
        // stays null when the layout lacks its id.
        ButterKnife.inject(this, view);

        final Bundle bundle = getArguments();
        // All argument-driven setup, including the filter and title bar flags, is skipped when the
        // layout has no toolbar.
        if (toolbar != null) {
            // The back icon is set only for a ContainerActivity opened to pick a case or contact;
            // otherwise the toolbar keeps whatever icon it has.
            if (getActivity() instanceof ContainerActivity && bundle != null
                    && (bundle.containsKey("case_selection") || bundle.containsKey("contact_selection"))) {
                toolbar.setNavigationIcon(R.drawable.ic_action_back);
            }

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // In MainActivity the button toggles the drawer, in ContainerActivity it
                    // closes that activity, and in any other host it does nothing.
                    if (getActivity() instanceof MainActivity)
                        ((MainActivity) getActivity()).toggleDrawer();
                    else if (getActivity() instanceof ContainerActivity)
                        getActivity().finish();

                }
            });

            if (bundle != null) {
                // Each flag is applied only when its key is present, so an absent key leaves that
                // view as the layout defines it.
                if (bundle.containsKey("hide_toolbar")) {
                    ViewUtils.setGone(toolbar, bundle.getBoolean("hide_toolbar"));
                }

                if (bundle.containsKey("hide_filter_bar")) {
                    ViewUtils.setGone(llFilterBar, bundle.getBoolean("hide_filter_bar"));
                }

                if (bundle.containsKey("hide_title_bar")) {
                    ViewUtils.setGone(rlContainerTitleBar, bundle.getBoolean("hide_title_bar"));
                }
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields so the fragment holds no references to the destroyed view
        // hierarchy while it lives on.
        ButterKnife.reset(BaseFragment.this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // deleteRealmIfMigrationNeeded wipes the local database instead of migrating when the
        // schema has changed; onDestroy closes the instance opened here.
        RealmConfiguration config = new RealmConfiguration.Builder(context)
                .deleteRealmIfMigrationNeeded()
                .build();
        mRealm = Realm.getInstance(config);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unsubscribe();
    }

    @Override
    public void onStop() {
        // Hiding the keyboard on stop keeps it from staying open after the fragment leaves the
        // screen.
        hideSoftKeyboard();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mRealm.close();
        super.onDestroy();
    }

    protected void unsubscribe() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    protected boolean hasCaseId() {
        Bundle bundle = getArguments();
        return bundle != null && bundle.containsKey("case_id");
    }

    /**
     * Call only when hasCaseId() is true: with no arguments this throws, and without a case_id key
     * Bundle.getLong returns 0.
     */
    protected long getCaseId() {
        return getArguments().getLong("case_id");
    }

    protected RealmContact fetchContact(Realm realm, long id) {
        RealmQuery<RealmContact> query = realm.where(RealmContact.class);
        query.equalTo("id", id);
        RealmResults<RealmContact> results = query.findAll();

        // Returns null when no row has the id; if several match, the first one is returned.
        return results.isEmpty() ? null : results.first();
    }

    protected RealmCase fetchCase(Realm realm, long id) {
        RealmQuery<RealmCase> query = realm.where(RealmCase.class);
        query.equalTo("id", id);
        RealmResults<RealmCase> results = query.findAll();

        return results.isEmpty() ? null : results.first();
    }

    protected RealmTask fetchTask(Realm realm) {
        // A missing task_id reads as 0. Unlike fetchCase there is no empty check, so a task with
        // this id must exist or first() fails.
        long taskId = getArguments().getLong("task_id");
        RealmQuery<RealmTask> query = realm.where(RealmTask.class);
        query.equalTo("id", taskId);
        return query.findAll().first();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void hideSoftKeyboard() {
        // getActivity() must be non-null here; the keyboard is hidden only while the fragment has
        // a view whose window token can be used.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getView() != null)
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    protected void showError(String title, String message) {
        new AlertDialog.Builder(getContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create()
                .show();
    }
}
