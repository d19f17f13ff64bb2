/*
 * Hosts one detail or list screen chosen by the caller. onCreate inflates a layout with a
 * container view. On first creation only, addFragment reads the integer "fragment_type" extra,
 * builds the matching fragment from the full intent extras and places it in R.id.container under a
 * fixed tag. An unknown type closes the activity instead of showing anything.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.fragment.ActivityFragment;
import com.dalremex.kleosandroid.kleos.fragment.AppointmentFragment;
import com.dalremex.kleosandroid.kleos.fragment.BaseFragment;
import com.dalremex.kleosandroid.kleos.fragment.CaseContainerFragment;
import com.dalremex.kleosandroid.kleos.fragment.CasesListFragment;
import com.dalremex.kleosandroid.kleos.fragment.ContactFragment;
import com.dalremex.kleosandroid.kleos.fragment.ContactsListFragment;
import com.dalremex.kleosandroid.kleos.fragment.IdentityFragment;
import com.dalremex.kleosandroid.kleos.fragment.TaskFragment;

public class ContainerActivity extends AppCompatActivity {

    /**
     * Values callers put under the "fragment_type" extra. Each one selects one case in
     * addFragment, and any other number makes the activity finish.
     */
    public static final int FRAGMENT_TYPE_CASE          = 1;
    public static final int FRAGMENT_TYPE_TASK          = 2;
    public static final int FRAGMENT_TYPE_ACTIVITY      = 3;
    public static final int FRAGMENT_TYPE_CASES_LIST    = 4;
    public static final int FRAGMENT_TYPE_APPOINTMENT   = 5;
    public static final int FRAGMENT_TYPE_CONTACTS_LIST = 6;
    public static final int FRAGMENT_TYPE_CONTACT       = 7;
    public static final int FRAGMENT_TYPE_IDENTITY      = 8;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        // Only on first creation. After recreation the fragment manager restores the fragment
        // already in the container, so adding it here again would stack a second copy.
        if (savedInstanceState == null) {
            addFragment(getIntent().getExtras());
        }
    }


    /**
     * Requires non-null extras. Bundle.getInt returns 0 for a missing key, so an intent without
     * "fragment_type" reaches the default branch and finishes. For example, type 2 builds a
     * TaskFragment tagged "fragment_task". Each fragment receives the complete intent extras, not
     * a subset.
     */
    private void addFragment(Bundle extras) {
        int fragmentType = extras.getInt("fragment_type");
        BaseFragment fragment;
        String tag;
        switch (fragmentType) {
            case FRAGMENT_TYPE_CASE:
                fragment = CaseContainerFragment.newInstance(getIntent().getExtras());
                tag = "fragment_case_container";
                break;
            case FRAGMENT_TYPE_TASK:
                fragment = TaskFragment.newInstance(getIntent().getExtras());
                tag = "fragment_task";
                break;
            case FRAGMENT_TYPE_ACTIVITY:
                fragment = ActivityFragment.newInstance(getIntent().getExtras());
                tag = "fragment_activity";
                break;
            case FRAGMENT_TYPE_CASES_LIST:
                fragment = CasesListFragment.newInstance(getIntent().getExtras());
                tag = "fragment_cases_list";
                break;
            case FRAGMENT_TYPE_APPOINTMENT:
                fragment = AppointmentFragment.newInstance(getIntent().getExtras());
                tag = "fragment_appointment";
                break;
            case FRAGMENT_TYPE_CONTACTS_LIST:
                fragment = ContactsListFragment.newInstance(getIntent().getExtras());
                tag = "fragment_contacts_list";
                break;
            case FRAGMENT_TYPE_CONTACT:
                fragment = ContactFragment.newInstance(getIntent().getExtras());
                tag = "fragment_contact";
                break;
            case FRAGMENT_TYPE_IDENTITY:
                fragment = IdentityFragment.newInstance(getIntent().getExtras());
                tag = "fragment_identity";
                break;
            default:
                finish();
                return;
        }

        // replace rather than add, so whatever sits in the container is swapped out. The tag lets
        // other code find the fragment with findFragmentByTag.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commit();
    }
}
