/*
 * Login entry point that shows LoginFragment in the shared container layout, handing it the intent
 * extras (the splash screen passes "auto_login" there), and closes on back.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.os.Bundle;

import com.dalremex.kleosandroid.kleos.R;
import com.dalremex.kleosandroid.kleos.fragment.LoginFragment;

public class LoginActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);

        Bundle extra = getIntent().getExtras();

        // Skipped on recreation because the restored fragment is already attached.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, LoginFragment.newInstance(extra), "fragment_login")
                    .commit();
        }
    }

    /**
     * Back finishes the activity instead of running the default handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }



}
