/*
 * Splash screen that waits two seconds while visible. It then applies any saved UI language, opens
 * LoginActivity with the auto-login setting and closes itself.
 */
package com.dalremex.kleosandroid.kleos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.dalremex.kleosandroid.kleos.KleosApplication;
import com.dalremex.kleosandroid.kleos.R;

public class SplashScreenActivity extends Activity {

    private static final String TAG = "SplashScreenActivity";

    private final Handler mHandler = new Handler();
    private Runnable mDismissRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The Handler is created on the main thread, so dismiss runs there 2000 ms after the screen starts.
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Posted in onStart and removed in onStop. Leaving before 2000 ms cancels the jump, and
        // coming back starts a full 2000 ms wait again.
        mHandler.postDelayed(mDismissRunnable, 2000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mHandler.removeCallbacks(mDismissRunnable);
    }

    /**
     * getUICulturePref must not return null, since isEmpty is called on it. An empty value keeps
     * the current locale, and a non-empty one is applied before LoginActivity is started.
     */
    private void dismiss() {
        boolean autoLogin = KleosApplication.getInstance().isAutoLogin();

        final String uiCulturePref = KleosApplication.getInstance().getUICulturePref();
        if (!uiCulturePref.isEmpty()) {
            KleosApplication.getInstance().setLocale(uiCulturePref);
        }

        Intent intent = new Intent(SplashScreenActivity.this, LoginActivity.class);
        intent.putExtra("auto_login", autoLogin);

        startActivity(intent);
        finish();
    }
}
