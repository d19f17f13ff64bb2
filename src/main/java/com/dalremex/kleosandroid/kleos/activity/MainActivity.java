/*
 * Main screen with a navigation drawer. onCreate binds the drawer through ButterKnife, takes the
 * drawer list adapter from DrawerFragment and shows StartFragment on first creation. Each onResume
 * reconfigures the drawer for the current orientation and calls into the WKISLogin singleton.
 * Drawer selections arrive through onDrawerItemChange, which clears the back stack and swaps the
 * container to the matching list screen while recording the selected position in Const. The
 * toolbar's logout item runs a background logout call and then returns to LoginActivity, whatever
 * the outcome.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.arasthel.asyncjob.AsyncJob;
import com.dalremex.kleosandroid.kleos.Const;
import com.dalremex.kleosandroid.kleos.EDrawerItem;
import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.adapter.DrawerAdapter;
import com.dalremex.kleosandroid.kleos.components.WKDrawerLayout;
import com.dalremex.kleosandroid.kleos.fragment.ActivitiesListFragment;
import com.dalremex.kleosandroid.kleos.fragment.ActivityFragment;
import com.dalremex.kleosandroid.kleos.fragment.CalendarFragment;
import com.dalremex.kleosandroid.kleos.fragment.CasesListFragment;
import com.dalremex.kleosandroid.kleos.fragment.ContactsListFragment;
import com.dalremex.kleosandroid.kleos.fragment.DocumentsListFragment;
import com.dalremex.kleosandroid.kleos.fragment.DrawerFragment;
import com.dalremex.kleosandroid.kleos.fragment.StartFragment;
import com.dalremex.kleosandroid.kleos.fragment.TasksListFragment;
import com.dalremex.kleosandroid.kleos.network.KleoService;
import com.dalremex.kleosandroid.kleos.network.response.BillingItem;
import com.dalremex.kleosandroid.kleos.utils.DisplayUtil;
import com.dalremex.kleosandroid.kleos.utils.OnBillingItemAction;
import com.dalremex.kleosandroid.kleos.utils.WKISLogin;

public class MainActivity extends BaseActivity implements DrawerFragment.OnDrawerItemChangeListener, Toolbar.OnMenuItemClickListener, OnBillingItemAction {
    private static final String TAG = "MainActivity";
    public Boolean activateException       = false;

    /**
     * Adapter fetched from DrawerFragment in onCreate; onDrawerItemChange updates its highlighted
     * row.
     */
    private DrawerAdapter drawerAdapter;

    @InjectView(R.id.drawer_layout) WKDrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView so drawerLayout can be found in the inflated layout.
        ButterKnife.inject(this);

        drawerAdapter = DrawerFragment.getAdapter();

        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, new StartFragment(), "fragment_start")
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the drawer lock mode follows the orientation current at that
        // moment.
        setupNavDrawer();
        WKISLogin.getInstance();
        // Clears the static firstTime flag before calling refreshTokenTimer on the singleton.
        WKISLogin.firstTime  = false;
        WKISLogin.getInstance().refreshTokenTimer();
    }

    public void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawer(Gravity.LEFT);
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    @Override
    public void onDrawerItemChange(EDrawerItem item, boolean shouldClose) {
        if (DisplayUtil.isPortrait() && shouldClose) {
            toggleDrawer();
        }
        int position = EDrawerItem.valueFromItem(item);

        Fragment fragment = new StartFragment();
        Bundle align = new Bundle();
        align.putBoolean("hide_title_bar", true);
        String tag = "fragment_start";

        switch (item) {
            case CASES:
                fragment = new CasesListFragment();
                tag = "fragment_cases_list";
                break;
            case CALENDAR:
                fragment = new CalendarFragment();
                tag = "fragment_calendar";
                break;
            case TASKS:
                fragment = new TasksListFragment();
                tag = "fragment_tasks_list";
                break;
            case ACTIVITIES:
                fragment = new ActivitiesListFragment();
                tag = "fragment_activities_list";
                break;
            case DOCUMENTS:
                fragment = new DocumentsListFragment();
                tag = "fragment_documents_list";
                break;
            case CONTACTS:
                fragment = new ContactsListFragment();
                tag = "fragment_contacts_list";
                break;
            default:
                break;
        }
        if (drawerAdapter != null) {
            // The static field in Const is the value the adapter is then told to highlight.
            Const.DRAWER_CURRENT_SELECTED_POSITION = position;
        }

        drawerAdapter.setSelectedIndex(Const.DRAWER_CURRENT_SELECTED_POSITION);
        drawerAdapter.notifyDataSetChanged();

        fragment.setArguments(align);

        // Pops every back stack entry, inclusive, so a drawer switch starts from an empty stack
        // instead of piling on top of detail screens.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved. The cost is that the transaction may not be restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commitAllowingStateLoss();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();

        // Only the logout item is consumed; returning false leaves other items unhandled here.
        if (id == R.id.logout) {
            logout();
            return true;
        }
        return false;
    }

    /**
     * Runs KleoService.logout off the main thread, and any exception is printed and counted as
     * false. The result is not checked: onResult always opens LoginActivity and finishes this
     * activity.
     */
    public void logout() {
        new AsyncJob.AsyncJobBuilder<Boolean>()
                .doInBackground(new AsyncJob.AsyncAction<Boolean>() {
                    @Override
                    public Boolean doAsync() {
                        boolean result = false;
                        try {
                            result = KleoService.getInstance().logout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return result;
                    }
                })
                .doWhenFinished(new AsyncJob.AsyncResultAction<Boolean>() {
                    @Override
                    public void onResult(Boolean response) {


                        startActivity(new Intent(MainActivity.this, LoginActivity.class));
                        finish();


                    }
                })
                .create()
                .start();
    }

    /**
     * Same flow as logout, except LoginActivity receives the extra "CONN_RESET" set to "YES".
     */
    public void logout2() {

        new AsyncJob.AsyncJobBuilder<Boolean>()
                .doInBackground(new AsyncJob.AsyncAction<Boolean>() {
                    @Override
                    public Boolean doAsync() {
                        boolean result = false;
                        try {
                            result = KleoService.getInstance().logout();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        return result;
                    }
                })
                .doWhenFinished(new AsyncJob.AsyncResultAction<Boolean>() {
                    @Override
                    public void onResult(Boolean response) {


                        startActivity(new Intent(MainActivity.this,  LoginActivity.class).putExtra("CONN_RESET", "YES"));
                        finish();


                    }
                })
                .create()
                .start();
    }


    /**
     * On tablets in landscape, the drawer is locked open with no scrim and the parent is asked not
     * to intercept touches, so it acts as a fixed side panel. In tablet portrait it is unlocked,
     * interception is allowed again and an open drawer is closed. Other devices only get the
     * shadow.
     */
    private void setupNavDrawer() {
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        if (DisplayUtil.isTablet(this)) {
            if (DisplayUtil.isLandscape()) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_OPEN);
                drawerLayout.setScrimColor(Color.TRANSPARENT);
                drawerLayout.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (DisplayUtil.isPortrait()) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                drawerLayout.getParent().requestDisallowInterceptTouchEvent(false);

                if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    drawerLayout.closeDrawer(Gravity.LEFT);
                }
            }
        }
    }

    /**
     * Forwards the billing item, operation type and position to the ActivityFragment tagged
     * "fragment_activity" in this activity's fragment manager. The cast expects that fragment to
     * be present.
     */
    @Override
    public void onBillingItemSet(final BillingItem billItem, final KleoService.WKOperationType action, final int position) {
        ActivityFragment activityFragment = (ActivityFragment) getSupportFragmentManager().findFragmentByTag("fragment_activity");
        activityFragment.setBillingItemList(billItem, action, position);
    }
}
